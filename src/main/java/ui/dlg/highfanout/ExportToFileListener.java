package ui.dlg.highfanout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the export to the results to a file option and updates the
 * enabled state of the output file components.
 */
class ExportToFileListener implements ActionListener {
    //The high fanout nets dialog which controls this listener
    final HighFanoutNetsDialog dialog;
    
    /** simple constructor */
    ExportToFileListener( final HighFanoutNetsDialog dialog ) {
                this.dialog = dialog;
    }

    /**
     * Only the file chooser is updated here. The format and mode buttons are handled by
     * OutputFormatListener.
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
       this.dialog.updateOutputFileEnabled();
    }
    
}
