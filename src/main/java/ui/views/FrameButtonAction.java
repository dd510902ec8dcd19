/*
 * Base for frame title-bar actions: each invocation re-runs updateState on every action in the
 * frame's actions list, keeping sibling buttons consistent.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

abstract class FrameButtonAction extends AbstractAction {
	final DockableViewFrame frame;
	
	FrameButtonAction (DockableViewFrame frame) {
		this.frame = frame;
		// Subclass fields are still unassigned when this runs, so updateState must cope with them
		// being null.
		updateState ();
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		for (FrameButtonAction action: (List<FrameButtonAction>)frame.actions) {
			action.updateState ();
		}
	}
	
	abstract void updateState ();
	
}
