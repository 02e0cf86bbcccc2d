/*
 * Displays text that, when it needs more lines than the fold line count, is cut to fit those lines
 * and ends with an ellipsis and a clickable unfold tail. Tapping the tail either expands the text
 * or calls a registered IMoreSpan; expanded text gets a fold tail if folding again is allowed.
 * setText keeps the caller's text in mFullText. onDraw runs resetText once per change to build the
 * span and push it back through updateText, whose mIsInner flag stops that internal setText from
 * replacing mFullText. While collapsed, onMeasure limits the height to the fold lines.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class FoldTextView extends AppCompatTextView {
    /**
     * 打印log
     */
    private final String TAG = "FoldTextView";
    /**
     * 默认省略符
     */
    private static final String DEFAULT_ELLIPSIZE = "...";
    /**
     * 默认的尾部文字，展开
     */
    private String DEFAULT_UNFOLD_TEXT = ResourceUtils.getResString(R.string.more);
    /**
     * 默认的尾部文字，收起
     */
    private static final String DEFAULT_FOLD_TEXT = "[收起]";
    /**
     * 默认的折叠行数，2行
     */
    private static final int DEFAULT_FOLD_LINE = 2;
    /**
     * 默认尾部文字颜色
     */
    private static final int DEFAULT_TAIL_TEXT_COLOR = Color.GRAY;
    /**
     * 默认是可以再次折叠的
     */
    private static final boolean DEFAULT_CAN_FOLD_AGAIN = true;
    /**
     * 全部文字
     */
    private CharSequence mFullText;
    /**
     * 尾部的文字：收起
     */
    private String mFoldText;
    /**
     * 折叠行数
     */
    private int mFoldLine;
    /**
     * 是否可以再次折叠
     */
    private boolean mCanFoldAgain = false;
    /**
     * 是否正在折叠状态
     */
    private boolean mIsFold = false;
    /**
     * 是否已经画过
     */
    private boolean mHasDrawn = false;
    /**
     * 用于text改变
     */
    private boolean mIsInner = false;
    /**
     * 用于自定义的lineSpacing
     */
    private float mLineSpacingMultiplier = 1.0f;

    /**
     * Stored together with mLineSpacingMultiplier so the StaticLayouts built here wrap and space
     * lines the same way the view does.
     */
    private float mLineSpacingExtra = 0.0f;
    private int mCountBinary = 0;
    /**
     * Counts tailorText calls for its log line.
     */
    private int mCountBackUp = 0;
    /**
     * 打印"onDraw()"的次数
     */
    private int mCountOnDraw = 0;

    /**
     * 尾部的文字：展开
     */
    private String mUnFoldText;
    /**
     * 尾部文字颜色
     */
    private int mTailColor;

    /**
     * 是否使用自定义的"更多"点击回调
     */
    private boolean isMoreClickSpan;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView);
        mFoldText = typedArray.getString(R.styleable.FoldTextView_foldText);
        // A missing attribute falls back to the default; the unfold text below does the same.
        mFoldText = mFoldText == null ? DEFAULT_FOLD_TEXT : mFoldText;
        mUnFoldText = typedArray.getString(R.styleable.FoldTextView_unFoldText);
        mUnFoldText = mUnFoldText == null ? DEFAULT_UNFOLD_TEXT : mUnFoldText;
        mFoldLine = typedArray.getInt(R.styleable.FoldTextView_foldLine, DEFAULT_FOLD_LINE);
        // A fold line count below 1 would make getLineEnd(foldLine - 1) ask for line -1, so the
        // constructor throws instead.
        if (mFoldLine < 1) {
            throw new RuntimeException("foldLine must not less than 1");
        }
        mTailColor = typedArray.getColor(R.styleable.FoldTextView_tailColor, DEFAULT_TAIL_TEXT_COLOR);
        mCanFoldAgain = typedArray.getBoolean(R.styleable.FoldTextView_canFoldAgain, DEFAULT_CAN_FOLD_AGAIN);
        isMoreClickSpan = typedArray.getBoolean(R.styleable.FoldTextView_moreClickSpan, false);
        typedArray.recycle();
    }

    /**
     * 覆写setText()来保存原始的文本
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // External calls replace mFullText and clear mHasDrawn, so the next draw folds the new
        // text. The internal call from updateText leaves both alone, so the span with the tail
        // appended never becomes the full text. The isEmpty check lets the first text be saved
        // even while mIsInner is set.
        if (TextUtils.isEmpty(mFullText) || !mIsInner) {
            mHasDrawn = false;
            mFullText = text;
        }
        super.setText(text, type);
    }

    /**
     * 覆写setLineSpacing()来保存自定义的lineSpacingMultiplier和lineSpacingExtra
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        this.mLineSpacingExtra = add;
        this.mLineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is trimmed only in the collapsed state; when expanded, the full measured height
        // stays.
        if (!mIsFold) {
            //got the text info
            Layout layout = getLayout();
            int foldLine = getFoldLine();
            if (foldLine < layout.getLineCount()) {
                // With foldLine 2, getLineEnd(1) is the offset just past the second line. Laying
                // out the text up to there gives the height of exactly two lines, and the vertical
                // padding is added to that.
                int strWhichHasExactlyFoldLineEnd = layout.getLineEnd(foldLine - 1);
                if (strWhichHasExactlyFoldLineEnd > 0) {
                    CharSequence strWhichHasExactlyFoldLine = getText().subSequence(0, strWhichHasExactlyFoldLineEnd);
                    Log.d(TAG, "strWhichHasExactlyFoldLine-->" + strWhichHasExactlyFoldLine);
                    Layout foldedLayout = new StaticLayout(strWhichHasExactlyFoldLine, getPaint(), layout.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                            mLineSpacingMultiplier, mLineSpacingExtra, true);
                    setMeasuredDimension(getMeasuredWidth(), foldedLayout.getHeight() + getPaddingTop() + getPaddingBottom());
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw() " + mCountOnDraw++ + ", getMeasuredHeight() " + getMeasuredHeight());
        // resetText runs only on the first draw after new text or a fold toggle. mHasDrawn is set
        // after super.onDraw, and the internal setText that resetText makes does not clear it, so
        // the fold is not rebuilt on every frame.
        if (!mHasDrawn) {
            // 只需要执行一次
            resetText();
        }
        super.onDraw(canvas);
        mHasDrawn = true;
        // Clearing mIsInner here makes the next caller's setText count as external again.
        mIsInner = false;
    }

    public String getFoldText() {
        return mFoldText;
    }

    public void setFoldText(String foldText) {
        mFoldText = foldText;
        invalidate();
    }

    public String getUnFoldText() {
        return mUnFoldText;
    }

    public void setUnFoldText(String unFoldText) {
        mUnFoldText = unFoldText;
        invalidate();
    }

    public int getFoldLine() {
        return mFoldLine;
    }

    public void setFoldLine(int foldLine) {
        mFoldLine = foldLine;
        invalidate();
    }

    public int getTailColor() {
        return mTailColor;
    }

    public void setTailColor(int tailColor) {
        mTailColor = tailColor;
        invalidate();
    }

    public boolean isCanFoldAgain() {
        return mCanFoldAgain;
    }

    public CharSequence getFullText() {
        return mFullText;
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        mCanFoldAgain = canFoldAgain;
        invalidate();
    }

    private Layout makeTextLayout(CharSequence text) {
        // The layout width is the view width minus horizontal padding, which is the room the
        // TextView has for text.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier, mLineSpacingExtra, true);
    }

    /**
     * Callback for taps on the tail when the moreClickSpan attribute is true; it is registered
     * through setMoreSpan.
     */
    interface IMoreSpan {
        void callBackSpan();
    }
    /**
     * 重置文本，这是折叠算法的关键所在
     */
    private void resetText() {
        Layout layout = makeTextLayout(mFullText);
        // 文本行数没有超过，直接setText
        if (layout.getLineCount() <= getFoldLine()) {
            setText(mFullText);
            return;
        }
        // 创建新的span
        SpannableString span = new SpannableString(mFullText);
        // mIsFold is true while the full text is shown. The full text gets the fold tail only if
        // folding again is allowed; otherwise it stays plain and can no longer collapse. When
        // mIsFold is false, the text is cut and given the unfold tail.
        if (mIsFold) {
            if (mCanFoldAgain) span = createUnFoldSpan(mFullText);
        } else {
            span = createFoldSpan(mFullText);
        }
        updateText(span);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 回调text改变之后的方法
     */
    private void updateText(CharSequence text) {
        mIsInner = true;
        setText(text);
    }

    /**
     * 返回一个折叠之后的Span
     */
    private SpannableString createUnFoldSpan(CharSequence fullText) {
        SpannableStringBuilder span = new SpannableStringBuilder(fullText);
        span.append(mFoldText);
        // For a 100-character text and a 4-character fold text, the span covers 100 to 104, which
        // is only the appended tail.
        int start = span.length() - mFoldText.length();
        int end = span.length();
        SpannableString spanString = new SpannableString(span);
        spanString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 返回一个展开之后的Span
     */
    private SpannableString createFoldSpan(CharSequence fullText) {
        long startTime = System.currentTimeMillis();
        CharSequence text = tailorText(fullText);
        Log.d(TAG, (System.currentTimeMillis() - startTime) + "ms");
        // tailorText's result ends with mUnFoldText, so the span covers just that tail and leaves
        // the ellipsis unclickable.
        int start = text.length() - mUnFoldText.length();
        int end = text.length();
        SpannableString spanString = new SpannableString(text);
        if (isMoreClickSpan) {
            spanString.setSpan(customMoreClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * Returns 0 when the first index characters plus the ellipsis and unfold text fill exactly the
     * fold lines and one more character would start a new line. Returns 1 when they need too many
     * lines and -1 when they need too few.
     */
    private int finPos(String text, int index) {
        String currentText = text.substring(0, index) + "..." + mUnFoldText;
        Layout layout = makeTextLayout(currentText);
        String extraText = currentText + "A";
        Layout extraLayout = makeTextLayout(extraText);
        int targetLine = getFoldLine();
        int lineCount = layout.getLineCount();
        int extraLineCount = extraLayout.getLineCount();
        // 刚好折叠完，还不能再多一个
        if (lineCount == targetLine && extraLineCount == (targetLine + 1)) {
            return 0;
        } else if (lineCount > targetLine) {
            // 太多，二分
            return 1;
        } else {
            // 太少，二分
            return -1;
        }
    }


    /**
     * 处理了负数的情况
     */
    private CharSequence tailorText(CharSequence fullText) {
        Log.d(TAG, "使用备用方法: tailorTextBackUp() " + mCountBackUp++);
        SpannableStringBuilder span = new SpannableStringBuilder(fullText);

        span.append(DEFAULT_ELLIPSIZE);
        span.append(mUnFoldText);
        Layout layout = makeTextLayout(span);
        if (layout.getLineCount() > getFoldLine()) {
            int offset = layout.getLineEnd(getFoldLine() - 1);
            Log.d(TAG, span.charAt(offset) + "");

            if (fullText.length() < offset) {
                offset = fullText.length();
            }

            // When at most one character would remain, only the ellipsis and tail are returned.
            if (offset <= 1) {
                // 不够减
                return DEFAULT_ELLIPSIZE + mUnFoldText;
            }

            String s = DEFAULT_ELLIPSIZE + mUnFoldText;
            System.out.println(s.length());
            return tailorText(fullText.subSequence(0, offset - 1));
        }

        // The first candidate that fits is returned with the ellipsis and tail attached.
        return span;
    }

    public void setMoreSpan(IMoreSpan moreListener) {
        // Only customMoreClickSpan uses this listener.
        iMoreSpan = moreListener;
    }

    private IMoreSpan iMoreSpan;

    private ClickableSpan clickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Toggling mIsFold and clearing mHasDrawn makes the next onDraw rebuild the text
            // through resetText.
            mIsFold = !mIsFold;
            mHasDrawn = false;
            invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set, so the tail is drawn without the link color and underline
            // that ClickableSpan applies by default.
            ds.setColor(mTailColor);
        }
    };

    private ClickableSpan customMoreClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // With no listener registered, the tap does nothing.
            if (null != iMoreSpan) {
                iMoreSpan.callBackSpan();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mTailColor);
        }
    };
}
