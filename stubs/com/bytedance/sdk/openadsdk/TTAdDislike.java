package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's dislike callback.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
