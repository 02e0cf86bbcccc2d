package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; the first element holds one page of messages.
 */
public class CopyTradeMsgListBean extends ArrayList<CopyTradeMsgListBean.Data> {
    public static class Data {
        public ArrayList<CopyTradeMsgBean> items;
    }

    public static class CopyTradeMsgBean {
        /**
         * The server's key is spelled "titile".
         */
        public String titile;
        public String content;
        public long created;
    }
}
