// Stand-in for the ad network's SDK: every load of a slot with a code id succeeds on the main thread
// with a placeholder ad; splash and full-screen slots without one are refused.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout argument is ignored and onTimeout is never called here, unlike the real SDK,
     * which reports a splash that does not load within the timeout through onTimeout.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (noCodeId(adSlot)) {
            MAIN.post(() -> listener.onError(40004, "code id is empty"));
            return;
        }
        MAIN.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    /**
     * Banner and reward loads here always succeed with a local placeholder, even without a code
     * id, and never call onError; the real SDK requests ads over the network and reports failures
     * through onError.
     */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        TextView view = placeholder(context, "广告 " + adSlot.codeId, Color.rgb(255, 193, 7), Color.BLACK);
        view.setMinHeight((int) (130 * context.getResources().getDisplayMetrics().density));
        MAIN.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(() -> view)));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (noCodeId(adSlot)) {
            MAIN.post(() -> listener.onError(40004, "code id is empty"));
            return;
        }
        MAIN.post(() -> listener.onFullScreenVideoCached(new TTFullScreenVideoAd()));
    }

    private static boolean noCodeId(AdSlot adSlot) {
        return adSlot.codeId == null || adSlot.codeId.isEmpty();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        MAIN.post(() -> listener.onRewardVideoCached(new TTRewardVideoAd()));
    }

    static TextView placeholder(Context context, String text, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        return view;
    }

    /** A full-screen placeholder ad with a close button; onClose runs when it is closed. */
    static void showDialog(Activity activity, String text, int background, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(background);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        layout.addView(placeholder(activity, text, background, Color.WHITE), new LinearLayout.LayoutParams(-1, -1));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
