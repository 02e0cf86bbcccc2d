/*
 * Stand-in for Zoho SalesIQ's InitListener (com.zoho.livechat.android), which no registry serves:
 * the outcome of setting up the live chat.
 */
package com.zoho.livechat.android.listeners;

public interface InitListener {
    void onInitSuccess();

    void onInitError(int errorCode, String errorMessage);
}
