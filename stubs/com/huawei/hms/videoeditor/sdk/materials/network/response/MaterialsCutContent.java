// Stand-in for the editor SDK's materials service: a material of the catalogue (duration in s).
package com.huawei.hms.videoeditor.sdk.materials.network.response;

public final class MaterialsCutContent {
    private final String contentId;
    private final String contentName;
    private final int duration;
    private String previewImageUrl;
    private String downloadUrl;
    private String encryptionKey;
    private String localPath;

    public MaterialsCutContent(String contentId, String contentName, int duration) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.duration = duration;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }
}
