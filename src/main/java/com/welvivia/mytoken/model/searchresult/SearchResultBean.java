package com.welvivia.mytoken.model.searchresult;

import java.util.ArrayList;

/**
 * A search's results, one group per category.
 */
public class SearchResultBean {
    public ArrayList<ResultListBean> result_list;
}
