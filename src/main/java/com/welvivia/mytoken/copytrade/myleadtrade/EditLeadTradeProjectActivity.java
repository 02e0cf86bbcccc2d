/*
 * Lets a lead trader edit an existing copy-trade project. It fills the form from the project info
 * passed in the launch intent, checks the edited limits and posts them through
 * EditLeadTradeProjectRequest, or takes the project offline through
 * OfflineLeadTradeProjectRequest. Views are bound in onCreate and unbound in destroy, and every
 * click handler shares the two beans read from the intent. offline and saveReal follow one
 * pattern: a progress dialog whose dismissal cancels the pending request, then on success a jump
 * to the project details screen and finish. Invite codes are made locally by UniqueStringGenerator
 * and sent as one comma-joined string.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyLeadTradeProjectInfoBean;
import com.welvivia.mytoken.model.MyLeadTradeProjectListBean;
import com.welvivia.mytoken.model.Result;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

public class EditLeadTradeProjectActivity extends BaseToolbarActivity {

    ImageView iv_back;

    TextView tv_trader_name;

    TextView tv_project_name;

    TextView tv_api_key;

    TextView tv_project_name2;

    TextView tv_project_introduce;

    TextView tv_offline;

    EditText et_amount_upper_limit;

    EditText et_user_min_limit;

    EditText et_user_max_limit;

    EditText et_set_copy_trade_user_count_limit;

    RadioButton rb_need_invite_code;

    ConstraintLayout cl_invite_code;

    EditText et_invite_code_count;

    TextView tv_generate_invite_code;

    TextView tv_invite_code_list;

    TextView tv_copy_invite_code;

    TextView tv_save;

    /**
     * The project from the list is passed through only so that a successful save or offline can
     * reopen its details screen; unlike the info bean, it is not null-checked.
     */
    MyLeadTradeProjectListBean.MyLeadTradeProjectBean myLeadTradeProjectBean;
    MyLeadTradeProjectInfoBean.Data myLeadTradeProjectInfoBean;

    /**
     * Starts the editor with both beans as Parcelable extras under the keys that onCreate reads;
     * if the info bean is null, onCreate throws.
     */
    public static void toEditLeadTradeProject(Context context, MyLeadTradeProjectListBean.MyLeadTradeProjectBean myLeadTradeProjectBean, MyLeadTradeProjectInfoBean.Data myLeadTradeProjectInfoBean) {
        Intent intent = new Intent(context, EditLeadTradeProjectActivity.class);
        intent.putExtra("myLeadTradeProjectBean", myLeadTradeProjectBean);
        intent.putExtra("myLeadTradeProjectInfoBean", myLeadTradeProjectInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_edit_lead_trade_project);
        // Must follow setContentView so the views exist, and must come before every use of the
        // fields below, which are null until then.
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        iv_back.setOnClickListener(v -> finish());

        myLeadTradeProjectBean = getIntent().getParcelableExtra("myLeadTradeProjectBean");
        // Fails at once with a NullPointerException when the info extra is absent, since every
        // handler below reads from it.
        myLeadTradeProjectInfoBean = Objects.requireNonNull(getIntent().getParcelableExtra("myLeadTradeProjectInfoBean"));

        tv_project_name.setText(myLeadTradeProjectInfoBean.plan_name);
        tv_api_key.setText(myLeadTradeProjectInfoBean.apikey);

        tv_offline.setOnClickListener(v -> {
            // A project that still holds any position cannot go offline; only an empty or null
            // positions list reaches the confirmation dialog.
            if (myLeadTradeProjectInfoBean.positions != null && myLeadTradeProjectInfoBean.positions.size() > 0) {
                ToastUtils.makeToast(R.string.lead_trade_project_offline_with_positions);
            } else {
                DialogUtils.showNormalDialog(this, "", ResourceUtils.getResString(R.string.lead_trade_project_offline),
                        ResourceUtils.getResString(R.string.confirm), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                            @Override
                            public void onPositive() {
                                offline();
                            }

                            @Override
                            public void onNegative() {

                            }

                            @Override
                            public void onNeutral() {

                            }
                        });
            }
        });

        et_amount_upper_limit.setText(DataFormatUtils.stripTrailingZeros(myLeadTradeProjectInfoBean.follow_margin_total));
        et_user_min_limit.setText(DataFormatUtils.stripTrailingZeros(myLeadTradeProjectInfoBean.min_follow_margin));
        et_user_max_limit.setText(DataFormatUtils.stripTrailingZeros(myLeadTradeProjectInfoBean.max_follow_margin));
        et_set_copy_trade_user_count_limit.setText(DataFormatUtils.stripTrailingZeros(myLeadTradeProjectInfoBean.max_user_num));

        // Attached before setChecked below, so that applying the stored is_private value, when it
        // changes the button's state, also shows or hides the invite-code block.
        rb_need_invite_code.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cl_invite_code.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // An is_private of 1 checks the button; any other value leaves it unchecked.
        rb_need_invite_code.setChecked(myLeadTradeProjectInfoBean.is_private == 1);
        tv_invite_code_list.setText(myLeadTradeProjectInfoBean.private_code);
        // Keeps an edit only when the text as it would read after the edit is empty or parses as
        // 1 to 10. Anything else, including non-digits, is refused by keeping the replaced text.
        // Typing "0" after "1" gives "10" and is kept, while typing "1" after "1" gives "11" and
        // is refused.
        et_invite_code_count.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                try {
                    String newChar = source.subSequence(start, end).toString();
                    // dest[dstart, dend) is the span being replaced and source[start, end) is its
                    // replacement, so this rebuilds the whole field as it would read after the
                    // edit.
                    String input = dest.subSequence(0, dstart) + newChar + dest.subSequence(dend, dest.length());
                    if (input.isEmpty()) {
                        return null;
                    }
                    int number = Integer.parseInt(input);
                    if (number > 0 && number <= 10) {
                        return null;
                    }
                } catch (NumberFormatException ignored) {
                }
                return dest.subSequence(dstart, dend);
            }
        }});
        tv_generate_invite_code.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_invite_code_count.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.generate_invite_code_count_hint);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // The filter keeps the field between 1 and 10, so count is at least 1 here, which
                // the trailing-comma removal below relies on.
                int count = Integer.parseInt(et_invite_code_count.getText().toString());
                // For a count of 3 the loop builds code1,code2,code3 followed by a comma that the
                // next step drops. The result replaces any list loaded from private_code rather
                // than adding to it.
                for (int i = 0; i < count; i++) {
                    stringBuilder.append(UniqueStringGenerator.generateUniqueString());
                    stringBuilder.append(",");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                tv_invite_code_list.setText(stringBuilder);
            }
        });
        tv_copy_invite_code.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tv_invite_code_list.getText())) {
                ToastUtils.makeToast(R.string.please_generate_invite_code);
            } else {
                ClipboardManager clipboard = getSystemService(ClipboardManager.class);
                // The clip has no label, and its text is the comma-joined list exactly as shown,
                // so pasting gives every code at once.
                ClipData clip = ClipData.newPlainText(null, tv_invite_code_list.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
            }
        });

        tv_save.setOnClickListener(v -> save());
    }

    final void offline() {
        // A one-element array lets the dismiss listener and the callback share a reference that is
        // only assigned after both are created, which a plain local captured by lambdas could not
        // do.
        OfflineLeadTradeProjectRequest[] request = new OfflineLeadTradeProjectRequest[1];
        request[0] = null;
        ProgressDialog dialog = new ProgressDialog.Builder(this).create();
        // Dismissing the progress dialog, whether by the user or from either callback, calls
        // cancelRequest on the stored request and clears it, so backing out of the dialog abandons
        // the call.
        dialog.setOnDismissListener(dialog1 -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        dialog.show();
        request[0] = new OfflineLeadTradeProjectRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                dialog.dismiss();
                // Only a successful result leaves the screen; a failed one shows the server's
                // localized message and keeps the form open.
                if (result.isSuccess()) {
                    MyLeadTradeProjectDetailsActivity.toMyLeadTradeProjectDetails(EditLeadTradeProjectActivity.this, myLeadTradeProjectBean);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                dialog.dismiss();
                ToastUtils.makeToast(message);
            }
        });
        request[0].setParams(myLeadTradeProjectInfoBean.id);
        request[0].doRequest(null);
    }

    private void save() {
        // All four amount fields must be non-blank after trimming; the invite-code list is
        // required only while the invite-code button is checked.
        if (TextUtils.isEmpty(et_amount_upper_limit.getText().toString().trim()) ||
                TextUtils.isEmpty(et_user_min_limit.getText().toString().trim()) ||
                TextUtils.isEmpty(et_user_max_limit.getText().toString().trim()) ||
                TextUtils.isEmpty(et_set_copy_trade_user_count_limit.getText().toString().trim()) ||
                (rb_need_invite_code.isChecked() && TextUtils.isEmpty(tv_invite_code_list.getText().toString().trim()))
        ) {
            ToastUtils.makeToast(R.string.please_input_full_info);
        } else {
            // The per-user minimum must parse as a decimal of at least 5: "4.99" is refused, "5"
            // and "5.00" pass, and text such as "abc" fails parsing and gets the same notice. The
            // maximum, total and user count are not checked here and go to the server as typed.
            final BigDecimal min = new BigDecimal("5");
            final BigDecimal inputMinCopyTradeCapital;
            try {
                inputMinCopyTradeCapital = new BigDecimal(et_user_min_limit.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.makeToast(R.string.user_copy_trade_min_limit_notice);
                return;
            }
            if (inputMinCopyTradeCapital.compareTo(min) < 0) {
                ToastUtils.makeToast(R.string.user_copy_trade_min_limit_notice);
            } else {
                saveReal();
            }
        }
    }

    private void saveReal() {
        EditLeadTradeProjectRequest[] request = new EditLeadTradeProjectRequest[1];
        request[0] = null;
        ProgressDialog dialog = new ProgressDialog.Builder(this).create();
        dialog.setOnDismissListener(dialog1 -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        dialog.show();
        request[0] = new EditLeadTradeProjectRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                dialog.dismiss();
                if (result.isSuccess()) {
                    MyLeadTradeProjectDetailsActivity.toMyLeadTradeProjectDetails(EditLeadTradeProjectActivity.this, myLeadTradeProjectBean);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                dialog.dismiss();
                ToastUtils.makeToast(message);
            }
        });
        // Arguments follow the EditLeadTradeProjectRequest.setParams order: id, per-user minimum,
        // per-user maximum, user-count limit, total amount, the private flag as 1 or 0, then the
        // untrimmed code list, which that request sends only when the flag is 1.
        request[0].setParams(myLeadTradeProjectInfoBean.id, et_user_min_limit.getText().toString().trim(), et_user_max_limit.getText().toString().trim(),
                et_set_copy_trade_user_count_limit.getText().toString().trim(), et_amount_upper_limit.getText().toString().trim(),
                rb_need_invite_code.isChecked() ? 1 : 0, tv_invite_code_list.getText().toString());
        request[0].doRequest(null);
    }

    @Override
    public void destroy() {
        // Clears the bound view fields through the view binder, so no field may be used after
        // this.
        ButterKnife.unbind(this);
    }

    /**
     * Makes six-character codes from 62 letters and digits, none repeating a code already produced
     * in this process.
     */
    public static class UniqueStringGenerator {

        private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        /**
         * Because the set is static, it spans every activity instance and every batch for the life
         * of the process, and it only grows; uniqueness is checked only against codes recorded
         * here.
         */
        private static final Set<String> generatedStrings = new HashSet<>();

        public static String generateUniqueString() {
            // 用一个 Set<String> 保存生成过的码值，生成时校验一下，以便生成不重复的码值。
            String generatedString;
            // With 62 to the sixth power, about 56.8 billion, possible codes, a repeat is rare and
            // the loop almost always runs once.
            do {
                generatedString = generateRandomString();
            } while (generatedStrings.contains(generatedString));

            generatedStrings.add(generatedString);
            return generatedString;
        }

        private static String generateRandomString() {
            // Each index is uniform over 0 to 61, one per character of CHARACTERS.
            Random random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                int randomIndex = random.nextInt(CHARACTERS.length());
                sb.append(CHARACTERS.charAt(randomIndex));
            }
            return sb.toString();
        }
    }
}
