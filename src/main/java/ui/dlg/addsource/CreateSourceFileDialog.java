package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Dialog;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.data.design.SrcFileType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.TextFieldUtils;

/**
 * A dialog box asks the user to input the name of the new source file 
 * to be created.
 */

public class CreateSourceFileDialog extends AbstractInfoDialog
{
	private ResourceTextField fileNameField;
	private DesignSourceComboBox2 fileTypeCombo;
    private HComboBox locationCombo;
    // Support for file location
	private FileChooserField directoryChooser ;
    /**
     * Chosen at construction and fixed afterwards; it decides whether directoryChooser or
     * locationCombo is built, and the other stays null.
     */
    private boolean specifyDirectory ;      // True if user can browse for any directory.

	public static final String LOCAL_TO_PROJECT = "<Local to Project>" ;

	// Location list item for browsing to a directory.
	private static final String CHOOSE_LOCATION = "Choose Location..." ;

	private static final String TITLE = "Create Source File" ;
    private File currentFile;

    // Constructors
    public CreateSourceFileDialog(Component parent, File currentFile) {
        super(parent, TITLE);
        this.currentFile = currentFile;
        initialize();
    }

    public CreateSourceFileDialog(Dialog parent, File currentFile, boolean specifyDirectory) {
        super(parent, TITLE);
        this.currentFile = currentFile;
        this.specifyDirectory = specifyDirectory;
        initialize();
    }

    private void initialize()
    {
		// init() calls createActionContent, which reads specifyDirectory, so the fields must be
		// set before this call.
		init();
        setAutoProcessEnterEvent(true);
    }

 	public void setFileType(SrcFileType fileType)
	{
		fileTypeCombo.setSelectedItem(fileType);
	}
    
 	/** Returns the chosen file name or {@code null} if dialog was canceled. */
    public String getFileName(boolean includeFullPath)
    {
		// User cancels the dialog.
    	if (! isOK()) {
			return null;
        }

        // User inputs the file name and clicks the OK button.
        return buildFileName(includeFullPath);
    }

	public SrcFileType getFileType()
	{
	    return fileTypeCombo.getSelectedSource();
	}
	
	public ResourceTextField getFileNameField() {
	    return fileNameField;
	}

    // Builds the file name, optionally prefixed with its directory.
	private String buildFileName(boolean includeDir)
    {
        // Process the extension
        String fileName = fileNameField.getText().trim();
        // Returning null here is what onOK treats as an empty file name.
        if(fileName.isEmpty())
        	return null;

        // Append default file type extension if none has been provided.
		String ext = HFileUtils.getExtension(fileName);
		// A name such as "top" with no extension gets the selected type's default, for example
		// "top" becomes "top." plus that extension.
		if (!Strings.isValid(ext)) 
		{
            SrcFileType type = fileTypeCombo.getSelectedSource();
			fileName += "." + type.getDefaultTypeExt();
        }

        if(includeDir)
        {
			if ( specifyDirectory ) {
			   // Append location.
				fileName = HFileUtils.appendFileSeparator(directoryChooser.getCheckedPathWithFlags(false, false)) + fileName;
			} else if ( locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT) ) {
				// Append <Local to Project> place holder plus location.
	            fileName = LOCAL_TO_PROJECT + HFileUtils.LINUX_FILE_SEPARATOR_STR + fileName ;
			} else 	{
			    // User selected a location
			    String location = (String) locationCombo.getSelectedItem() ;
                fileName = HFileUtils.appendFileSeparator(location) + fileName ;
			}
        }
        return fileName;
    }

/* Methods to support AbstractInfoDialog. */

	/**
	 * Returns the info text 
	 */
	protected String getInfoText()
	{
		return "Create a new source file and add it to your project.";
	}
	
	/**
	 *	Returns the info icon resource 
	 */
	protected HResource getInfoResource()
	{
		return ResourceStrings.CreateSrcFileDialog_CREATE_NEW_SOURCE_FILE_AND_ADD_IT;
	}
	
    /**
	 * Creates the dialog's action content. 
	 */
	protected Component createActionContent()
	{
		GridPanel gridPanel = getGridPanel();
		int l = 0;

        // File type
 		fileTypeCombo = new DesignSourceComboBox2(ResourceStrings.CreateSrcFileDialog_FILE_TYPE);
 	    JLabel label = gridPanel.createLabel(0, l, "File type:", ResourceStrings.CreateSrcFileDialog_FILE_TYPE,
	            fileTypeCombo, null);
  	    gridPanel.addComponent(1, l, fileTypeCombo, true);
  	    label.setLabelFor(fileTypeCombo);
 	    
 	    l++;

        // File name
  	    fileNameField = gridPanel.createTextField(0, l, "File name:", "",
	            ResourceStrings.CreateSrcFileDialog_FILE_NAME, true, true);
	    l++;
 	    TextFieldUtils.configure(fileNameField);
 	    // Initialize the Location list of items
 		LocationList locationList = new LocationList(this, 3) ;

        // Location
 	    if ( specifyDirectory ) {
 	        // Create a text field with browse button.
 	        gridPanel.createLabel(0, l, "File location: ", ResourceStrings.CreateSrcFileDialog_FILE_LOCATION) ;
 	        directoryChooser = new FileChooserField(getParent(), "Specify file directory", "", true,
 	                ResourceStrings.CreateSrcFileDialog_SPECIFY_FILE_DIRECTORY, true) ;
 	        gridPanel.addComponent(1, l++, directoryChooser, true) ;
 	        
 	    } else {
 	        // Create a combo box.
	 	    locationCombo = gridPanel.createDirectoryChooserComboBox(
				0, l, "File location:", ResourceStrings.CreateSrcFileDialog_FILE_LOCATION, locationList.iterator(),
					LOCAL_TO_PROJECT, this, true);
 	    }
 	    // Applies to the location label, the last one created, in either branch.
 	    gridPanel.getLastLabel().setDisplayedMnemonic('E');

	    requestFocusOn(fileNameField);
	    
		return gridPanel;
	}

    /**
     * Processes the OK button event
     */
	public void onOK()
	{
		// Validation uses the bare name without any directory, because slashes in it are rejected
		// below.
		String tmpName = buildFileName(false) ; 

		// Get the name of the file to be created.
		if (tmpName == null || tmpName.isEmpty()) 
		{
			MessageDialogs.showMessage(this, "Please enter a file name.", getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		// Now validate the file name.
		StringBuffer sb = new StringBuffer();
		if ( ! NameValidator.isValidName(tmpName, sb)) {
			MessageDialogs.showMessageDialog(this, sb, getTitle(), JOptionPane.WARNING_MESSAGE);
			return ;
		}

		// Don't allow slashes in the file name.
		if (tmpName.contains("/") || tmpName.contains("\\")) {
			// sb may already hold validator text, but validation passed here, so only this message
			// is shown.
			sb.append("'" + tmpName + "' cannot have slashes.");
			MessageDialogs.showMessageDialog(this, sb, getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		} 

		String dirPath = null ;
		if ( specifyDirectory ) {
		    // An empty chooser yields an empty path, which fails the exists check below and shows
		    // the directory error.
		    dirPath = directoryChooser.isEmpty() ? "" :
		        directoryChooser.getCheckedPathWithFlags(false, false) ;
		    File dirFile = new File(dirPath) ;
		    if ( ! dirFile.exists() || ! dirFile.isDirectory() || ! dirFile.canRead() ) {
                String title = "Invalid Directory Name" ; 
                String msg = "Please specify a valid directory name." ; 
                MessageDialogs.showMessage(getParent(), msg, title, JOptionPane.ERROR_MESSAGE) ;
		        return ;    
		    }

		} else if (! locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT) ) {
			dirPath = (String) locationCombo.getSelectedItem() ;
		} else if ( currentFile != null ) {
		    dirPath = HFileUtils.getCanonicalPath(currentFile, false);
		}
		
		// Be sure the new file name doesn't match an existing file in the same folder/directory.
		if ( dirPath != null ) {
		    String filePath = HFileUtils.appendFileSeparator(dirPath) + tmpName ;
			File file = new File(filePath) ;
			// Only the file system is checked here; names already in the project but not yet on
			// disk are not caught.
			if (file.exists()) {
			    sb.append("'" + tmpName + "' already exists. Please enter another name.") ;
				MessageDialogs.showMessage(this, 
				        "A file with the specified name already exists. Please enter another name.", getTitle(), JOptionPane.WARNING_MESSAGE);
				return ;
			}
		}
        
		// Everthing's fine.
        super.onOK();
	}
}
