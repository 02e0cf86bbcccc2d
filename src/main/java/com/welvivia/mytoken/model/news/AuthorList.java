package com.welvivia.mytoken.model.news;

import java.util.ArrayList;

/**
 * One page of authors.
 */
public class AuthorList {
    public ArrayList<Author> list;
    public int total_page;
}
