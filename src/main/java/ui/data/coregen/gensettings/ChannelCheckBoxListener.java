package ui.data.coregen.gensettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * This class handles the action listening for the check boxes of all generic
 * settings' channels.
 */
class ChannelCheckBoxListener implements ActionListener {

	/* The selection check box being listened to */
	final ResourceCheckBox checkBox;

	/* The generic settings tree panel */
	final GenSettingTreePanel panel;

	/**
	 * Constructs a new action listener for tracking selection events on check
	 * boxes of channels.
	 * 
	 * @param panel
	 *            the generic settings tree panel.
	 * @param checkBox
	 *            the selection check box being listened to.
	 */
	ChannelCheckBoxListener(GenSettingTreePanel panel, ResourceCheckBox checkBox) {

		this.panel = panel;
		this.checkBox = checkBox;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		/*
		 * Find the channel name corresponding to the clicked box
		 */
		String checkBoxName = checkBox.getName();

		/*
		 * Keep the current selection of the check box in the list of them
		 */
		panel.context.selections.put(checkBoxName, checkBox.isSelected());
	}
}
