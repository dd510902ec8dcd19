/*
 * When the watched component gains focus, walks every entry in the dialog's page list and unwraps
 * scroll panes to their view. Each settings page whose content panel was suppressed is re-selected
 * through the dialog, and then every page's panel is unsuppressed and repainted. Losing focus does
 * nothing.
 */
package ui.dlg.settings;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;

class FocusRefreshListener implements FocusListener {
    final SettingsDialog dialog;

    FocusRefreshListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void focusGained(FocusEvent e) {
        for (Object o : SettingsDialog.pageList.getAllElements()) {
            Object c = o;
            if (o instanceof HScrollPane) {
                c = ((HScrollPane) o).getViewport().getView();
            }

            if (!(c instanceof SettingsPage)) {
                continue;
            }

            SettingsPage settingsPage = (SettingsPage) c;
            HighlightPanel contentPanel = settingsPage.getContentPanel();
            // Checked before the reset below, which would otherwise erase which pages need
            // onPageSelected.
            if (contentPanel.isSuppressed()) {
                dialog.onPageSelected(c);
            }
            contentPanel.setSuppressed(false);
            contentPanel.repaint();
        }
    }

    public void focusLost(FocusEvent e) {

    }
}
