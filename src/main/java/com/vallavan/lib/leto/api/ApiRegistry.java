/*
 * Routes bridge calls by API name to modules, with one registry per container. moduleClass scans
 * MODULES in order for the first class whose @LetoApi names list the API, and methodName takes the
 * method name from the API name. The module is made by reflection on its first call, cached and
 * given onCreate. invoke then calls the public method taking (api, params, callback). Lifecycle
 * calls and activity results go to the cached modules.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;
import android.content.Intent;

import com.vallavan.lib.leto.api.ad.GameIconModule;
import com.vallavan.lib.leto.api.ad.GamePortalModule;
import com.vallavan.lib.leto.api.ad.BannerAdModule;
import com.vallavan.lib.leto.api.ad.InterstitialAdModule;
import com.vallavan.lib.leto.api.ad.RewardedVideoModule;
import com.vallavan.lib.leto.api.extras.CloudStorageModule;
import com.vallavan.lib.leto.api.extras.GameClubButtonModule;
import com.vallavan.lib.leto.api.extras.NavigationModule;
import com.vallavan.lib.leto.api.extras.SettingModule;
import com.vallavan.lib.leto.api.extras.UserInfoButtonModule;
import com.vallavan.lib.leto.api.task.DownloadTaskModule;
import com.vallavan.lib.leto.api.task.RequestTaskModule;
import com.vallavan.lib.leto.api.task.SocketTaskModule;
import com.vallavan.lib.leto.api.update.SubpackageModule;
import com.vallavan.lib.leto.api.update.UpdateModule;
import com.vallavan.lib.leto.api.user.UserModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IActivityResultHandler;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The @LetoApi lookup of one container: finds the module class that lists an API name, makes
 * the module on its first call and calls the named method. Lifecycle and activity results are
 * handed to the modules made so far.
 */
public final class ApiRegistry {
    /**
     * Order matters: when two classes list the same API name, the earlier class gets the call.
     */
    static final List<Class<? extends AbsModule>> MODULES = new ArrayList<>();

    static {
        MODULES.add(UserModule.class);
        MODULES.add(CloudStorageModule.class);
        MODULES.add(GameClubButtonModule.class);
        MODULES.add(SettingModule.class);
        MODULES.add(UserInfoButtonModule.class);
        MODULES.add(NavigationModule.class);
        MODULES.add(DownloadTaskModule.class);
        MODULES.add(RequestTaskModule.class);
        MODULES.add(SocketTaskModule.class);
        MODULES.add(SubpackageModule.class);
        MODULES.add(UpdateModule.class);
        MODULES.add(GameIconModule.class);
        MODULES.add(GamePortalModule.class);
        MODULES.add(InterstitialAdModule.class);
        MODULES.add(RewardedVideoModule.class);
        MODULES.add(BannerAdModule.class);
    }

    private final Context context;
    private final ILetoContainer container;
    private final AppConfig config;
    private final Map<Class<?>, AbsModule> modules = new HashMap<>();

    /**
     * Modules are made with (Context, AppConfig) or (Context); a container that is not the context
     * itself gets (ILetoContainer, AppConfig) where a module has it.
     */
    public ApiRegistry(Context context, ILetoContainer container, AppConfig config) {
        this.context = context;
        this.container = container;
        this.config = config;
    }

    /** The module method for an API name: the part after the last '_', else the name. */
    static String methodName(String api) {
        int index = api.lastIndexOf('_');
        // Examples: "RewardedVideoAd_show" gives "show", "login" gives "login", and a name ending
        // in '_' gives an empty method name, which no method matches.
        return index < 0 ? api : api.substring(index + 1);
    }

    static Class<? extends AbsModule> moduleClass(String api) {
        for (Class<? extends AbsModule> cls : MODULES) {
            // The annotation is read again on every lookup; classes without @LetoApi are skipped.
            LetoApi names = cls.getAnnotation(LetoApi.class);
            if (names != null) {
                for (String name : names.names()) {
                    if (name.equals(api)) {
                        return cls;
                    }
                }
            }
        }
        return null;
    }

    /** Calls the API for a container; an API no module answers gets a failure. */
    public void invoke(String api, String params, final ResultCallback callback) {
        boolean handled = invoke(api, params, new IApiCallback() {
            @Override
            public void onResult(String result) {
                callback.onResult(result);
            }
        });
        if (!handled) {
            // Unanswered APIs fail with errMsg built from the API name, for example
            // "foo_bar:fail".
            callback.onResult(AbsModule.packageResultData(api, 1, null));
        }
    }

    /** Calls the API; false when no module answers it (the callback is then not called). */
    public boolean invoke(String api, String params, IApiCallback callback) {
        Class<? extends AbsModule> cls = moduleClass(api);
        if (cls == null) {
            return false;
        }
        try {
            // Only public methods, inherited ones included, with exactly these three parameter
            // types are found. The method is looked up before the module is made, so a missing
            // method never creates a module.
            Method method = cls.getMethod(methodName(api), String.class, String.class, IApiCallback.class);
            method.invoke(module(cls), api, params, callback);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (InvocationTargetException e) {
            // An exception thrown inside the module method, or inside a constructor this call
            // triggered, is rethrown as the cause of a RuntimeException.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private AbsModule module(Class<? extends AbsModule> cls) throws ReflectiveOperationException {
        AbsModule module = modules.get(cls);
        if (module == null) {
            module = create(cls);
            // Put in the map before onCreate runs; onCreate is called only here, once per class
            // until onDestroy clears the map.
            modules.put(cls, module);
            module.onCreate();
        }
        return module;
    }

    private AbsModule create(Class<? extends AbsModule> cls) throws ReflectiveOperationException {
        // When the context is itself the container, the (ILetoContainer, AppConfig) constructor is
        // never tried.
        if (container != context) {
            try {
                return cls.getConstructor(ILetoContainer.class, AppConfig.class).newInstance(container, config);
            } catch (NoSuchMethodException e) {
                // made with the context below
            }
        }
        try {
            // Next comes (Context, AppConfig), and last (Context); getConstructor finds public
            // constructors only.
            return cls.getConstructor(Context.class, AppConfig.class).newInstance(context, config);
        } catch (NoSuchMethodException e) {
            Constructor<? extends AbsModule> constructor = cls.getConstructor(Context.class);
            return constructor.newInstance(context);
        }
    }

    public void onPause() {
        for (AbsModule module : modules.values()) {
            module.onPause();
        }
    }

    public void onResume() {
        for (AbsModule module : modules.values()) {
            module.onResume();
        }
    }

    public void onDestroy() {
        for (AbsModule module : modules.values()) {
            module.onDestroy();
        }
        // Clearing means a call after onDestroy makes fresh modules and runs their onCreate again.
        modules.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AbsModule module : modules.values()) {
            // Only modules already made that claim the request code get the result, and HashMap
            // order gives no fixed order among them.
            if (module instanceof IActivityResultHandler && ((IActivityResultHandler) module).handlesRequestCode(requestCode)) {
                ((IActivityResultHandler) module).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
