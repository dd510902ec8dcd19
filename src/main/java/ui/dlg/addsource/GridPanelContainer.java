/*
 * Panel holding a single GridPanel, which is added at construction under the given layout manager,
 * together with a reference to the owning panel.
 */
package ui.dlg.addsource;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;

class GridPanelContainer extends JPanel {
    final GridPanel gridPanel;
    final SourceChooserPanel dialog;

    GridPanelContainer(SourceChooserPanel dialog, LayoutManager layout, GridPanel panel){
        super(layout);
        this.dialog = dialog;
        gridPanel = panel;
        add(gridPanel);
    }
}
