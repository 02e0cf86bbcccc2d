/*
 * Stand-in for Zoho SalesIQ's LiveChatUtil (com.zoho.livechat.android), which no registry serves.
 * No chat is ever held on this host, so there is no recent chat.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.models.SalesIQChat;

public class LiveChatUtil {
    public static SalesIQChat getRecentChat() {
        return null;
    }
}
