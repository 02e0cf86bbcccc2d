package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * Ads of the requested places. Callers read the ads of the first place only.
 */
public class AdListBean {
    public ArrayList<AdPlace> adv_places;

    public static class AdPlace {
        public ArrayList<AdBean> list;
    }

    public static class AdBean {
        public String id;
        public String title;
        public String img_url;
        public String link;
    }
}
