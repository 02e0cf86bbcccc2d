package com.welvivia.mytoken.model;

/**
 * Answer to binding WeChat: result true and no error_msg is success.
 */
public class WeChatCodeBean {
    public boolean result;
    public String error_msg;
}
