package com.welvivia.mytoken.model.list;

/**
 * Answer to following or unfollowing an index. Callers only check that it succeeded, so it
 * carries no fields.
 */
public class IndexFollowBean {
}
