/*
 * Holds what is needed to replay or fail one API call after a permission prompt: its event, params
 * and callback.
 */
package com.vallavan.lib.leto.api;

import com.vallavan.lib.leto.interfaces.IApiCallback;

/**
 * A call that waits for a permission: once the user answers, the container calls the event
 * again with its params (granted) or answers it with a failure (denied).
 */
public class PermissionRequest {
    public String event;
    public String params;
    public IApiCallback callback;
}
