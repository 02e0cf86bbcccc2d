/*
 * Holds yesterday's income as text, exactly as the answer supplied it.
 */
package com.welvivia.mytoken.model;

public class YesInCome {
    public String yesterday_income;
}
