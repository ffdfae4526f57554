package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/**
 * The play-control listener both control views share; the full-screen view's listeners reach the
 * fragment through it.
 */
class PlaybackBridge extends PlayControlListener {
    PlaybackBridge(VideoClipsPlayFragment fragment) {
        super(fragment);
    }

    @Override
    public void onPlayPause(boolean isPlay) {
        fragment.updateTotalTime();
        super.onPlayPause(isPlay);
    }
}
