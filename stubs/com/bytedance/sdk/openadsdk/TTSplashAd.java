// Stand-in for the ad network's SDK: a placeholder splash that is shown, then times over after
// three seconds unless skipped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        // The ad view has no click handler, so onAdClicked is never called, unlike the real SDK,
        // which reports taps on the splash through it.
        view.addView(TTAdNative.placeholder(context, "开屏广告", Color.rgb(13, 71, 161), Color.WHITE));
        TextView skip = TTAdNative.placeholder(context, "跳过", Color.BLACK, Color.WHITE);
        skip.setOnClickListener(v -> end(false));
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.END));
        view.post(() -> {
            if (listener != null) listener.onAdShow(view, 0);
            new Handler(Looper.getMainLooper()).postDelayed(() -> end(true), 3000);
        });
    }

    private void end(boolean timeOver) {
        if (ended || listener == null) return;
        ended = true;
        if (timeOver) listener.onAdTimeOver();
        else listener.onAdSkip();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
