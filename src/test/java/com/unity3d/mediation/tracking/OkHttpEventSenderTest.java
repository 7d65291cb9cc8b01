/*
 * Runs OkHttpEventSender against a local HttpServer. The server's handler records the method, the
 * Content-Type header and the body into got, then answers "ok". sendDiagnostic is checked through
 * the response it returns. sendEvent is checked through event, which turns the callback into a
 * CompletableFuture that holds null on success or the failure exception.
 */
package com.unity3d.mediation.tracking;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** OkHttpEventSender against a local server. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpEventSenderTest {
    String got;
    OkHttpEventSender sender = new OkHttpEventSender();

    /** Diagnostics and events are POSTed as protobuf; no url, a refused or malformed one fail. */
    @Test
    public void send() throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            got = x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(x.getRequestBody().readAllBytes());
            x.sendResponseHeaders(200, 2);
            x.getResponseBody().write("ok".getBytes());
            x.close();
        });
        s.start();
        String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        try {
            assertEquals("ok", sender.sendDiagnostic("d".getBytes(), url, 5000).body().string());
            assertEquals("POST application/protobuf; charset=utf-8 d", got);
            // A successful event completes the future with null, and the handler has recorded the
            // event body.
            assertNull(event(url));
            assertEquals("POST application/protobuf; charset=utf-8 e", got);
        } finally {
            s.stop(0);
        }
        // After the server stops, a null url gives a null response rather than a request.
        assertNull(sender.sendDiagnostic(new byte[0], null, 5000));
        // The server is stopped, so the refused connection is reported as a non-null exception.
        assertNotNull(event(url));
        // Both an empty url and malformed text are expected to fail with IllegalArgumentException
        // through onFailure.
        assertTrue(event("") instanceof IllegalArgumentException);
        assertTrue(event("not a url") instanceof IllegalArgumentException);
    }

    Exception event(String url) throws Exception {
        CompletableFuture<Exception> f = new CompletableFuture<>();
        sender.sendEvent("e".getBytes(), url, new EventSender.SendCallback() {
            public void onSuccess() {
                f.complete(null);
            }

            public void onFailure(Exception e) {
                f.complete(e);
            }
        });
        // If neither callback fires within 10 seconds, get throws TimeoutException and the test
        // fails.
        return f.get(10, TimeUnit.SECONDS);
    }
}
