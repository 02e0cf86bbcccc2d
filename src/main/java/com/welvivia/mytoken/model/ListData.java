package com.welvivia.mytoken.model;

import java.util.ArrayList;

/**
 * A list answer: the items, with the logo and symbol of the group they belong to where the server
 * sends one, and a status flag some lists carry (e.g. 1 when the user follows the group).
 */
public class ListData<T> {
    public ArrayList<T> list;
    public String logo;
    public String symbol;
    public int status;
}
