/*
 * ViewModel that holds the coin detail as lazily created LiveData and builds a row of clickable
 * tag chips. Every caller of getCoinDetailData gets the same MutableLiveData instance, so a value
 * set on it reaches all observers.
 */
package com.welvivia.mytoken.quote.detail;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.quote.cointag.CoinListByTagActivity;

import java.util.ArrayList;

public class CoinDetailModel extends ViewModel {

    private MutableLiveData<CoinDetail> coinDetailData;

    public MutableLiveData<CoinDetail> getCoinDetailData() {
        // Created on the first call only; later calls return that same instance.
        if (coinDetailData == null) {
            coinDetailData = new MutableLiveData<>();
        }
        return coinDetailData;
    }

    /**
     * Rebuilds the tag row from scratch on each call. Old views are removed first, so repeated
     * calls don't stack duplicates, and a null or empty list hides the row.
     */
    public void createdTags(LinearLayout layoutTags, ArrayList<CoinTag> tags) {
        layoutTags.removeAllViews();
        if (tags != null && tags.size() > 0) {
            layoutTags.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(layoutTags.getContext());
            // One LayoutParams is shared by all tags: width wraps the text, height comes from
            // detail_tag_height, and the dp8 right margin separates neighbouring tags.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ResourceUtils.getDimen(R.dimen.detail_tag_height));
            lp.setMargins(0, 0, ResourceUtils.getDimen(R.dimen.dp8), 0);
            for (int i = 0; i < tags.size(); i++) {
                CoinTag t = tags.get(i);
                TextView tvTag = (TextView) inflater.inflate(R.layout.view_detail_tag, null);
                tvTag.setText(t.name);
                layoutTags.addView(tvTag, lp);
                // Each listener captures its own tag t, so tapping a chip opens the coin list
                // screen for that tag.
                tvTag.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View view) {
                        CoinListByTagActivity.toCoinTag(layoutTags.getContext(), t);
                    }
                });
            }
        } else {
            layoutTags.setVisibility(View.GONE);
        }

    }
}
