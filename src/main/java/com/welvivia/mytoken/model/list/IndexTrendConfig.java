/*
 * Describes one index trend chart: title, type, anchor labels and options, plus an index id tested
 * against fixed string codes.
 */
package com.welvivia.mytoken.model.list;

import java.util.ArrayList;

public class IndexTrendConfig {

    /**
     * Compared as a string, so a null id makes every is…Index check false.
     */
    public String marekt_index_id;

    public String title;
    public String type;
    public ArrayList<String> anchor;
    public ArrayList<IndexTrendOption> trend_option;

    public boolean isPanicIndex() {
        return "50".equals(marekt_index_id);
    }

    public boolean isAhrIndex() {
        return "51".equals(marekt_index_id);
    }

    public boolean isZhuoerIndex() {
        return "52".equals(marekt_index_id);
    }

}
