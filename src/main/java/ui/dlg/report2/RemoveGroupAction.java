package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the row that owns the button. The button is disabled while this is the only group.
 */
class RemoveGroupAction implements ActionListener
{
	final GroupRow row;

	/**
	 * Constructor
	 * @param row the group row displaying this button.
	 */
	RemoveGroupAction(GroupRow row) {this.row = row;}

	/**
	 * Called when the button is pressed.
	 **/
	@Override
	public void actionPerformed(ActionEvent e) {row.parentList.removeGroup(row);}
}
