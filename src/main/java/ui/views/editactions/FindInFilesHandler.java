/*
 * Opens the Find in Files dialog, or its replace variant when replaceMode is set, over the project
 * workspace. run builds an escaping find-and-replace engine and targets it at the code editor
 * taken from the triggering action event. It shows a wait cursor while the dialog is built and
 * packed, restores the cursor, then shows the dialog centred on the main window. The title and the
 * mode are plain fields that must be set before run, and this is how ReplaceInFilesHandler reuses
 * the flow.
 */
package ui.views.editactions;

import com.jidesoft.editor.CodeEditor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import ui.MainWindow;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EscapingFindAndReplace;
import ui.views.editor.FindInFilesDialog;
import ui.views.editor.FindInFilesTarget;

public class FindInFilesHandler extends ViewCommand {

	private String m_title = "Find in Files";
	private boolean replaceMode = false;
	private ActionEvent actionEvent;
	
	public FindInFilesHandler(ViewContext2 viewContext) {
		this(viewContext, null);
	}
	
	public FindInFilesHandler(ViewContext2 viewContext, ActionEvent actionEvent) {
		super(viewContext);
		this.actionEvent = actionEvent;
	}

    public void setTitle(String title) { m_title = title; }
    public void setReplace(boolean flag) { replaceMode = flag; }
    
    /**
     * Uses the runtime class name, so a subclass reports its own handler name.
     */
    public String getHandlerName() { return this.getClass().getName(); }
    
	@Override
	protected boolean canRun() {
		return m_project.canFindInFiles();
	}
	
	/*
	 * @see ViewCommand#run()
	 */
	protected void run() {
        final EscapingFindAndReplace find = new EscapingFindAndReplace();
        find.setReplace(replaceMode);

        final MainWindow win = mainWindowContext.getMainWindow();
        final Cursor prevCursor = win.getCursor();
        win.setCursor(SwingUtils.WAIT_CURSOR);

        // add a target for this view
        CodeEditor codeEditor = CodeEditor2.getCodeEditor(actionEvent); 
        FindInFilesTarget target = new FindInFilesTarget(codeEditor, mainWindowContext.getProjectWorkspace());
		find.addTarget(target);
		find.setTarget(target);
        // create and show the dialog
        final FindInFilesDialog dialog = new FindInFilesDialog(mainWindowContext, m_title, find);
        dialog.pack();

        // center over the main window
        dialog.setLocationRelativeTo(win);
        // The cursor is restored before the dialog is shown, so the wait cursor covers only
        // construction.
        win.setCursor(prevCursor);

        dialog.setVisible(true);
  }

	@Override
	public boolean requiresTcl() {
		// Tcl is requested only for a plain find, and not while HSystem reports TCW running.
		return !HSystem.isTCWRunning() && !replaceMode;
	}

}
