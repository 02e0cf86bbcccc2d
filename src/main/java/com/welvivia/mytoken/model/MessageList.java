/*
 * Gson wrapper mapping the JSON "list" array to Message objects.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageList {
    @SerializedName("list")
    public ArrayList<Message> messageList;
}
