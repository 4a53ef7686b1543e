/*
 * Binds FeedBackActivity to BasePresenter and adds no requests of its own.
 */
package com.mironex.goodearnmajor.b;

import com.mironex.goodearnmajor.activity.FeedBackActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;

public class FeedBackPresenter extends BasePresenter<FeedBackActivity> {
}
