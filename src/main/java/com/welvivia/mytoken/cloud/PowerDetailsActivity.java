/*
 * Shows one cloud-power product, lets the user choose a purchase amount and places an order.
 * onCreate binds the views, then initView reads the intent extras and wires listeners, and
 * initData schedules the first loadData half a second later. The loadData callback fills the
 * views, stores the price and the minimum and remaining amounts, sets the buy button's state from
 * the status, and starts a one-second countdown that reloads once it reaches its target time. The
 * amount field, the plus and minus buttons and the PowerViewModel buy-value LiveData share these
 * stored limits: edits push the amount into the LiveData, and priceObserver recomputes the total.
 * Tapping the enabled buy button checks the agreement box and the minimum, then doOrder requests
 * an order and opens the confirmation screen.
 */
package com.welvivia.mytoken.cloud;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.MyImageDowloader;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DateBean;
import com.welvivia.mytoken.model.DoOrderBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.cloud.ShopDetailsBean;
import com.welvivia.mytoken.model.cloud.ShopInfoBean;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.quavetia.sai.apptools.aidl.AppInfo;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener only for tvToBuy, and only while the product status puts the button
 * in the buy-now state. The other states remove the listener.
 */
public class PowerDetailsActivity extends BaseToolbarActivity implements View.OnClickListener {
    // Views are bound by PowerDetailsActivity$$ViewBinder
    TextView tvPrice;
    TextView tvSubPrice;
    AppCompatTextView tvProjectName;
    AppCompatTextView tvProjectBuy;
    AppCompatTextView tvActiveTime;
    RecyclerView rvParam;
    AppCompatTextView tvProjectIntroduce;
    TextView tvToBuy;
    AppCompatTextView tvLess;
    AppCompatTextView tvAdd;
    ViewPager vpImg;
    AppCompatEditText tvValue;
    TextView tvTotalPrice;
    TextView tvPriceIndrotuce;
    AppCompatTextView tvDay;
    AppCompatTextView tvHour;
    AppCompatTextView tvMin;
    AppCompatTextView tvSocend;
    CheckBox cbAgreement;//同意协议
    AppCompatTextView tvStatus;
    RelativeLayout rlFlag;
    SwipeRefreshLayout layoutRefresh;
    AppBarLayout appBarLayout;
    TextView tvUnit;
    TextView tvAgreement;
    TextView tv1;

    private ProjectParamAdapter mAdapter;
    private PowerViewModel viewModel;
    /**
     * Default agreement page. loadData replaces it when the response carries a non-empty agreement
     * link. The tvAgreement click reads the field at tap time, so it opens the latest value.
     */
    private String urlAgreement = "https://m.cloudpower.example/news/246429?language=zh_CN&legal_currency=CNY";
    /**
     * At most one countdown timer exists at a time: initTimer cancels the previous one before
     * scheduling a new one, and onDestroy cancels it.
     */
    private Timer timer;
    private ArrayList<ImageView> images;
    //倒计时相关
    private long mEndTime, mCurrentTime;
    /**
     * Product ID taken from the details response. The buy button orders with this ID, not with the
     * productId extra used to load the details.
     */
    private String buyShopId;
    private String productId;
    /**
     * Purchase limits from the last details response. maxUnit starts at 0, which turns off the
     * text watcher's upper cap until left_amount arrives. minUnit defaults to 0.1 and is also the
     * step used by the plus and minus buttons.
     */
    private float maxUnit, minUnit = 0.1F;
    /**
     * Unit price parsed from the response. It stays 0 until a price arrives, so any total computed
     * before then shows 0.
     */
    private float mPrice;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_power_details);
        // Must follow setContentView, because the binder looks each view up in the inflated layout
        // and fails on a missing ID.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        productId = getIntent().getStringExtra("productId");
        // Observing with this activity as lifecycle owner means priceObserver receives values only
        // while the activity is at least started. LiveData drops the observer when the activity is
        // destroyed.
        viewModel = ViewModelProviders.of(PowerDetailsActivity.this).get(PowerViewModel.class);
        viewModel.getBuyValue().observe(this, priceObserver);
        initALData();
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0). Once the
        // content has scrolled up, a downward drag scrolls back instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
                layoutRefresh.setEnabled(verticalOffset == 0));
        layoutRefresh.setOnRefreshListener(() -> {
            loadData();
            layoutRefresh.setRefreshing(true);
        });
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A horizontal drag on the image pager turns refresh off so the swipe isn't read
                // as a pull. Settling or going idle turns it back on.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    layoutRefresh.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                    layoutRefresh.setEnabled(true);
                }
            }
        });
    }

    /**
     * Fires on every new buy amount. The total is amount times unit price: an amount of 2.5 at a
     * price of 4 gives 10 USDT, formatted by keepNumber. The null view check skips updates after
     * the views are cleared.
     */
    private Observer<Float> priceObserver = price -> {
        if (price == null) return;
        if (tvTotalPrice == null) return;
        tvTotalPrice.setText(MoneyUtils.keepNumber(price * mPrice) + " USDT");
        tvPriceIndrotuce.setText(ResourceUtils.getResString(R.string.cloud_price_introduce, String.valueOf(mPrice),
                MoneyUtils.keepNumber(price)));
    };

    private void initData() {
        // The first load is posted 500 ms after setup. The spinner is switched on by hand because
        // a load started from code does not show it.
        layoutRefresh.postDelayed(() -> {
            loadData();
            layoutRefresh.setRefreshing(true);
        }, 500);
        // Share captures the app bar as a bitmap. The amount field's cursor is hidden first, and
        // the drawing cache is enabled and built so getDrawingCache returns the current contents.
        // Caching is turned off again once the share data has been set.
        toolbar.setOnMenuItemClickListener(item -> {
            tvValue.setCursorVisible(false);
            appBarLayout.setDrawingCacheEnabled(true);
            appBarLayout.buildDrawingCache();
            //进行分享
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            shareDialogFragment.setShareData(ShareTool.getShareBurstFormat(appBarLayout.getDrawingCache(),
                    AppInfo.getContext(), ResourceUtils.getResString(R.string.hsah_cloud), 2),
                    null, null, null, null);
            appBarLayout.setDrawingCacheEnabled(false);
            shareDialogFragment.show(getSupportFragmentManager(), "");
            return true;
        });
        tvValue.addTextChangedListener(textWatcher);
        // Input passes through MoneyValueFilter with setDigits(1) before the text watcher sees it.
        // The watcher still guards against empty text and a lone decimal point.
        tvValue.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        // Shows the cursor again, after the share handler hid it, when the user taps the field.
        tvValue.setOnClickListener(v -> {
            tvValue.setCursorVisible(true);
        });
        tvAgreement.setOnClickListener(v -> H5WebInfoActivity.toH5Activity(this, urlAgreement, ""));
        // Tapping this label flips the agreement checkbox, so the label behaves as part of the
        // checkbox.
        tv1.setOnClickListener(v-> {
            cbAgreement.setChecked(!cbAgreement.isChecked());
        });
    }

    /**
     * Fetches the details for productId. Each callback first checks layoutRefresh for null,
     * because the views may have been released before the response arrives, and then stops the
     * spinner.
     */
    private void loadData() {
        final ShopDetailsRequest request = new ShopDetailsRequest(new DataCallback<Result<ShopDetailsBean>>() {
            @Override
            public void onSuccess(Result<ShopDetailsBean> result) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (result != null && result.isSuccess()) {
                    if (result.data == null) return;
                    if (result.data.info != null) {
                        ShopInfoBean shopInfoBean = result.data.info;
                        buyShopId = shopInfoBean.product_id;
                        if (shopInfoBean.slide_img != null && shopInfoBean.slide_img.size() != 0) {
                            setBanner(shopInfoBean.slide_img);
                        }
                        if (!TextUtils.isEmpty(shopInfoBean.agreement)) {
                            urlAgreement = shopInfoBean.agreement;
                        }
                        // Set before the amount field is filled below, so the text watcher
                        // triggered by that setText already caps against the new remaining amount.
                        maxUnit = shopInfoBean.left_amount;
                        tvProjectBuy.setText(ResourceUtils.getResString(R.string.shop_list_indrotuce,
                                MoneyUtils.keepNumber(shopInfoBean.total_amount),
                                MoneyUtils.keepNumber(shopInfoBean.sale_amount),
                                MoneyUtils.keepNumber(shopInfoBean.left_amount)));
                        if (!TextUtils.isEmpty(shopInfoBean.name)) {
                            tvProjectName.setText(shopInfoBean.name);
                            if (getSupportActionBar() != null)
                                getSupportActionBar().setTitle(shopInfoBean.name);
                        }
                        if (!TextUtils.isEmpty(shopInfoBean.price)) {
                            tvPrice.setText(MoneyUtils.keepNumber(shopInfoBean.price) + " USDT");
                            // Parsed before min_unit is pushed into the LiveData. That way
                            // priceObserver computes the first total with the new price rather
                            // than the previous one or 0.
                            mPrice = Float.parseFloat(shopInfoBean.price);
                        }
                        if (!TextUtils.isEmpty(shopInfoBean.min_unit)) {
                            // Sets the LiveData to the minimum, then fills the field. The field's
                            // setText runs the text watcher, which posts the value again and
                            // clamps it first if it exceeds maxUnit.
                            viewModel.getBuyValue().setValue(Float.parseFloat(shopInfoBean.min_unit));
                            tvValue.setText(MoneyUtils.formatUpTo4Decimals(shopInfoBean.min_unit));
                            minUnit = Float.parseFloat(shopInfoBean.min_unit);
                        }
                        if (!TextUtils.isEmpty(shopInfoBean.stockunit))
                            tvUnit.setText("/" + shopInfoBean.stockunit);//单位
                        // The approximate price line is filled only when the selected currency has
                        // a non-empty symbol; otherwise tvSubPrice keeps its previous text.
                        if (SettingHelper.getSelectCurrency() != null &&
                                !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
                            tvSubPrice.setText("\u2248\u00a5" +
                                    MoneyUtils.keepNumber(shopInfoBean.price_cny));
                        }
                        tvActiveTime.setText(DateFormatUtils.getDateTimeWithSeconds(shopInfoBean.start_time) + "~" +
                                DateFormatUtils.getDateTimeWithSeconds(shopInfoBean.end_time));//开始结束时间
                        // Renders the description as HTML, downloading images through
                        // MyImageDowloader. Tapping an image opens the gallery at that image's
                        // position in the full list.
                        if (!TextUtils.isEmpty(shopInfoBean.desc)) {
                            RichText.fromHtml(shopInfoBean.desc)
                                    .cache(CacheType.all)
                                    .autoPlay(true)
                                    .clickable(true)
                                    .imageDownloader(new MyImageDowloader())
                                    .resetSize(true)
                                    .scaleType(ImageHolder.ScaleType.fit_auto)
                                    .imageClick((imageUrls, position) ->
                                            GalleryActivity.showMediaList(PowerDetailsActivity.this, position, imageUrls))
                                    .into(tvProjectIntroduce);
                        }
                        //开始结束时间倒计时
                        if (shopInfoBean.start_time > shopInfoBean.current_time) {
                            // Before the sale starts the countdown targets the start time; during
                            // the sale it targets the end time. If both times are past, mEndTime
                            // keeps its previous value.
                            mCurrentTime = shopInfoBean.current_time;
                            mEndTime = shopInfoBean.start_time;
                        } else if (shopInfoBean.end_time > shopInfoBean.current_time) {
                            mCurrentTime = shopInfoBean.current_time;
                            mEndTime = shopInfoBean.end_time;
                        }
                        // Maps the status strings 1 to 4 to states 0 to 3. Any other string leaves
                        // -1, which matches no case below, so the button keeps its previous text,
                        // background and listener.
                        int progress = -1;
                        switch (shopInfoBean.status) {
                            case "1":
                                progress = 0;
                                break;
                            case "2":
                                progress = 1;
                                break;
                            case "3":
                                progress = 2;
                                break;
                            case "4":
                                progress = 3;
                                break;
                        }
                        // Only state 1 attaches this activity as the click listener. States 0, 2
                        // and 3 remove it, so a tap on the button does nothing.
                        switch (progress) {
                            case 0:
                                tvToBuy.setText(ResourceUtils.getResString(R.string.to_be_snapped_up));
                                tvToBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_re_start));
                                tvToBuy.setOnClickListener(null);
                                rlFlag.setVisibility(View.VISIBLE);
                                tvStatus.setText(ResourceUtils.getResString(R.string.from_start));
                                initTimer();
                                break;
                            case 1:
                                tvToBuy.setText(ResourceUtils.getResString(R.string.snap_up_now));//立即抢购
                                tvToBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_start));
                                rlFlag.setVisibility(View.VISIBLE);
                                tvStatus.setText(ResourceUtils.getResString(R.string.from_the_end));
                                initTimer();
                                tvToBuy.setOnClickListener(PowerDetailsActivity.this);
                                break;
                            case 2:
                                tvToBuy.setText(ResourceUtils.getResString(R.string.sold_out));//已售罄
                                tvToBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_on_stop));
                                tvToBuy.setOnClickListener(null);
                                rlFlag.setVisibility(View.VISIBLE);
                                tvStatus.setText(ResourceUtils.getResString(R.string.from_the_end));
                                initTimer();
                                break;
                            // Ended: the countdown area is hidden and, unlike the other states, no
                            // new timer is started.
                            case 3:
                                tvToBuy.setText(ResourceUtils.getResString(R.string.over));//已结束
                                tvToBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_on_stop));
                                tvToBuy.setOnClickListener(null);
                                rlFlag.setVisibility(View.GONE);
                                break;
                        }
                    }
                    if (result.data.specification != null && result.data.specification.size() != 0) {
                        // The adapter is created only on the first non-empty specification list.
                        // Later refreshes attach a new adapter holding the new list.
                        if (mAdapter == null) {
                            // The layout manager is set only here. A RecyclerView keeps its layout
                            // manager when the adapter is replaced, so the else branch swaps only
                            // the adapter.
                            LinearLayoutManager manager = new LinearLayoutManager(PowerDetailsActivity.this);
                            mAdapter = new ProjectParamAdapter(PowerDetailsActivity.this, result.data.specification);
                            rvParam.setLayoutManager(manager);
                            rvParam.setAdapter(mAdapter);
                        } else {
                            mAdapter = new ProjectParamAdapter(PowerDetailsActivity.this, result.data.specification);
                            rvParam.setAdapter(mAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        request.setParam(productId);
        request.doRequest(null);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText calls from code. A trimmed value above
            // maxUnit is clamped and written back: with maxUnit 5, typing 7 sets the field to 5.0.
            // That setText re-enters this method, where 5.0 is not above 5, so it stops after one
            // extra pass. A maxUnit of 0 means no cap.
            if (tvValue.getText() == null) return;
            if (TextUtils.isEmpty(tvValue.getText().toString().trim())
                    || ".".equals(tvValue.getText().toString().trim())) return;
            float value = Float.parseFloat(tvValue.getText().toString().trim());
            if (value > maxUnit && maxUnit > 0) {
                value = maxUnit;
                tvValue.setText(String.valueOf(value));
            }
            // Every accepted amount, clamped or not, reaches the LiveData and from there the total
            // shown by priceObserver.
            viewModel.getBuyValue().setValue(value);
        }
    };

    //跳转到购买页面
    public void doOrder(final float num, final String productId) {
        // Requests an order for num units of productId. On success it opens OrderConfirmActivity
        // with the returned order data plus the current minUnit and maxUnit. A failure only shows
        // the server message.
        final DoOrderRequest request = new DoOrderRequest(new DataCallback<Result<DoOrderBean>>() {
            @Override
            public void onSuccess(Result<DoOrderBean> result) {
                if (result != null && result.isSuccess()) {
                    if (result.data == null) return;
                    Intent intent = new Intent();
                    intent.setClass(PowerDetailsActivity.this, OrderConfirmActivity.class);
                    intent.putExtra("dataBean", result.data);
                    intent.putExtra("minUnit", minUnit);
                    intent.putExtra("maxUnit", maxUnit);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParam(num, productId);
        request.doRequest(PowerDetailsActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cloud_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setBanner(ArrayList<AdBanner> bannerList) {
        // The image list is reused across refreshes. It is cleared and refilled with one new
        // center-cropped ImageView per banner, and a new ImgPageAdapter replaces the old one.
        // loadData calls this only with a non-empty list, so an empty response keeps the old
        // images.
        if (images == null) {
            images = new ArrayList<>();
        } else {
            images.clear();
        }
        for (AdBanner bannerBean : bannerList) {
            ImageView imgBanner = new ImageView(this);
            imgBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().displayImage(imgBanner, bannerBean.imageUrl, 2);
            images.add(imgBanner);
        }
        ImgPageAdapter adapter = new ImgPageAdapter(images, this);
        vpImg.setAdapter(adapter);
    }

    private void initALData() {
        // Minus steps the amount down by minUnit but refuses at or below one step. With minUnit
        // 0.1, 0.3 becomes about 0.2 (float subtraction, then keepNumber formatting), while 0.1
        // shows the minimum-purchase toast. The new text passes through the text watcher, which
        // updates the LiveData.
        tvLess.setOnClickListener(v -> {
            if (tvValue.getText() == null) return;
            if (TextUtils.isEmpty(tvValue.getText().toString().trim())
                    || ".".equals(tvValue.getText().toString().trim())) return;
            String valueString = tvValue.getText().toString().trim();
            float value = Float.parseFloat(valueString);
            if (value <= minUnit) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.minimum_purchase, minUnit));
                return;
            }
            value = value - minUnit;
            tvValue.setText(MoneyUtils.keepNumber(value));
        });
        // Plus steps the amount up by minUnit with no upper check of its own. The text watcher
        // clamps the result to maxUnit when that is set.
        tvAdd.setOnClickListener(v -> {
            if (tvValue.getText() == null) return;
            if (TextUtils.isEmpty(tvValue.getText().toString().trim())
                    || ".".equals(tvValue.getText().toString().trim())) return;
            String valueString = tvValue.getText().toString().trim();
            float value = Float.parseFloat(valueString);
            value = value + minUnit;
            tvValue.setText(MoneyUtils.keepNumber(value));
        });

    }

    void initTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Ticks every 1000 ms, starting at once. Each tick hops to the UI thread because Timer
        // runs tasks on its own background thread, and Android views may only be touched on the UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PowerDetailsActivity.this.runOnUiThread(() -> {
                    String timeStamp = PhoneUtils.getTimeStamp();
                    // Once the device time reaches mEndTime, the tick reloads the details instead
                    // of drawing. The new status and target time then replace the finished
                    // countdown.
                    if (Long.parseLong(timeStamp) >= mEndTime) {
                        loadData();
                        return;
                    }
                    DateBean dateBean = dateDiff(timeStamp, String.valueOf(mEndTime));
                    tvDay.setText(dateBean.getDays());
                    tvHour.setText(dateBean.getHours());
                    tvMin.setText(dateBean.getMin());
                    tvSocend.setText(dateBean.getSecond());
                });
            }
        }, 0, 1000);
    }

    /**
     * Both timestamps go through getDateTimeWithSeconds and are parsed back with "yyyy-MM-dd HH:mm:ss". If that
     * fails, an empty DateBean is returned. Example: a difference of 90061000 ms gives 1 day, 1
     * hour, 1 min, 1 s. For a non-negative difference, hours stay 0–23 and minutes and seconds
     * stay 0–59.
     */
    public DateBean dateDiff(String startTime, String endTime) {
        endTime = DateFormatUtils.getDateTimeWithSeconds(Long.parseLong(endTime));
        startTime = DateFormatUtils.getDateTimeWithSeconds(Long.parseLong(startTime));
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateBean bean = new DateBean();
        try {
            Date now, date;
            date = myFormatter.parse(endTime);
            now = myFormatter.parse(startTime);
            if (now == null || date == null) return bean;
            // Java long division truncates toward zero, so a negative difference gives zero or
            // negative parts: -1500 ms gives 0 days, 0 hours, 0 min and -1 s. The tick reloads
            // before calling this once the target is reached.
            long diff = date.getTime() - now.getTime();
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long seconds = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            return new DateBean(String.valueOf(day), String.valueOf(hour), String.valueOf(min),
                    String.valueOf(seconds));
        } catch (ParseException e) {
            e.printStackTrace();
            return bean;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks are scheduled for this activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void destroy() {
        if (viewModel != null && viewModel.getBuyValue() != null && priceObserver != null) {
            viewModel.getBuyValue().removeObserver(priceObserver);
        }
    }

    /**
     * Checks run in order: the agreement box, then an amount that is not empty or a lone point,
     * then the minimum. With minUnit 0.1, 0.05 shows the minimum-purchase toast, while 0.1 passes
     * and is ordered with buyShopId.
     */
    @Override
    public void onClick(View v) {
        if (!cbAgreement.isChecked()) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.agree_power));
            return;
        }
        if (tvValue.getText() == null) return;
        if (TextUtils.isEmpty(tvValue.getText().toString().trim())
                || ".".equals(tvValue.getText().toString().trim())) return;
        String valueString = tvValue.getText().toString();
        float value = Float.parseFloat(valueString);
        if (value < minUnit) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.minimum_purchase, minUnit));
            return;
        }
        doOrder(Float.parseFloat(valueString), buyShopId);
    }
}
