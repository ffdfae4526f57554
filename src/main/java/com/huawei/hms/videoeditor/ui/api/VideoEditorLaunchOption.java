package com.huawei.hms.videoeditor.ui.api;

/**
 * How the editor opens: start mode 1 is a new project, 2 the draft with draftId.
 */
public class VideoEditorLaunchOption {
    int startMode = 1;
    String draftId;

    public static class Builder {
        private final VideoEditorLaunchOption option = new VideoEditorLaunchOption();

        public Builder setStartMode(int startMode) {
            option.startMode = startMode;
            return this;
        }

        public Builder setDraftId(String draftId) {
            option.draftId = draftId;
            return this;
        }

        public VideoEditorLaunchOption build() {
            return option;
        }
    }
}
