/*
 * Shows one exchange's introduction in a full-screen dialog: a header bitmap, the logo, name and
 * rank, a row of tag chips, and the description converted from HTML to plain text.
 * getDialogFragment stores the bean in the arguments and the bitmap in a field. onCreateDialog
 * inflates the layout, runs initView to find the views and wire the close icon, then runs initData
 * to fill them. onStart makes the window background transparent, stops outside touches from
 * cancelling the dialog, and stretches the window to match the parent in both directions.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.ExchangeIntroduceBean;
import com.welvivia.mytoken.search.tip.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragmentDialog extends DialogFragment {
    private ImageView mImgToolbar;
    private ImageView mImgLogo;
    private TextView mTvExchangeName;
    private TextView mTvRank;
    private FlowLayout mFlTag;
    private TextView mTvExchangeIntro;

    private List<View> mViewList = new ArrayList<>();
    private View mViewClick;
    private LayoutInflater inflater;
    private Bitmap mBitmap;

    /**
     * The bean goes into the arguments Bundle, so the framework hands it back when it recreates
     * the fragment. The bitmap is kept only in memory and is not restored after recreation.
     */
    public static ExchangeFragmentDialog getDialogFragment(ExchangeIntroduceBean dataBean, Bitmap bitmap) {
        ExchangeFragmentDialog exchangeFragmentDialog = new ExchangeFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dataBean", dataBean);
        exchangeFragmentDialog.mBitmap = bitmap;
        exchangeFragmentDialog.setArguments(bundle);
        return exchangeFragmentDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_fragment_exchange, null);
        dialog.setContentView(view);
        // initView must come first because initData writes into the views it looks up.
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mImgToolbar = (ImageView) view.findViewById(R.id.img_toolbar);
        mImgLogo = (ImageView) view.findViewById(R.id.img_logo);
        mTvExchangeName = (TextView) view.findViewById(R.id.tv_exchange_name);
        mTvRank = (TextView) view.findViewById(R.id.tv_rank);
        mFlTag = (FlowLayout) view.findViewById(R.id.fl_tag);
        mTvExchangeIntro = (TextView) view.findViewById(R.id.tv_exchange_intro);
        mViewClick = view.findViewById(R.id.view_click);
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw.
        mImgToolbar.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    private void initData() {
        Bundle bundle = getArguments();
        mViewClick.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // Without arguments, the views keep their layout defaults and only the click listeners are
        // set.
        if (null != bundle) {
            ExchangeIntroduceBean dataBean = bundle.getParcelable("dataBean");
            Bitmap bitmap = mBitmap;
            mImgToolbar.setImageBitmap(bitmap);
            ImageUtils.getInstance().displayImage(mImgLogo, dataBean.logo, 2);
            mTvExchangeName.setText(dataBean.name);
            // The rank is formatted with %s, so a rank of 3 is shown as NO.3.
            mTvRank.setText(String.format("NO.%s", dataBean.rank));

            inflater = LayoutInflater.from(getActivity());
            // Clearing first stops repeated initData calls from stacking duplicate chips.
            mViewList.clear();
            for (String tag : dataBean.tags) {
                // Empty or null tags are skipped, so no blank chip appears.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                // Inflating against mFlTag with attachToRoot false gives the chip layout params
                // for that parent, while setChildren does the adding.
                AppCompatTextView tagBean = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word, mFlTag, false);
                tagBean.setText(tag);
                mViewList.add(tagBean);
            }
            mFlTag.setChildren(mViewList);

            // On API 24 and up, FROM_HTML_MODE_LEGACY matches the one-argument call below.
            // toString keeps only the plain text and drops any styling spans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvExchangeIntro.setText(Html.fromHtml(dataBean.description, Html.FROM_HTML_MODE_LEGACY).toString());
            } else {
                mTvExchangeIntro.setText(Html.fromHtml(dataBean.description).toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // This is set in onStart, once the dialog's window exists, so the content fills the screen
        // instead of wrapping.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

    }
}
