/*
 * Holds fixed pairs of ARGB gradient colors for the animated background and hands them out in two
 * shapes. Each pair is a start and an end color that share the same alpha byte. getColorList wraps
 * the first six pairs as arrays. getCircleBg turns all seven into new CircleBg objects, in the
 * order that BgView indexes them.
 */
package com.welvivia.mytoken.loading.bg;

import java.util.ArrayList;

public class BgConstant {

    //默认的色彩旋转集合

    private static final Integer[] bg1 = {0X4CF9D423, 0X4CF83600};
    private static final Integer[] bg2 = {0X66F9D423, 0X66F83600};
    private static final Integer[] bg3 = {0X7F0ACFFE, 0X7F495AFF};
    private static final Integer[] bg4 = {0X330ACFFE, 0X33495AFF};
    private static final Integer[] bg5 = {0X66EC77AB, 0X667873F5};
    private static final Integer[] bg6 = {0X6637ECBA, 0X6672AFD3};
    private static final Integer[] bg7 = {0X99A1C4FD, 0X99C2E9FB};

    /**
     * @return notice 放入旋转的色彩值；
     */
    public static ArrayList<Integer[]> getColorList() {

        // A new list is built on each call, but its elements are this class's own static arrays,
        // so writing into one changes what later calls return.
        ArrayList<Integer[]> colorBgSet = new ArrayList<>();

        colorBgSet.add(bg1);
        colorBgSet.add(bg2);
        colorBgSet.add(bg3);
        colorBgSet.add(bg4);
        colorBgSet.add(bg5);
        colorBgSet.add(bg6);

        return colorBgSet;

    }

    /**
     * @return 七个圆圈的色彩；
     */
    public static ArrayList<CircleBg> getCircleBg() {

        // Each call makes new CircleBg objects, so every view gets its own animation state. The
        // order matters because BgView reads indexes 0 to 6 and lays out each index differently.
        ArrayList<CircleBg> circleBgSet = new ArrayList<CircleBg>();

        circleBgSet.add(new CircleBg(bg1[0], bg1[1]));
        circleBgSet.add(new CircleBg(bg2[0], bg2[1]));
        circleBgSet.add(new CircleBg(bg3[0], bg3[1]));
        circleBgSet.add(new CircleBg(bg4[0], bg4[1]));
        circleBgSet.add(new CircleBg(bg5[0], bg5[1]));
        circleBgSet.add(new CircleBg(bg6[0], bg6[1]));
        circleBgSet.add(new CircleBg(bg7[0], bg7[1]));

        return circleBgSet;

    }
}
