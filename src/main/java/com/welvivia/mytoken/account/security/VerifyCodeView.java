package com.welvivia.mytoken.account.security;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;

/**
 * Six boxes for a numeric verification code. An invisible EditText over the boxes takes the input
 * and each box shows one digit. The listener hears when the sixth digit is typed and when a full
 * code is edited again.
 */
public class VerifyCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 6;

    private EditText editText;
    private TextView[] textViews;
    private String inputContent = "";
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int boxSize = (int) (44 * density);
        int lineColor = ContextCompat.getColor(context, R.color.line);
        int textColor = ContextCompat.getColor(context, R.color.text_color);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        textViews = new TextView[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable box = new GradientDrawable();
            box.setStroke((int) Math.max(1, density), lineColor);
            box.setCornerRadius(4 * density);
            textView.setBackground(box);
            // Equal weights spread the boxes over the whole width, with a gap between them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            if (i > 0) {
                params.leftMargin = (int) (8 * density);
            }
            boxes.addView(textView, params);
            textViews[i] = textView;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean wasComplete = inputContent.length() == CODE_LENGTH;
                inputContent = s.toString();
                showContent();
                if (inputCompleteListener == null) {
                    return;
                }
                if (inputContent.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else if (wasComplete) {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    private void showContent() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            textViews[i].setText(i < inputContent.length() ? String.valueOf(inputContent.charAt(i)) : "");
        }
    }

    /**
     * The digits typed so far; never null, and at most six long.
     */
    public String getEditContent() {
        return inputContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /**
         * All six digits are typed.
         */
        void inputComplete();

        /**
         * A complete code was edited, so it is no longer complete.
         */
        void invalidContent();
    }
}
