package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A wallet that supports the coin: its platforms (logos) and chains (symbols).
 */
public class CoinWalletBean {
    public String name;
    public String logo;
    public String website;
    public String is_center_display;
    public String salety_level_display;
    public ArrayList<PlatformBean> platforms;
    public ArrayList<BlockChainBean> blockchains;
}
