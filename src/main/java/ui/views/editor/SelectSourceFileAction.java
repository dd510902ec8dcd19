/*
 * Selects, in the project's selection, the design file that matches the file open in the editor.
 * updateForEditor enables the action only when the editor's file belongs to a file set of the
 * design manager. actionPerformed repeats that lookup through the active project tab, not the
 * editor's own tab.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import ui.MainWindow;
import ui.data.design.DesignGroup;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext2;

class SelectSourceFileAction extends EditorAction{
    SelectSourceFileAction(){
        String s = "Select Source File";
        this.putValue(Action.ACTION_COMMAND_KEY, s);
        this.putValue(Action.SHORT_DESCRIPTION, "Select Source");
        this.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_SELECT_SOURCE_FILE));
    }
    public void actionPerformed(ActionEvent e){
        ViewContext2 view = ((MainWindow)EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProjectTab();
        File file = ((CodeEditor2)CodeEditor2.getCodeEditor(e)).getFile();
        DesignGroup dg = view.getProject().getDesignMgr().getFileSetContaining(file);
        if(dg != null)
        {
        // findFile resolves the entry for this file within the file set, and passing this as the
        // second argument identifies the action as the source of the selection.
        view.getSelection().select(dg.findFile(file), this);
        }
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        DesignGroup dg = null;
        // An editor whose base tab is not a ViewContext2, or whose project has no design manager,
        // leaves dg null, which disables the action.
        if (editor.getBaseTab() instanceof ViewContext2) {
            ViewContext2 view = (ViewContext2)editor.getBaseTab();
            if (view.getProject().getDesignMgr() != null)
            {
               dg = view.getProject().getDesignMgr().getFileSetContaining(editor.getFile());
            }
        }
            setEnabled(dg != null);
        }
}
