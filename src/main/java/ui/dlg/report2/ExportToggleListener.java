/*
 * Enables the output file chooser and both write-mode radios only while the export box is checked.
 * The report-waived radio follows the same rule once it exists. The listener reads the box itself
 * rather than the event's state.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for export toggle
 */
class ExportToggleListener implements ItemListener {
    final OutputFileSelector owner;
    ExportToggleListener(OutputFileSelector owner) { this.owner = owner; }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        boolean selected = owner.exportBox.isSelected();
        owner.outputChooser.setEnabled(selected);
        owner.overwriteRadio.setEnabled(selected);
        owner.appendRadio.setEnabled(selected);
        // The radio stays null until getReportWaivedRadio first creates it. That method also sets
        // its initial enabled state from the export box.
        if (owner.reportWaivedRadio != null) {
            owner.reportWaivedRadio.setEnabled(selected);
        }
    }
}
