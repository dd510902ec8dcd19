/*
 * A code editor for change log text that always reports a monospaced font and offers a small
 * context menu of copy, find and select all, built from the base editor's actions.
 */
package ui.views.ipactions;

import java.awt.Font;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.RdiResources;
import ui.utils.lnf.FontUtils;
import ui.views.BaseTab;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;

class ChangeLogEditor extends CodeEditor2 {
    ChangeLogEditor(BaseTab view, boolean changes, HResource appResources) {
        super(view, changes, appResources);
    }

    /**
     * Each call asks the font helper for "Monospaced", so callers of getFont get that font
     * whatever font was set on the component.
     */
    @Override
    public Font getFont() {
	return FontUtils.createNamedFont("Monospaced");
    }

    /**
     * Context menu with copy, find and select all.
     */
    @Override
    public JPopupMenu getComponentPopupMenu() {
	// With assist turned off no popup menu is returned, so no context menu appears.
	if (!assistEnabled) {
	    return null;
	}
	MenuItem item;
	// A new menu is built on each request, and separators split copy, find and select all into
	// three groups.
	JPopupMenu contextMenu = new ContextMenu();

	item = new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_COPY), RdiResources.RDICommands_COPY);
	contextMenu.add(item);

	contextMenu.addSeparator();

	item = new MenuItem(createEditorAction(EditorInputHandler.FIND), RdiResources.RDICommands_FIND);
	contextMenu.add(item);
	contextMenu.addSeparator();
	item = new MenuItem(createEditorAction(EditorInputHandler.SELECT_ALL), RdiResource.HInputHandler_SELECT_ALL);
	contextMenu.add(item);

	return contextMenu;
    }
}
