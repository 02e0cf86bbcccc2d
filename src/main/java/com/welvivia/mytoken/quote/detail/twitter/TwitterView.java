/*
 * Shows a coin's social posts one at a time, with previous and next arrows and an optional
 * translated text. The first time the view becomes visible it waits one second, then requests
 * posts for the coin passed to setCoin; the reply list is reversed and shown from its last index.
 * status decides what showViewByStatus reveals: LOADING until a reply arrives, LOAD_NOTHING for an
 * empty list, COLLECT with the post text in tvCollect, and TRANSLATION after the translate button
 * or a tap on the base layout. setUpViewByIndex fills the texts for currentIndex and colours the
 * arrows.
 */
package com.welvivia.mytoken.quote.detail.twitter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwitterNews;
import com.welvivia.mytoken.model.TwitterNewsData;

import java.util.ArrayList;
import java.util.Collections;

public class TwitterView extends LinearLayout {
    LinearLayout layoutLoading;
    TextView tvContent;
    TextView tvTranslation;
    LinearLayout layoutTranslation;
    TextView btnPre;
    TextView btnNext;
    TextView btnTranslation;
    LinearLayout layoutAction;
    LinearLayout layoutContent;
    ProgressBar proBar;
    TextView tvCollect;
    TextView tvLoading;
    FrameLayout layoutBase;
    TextView tvContentFormatInfo;
    TextView tvTranslationFormatInfo;

    private Coin coin;
    /**
     * Starts as LOADING; only the reply handler and the translate and base-layout tap handlers
     * change it.
     */
    private Status status = Status.LOADING;

    private ArrayList<TwitterNews> newsArrayList;
    /**
     * Index into newsArrayList of the post on screen; the arrow handlers keep it between 0 and
     * size minus 1.
     */
    private int currentIndex;
    /**
     * Guards setVisibility so the delayed request is scheduled only on the first VISIBLE.
     */
    private boolean isFirstVisble = true;

    /**
     * Read once in init. Grey marks an arrow at its end or the already-used translate button;
     * white marks an active arrow.
     */
    private int colorGrey;
    private int colorWhiter;

    public TwitterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

    }

    private void init() {
        inflate(getContext(), R.layout.layout_twitter_news, this);
        // The layout must be inflated into this view before binding, since the binder requires
        // every id.
        ButterKnife.bind(this);
        colorGrey = getResources().getColor(R.color.text_grey_light);
        colorWhiter = getResources().getColor(R.color.white);

        btnTranslation.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Translation is one-way: once in TRANSLATION, further taps do nothing.
                if (status == Status.TRANSLATION)
                    return;
                status = Status.TRANSLATION;
                showViewByStatus();
            }
        });
        btnNext.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (currentIndex == newsArrayList.size() - 1)
                    return;
                currentIndex++;
                setUpViewByIndex();
            }
        });
        btnPre.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (currentIndex == 0)
                    return;
                currentIndex--;
                setUpViewByIndex();
            }
        });
        // A tap on the base acts only in COLLECT, moving to TRANSLATION; other states ignore it.
        layoutBase.setOnClickListener(v -> {
            if (status == Status.COLLECT) {
                status = Status.TRANSLATION;
                showViewByStatus();
            }
        });
        // Lets links in the Html-rendered texts respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvTranslation.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Also reached by the GONE set in onError, but the flag is already false by then, so a
        // failure does not trigger another request.
        if (visibility == VISIBLE && isFirstVisble) {
            postDelayed(this::requestData, 1000);
            isFirstVisble = false;
        }
    }

    private void requestData() {
        // Without a coin from setCoin the delayed call does nothing, and with the flag already
        // cleared it is not retried.
        if (coin == null) {
            return;
        }
        TwitterRequest request = new TwitterRequest(new DataCallback<Result<TwitterNewsData>>() {
            @Override
            public void onSuccess(Result<TwitterNewsData> result) {
                if (result.isSuccess(true)) {
                    TwitterNewsData data = result.data;
                    // saveLastTime runs on every successful reply, including one with no posts.
                    data.saveLastTime();
                    newsArrayList = data.newsArrayList;
                    if (newsArrayList == null || newsArrayList.size() == 0) {
                        status = Status.LOAD_NOTHING;
                        showViewByStatus();
                    } else {
                        status = Status.COLLECT;
                        // Reversed, then shown from the last index. A reply [A, B, C] becomes [C,
                        // B, A]: A is shown first with next greyed, and pre steps back through B
                        // and C.
                        Collections.reverse(newsArrayList);
                        showViewByStatus();
                        // The COLLECT case does not read currentIndex, so the index can be set
                        // after showViewByStatus.
                        currentIndex = newsArrayList.size() - 1;
                        setUpViewByIndex();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                setVisibility(GONE);
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(coin.market_id, coin.currency_id);
        request.doRequest(null);
    }

    /**
     * 按着下标设置视图
     */
    private void setUpViewByIndex() {
        // Greys whichever arrow has no further post in its direction; a one-post list greys both
        // arrows.
        if (currentIndex == newsArrayList.size() - 1) {
            btnNext.setTextColor(colorGrey);
        } else {
            btnNext.setTextColor(colorWhiter);
        }
        if (currentIndex == 0) {
            btnPre.setTextColor(colorGrey);
        } else {
            btnPre.setTextColor(colorWhiter);
        }
        TwitterNews twitterNews = newsArrayList.get(currentIndex);
        if (!TextUtils.isEmpty(twitterNews.content)) {
            // An empty content leaves the previous post's text in place.
            tvContent.setText(Html.fromHtml(twitterNews.content));
            tvCollect.setText(Html.fromHtml(twitterNews.content));
        }
        tvContentFormatInfo.setText(twitterNews.getFormatInfos());
        if (status == Status.TRANSLATION && !TextUtils.isEmpty(twitterNews.content_translation)) {
            layoutTranslation.setVisibility(VISIBLE);
            tvTranslation.setText(Html.fromHtml(twitterNews.content_translation));
        }
        if (status != Status.TRANSLATION) {
            layoutTranslation.setVisibility(GONE);
        }
        // This block sets the panel last, by whether a translation exists, after the status checks
        // above.
        if (TextUtils.isEmpty(twitterNews.content_translation)) {
            tvTranslation.setText("");
            layoutTranslation.setVisibility(GONE);
        } else {
            tvTranslation.setText(Html.fromHtml(twitterNews.content_translation));
            layoutTranslation.setVisibility(VISIBLE);
        }
        tvTranslationFormatInfo.setText(twitterNews.getFormatInfos());
    }

    /**
     * 依据当前状态显示视图
     */
    private void showViewByStatus() {
        // LOADING keeps the views as inflated; each other case changes only the views it names.
        switch (status) {
            case LOADING:
                break;

            case LOAD_NOTHING:
                proBar.setVisibility(GONE);
                tvLoading.setText(R.string.no_twitters);
                break;
            case COLLECT:
                layoutLoading.setVisibility(GONE);
                tvCollect.setVisibility(VISIBLE);
                break;
            case NORMAL:
                tvCollect.setVisibility(GONE);
                layoutLoading.setVisibility(GONE);
                layoutContent.setVisibility(VISIBLE);
                layoutTranslation.setVisibility(GONE);
                break;
            case TRANSLATION:
                tvCollect.setVisibility(GONE);
                layoutContent.setVisibility(VISIBLE);
                layoutTranslation.setVisibility(VISIBLE);
                btnTranslation.setTextColor(colorGrey);
                btnTranslation.setText(R.string.translated);
                // Even in TRANSLATION the panel is hidden when the current post has no translated
                // text.
                TwitterNews twitterNews = newsArrayList.get(currentIndex);
                if (twitterNews != null && TextUtils.isEmpty(twitterNews.content_translation))
                    layoutTranslation.setVisibility(GONE);
                break;
            default:
                break;
        }
    }


    public enum Status {
        LOADING,
        LOAD_NOTHING,
        COLLECT,
        NORMAL,
        TRANSLATION,
    }
}
