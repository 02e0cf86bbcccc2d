/*
 * Wraps the lock_list array of LockBean coins under one JSON key.
 */
package com.welvivia.mytoken.model;

import java.util.ArrayList;

public class LockListBean {
    public ArrayList<LockBean> lock_list;
}
