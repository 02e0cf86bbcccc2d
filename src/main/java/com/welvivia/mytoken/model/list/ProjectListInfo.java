/*
 * Describes one project info row; the is… checks compare content_type, type or key with fixed
 * strings, and each gives false when its field is null.
 */
package com.welvivia.mytoken.model.list;

public class ProjectListInfo {
    public String caption;
    public String key;
    public String content;
    public String content_type;
    public String type;

    public boolean isText() {
        return "text".equals(content_type);
    }

    public boolean isHtml() {
        return "html".equals(content_type);
    }

    public boolean isRightLeft() {
        return "two_column".equals(type);
    }

    public boolean isFullText() {
        return "full_text".equals(type);
    }

    public boolean isLinkIcon() {
        return "item_col".equals(content_type);
    }

    public boolean isItemRow() {
        return "item_row".equals(content_type);
    }

    /**
     * Unlike the other checks, this one ignores case, so "RANK_ITEM" also matches.
     */
    public boolean isRank() {
        return "rank_item".equalsIgnoreCase(key);
    }

}
