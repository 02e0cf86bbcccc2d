package com.welvivia.mytoken.model;

/**
 * One point of the lending trend; values stay text.
 */
public class KlineLoanBean {
    public String time;
    public String depositfrom;
    public String loanfrom;
    public String lockedfrom;
}
