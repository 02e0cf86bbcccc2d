/*
 * Screen for adding a cost record to an asset book, or for editing or deleting an existing one.
 * Callers start it through toEidtRecord or newRecord, passing the record and book id as extras.
 * onCreate binds the views and loads currencies. initView then sets defaults: income direction,
 * the current time and the default currency. After that, the extras are read and setUpPre
 * overwrites those defaults with the record's values, and checkViews builds the source choices for
 * the current direction. Submitting sends an update or a create request, and deleting sends a
 * removal request; success sets RESULT_OK and finishes, and failure shows a toast.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.DialogActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetConfig;
import com.welvivia.mytoken.model.AssetCostRecord;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AssetCostEditActivity extends DialogActivity {
    private ArrayList<LegalCurrency> legalCurrencyList;

    /**
     * Intent extra keys shared by toEidtRecord and onCreate.
     */
    private static final String TAG_PRE = "preTag";
    private static final String TAG_BOOKID = "bookIdTag";
    Toolbar toolbar;
    TabLayout tabs;
    AppBarLayout appbar;
    LinearLayout layoutSelect;
    EditText etCost;
    TextView tvTime;
    EditText etRemark;
    Button btnSubmit;
    TextView tvStateTag;
    HorizontalScrollView scrollSource;
    TextView tvMoneySymbol;

    /**
     * Tab labels. A tab's tag is its index here, and index 0 means income in the tab listener.
     */
    private final String[] items = new String[]{
            ResourceUtils.getResString(R.string.asset_in),
            ResourceUtils.getResString(R.string.asset_out)
    };
    /**
     * Formats the stored time for display and parses picker dates; the pattern holds no time of
     * day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    private AssetCostSourceManager sourceManager;
    /**
     * Direction of the record: true for income, false for outgoing. New records start as income.
     */
    private boolean isIn = true;
    /**
     * Time in seconds, multiplied by 1000 wherever it is formatted as a date.
     */
    private long timeStamp;
    private AssetRecordNewRequest recordNewRequest;
    /**
     * Null means a new record is being created; non-null switches the screen to edit mode.
     */
    private AssetCostRecord assetCostRecord;

    private String assetBookId;
    private LegalCurrency legalCurrency;


    /**
     * A null record or an empty book id is left out of the intent, and the activity then reads
     * null for it.
     */
    public static void toEidtRecord(Activity activity, AssetCostRecord assetCostRecord, String bookId, int requestCode) {
        Intent intent = new Intent(activity, AssetCostEditActivity.class);
        if (assetCostRecord != null) {
            intent.putExtra(TAG_PRE, assetCostRecord);
        }
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra(TAG_BOOKID, bookId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void newRecord(Activity activity, String bookId, int requestCode) {
        toEidtRecord(activity, null, bookId, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_record_eidt);
        ButterKnife.bind(this);
        legalCurrency = LegalCurrency.getAssetDefault();
        legalCurrencyList = LegalCurrencyList.getLocalCurrency();
        sourceManager = new AssetCostSourceManager();
        // In night mode the status bar is styled. Below Lollipop it is only made translucent. On
        // Lollipop and later the translucent flag is cleared again and a solid color is set.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.status_bar_dark : R.color.status_bar));
            }
        }
        initToolbar();
        initView();

        // Extras are read after initView, so setUpPre can replace the defaults initView just set.
        assetBookId = getIntent().getStringExtra(TAG_BOOKID);
        assetCostRecord = getIntent().getParcelableExtra(TAG_PRE);

        setUpPre();
        if (assetCostRecord == null) {
            getSupportActionBar().setTitle(R.string.asset_cost_set);
        } else {
            tabs.setVisibility(View.GONE);
            getSupportActionBar().setTitle(R.string.edit);
        }

        // Runs after setUpPre, because that call may change isIn to the record's direction.
        checkViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only when editing, which is what keeps doDelete from running
        // without a record.
        if (assetCostRecord != null) {
            getMenuInflater().inflate(R.menu.menu_asset_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void setUpPre() {
        if (assetCostRecord == null) {
            return;
        }
        // Tabs are hidden because an existing record's direction cannot change. The currency label
        // takes the record's anchor rather than the default currency.
        isIn = assetCostRecord.isIn();
        tabs.setVisibility(View.GONE);
        tvMoneySymbol.setText(assetCostRecord.anchor);
        etCost.setText(MoneyUtils.getDec(assetCostRecord.cost));
        tvTime.setText(assetCostRecord.getDetailDate());
        etRemark.setText(assetCostRecord.remark);
        // Replaces the current-time default from initView with the record's own time.
        timeStamp = assetCostRecord.time;
    }

    private void initView() {
        tabs.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < items.length; i++) {
            // The tag is the tab index, read back and cast to int in onTabSelected.
            tabs.addTab(tabs.newTab().setText(items[i]).setTag(i));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isIn = ((int) tab.getTag()) == 0;
                // Switching tabs rebuilds the source choices for the new direction.
                checkViews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvMoneySymbol.setText(legalCurrency.currency);
        tvMoneySymbol.setOnClickListener(v -> {
            showSelectDialog();
        });

        // Treated as seconds, as the multiplication by 1000 on the next line shows.
        timeStamp = PhoneUtils.getTime();
        tvTime.setText(simpleDateFormat.format(timeStamp * 1000));
        tvTime.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(AssetCostEditActivity.this,
                    0,
                    (view, year, month, dayOfMonth) -> {
                        // The picker's month is zero-based, so 0 becomes 1. The parts are not
                        // zero-padded, which the yyyy-MM-dd parser still reads.
                        String selectDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        tvTime.setText(selectDate);
                        try {
                            // Picking the same day as the stored stamp keeps it (for a new
                            // record that is the current time). Any other day stores local
                            // midnight of that day, in seconds.
                            if (!DateFormatUtils.isSameDay(simpleDateFormat.parse(selectDate).getTime() / 1000, timeStamp)) {
                                timeStamp = simpleDateFormat.parse(selectDate).getTime() / 1000;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The picker opens on today rather than the stored date, and days after today cannot
            // be picked.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        });
        btnSubmit.setOnClickListener(v -> doSubmit());
    }

    private void doDelete() {
        AssetCostDeleteRequest assetCostDeleteRequest = new AssetCostDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    finishWithResult();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Reads assetCostRecord.id, which is set whenever the delete menu, and so this method, is
        // reachable.
        assetCostDeleteRequest.setParams(assetBookId, assetCostRecord.id);
        assetCostDeleteRequest.doRequest(this);
    }

    private void doSubmit() {
        String cost = etCost.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        // An empty amount or no selected source ends the submit silently, with no message. The
        // amount is sent as trimmed text and is not checked as a number here.
        if (TextUtils.isEmpty(cost)) {
            return;
        }
        if (sourceManager.getSelectedSource() == null) {
            return;
        }
        if (assetCostRecord != null) {
            AssetCostUpdateRequest updateRequest = new AssetCostUpdateRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isSuccess()) {
                        finishWithResult();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            // The currency sent is the one shown in the label: the record's anchor, or the one
            // chosen through the picker.
            updateRequest.setParams(sourceManager.getSelectedSource(), assetCostRecord, cost, String.valueOf(timeStamp), remark, tvMoneySymbol.getText().toString(), assetBookId);
            updateRequest.doRequest(this);
        } else {
            recordNewRequest = new AssetRecordNewRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isSuccess()) {
                        finishWithResult();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            // A new record sends the currency chosen in the picker, or the default one if none was
            // picked.
            recordNewRequest.setParams(sourceManager.getSelectedSource(), cost, String.valueOf(timeStamp), remark, legalCurrency.currency, assetBookId);
            recordNewRequest.doRequest(this);
        }
    }

    private void showSelectDialog() {
        // With no local currencies the label's tap does nothing.
        if (legalCurrencyList == null || legalCurrencyList.size() == 0) {
            return;
        }
        String[] items = new String[legalCurrencyList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = legalCurrencyList.get(i).currency;
        }
        DialogUtils.showListDialog(this, ResourceUtils.getResString(R.string.pls_select), items,
                (MaterialDialog.ListCallback) (dialog, itemView, which, text) -> {
                    // The list position picked matches the index in legalCurrencyList, because the
                    // items were built in that order.
                    legalCurrency = legalCurrencyList.get(which);
                    tvMoneySymbol.setText(legalCurrency.currency);
                });
    }

    private void checkViews() {
        tvStateTag.setText(isIn ? R.string.asset_in : R.string.asset_out);
        // Old source views are removed first, so repeated calls do not stack choices. The record's
        // source id is passed when editing, and null for a new record.
        layoutSelect.removeAllViews();
        if (isIn) {
            sourceManager.setUpInViews(assetCostRecord == null ? null : assetCostRecord.sourceId, layoutSelect, AssetConfig.getInList());
        } else {
            sourceManager.setUpOutViews(assetCostRecord == null ? null : assetCostRecord.sourceId, layoutSelect, AssetConfig.getOutList());
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(SettingHelper.isNightMode() ? ResourceUtils.getColor(R.color.text_title_manually_dark) : ResourceUtils.getColor(R.color.text_title_manually));
        toolbar.setMinimumHeight(ResourceUtils.getDimen(R.dimen.action_bar_height_larger));
        // A back icon is shown only when other activities lie below this one in the task.
        if (!isTaskRoot()) {
            toolbar.setNavigationIcon(R.drawable.action_back);
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
            case R.id.action_delete:
                // Delete asks for confirmation first; doDelete runs only on the positive button.
                DialogUtils.showNormalDialog(this, R.string.coin_delete_title, null, R.string.delete, R.string.cancel, new DialogUtils.DialogAction() {
                    @Override
                    public void onPositive() {
                        doDelete();
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
