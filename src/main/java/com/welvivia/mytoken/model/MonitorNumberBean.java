package com.welvivia.mytoken.model;

/**
 * A number shortened for display: num is the figure, unit the scale word that belongs after it
 * (none for small numbers).
 */
public class MonitorNumberBean {
    private String num;
    private String unit;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The figure alone, so a sign can be put in front of a formatted number.
     */
    @Override
    public String toString() {
        return num;
    }
}
