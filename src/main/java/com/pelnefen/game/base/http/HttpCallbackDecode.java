/*
 * Turns a raw RxVolley reply into a typed result or a failure. The request calls onPreStart, then
 * onSuccess or onFailure(int, String), then onFinish; onPreStart shows the shared loading dialog
 * and onFinish hides it. Both failure paths end in onFailure(String, String), which subclasses may
 * override, while onDataSuccess must be supplied. Set the flags before the request starts, because
 * onPreStart and onFinish each read showLoading.
 */
package com.pelnefen.game.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Decodes the SDK server's reply envelope {"code":200,"msg":"...","data":...}: code 200 hands data,
 * read as T (the subclass's type argument, or the type given), to onDataSuccess; any other code,
 * an HTTP error or an unreadable reply goes to onFailure(code, msg). While the request runs it may
 * show a loading dialog (setShowLoading, setLoadMsg, setLoadingCancel); a failure may be toasted
 * (setShowTs).
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    /**
     * The only code counted as success; it is compared with the envelope's code read as an int.
     */
    public static final int CODE_OK = 200;

    protected final Context context;
    protected final String authKey;
    /**
     * The type Gson decodes data into, fixed at construction.
     */
    private final Type type;
    private boolean showTs = true;
    private boolean showLoading = true;
    private boolean loadingCancel = true;
    private String loadMsg = "";

    public HttpCallbackDecode(Context context, String authKey) {
        this(context, authKey, null);
    }

    public HttpCallbackDecode(Context context, String authKey, Type type) {
        this.context = context;
        this.authKey = authKey;
        // A type given here wins; otherwise it is read from the subclass's declaration, so new
        // HttpCallbackDecode<LoginResultBean>(...) {} gets LoginResultBean without passing a Type.
        this.type = type != null ? type : typeArgument(getClass());
    }

    private static Type typeArgument(Class<?> subclass) {
        // Walks up from the subclass to the class that extends HttpCallbackDecode with a type
        // argument, so a subclass of a subclass still finds it.
        for (Class<?> c = subclass; c != null && c != HttpCallbackDecode.class; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == HttpCallbackDecode.class) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
        }
        // When no argument is found, such as in raw use, data is decoded as Object, which Gson
        // yields as maps, lists, strings, numbers or booleans.
        return Object.class;
    }

    public abstract void onDataSuccess(T data);

    /**
     * Toasts the message unless setShowTs(false) was called or the message is empty; overrides
     * should call super to keep the toast.
     */
    public void onFailure(String code, String msg) {
        if (showTs && !TextUtils.isEmpty(msg)) {
            ToastUtil.s(context, msg);
        }
    }

    @Override
    public void onPreStart() {
        if (showLoading) {
            DialogUtil.showDialog(context, loadingCancel, loadMsg);
        }
    }

    @Override
    public void onSuccess(String t) {
        JsonObject envelope;
        T data;
        try {
            envelope = new JsonParser().parse(t).getAsJsonObject();
            JsonElement element = envelope.get("data");
            // Missing or JSON-null data becomes null, so onDataSuccess may receive null even with
            // code 200.
            data = element == null || element.isJsonNull() ? null : new Gson().<T>fromJson(element, type);
        } catch (RuntimeException e) {
            onFailure("-1", e.toString());
            return;
        }
        // A reply without code counts as -1 and fails, with msg or an empty message, and an empty
        // message is not toasted.
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
        if (code == CODE_OK) {
            onDataSuccess(data);
        } else {
            onFailure(String.valueOf(code), envelope.has("msg") ? envelope.get("msg").getAsString() : "");
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // HTTP-level errors reuse the string path, so the same toast rule applies.
        onFailure(String.valueOf(errorNo), strMsg);
    }

    @Override
    public void onFinish() {
        // Reads the same flag as onPreStart, so only a dialog this callback showed is dismissed.
        if (showLoading) {
            DialogUtil.dismissDialog();
        }
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    public void setLoadMsg(String loadMsg) {
        this.loadMsg = loadMsg;
    }
}
