package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class IPWhiteListBean extends ArrayList<IPWhiteListBean.Data> {
    public static class Data {
        /**
         * The addresses to allow for the API key, as one text.
         */
        public String ips;
    }
}
