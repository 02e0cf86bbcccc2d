package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * A titled table of allocation rows.
 */
public class NewCoinAllocation {
    public String title;
    public ArrayList<CoinAllocationList> list;
}
