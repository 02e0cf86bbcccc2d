/*
 * Primary identity verification form. The user picks a country in SelectCountryActivity and a
 * certificate type from a bottom sheet, and types a name and an ID number. Commit sends these
 * through KycputRequest and closes the screen on success. The country code and certificate type
 * start at "CN" and 1, and the picker result and the sheet choices replace them.
 */
package com.welvivia.mytoken.account.security;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.CountryBean;
import com.welvivia.mytoken.wallet.SelectCountryActivity;

public class PrimaryAuthActivity extends BaseToolbarActivity {

    LinearLayout llCertificateType;
    LinearLayout llSelectCountry;
    EditText etName;
    EditText etIdNumber;
    LinearLayout llCountry;
    Button btnCommit;
    TextView tvCountry;
    TextView tvCertificateType;
    /**
     * Certificate type sent as kycType: 1, 2 or 3, matching the three rows of the bottom sheet. It
     * stays 1 if the sheet is never used.
     */
    private int certificateType = 1;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Two-letter country code sent as kycCountry, replaced by the alpha2Code of a country returned
     * from the picker.
     */
    private String countryCode = "CN";

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_primary_auth);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.primary_certification));
        // This request code must match the one checked in onActivityResult, or the picked country
        // is ignored.
        llSelectCountry.setOnClickListener(view -> startActivityForResult(new Intent(PrimaryAuthActivity.this, SelectCountryActivity.class), 21845));
        llCertificateType.setOnClickListener(view -> showDialog());
        btnCommit.setOnClickListener(view -> {
            // Both fields are trimmed. If either is empty the click does nothing and shows no
            // message, e.g. for a name of only spaces.
            if (TextUtils.isEmpty(etName.getText().toString().trim())) return;
            if (TextUtils.isEmpty(etIdNumber.getText().toString().trim())) return;
            // Argument order follows KycputRequest.setParams: the ID number as code, then country,
            // name, and the type as a string such as "2".
            postKyc(etIdNumber.getText().toString().trim(), countryCode, etName.getText().toString().trim(), String.valueOf(certificateType));
        });
    }

    private void postKyc(String code, String country, String name,String type) {
        KycputRequest request = new KycputRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    PrimaryAuthActivity.this.finish();
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
            }
        });
        request.setParams(code, country, name,type);
        request.doRequest(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are tested. A reply whose tagCountry extra
        // holds a CountryBean updates both the sent code and the shown name; otherwise the
        // previous country stays.
        if (requestCode == 21845 && data != null) {
            CountryBean countryBean = data.getParcelableExtra("tagCountry");
            if (countryBean != null) {
                countryCode = countryBean.alpha2Code;
                tvCountry.setText(countryBean.getName());
            }
        }
    }

    private void showDialog() {
        View view = View.inflate(this, R.layout.dialog_certificates_type, null);
        TextView tvCertificate1 = view.findViewById(R.id.tv_certificate1);
        TextView tvCertificate2 = view.findViewById(R.id.tv_certificate2);
        TextView tvCertificate3 = view.findViewById(R.id.tv_certificate3);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Each row sets the type number and its matching label together, so the shown label and
        // the sent number change as a pair.
        tvCertificate1.setOnClickListener(v -> {
            certificateType = 1;
            tvCertificateType.setText(ResourceUtils.getResString(R.string.certificate1));
            bottomSheetDialog.dismiss();
        });
        tvCertificate2.setOnClickListener(v -> {
            certificateType = 2;
            tvCertificateType.setText(ResourceUtils.getResString(R.string.certificate2));
            bottomSheetDialog.dismiss();
        });
        tvCertificate3.setOnClickListener(v -> {
            certificateType = 3;
            tvCertificateType.setText(ResourceUtils.getResString(R.string.certificate3));
            bottomSheetDialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // A new sheet is built on every call and assigned before show. The row listeners read this
        // field only when clicked, so they dismiss this newest instance.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

    }

    @Override
    public void destroy() {

    }
}
