/*
 * Records the show-percentage toggle in the owner's analysis data and then repaints the tree
 * table.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The show-percentage toggle of the complexity tree table: stores the toggle state in the shared
 * analysis data and repaints so cells switch between raw and percentage values.
 */
class TreePercentageAction extends AbstractAction {
    final ComplexityTreeTablePanel owner;

    TreePercentageAction(ComplexityTreeTablePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The flag is stored before the repaint so the cells painted next read the new setting.
        owner.analysisData.setShowPercentage(owner.showPercentageAction.isSelected());
        owner.m_treeTable.repaint();
    }
}
