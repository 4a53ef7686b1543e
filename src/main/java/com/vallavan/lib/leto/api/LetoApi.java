/*
 * Runtime-retained annotation placed on a module class, so the names it lists can be read by
 * reflection while the app runs.
 */
package com.vallavan.lib.leto.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The API names a module answers. A name "Prefix_method" calls the module's method "method",
 * any other name the method of that name; each takes (event, params, IApiCallback).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LetoApi {
    String[] names();
}
