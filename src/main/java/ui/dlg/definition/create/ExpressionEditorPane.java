/*
 * Code editor used inside ExpressionEditorDialog. It builds its context menu through the dialog.
 * It reports cut, copy and paste as enabled whenever the matching editor action is registered in
 * its action map.
 */
package ui.dlg.definition.create;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.views.BaseTab;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;

/**
 * Code editor used by the expression editor dialog.
 */
class ExpressionEditorPane extends CodeEditor2 {
	final ExpressionEditorDialog dialog;

    ExpressionEditorPane(ExpressionEditorDialog dialog,BaseTab tab, boolean showTextbox, HResource resource) {
        super(tab, showTextbox, resource);
        this.dialog = dialog;
    }

	@Override
	public JPopupMenu getComponentPopupMenu() {
		// A new menu is made for each request, so entries never pile up across openings.
		ContextMenu menu = new ContextMenu();
		dialog.initPopupMenu(menu);
		return menu;
	}

	@Override
	public boolean isCopyEnabled() {
		// Enablement depends only on the action being bound, not on a current selection or on
		// clipboard contents.
		return getActionMap().get(
				EditorInputHandler.CLIPBOARD_COPY
						.getValue(Action.ACTION_COMMAND_KEY)) != null;
	}

	@Override
	public boolean isPasteEnabled() {
		return getActionMap().get(
				EditorInputHandler.CLIPBOARD_PASTE
						.getValue(Action.ACTION_COMMAND_KEY)) != null;
	}

	@Override
	public boolean canCut() {
		return getActionMap().get(
				EditorInputHandler.CLIPBOARD_CUT
						.getValue(Action.ACTION_COMMAND_KEY)) != null;
	}
}
