package com.welvivia.mytoken.model.list;

import android.text.TextUtils;

import com.welvivia.mytoken.base.tools.MoneyUtils;

/**
 * The current reading of an index on its detail page. index_change, or index_explain when
 * index_change is empty, is the highlighted text; hot and increase are the hottest and the
 * fastest-rising sectors.
 */
public class ExtInfo {
    public String index_value;
    public String index_change;
    public String index_explain;
    public String index_change_num;
    public String index_change_num_status;
    public IndexListBean hot;
    public IndexListBean increase;

    /**
     * index_value formatted the way the index list formats the index with this id. A
     * non-numeric id formats like an index without special handling.
     */
    public String getIndexValue(String indexId) {
        IndexListBean indexListBean = new IndexListBean();
        try {
            indexListBean.id = Integer.parseInt(indexId);
        } catch (NumberFormatException e) {
            indexListBean.id = 0;
        }
        indexListBean.index_value = index_value;
        return indexListBean.getIndexValue();
    }

    /**
     * A plain number is formatted, e.g. "12.3456" gives "12.35"; text that already carries a
     * unit or is not a number is returned as it is, and null gives "".
     */
    public String getLightValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (value.contains("$") || value.contains("¥") || value.contains("万")
                || value.contains("亿") || value.contains("%")) {
            return value;
        }
        try {
            Double.parseDouble(value);
            return MoneyUtils.formatUpTo2Decimals(value);
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
