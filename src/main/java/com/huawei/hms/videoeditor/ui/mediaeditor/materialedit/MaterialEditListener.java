/*
 * Declares a listener type with no methods, so implementing it places no obligations on a class.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

public interface MaterialEditListener {
}
