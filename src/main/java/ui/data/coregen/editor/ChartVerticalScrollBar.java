/*
 * A JScrollBar that stores the PortChartPanel it was built for and reports a fixed component name
 * from getName, whatever setName was given.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

class ChartVerticalScrollBar extends JScrollBar {

    final PortChartPanel owner;

    ChartVerticalScrollBar(PortChartPanel aOwner, int orientation, int value, int extent, int min, int max) {
        super(orientation, value, extent, min, max);
        owner = aOwner;
    }

    @Override
    public String getName() {
        return "B_vscrollBar";
    }
}
