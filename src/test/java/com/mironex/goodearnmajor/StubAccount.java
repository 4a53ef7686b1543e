/*
 * Creates a guest account through the server's guest route and keeps its token. signIn writes that
 * token and the flags the app checks into its preferences. call posts TokenCodec-encoded JSON with
 * the token in X-Auth and returns the decoded reply.
 */
package com.mironex.goodearnmajor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * A user of the stand-in server for tests: a guest account made over HTTP, whose token the app is
 * given as if it had logged in, and calls made in its name.
 */
public class StubAccount {
    private final StubServer server;
    public final String auth;

    public StubAccount(StubServer server, String guestId) throws IOException {
        this.server = server;
        // call runs here while auth is still null, so the guest request goes out with an empty
        // X-Auth header.
        this.auth = call("/api/User/guest", "{\"guest_id\":\"" + guestId + "\"}").getAsJsonObject("response").get("auth").getAsString();
    }

    /** Stores the token where the app keeps it after a login. */
    public StubAccount signIn(Context context) {
        PreferenceHelper.getInstance(context).putString("authN", auth);
        PreferenceHelper.getInstance(context).putString("user_type", "1");
        PreferenceHelper.getInstance(context).putBoolean("userTerms", true);
        return this;
    }

    /** Posts json (TokenCodec-encoded, as the app does) and returns the decoded reply. */
    public JsonObject call(String path, String json) throws IOException {
        // The body is the TokenCodec encoding of the JSON, sent as text/plain with the X-Crypt
        // header.
        Request request = new Request.Builder().url(server.url() + path).header("X-Crypt", "crypttext")
                .header("X-Auth", auth == null ? "" : auth)
                .post(RequestBody.create(MediaType.parse("text/plain"), TokenCodec.encode(json))).build();
        // A new client is used for each call; the reply body is read whole as a string before it
        // is decoded.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(TokenCodec.decode(body), JsonObject.class);
    }

    public JsonObject balance() throws IOException {
        // Returns the inner response object, from which the tests read gold and money.
        return call("/api/Balance/balance", "{}").getAsJsonObject("response");
    }
}
