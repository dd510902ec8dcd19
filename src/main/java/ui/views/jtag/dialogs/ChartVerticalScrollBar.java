package ui.views.jtag.dialogs;

import javax.swing.JScrollBar;

/**
 * Vertical scroll bar whose name follows the owning chart's name, so renaming the chart renames
 * the bar.
 */
class ChartVerticalScrollBar extends JScrollBar {
    
    final NlviewView chart;
    
    ChartVerticalScrollBar(NlviewView chart,
            int orientation, int value, int visible, int minimum, int maximum) {
        super(orientation, value, visible, minimum, maximum);
        this.chart = chart;
    }
    
    /**
     * Returns the name of this component
     *
     * @return this component's name
     */
    @Override
    public String getName() {
        if (chart == null) return super.getName(); // unbound while the base constructor runs
        return chart.getName() + "_vscrollBar";
    }
    
    
}
