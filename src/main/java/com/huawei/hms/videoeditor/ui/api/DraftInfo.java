/*
 * Holds a draft's id, name and cover path, fixed once built. Only code in this package can
 * construct it, as MediaApplication.getDraftList does with each draft the editor reports.
 */
package com.huawei.hms.videoeditor.ui.api;

/**
 * A project kept as a draft.
 */
public class DraftInfo {
    private final String draftId;
    private final String draftName;
    private final String draftCoverPath;

    DraftInfo(String draftId, String draftName, String draftCoverPath) {
        this.draftId = draftId;
        this.draftName = draftName;
        this.draftCoverPath = draftCoverPath;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getDraftName() {
        return draftName;
    }

    public String getDraftCoverPath() {
        return draftCoverPath;
    }
}
