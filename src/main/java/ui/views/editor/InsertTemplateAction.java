/*
 * Inserts the RTL template text held by the main window's project tab at the caret, then selects
 * the inserted span. The same template lookup also drives enabling, so the action is on only when
 * the template text is non-empty and the editor is editable.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.BadLocationException;

import ui.MainWindow;
import ui.data.rtl.RtlTemplate;
import ui.frmwork.ActionCommand;

class InsertTemplateAction extends CommandAction{
    InsertTemplateAction(){
        super(ActionCommand.INSERT_TEMPLATE);
        this.putValue(Action.ACTION_COMMAND_KEY, "insert_template");
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.INSERT_TEMPLATE.getCaption());
        this.putValue(Action.LONG_DESCRIPTION, ActionCommand.INSERT_TEMPLATE.getDescription());
    }

    public void actionPerformed(ActionEvent e)
    {
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        if(editor != null)
        {
            String templateText = getTemplateText(editor);
            int caretPosition = editor.getCaretPosition();
            // End of the inserted range: for example, a caret at 10 with a 25-character template
            // gives 35, so select(10, 35) covers exactly the inserted text.
            int endPosition = caretPosition + templateText.length();
            try
            {
            //insert template text
            editor.getDocument().insertString(caretPosition, templateText, null);
            }
            catch (BadLocationException ex)
            {
            }
            editor.select(caretPosition, endPosition);
        }
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        int templateTextLength = 0;
            if (editor != null)
                templateTextLength = getTemplateText(editor).length();
            // When editor is null the length stays 0, so the && short-circuits before
            // editor.isEditable() is called.
            setEnabled(templateTextLength != 0 && editor.isEditable());
        }

    protected String getTemplateText(CodeEditor2 editor)
    {
        String s = "";
            if(editor != null)
            {
            MainWindow mainWindow = (MainWindow)editor.getBaseTab().getMainWindow();
        // With no project tab or no template, the text becomes the empty string, which
        // updateForEditor treats as disabled.
        RtlTemplate forEditor = mainWindow.getPlanAheadTab() != null ? mainWindow.getPlanAheadTab().getRtlTemplate() : null;
            s = forEditor != null ? forEditor.getText() : "";
            }
            return s;
        }
}
