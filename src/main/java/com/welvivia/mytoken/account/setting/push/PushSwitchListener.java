package com.welvivia.mytoken.account.setting.push;

import com.welvivia.mytoken.model.push.PushStatus;

/**
 * Told by the push setting adapters when the user flips a switch, so the screen can collect the
 * changed items for submitting.
 */
public interface PushSwitchListener {
    void onSwitchChange(PushStatus pushStatus);
}
