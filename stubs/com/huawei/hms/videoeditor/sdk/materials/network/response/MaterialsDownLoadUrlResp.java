// Stand-in for the editor SDK's materials service: where a material downloads from.
package com.huawei.hms.videoeditor.sdk.materials.network.response;

public final class MaterialsDownLoadUrlResp {
    private final String downloadUrl;
    private final String encryptionKey;

    public MaterialsDownLoadUrlResp(String downloadUrl, String encryptionKey) {
        this.downloadUrl = downloadUrl;
        this.encryptionKey = encryptionKey;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }
}
