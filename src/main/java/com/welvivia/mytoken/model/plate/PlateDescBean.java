package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * The description of a sector, one block per kind of content.
 */
public class PlateDescBean {
    public ArrayList<PlateDescContent> content;
}
