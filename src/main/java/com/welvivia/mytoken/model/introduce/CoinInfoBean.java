package com.welvivia.mytoken.model.introduce;

/**
 * The four parts of a coin's introduction; CoinInfoRequest fills each part that the answer has.
 */
public class CoinInfoBean {
    public CoinInfoContent content;
    public LineMapBean linemap;
    public TeamBean team;
    public InstitutionsBean institutions;
}
