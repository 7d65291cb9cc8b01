// Stand-in for Firebase Instance ID (com.google.firebase.iid): keeps the topics this app subscribes to.
package com.google.firebase.iid;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /** Topic operations waiting for b(). */
    public final Operations i = new Operations();
    public final Set<String> topics = new LinkedHashSet<>();

    /** The shared instance. */
    public static synchronized FirebaseInstanceId getInstance() {
        // Needs no FirebaseApp here, unlike Firebase, whose getInstance throws
        // IllegalStateException while the default app is not initialized.
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** Applies the queued operations: "S!topic" subscribes. */
    public void b() {
        for (String op; (op = i.queue.poll()) != null; ) {
            if (op.startsWith("S!")) {
                topics.add(op.substring(2));
            }
        }
    }

    public static class Operations {
        final Queue<String> queue = new ArrayDeque<>();

        /** Queues an operation. */
        public void a(String op) {
            queue.add(op);
        }
    }
}
