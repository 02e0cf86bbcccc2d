package com.welvivia.mytoken.model.banner;

/**
 * A banner shown above a market or exchange list: an image and the link it opens.
 */
public class MarketBanner {
    public String img_url;
    public String link;
}
