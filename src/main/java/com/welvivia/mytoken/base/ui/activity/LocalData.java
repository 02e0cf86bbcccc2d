package com.welvivia.mytoken.base.ui.activity;

import java.lang.ref.SoftReference;

/**
 * Objects a screen keeps in memory by key, e.g. loaded lists that its fragments reuse.
 */
public interface LocalData {
    void saveToLocal(String key, SoftReference<Object> object);

    SoftReference<Object> getLocalData(String key);
}
