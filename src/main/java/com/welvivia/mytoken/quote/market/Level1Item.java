package com.welvivia.mytoken.quote.market;

import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;
import com.welvivia.mytoken.model.globalmarket.BillBoardL0List;
import com.welvivia.mytoken.model.globalmarket.BillBoardL1List;

import java.util.ArrayList;

/**
 * Child row of a Level0Item: entry index1 of board index0. getItemType returns 1, the adapter's
 * TYPE_LEVEL_1.
 */
public class Level1Item implements MultiItemEntity {
    public BillBoardL1List lv1List;
    /**
     * The board's type, which decides the row's columns.
     */
    public String type;
    /**
     * Rank shown in front of the row, counted from 1.
     */
    public String sort;
    public BillBoardL0List lv0List;

    /**
     * Both indexes must lie within their lists.
     */
    public Level1Item(int index0, int index1, ArrayList<BillBoardL0List> list) {
        this.lv0List = list.get(index0);
        this.lv1List = lv0List.list.get(index1);
        this.type = lv0List.type;
        this.sort = String.valueOf(index1 + 1);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
