package com.welvivia.mytoken.model.media_platform;

/**
 * Answer to publishing a flash news item. No caller reads its content, so it carries no fields.
 */
public class FastNeshPushBean {
}
