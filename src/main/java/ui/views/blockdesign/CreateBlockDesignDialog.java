/*
 * Collects a new block design's name, directory and source set, checks the name, then runs a
 * CreateBlockDesignTask in a TaskDialog. The name field starts with the design manager's next free
 * design name, and the directory combo offers the DirectoryChoiceList entries. The source set
 * combo holds either an existing DesignGroup or a String typed in as a new simulation set. onOK
 * splits that selection into designSet and sourceSetName. The task then reads m_project,
 * designView and designSet back from this dialog, which is why those fields are package-visible.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.design.DesignGroup;
import ui.data.model.Component3;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;

public class CreateBlockDesignDialog extends AbstractInfoDialog
{
  /**
   * Sentinel directory value; CreateBlockDesignTask turns it into an empty directory argument.
   */
  public final static String LOCAL_TO_PROJECT = "<Local to Project>";
  private final static String CHOOSE_LOCATION = "Choose Location...";

  private ResourceTextField nameField;
  PlanAheadTab designView;
  private HComboBox  directoryCombo, sourceSetCombo;
  Project m_project;
  DesignGroup designSet;

  public CreateBlockDesignDialog(Component owner, PlanAheadTab designView)
  {
    super(owner, "Create Block Design");    
    this.designView = designView;
    m_project = designView.getProject();
    init();
  }

  protected String getInfoText()
  {
    return "Please specify name of block design.";
  }
  
  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.CreateNewDiagramDialog_SPECIFY_NAME_OF_BLOCK_DESIGN;
  }

  protected Component createActionContent()
  {
    GridPanel panel = getGridPanel();
    int count = 0;

    nameField = panel.createTextField(0, count++, "Design name:", designView.getProject().getDesignMgr().nextDesignName(), ResourceStrings.CreateNewDiagramDialog_DESIGN_NAME, true, true);
    ArrayList list = new DirectoryChoiceList(this, 3);
    directoryCombo = panel.createDirectoryChooserComboBox(0, count++, "Directory:", ResourceStrings.CreateNewDiagramDialog_DIRECTORY, list.iterator(), LOCAL_TO_PROJECT, this, true);

    panel.createLabel(0, count, "Specify source set:", ResourceStrings.CreateNewDiagramDialog_SPECIFY_SOURCE_SET);
    sourceSetCombo = new SimulationSetComboBox(this, ResourceStrings.CreateNewDiagramDialog_SPECIFY_SOURCE_SET);
    panel.addComponent(1, count, sourceSetCombo, true);

    return panel;
  }

  public String getName()
  {
    // Returns "block_design" while nameField is still null, for example if this is called before
    // createActionContent has built the field.
    return nameField == null ? "block_design" : nameField.getText();
  }

  public void onOK()
  {
    String dName = nameField.getText();
    String dLoc = directoryCombo.getSelectedValue();
    // The combo holds either a DesignGroup or a String, so at most one of designSet and
    // sourceSetName is non-null.
    designSet = sourceSetCombo.getSelectedItem() instanceof DesignGroup ? (DesignGroup) sourceSetCombo.getSelectedItem() : null;
    String sourceSetName = sourceSetCombo.getSelectedItem() instanceof String ? (String)sourceSetCombo.getSelectedItem() : null;

    // On a rejected name the method returns before super.onOK, so the task is never started.
    if (!validateName())
    {
      return;
    }

    super.onOK();

    CreateBlockDesignTask taskCreateBlockDesign = new CreateBlockDesignTask(this, sourceSetName, dLoc, dName);
    new TaskDialog(designView.getTopLevelFrame(), taskCreateBlockDesign).startLongTask();
  }

  /**
   * The checks run in this order: a valid name, English-only characters, the Component3 naming
   * rules, alphanumeric with the flag true, and no existing design file of that name. A name
   * longer than 25 characters then gets only a soft warning. The first hard failure shows an error
   * and returns false.
   */
  private boolean validateName()
  {
    String appName = PAEnvUtils.sharedInstance().getProductName();
    String dName = nameField.getText();
    if (!Strings.isValid(dName))
    {
      MessageDialogs.showMessage(this, "Please enter a valid name.", appName, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    if (!Strings.isStringEnglishLanguage(dName))
    {
      SwingUtils.issueUseASCIIMessage(this, appName, "for the diagram.");
      return false;
    }
    
    String errorMsg = Component3.validateName(dName);
    if (errorMsg != null && errorMsg.length() > 0)
    {
      MessageDialogs.showMessage(this, errorMsg, appName, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    if(!Strings.isAlphaNumeric(dName, true))
    {  
      MessageDialogs.showMessage(this, "Invalid name for diagram", appName, JOptionPane.ERROR_MESSAGE); 
      return false;
    }

    if(designView.getProject().getDesignMgr().containsDesignFile(dName))
    {
      MessageDialogs.showMessage(this,  "A block design named '" + dName + "' already exists. Please enter another name.", appName, JOptionPane.ERROR_MESSAGE); 
      return false;
    }
 
    if(dName.length()>25)
    { 
      // For a name of 26 or more characters, the user picks Rename (index 0) or Continue (index
      // 1). Only a result of 1 lets validation pass; any other result makes it fail.
      int res = MessageDialogs.showOptions(this, "The BD name you have specified is long. The Windows operating system has a path length limitation. It is recommended you use shorter names to reduce the likelihood of issues.",appName,JOptionPane.ERROR_MESSAGE,3,new Object[]{"Rename","Continue"},"Rename");
      if(res!=1)
      {
        return false;
      }
    }

    return true;
  }
}
