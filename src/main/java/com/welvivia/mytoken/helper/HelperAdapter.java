/*
 * Fills each view_helper row of a list from a HelperList item. It loads the logo, sets title,
 * subtitle, description and promotion text, strikes through the promotion text, and on a tap opens
 * item.link through SchemaUtils. The list given to the constructor is passed to BaseQuickAdapter
 * as its data.
 */
package com.welvivia.mytoken.helper;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.recyclerview.BaseQuickAdapter;
import com.welvivia.mytoken.base.ui.view.recyclerview.BaseViewHolder;
import com.welvivia.mytoken.model.HelperList;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.util.List;

public class HelperAdapter extends BaseQuickAdapter<HelperList, BaseViewHolder> {

    private Context context;
    private List<HelperList> dataList;
    private String type;

    public HelperAdapter(Context context, List<HelperList> dataList, String type) {
        // The same list reference is handed to the base adapter and kept in dataList.
        super(R.layout.view_helper, dataList);
        if (this.dataList != null) {
            this.dataList.clear();
        }
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperList item) {
        ImageView logo = helper.getView(R.id.img_logo);
        // Only a non-empty logo value, as judged by Utils.isEmpty, is loaded into the image.
        if (!Utils.isEmpty(item.logo)) {
            ImageUtils.getInstance().displayImage(logo, item.logo, 2);
        }
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.ac_sub_title, item.subTitle);
        helper.setText(R.id.tv_content, item.desc);
        helper.setText(R.id.tv_proportion, item.promotionsDesc);
        TextView tvDeletePlan = helper.getView(R.id.tv_proportion);
        // OR-ing with the current flags keeps the existing paint settings and adds the line
        // through the promotion text.
        tvDeletePlan.getPaint().setFlags(tvDeletePlan.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        View llWatchOfLogin = helper.getView(R.id.layout_coin_item);
        // Set on every bind so the click uses the item now shown, not one from before the row was
        // reused.
        llWatchOfLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SchemaUtils.processSchemaMsg(context, item.link, item.title);
            }
        });
    }


}
