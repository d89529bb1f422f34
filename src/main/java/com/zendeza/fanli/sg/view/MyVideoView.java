/*
 * Stacks a SurfaceView under a cover ImageView and acts as both the click handler and the surface
 * callback. The first tap resets the shared player, sets videoUrl and the current surface, and
 * prepares asynchronously; onPrepared hides the cover and starts playback. Later taps pause, or
 * resume once prepared. Surface callbacks attach and detach the display as the surface comes and
 * goes, and leaving the window resets the player.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.MediaPlayerManager;
import com.squareup.picasso.Picasso;

/**
 * Goods video player: shows the cover picture until tapped, then plays the video through the
 * shared player of MediaPlayerManager (which the screen pauses and resumes). A tap while playing
 * pauses, the next resumes.
 */
public class MyVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private final ImageView cover;
    private SurfaceHolder holder;
    private String videoUrl;
    /**
     * started means a play request has gone to the shared player since the last reset. prepared
     * means onPrepared has fired for that request.
     */
    private boolean started;
    private boolean prepared;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Sets the video and its cover picture; the goods id is not needed for playback. */
    public void setFile(String videoUrl, String coverUrl, String numIid) {
        // A new URL takes effect only on the next first tap. While started is still true, taps
        // keep pausing and resuming the old video.
        this.videoUrl = videoUrl;
        cover.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl).into(cover);
        }
    }

    private MediaPlayer player() {
        return MediaPlayerManager.getsInstance(getContext()).getMediaPlayer();
    }

    private void toggle() {
        if (TextUtils.isEmpty(videoUrl)) return;
        MediaPlayer player = player();
        try {
            if (!started) {
                started = true;
                prepared = false;
                player.reset();
                player.setDataSource(videoUrl);
                // holder may still be null if the surface does not exist yet; surfaceCreated
                // attaches it later.
                player.setDisplay(holder);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        cover.setVisibility(GONE);
                        mp.start();
                    }
                });
                player.prepareAsync();
            } else if (player.isPlaying()) {
                player.pause();
            } else if (prepared) {
                player.start();
            }
        } catch (Exception e) {
            // A failure in setDataSource or a state error clears started, so the next tap begins
            // again from reset.
            started = false;
            Logger.e("MyVideoView", "play " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (started) {
            player().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (started) {
            // Detaches the display so the player no longer draws to a destroyed surface.
            player().setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is shared: leave it idle for the next video screen.
        if (started) {
            started = false;
            player().reset();
        }
        super.onDetachedFromWindow();
    }
}
