/*
 * A JPanel whose minimum size is always 240 by 40 pixels regardless of content; it also holds a
 * reference to its HeatMapPanel.
 */
package ui.views.heatmap;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class MinSizePanel extends JPanel {
    final HeatMapPanel heatMapPanel;

    MinSizePanel(HeatMapPanel heatMapPanel, LayoutManager manager) {
        super(manager);
        this.heatMapPanel = heatMapPanel;
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(240, 40);
    }
}
