package com.welvivia.mytoken.model.searchresult;

import java.util.ArrayList;

/**
 * A project search's results, one id list per category.
 */
public class SearchProjectResultBean {
    public ArrayList<ResultProjectListBean> result_list;
}
