// Stand-in for the ScalableVideoView library (com.yqritc.scalablevideoview), which no package
// registry serves: a TextureView that plays a video through a lazily created MediaPlayer.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            if (surface == null && isAvailable()) {
                surface = new Surface(getSurfaceTexture());
            }
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        return player;
    }

    public void setDataSource(String path) throws IOException {
        getPlayer().setDataSource(path);
    }

    public void setVolume(float left, float right) {
        getPlayer().setVolume(left, right);
    }

    /**
     * This prepares asynchronously and returns before the listener runs, unlike the library's
     * prepare(listener), which prepares on the calling thread.
     */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        MediaPlayer p = getPlayer();
        p.setOnPreparedListener(listener);
        p.prepareAsync();
    }

    public void start() {
        getPlayer().start();
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet: nothing to stop
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        getPlayer().setOnInfoListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        getPlayer().setOnCompletionListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * No scaling is done, so the video fills the view's bounds, unlike the library, which sets a
     * transform from the video size and its ScalableType.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
