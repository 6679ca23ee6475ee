// Stand-in for DKVideoPlayer's VideoView (com.dueeeke.videoplayer), which no registry here serves:
// plays a video address with the platform's VideoView, centred on black, with the platform's
// media controls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        player.setMediaController(controller);
    }

    public void setUrl(String url) {
        player.setVideoURI(Uri.parse(url));
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    /** Goes on after pause(). */
    public void resume() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Stops playing and frees the player; call when the screen closes. */
    public void release() {
        player.stopPlayback();
    }
}
