package com.welvivia.mytoken.model;

/**
 * Answer to an image upload: the address of the stored file.
 */
public class UpdateFileModel {
    public String urls;
}
