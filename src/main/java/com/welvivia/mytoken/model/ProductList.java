/*
 * One price option: current and original price as text, with their unit.
 */
package com.welvivia.mytoken.model;

public class ProductList {
    public String current_price;
    public String origin_price;
    public String units;
}
