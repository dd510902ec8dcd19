/*
 * Handles item changes from the TXT/XML radio buttons and from the export check box. Selecting a
 * format sets the chooser's extension filter and rewrites a typed ".xml" or ".txt" suffix to
 * match. Toggling export enables or disables the format label and both buttons.
 */
package ui.dlg.ioReport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class FormatItemListener implements ItemListener
{
	final IoReportDialog dialog;

	FormatItemListener(IoReportDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == ItemEvent.SELECTED && event.getSource() instanceof ResourceRadioButton)
		{
			String ext = ((ResourceRadioButton) event.getSource()).getText().toLowerCase();
			dialog.fileChooser.setExtensions(new String[]{ext});

			String text = dialog.fileChooser.getTextComponent().getText();
			if (Strings.isValid(text))
			{
				int lastIndex = text.lastIndexOf(".");
				if (lastIndex != -1)
				{
					String oldExt = text.substring(lastIndex).toLowerCase();
					// Only these two suffixes are replaced. For example, "out.txt" with XML
					// selected has "out" passed to appendExtension with "xml", while "out.csv" is
					// left as typed.
					if (".xml".equals(oldExt) || ".txt".equals(oldExt))
					{
						String newText = HFileUtils.appendExtension(text.substring(0, lastIndex), ext);
						dialog.fileChooser.getTextComponent().setText(newText);
					}
				}
			}
		}

		// This check is separate from the format branch because the same listener is registered on
		// the export check box as well.
		if (dialog.exportCheckBox.equals(event.getSource()))
		{
			boolean isEnabled = dialog.exportCheckBox.isSelected();
			dialog.formatLabel.setEnabled(isEnabled);
			dialog.txtButton.setEnabled(isEnabled);
			dialog.xmlButton.setEnabled(isEnabled);
		}
	}
}
