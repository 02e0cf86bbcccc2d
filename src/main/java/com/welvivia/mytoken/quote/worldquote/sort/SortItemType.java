package com.welvivia.mytoken.quote.worldquote.sort;

/**
 * How a SortItem header behaves. SortItem parcels the ordinal, so new constants go at the end.
 */
public enum SortItemType {
    //点击切换升序/降序
    SORT,
    //从items中选择一项，如TOP 100
    SELECT,
    //只显示标题，不可点击
    ONLY_DISPLAY,
    //两个条目共用一个视图，点击在二者间切换
    SWITCH,
    //点击只清除排序
    CLEAR
}
