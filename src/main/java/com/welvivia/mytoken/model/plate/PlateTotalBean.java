package com.welvivia.mytoken.model.plate;

/**
 * The overview of a sector: whether the user follows it, today's figures and which optional
 * tabs it has.
 */
public class PlateTotalBean {
    public FollowInfo follow_info;
    public StatisticsInfo statistics_info;
    public Item app;
    public Item desc;
    public Item main_point;
    public Item linemap;
    public Item depth;
    public Item course;

    /**
     * is_follow is 1 when the user follows the sector.
     */
    public static class FollowInfo {
        public int is_follow;

        public boolean getIsFollow() {
            return is_follow == 1;
        }
    }

    /**
     * One optional tab: item_show 1 shows it, point "1" marks news the user has not seen.
     */
    public static class Item {
        public int item_show;
        public String point;

        public boolean getItemShow() {
            return item_show == 1;
        }
    }
}
