/*
 * Opens the editor's replace function through replace. The action is disabled for read-only
 * editors and for files that HFileUtils.isHuge reports as huge.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;

class ReplaceAction extends EditorAction
{
    ReplaceAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Replace");
        final String cmd = "Replace text";
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_REPLACE_TEXT));
        putValue(Action.SHORT_DESCRIPTION, "Replace...");
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        editor.replace();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        
        // Both conditions must hold: an editable editor whose file is not huge.
        setEnabled(editor.isEditable() && !HFileUtils.isHuge(editor.getFile()));
    }

}
