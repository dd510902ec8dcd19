/*
 * Reacts only to changes of the searchText property. Each entry in the dialog's page list is
 * unwrapped from its scroll pane and re-selected through the dialog. When the list is empty, an
 * overlay reading "No matches found." with a Clear search button replaces the list panel content.
 * The dialog's trees are updated last in both cases.
 */
package ui.dlg.settings;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import ui.resource.ResourceStrings2;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.HPanel;

class SearchTextListener implements PropertyChangeListener {
    final SettingsDialog dialog;

    SearchTextListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Events for any other property are ignored, including the tree update.
        if ("searchText".equals(e.getPropertyName())) {
            for (Object o : SettingsDialog.pageList.getAllElements()) {
                Object c = o;
                if (o instanceof HScrollPane) {
                    c = ((HScrollPane) o).getViewport().getView();
                }

                dialog.onPageSelected(c);
            }

            // Checked after the loop, so an empty list skips the loop and goes straight to the
            // overlay.
            if (SettingsDialog.pageList.getAllElements().size() == 0) {
                JPanel panel = OverlayPanel.createMessagePanel();
                panel.add(OverlayPanel.createLabel("No matches found.", ResourceStrings2.SettingsDialog_NO_MATCHES_FOUND));
                // The button's listener gets this listener and calls clearFilter through its
                // dialog field.
                JButton button = OverlayPanel.createButton("Clear search", ResourceStrings2.SettingsDialog_CLEAR_SEARCH,
                        new ClearSearchListener(this));

                panel.add(button);

                HPanel contentPanel = new HPanel(new GridBagLayout());
                OverlayPanel overlayPanel = new OverlayPanel(contentPanel, true);
                overlayPanel.addOverlay(panel);
                overlayPanel.setOverlayVisible(true);
                overlayPanel.setName("No content");

                SettingsDialog.listPanel.setContent(overlayPanel);
            }
            dialog.updateTrees();
        }
    }
}
