/*
 * Menu listener bound to one palette color: it recolors the legend entry selected in the list and
 * tells the chart panel to use that color for the entry's sensor. With no selection,
 * getSelectedIndex gives -1 and nothing changes.
 */
package ui.views.sysmon.chart;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action associated with color menu selection
 */
class ColorAction implements ActionListener {

    private Color m_color;

    final LegendPanel legend;

    public ColorAction( LegendPanel p, Color c) {
        legend = p;
        m_color = c;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        int index = legend.list.getSelectedIndex();
        if (index >= 0) {
            LegendEntry entry = (LegendEntry) legend.listModel.elementAt(index);
            entry.setColor(m_color);
            legend.chartPanel.setSensorColor(entry.getSource(), m_color);
        }
    }
}
