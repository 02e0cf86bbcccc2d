package com.welvivia.mytoken.admin;

/**
 * Result of an admin action: the entity it was done on, or the error message.
 */
public interface AdminMagicCallBack<T> {
    void onSuc(T entity);

    void onFail(String msg);
}
