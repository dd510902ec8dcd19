/*
 * Supplies the fixed title and the content for the restricted-reason popup.
 */
package ui.dlg.addsource;

import java.awt.Component;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class RestrictedReasonPopup implements DelayInfo {
    final RestrictedReasonAction action;

    RestrictedReasonPopup( RestrictedReasonAction contextAction) {
        action = contextAction;
    }

    @Override
    public String getTitle() {
        return "IP Restricted Reason";
    }

    @Override
    public Component getComponent() {
        HResource resource = null;
        // The content is built when requested, from the IP status description of the file selected
        // at that moment, with a null resource.
        return PopupContainer.createScrollableHtmlContent(action.properties.selectedFile.getIpStatus().getDescription(), resource);
    }
}
