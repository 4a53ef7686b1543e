/*
 * A plain holder that the caller fills and RequestTaskManager reads: taskId keys the running call,
 * base64 marks data as Base64 text, and responseType "arraybuffer" asks for a Base64 answer.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONObject;

/**
 * One HTTP request of a game (RequestTask_create): where, how, what, and who hears the answer.
 */
public final class RequestTaskParams {
    public int taskId;
    public String url;
    public String method;
    public Object data;
    public JSONObject header;
    public boolean base64;
    public String responseType;
    public IApiCallback callback;
    public JSONObject letoOpts;
}
