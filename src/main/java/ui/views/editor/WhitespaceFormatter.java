package ui.views.editor;

import com.jidesoft.editor.caret.CaretPosition;

import ui.dlg.common.TaskDialog;
import ui.utils.Strings;

/**
 * Utility methods for formatting whitespaces in code editors. 
 *
 */
public class WhitespaceFormatter
{
	/**
	 * This constant is not referenced in this class.
	 */
	public static final int		HUGE_FILE_THRESHOLD = 1500000000;

	/**
	 * The caret and selection are saved in shared static fields, so only one formatting run at a
	 * time can be restored correctly.
	 */
	private static CaretPosition savedCaretPosition;   
    static int savedSelectionStart;
    static int savedSelectionEnd;

   /**
     * Execute the given formatter object to format the source code in the given CodeEditor.
     * 
     * @param codeEditor The code editor whose text contents will be formatted.
     * @param task The source formatter.
     */
    protected static void runWithProgress(CodeEditor2 codeEditor, TextTask task)
    {
        if (codeEditor == null) return;
        // The saved state depends on the situation: selection bounds when text is selected,
        // otherwise the caret position. The task's end step presumably restores it.
        if (codeEditor.getSelectionModel().hasSelection()) 
            saveSelection(codeEditor);
        else
            saveCaretPosition(codeEditor);
        ProgressTaskAdapter	processor = 
        	new ProgressTaskAdapter(task);
        
        // The dialog is started and then disposed here, which assumes start does not return until
        // the task has finished.
        TaskDialog runner = new TaskDialog(processor, false);
        runner.startLongTask();
        runner.dispose();
     }
    
    /**
     * Removes trailing whitespace in the given code editor. The entire
     * content of the editor will be used unless there is a selection, in which
     * case, only the selected text will be formatted.
     */
    public static void trimTrailingWhitespace(CodeEditor2 codeEditor)
    {
        if (codeEditor == null) return;
        
    	final TextTask task;
    	
        // The selection decides the scope. TrimSelectedTrailingAction handles the selected text and TrimTrailingAction the
        // whole editor.
        if (codeEditor.getSelectionModel().hasSelection()) 
        	task = new TrimSelectedTrailingAction(codeEditor);
        else
        	task = new TrimTrailingAction(codeEditor);
    	
    	WhitespaceFormatter.runWithProgress(codeEditor, task);
    }

    /**
     * Strips trailing whitespaces in all lines in the given text.
     */
    protected static String stripTrailingLines(String text)
    {
        String result;
        StringBuilder buffer = new StringBuilder();
        String [] lines = Strings.getAllLines(text);
        
        // Lines are joined with newlines but none is added after the last one, so for example "a
        // \nb " becomes "a\nb". How a trailing newline is handled depends on getAllLines.
        for (int i = 0, N = lines.length; i < N; i++)
        {
            buffer.append(Strings.stripTrailingWhiteSpaces(lines[i]));
            if (i < N - 1)
                Strings.appendNewLine(buffer);
        }
        result = buffer.toString();
        return result;
    }

    //-------------------------------------------------------------------------
    /**
     * Removes leading whitespace in the given code editor. The entire
     * content of the editor will be used unless there is a selection, in which
     * case, only the selected text will be formatted.
     */
    public static void trimLeadingWhitespace(CodeEditor2 codeEditor)
    {
        if (codeEditor == null) return;
        
    	final TextTask task;
    	
        // TrimSelectedLeadingAction handles the selected text and TrimLeadingAction the whole editor.
        if (codeEditor.getSelectionModel().hasSelection()) 
        	task = new TrimSelectedLeadingAction(codeEditor);
        else
        	task = new TrimLeadingAction(codeEditor);
    	
    	WhitespaceFormatter.runWithProgress(codeEditor, task);
    }

    /**
     * Strips leading whitespaces in all lines in the given text.
     */
    protected static String stripLeadingLines(String text)
    {
        String result;
        StringBuilder buffer = new StringBuilder();
        String [] lines = Strings.getAllLines(text);
        
        for (int i = 0, N = lines.length; i < N; i++)
        {
            buffer.append(Strings.stripLeadingWhiteSpaces(lines[i]));
            if (i < N - 1)
                Strings.appendNewLine(buffer);
        }
        result = buffer.toString();
        return result;
    }

    //-------------------------------------------------------------------------
    /**
     * Removes leading and trailing whitespace in the given code editor. The entire
     * content of the editor will be used unless there is a selection, in which
     * case, only the selected text will be formatted.
     */
    public static void trimWhitespace(CodeEditor2 codeEditor)
    {
        if (codeEditor == null) return;
        
    	final TextTask task;
    	
        // TrimSelectedBothEndsAction handles the selected text and TrimBothEndsAction the whole editor.
        if (codeEditor.getSelectionModel().hasSelection()) 
        	task = new TrimSelectedBothEndsAction(codeEditor);
        else
        	task = new TrimBothEndsAction(codeEditor);
    	
    	WhitespaceFormatter.runWithProgress(codeEditor, task);
    }

    /**
     * Trims whitespaces in all lines in the given text.
     */
    protected static String trimLines(String text)
    {
        String result;
        StringBuilder buffer = new StringBuilder();
        String [] lines = Strings.getAllLines(text);
        
        for (int i = 0, N = lines.length; i < N; i++)
        {
            // String.trim removes all characters at or below a space from both ends, including
            // control characters.
            buffer.append(lines[i].trim());
            if (i < N - 1)
                Strings.appendNewLine(buffer);
        }
        result = buffer.toString();
        return result;
    }

    //-------------------------------------------------------------------------
    /**
     * Converts tabs to spaces in the given code editor.
     */
    public static void convertTabsToSpaces(CodeEditor2 codeEditor)
    {
        WhitespaceFormatter.convertIndentation(codeEditor, '\t', ' ');
    }

    //-------------------------------------------------------------------------
    /**
     * Converts spaces to tabs in the given code editor.
     */
    public static void convertSpacesToTabs(CodeEditor2 codeEditor)
    {
        WhitespaceFormatter.convertIndentation(codeEditor, ' ', '\t');
    }

    //-------------------------------------------------------------------------
    public static void convertIndentation(CodeEditor2 codeEditor, char from, char to)
    {
        final TextTask task;
    	
        if (codeEditor == null) 
        	return;
        
        // The selection or caret is saved here, and runWithProgress saves it again.
        if (codeEditor.getSelectionModel().hasSelection()) 
        {
        	saveSelection(codeEditor);
        	task = new ReplaceSelectedIndentAction(codeEditor, from, to);
        }
        else
        {
        	saveCaretPosition(codeEditor);
        	task = new ReplaceIndentAction(codeEditor, from, to);
        }
        runWithProgress(codeEditor, task);
    }

    //-------------------------------------------------------------------------
    public static void saveCaretPosition(CodeEditor2 codeEditor)
    {
        if (codeEditor == null) return;
        savedCaretPosition = codeEditor.getCaretModel().getModelPosition();
    }

    //-------------------------------------------------------------------------
    public static void restoreCaretPosition(CodeEditor2 codeEditor)
    {
        if (savedCaretPosition != null && codeEditor != null)
        {
            codeEditor.getCaretModel().setModelPosition(savedCaretPosition);
            codeEditor.scrollToViewPosition(new CaretPosition(savedCaretPosition.line, 0), savedCaretPosition);
            // The position is cleared after one use, so a second restore does nothing.
            savedCaretPosition = null;
        }
    }

    //-------------------------------------------------------------------------
    public static void saveSelection(CodeEditor2 codeEditor)
    {
        if (codeEditor == null) return;
        // Start and end are ordered, so a selection made backwards is stored as a forward range.
        savedSelectionStart = Math.min(codeEditor.getSelectionModel().getSelectionStart(), codeEditor.getSelectionModel().getSelectionEnd());
        savedSelectionEnd = Math.max(codeEditor.getSelectionModel().getSelectionStart(), codeEditor.getSelectionModel().getSelectionEnd());
    }

    //-------------------------------------------------------------------------
    public static void restoreSelection(CodeEditor2 codeEditor)
    {
        // A value of -1 in either bound means there is no selection to restore. Nothing in this
        // class sets -1; both fields start at 0.
        if (codeEditor == null ||
            (savedSelectionStart == -1 || savedSelectionEnd == -1))
            return;
        else
            codeEditor.getSelectionModel().setSelection(savedSelectionStart, savedSelectionEnd);
    }
}
