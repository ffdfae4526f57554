/*
 * Data for one menu entry. MenuFragment gives each entry its position in the name list as its id
 * and picks the action by that id. The enable flag starts true and is updated as the preview
 * selection changes.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/**
 * An item of the editor's menu: its name and icon are resource names.
 */
public class EditMenuBean {
    final int id;
    private final String name;
    private final String drawableName;
    private boolean enable = true;

    public EditMenuBean(int id, String name, String drawableName) {
        this.id = id;
        this.name = name;
        this.drawableName = drawableName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public String getDrawableName() {
        return drawableName;
    }
}
