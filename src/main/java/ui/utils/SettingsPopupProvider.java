package ui.utils;

import javax.swing.JComponent;

/**
 * Supplies the content of a tool bar settings popup each time the popup opens.
 */
public interface SettingsPopupProvider {

    /** The component shown in the settings popup. */
    JComponent getSettingsContent();
}
