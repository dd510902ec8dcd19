/*
 * Builds a new popup on each call, with two check items each bound to one boolean preference: its
 * state is read when the popup is built and written back whenever the item is toggled.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import ui.frmwork.Preferences;
import ui.utils.ToolBar;

/**
 * Popup of the device view's "Show Cell Connections" button: one toggle for the input and one for
 * the output connections of the selected cells. Both are kept in the preferences, and the views
 * repaint when those preferences change.
 */
public final class CellConnectionsPopup {

    /**
     * Opens the popup under the toolbar's cell connections button, or under the toolbar when the
     * button is not there.
     */
    public static void showCellConnectionsPopup(ToolBar toolbar) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(createItem("Input Connections", "SHOW_INSTANCE_INPUT_CONNECTIONS"));
        menu.add(createItem("Output Connections", "SHOW_INSTANCE_OUTPUT_CONNECTIONS"));
        // The button is looked up by its command name, and the toolbar is the fallback invoker.
        AbstractButton button = toolbar.getButton("showinstanceconnections");
        Component invoker = (button != null) ? button : toolbar;
        // The offset of the invoker's height opens the menu just below it.
        menu.show(invoker, 0, invoker.getHeight());
    }

    private static JCheckBoxMenuItem createItem(String text, final String preferenceName) {
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem(text,
                Preferences.getInstance().getPreference(preferenceName, false));
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Writes the item's new state after the toggle; the item is final so that the
                // listener can read it.
                Preferences.getInstance().setPreference(preferenceName, item.isSelected());
            }
        });
        return item;
    }

    private CellConnectionsPopup() {
    }
}
