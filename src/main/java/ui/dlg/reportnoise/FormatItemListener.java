package ui.dlg.reportnoise;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Keeps the output extension and format controls in step with the format radios and the export
 * box.
 */
class FormatItemListener implements ItemListener
{
    final ReportNoiseDialog dialog;

    FormatItemListener( ReportNoiseDialog dialog )
    {
        this.dialog = dialog;
    }


    /**
     * Invoked when an item has been selected or deselected by the user.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Only selections count, so the deselect event of the radio losing selection does not
        // adjust the extension a second time.
        if (    e.getStateChange() == ItemEvent.SELECTED &&
                e.getSource() instanceof ResourceRadioButton
           )
            dialog.adjustOutputExtension();
        // Runs on both select and deselect of the export box, enabling the format controls only
        // while exporting.
        if ( dialog.enableCheckBox.equals( e.getSource() ) )
        {
            boolean val = dialog.enableCheckBox.isSelected();
            dialog.formatLabel.setEnabled( val );
            dialog.csvButton.setEnabled( val );
            dialog.htmlButton.setEnabled( val );
            dialog.txtButton.setEnabled( val );
        }
    }
}
