/*
 * Runs once at application start to set up the process-wide services the rest of the code reads.
 * It initialises Firebase and subscribes to its messaging topic, binds the shared-preference
 * singleton, gives the database proxy a helper, and stores four ShieldLib values. Steps run in
 * order, and a failed database copy is printed without stopping startup.
 */
package com.dornedor.undertale.shimeji;

import android.app.Application;
import android.content.SharedPreferences;

import com.dornedor.undertale.shimeji.data.helper.DBHelper;
import com.dornedor.undertale.shimeji.data.helper.DBProxy;
import com.dornedor.undertale.shimeji.shield.ShieldLib;
import com.dornedor.undertale.shimeji.util.SharedPreferenceUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

public class App extends Application {
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        Pattern topicPattern = FirebaseMessaging.a;
        FirebaseMessaging messaging;
        // The class lock makes the null check and the creation one step. Later calls reuse
        // whatever instance is stored in FirebaseMessaging.b.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.b == null) {
                FirebaseMessaging.b = new FirebaseMessaging(FirebaseInstanceId.getInstance());
            }
            messaging = FirebaseMessaging.b;
        }
        Objects.requireNonNull(messaging);
        if ("all" == null || !FirebaseMessaging.a.matcher("all").matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + "all"
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
        }
        // subscribe to the "all" topic
        FirebaseInstanceId instanceId = messaging.c;
        // The operation string is the prefix S! joined to the topic, so here it becomes S!all; the
        // lock on instanceId keeps the add and the b() call together.
        String topicOperation = "all".length() != 0 ? "S!".concat("all") : new String("S!");
        synchronized (instanceId) {
            instanceId.i.a(topicOperation);
            instanceId.b();
        }
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        Objects.requireNonNull(preferenceUtil);
        // Mode 0 is private mode. AdsManager reads sharedPreferences and editor from this
        // singleton, so this binding has to happen before any ad call.
        SharedPreferences sharedPreferences = getSharedPreferences("app_shared_preference", 0);
        preferenceUtil.sharedPreferences = sharedPreferences;
        preferenceUtil.editor = sharedPreferences.edit();
        DBProxy dbProxy = DBProxy.getInstance();
        Objects.requireNonNull(dbProxy);
        DBHelper dbHelper = new DBHelper(this);
        dbProxy.dbHelper = dbHelper;
        try {
            dbHelper.copyDatabaseIfMissing();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ShieldLib.firstValue = ShieldLib.a();
        ShieldLib.secondValue = ShieldLib.b();
        ShieldLib.thirdValue = ShieldLib.c();
        ShieldLib.fourthValue = ShieldLib.d();
    }
}
