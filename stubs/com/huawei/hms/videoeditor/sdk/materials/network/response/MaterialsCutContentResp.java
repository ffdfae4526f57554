// Stand-in for the editor SDK's materials service: one page of materials.
package com.huawei.hms.videoeditor.sdk.materials.network.response;

import java.util.List;

public final class MaterialsCutContentResp {
    private final List<MaterialsCutContent> contents;
    private final boolean hasNextPage;

    public MaterialsCutContentResp(List<MaterialsCutContent> contents, boolean hasNextPage) {
        this.contents = contents;
        this.hasNextPage = hasNextPage;
    }

    public List<MaterialsCutContent> getContents() {
        return contents;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
