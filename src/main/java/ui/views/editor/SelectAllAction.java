package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import ui.frmwork.event.EventSuspender;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Action for selecting all the text in the text source editor.  
 */
class SelectAllAction extends EditorAction
{
    SelectAllAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Select All");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_SELECT_ALL));
        putValue(Action.SHORT_DESCRIPTION, "Select All");
    }
    
    @Override
	public void actionPerformed(ActionEvent ev)
    {
    	final CodeEditor editorComponent = CodeEditor2.getCodeEditor(ev);
    	
    	// A file counts as huge only when the editor has a file name. Event processing is
    	// suspended around selectAll for such files.
    	final boolean	largeFile = Strings.isValid(editorComponent.getFileName()) 
    			&& HFileUtils.isHuge(new File(editorComponent.getFileName()));

    	//	Suspend event processing for large files
    	
    	if (largeFile)
    	{
    		EventSuspender.setSuspended(true);
    	}
        // This assertion comes after the editor has already been dereferenced above.
        assert editorComponent != null;
        editorComponent.selectAll();
        
    	//	Resume event processing for large files
        
    	if (largeFile)
    	{
    		EventSuspender.setSuspended(false);
    	}

    	// This repeats the size check and leaves events resumed, so for
    	// huge files they are not suspended when the method returns.
    	if (Strings.isValid(editorComponent.getFileName()) && HFileUtils.isHuge(new File(editorComponent.getFileName())))
    	{
    		EventSuspender.setSuspended(false);
    	}
	}
}
