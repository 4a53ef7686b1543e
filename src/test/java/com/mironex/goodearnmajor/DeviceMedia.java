/*
 * Drives VideoView playback under Robolectric. play walks every window's view tree, and follow
 * gives each started VideoView a MediaPlayer the first time it sees it, then on later passes keeps
 * that player in step with the view's state. Players and last reported positions are held per view
 * in weak maps, so a view the app drops also drops its entries. On the first pass the file is
 * fetched once so duration can read its length from the MP4 header; that length is registered with
 * ShadowMediaPlayer, the player is prepared and set into the view, and report writes the player's
 * position back into the view's shadow.
 */
package com.mironex.goodearnmajor;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.LocalHosts;

/**
 * The device's video playback, for the start command and the tests (Robolectric's VideoView has
 * no player): a VideoView on the screen that was told to start gets a MediaPlayer once its file
 * arrives (fetched through the host setting; the MP4 header gives its length), is told it is
 * prepared and plays as the app's clock runs; the player follows the view's pause, start and seek,
 * and the view reports the player's position. A file that can't be had ends in the view's error
 * listener (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO).
 */
public final class DeviceMedia {
    /**
     * Shared client built from LocalHosts; only duration uses it, to fetch the video file.
     */
    private static final OkHttpClient client = LocalHosts.builder().build();
    /**
     * Once a view has an entry here, follow never builds it a second player. This includes a view
     * whose file failed, so its error listener is called only once.
     */
    private static final Map<VideoView, MediaPlayer> players = new WeakHashMap<>();
    /**
     * The position last written into each view's shadow. When the view's current position differs
     * from it, the app has called seekTo since the last pass.
     */
    private static final Map<VideoView, Integer> positions = new WeakHashMap<>();

    /** Plays the videos on the screen; true if one started or failed. */
    public static boolean play(List<View> windows) {
        // Uses |= rather than ||, so every window is visited even after an earlier one reports a
        // change.
        boolean changed = false;
        for (View root : windows) {
            changed |= play(root);
        }
        return changed;
    }

    /**
     * Depth-first walk: a view is checked as a VideoView first and then, if it is also a
     * ViewGroup, each of its children in order.
     */
    private static boolean play(View view) {
        boolean changed = false;
        if (view instanceof VideoView) {
            changed = follow((VideoView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                changed |= play(((ViewGroup) view).getChildAt(i));
            }
        }
        return changed;
    }

    private static boolean follow(VideoView view) {
        ShadowVideoView shadow = Shadow.extract(view);
        MediaPlayer player = players.get(view);
        if (player == null) {
            String path = shadow.getVideoPath();
            // A view with no path, or one not in the START state, gets no player and no map entry,
            // so the next pass looks at it again.
            if (path == null || shadow.getCurrentVideoState() != ShadowVideoView.START) {
                return false;
            }
            player = new MediaPlayer();
            // The player is stored before the fetch, so a file that fails is not fetched again on
            // later passes.
            players.put(view, player);
            int duration;
            try {
                duration = duration(path);
            } catch (IOException e) {
                System.out.println("(video " + path + " can't be played: " + e + ")");
                if (shadow.getOnErrorListener() != null) {
                    // The player is handed to the app's error listener with the unknown/IO pair,
                    // as a failed open would be reported on a device.
                    shadow.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
                return true;
            }
            // Registered before setDataSource, which looks the source up in this registry. With
            // it, prepare succeeds and the player knows the real length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
            try {
                player.setDataSource(path);
                player.prepare();
                // The player goes into VideoView's private mMediaPlayer field, so the view holds
                // this player as its own.
                Field field = VideoView.class.getDeclaredField("mMediaPlayer");
                field.setAccessible(true);
                field.set(view, player);
            } catch (IOException | ReflectiveOperationException e) {
                // Prepare and reflection failures are rethrown unchecked, so the run stops at once
                // instead of going on with a half-built player.
                throw new IllegalStateException(e);
            }
            System.out.println("(playing " + path + ", " + duration + " ms)");
            // onPrepared is called before start, in the same order as on a device.
            if (shadow.getOnPreparedListener() != null) {
                shadow.getOnPreparedListener().onPrepared(player);
            }
            player.start();
            // Starts at 0 so that the next pass has a reported position to compare against.
            report(view, shadow, 0);
            return true;
        }
        Integer reported = positions.get(view);
        if (reported != null && view.getCurrentPosition() != reported) {
            // The player follows a seek that the app made on the view.
            player.seekTo(view.getCurrentPosition());
        }
        // The duration check stops a video that has reached its end from starting again while the
        // view stays in START.
        if (shadow.getCurrentVideoState() == ShadowVideoView.PAUSE && player.isPlaying()) {
            player.pause();
        } else if (shadow.getCurrentVideoState() == ShadowVideoView.START && !player.isPlaying()
                && player.getCurrentPosition() < player.getDuration()) {
            player.start();
        }
        // Returns false because keeping an existing player in step does not count as a change for
        // play.
        report(view, shadow, player.getCurrentPosition());
        return false;
    }

    /** The view tells the app the player's position, as VideoView.getCurrentPosition does. */
    private static void report(VideoView view, ShadowVideoView shadow, int position) {
        // The shadow's currentPosition field is what the view reports to the app, so the player's
        // position is written straight into it.
        try {
            Field field = ShadowVideoView.class.getDeclaredField("currentPosition");
            field.setAccessible(true);
            field.setInt(shadow, position);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Recorded so the next follow can tell this write apart from a seek made by the app.
        positions.put(view, position);
    }

    /** The video's length in ms, from its MP4 movie header. */
    static int duration(String url) throws IOException {
        byte[] bytes;
        // Reads the whole body. A non-2xx reply becomes an IOException, which follow turns into
        // the error-listener call.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            bytes = response.body().bytes();
        }
        // Scans for the mvhd box type, which follows the box's 4-byte size, so the scan starts at
        // 4. The bound i + 24 keeps both reads inside the array. The offsets follow the version-0
        // layout: after the type come version and flags (4 bytes), creation time (4), modification
        // time (4), then timescale at +16 and duration at +20.
        for (int i = 4; i + 24 <= bytes.length; i++) {
            if (bytes[i] == 'm' && bytes[i + 1] == 'v' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd') {
                long timescale = readInt(bytes, i + 16);
                long duration = readInt(bytes, i + 20);
                // Long arithmetic avoids overflow. For example, timescale 600 and duration 18000
                // give 18000 * 1000 / 600 = 30000 ms.
                return (int) (duration * 1000 / timescale);
            }
        }
        throw new IOException("not an MP4 video");
    }

    /**
     * Reads a big-endian unsigned 32-bit value. The first byte is masked with 0xffL, so shifting
     * it by 24 cannot turn a byte of 0x80 or more into a negative number.
     */
    private static long readInt(byte[] b, int at) {
        return ((b[at] & 0xffL) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }
}
