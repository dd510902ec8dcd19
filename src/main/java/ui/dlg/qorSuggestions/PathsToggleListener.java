/*
 * Enables the path-count spinner of the QoR suggestions dialog only while its "generate new
 * suggestions" check box is selected, rechecked on each click of that box.
 */
package ui.dlg.qorSuggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathsToggleListener implements ActionListener
{
	final QorSuggestionsDialog dialog;

	PathsToggleListener(QorSuggestionsDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.pathsSpinner.setEnabled(dialog.generateButton.isSelected());
	}
}
