package com.welvivia.mytoken.model.list.market;

import java.util.ArrayList;

/**
 * Transfers into and out of exchanges, with the coin's price over the same time.
 */
public class TransferIndexBean {
    public ArrayList<ChainTransferBean> caption_flow;
    public ArrayList<ChainTransferBean> caption_out;
    public ArrayList<ChainTransferBean> btc_price;
}
