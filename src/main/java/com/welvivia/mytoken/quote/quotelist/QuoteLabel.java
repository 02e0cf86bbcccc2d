/*
 * Tab label view that inflates view_quote_title_label into itself and shows a fixed name. When
 * selected it shows its underline with blue bold text; otherwise it hides the line and uses grey
 * normal text.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class QuoteLabel extends LinearLayout {
    private int colorNormal;//文字没有被选中时候的颜色
    private int colorSelected;//文字选中时候的颜色

    TextView tvTitle;
    View line;
    private String name;

    public QuoteLabel(Context context, String name) {
        super(context);
        this.name = name;
        colorNormal = ResourceUtils.getColor(R.color.text_grey);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        init();
    }

    private void init() {
        // Binding must follow the inflate so tvTitle and line exist; the inflated root is then
        // stretched to fill this view.
        inflate(getContext(), R.layout.view_quote_title_label, this);
        ButterKnife.bind(this);
        getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTitle.setText(name);
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            line.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(colorSelected);
            tvTitle.setTypeface(null, Typeface.BOLD);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the label's height does not
            // change with selection.
            line.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(colorNormal);
            tvTitle.setTypeface(null, Typeface.NORMAL);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
