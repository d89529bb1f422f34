/*
 * Lazily creates one instance per process that owns a single MediaPlayer, which MyVideoView plays
 * through. onPause records in pausedByUs whether it actually stopped playback. onResume restarts
 * only in that case, so a video the user paused by tapping stays paused after the screen returns.
 */
package com.zendeza.fanli.sg.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Owns the one MediaPlayer used for goods videos, so that screens can pause and resume playback
 * with their lifecycle and page changes.
 */
public class MediaPlayerManager {
    private static MediaPlayerManager sInstance;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean pausedByUs;

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    /** The shared player a video view plays through. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Pauses playback if it is playing. */
    public void onPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                pausedByUs = true;
            }
        } catch (IllegalStateException e) {
            // isPlaying throws in the player's error state, and then there is nothing to resume.
            pausedByUs = false;
        }
    }

    /** Resumes playback that onPause paused. */
    public void onResume() {
        if (!pausedByUs) return;
        // The flag is cleared before starting, so a second onResume, or one after a failed start,
        // does nothing.
        pausedByUs = false;
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            Logger.e("MediaPlayerManager", "onResume " + e);
        }
    }
}
