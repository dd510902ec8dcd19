package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A dialog box asks the user to input the module name of the new
 * System Generator source to be created.
 */

public class SysgenSourceDialog extends AbstractInfoDialog
{
	private ResourceTextField moduleNameField;
	private DesignSourceComboBox2 fileTypeCombo;


	/**
	 * Same text as CreateSourceFileDialog.LOCAL_TO_PROJECT; getFileName builds the same
	 * placeholder form of path from it.
	 */
	private static final String LOCAL_TO_PROJECT = "<Local to Project>" ;
	
	private static final String SLX_EXTENSION = ".slx";

	private Project m_project;
	
	private DesignGroup designModel;

	private Collection reservedNames;

    // Constructors
    public SysgenSourceDialog(Dialog parent, Project project, Collection reservedNames) {
        super(parent, "Create System Generator Source File");
        m_project = project;
        // Cached once, so files added to the design after construction are not seen by the name
        // checks.
        designModel = m_project.getActiveDesign().getDesign();
        this.reservedNames = reservedNames;
        init();
        // The width is passed through scaleSize so it stays 450 units at any display scaling.
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(450.0F));
    }

 	public String getModuleName()
    {
 		return moduleNameField.getText();
    }
 	
 	public String getFileTypeName()
 	{
 	    return fileTypeCombo.getSelectedItem().toString();
 	}
 	
 	public String getFileName()
 	{
 		if(Strings.isValid(getModuleName()))
 			return LOCAL_TO_PROJECT  + "/" + getModuleName() + SLX_EXTENSION;

 		return null;
 	}
 	
/* Methods to support AbstractInfoDialog. */

	/**
	 * Returns the info text 
	 */
	protected String getInfoText()
	{
		// Sets the title as a side effect, so it replaces the title passed to the constructor once
		// the info text is requested.
		setTitle("Create system generator source");
		return "Create a new System Generator source and add it to your project.";
	}
	
	/**
	 *	Returns the info icon resource 
	 */
	protected HResource getInfoResource()
	{
	    return ResourceStrings.CreateSysgenFileDialog_CREATE_NEW_SYSTEM_GENERATOR_SOURCE;
	}

	/**
	 * Creates the dialog's action content. 
	 */
	protected Component createActionContent()
	{
		GridPanel gridPanel = getGridPanel();

		int l = -1;

        // File name
        moduleNameField = gridPanel.createTextField(0, ++l, "Module name:", 
        											suggestModuleName(reservedNames), 
        											ResourceStrings.CreateSysgenFileDialog_MODULE_NAME, 
        											true,
        											true);
        moduleNameField.selectAll();
	    
        // Use contstructor with explicit file types, so that we only get Verilog or VHDL. 
        fileTypeCombo = new DesignSourceComboBox2(
                Arrays.asList(new SrcFileType[]{SrcFileType.getVerilog(),SrcFileType.getVhdl()}),
                ResourceStrings.CreateSysgenFileDialog_MODULE_NAME); 
        // Default file type should reflect the project's preference.
        final SrcFileType fileType = SrcFileType.forName(m_project.getTargetLang());
		// forName returns null for an unknown preference; the combo then keeps its first entry.
		if (fileType != null){
            fileTypeCombo.setSelectedItem(fileType);
        }

        GridPanel wrapper = new GridPanel(false, new Insets(3, 0, 0, 0));  
			// Only 3 pixels on top.
        wrapper.addComponent(0, 0, gridPanel, true);
        
	    requestFocusOn(moduleNameField);
	    
		return wrapper;
	}

    /**
     * Processes the OK button event
     */
	public void onOK()
	{
		String moduleName = getModuleName();
		// Get the name of the module to be created.
		if (!Strings.isValid(moduleName)) 
		{
			MessageDialogs.showMessage(this, "Please enter a module name.", getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Ensure no typing of non-english characters
		if(!isAsciiName(moduleName))
			return;
	

		// Now validate the file name.
		if (! NameValidator.isValidName(moduleName, null)) {
			MessageDialogs.showMessage(this, "'" + moduleName + "' is not a legal module name.", getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		// Don't allow slashes in the module name.
		if (moduleName.contains("/") || moduleName.contains("\\")) {
			MessageDialogs.showMessage(this, "'" + moduleName + "' cannot have slashes.", getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		// be sure the module name isn't already being used in the project. 
		if ( isModuleNameTaken(moduleName)) {
		    MessageDialogs.showMessage(this, "Please pick another module name this one is being used.", getTitle(), JOptionPane.WARNING_MESSAGE);
		    return;
		}
        
		// Everthing's fine.
        super.onOK();
	}


    
    public void onCancel() {
        // Clearing the field makes getModuleName return an empty value after cancel, so
        // getFileName returns null.
        moduleNameField.setText((String) null);
        super.onCancel();
    }

    
	/**
	 * @param moduleName The module name to be checked.
	 * @return true if a source file of the design already uses {@code moduleName}
	 */ 

    private boolean isModuleNameTaken(String moduleName) {
       
        // Compares against file names only, so the same module name in another directory still
        // counts as taken.
        return getExistingFileNames().contains(moduleName + SLX_EXTENSION);
    }

    private String suggestModuleName(Collection reservedNames){
        return suggestName(null, reservedNames);
    }
      

    /**
     * With prototype null the candidates are module_1, module_2, ..., and the first one not in use
     * is returned.
     */
    private String suggestName (String prototype, Collection reservedNames){
        if (reservedNames == null) {
            reservedNames = Collections.EMPTY_SET;
        }

        final String SEPARATOR = "_";
        StringBuffer buffer = new StringBuffer(Strings.isValid(prototype) ? prototype : "module");
        buffer.append(SEPARATOR);
        int initialLength = buffer.length();
        
        int instanceNumber = 1;
        Collection existingFileNames = getExistingFileNames();
        // Each pass appends the number and ".slx", for example "module_1.slx", checked as a file
        // name; reserved names are checked in the same form, including ".slx".
        while (existingFileNames.contains(buffer.append(instanceNumber).append(SLX_EXTENSION).toString( )) ||
               reservedNames.contains(buffer.toString( ))){
            // Trims back to "module_" so the next number replaces the old one instead of being
            // appended to it.
            buffer.setLength(initialLength);
            instanceNumber++;
        }
        // Removes ".slx" from the candidate that passed, so "module_3.slx" becomes "module_3".
        buffer.setLength(buffer.length() - SLX_EXTENSION.length());
        return buffer.toString( );
    }

    private Collection getExistingFileNames(){
        Collection existingFileNames = new ArrayList( );
        // With no design group the list is empty, so every name counts as free.
        if (designModel != null){
            Iterator iterator = designModel.getSourceFiles( ).iterator( );
            while (iterator.hasNext( )){
                existingFileNames.add(((SourceFile)iterator.next( )).getFile( ).getName( ));
            }
        }
        return existingFileNames;
    }

    // Ensure no typing of non-english characters
    private boolean isAsciiName(String s){
        boolean isAscii = Strings.isStringEnglishLanguage(s);
        if (!isAscii){
            SwingUtils.issueUseASCIIMessage(this, "in your module name");
        }
        return isAscii;
    }
    
}
