/*
 * Saves the current editor's text under a new name picked in a file chooser, then makes the
 * hosting view follow the new file. chooseFileFilter picks the chooser filter from the file and
 * the editor's token marker. actionPerformed adds a missing extension and writes the text, then
 * either lets an extension-aware active view finish the save or retargets the enclosing
 * SourceFile, closing any other editor already open on that path.
 */
package ui.views.editor;

import com.jidesoft.editor.action.InputHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.DialogOwnerMonitor;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.project.Workspace2;
import ui.views.codeview.ExtensionAwareView;
import ui.views.codeview.SourceFile;

/**
 * EditorAction that saves the contents of the current text editor to another
 * file.
 */
class SaveFileAsAction extends EditorAction
{
    SaveFileAsAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "save_file_as");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_SAVE_FILE_AS));
        putValue(Action.SHORT_DESCRIPTION, "Save File As...");
    }
    
    /**
     * The checks run in order: the UCF test on the file comes first, then the marker tests, and
     * only after those the file's own extension, with a text filter when there is none. For
     * example, an editor on notes.md with none of these markers gets a filter for md.
     */
    private ExtensionFileFilter chooseFileFilter(CodeEditor2 editor) 
    {
    	ExtensionFileFilter filter;
    	
    	if (HFileView.isUcfFile(editor.getFile())) 
    	{
    		filter = HFileView.createUcfFileFilter();
    	} 
    	else if (editor.isVerilogMarker() || editor.isSystemVerilogMarker())
    	{
    		filter = HFileView.createVerilogFileFilter();
    	}
    	else if (editor.isVhdlMarker() || editor.isVhdlLegacyMarker()) 
    	{
    		filter = HFileView.createVhdlFileFilter();
    	}
    	else if (editor.isTriggerMarker())
    	{
    		filter = HFileView.createTsmFileFilter();
    	}
    	else
    	{
    		String ext = HFileUtils.getExtension(editor.getFile());
    		
    		if (Strings.isValid(ext))
    		{
    			filter = new ExtensionFileFilter(ext);
    		}
    		else
    		{
    			filter = HFileView.createTxtFileFilter();
    		}
    	}
    	
    	return filter;
    }
    
    @Override
	public void actionPerformed(ActionEvent ev)
    {
        CodeEditor2 editorComponent;
        File currentEditorFile;
        String currentEditorFileExtension;
        String filename;
        ExtensionFileFilter activeFilter;
        File newFile;
        
        editorComponent = (CodeEditor2) InputHandler.getCodeEditor(ev);
        
        currentEditorFile = editorComponent.getFile();
        currentEditorFileExtension = HFileUtils.getExtension(currentEditorFile);
        activeFilter = chooseFileFilter(editorComponent);
        
        // The chooser opens at the current file's absolute path, and the pending request names the
        // editor as the dialog owner.
        filename = HFileUtils.getAbsolutePath(currentEditorFile);
        
        FileChooserDialogs.setPendingRequest(new DialogOwnerMonitor(editorComponent));
        filename = FileChooserDialogs.chooseFile(editorComponent, "Save File As", Collections.singletonList(activeFilter), filename, null, true);
        
        // If the chooser yields no valid name, the action ends without saving.
        if (!Strings.isValid(filename)) return;
            
        newFile = new File(filename);
        
        // A name without an extension borrows the current file's: with top.v open, choosing out
        // saves out.v; if the current file has no extension, it becomes out.txt.
        if (!Strings.isValid(HFileUtils.getExtension(filename)))
        {
            if (Strings.isValid(currentEditorFileExtension))
                filename += "." + currentEditorFileExtension;
            else
                filename += ".txt";
            
            newFile = new File(filename);
		}

        try
        {
        	// Without a tab nothing is written. The stream passed to save is opened here and is
        	// never closed in this method.
        	final BaseTab currentTab = EditorInputHandler.getTabFromEvent(ev);
        	
        	if (currentTab == null) return;
        	
            // The text is written before any view is updated, so a failure here skips the
            // retargeting below and goes to the error dialog.
            editorComponent.save(new FileOutputStream(newFile.getAbsolutePath()));
            
            final Workspace2 currentWorkspace = currentTab.getWorkspace();
            // Without a workspace or an active view the file stays written, but no view is
            // updated.
            if (currentWorkspace == null) return;
           
            final BaseView activeView = currentWorkspace.getActiveView();
            if (activeView == null) return;
            
            //	A view that handles the current file's extension saves the file itself.
            
            if (activeView instanceof ExtensionAwareView)
            {
            	final ExtensionAwareView extensionAwareView = (ExtensionAwareView) activeView;
            	
            	final String []	extensions = extensionAwareView.getExtensions();
            	// The extensions are compared, ignoring case, with the old file's extension rather
            	// than the new name's. On a match the view's saveFileAs takes over and the
            	// retargeting below is skipped.
            	for (final String extension : extensions)
            	{
            		if (extension.equalsIgnoreCase(currentEditorFileExtension))
            		{
            			extensionAwareView.saveFileAs(filename);
            			
            			return;
            		}
            	}
            }
            
            // Find the source file hosting this editor, close any other source
            // file already open for the new path, and point the host at the new file.
            Component parent = editorComponent.getParent();
            
            // Walks up the Swing parents to the nearest SourceFile; parent ends up null if none
            // encloses the editor.
            while (parent != null && !(parent instanceof SourceFile))
                parent = parent.getParent();
            
            final SourceFile existingSourceFile = currentWorkspace.findEditor(newFile);
            
            // Another view already showing the new path is closed so that only the retargeted one
            // stays open; it is left alone when it is the host itself.
            if (existingSourceFile != null && existingSourceFile != parent)
            {
            	currentWorkspace.closeView(existingSourceFile);
            }
                
            if (parent != null)
            	((SourceFile) parent).changeFile(newFile);
        }
        catch (IOException ex)
        {
            // The message shows the final filename, including any extension added above.
            MessageDialogs.showError(editorComponent, "Could not save to file: " + filename + ".\n" + ex.getMessage(), "Could Not Save to File", JOptionPane.ERROR_MESSAGE);
        }
    }
}
