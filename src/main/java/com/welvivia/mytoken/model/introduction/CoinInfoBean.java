package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * One key/value row of a coin's overview. intro explains the key; a rank item lists its rankings
 * in content_array instead of content.
 */
public class CoinInfoBean {
    public String key;
    public String caption;
    public String content;
    public String intro;
    public ArrayList<ContentArrayBean> content_array;

    public boolean isRankItem() {
        return "rank_item".equalsIgnoreCase(key);
    }
}
