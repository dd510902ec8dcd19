/*
 * Forwards the Edit Selected Rows popup action to the dialog's onEditSelectedRows, which ends any
 * open edit and opens the edit dialog.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSelectedRowsListener2 implements ActionListener
{
	final CombinationalConstraintsDialog dialog;


	EditSelectedRowsListener2( CombinationalConstraintsDialog dialog )
	{
		this.dialog = dialog;
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent e )
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		dialog.onEditSelectedRows();
	}
}
