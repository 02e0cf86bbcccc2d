/*
 * Carries only a platform's logo, as text.
 */
package com.welvivia.mytoken.model;

public class PlatformBean {
    public String logo;
}
