/*
 * Shows the new-user red-envelope popup. setData stores the reward amount, onCreateDialog inflates
 * the layout and binds the views, and initData wires the clicks. Tapping the closed envelope
 * reveals the opened panel with the "+amount MT" label. Either action button opens
 * RegisterActivity, and the invitation button also passes an isNewUser flag. Closing with the
 * cancel icon raises a stored "remindTimes" count, which controls when the opt-out text appears.
 * setData has to run before the dialog is created, because initData reads amount only once.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.RegisterActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.RedEnvelopeBean;

/**
 * 用户注册回馈
 */
public class DialogNewUser extends DialogFragment {

    private ImageView ivEnvelopes;
    private ImageView ivCancel;
    /**
     * Reward text copied from the bean; it is read once, when initData builds the label.
     */
    private String amount;
    private RelativeLayout rlOpen;
    private TextView tvSign;
    private RelativeLayout rlInvitation;
    private RelativeLayout rlViewNow;
    private LinearLayout rlNew;
    private RelativeLayout rlOld;
    private TextView tvRmind;
    /**
     * In-memory copy of the stored "remindTimes" preference, loaded in initData and raised by the
     * cancel icon.
     */
    private int remindTimes;

    public DialogNewUser() {
    }

    /**
     * Only the amount is kept; every other field of the bean is ignored here.
     */
    public void setData(RedEnvelopeBean bean){
        amount = bean.amount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_new_envelopes, null);
        dialog.setContentView(view);
        ivEnvelopes = view.findViewById(R.id.iv_envelopes);
        ivCancel = view.findViewById(R.id.iv_cancel);
        rlOpen = view.findViewById(R.id.rl_open);
        tvSign = view.findViewById(R.id.tv_sign);
        rlInvitation = view.findViewById(R.id.rl_invitation);
        rlViewNow = view.findViewById(R.id.rl_view_now);
        rlNew = view.findViewById(R.id.rl_new);
        rlOld = view.findViewById(R.id.rl_old);
        tvRmind = view.findViewById(R.id.tv_remind);

        initData();
        return dialog;
    }

    private void initData() {

        // The count defaults to 0 when nothing is stored, so the opt-out text stays hidden on the
        // first two showings (0 and 1) and appears once two cancel-icon closes have been recorded.
        remindTimes = PreferenceUtils.getPrefInt("remindTimes", 0);
        if(remindTimes >= 2) {
            tvRmind.setVisibility(View.VISIBLE);
        } else {
            tvRmind.setVisibility(View.GONE);
        }
        tvRmind.setOnClickListener(view -> {
            // Saves the opt-out flag under "isNewNoRemind" and closes the dialog without changing
            // the remindTimes count.
            PreferenceUtils.setPrefBoolean("isNewNoRemind", true);
            dismiss();
        });
        // For example, an amount of "88" becomes "+88MT", with no space before the unit.
        tvSign.setText("+" + amount + "MT");
        // The envelope is set to INVISIBLE rather than GONE, so it keeps its space in the layout.
        // The opened panel shows the new-user section and hides the old-user section.
        ivEnvelopes.setOnClickListener(view -> {
            ivEnvelopes.setVisibility(View.INVISIBLE);
            rlOpen.setVisibility(View.VISIBLE);
            rlNew.setVisibility(View.VISIBLE);
            rlOld.setVisibility(View.GONE);

        });

        rlViewNow.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), RegisterActivity.class));
            dismissAllowingStateLoss();
        });

        rlInvitation.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), RegisterActivity.class);
            intent.putExtra("isNewUser", true);
            startActivity(intent);
            dismissAllowingStateLoss();
        });
        ivCancel.setOnClickListener(view -> {
            // Pre-increment stores the updated value, so a stored 1 becomes 2 here and the opt-out
            // text shows the next time the dialog appears.
            PreferenceUtils.setPrefInt("remindTimes", ++remindTimes);
            dismissAllowingStateLoss();
        });
    }

    /**
     * Runs once the dialog window exists, so these settings replace the defaults. Touching outside
     * does not close the dialog, the window background is transparent so only the layout's artwork
     * shows, and the size comes from the newuser_width and newuser_height dimens.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        //点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (dialog != null) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = ResourceUtils.getDimen(R.dimen.newuser_width);
            int height = ResourceUtils.getDimen(R.dimen.newuser_height);
            dialog.getWindow().setLayout(width, height);
        }
    }
}
