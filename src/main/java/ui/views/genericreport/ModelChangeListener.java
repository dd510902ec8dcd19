/*
 * Reinstalls the panel's first-column renderer whenever the table reports a "model" property
 * change, because a JTable that rebuilds its columns for a new model drops renderers set on the
 * old columns.
 */
package ui.views.genericreport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener implements PropertyChangeListener {
    final GenericReportTablePanel panel;

    ModelChangeListener(GenericReportTablePanel genericReportTablePanel) {
        panel = genericReportTablePanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        String propertyName = propertyChangeEvent.getPropertyName();

        if (propertyName.equals("model"))
            panel.installFirstColumnRenderer();
    }
}
