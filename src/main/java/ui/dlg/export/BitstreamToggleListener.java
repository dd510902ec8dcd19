/*
 * Re-evaluates whether the bitstream checkbox may be used each time the Export Hardware checkbox
 * is clicked.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BitstreamToggleListener implements ActionListener {

    final ExportHardwareDialog dialog;

    BitstreamToggleListener(ExportHardwareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean bitstreamAvailable = this.dialog.view.getProject().getActiveDesign().isImplemented() && !this.dialog.view.getProject().getDesignSessions().isEmpty();
        // Only the enabled state changes; a stale selection is harmless because ExportTask
        // includes the bitstream only when the box is both enabled and selected.
        this.dialog.bitstreamCheckBox.setEnabled(bitstreamAvailable && this.dialog.exportHardwareCheckBox.isSelected());
    }
}
