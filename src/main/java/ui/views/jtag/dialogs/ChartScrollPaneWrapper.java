package ui.views.jtag.dialogs;

import java.awt.Graphics;

import javax.swing.JComponent;

import ui.utils.jide.OverlayPanel;

/**
 * Overlay panel wrapping a chart's component; it keeps a reference to the chart it belongs to.
 */
class ChartScrollPaneWrapper extends OverlayPanel {

    final NlviewView chart;

    ChartScrollPaneWrapper(NlviewView chart, JComponent component) {
        super(component);
        this.chart = chart;
    }

    /**
     * Paints this component.
     *
     * @param g the graphics context to use for painting
     */
    @Override
    public void paint(Graphics g) {
        g.getFont();
        super.paint(g);
    }

}
