// Stand-in for the editor SDK's licence client: what it sends to the licence service.
package com.huawei.hms.videoeditor.license;

import java.util.List;

public final class LicenseAgcSetting {
    List<String> serviceUrls;

    public static final class Factory {
        private final LicenseAgcSetting setting = new LicenseAgcSetting();

        /**
         * Each setter except setServiceUrls drops its value in this stub, unlike the real factory,
         * which keeps each value for the setting it creates.
         */
        public Factory setApiKey(String apiKey) {
            return this;
        }

        public Factory setApplicationId(String applicationId) {
            return this;
        }

        public Factory setPackageName(String packageName) {
            return this;
        }

        public Factory setCertFingerprint(String certFingerprint) {
            return this;
        }

        public Factory setSdkVersion(String sdkVersion) {
            return this;
        }

        public Factory setRegion(String region) {
            return this;
        }

        public Factory setServiceUrls(List<String> serviceUrls) {
            setting.serviceUrls = serviceUrls;
            return this;
        }

        public LicenseAgcSetting create() {
            return setting;
        }
    }
}
