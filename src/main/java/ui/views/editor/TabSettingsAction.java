/*
 * Opens a TabSettingsDialog for the CodeEditor2 behind the event. The command key, description and
 * caption are set in the constructor.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class TabSettingsAction extends EditorAction
{
    TabSettingsAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "change_tab_spec");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_TABS));
        putValue(Action.SHORT_DESCRIPTION, "Tabs...");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor instanceof CodeEditor2;
        // The cast needs the event's editor to be a CodeEditor2, as the assertion above states.
        // The dialog receives that editor.
        new TabSettingsDialog((CodeEditor2)editor).setVisible(true);
    }
}
