/*
 * Keeps the export file section consistent when a format radio button is selected or the export
 * checkbox changes. Selecting a format switches the chooser's extension and any .txt or .xml
 * ending in the typed path, and sets which open modes are allowed.
 */
package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * This listener reacts to the output format selection - text or xml - and to
 * the export to file checkbox
 */
class OutputFormatListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    /**
     * Constructor
     * @param dialog     The high fanout nets dialog this class is used with
     */
    OutputFormatListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged( ItemEvent e) {
        // Deselection events, such as the one the other radio button in the group fires, are
        // ignored here, so each format change is handled once.
        if ( e.getStateChange() == ItemEvent.SELECTED &&
                e.getSource() instanceof ResourceRadioButton ) {
            // The button text "TXT" or "XML" becomes the extension "txt" or "xml".
            String selectedFormat = ((ResourceRadioButton)e.getSource()).
                    getText().toLowerCase();
            this.dialog.outputFileChooser.setExtensions( new String[] {selectedFormat} );

            //Update file extension:
            String outputFileValue = this.dialog.outputFileChooser.getTextComponent().getText();
            if ( Strings.isValid(outputFileValue) ) {
                int extDotPos = outputFileValue.lastIndexOf( "." );
                if (extDotPos != -1) {
                    String extension = outputFileValue.substring(extDotPos).toLowerCase();
                    // Only known format extensions are replaced. For example, with XML selected,
                    // "out.TXT" is cut to "out" and then given the xml extension, while "out.csv"
                    // is left unchanged.
                    if (".xml".equals(extension) || ".txt".equals(extension)) {
                        outputFileValue = outputFileValue.substring(0, extDotPos);
                        outputFileValue = HFileUtils.appendExtension(outputFileValue, selectedFormat);
                        this.dialog.outputFileChooser.getTextComponent().setText(outputFileValue);
                    }
                }
            }

            if ( "xml".equals( selectedFormat ) ) {
                // XML output forces Overwrite and disables Append, so the task never receives
                // append mode together with the xml format.
                this.dialog.overwriteRadio.setSelected(true);
                this.dialog.appendRadio.setEnabled(false);
            }

            if ( "txt".equals( selectedFormat ) ) {
                this.dialog.overwriteRadio.setEnabled(true);
                this.dialog.appendRadio.setEnabled(true);
            }
        }
        // Ticking or unticking export toggles the format label and all four radio buttons
        // together.
        if (this.dialog.exportToFileCheck.equals(e.getSource())) {
            boolean selected = this.dialog.exportToFileCheck.isSelected();
            this.dialog.outputFormatLabel.setEnabled( selected );
            this.dialog.txtRadio.setEnabled(selected);
            this.dialog.xmlRadio.setEnabled(selected);
            this.dialog.overwriteRadio.setEnabled(selected);
            this.dialog.appendRadio.setEnabled(selected);
        }
    }
}
