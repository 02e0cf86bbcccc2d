package com.welvivia.mytoken.model.introduction;

import java.util.ArrayList;

/**
 * Research on a coin: evaluation tags, research reports and business discussions.
 */
public class ResearchReport {
    public Evaluate evaluate;
    public ReportList research_report;
    public ReportList business_discussion;

    /**
     * A titled list of evaluation tags.
     */
    public static class Evaluate {
        public String title;
        public ArrayList<String> list;
    }

    /**
     * A titled list of reports.
     */
    public static class ReportList {
        public String title;
        public ArrayList<CoinReportChildrenBean> list;
    }
}
