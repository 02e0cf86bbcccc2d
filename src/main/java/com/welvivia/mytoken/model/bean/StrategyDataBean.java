package com.welvivia.mytoken.model.bean;

/**
 * One strategy card: a title, its description and the drawable shown beside them.
 */
public class StrategyDataBean {

    private String title;
    private String content;
    private int imgPath;

    public StrategyDataBean(String title, String content, int imgPath) {
        this.title = title;
        this.content = content;
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * A drawable resource id.
     */
    public int getImgPath() {
        return imgPath;
    }
}
