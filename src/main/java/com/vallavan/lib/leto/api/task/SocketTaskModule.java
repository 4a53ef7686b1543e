/*
 * Page-facing WebSocket API that keeps at most one adapter per URL in sockets. connectSocket
 * replaces any socket already held for that URL with a fresh adapter from the app config. send and
 * close look up the socket by URL and do nothing when none is held. SocketListener turns socket
 * events into onAppSocket* page events on the UI thread, and onClose drops the map entry. Each
 * public call replies 0 when its params parse and 1 on a JSON error; send also replies 1 on any
 * other throwable.
 */
package com.vallavan.lib.leto.api.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.websocket.WebSocketAdapter;
import com.vallavan.lib.leto.websocket.WebSocketCloseCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"connectSocket", "SocketTask_send", "SocketTask_close"})
public final class SocketTaskModule extends AbsModule {

    // Each event carries the socket's URL so the page can tell connections apart, since they are
    // keyed by URL.
    private final class SocketListener implements WebSocketAdapter.Listener {
        private SocketListener() {
        }

        @Override
        public final void onOpen(WebSocketAdapter socket) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", socket.getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyServiceSubscribeHandlerInUi("onAppSocketOpen", data);
        }

        @Override
        public final void onClose(WebSocketAdapter socket, int code, String reason) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", socket.getUrl());
                data.put("code", code);
                data.put("reason", reason);
                // wasClean is reported as true whatever the close code is.
                data.put("wasClean", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Once removed, later send or close calls for this URL find nothing and act as no-ops.
            sockets.remove(socket.getUrl());
            notifyServiceSubscribeHandlerInUi("onAppSocketClose", data);
        }

        @Override
        public final void onMessage(WebSocketAdapter socket, String message, boolean base64) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", socket.getUrl());
                data.put("data", message);
                data.put("base64", base64);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyServiceSubscribeHandlerInUi("onAppSocketMessage", data);
        }

        @Override
        public final void onError(WebSocketAdapter socket, String message) {
            JSONObject data = new JSONObject();
            try {
                data.put("url", socket.getUrl());
                data.put("data", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyServiceSubscribeHandlerInUi("onAppSocketError", data);
        }
    }


    // Key is the URL passed to connectSocket, so a second connect to the same URL replaces the
    // first adapter.
    private Map<String, WebSocketAdapter> sockets = new HashMap<>();
    private AppConfig config;

    public SocketTaskModule(Context context, AppConfig appConfig) {
        super(context);
        this.config = appConfig;
    }

    // The page is gone: each socket stops reporting and is closed as going away.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The loop runs over a copy of the values, so changes to sockets during the loop cannot
        // break the iteration.
        for (WebSocketAdapter socket : new ArrayList<>(sockets.values())) {
            socket.detach();
            socket.close(WebSocketCloseCodes.CLOSE_GOING_AWAY.getCode(),
                    WebSocketCloseCodes.CLOSE_GOING_AWAY.name());
        }
        sockets.clear();
    }

    public final void close(String callbackId, String jsonParams, IApiCallback apiCallback) {
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            // getString throws when "url" is missing, which leads to result code 1. The code and
            // reason fall back to the normal-close code and its enum name.
            String url = arg.getString("url");
            int code = arg.optInt("code", WebSocketCloseCodes.CLOSE_NORMAL.getCode());
            String reason = arg.optString("reason", WebSocketCloseCodes.CLOSE_NORMAL.name());

            WebSocketAdapter socket = sockets.get(url);
            // An unknown URL is not an error: nothing is closed and result code 0 is still sent.
            if (socket != null) {
                socket.close(code, reason);
            }

            apiCallback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    public final void connectSocket(String callbackId, String jsonParams, IApiCallback apiCallback) {

        try {
            final JSONObject arg = new JSONObject(jsonParams);
            String url = arg.getString("url");
            boolean tcpNoDelay = arg.optBoolean("tcpNoDelay", false);

            String protocol = null;
            // Subprotocols are joined into one string, for example ["chat","json"] becomes "chat,
            // json". Without the key, protocol stays null.
            JSONArray protocolArray = arg.optJSONArray("protocols");
            if (protocolArray != null) {
                List<String> protocols = new ArrayList<>();
                for (int i = 0; i < protocolArray.length(); i++) {
                    protocols.add(protocolArray.optString(i));
                }

                String[] protocolArr = new String[protocols.size()];
                protocols.toArray(protocolArr);
                protocol = TextUtils.join(", ", protocolArr);
            }

            JSONObject header = arg.optJSONObject("header");

            // The old socket for this URL is detached and closed as going away before the
            // replacement is made.
            WebSocketAdapter socket = sockets.get(url);
            if (socket != null) {
                socket.detach();
                socket.close(WebSocketCloseCodes.CLOSE_GOING_AWAY.getCode(),
                        WebSocketCloseCodes.CLOSE_GOING_AWAY.name());
            }

            sockets.remove(url);
            // If the config gives no adapter, nothing is stored or connected, yet result code 0 is
            // still reported.
            socket = config.getWXWebSocketAdapter();

            if (socket != null) {
                sockets.put(url, socket);
                socket.connect(url, protocol, header, new SocketListener());
            }

            // Result code 0 means the request was accepted, not that the socket is open; opening
            // is reported later as onAppSocketOpen.
            apiCallback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            apiCallback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    public final void send(String callbackId, String jsonParams, IApiCallback apiCallback) {
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            // optString yields "" for a missing URL, so the lookup misses, nothing is sent, and
            // result code 0 still goes out.
            String url = arg.optString("url");
            String data = arg.optString("data");
            boolean base64 = arg.optBoolean("base64", false);

            WebSocketAdapter socket = sockets.get(url);
            if (base64) {
                // Base64 is decoded before the socket check. Invalid input throws, is caught
                // below, and gives result code 1.
                byte[] binaryData = Base64.decode(data, Base64.DEFAULT);
                if (socket != null) {
                    socket.send(binaryData);
                }
            } else {
                if (socket != null) {
                    socket.send(data);
                }
            }
            apiCallback.onResult(packageResultData(callbackId, 0, null));
        } catch (Throwable e) {
            e.printStackTrace();
            apiCallback.onResult(packageResultData(callbackId, 1, null));
        }
    }
}
