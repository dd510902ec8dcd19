package ui.utils;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.swing.button.ResourceToggleButton;

/**
 * Deselects the settings button when its popup closes by itself.
 */
class SettingsPopupMenuListener implements PopupMenuListener {

    final ToolBar owner;
    final ResourceToggleButton button;

    SettingsPopupMenuListener(ToolBar owner, ResourceToggleButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (button.isSelected()) {
            button.setSelected(false);
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
