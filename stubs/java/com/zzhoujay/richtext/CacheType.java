/*
 * Stand-in for RichText's CacheType (com.zzhoujay.richtext), which no registry serves. With
 * "all", downloaded images are kept in the cache folder (RichText.initCacheDir) and read from it
 * the next time.
 */
package com.zzhoujay.richtext;

public enum CacheType {
    all
}
