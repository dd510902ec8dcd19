package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Appends a new empty group at the end of the list, not after the row that was clicked.
 */
class AddGroupAction implements ActionListener
{
	final GroupRow row;

	/**
	 * Constructor.
	 * @param row the group row displaying this button.
	 */
	AddGroupAction(GroupRow row) {this.row = row;}

	/**
	 * Called when the button is pressed.
	 **/
	@Override
	public void actionPerformed(ActionEvent e) {row.parentList.addGroup();}
}
