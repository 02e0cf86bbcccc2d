package com.welvivia.mytoken.admin;

import android.content.Context;

/**
 * An admin-only action on an entity of type T (e.g. removing a news flash).
 */
public interface AdminMagic<T> {
    void showMagic(T entity, Context context);

    /**
     * callBack may be null; it hears whether the action succeeded.
     */
    void showMagic(T entity, Context context, AdminMagicCallBack callBack);
}
