/*
 * Popup listener that lets the editor add its context actions to a context menu each time that
 * menu is about to show; the other popup events are ignored.
 */
package ui.views.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.actions.ContextMenu;

class EditorPopupListener implements PopupMenuListener {
	final CodeEditor2 editor;

	EditorPopupListener(CodeEditor2 editor) {
		this.editor = editor;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		Object c = e.getSource();
		if (c instanceof ContextMenu) {
			editor.addContextActions((ContextMenu) c);
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent ev) {
	}
}
