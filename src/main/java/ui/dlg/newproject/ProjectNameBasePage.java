/*
 * Wizard page for the project name and directory, built on a ProjectNameChooser. The chooser is
 * created in the constructor, and createWizardContent places its components in a grid. A document
 * listener calls updateNextButton on every edit of the name, and setupWizardButtons installs
 * ProjectNameBaseNextAction. Subclasses may replace that action after calling super.
 */
package ui.dlg.newproject;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.dlg.export.ProjectNameChooser;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * Wizard Page that allows specifying the project name and directory
 */

public class ProjectNameBasePage extends ResourceWizardPage {

  public static final String NAME_TITLE = "Project Name";
  protected static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored.";

  /**
   * Reference to the wizard.
   */
  protected TimingWizardDialog wizardPane;

  /**
   * Component that provides a textfield for entering project name and location.
   */
  public ProjectNameChooser nameField;

  /**
   * Used by the Next action to reach the wizard's boardPage and projectNamePage; wizardPane is the
   * dialog whose current page and Next action change.
   */
  final ModalDialog wizard;

  public ProjectNameBasePage(ModalDialog _wizard, TimingWizardDialog wizard) {
		this(_wizard, wizard, NAME_TITLE, DESCRIPTION);		
	}
  
  public ProjectNameBasePage(ModalDialog _wizard, TimingWizardDialog wizard, String title, String description) {
  	super(title, description, PaResourceKeys.NewProjectWizard_ENTER_NAME_FOR_YOUR_PROJECT_AND_SPECIFY);
  	this.wizard = _wizard;
  	this.wizardPane = wizard;
    // Creating the chooser here, not in createWizardContent, lets getProjectName and getNameField
    // work before the content is built.
    nameField = new ProjectNameChooser(wizardPane, title, false);    
  }

  public JComponent createWizardContent() {
  	GridPanel contentPane = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);

  	nameField.addComponents(contentPane, 0, 0);
  	// Each edit of the name text reaches updateNextButton through ProjectNameDocumentListener.
  	nameField.getNameField().getDocument().addDocumentListener(
  			new ProjectNameDocumentListener(this));
  	return contentPane;
  }
  
  public void setupWizardButtons() {
    super.setupWizardButtons();
    wizardPane.setNextAction(new ProjectNameBaseNextAction(this, "Next >"));
  }

  public String getProjectName() { return nameField.getProjectName(); }
  /**
   * The canonical flag is passed straight to getProjectLocation.
   */
  public String getProjectPath(boolean canonical) { 
  	return nameField.getProjectLocation(canonical); 
  }
  public ProjectNameChooser getNameField() { return nameField; }

  
  
  /**
   * Fires code 3301 while a name is present and 3302 otherwise, both tagged NEXT. For example,
   * typing the first character fires 3301, and deleting the last one fires 3302.
   */
  final void updateNextButton() {
		if (nameField.hasProjectName()) {
			fireButtonEvent(3301, "NEXT");
		} else
			fireButtonEvent(3302, "NEXT");
	}
  
	
}
