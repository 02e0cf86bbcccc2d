package com.welvivia.mytoken.model;

/**
 * An NFT project with its volumes and sales; rate is the change in percent.
 */
public class NftProjectBean {
    public String currency_id;
    public String name;
    public String logo;
    public String type;
    public String volumealltime;
    public String alltimesales;
    public String sevendayvolume;
    public String sevendaysales;
    public String rate;
}
