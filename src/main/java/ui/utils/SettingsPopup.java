package ui.utils;

import javax.swing.JComponent;

import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.ResourceToggleButton;

/**
 * The popup of a tool bar settings button, shown below the button.
 */
class SettingsPopup extends PopupContainer {

    final ToolBar owner;

    SettingsPopup(ToolBar owner, String title, ResourceToggleButton button, JComponent content, boolean addMouseListener) {
        super(title, button, content, addMouseListener);
        this.owner = owner;
    }
}
