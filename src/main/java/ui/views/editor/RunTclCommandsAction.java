/*
 * Executes the editor's whole content as Tcl commands through the shared CommandsProcessor. The
 * Run action is enabled only while the editor holds some non-whitespace text, which matches the
 * trimmed text that actionPerformed executes.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.CommandsProcessor;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;

class RunTclCommandsAction extends EditorAction{
    RunTclCommandsAction()
    {
        String sDescr = "Run Tcl commands";
        this.putValue(Action.ACTION_COMMAND_KEY, sDescr);
        this.putValue(Action.SHORT_DESCRIPTION, "Run");
        this.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_RUN_TCL_COMMANDS));
        this.putValue("SwingLargeIconKey", HIcon.CUSTOM_COMMAND.getIcon());
        this.putValue("SmallIcon", HIcon.CUSTOM_COMMAND.getMenuIcon());
    }
    public void actionPerformed(ActionEvent e){
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        String s = editor.getText();
        // The full editor text is sent as one trimmed command line, with the editor passed as the
        // first argument.
        CommandsProcessor.sharedInstance().executeCmdLine(editor, s.trim(), null);
    }
    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        boolean hasText;
        // Whitespace-only text counts as empty, so the action stays disabled exactly when the
        // trimmed command would be empty.
        if(editor.getText().trim().length() > 0)
            hasText = true;
        else
            hasText = false;
        setEnabled(hasText);
    }

    public boolean requiresTcl()
        {
        return true;
    }
}
