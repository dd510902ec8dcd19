/*
 * Holds ChartPanel's chart view, keeps a back reference to that panel, and always reports a
 * minimum size of 240 by 40.
 */
package ui.views.sysmon2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class OwnerPanel extends JPanel {

    final ChartPanel owner;

    OwnerPanel(ChartPanel owner, LayoutManager manager) {
        super(manager);
        this.owner = owner;
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(240, 40);
    }
}
