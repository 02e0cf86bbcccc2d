/*
 * Screen for choosing the app language. onCreate places an "OK" text view in the action bar and
 * fills rv_language with a LanguageAdapter whose SelectAction is this activity. Tapping a row
 * recolors the OK text. Tapping OK clears the ad tabs, stores and applies the adapter's selected
 * language, requests fresh legal-currency settings and closes the screen.
 */
package com.welvivia.mytoken.about;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.setting.LegalCurrencyRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;

public class LanguageSettingActivity extends BaseToolbarActivity implements LanguageAdapter.SelectAction {
    RecyclerView rvLanguage;

    private LanguageAdapter languageAdapter;
    TextView title;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_language_setting);
        // Must come after setContentView so that rvLanguage can be found in the layout.
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.language_setting);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom view sits at the end of the action bar, and its tv_title text is the screen's
        // only save control.
        View view = getLayoutInflater().inflate(R.layout.language_ok, null);
        title = view.findViewById(R.id.tv_title);
        title.setText("OK");
        getSupportActionBar().setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END));

        rvLanguage.addItemDecoration(new DividerItemDecoration(this));
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new LanguageAdapter(this, this);
        rvLanguage.setAdapter(languageAdapter);

        title.setOnClickListener(v -> {
            CoinGroupList.clearAdTab();
            // setLanguage stores the choice and may broadcast a language change before the
            // currency request is sent and the screen finishes.
            LanguageUtils.setLanguage(languageAdapter.getSelectedLanguage(), LanguageSettingActivity.this);
            loadCurrency();
            finish();
        });
    }

    private void loadCurrency() {
        //加载货币币种配置
        new LegalCurrencyRequest(new DataCallback<Result<LegalCurrencyList>>() {
            @Override
            public void onSuccess(Result<LegalCurrencyList> legalCurrencyListResult) {
                if (!legalCurrencyListResult.isSuccess(true)) {
                    return;
                }
                legalCurrencyListResult.data.saveToLocal();
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void select(boolean select) {
        // Only a true argument changes the color, to white in night mode and black otherwise;
        // LanguageAdapter always passes true.
        if (select) {
            if (SettingHelper.isNightMode()) {
                title.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                title.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
    }
}
