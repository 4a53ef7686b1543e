/*
 * Turns Android audio focus changes into game events named onAudioInterruptionBegin and
 * onAudioInterruptionEnd, each with an empty JSON object as its payload. The activity's
 * serviceBridge and paused flag decide where an event goes. Nothing is sent while the bridge is
 * null, a paused activity gets the event stored in pendingEvents, and a running one has it
 * delivered at once through notifyEvent.
 */
package com.vallavan.lib.leto.main;

import android.media.AudioManager;

final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener
{
    final LetoActivity activity;
    
    AudioFocusHandler(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    // while paused, events are queued instead of being sent to the game
    public final void onAudioFocusChange(final int focusChange) {
        // Transient and permanent loss both begin an interruption in the same way. Any other focus
        // value, such as a transient loss that only asks to duck, sends nothing.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (activity.serviceBridge != null) {
                if (activity.paused) {
                    activity.pendingEvents.put("onAudioInterruptionBegin", "{}");
                }
                else {
                    activity.serviceBridge.notifyEvent("onAudioInterruptionBegin", "{}", 0);
                }
            }
        }
        else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (activity.serviceBridge != null) {
                if (activity.paused) {
                    activity.pendingEvents.put("onAudioInterruptionBegin", "{}");
                }
                else {
                    activity.serviceBridge.notifyEvent("onAudioInterruptionBegin", "{}", 0);
                }
            }
        }
        else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && activity.serviceBridge != null) {
            if (activity.paused) {
                activity.pendingEvents.put("onAudioInterruptionEnd", "{}");
            }
            else {
                activity.serviceBridge.notifyEvent("onAudioInterruptionEnd", "{}", 0);
            }
        }
    }
}
