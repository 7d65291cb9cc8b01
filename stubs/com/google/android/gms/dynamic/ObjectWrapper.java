// Stand-in for Google Play services (dynamic): wraps an object handed to the ads settings.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        this.a = object;
    }
}
