/*
 * Button listener that makes the owning EditParameterDialog refresh its layout options first and
 * then its show-as state.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
	final EditParameterDialog owner;

	ApplyListener(EditParameterDialog parent ) {
		this.owner = parent;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		this.owner.updateLayoutOptions();
		this.owner.updateShowAsState();
	}
};
