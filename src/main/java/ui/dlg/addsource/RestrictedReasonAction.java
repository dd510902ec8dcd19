/*
 * A banner action that opens a popup explaining why the selected IP is restricted. The popup is
 * anchored to the clicked component and is cleaned up when it closes.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class RestrictedReasonAction extends BannerAction {
    final SourceFileProperties properties;

    RestrictedReasonAction( SourceFileProperties contextProperties) {
        properties = contextProperties;
    }

    @Override
    public void actionPerformed( ActionEvent actionEvent) {
        final RestrictedReasonPopup info = new RestrictedReasonPopup(this);
        Component sourceComponent = properties.component;
        // Falls back to the properties' component when the event source is not a Component.
        if (actionEvent.getSource() instanceof Component) {
            sourceComponent = (Component) actionEvent.getSource();
        }
        PopupContainer popupContainer = new PopupContainer(info, sourceComponent);
        PopupMenuListener listener = new RestrictedReasonPopupListener(this, popupContainer);
        // The listener is registered before show() so that even the first close triggers cleanup.
        popupContainer.addPopupMenuListener(listener);
        popupContainer.show();
    }
}
