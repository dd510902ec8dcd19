/*
 * Editor action that runs another action and takes its Tcl requirement from that action when it is
 * TclAware.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.actions.TclAware;

class WrappedAction extends EditorAction {
	final Action action;

	WrappedAction(final Action action) {
		this.action = action;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.action.actionPerformed(e);
	}

	/**
	 * Only an inner EditorAction is updated, after which its values and enabled state are copied
	 * back. Any other inner action leaves this one unchanged.
	 */
	@Override
	public void updateForEditor(CodeEditor2 editor) {
		if (action instanceof EditorAction) {
			((EditorAction) action).updateForEditor(editor);
			copyProperties(action, this);
		}
	}

	@Override
	public boolean requiresTcl() {
		if (action instanceof TclAware)
			return ((TclAware) action).requiresTcl();
		return false;
	}
}
