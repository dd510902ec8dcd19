package ui.dlg.addsource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

/** Monitors changes of the export check box. */
class ExportCheckListener implements ItemListener
{
	/**
	 * @param owner the export panel
	 * @param label the label for the directory component
	 */
	ExportCheckListener(OutputProductExportPanel owner, HLabel label)
	{
		this.owner = owner;
		this.directoryLabel = label;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		directoryLabel.setEnabled(owner.exportCheckBox.isSelected());
		// On checking, a path that Strings.isValid rejects is replaced by the project directory,
		// so the enabled field does not start empty. A valid path is kept.
		if (owner.exportCheckBox.isSelected() && !Strings.isValid(owner.directoryField.getCheckedPath(false)))
		{
			owner.directoryField.setDirectoryName(owner.m_project.getDirectoryName());
		}
		// The field is enabled only after any default has been filled in.
		owner.directoryField.setEnabled(owner.exportCheckBox.isSelected());
	}

	/** The label for the directory component. */
	final HLabel directoryLabel;
	final OutputProductExportPanel owner;
}
