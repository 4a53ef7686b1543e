/*
 * The container can ask handlesRequestCode first and pass the result on only to a module that
 * returns true.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Intent;

/**
 * A module that started an activity for a result; the container hands the result back to it.
 */
public interface IActivityResultHandler {
    boolean handlesRequestCode(int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
