package com.welvivia.mytoken.quote.group;

import com.welvivia.mytoken.model.CoinGroup;

/**
 * Row actions of the self-group lists (manage and pick screens).
 */
public interface OnGroupAction {
    void delete(CoinGroup group);

    void onRename(CoinGroup group);

    void onAdd();

    void onSelect(CoinGroup group);
}
