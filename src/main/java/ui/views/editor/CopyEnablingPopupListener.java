/*
 * Keeps the Copy entry of a text area's context menu usable: each time the menu is about to open,
 * its Copy item is freed from the Tcl requirement and enabled.
 */
package ui.views.editor;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.frmwork.WorkspaceCommand;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;

/**
 * Enables the Copy item of a context menu whenever the menu is shown.
 */
class CopyEnablingPopupListener implements PopupMenuListener {
	final JPopupMenu popupMenu;
	final EditorResourceComponent popupOwner;
	
	CopyEnablingPopupListener( EditorResourceComponent popupOwner,JPopupMenu pm) {
		this.popupOwner = popupOwner;
		this.popupMenu = pm;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		Object c = e.getSource();
		// Only events whose source is a ContextMenu are handled, but the scan itself walks the
		// menu stored at construction, not the event source.
		if (c instanceof ContextMenu) {
			Component[] components = popupMenu.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component comp = components[i];
				// Items are matched by their visible text against the Copy command's caption.
				if( comp instanceof MenuItem && ((MenuItem)comp).getText().equals( WorkspaceCommand.COPY.getCaption()) ){
					((MenuItem)comp).setRequiresTcl( false );
					comp.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent ev) {
	}
}
