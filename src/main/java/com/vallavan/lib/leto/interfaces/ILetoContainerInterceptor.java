/*
 * Contract for a hook handed each service event with its app id, version type and a string
 * callback.
 */
package com.vallavan.lib.leto.interfaces;

import android.support.annotation.Keep;
import android.webkit.ValueCallback;

@Keep
public interface ILetoContainerInterceptor {
    /**
     * 拦截服务事件
     */
    boolean interceptServiceEvent(String eventName, String appId, int versionType, ValueCallback<String> callbackId);
}
