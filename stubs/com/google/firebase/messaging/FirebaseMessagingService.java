// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a started intent whose
// extras are all strings is a data message and goes to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores the intent's action and treats any intent whose extras are all strings as a
        // message, unlike Firebase, which dispatches by the messaging action.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (extras.getString(key) == null) {
                    data = null;
                    break;
                }
                data.put(key, extras.getString(key));
            }
            if (data != null) {
                onMessageReceived(new RemoteMessage(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
