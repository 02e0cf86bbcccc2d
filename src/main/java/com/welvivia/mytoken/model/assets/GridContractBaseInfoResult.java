package com.welvivia.mytoken.model.assets;

import java.util.ArrayList;

/**
 * Base values of the contract grids, one entry per pair.
 */
public class GridContractBaseInfoResult {
    public ArrayList<GridContractBaseInfoBean> result;

    public static class GridContractBaseInfoBean {
        public String pair;
        /**
         * A decimal number as text; callers parse it with Double.parseDouble.
         */
        public String value;
    }
}
