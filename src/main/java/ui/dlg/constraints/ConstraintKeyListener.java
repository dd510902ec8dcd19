/*
 * Key listener that keeps the edit dialog it serves; releasing a key in a field triggers no
 * action.
 */
package ui.dlg.constraints;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConstraintKeyListener extends KeyAdapter {
	final EditCombinationalConstraintsDialog owner;

	ConstraintKeyListener(EditCombinationalConstraintsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent event) {
	}

}
