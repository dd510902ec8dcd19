/*
 * Keeps the dialog's file chooser enabled only while the export check box is selected, rechecked
 * on every click of that box.
 */
package ui.dlg.ioReport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportToggleListener implements ActionListener
{
	final IoReportDialog dialog;

	ExportToggleListener(IoReportDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.updateFileChooserEnabled();
	}
}
