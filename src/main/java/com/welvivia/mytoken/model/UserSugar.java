/*
 * Sign-in entry data nested in User; showSugarRed is true only when enabled is exactly 1.
 */
package com.welvivia.mytoken.model;

public class UserSugar {
    public String title;
    public String link;
    public int enabled;

    public boolean showSugarRed() {
        return enabled == 1;
    }
}
