package com.welvivia.mytoken.model.message;

/**
 * Answer to the unread-message query. No caller reads its content, so it carries no fields.
 */
public class UnReadMessage {
}
