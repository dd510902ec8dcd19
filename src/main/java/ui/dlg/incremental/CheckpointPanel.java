/*
 * Narrows the options table panel to one flat row for use inside CheckpointDialog: a fixed scaled
 * height, no insets, and always valid. Applying changes copies its strategy back to the dialog,
 * syncs the base panel's selector and marks a checkpoint as chosen. Hiding it drops the dialog's
 * cached settings dialog.
 */
package ui.dlg.incremental;

import java.awt.Dimension;
import java.awt.Insets;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.utils.swing.SwingUtils;
import ui.views.save.PlanAheadTab;

class CheckpointPanel extends OptionsTablePanel {
    final CheckpointDialog dialog;

    CheckpointPanel(CheckpointDialog dialog, PlanAheadTab view, ExperimentRun exp, ExperimentStrategy e, boolean editable, boolean showFlow, boolean showBaseSettings, boolean showCheckBox) {
        super(view, exp, e, editable, showFlow, showBaseSettings, showCheckBox);
        this.dialog = dialog;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // Height is fixed to a scaled 22 so only the command bar row fits; width still comes from
        // the superclass.
        dim.height = SwingUtils.scaleSize(22.0F);
        return dim;
    }

    @Override
    public Insets getInsets() { return SwingUtils.createEmptyInsets(); }

    @Override
    public boolean applyChanges() {
        dialog.assignRun(dialog.checkpointPanel.getStrategy());
        // Reads the currentRun assigned on the line above, so these two calls must stay in this
        // order.
        dialog.basePanel.getCommandBar().selectStrategy(dialog.currentRun, true, true, true);
        dialog.resetText();
        dialog.checkpointChosen = true;
        return true;
    }

    public boolean isAlwaysValid() { return true; }

    public void onHide(boolean b) {
        // Clearing the cached settings dialog makes the next isSelectionChanged build a new one.
        dialog.checkpointDialog = null;
        super.onHide(b);
    }
}
