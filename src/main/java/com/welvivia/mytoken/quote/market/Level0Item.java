/*
 * Top-level entry of an expandable multi-type list whose children are Level1Item. The constructor
 * keeps the whole list and copies type, the entry itself and faqText from the entry at index.
 * getItemType and getLevel both return 0.
 */
package com.welvivia.mytoken.quote.market;

import com.welvivia.mytoken.base.ui.view.recyclerview.entity.AbstractExpandableItem;
import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;
import com.welvivia.mytoken.model.globalmarket.BillBoardL0List;

import java.util.ArrayList;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    public ArrayList<BillBoardL0List> billLists;
    public String type;
    public String more;
    public BillBoardL0List lv0List;
    public String openFlag;
    public String faqText;
    /**
     * Not assigned in this class, so it reads 0 unless outside code sets it.
     */
    public int position;

    /**
     * index must lie within list; list.get throws IndexOutOfBoundsException otherwise, and a null
     * list throws NullPointerException.
     */
    public Level0Item(int index, ArrayList<BillBoardL0List> list, String more) {
        this.billLists = list;
        this.type = list.get(index).type;
        this.lv0List = list.get(index);
        this.faqText = list.get(index).faqText;
        this.more = more;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
