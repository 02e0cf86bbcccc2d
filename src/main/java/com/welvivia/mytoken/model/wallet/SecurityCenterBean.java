/*
 * Plain holder of thirteen public fields with no behaviour; the two ids are numeric, while the two
 * time fields are kept as strings.
 */
package com.welvivia.mytoken.model.wallet;

public class SecurityCenterBean {

    public int id;
    public long userId;
    public String pwd;
    public String mobile;
    public String premobile;
    public String google;
    public String bixId;
    public String kycName;
    public String kycCode;
    public String kycCountry;
    public int kycType;
    public String updateTime;
    public String createTime;
}
