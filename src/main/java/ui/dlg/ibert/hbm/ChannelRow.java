/*
 * Tracks the two slot check boxes of one channel row in the settings dialog and answers selection
 * questions about them. Boxes are attached after construction through the setters, so every query
 * checks for a missing box. The dialog's listener uses indexOfBox to turn a clicked box into slot
 * 0 or 1, and the both, neither and any tests to set the row's three-state selector.
 */
package ui.dlg.ibert.hbm;

import ui.utils.swing.checkbox.ResourceCheckBox;

class ChannelRow {


	final SettingsDialog owner;
	/**
	 * Channel index parsed from the row's name; the listener and the dialog use it, not the row's
	 * position, when writing the bit model.
	 */
	int channel;
	ResourceCheckBox box0;
	ResourceCheckBox box1;
	
	public ChannelRow(SettingsDialog settingsDialog, int x) {
		owner = settingsDialog;
		channel = x;
	}

	public void setBox0(ResourceCheckBox c) {
		box0 = c;
	}

	public void setBox1(ResourceCheckBox c) {
		box1 = c;
	}

	public boolean bothSelected() {
		return box0 != null && box1 != null && box0.isSelected() && box1.isSelected();
	}
	
	/**
	 * Unlike anySelected, this yields false when either box is missing, so a half-built row never
	 * counts as empty.
	 */
	public boolean neitherSelected() {
		return box0 != null && box1 != null && ! (box0.isSelected() || box1.isSelected());
	}
	
	public boolean anySelected() {
		if (box0 != null && box0.isSelected())
			return true;
		else if (box1 != null && box1.isSelected())
			return true;
		else 
			return false;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public void enableBoxes(boolean enabled) {
		if (box0 != null)
			box0.setEnabled(enabled);
		if (box1 != null)
			box1.setEnabled(enabled);

	}
	
	public void selectBoxes(boolean selected) {
		if (box0 != null)
			box0.setSelected(selected);
		if (box1 != null)
			box1.setSelected(selected);
	}
	
	public boolean isBox0Selected() {
		return box0 != null && box0.isSelected();
	}

	public boolean isBox1Selected() {
		return box1 != null && box1.isSelected();
	}

	/**
	 * Maps a clicked box to its slot: 0 for box0, 1 for box1, and -1 for null or a box from
	 * another row.
	 */
	public int indexOfBox(ResourceCheckBox c) {
		if (c != null) {
			if (c.equals(box0)) {
				return 0;
			} else if (c.equals(box1)) {
				return 1;
			}
		}
		return -1;
	}

	private void updateAverageEnabled() {
		int count = owner.monitorModel.countAllBits();
		owner.averageCheck.setEnabled(count > 1);
		if (! owner.averageCheck.isEnabled()) {
			owner.averageCheck.setSelected(false);
		}
	}

}
