/*
 * Item listener shared by the power-optimization dialog's TXT and XML radios and its export
 * checkbox. Selecting a radio sets the chooser's extension, rewrites a .xml or .txt ending on the
 * typed path, and for XML forces overwrite mode. Toggling the export checkbox enables or disables
 * the format and write-mode controls together.
 */
package ui.dlg.poweropt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class OutputItemListener implements ItemListener {
	final PowerOptReportDialog dialog;
	
	OutputItemListener(PowerOptReportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED
				&& e.getSource() instanceof ResourceRadioButton) {
			// The radio's lower-cased text is the extension, for example "XML" becomes "xml".
			String extension = ((ResourceRadioButton) e.getSource()).getText().toLowerCase();
			this.dialog.fileChooser.setExtensions(new String[] { extension });
			String outFileText = this.dialog.fileChooser.getTextComponent().getText();
			// Swap a known .xml/.txt extension on the entered path for the chosen format
			if (Strings.isValid(outFileText)) {
				int lastDot = outFileText.lastIndexOf(".");
				if (lastDot != -1) {
					String outFileExt = outFileText.substring(lastDot).toLowerCase();
					// Matching is case-insensitive. Example: "report.TXT" with XML chosen gives
					// base "report", which then gets the xml extension appended. A path with any
					// other extension is left untouched.
					if (".xml".equals(outFileExt) || ".txt".equals(outFileExt)) {
						String outFileBase = outFileText.substring(0, lastDot);
						String outFileNew = HFileUtils.appendExtension(outFileBase, extension);
						this.dialog.fileChooser.getTextComponent().setText(outFileNew);
					}
				}
			}
			
			// For XML only overwrite is offered, so it is selected and append is disabled;
			// choosing TXT re-enables both.
			if ("xml".equals(extension)) {
				this.dialog.overwriteRadio.setSelected(true);
				this.dialog.appendRadio.setEnabled(false);
			}
			
			if ("txt".equals(extension)) {
				this.dialog.overwriteRadio.setEnabled(true);
				this.dialog.appendRadio.setEnabled(true);
			}
			
		}
		// Checking export enables all five controls together, whichever format radio is currently
		// selected.
		if (this.dialog.exportCheck.equals(e.getSource())) {
			boolean isEnabled = this.dialog.exportCheck.isSelected();
			this.dialog.formatLabel.setEnabled(isEnabled);
			this.dialog.txtRadio.setEnabled(isEnabled);
			this.dialog.xmlRadio.setEnabled(isEnabled);
			this.dialog.overwriteRadio.setEnabled(isEnabled);
			this.dialog.appendRadio.setEnabled(isEnabled);
		}
	}
}
