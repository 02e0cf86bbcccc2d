/*
 * Plain holder of reward status values with no logic; having no annotations, any Gson mapping uses
 * the field names as keys.
 */
package com.welvivia.mytoken.model;

public class RedEnvelopeBean {
    public int enabled;
    public String amount;
    public String link;
    public int date;
    public String yesterday_predict_reward;
    public String yesterday_predict_points;
    public String next_sign_time;
    public int times;
    public boolean user_status;
}
