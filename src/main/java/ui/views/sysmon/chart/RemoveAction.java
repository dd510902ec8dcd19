/*
 * Removes each selected legend entry by passing its sensor to the legend's removeEntry, which
 * drops the sensor from the chart panel and the list. Selected values that are not legend entries
 * are skipped.
 */
package ui.views.sysmon.chart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action to remove selected items.
 */
class RemoveAction extends AbstractAction {

    final LegendPanel legend;

    RemoveAction( LegendPanel p, String string, Icon icon) {
        super(string, icon);
        legend = p;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        Object objects[] = legend.list.getSelectedValues();
        for ( final Object object : objects) {
            if (object instanceof LegendEntry) {
                legend.removeEntry(((LegendEntry) object).getSource());
            }
        }
    }
}
