/*
 * Read-only console editor for RunLogView. It fixes a monospaced font, refuses undo and redo, and
 * paints with a LogEditorPainter that pulls log colors from preferences. While not editable, it
 * swaps the inherited popup for a reduced one: save, copy, select-all and column selection, then
 * find entries unless labtools standalone mode is on, then diff, folding and wave-window entries
 * when their conditions hold.
 */
package ui.views.log;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;

import java.awt.Font;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.parse.DataModel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.lnf.LnfFonts;
import ui.views.BaseTab;
import ui.views.editor.EditorActions;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.SourceEditor;
import ui.views.save.PlanAheadTab;

class LogConsoleEditor extends SourceEditor {
	/**
	 * The RunLogView that built this editor. The popup reads its console tab, and LogEditorPainter
	 * reaches the console editor through this field.
	 */
	final RunLogView owner;
	
	LogConsoleEditor(RunLogView master, BaseTab ownerTab, boolean useLexer, HResource file) {
		super(ownerTab, useLexer, file);
		this.owner = master;
	}

	@Override
	public void addNotify() {
		// Runs once the component gains its native peer, so visible lines are recomputed against
		// the real size before the scroll bars are marked as initialized.
		super.addNotify();
		recalculateVisibleLines();
		this._scrollBarsInitialized = true;
	}

	@Override
	public Font getFont() {
        // Returns the same monospaced font whatever font was set on the component, so characters
        // in log lines share one width and column selection lines up.
        return LnfFonts.getFontByName("Monospaced");
	}
	
	protected boolean isLogConsole() {
		return true;
	}

	@Override
	public boolean canUndo() {
		// Undo and redo are always refused. RunLogView also sets the document's undo limit to
		// zero.
		return false;
	}

	@Override
	public boolean canRedo() {
		return false;
	}

	@Override
	protected CodeEditorPainter createCodeEditorPainter(CodeEditor editor) {
		return new LogEditorPainter(this, editor);
	}
	
	@Override
	public JPopupMenu getComponentPopupMenu() {
		// An editable console keeps the inherited menu. Otherwise a new menu is built on every
		// call, so changes to the conditions below take effect the next time it opens.
		if (isEditable()) return super.getComponentPopupMenu();
		 JPopupMenu menu = new ContextMenu();
	    String name = "Save As";
	    MenuItem saveMenuItem = new MenuItem(createEditorAction(EditorActions.SAVE_FILE_AS), PaResourceKeys.LogMonitor_SAVE_AS);
	    menu.add(saveMenuItem);
	    name = "Copy";
	    MenuItem copyMenuItem = new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_COPY), PaResourceKeys.LogMonitor_COPY);
	    menu.add(copyMenuItem);
	    name = "Select All";
	    MenuItem selectAllMenuItem = new MenuItem(createEditorAction(EditorInputHandler.SELECT_ALL), PaResourceKeys.LogMonitor_SELECT_ALL);
	    menu.add(selectAllMenuItem);
	    name = "Column Selection";
	    MenuItem columnSelectionMenuItem = new MenuItem(createEditorAction(EditorInputHandler.TOGGLE_COLUMN_SELECTION), PaResourceKeys.LogMonitor_COLUMN_SELECTION);
	    menu.add(columnSelectionMenuItem);
	    if (!HSystem.isLabtoolsStandaloneMode()) {
		    menu.addSeparator();
		    name = "Find";
		    MenuItem findMenuItem = new MenuItem(createEditorAction(EditorInputHandler.FIND), PaResourceKeys.LogMonitor_FIND);
		    menu.add(findMenuItem);
		    name = "Find in Files";
		    MenuItem findInFilesMenuItem = new MenuItem(createEditorAction(EditorActions.findInFiles), PaResourceKeys.LogMonitor_FIND_IN_FILES);
		    menu.add(findInFilesMenuItem);
		    name = "Replace in Files";
		    MenuItem replaceInFilesMenuItem = new MenuItem(createEditorAction(EditorActions.replaceInFiles), PaResourceKeys.LogMonitor_REPLACE_IN_FILES);
		    menu.add(replaceInFilesMenuItem);
	    }
	    menu.addSeparator();
       
	    // The diff menu is omitted when the console sits in a PlanAheadTab.
	    if (!(owner.console.getBaseTab() instanceof PlanAheadTab)) addDiffMenu(menu);
	    // Folding entries need both DataModel.canRun() and an assist service; wave-window entries
	    // are added in every case.
	    if (DataModel.canRun() && hasAssistService()) addFoldingMenu(menu);
	    addWaveWindowMenuItems(menu);
	    return menu;
	}
}
