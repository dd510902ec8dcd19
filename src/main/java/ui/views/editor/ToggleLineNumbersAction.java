/*
 * Action that flips line-number display in the event's editor, with a resource-backed long
 * description and the caption Show Line Numbers.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

/**
 * Toggle the display of line numbers in the current tab.
 */
class ToggleLineNumbersAction extends EditorAction
{
    ToggleLineNumbersAction()
    {
        final String description = "Toggle line numbers display in current editor.";
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_TOGGLE_LINE_NUMBERS_DISPLAY_IN_CURRENT));
        putValue(Action.SHORT_DESCRIPTION, "Show Line Numbers" );
    }
    
    @Override
	public void actionPerformed(ActionEvent ev)
    {
        CodeEditor2 editorComponent = (CodeEditor2) CodeEditor2.getCodeEditor(ev);
        
        // Each call inverts the current state, so two calls in a row restore the original display.
        editorComponent.setLineNumberVisible(!editorComponent.isLineNumberVisible());
    }
}
