/*
 * Shows one editable indicator parameter row: a tag label, a text field for the number, and
 * optionally a checkbox with a round color swatch. Rows are inflated from a layout and filled
 * either by the setUpValue overloads that take an explicit tag and value or from a TargetItem.
 * getValue then reads the edited number back, falling back first to the value recorded by
 * setUpValue(TargetItem) and then to "1". Callers can also reach the checkbox and text field
 * directly through the getters.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class TargetItemView extends LinearLayout {
    private TextView tvTag;
    private EditText etValue;
    private CheckBox cbCheck;
    private ImageView imgColor;
    private int color;
    /**
     * Side length in pixels of the swatch bitmap drawn by setUpValue(TargetItem), read from a
     * dimension resource.
     */
    private int bitmapSize;
    /**
     * Fallback returned by getValue when the text field is empty; only setUpValue(TargetItem) sets
     * it.
     */
    public String defaultValue;

    public TargetItemView(Context context) {
        super(context);
        init(null);
    }

    public TargetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Both constructors route here; attrs is null from the code-only constructor, which leaves the
     * checkbox and swatch visible.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_taget_setting, this);
        bitmapSize = ResourceUtils.getDimen(R.dimen.kline_tag_width);

        tvTag = findViewById(R.id.tvTag);
        etValue = findViewById(R.id.etValue);
        imgColor = findViewById(R.id.imgColor);
        cbCheck = findViewById(R.id.cbTag);
        if (attrs == null)
            return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TargetItemView);

        // Styleable attributes are read by index: index 1 as the tag text and index 0 as whether
        // the checkbox and swatch stay visible, defaulting to hidden.
        String tag = typedArray.getString(1);
        boolean isNeedCheck = typedArray.getBoolean(0, false);

        if (!isNeedCheck) {
            cbCheck.setVisibility(GONE);
            imgColor.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(tag))
            tvTag.setText(tag);

        bitmapSize = ResourceUtils.getDimen(R.dimen.kline_tag_width);
        // Recycling hands the TypedArray back to the system, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    public void setUpValue(String tag, int color, String value, boolean checked) {
        // The two-argument overload passes 0, which skips drawing the swatch.
        if (color != 0) {
            // Sizes the swatch from the ImageView's current laid-out size, unlike
            // setUpValue(TargetItem), which uses bitmapSize.
            Bitmap bitmap = BitmapUtils.createImage(imgColor.getWidth(), imgColor.getHeight(), color);
            RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            circleDrawable.getPaint().setAntiAlias(true);
            // A corner radius equal to the full larger side is more than half of it, so the square
            // bitmap is drawn as a circle.
            circleDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()));
            imgColor.setImageDrawable(circleDrawable);
        }
        tvTag.setText(tag);
        cbCheck.setChecked(checked);
        etValue.setText(value);
    }

    public void setUpValue(String tag, String value) {
        setUpValue(tag, 0, value, false);
    }

    /**
     * Hides checkbox and swatch for items that need no check; otherwise restores the checked state
     * and draws the item's color as a circle bitmapSize pixels across.
     */
    public void setUpValue(TargetItem targetItem) {

        if (!targetItem.isNeedChecked) {
            cbCheck.setVisibility(GONE);
            imgColor.setVisibility(GONE);
        } else {
            cbCheck.setChecked(targetItem.isChecked);
            int size = bitmapSize;
            Bitmap bitmap = BitmapUtils.createImage(size, size, targetItem.color);
            RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            circleDrawable.getPaint().setAntiAlias(true);
            circleDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()));
            imgColor.setImageDrawable(circleDrawable);
        }
        tvTag.setText(targetItem.tag);
        // An empty value shows defaultValue instead and records it as the fallback only when it is
        // non-empty, so an earlier fallback survives an item that has neither. A non-empty value
        // becomes the fallback itself, so if the field is cleared later, getValue returns that
        // value.
        if (TextUtils.isEmpty(targetItem.value)) {
            etValue.setText(targetItem.defaultValue);
            if (!TextUtils.isEmpty(targetItem.defaultValue)) {
                this.defaultValue = targetItem.defaultValue;
            }
        } else {
            etValue.setText(targetItem.value);
            this.defaultValue = targetItem.value;
        }
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }

    public EditText getEtValue() {
        return etValue;
    }

    /**
     * Resolution order is the current text, then the recorded fallback, then "1", so the result is
     * never empty.
     */
    public String getValue() {
        if (!TextUtils.isEmpty(etValue.getText().toString()))
            return etValue.getText().toString();

        if (!TextUtils.isEmpty(defaultValue)) {
            return defaultValue;
        }
        return "1";
    }
}
