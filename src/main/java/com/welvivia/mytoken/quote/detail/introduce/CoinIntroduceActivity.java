/*
 * Screen that shows a coin's introduction text. onCreate sets the layout, binds tvContent with
 * ButterKnife, sets the toolbar title and then fills the text from the launching intent.
 */
package com.welvivia.mytoken.quote.detail.introduce;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.zzhoujay.richtext.RichText;

public class CoinIntroduceActivity extends BaseToolbarActivity {
    AppCompatTextView tvContent;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_coin_introduce);
        // Binding must follow setContentView so tv_content is in the view hierarchy, and must come
        // before initView, which writes into tvContent.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("项目介绍");
        initView();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        // A missing or empty "content" extra leaves the text view as laid out; otherwise RichText
        // parses the string and renders it into tvContent.
        if (!TextUtils.isEmpty(content)) {
            RichText.from(content).into(tvContent);
        }
    }
}
