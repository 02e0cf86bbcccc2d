/*
 * Stand-in for Zoho SalesIQ's ZohoLiveChat (com.zoho.livechat.android), which no registry
 * serves. The chat window needs the SalesIQ service, which this host cannot reach (set-up always
 * fails, see ZohoSalesIQ): there is no chat to theme, show, open or end.
 */
package com.zoho.livechat.android;

public class ZohoLiveChat {

    public static class Chat {
        public static void setTheme(int theme) {
        }

        public static void setLanguage(String language) {
        }

        public static void show() {
        }

        public static void openNewChat() {
        }

        public static void endChat(String visitId) {
        }
    }
}
