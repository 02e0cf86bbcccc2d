package com.welvivia.mytoken.model.protocol;

import java.util.ArrayList;

/**
 * One tab of the protocol rankings, with the child tabs (name and key) its page shows.
 */
public class ProtocolTabBean {
    public String title;
    public ArrayList<ProtocolChildrenTab> type;
}
