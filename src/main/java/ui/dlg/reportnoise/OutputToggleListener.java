package ui.dlg.reportnoise;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Manages the enabled state of the browse field since that should be the
 * only portion of the output that needs to be disabled when we skip writing
 * a data file.
 */
class OutputToggleListener implements ActionListener
{
    final ReportNoiseDialog dialog;

    OutputToggleListener( ReportNoiseDialog dialog )
    {
        this.dialog = dialog;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only the chooser is toggled here; FormatItemListener handles the format label and
        // buttons.
        dialog.updateFileChooserState();
    }
}
