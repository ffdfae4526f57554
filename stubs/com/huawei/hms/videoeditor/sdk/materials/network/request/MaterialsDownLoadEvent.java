// Stand-in for the editor SDK's materials service: a request for a material's download URL.
package com.huawei.hms.videoeditor.sdk.materials.network.request;

public final class MaterialsDownLoadEvent {
    private String materialsId;

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }
}
