package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener class that listens for changes in the enable state and updates the page.
 *
 */
class OptionChangeListener implements ActionListener {
	final ManualConfigPage		owner;

	/**
	 * Constructs an OptionChangeListener that enables or disables the controls
	 * on the given ManualConfigPage.
	 * 
	 * @param owner the ManualConfigPage on which to act
	 */
	OptionChangeListener( ManualConfigPage owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateEnabledState();
		owner.enableApplyButton();
	}
}
