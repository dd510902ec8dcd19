/*
 * A StringProperty for a file path whose copy registers a file-chooser editor and a string
 * renderer again under its own editor context. setValue turns a File into its path before the
 * string handling, and copy, copyString and clone all lead to copyFile.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.EditorContext;

import java.io.File;

import ui.data.common.ProjectSettings;
import ui.dlg.common.ExtensionFileFilter;
import ui.utils.jide.JideHelper;

/**
 * Extends StringProperty for a file chooser.
 */
public class FileProperty extends StringProperty {
	private String filterDescription,editorContextName;
    private String [] extensions;
    private boolean directoryMode;
    
	public FileProperty(String name, String description, String category, String value, String []extensions_, String filterDescription_,String editorContextName_, boolean directoryMode_){
		super(name, description, category,value);
		extensions = extensions_;
		filterDescription = filterDescription_;
		editorContextName = editorContextName_;
		directoryMode = directoryMode_;
	}

	public void setValue(Object o) {
		if (o instanceof File) {
			// The path then passes through StringProperty.setValue, which trims it.
			o = ((File)o).getPath();
		}
		super.setValue(o);
	}

	
	public FileProperty copyFile() {
		FileProperty p = new FileProperty(getName(), getDescription(), getCategory(), getValue() ,extensions, filterDescription,editorContextName, directoryMode);

		
		// Register the editor and renderer for this context again
		EditorContext context = new EditorContext(editorContextName);
		// No extensions means no filter, so a null filter is passed to the editor registration.
		ExtensionFileFilter efilt =  (extensions == null ? null : new ExtensionFileFilter(extensions,filterDescription));
		
		// The default string editor is used only for a directory-mode property when
		// ProjectSettings.isHandleUtilityFiles is true; every other case gets the filtered editor.
		if (ProjectSettings.isHandleUtilityFiles() && directoryMode){
			JideHelper.registerDefaultStringEditor(efilt, filterDescription,context);
		} else {
			JideHelper.registerFilteredStringEditor(efilt, filterDescription, context);
		}
		
		p.setEditorContext(context);
		JideHelper.registerStringRenderer(context);
		
		return p;

	}
	
	public boolean isDirectoryMode() {
		return directoryMode;
	}

	public StringProperty copyString() {
		return copyFile();
	}

	public AbstractProperty copy() {
		return copyFile();
	}

	@Override
	public Object clone() {
		return copyFile();
	}
}
