/*
 * Background task that writes the editor's contents to a stream. runTask exports the text, and on
 * IOException or BadLocationException it marks the save as failed and throws
 * CommandFailedException. endTask then closes the stream, shows the editor and sets it editable as
 * requested. It resets modificationCount only when neither the export nor the close failed, and
 * runs any after-save action last.
 */
package ui.views.editor;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.text.BadLocationException;

import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;

class SaveFileTask implements Task
	{
	final OutputStream out;
	final boolean editableAfterTask;
	final CodeEditor2 editor;
	/**
	 * Written by runTask or endTask; volatile makes a write in one of them visible to the other
	 * when they run on different threads.
	 */
	private volatile boolean saveFailed;
	
	SaveFileTask(CodeEditor2 editor, OutputStream out, boolean editableAfterTask)
		{
		super();
		this.editor = editor;
		this.out = out;
		this.editableAfterTask = editableAfterTask;
		}

	@Override
	public String getTaskTitle()
		{
		return "Save File";
		}

	@Override
	public String getTaskInitialMessage()
		{
		String msg = "Saving file";
		return msg;
		}

	@Override
	public void endTask(int reason)
		{
		try
			{
			out.close();
			}
		catch (IOException e)
			{
			saveFailed = true;
			}
		
			this.editor.setContentVisible(true);
			this.editor.setEditable(editableAfterTask);
			
			this.editor.updateActionStates();
			// A failed export or close leaves modificationCount unchanged.
			if(!saveFailed)
				{
				this.editor.modificationCount = 0;
				}
			
			if(this.editor.afterSaveAction != null)
				{
				this.editor.afterSaveAction.run();
				}
			
			// Called again so that the action states reflect anything afterSaveAction changed.
			this.editor.updateActionStates();
		}

	@Override
	public void runTask() throws CommandFailedException
		{
		try
			{
			editor.exportToOutputStream(this.out);
			}
		catch (IOException | BadLocationException e)
			{
			saveFailed = true;
			throw new CommandFailedException(e.getMessage());
			}
		}

	@Override
	public boolean canCancelTask()
		{
		return false;
		}

	@Override
	public boolean isIndeterminate()
		{
		return true;
		}

	@Override
	public boolean showProgressBarImmediately()
		{
		return false;
		}
	}
