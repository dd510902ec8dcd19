package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

/**
 * Toggle the display of special characters in the current tab. Special
 * characters includes tabs, spaces and carriage returns (ends-of-line).
 */
class ToggleSpecialCharactersAction extends EditorAction
{
    ToggleSpecialCharactersAction()
    {
        // This local string is unused; the long description comes from the resource.
        final String description = "Show special characters denoting whitespaces and line feeds.";
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_SHOW_SPECIAL_CHARACTERS_DENOTING_WHITESPACES));
        putValue(Action.SHORT_DESCRIPTION, "Show Special Characters" );
    }
    
    @Override
	public void actionPerformed(ActionEvent ev)
    {
    	// Each call flips the current special-character display of the editor that fired the
    	// event.
    	CodeEditor2 editorComponent = (CodeEditor2) CodeEditor2.getCodeEditor(ev);
        
        editorComponent.setSpecialCharactersVisible(!editorComponent.isSpecialCharactersVisible());
    }
}
