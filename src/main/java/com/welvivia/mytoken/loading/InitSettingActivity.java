/*
 * Full-screen first-run screen where the user picks a language, a currency, a day or night theme
 * and options in a color selection view before entering the app. The come-in button has two
 * states, held in statesSet. Its first click runs move() to slide the settings panel up and reveal
 * the options, and that click is fired automatically unless the user clicks sooner. Its second
 * click opens MainActivity and finishes. Choosing a language in LanguagePopWindow calls back into
 * onLanguageClick, which rewrites the on-screen texts and refetches currency, market-tab and
 * ad-tab data, saving each result locally.
 */
package com.welvivia.mytoken.loading;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AppCompatDelegate;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AdRequest;
import com.welvivia.mytoken.LoadingActivity;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.Language;
import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.account.PrivacyPolicyActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.setting.LegalCurrencyRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.loading.bg.BgView;
import com.welvivia.mytoken.loading.color.ColorSelectView;
import com.welvivia.mytoken.loading.language.LanguagePopWindow;
import com.welvivia.mytoken.loading.radio.CurrencyRadioGroup;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.main.MainFloatAdManager;
import com.welvivia.mytoken.model.AdListBean;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.QuoteMainGroupRequest;
import com.welvivia.mytoken.tools.LogT;

import java.util.ArrayList;

/**
 * @description 选择语言和计价单位
 */
public class InitSettingActivity extends BaseActivity implements LanguagePopWindow.OnLanguageClick {

    /**
     * Margin kept between the come-in button and the bottom and right edges of bgView after
     * move().
     */
    private int comInSpace;

    /**
     * Assigned by ButterKnife.bind in onCreate through InitSettingActivity$$ViewBinder, which
     * writes these fields directly, so they stay package-private.
     */
    BgView bgView;
    RelativeLayout layoutSetting;
    TextView tvComeIn;
    CurrencyRadioGroup currencyGroup;
    ColorSelectView colorSelectView;
    LinearLayout layoutSettingContent;
    ImageView imgCountry;
    TextView tvCountry;
    LinearLayout layoutCountry;
    ImageView imgDayNight;
    TextView tvDayNight;
    LinearLayout layoutDayNight;
    TextView tvWelcome;
    TextView agreement;
    RelativeLayout layoutRoot;

    /**
     * False until the first come-in click has run move(); it decides what the next click does and
     * whether the delayed auto-click has any effect.
     */
    private boolean statesSet = false;

    /**
     * Fires a click only while statesSet is false, so it never opens MainActivity on its own.
     */
    private final Runnable autoComeIn = () -> {
        if (!statesSet) tvComeIn.callOnClick();
    };

    private Language language;
    /**
     * Kept so a new language choice can cancel the previous market-tab request before starting
     * another.
     */
    private QuoteMainGroupRequest groupRequest;
    private AdRequest ad35Request;
    /**
     * The button's hit rectangle in its parent's coordinates, captured in move() before the button
     * is translated.
     */
    private Rect comeInRect;

    /**
     * Bottom of layoutSetting taken from the first real layout pass; the content panel starts
     * translated to this Y, and move() animates from it.
     */
    private int originContentY;
    private boolean isDarkMode;

    @Override
    public void onCreate() {
        // The window feature has to be requested before setContentView, and bind has to follow
        // setContentView so the ids can be found.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_init_setting);
        ButterKnife.bind(this);

        comInSpace = ResourceUtils.getDimen(R.dimen.come_in_space);
        language = LanguageUtils.getLogicConfigLanguage();
        setUpLanguage();
        isDarkMode = SettingHelper.isNightMode();
        setUpDayNight();
        // The listener waits for the first pass in which the content panel has a nonzero height,
        // then parks the panel below layoutSetting and removes itself, so it runs only once.
        layoutSettingContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener
                () {
            @Override
            public void onGlobalLayout() {
                if (layoutSettingContent.getHeight() > 0) {
                    originContentY = layoutSetting.getBottom();
                    layoutSettingContent.setTranslationY(originContentY);
                    layoutSettingContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        agreement.setText(Html.fromHtml(ResourceUtils.getResString(R.string.next_step_agreenment)
                + "<font color=\"#5a91d1\"> " + ResourceUtils.getResString(R.string.user_agreement) + ResourceUtils
                .getResString(R.string.and) + ResourceUtils.getResString(R.string.privacy_policy) + "</font>"));
        agreement.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }

    @Override
    public void onPostCreate() {
        tvComeIn.setOnClickListener(v -> {
            if (!statesSet) {
                move();
                statesSet = true;
            } else {
                startActivity(new Intent(InitSettingActivity.this, MainActivity.class));
                finish();
            }
        });

        bgView.breath();

        layoutDayNight.setOnClickListener(v -> {
            // Saves the new mode as a boolean and as theme mode 2 for dark or 1 for light, then
            // sets the label and icon from the saved value before recoloring.
            isDarkMode = !isDarkMode;
            SettingHelper.setNightMode(isDarkMode);
            SettingHelper.setThemeMode(isDarkMode ? 2 : 1);
            tvDayNight.setText(SettingHelper.isNightMode() ? ResourceUtils.getResString(R.string.init_setting_night) :
                    ResourceUtils.getResString(R.string.init_setting_day));
            imgDayNight.setImageResource(SettingHelper.isNightMode() ? R.drawable.ic_night : R.drawable.ic_day);
            setUpDayNight();
        });
        // The first click is posted after 500 ms, so move() runs without user input. If the user
        // clicks before then, the posted click does nothing.
        tvComeIn.postDelayed(autoComeIn, 500);
    }

    /**
     * Applies the app-wide night mode and recolors the root, the title texts and both card views;
     * called at creation and on each toggle.
     */
    private void setUpDayNight() {
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        layoutRoot.setBackgroundColor(ResourceUtils.getColor(isDarkMode ? R.color.kline_bg_dark :
                R.color.kline_bg));
        int titleColor = ResourceUtils.getColor(isDarkMode ? R.color.kline_title_dark :
                R.color.kline_title);
        tvWelcome.setTextColor(titleColor);
        tvDayNight.setTextColor(titleColor);
        tvCountry.setTextColor(titleColor);
        int cardColor = ResourceUtils.getColor(isDarkMode ? R.color.kline_card_dark :
                R.color.kline_card);
        currencyGroup.setBackgroundColor(cardColor);
        colorSelectView.setBackgroundColor(cardColor);
        currencyGroup.checkDayNight(isDarkMode);
        colorSelectView.checkDayNight(isDarkMode);
    }


    private void setUpLanguage() {
        // With no language, the labels keep the text the layout gave them and the country row gets
        // no click listener.
        if (language == null) return;
        imgCountry.setImageResource(language.iconCountryResId);
        tvCountry.setText(language.name);
        layoutCountry.setOnClickListener(v -> {
            // The popup is as wide as bgView and reports the choice back through this activity's
            // onLanguageClick.
            LanguagePopWindow popWindow = new LanguagePopWindow(this, language, bgView.getWidth(), this);
            popWindow.showAtLocation(bgView, Gravity.BOTTOM, 0, 0);
        });
        tvComeIn.setText(ResourceUtils.getResString(R.string.init_setting_into));
        tvWelcome.setText(ResourceUtils.getResString(R.string.init_setting_welcom));
        tvDayNight.setText(SettingHelper.isNightMode() ? ResourceUtils.getResString(R.string.init_setting_night) :
                ResourceUtils.getResString(R.string.init_setting_day));
        agreement.setText(Html.fromHtml(ResourceUtils.getResString(R.string.next_step_agreenment)
                + "<font color=\"#5a91d1\"> " + ResourceUtils.getResString(R.string.user_agreement) + ResourceUtils
                .getResString(R.string.and) + ResourceUtils.getResString(R.string.privacy_policy) + "</font>"));
    }

    /**
     * 选择语言后重设文案
     *
     * @param language 语言
     */
    @Override
    public void onLanguageClick(Language language) {
        // The language is stored and checked before setUpLanguage runs, so the resource strings it
        // reads come from the new language. The currency, tab and ad requests finish in the
        // background and only write to local storage.
        this.language = language;
        LanguageUtils.setJustLanguage(language);
        LanguageUtils.checkLanguage();
        loadCurrency();
        setUpLanguage();
        requestMarketTab();
        CoinGroupList.clearAdTab();
        loadAd35();
        MainFloatAdManager.getInstance().clearAd();
    }

    /**
     * Cancels any earlier request so that only the tab list for the latest language is saved; an
     * unsuccessful result is ignored.
     */
    private void requestMarketTab() {
        if (groupRequest != null) groupRequest.cancelRequest();
        groupRequest = new QuoteMainGroupRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (!result.isSuccess(true)) return;
                result.data.saveToLocal(); // 存本地
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        groupRequest.doRequest(null);
    }

    private void loadAd35() { //35广告位请求
        // Cancels both the request started by LoadingActivity and this screen's own earlier one,
        // so a response for the old language cannot overwrite the saved ad tabs.
        if (LoadingActivity.sAd35Request != null) {
            LoadingActivity.sAd35Request.cancelRequest();
            LoadingActivity.sAd35Request = null;
        }
        if (ad35Request != null) {
            ad35Request.cancelRequest();
            ad35Request = null;
        }
        ad35Request = new AdRequest(new DataCallback<Result<AdListBean>>() {
            @Override
            public void onSuccess(Result<AdListBean> result) {
                if (!result.isSuccess(true)) return;
                AdListBean adBean = result.data;
                if (adBean.adv_places == null || adBean.adv_places.isEmpty()) return;
                // Only the first ad place is read, and each ad in its list becomes one ad tab
                // group; a missing or empty list saves nothing.
                if (adBean.adv_places.get(0).list == null || adBean.adv_places.get(0).list.isEmpty()) return;
                ArrayList<CoinGroup> adTabList = new ArrayList<>();
                for (AdListBean.AdBean ad : adBean.adv_places.get(0).list) {
                    adTabList.add(CoinGroup.createAdGroup(ad));
                }
                CoinGroupList.saveAdTabToLocal(adTabList); //存本地
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        ad35Request.setParams("35");
        ad35Request.doRequest(null);
    }

    /**
     * 切换语言后拉取计价单位，并存本地
     */
    private void loadCurrency() {
        LegalCurrencyRequest request = new LegalCurrencyRequest(new DataCallback<Result<LegalCurrencyList>>() {
            @Override
            public void onSuccess(Result<LegalCurrencyList> result) {
                LogT.d("价格语言设置：" + result.toString());
                if (!result.isSuccess(true)) return;

                result.data.saveToLocal();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.doRequest(null);
    }

    private void move() {
        int[] location = new int[2];
        layoutSetting.getLocationInWindow(location);
        comeInRect = new Rect();
        tvComeIn.getHitRect(comeInRect);

        // Moves the button to the bottom-right of bgView, measured in the parent's coordinates.
        // With width 1080, comInSpace 40, button width 200 and left 440, the translation is 400,
        // which puts its right edge 40 from the right. Vertically it leaves a gap of comInSpace
        // plus half the button's height.
        tvComeIn.setTranslationX(bgView.getWidth()
                - comInSpace - tvComeIn.getWidth() - comeInRect.left);
        tvComeIn.setTranslationY(bgView.getHeight()
                - comInSpace - tvComeIn.getHeight() * 1.5f - comeInRect.top);

        int moveHeight = ResourceUtils.getDimen(R.dimen.setting_top);
        // Both animations move by the same amount, moveHeight minus the panel's window Y, so the
        // panel's top reaches setting_top and the content stays just below it. With Y 900 and
        // setting_top 200, the shift is -700.
        ObjectAnimator settingAnimator =
                ObjectAnimator.ofFloat(layoutSetting, View.TRANSLATION_Y, 0, moveHeight - location[1]);
        settingAnimator.setDuration(500);
        settingAnimator.start();
        bgView.move();
        ObjectAnimator contentAnimator =
                ObjectAnimator.ofFloat(layoutSettingContent, View.TRANSLATION_Y, originContentY,
                        originContentY + moveHeight - location[1]);
        contentAnimator.setDuration(500);
        contentAnimator.start();

        // The currency list is read from local storage at this moment, so it shows whatever
        // loadCurrency last saved.
        currencyGroup.setData(LegalCurrencyList.getLocalCurrency());
        colorSelectView.processViewInit();
        layoutSettingContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void whenDestroy() {
        bgView.destroy();
        tvComeIn.removeCallbacks(autoComeIn);
    }

}
