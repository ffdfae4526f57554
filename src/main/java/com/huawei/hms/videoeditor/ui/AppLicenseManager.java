/*
 * Runs the editor's license check at start-up and keeps retrying until it gets a definite answer.
 * initLicense builds the license settings from the app setting, the authorization token, a region
 * code and the single license URL. It initialises LicenseManager with those settings and hands
 * this manager to a LicenseCheckTask on a new thread. checkLicense asks LicenseManager for a
 * result code. A code of "0" is only logged, six listed codes open LicenseDialogActivity over the
 * current screen, and any other code posts a LicenseRetryTask 30 seconds later on a private
 * handler thread.
 */
package com.huawei.hms.videoeditor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.common.agc.HVEApplication;
import com.huawei.hms.videoeditor.common.agc.HVEApplicationSetting;
import com.huawei.hms.videoeditor.common.grs.GrsUtils;
import com.huawei.hms.videoeditor.license.LicenseAgcSetting;
import com.huawei.hms.videoeditor.license.LicenseManager;
import com.huawei.hms.videoeditor.sdk.materials.network.utils.CountryResolver;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.utils.EditorMessageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppLicenseManager {
    /**
     * The single shared instance is created when the class loads, and the private constructor
     * keeps other code from making more.
     */
    private static final AppLicenseManager INSTANCE = new AppLicenseManager();

    /**
     * Created on the first retry and reused by later ones, so all retries run on one background
     * thread.
     */
    private Handler handler;
    /**
     * Kept from initLicense because checkLicense reads an int extra from it keyed by the result
     * code, so initLicense must run before any check.
     */
    private Intent intent;

    private AppLicenseManager() {

    }

    public static AppLicenseManager getInstance() {
        return INSTANCE;
    }

    public void initLicense(Intent intent) {
        boolean isInit = false;
        this.intent = intent;
        String url = GrsUtils.getLicenseUrl(HVEEditorLibraryApplication.getContext());
        // With no URL, LicenseManager is not initialised and isInit stays false, so no check
        // thread starts.
        if (EditorMessageUtils.isEmpty(url)) {
            SmartLog.e("AppLicenseManager", "license url is empty");

        } else {
            List<String> servicesRoutes = new ArrayList<>();
            servicesRoutes.add(url);
            Context context = HVEApplication.getInstance().getAppContext();
            HVEApplicationSetting hveApplicationSetting;

            // Prefer a setting already held by HVEApplication, and read one from resources only
            // when none is set.
            if ( HVEApplication.getInstance().getAppSetting() != null) {
                hveApplicationSetting =  HVEApplication.getInstance().getAppSetting();
            } else {
                hveApplicationSetting = HVEApplicationSetting.fromResource(context);
            }

            LicenseAgcSetting licenseAgcSetting = new LicenseAgcSetting.Factory()
                    .setApiKey(HVEApplication.getInstance().getAuthorizationToken())
                    .setApplicationId(hveApplicationSetting.getAppId())
                    .setPackageName(hveApplicationSetting.getPackageName())
                    .setCertFingerprint(hveApplicationSetting.getCertFingerprint())
                    .setSdkVersion("1.1.0.301")
                    .setRegion(new CountryResolver(HVEApplication.getInstance().getAppContext(), false).getCountryCode())
                    .setServiceUrls(servicesRoutes)
                    .create();

            LicenseManager.getInstance().init(HVEEditorLibraryApplication.getContext(),
                    licenseAgcSetting, "VideoEdit", HVEApplication.getInstance().getLicenseId());
            isInit = true;
        }
        if (isInit) {
            new Thread(new LicenseCheckTask(this)).start();
        }
    }

    final void checkLicense() {

        String result = LicenseManager.getInstance().checkIsAuthorized("VideoEdit", "BASE");
        SmartLog.i("AppLicenseManager", "result code :" + result);
        if (result.equals("0")) {
            SmartLog.i("AppLicenseManager", "license check success");
        } else if (result.equals("10103") || result.equals("10104") || result.equals("10105") || result.equals("10106")
                || result.equals("10107") || result.equals("10108")) {
            SmartLog.e("AppLicenseManager", "request license over limit");

            Intent intent = new Intent(HVEEditorLibraryApplication.getContext(), LicenseDialogActivity.class);
            // Looks up the message id stored in the caller's intent under the code string, for
            // example the extra "10105". The dialog gets -1 when the intent has no such extra.
            int value = this.intent.getIntExtra(result, -1);
            intent.putExtra("errorCode", result);
            intent.putExtra("licenseDialogMsgId", value);
            Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
            // The dialog starts only over a live activity; with no activity, or one that is
            // finishing, the result is only logged.
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(intent);
            }
        } else {
            SmartLog.i("AppLicenseManager", "checkLicense again");
            // The thread must be started before getLooper, which returns null for a thread that is
            // not yet running.
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("AppLicenseManager");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            handler.postDelayed(new LicenseRetryTask(this), 30000L);
        }
    }

}
