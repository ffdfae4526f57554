package com.huawei.hms.videoeditor.ui;

/**
 * Checks the licence again after a result that was neither a pass nor a refusal.
 */
class LicenseRetryTask implements Runnable {
    final AppLicenseManager manager;

    LicenseRetryTask(AppLicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkLicense();
    }
}
