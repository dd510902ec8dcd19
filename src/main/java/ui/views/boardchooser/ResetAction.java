/*
 * Action that calls its owner's reset, returning every filter combo to "All" and rebuilding the
 * choices.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * reset action class
 *
 */
class ResetAction extends AbstractAction {

	final BoardChooserPanel owner;
	
		ResetAction(BoardChooserPanel owner) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent descriptor) {
			owner.reset();
		}
	}
