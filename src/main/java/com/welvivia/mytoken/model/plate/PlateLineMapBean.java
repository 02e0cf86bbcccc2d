package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * The history of a sector as a time line.
 */
public class PlateLineMapBean {
    public ArrayList<PlateLineMapContentList> content;
}
