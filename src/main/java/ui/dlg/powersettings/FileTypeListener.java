package ui.dlg.powersettings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Listener for when user selects a new file type, or when the state of the generate output file
 * checkbox changes.
 */
class FileTypeListener implements ItemListener {


    final PowerSettingsDialog dialog;

    // === Methods ===
    FileTypeListener(final PowerSettingsDialog dialog) {
        this.dialog = dialog;

    }

    /**
     * Only SELECTED events from a radio button change the extension, so the DESELECTED event of
     * the previously chosen radio is ignored.
     */
    public void itemStateChanged(ItemEvent evt) {

        /*
         * This code handles when we select a new file type from the radio buttons (xml or txt).
         * We need to put in the right extension in the output file field.
         */
        if (evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() instanceof ResourceRadioButton) {

            // The new extension is the radio label in lower case, so "XML" gives "xml".
            String newExt = ((ResourceRadioButton)evt.getSource()).getText().toLowerCase();
            this.dialog.outputFileChooser.setExtensions(new String[]{newExt});

            String curOut = this.dialog.outputFileChooser.getTextField().getText();
            if (Strings.isValid(curOut)) {
                // Only the text after the last dot counts, so "run.v1.TXT" becomes "run.v1.xml".
                int extInd = curOut.lastIndexOf(".");
                if (extInd != -1) {
                    String curExt = curOut.substring(extInd).toLowerCase();
                    // Only a known output extension is swapped; a name such as "run.log" is left
                    // exactly as typed.
                    if (".xml".equals(curExt) || ".txt".equals(curExt)) {
                        // Chop off extension, put on new one.
                        String newOut = HFileUtils.appendExtension(curOut.substring(0,extInd), newExt);
                        this.dialog.outputFileChooser.getTextField().setText(newOut);
                    }
                }
            }

            // XML output can only overwrite, so overwrite is forced on and append disabled.
            if ("xml".equals(newExt)) {
                this.dialog.overwriteOption.setSelected(true);
                this.dialog.appendOption.setEnabled(false);
            }
            // Text output allows both modes again.
            if ("txt".equals(newExt)) {
                this.dialog.overwriteOption.setEnabled(true);
                this.dialog.appendOption.setEnabled(true);
            }

        }

        /*
         * This is the code for enabling/disabling the select output type radio buttons and the
         * file overwrite/append options when we check the generate output file checkbox.
         */
        if (this.dialog.generateOutputFileBox.equals(evt.getSource())) {
            // This is independent of the radio handling above and enables or disables the format
            // and mode controls together.
            boolean sel = this.dialog.generateOutputFileBox.isSelected();
            this.dialog.outputFormatLabel.setEnabled(sel);
            this.dialog.txtRadio.setEnabled(sel);
            this.dialog.xmlRadio.setEnabled(sel);
            this.dialog.overwriteOption.setEnabled(sel);
            this.dialog.appendOption.setEnabled(sel && !this.dialog.xmlRadio.isSelected());
        }
    }

}
