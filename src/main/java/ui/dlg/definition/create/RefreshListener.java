/*
 * Action listener that only asks the owning EditParameterDialog to update its show-as state.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final EditParameterDialog owner;

	RefreshListener( EditParameterDialog parent ) {
		this.owner = parent;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
			this.owner.updateShowAsState();
	}

};
