/*
 * Passes each toggle of the export checkbox to the dialog, so the output file chooser stays
 * enabled only while export is selected.
 */
package ui.dlg.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportToggleListener implements ActionListener {
    /** Associated report dialog. */
    final ReportIncrementalReuseDialog dialog;
    
    /**
     ** Constructor
    */
    ExportToggleListener(ReportIncrementalReuseDialog dialog) { 
        this.dialog = dialog;
    }
   
    @Override
    public void actionPerformed(ActionEvent e) {
       dialog.updateOutputFileState();
    }

}
