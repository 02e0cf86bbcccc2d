/*
 * Wraps a list of GoogleBindBean entries in one field named data, with no behaviour.
 */
package com.welvivia.mytoken.model;

import com.welvivia.mytoken.model.wallet.GoogleBindBean;

import java.util.ArrayList;

public class GoogleBind {
    public ArrayList<GoogleBindBean> data;
}
