package com.welvivia.mytoken.model.wallet;

import android.content.Intent;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.AccountInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.remark.dialog.DefaultDialogFragment;

/**
 * Shown when a wallet action needs a verified phone number and the account has none. "To verify"
 * opens the account page, where the number is bound; cancel just closes the dialog. The texts and
 * listeners are set in the constructor, so a recreated dialog has them again.
 */
public class PhoneVerifyDialog extends DefaultDialogFragment {

    public PhoneVerifyDialog() {
        setArguments(start(ResourceUtils.getResString(R.string.phone_verify_not_finished),
                ResourceUtils.getResString(R.string.cancel),
                ResourceUtils.getResString(R.string.to_verify)).getArguments());
        setOnCancelListener(this::dismiss);
        setOnNextListener(() -> {
            startActivity(new Intent(getContext(), AccountInfoActivity.class));
            dismiss();
        });
    }
}
