/*
 * Lays out HelperList entries three to a row inside a vertical container. Row LinearLayouts and
 * item views already present are reused, and views are added or removed only as the item count
 * requires. Each item is a square whose side comes from the screen width minus the container's
 * padding and two gaps. A tap reports the title through Umeng.helperClick and then opens the
 * item's link through SchemaUtils.
 */
package com.welvivia.mytoken.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HelperList;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class HelperTool {
    private static final int COLUMN_COUNT = 3;

    public static void createViews(final LinearLayout container, ArrayList<HelperList> dataList) {
        if (container == null) {
            return;
        }
        // A null or empty list clears the container entirely.
        if (dataList == null || dataList.size() == 0) {
            container.removeAllViews();
            return;
        }
        final Context context = container.getContext();

        final int count = dataList.size();
        int childCount = container.getChildCount();
        // Rounds up: 7 items give 7/3 = 2 with remainder 1, so 3 rows. Rows beyond that count are
        // removed.
        int rowCount = count / COLUMN_COUNT;
        if (count % COLUMN_COUNT > 0) {
            rowCount++;
        }
        if (childCount > rowCount) {
            container.removeViews(rowCount, childCount - rowCount);
        }
        int itemSpace = ResourceUtils.getDimen(R.dimen.helper_item_space);
        // Example: a 1080 px screen with 30 px padding on each side and a 20 px gap gives (1080 -
        // 60 - 40) / 3 = 326 px.
        int itemWidth = (PhoneUtils.getPhoneWidth(context) - container.getPaddingLeft() - container.getPaddingRight() - 2 * itemSpace) / COLUMN_COUNT;
        LinearLayout row = null;
        int countIndex = 0;
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < count; index++) {
            final HelperList helperList = dataList.get(index);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // The first column starts a row. An existing row at countIndex is reused and trimmed
            // to the items it will hold: for 7 items the third row gets min(3, 7 - 6) = 1 view.
            // Otherwise a new horizontal row is added.
            if (index % COLUMN_COUNT == 0) {
                if (countIndex < childCount) {
                    row = (LinearLayout) container.getChildAt(countIndex);
                    int rowChildCount = row.getChildCount();
                    int restCount = Math.min(COLUMN_COUNT, count - countIndex * COLUMN_COUNT);
                    if (restCount < rowChildCount) {
                        row.removeViews(restCount, rowChildCount - restCount);
                    }
                } else {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    container.addView(row, rowParams);
                }
                countIndex++;
                // The first column gets no left margin and the others get itemSpace, giving the
                // two gaps per row that the width formula subtracts.
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(itemSpace, 0, 0, 0);
            }

            View view;
            // countIndex has already moved past the current row, so countIndex - 1 is that row.
            // Example: index 4 is row 1, position 4 - 3 = 1.
            int rowChildCount = index - (countIndex - 1) * COLUMN_COUNT;
            // A reused view keeps its existing layout params; only newly inflated views receive
            // layoutParams.
            if (rowChildCount < row.getChildCount()) {
                view = row.getChildAt(rowChildCount);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_view_coin_short_helper, null);
                row.addView(view, layoutParams);
            }
            ImageView imgView = view.findViewById(R.id.imgLogo);
            TextView nameText = view.findViewById(R.id.tvName);

            ImageUtils.getInstance().displayImage(imgView, helperList.logo, 2);
            nameText.setText(helperList.title);
            // Rebound on each pass so a reused view opens the entry now at its position.
            view.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    Umeng.helperClick(helperList.title);
                    SchemaUtils.processSchemaMsg(context, helperList.link, helperList.title);
                }
            });
        }
    }
}
