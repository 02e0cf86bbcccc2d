/*
 * Builds and reads back the editable parameter list for one chart indicator. Static factories such
 * as maGroup or kdjGroup turn an int array of saved settings into TargetItem entries with fixed
 * labels and hint numbers. getSelectedValues turns the items back into ints, and getShowValues
 * renders them as one colored line with a space after each item. Two flags set per group drive
 * both paths: needChecked filters items by their checked state, and hasColor decides whether
 * unfiltered items are colored.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;

import java.util.ArrayList;

public class TargetItemGroup {
    public String name;
    /**
     * Only matters when needChecked is false; when needChecked is true, getShowValues colors every
     * shown item whatever this flag says.
     */
    public boolean hasColor;
    /**
     * When true, only checked items count in getSelectedValues and getShowValues; when false,
     * every item counts.
     */
    public boolean needChecked;

    /**
     * Number of fixed slots maGroup builds; ColorUtils.MA_COLOR must have at least this many
     * entries, because both maGroup and getShowValues index it by slot position.
     */
    private static final int MA_SIZE = 8;

    public ArrayList<TargetItem> targetItems;

    public TargetItemGroup(String name, boolean hasColor, boolean needChecked) {
        this.name = name;
        this.hasColor = hasColor;
        this.needChecked = needChecked;
        this.targetItems = new ArrayList<>();
    }

    public void addItem(TargetItem item) {
        targetItems.add(item);
    }

    /**
     * Collects the int value of each counted item, in list order, into a new array. Every counted
     * item's value string must parse as an int, or Integer.parseInt throws NumberFormatException.
     * Unchecked items in a checked group are skipped, so their values are never parsed.
     * getEmaGroup leaves slots past the input length empty, so such a group only parses when built
     * from at least three values.
     */
    public int[] getSelectedValues() {
        ArrayList<Integer> selectedValues = new ArrayList<>();
        for (int i = 0; i < targetItems.size(); i++) {
            TargetItem targetItem = targetItems.get(i);
            if (needChecked && targetItem.isChecked()) {
                selectedValues.add(Integer.parseInt(targetItem.getValue()));
            }
            // The two conditions exclude each other, so each item is added at most once.
            if (!needChecked) {
                selectedValues.add(Integer.parseInt(targetItem.getValue()));
            }
        }
        // Unboxes into a primitive array; a group with no counted items gives a zero-length array.
        int[] values = new int[selectedValues.size()];
        for (int i = 0; i < selectedValues.size(); i++) {
            values[i] = selectedValues.get(i);
        }
        return values;
    }

    /**
     * Appends the show text of each counted item followed by one space, coloring the text with the
     * palette entry for its position when the group's flags ask for color.
     */
    public SpannableStringBuilder getShowValues() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = 0;
        for (int i = 0; i < targetItems.size(); i++) {
            TargetItem targetItem = targetItems.get(i);
            String value = targetItem.getShowValue();
            // The color is picked by list index i, not taken from the item, so MA_COLOR needs an
            // entry for every item position, even for items that end up skipped.
            int color = ColorUtils.MA_COLOR[i];
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            // Checked groups color every shown item regardless of hasColor; an unchecked item
            // appends nothing at all.
            if (needChecked && targetItem.isChecked()) {
                builder.append(value);
                // The span covers only the value text, from start to start plus its length,
                // leaving the trailing space uncolored. Example: a first item "ab" gets a span
                // from 0 to 2, the space sits at 2, and start becomes 3.
                builder.setSpan(colorSpan, start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            if ((!needChecked) && hasColor) {
                builder.append(value);
                builder.setSpan(colorSpan, start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            if ((!needChecked) && (!hasColor)) {
                builder.append(value);
                builder.append(" ");
            }
            // Resetting start from the builder length keeps the next span aligned even when this
            // item appended nothing.
            start = builder.length();
        }

        return builder;
    }

    /**
     * Each fixed-slot factory reads exactly as many entries as it adds items, so a shorter values
     * array throws ArrayIndexOutOfBoundsException and extra entries are ignored. The last argument
     * sits where getEmaGroup passes its hint text.
     */
    public static TargetItemGroup trixGroup(int values[]) {
        TargetItemGroup group = new TargetItemGroup("TRIX", false, false);
        group.addItem(new TargetItem("TRIX", String.valueOf(values[0]), "12"));
        return group;
    }

    public static TargetItemGroup resiGroup(int[] values) {
        TargetItemGroup group = new TargetItemGroup("RSI", true, false);
        group.addItem(new TargetItem("RSI1", String.valueOf(values[0]), "6"));
        group.addItem(new TargetItem("RSI2", String.valueOf(values[1]), "12"));
        group.addItem(new TargetItem("RSI3", String.valueOf(values[2]), "24"));
        return group;
    }

    public static TargetItemGroup kdjGroup(int[] values) {
        TargetItemGroup group = new TargetItemGroup("KDJ", true, false);
        group.addItem(new TargetItem("K", String.valueOf(values[0]), "9"));
        group.addItem(new TargetItem("D", String.valueOf(values[1]), "3"));
        group.addItem(new TargetItem("J", String.valueOf(values[2]), "3"));
        return group;
    }

    public static TargetItemGroup macdGroup(int[] values) {
        TargetItemGroup group = new TargetItemGroup("MACD", false, false);
        group.addItem(new TargetItem(ResourceUtils.getResString(R.string.macd_1), String.valueOf(values[0]), "12"));
        group.addItem(new TargetItem(ResourceUtils.getResString(R.string.macd_2), String.valueOf(values[1]), "26"));
        group.addItem(new TargetItem("M", String.valueOf(values[2]), "9"));
        return group;
    }

    public static TargetItemGroup bollGroup(int[] values) {
        TargetItemGroup group = new TargetItemGroup("BOLL", false, false);
        group.addItem(new TargetItem("N", String.valueOf(values[0]), "20"));
        group.addItem(new TargetItem("P", String.valueOf(values[1]), "2"));
        return group;
    }

    /**
     * Always builds three EMA slots with hints 7, 15 and 30; positions past values.length get an
     * empty value, and extra values are ignored.
     */
    public static TargetItemGroup getEmaGroup(int[] values) {
        TargetItemGroup group = new TargetItemGroup("EMA", true, false);
        int inSize = values.length;
        for (int i = 0; i < 3; i++) {
            String value = "";
            boolean isCheck = i < inSize;
            if (isCheck) {
                value = String.valueOf(values[i]);
            }
            String hintText = "";
            switch (i) {
                case 0:
                    hintText = "7";
                    break;
                case 1:
                    hintText = "15";
                    break;
                case 2:
                    hintText = "30";
                    break;
            }
            group.addItem(new TargetItem("EMA", value, hintText));
        }
        return group;
    }

    /**
     * Always builds MA_SIZE slots, each carrying its palette color and a checked flag that is true
     * exactly for positions covered by values. Example: values {5, 10} gives slots 0 and 1 checked
     * with "5" and "10", and slots 2 to 7 unchecked with empty values and only their hints.
     */
    public static TargetItemGroup maGroup(int values[]) {
        TargetItemGroup group = new TargetItemGroup("MA", true, true);
        int inSize = values.length;
        for (int i = 0; i < MA_SIZE; i++) {
            String value = "";
            boolean isCheck = i < inSize;
            if (isCheck) {
                value = String.valueOf(values[i]);
            }
            String hintText = "";
            switch (i) {
                case 0:
                    hintText = "7";
                    break;
                case 1:
                    hintText = "15";
                    break;
                case 2:
                    hintText = "30";
                    break;
                case 3:
                    hintText = "60";
                    break;
                case 4:
                    hintText = "5";
                    break;
                case 5:
                    hintText = "10";
                    break;
                case 6:
                    hintText = "20";
                    break;
                case 7:
                    hintText = "250";
                    break;
            }
            group.addItem(new TargetItem("MA", ColorUtils.MA_COLOR[i], isCheck, value, hintText));
        }
        return group;
    }

    /**
     * Same scheme as maGroup but with six VOLMA slots, reusing the first six MA colors and the
     * first six MA hints.
     */
    public static TargetItemGroup volMaGroup(int[] values){
        TargetItemGroup group =new TargetItemGroup("VOLMA",true,true);
        int inSize = values.length;
        for (int i = 0; i < 6; i++) {
            String value = "";
            boolean isCheck = i < inSize;
            if (isCheck) {
                value = String.valueOf(values[i]);
            }
            String hintText = "";
            switch (i) {
                case 0:
                    hintText = "7";
                    break;
                case 1:
                    hintText = "15";
                    break;
                case 2:
                    hintText = "30";
                    break;
                case 3:
                    hintText = "60";
                    break;
                case 4:
                    hintText = "5";
                    break;
                case 5:
                    hintText = "10";
                    break;
            }
            group.addItem(new TargetItem("VOLMA", ColorUtils.MA_COLOR[i], isCheck, value, hintText));
        }
        return group;
    }

}
