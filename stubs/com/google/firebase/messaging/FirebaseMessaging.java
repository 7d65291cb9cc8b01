// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging).
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

public class FirebaseMessaging {
    /** The topic name format. */
    public static final Pattern a = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    /** The shared instance, made by its first user. */
    public static FirebaseMessaging b;
    public final FirebaseInstanceId c;

    public FirebaseMessaging(FirebaseInstanceId instanceId) {
        c = instanceId;
    }
}
