package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * The list itself is the payload; callers read the first element.
 */
public class CopyTradeRoleInfoBean extends ArrayList<CopyTradeRoleInfoBean.Data> {
    /**
     * "1" marks a lead trader or a follower.
     */
    public static class Data {
        public String is_master;
        public String is_follower;
    }
}
