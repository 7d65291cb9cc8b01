// Stand-in for Google Mobile Ads (AdMob): the settings.
// E2() initializes; g4(appId, task) then runs the task.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class zzlj {
    private boolean initialized;

    public void E2() throws RemoteException {
        initialized = true;
    }

    public void g4(String appId, ObjectWrapper<?> task) throws RemoteException {
        if (!initialized) {
            throw new RemoteException("not initialized");
        }
        ((Runnable) task.a).run();
    }
}
