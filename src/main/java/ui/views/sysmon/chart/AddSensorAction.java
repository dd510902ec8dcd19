/*
 * Menu action that, when fired, asks the legend's chart panel to open its add-sensor popup at the
 * screen point of the legend's last right click.
 */
package ui.views.sysmon.chart;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AddSensorAction extends AbstractAction {

    final LegendPanel legend;

    AddSensorAction( LegendPanel p, String string, Icon icon) {
        super(string, icon);
        legend = p;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        legend.chartPanel.showAddSensorPopup( legend.lastRightClick, new Dimension( 10, 10));
    }
}
