/*
 * Lets a logged-in news-flash admin act on a content object: callers pass any entity, and an
 * action is shown only when the user qualifies and the entity type has a handler, otherwise the
 * calls do nothing.
 */
package com.welvivia.mytoken.admin;

import android.content.Context;

import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.News;

/**
 * 赋予管理员另一种能力
 */
public class Admin {

    public static void plsShowMagic(Object entity, Context context) {
        plsShowMagic(entity, context, null);
    }

    public static void plsShowMagic(Object entity, Context context, AdminMagicCallBack callBack) {
        AdminMagic adminMagic = getAdminMagic(entity);
        if (adminMagic == null) {
            return;
        }
        adminMagic.showMagic(entity, context, callBack);
    }

    /**
     * Returns null for non-admins and for any entity other than News; each News call gets a fresh
     * NewsFlashMagic.
     */
    private static AdminMagic getAdminMagic(Object entity) {
        if (!isAdmin()) {
            return null;
        }
        if (entity instanceof News) {
            return new NewsFlashMagic();
        }
        return null;
    }

    private static boolean isAdmin() {
        // No logged-in user counts as not an admin.
        User user = User.getLoginUser();
        if (user != null) {
            return user.isNewsFlashAdmin();
        }
        return false;
    }
}
