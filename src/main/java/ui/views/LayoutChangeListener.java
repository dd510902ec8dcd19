/*
 * Reacts to each undoable layout edit by updating the owner's undo and redo captions at once, then
 * saving the docking layout later on the event thread unless the workspace has layout saving
 * suspended.
 */
package ui.views;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class LayoutChangeListener implements UndoableEditListener {
	final DockingViewTab owner;
	
	LayoutChangeListener (DockingViewTab owner) {
		this.owner = owner;
	}
	
	@Override
	public void undoableEditHappened (UndoableEditEvent evt) {
		owner.updateUndoRedoCaptions ();
		
		SwingUtilities.invokeLater (
			//	deferred so that pending UI events are processed before the layout is saved
			() -> {
				// The base tab and suspension flag are checked when the task runs, not when the
				// edit happened.
				if (owner.baseTab != null && ! owner.baseTab.getWorkspace ().isLayoutSavingSuspended ()) {
					owner.baseTab.saveLayoutData (owner.dockingManager.getLayoutRawData ());
				}
			}
		);
	}
}
