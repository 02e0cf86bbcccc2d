/*
 * Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk), which no registry serves: the
 * result of a command sent to the push service, named by its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
