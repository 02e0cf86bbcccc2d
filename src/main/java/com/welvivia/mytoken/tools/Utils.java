package com.welvivia.mytoken.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small shared helpers: text checks, sizes, rise/fall colours, date labels and list captures.
 */
public class Utils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Null, "" and text made only of blanks all count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rise/fall colour in the text_red2/text_green2 shades. A value of 0 or more rises. With
     * zeroGray, an exact 0 gets the neutral gray instead.
     */
    public static int getRiseFallTextColor(double value, boolean zeroGray) {
        return getRiseFallColor(value, zeroGray, R.color.text_red2, R.color.text_green2);
    }

    /**
     * Same rule as getRiseFallTextColor, in the plain red/green shades.
     */
    public static int getRiseFallColor(double value, boolean zeroGray) {
        return getRiseFallColor(value, zeroGray, R.color.red, R.color.green);
    }

    /**
     * User.isRedUp decides whether red or green means rising.
     */
    private static int getRiseFallColor(double value, boolean zeroGray, int redId, int greenId) {
        if (zeroGray && value == 0) {
            return ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_gray1_dark : R.color.text_gray1_light);
        }
        boolean redUp = User.isRedUp();
        if (value >= 0) {
            return ResourceUtils.getColor(redUp ? redId : greenId);
        }
        return ResourceUtils.getColor(redUp ? greenId : redId);
    }

    /**
     * The period that ends now and began the given number of days ago, e.g. "05-01 10:00 ~ 05-08
     * 10:00" for 7.
     */
    public static String getPeriod(int days) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        long now = System.currentTimeMillis();
        return format.format(new Date(now - days * DAY)) + " ~ " + format.format(new Date(now));
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String l2S(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Milliseconds to the day alone, "yyyy-MM-dd".
     */
    public static String l2SDay(Long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Milliseconds to "MM-dd HH:mm".
     */
    public static String l2SMonthDayTime(Long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Draws the adapter rows from start (inclusive) to end (exclusive) one under the other, at the
     * list's width, on a white background. Rows are bound into fresh holders, so rows scrolled out
     * of sight are drawn too. Returns null when the range holds no row.
     */
    @SuppressWarnings("unchecked")
    public static Bitmap shotRecyclerView(RecyclerView view, int start, int end) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            return null;
        }
        int from = Math.max(0, start);
        int to = Math.min(end, adapter.getItemCount());
        int width = view.getWidth();
        List<View> rows = new ArrayList<>();
        int height = 0;
        for (int i = from; i < to; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            height += row.getMeasuredHeight();
            rows.add(row);
        }
        if (rows.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (View row : rows) {
            canvas.save();
            canvas.translate(0, top);
            row.draw(canvas);
            canvas.restore();
            top += row.getMeasuredHeight();
        }
        return bitmap;
    }
}
