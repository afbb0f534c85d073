/*
 * STAND-IN: not the Intercom SDK. Intercom's service can't be had and the SDK served by the Maven
 * registry can't start without it, so this plain class supplies just what intercom/IntercomChatting
 * and the push stand-in (push/IntercomPushClient) use. It opens no chat: it keeps what it is told
 * (the registered user, the launcher's visibility, which screen was asked for, the push token and
 * the pushes handed to it), so a job's effect can be seen. Written from those callers only.
 */
package io.intercom.android.sdk;

import android.os.Bundle;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Intercom {

    public enum Visibility {
        VISIBLE
    }

    private static final Intercom CLIENT = new Intercom();

    /** The user registered last; null until one is registered and after reset(). */
    public String userId;
    public Visibility launcherVisibility;
    /** The screen asked for last: "messenger" or "conversations list". */
    public String displayed;
    /** The device's push token handed over last. */
    public String pushToken;
    /** Every push handed to Intercom, in order. */
    public final List<Bundle> pushes = new ArrayList<>();
    /** The conversations that pushes told of and that no displayed screen has shown yet. */
    final Set<String> unreadConversations = new LinkedHashSet<>();

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
    }

    public int getUnreadConversationCount() {
        return unreadConversations.size();
    }

    public void displayConversationsList() {
        displayed = "conversations list";
        unreadConversations.clear();
    }

    public void displayMessenger() {
        displayed = "messenger";
        unreadConversations.clear();
    }

    /** Would open the conversation of a push the user tapped; with no screens here it keeps nothing. */
    public void handlePushMessage() {
    }

    /** Forgets the registered user. */
    public void reset() {
        userId = null;
    }

    /** A push for Intercom (see IntercomPushClient): its conversation counts as unread. */
    public void receivePush(Bundle push, String conversationId) {
        pushes.add(push);
        unreadConversations.add(conversationId);
    }
}
