// Stand-in for the GSYVideoPlayer library: a player on the framework's VideoView with a title and back button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView video;
    private final TextView title;
    private final ImageView back;
    private String url;
    private int pos = -1;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context c) { this(c, null); }

    public StandardGSYVideoPlayer(Context c, AttributeSet a) {
        super(c, a);
        video = new VideoView(c);
        title = new TextView(c);
        back = new ImageView(c);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        addView(video, new LayoutParams(-1, -1));
        addView(back, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        title.setPadding(120, 30, 0, 0);
    }

    /**
     * cacheWithPlay is ignored in this stub, so nothing is cached while the video plays, unlike
     * the library, where true caches the stream as it plays.
     */
    public boolean setUp(String u, boolean cacheWithPlay, String t) {
        url = u;
        title.setText(t);
        video.setVideoURI(Uri.parse(u));
        if (!GSYVideoManager.PLAYERS.contains(this)) GSYVideoManager.PLAYERS.add(this);
        return true;
    }

    public TextView getTitleTextView() { return title; }
    public ImageView getBackButton() { return back; }
    public void startPlayLogic() { video.start(); }

    public void onVideoPause() {
        video.pause();
        pos = video.getCurrentPosition();
    }

    public void onVideoResume() {
        if (pos < 0) return;
        video.seekTo(pos);
        video.start();
        pos = -1;
    }

    /**
     * The callback is only stored and never called in this stub, unlike the library, which reports
     * player events such as preparation and completion through it.
     */
    public void setVideoAllCallBack(VideoAllCallBack cb) { callBack = cb; }
    public void release() { video.stopPlayback(); }
}
