/*
 * Listens for changes to the filter field's searching columns and defers the panel's row-count
 * label update to the Swing event thread through invokeLater.
 */
package ui.views.genericreport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class SearchingColumnsListener implements PropertyChangeListener {
    final GenericReportTablePanel2 panel;

    SearchingColumnsListener(GenericReportTablePanel2 instance) {
        panel = instance;
    }
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        SwingUtilities.invokeLater(() -> panel.updateRowCountLabel());
    }
}
