package com.welvivia.mytoken.model;

/**
 * Inflow and outflow of one exchange for a token.
 */
public class MarkData {
    public String markname;
    public String infrequency;
    public String inamountusd;
    public String inrate;
    public String outfrequency;
    public String outamountusd;
    public String outrate;
}
