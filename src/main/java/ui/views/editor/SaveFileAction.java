/*
 * Saves the current CodeEditor2 to its own file, taking the command key, captions and icons from
 * WorkspaceCommand.SAVE_FILE, and reports failures in an error dialog over the editor. It is
 * enabled only while the editor has unsaved changes.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.frmwork.WorkspaceCommand;
import ui.utils.swing.MessageDialogs;

/**
 * EditorAction that saves the contents of the current text editor to the file
 * currently associated with the editor.
 */
class SaveFileAction extends EditorAction
{
    SaveFileAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, WorkspaceCommand.SAVE_FILE.getKey());
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.SAVE_FILE.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.SAVE_FILE.getCaption());
        putValue(Action.LARGE_ICON_KEY, WorkspaceCommand.SAVE_FILE.getIconSpec().getIcon());
        putValue(Action.SMALL_ICON, WorkspaceCommand.SAVE_FILE.getIconSpec().getMenuIcon());
    }
    
    @Override
	public void actionPerformed(ActionEvent ev)
    {
        CodeEditor codeEditor = CodeEditor2.getCodeEditor(ev);
        assert	codeEditor instanceof CodeEditor2;
        
        // FileNotFoundException has to be caught before IOException because it is a subclass. It
        // gets a message pointing at file permissions; any other I/O error also prints its stack
        // trace.
        try
		{
        	((CodeEditor2) codeEditor).save();
		}
        catch (final FileNotFoundException ex)
		{
        	MessageDialogs.showError(codeEditor, "Could not save the file - check file permissions. Error: " + ex.getMessage(), "Could Not Save File", JOptionPane.ERROR_MESSAGE);
		}
		catch (final IOException ex)
		{
			ex.printStackTrace();
			MessageDialogs.showError(codeEditor, "Could not save the file. Error: " + ex.getMessage(), "Could Not Save File", JOptionPane.ERROR_MESSAGE);
		}
    }

	@Override
	public void updateForEditor(CodeEditor2 editor)
	{
		assert	editor != null;
		// Ties the enabled state to isModified, so after a successful save the action greys out
		// the next time this is called.
		this.setEnabled(editor.isModified());
	}
}
