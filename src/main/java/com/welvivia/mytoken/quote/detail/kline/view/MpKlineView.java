/*
 * Extends the library's CombinedChart with horizontal margins read from dimens at init and a
 * KlineViewDatas buffer that setData(List, boolean) either rebuilds or appends to. After the
 * library finishes drawing, onDraw computes one shared horizontal layout: the target, amount and
 * kline areas all start at leftSpace and span the width minus both margins.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;

import java.util.List;

public class MpKlineView extends CombinedChart {
    private KlineViewDatas klineViewDatas;       // K线数据
    private int volTargetType;                     //  附加图的类型
    private int mainTargetType;                    //  主图的类型
    private int subTargetType;                     // 副图的类型

    private int targetHeight;
    private int klineHeight;
    private int amountHeight;
    private int targetStartX;
    private int targetEndX;
    private int targetWidth;
    private int targetStartY;
    private int targettEndY;
    private int amountStartY;
    private int amountEndY;
    private int amountStartX;
    private int amountEndX;
    private int amountWidth;
    private int klineStartX;
    private int klineEndX;
    private int klineWidth;
    private int leftSpace;               // 坐标轴到左侧边的线距
    private int rightSpace;               // 右侧距离

    public MpKlineView(Context context) {
        super(context);
    }

    public MpKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MpKlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        rightSpace = ResourceUtils.getDimen(R.dimen.kline_right_space);
        leftSpace = ResourceUtils.getDimen(R.dimen.line_divider);
    }

    /**
     * Null input is ignored; append false starts a fresh buffer, while append true with no earlier
     * buffer adds nothing.
     */
    public void setData(List<KlineData> data, boolean append) {
        if (data == null) {
            return;
        }

        if(!append) {
            klineViewDatas = new KlineViewDatas();
        }
        if(klineViewDatas == null) {
            return;
        }
        klineViewDatas.addData(data);

        CombinedData combinedData = new CombinedData();
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0 || width == 0) {
            return;
        }
        // Example: width 1000, rightSpace 40 and leftSpace 2 give a content width of 958, ending
        // at x 960.
        int rightStart = width - rightSpace;

        int leftStart = leftSpace;
        int contentWidth = rightStart - leftSpace;
        if (!TargetManager.closeSubTarget(subTargetType)) {
            TargetManager.closeVolTarget(volTargetType);
        }
        if (TargetManager.closeVolTarget(volTargetType)) {
            TargetManager.closeSubTarget(subTargetType);
        }
        targetStartX = leftStart;
        amountStartX = leftStart;
        klineStartX = leftStart;

        targetWidth = contentWidth;
        amountWidth = contentWidth;
        klineWidth = contentWidth;

        targetEndX = targetStartX + contentWidth;
        amountEndX = targetStartX + contentWidth;
        klineEndX = klineStartX + contentWidth;
    }
}
