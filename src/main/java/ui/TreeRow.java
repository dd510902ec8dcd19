/*
 * Each click builds a new popup from the toolbar manager's current base tab, so item states match
 * the tab at that moment. For each command, addItem looks up the tab's CommandHandler. That one
 * handler sets the item's enabled state and visibility and runs the command.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

/**
 * Opens the dashboard drop-down under the toolbar's Dashboard button (the button's own command
 * does nothing): New, Reset and Close dashboards, as in the Window menu.
 */
class TreeRow implements ActionListener {

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    /** The Dashboard button the menu drops down from. */
    final AbstractButton button;

    TreeRow(final MainToolbarMgr mgr, final AbstractButton button) {
        this.toolbarMgr = mgr;
        this.button = button;
    }

    public void actionPerformed(final ActionEvent event) {
        final BaseTab baseTab = toolbarMgr.getBaseTab();
        // Without a base tab there are no handlers to look up, so the click shows nothing.
        if (baseTab == null)
            return;
        JPopupMenu popup = new JPopupMenu();
        addItem(popup, baseTab, ActionCommand.NEW_HARDWARE_DASHBOARD);
        addItem(popup, baseTab, ActionCommand.RESET_HARDWARE_DASHBOARDS);
        addItem(popup, baseTab, ActionCommand.CLOSE_HARDWARE_DASHBOARDS);
        // The popup is placed at x 0 and y equal to the button's height, so its top-left corner
        // meets the button's bottom-left edge.
        popup.show(button, 0, button.getHeight());
    }

    private void addItem(JPopupMenu popup, BaseTab baseTab, ActionCommand command) {
        final CommandHandler handler = baseTab.findCommand(command);
        MenuItem item = new MenuItem(command);
        // A command with no handler in the tab gives an item that is both disabled and hidden.
        item.setEnabled(handler != null && handler.canRunCommand());
        item.setVisible(handler != null && handler.canShowCommand());
        // The lambda captures the handler found while the popup was built, not one looked up at
        // click time.
        item.addActionListener(e -> handler.runCommand());
        popup.add(item);
    }
}
