package ui.utils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Opens the settings popup when its tool bar button is selected and closes it when the button is
 * deselected; a provider, when given, supplies fresh content at each opening.
 */
class SettingsPopupItemListener implements ItemListener {

    final ToolBar owner;
    final ComponentProvider provider;
    final PopupContainer popup;

    SettingsPopupItemListener(ToolBar owner, ComponentProvider provider, PopupContainer popup) {
        this.owner = owner;
        this.provider = provider;
        this.popup = popup;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (provider != null) {
                popup.setContent(provider.getComponent());
            }
            if (!popup.isVisible()) {
                popup.showBelowAnchor();
            }
        } else if (popup.isVisible()) {
            popup.hidePopup();
        }
    }
}
