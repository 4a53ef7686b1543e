/*
 * Wraps one okhttp3 WebSocket: connect builds the request from the url, headers and subprotocols
 * and opens it on a shared client, whose listener forwards each socket event to the adapter's
 * Listener. Those callbacks run on OkHttp's threads while detach can clear the listener from
 * another thread, so every callback reads the volatile field once and skips the event when it is
 * null. send and close need connect to have run first, since they use the socket it creates.
 */
package com.vallavan.lib.leto.websocket;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import stubserver.LocalHosts;

/**
 * One WebSocket connection of a game (okhttp3), reporting to a listener: binary messages arrive
 * Base64-encoded with base64 true.
 */
public class WebSocketAdapter {

    public interface Listener {
        void onOpen(WebSocketAdapter socket);

        void onClose(WebSocketAdapter socket, int code, String reason);

        void onMessage(WebSocketAdapter socket, String message, boolean base64);

        void onError(WebSocketAdapter socket, String message);
    }

    /**
     * One client serves all adapters, so connections share its pool and threads; a read timeout of
     * 0 means none, so an idle socket is not dropped while it waits for messages.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new LocalHosts())
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private String url;
    private WebSocket webSocket;
    private volatile Listener listener;

    public String getUrl() {
        return url;
    }

    /** protocol: the subprotocols offered, comma-separated, or null; header: extra request headers, or null. */
    public void connect(String url, String protocol, JSONObject header, Listener listener) {
        this.url = url;
        this.listener = listener;
        Request.Builder request = new Request.Builder().url(url);
        if (header != null) {
            for (Iterator<String> keys = header.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns non-string values into text, e.g. 5 becomes "5".
                request.header(key, header.optString(key));
            }
        }
        if (!TextUtils.isEmpty(protocol)) {
            // Sent as given, e.g. "chat, json"; the server picks one of them.
            request.header("Sec-WebSocket-Protocol", protocol);
        }
        webSocket = CLIENT.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // Read once into a local so a concurrent detach can't clear it between the check
                // and the call.
                Listener l = WebSocketAdapter.this.listener;
                if (l != null) {
                    l.onOpen(WebSocketAdapter.this);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                Listener l = WebSocketAdapter.this.listener;
                if (l != null) {
                    l.onMessage(WebSocketAdapter.this, text, false);
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                Listener l = WebSocketAdapter.this.listener;
                if (l != null) {
                    // NO_WRAP keeps the Base64 text on one line, with no line breaks added.
                    l.onMessage(WebSocketAdapter.this, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), true);
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answering the server's close frame completes the closing handshake, after which
                // onClosed reports the final code and reason.
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                Listener l = WebSocketAdapter.this.listener;
                if (l != null) {
                    l.onClose(WebSocketAdapter.this, code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Listener l = WebSocketAdapter.this.listener;
                if (l != null) {
                    // A throwable with no message is reported as the text "null".
                    l.onError(WebSocketAdapter.this, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public void send(String text) {
        // Throws NullPointerException if connect has not run yet.
        webSocket.send(text);
    }

    public void send(byte[] bytes) {
        webSocket.send(ByteString.of(bytes));
    }

    public void close(int code, String reason) {
        webSocket.close(code, reason);
    }

    /** Stops reporting this connection's events. */
    public void detach() {
        // The socket stays open; only the callbacks stop, so close must be called separately to
        // end the connection.
        listener = null;
    }
}
