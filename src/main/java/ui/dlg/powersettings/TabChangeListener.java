package ui.dlg.powersettings;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

/**
 * Listener for the change of selected tab in the dialog. Moves the focus to the newly selected tab
 * and collapses the constrained clocks subpanel when the Switching tab is selected.
 */
class TabChangeListener implements ChangeListener {


    final PowerSettingsDialog dialog;

    // === Methods ===
    TabChangeListener(final PowerSettingsDialog dialog) {
        this.dialog = dialog;

    }

    /**
     * Runs on every tab change. The Switching title is matched ignoring case, and nothing is
     * collapsed while the clocks section is still null.
     */
    public void stateChanged(ChangeEvent event) {
        // Dialog will not necessarily pass focus to the active tab, do it explicitly
        SwingUtils.smartFocus(this.dialog.tabbedPane.getSelectedComponent());
        // Collapse the constrained clocks subpanel when the Switching tab is selected.
        if (this.dialog.tabbedPane.getSelectedTitle().equalsIgnoreCase("Switching") &&
                this.dialog.constrainedClocksSection != null)
            this.dialog.constrainedClocksSection.setCollapsed(true);
    }

}
