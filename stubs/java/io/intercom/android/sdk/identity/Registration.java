/*
 * STAND-IN: not the Intercom SDK (see io.intercom.android.sdk.Intercom). The user identity that
 * intercom/IntercomChatting registers: only the user id it sets.
 */
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
