/*
 * Lets the user pick one of three reminder options and returns the choice to the launching
 * activity. The options are shown as rows ll1 to ll3, each with a checkmark image. onCreate binds
 * the views, marks the row for currentType and installs the click handlers, then asks the server
 * for the stored configuration and moves the checkmark to it. Picking a row other than currentType
 * puts the option number in the CURRENT_TYPE extra, sets result code 39321 and finishes.
 */
package com.welvivia.mytoken.quote.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.RemindModelBean;
import com.welvivia.mytoken.quote.detail.remind.QueryRemindConfigRequest;

public class RemindNumberActivity extends BaseToolbarActivity {
    TextView tvLabel1;
    ImageView imgCheck1;
    TextView tvLabel2;
    ImageView imgCheck2;
    TextView tvLabel3;
    ImageView imgCheck3;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    public static final String REMIND_TIMES = "remind_times";
    public static final String CURRENT_TYPE = "current_type";
    /**
     * Selected option, 1 to 3 in the click handlers. It starts at 1 and is overwritten by the
     * server's reminderType when the query succeeds.
     */
    private int currentType;


    public RemindNumberActivity() {
        currentType = 1;
    }

    /**
     * currentCode is only the request code for startActivityForResult. The intent carries no
     * extras, so the screen starts from the constructor's default option.
     */
    public static void toRemindNumber(Activity activity, int currentCode) {
        Intent intent = new Intent(activity, RemindNumberActivity.class);
        activity.startActivityForResult(intent, currentCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remind_number);
        // Binding has to follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.remind_numbers));
        // Values outside 1 to 3 fall to default and leave the checkmarks as the layout defines
        // them.
        switch (currentType) {
            case 1:
                imgCheck1.setVisibility(View.VISIBLE);
                imgCheck2.setVisibility(View.GONE);
                imgCheck3.setVisibility(View.GONE);
                break;
            case 2:
                imgCheck1.setVisibility(View.GONE);
                imgCheck2.setVisibility(View.VISIBLE);
                imgCheck3.setVisibility(View.GONE);
                break;
            case 3:
                imgCheck1.setVisibility(View.GONE);
                imgCheck2.setVisibility(View.GONE);
                imgCheck3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Tapping the row that is already selected does nothing. Any other row updates the
        // checkmarks, returns its number and closes the screen. For example, with currentType 2,
        // tapping ll1 sends CURRENT_TYPE 1.
        ll1.setOnClickListener(view -> {
            if (currentType != 1) {
                imgCheck1.setVisibility(View.VISIBLE);
                imgCheck2.setVisibility(View.GONE);
                imgCheck3.setVisibility(View.GONE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(CURRENT_TYPE, 1);
                setResult(39321, returnIntent);

                finish();
            }
        });
        ll2.setOnClickListener(view -> {
            if (currentType != 2) {
                imgCheck1.setVisibility(View.GONE);
                imgCheck2.setVisibility(View.VISIBLE);
                imgCheck3.setVisibility(View.GONE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(CURRENT_TYPE, 2);
                setResult(39321, returnIntent);
                finish();

            }
        });
        ll3.setOnClickListener(view -> {
            if (currentType != 3) {
                imgCheck1.setVisibility(View.GONE);
                imgCheck2.setVisibility(View.GONE);
                imgCheck3.setVisibility(View.VISIBLE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(CURRENT_TYPE, 3);
                setResult(39321, returnIntent);
                finish();

            }
        });
        // On success the server value replaces currentType, so later taps are compared against it.
        // The values 1 and 2 select their own rows and every other value checks the third row. A
        // value of 5, for instance, checks row 3, yet a tap on ll3 still returns 3 because 5
        // differs from 3. An error or an unsuccessful result leaves the default selection.
        QueryRemindConfigRequest request = new QueryRemindConfigRequest(new DataCallback<Result<RemindModelBean>>() {
            @Override
            public void onSuccess(Result<RemindModelBean> result) {
                if (result.isSuccess()) {
                    currentType = result.data.reminderType;
                    if (result.data.reminderType == 1) {
                        imgCheck1.setVisibility(View.VISIBLE);
                        imgCheck2.setVisibility(View.GONE);
                        imgCheck3.setVisibility(View.GONE);
                    } else if (result.data.reminderType == 2) {
                        imgCheck1.setVisibility(View.GONE);
                        imgCheck2.setVisibility(View.VISIBLE);
                        imgCheck3.setVisibility(View.GONE);
                    } else {
                        imgCheck1.setVisibility(View.GONE);
                        imgCheck2.setVisibility(View.GONE);
                        imgCheck3.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    @Override
    public void destroy() {

    }


}
