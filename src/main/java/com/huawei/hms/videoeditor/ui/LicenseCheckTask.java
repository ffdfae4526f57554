package com.huawei.hms.videoeditor.ui;

/**
 * Runs the licence check on the thread it is started on.
 */
class LicenseCheckTask implements Runnable {
    final AppLicenseManager manager;

    LicenseCheckTask(AppLicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkLicense();
    }
}
