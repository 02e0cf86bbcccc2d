package com.welvivia.mytoken.model;

/**
 * A wallet address added to an asset book.
 */
public class WalletBean {
    public String id;
    public String address;
    public String asset_book_name;

    public String getAddress() {
        return address;
    }
}
