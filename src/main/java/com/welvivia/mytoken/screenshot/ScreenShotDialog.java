/*
 * Shows a screenshot, loaded from the file path passed as the "path" argument, in a full-width,
 * undimmed dialog pinned to the top of the screen. The lifecycle runs in order: onCreate sets the
 * style, onCreateView inflates and wires the views, and onStart reshapes the window. The dialog
 * closes from the close icon, from any touch on the root layout, from either action button, or by
 * itself after three seconds. Share hands the path to the registered CallBack, and feedback opens
 * the customer-service web page.
 */
package com.welvivia.mytoken.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;

public class ScreenShotDialog extends DialogFragment {
    private ImageView mIvImg;
    private TextView mTvShare;
    private TextView mTvFeedBook;
    private RelativeLayout mRlRoot;
    private ImageView mIvClose;
    /**
     * Optional listener set through setCallBack; when it is null, tapping share only dismisses the
     * dialog.
     */
    private CallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_screen_shot, null);
        // initView must run before initData, because initData sets the bitmap and click listeners
        // on views that initView looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the fragment builds its Dialog; setting
        // it later would not affect the dialog that is already created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    private void initView(View view) {
        mIvImg = (ImageView) view.findViewById(R.id.iv_img);
        mTvShare = (TextView) view.findViewById(R.id.tv_share);
        mTvFeedBook = (TextView) view.findViewById(R.id.tv_feed_book);
        mRlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // Dismisses on the first touch event of any kind, including ACTION_DOWN; returning false
        // leaves the event unconsumed.
        mRlRoot.setOnTouchListener((v, event) -> {
            dismissAllowingStateLoss();
            return false;
        });
        //自动三秒后消失
        mIvImg.postDelayed(() -> {
            // If the 3000 ms delay ends after the dialog is already gone, for example after the
            // close icon was tapped, these checks skip the second dismissal.
            if (getDialog() == null) {
                return;
            }
            if (mIvImg == null) {
                return;
            }
            if (getDialog().isShowing()) {
                dismissAllowingStateLoss();
            }
        }, 3000);

    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments the image stays empty and neither share nor feedback gets a click
        // listener.
        if (bundle == null) {
            return;
        }
        String path = bundle.getString("path");
        // BitmapFactory.decodeFile returns null when the path is null or the file can't be
        // decoded; the ImageView is then simply left blank.
        Bitmap bm = BitmapFactory.decodeFile(path);
        mIvImg.setImageBitmap(bm);
        mTvShare.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.callBack(path);
            }
            dismissAllowingStateLoss();
        });
        mTvFeedBook.setOnClickListener(v -> {
            H5WebInfoActivity.toH5Activity(requireContext(),
                    ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service));
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind undimmed; together with MATCH_PARENT width,
        // WRAP_CONTENT height and TOP gravity, the dialog appears as a banner along the top edge.
        attributes.dimAmount = 0;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.TOP;
        // The attributes object is edited in place, and setAttributes is what applies the changes
        // to the window.
        window.setAttributes(attributes);

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callBack(String path);
    }
}
