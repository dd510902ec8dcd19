/*
 * Collects the user, description and tags for a list of WaiverCommand objects, previews the
 * resulting Tcl and then creates the waivers. Each edit arrives either as a document change
 * through the user, reason and tags fields or as a key release here, and ends in updatePreview.
 * updatePreview writes the three field values into every command in the shared list and then
 * refreshes WaiverTclPreviewPanel. onOK checks the user and description, then runs
 * CreateWaiversTask over the same list; that task's endTask notifies the optional
 * TaskEndedListener.
 */
package waiver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Dialog for creating waivers
 *
 */
@SuppressWarnings("rawtypes")
public class CreateWaiverDialog extends AbstractInfoDialog
{
  /**
   * Package-visible fields are read directly by CreateWaiversTask: viewContext, waivers,
   * waiverType and taskListener.
   */
  ViewContext2 viewContext;

  /**
   * Raw list of WaiverCommand objects, changed in place; the same instance is shared with the
   * preview panel and with the task.
   */
  ArrayList waivers;

  // waiver info

  private ResourceTextField userField;
  private ResourceTextField descriptionField;
  private ResourceTextField tagsField;

  /**
   * Selects the wording in getInfoText and in the task's initial message.
   */
  WaiverType waiverType;

  /**
   * Null until createActionContent creates it; updatePreview allows for that.
   */
  private WaiverTclPreviewPanel tclPreviewPanel;

  /**
   * Remains null when the three-argument constructor is used; the task then notifies no one.
   */
  TaskEndedListener taskListener;
  
  public CreateWaiverDialog(ViewContext2 viewContext, WaiverType waiverType, ArrayList waivers)
  {
    super(viewContext.getTopLevelFrame(), "Create Waiver");
    
    this.viewContext = viewContext;
    this.waiverType = waiverType;
    this.waivers = waivers;

    init();
    
    // Focus starts on the description because the user field is already filled from
    // HSystem.getUserName().
    requestFocusOn(descriptionField);
    
    // Adjust preferred width
    setPreferredSize(new Dimension(SwingUtils.scaleSize(700.0f), getPreferredSize().height));
  }

  public CreateWaiverDialog(ViewContext2 viewContext, WaiverType waiverType, ArrayList waivers, TaskEndedListener listener)
  {
    this(viewContext, waiverType, waivers);
    // Assigned after the delegated constructor has finished, so nothing run during construction
    // sees the listener; CreateWaiversTask reads it in endTask.
    taskListener = listener;
  }

  
  protected String getInfoText()
  {
    // Example: three CDC waivers give "Create waivers for 3 cdc paths ", and one DRC waiver gives
    // "Create waiver for 1 violation "; an empty list gives "Create waiver for 0 violation ".
    StringBuilder sb = new StringBuilder();
    sb.append( "Create " );
    sb.append( "waiver");
    sb.append( waivers.size()>1? "s " : " " );
    sb.append( "for " );
    sb.append( waivers.size() );
    sb.append( waiverType.equals(WaiverType.CDC) ? " cdc path" : " violation" );
    sb.append( waivers.size()>1? "s " : " " );
    return sb.toString();
  }
  
  protected HResource getInfoResource() 
  {
    String infoText = "Create waiver for " + (waiverType.equals(WaiverType.CDC) ? "clock domain crossings" : "violations"); 
    // The same resource is returned for every waiver type.
    return ResourceStrings.CreateWaiverDialog_CREATE_WAIVER;
  }  

  protected Component createActionContent()
  {
    HPanel panel = new HPanel(new BorderLayout());
    
    GridPanel waiverPanel = getGridPanel();
    // Waiver controls
    String userKey = "user";
    waiverPanel.createLabel(0, 0, "User :", ResourceStrings.CreateWaiverDialog_USER, 10, false);
    // UserTextField calls updatePreview on every document change; the dialog's key listener
    // refreshes the preview as well.
    userField = new UserTextField(this, ResourceStrings.CreateWaiverDialog_USER);
    userField.setText(HSystem.getUserName());    
    userField.addKeyListener(this);
    waiverPanel.addComponent(1, 0, userField, true);

    String descriptionKey = "reason";
    waiverPanel.addComponent(0, 1, new HLabel("Description: ", ResourceStrings.CreateWaiverDialog_DESCRIPTION), false, true);
    String reasonTextKey = "reason text"; 
    descriptionField = new ReasonTextField(this, ResourceStrings.CreateWaiverDialog_REASON_TEXT);
    descriptionField.addKeyListener(this);
    waiverPanel.addComponent(1, 1, descriptionField, true);    

    String tagsKey = "tags";
    waiverPanel.addComponent(0, 2, new HLabel("Tags: ", ResourceStrings.CreateWaiverDialog_TAGS), false, true);
    String tagsTextKey = "reason text"; 
    tagsField = new TagsTextField(this, ResourceStrings.CreateWaiverDialog_REASON_TEXT);
    tagsField.addKeyListener(this);
    waiverPanel.addComponent(1, 2, tagsField, true);
        
    HPanel optionsPanel = new HPanel(new BorderLayout());
    optionsPanel.setBorder(SwingUtils.createTitledBorder("Tcl Command Preview", false, false));
    
    tclPreviewPanel = new WaiverTclPreviewPanel( viewContext, waivers, ResourceStrings.CreateWaiverDialog_TCL_COMMAND_PREVIEW );    
    // Wraps the preview list together with its search toolbar.
    final Component tclScrollPane = SwingUtils.createPanelWithToolBar(tclPreviewPanel.getToolBar(), tclPreviewPanel, true);
    optionsPanel.add(tclScrollPane, BorderLayout.CENTER);
    
    panel.add(waiverPanel, BorderLayout.NORTH);
    panel.add(optionsPanel, BorderLayout.CENTER);

    // Copies the initial field values, including the prefilled user, into every command.
    applyFieldsToWaivers();

    return panel;
  }

  public String getUserName()
  {
    return userField.getText();
  }
  
  public String getDescription()
  {
    return descriptionField.getText();
  }


  public String getTags()
  {
    return tagsField.getText();
  }


  /**
   * Key releases refresh the preview in addition to the document-change callbacks; running it
   * twice rewrites the same values and rebuilds the same list.
   */
  @Override
  public void keyReleased(KeyEvent e)
  {
    super.keyReleased(e);
    updatePreview();
  }  
  
  final void updatePreview()
  {
    // The values are applied before the list is refreshed so that the preview shows the new text.
    applyFieldsToWaivers();
    
    if(tclPreviewPanel != null)
      tclPreviewPanel.update();
  }


  /**
   * Every command receives the same three values; an object listed twice is simply written twice.
   */
  private void applyFieldsToWaivers()
  {
    for(Iterator it = waivers.iterator(); it.hasNext(); )
    {
      final WaiverCommand waiverCmd = (WaiverCommand) it.next();
      
      waiverCmd.setUser(getUserName());
      waiverCmd.setDescription(getDescription());
      waiverCmd.setTags(getTags());
    }    
  }
  
  /**
   * Called when the user clicks on the OK button
   */
  public void onOK()
  {
    // The user and description are required as judged by Strings.isValid, and tags are optional;
    // when both are missing, a single combined message is shown.
    String errorText = "";
    if(!Strings.isValid(userField.getText()) && !Strings.isValid(descriptionField.getText())) {
      errorText = "Please enter a valid username and description.";
    } else if(!Strings.isValid(userField.getText())) {
      errorText = "Please enter a valid username.";
    } else if(!Strings.isValid(descriptionField.getText())) {
      errorText = "Please enter a valid description.";
    }

    // A non-empty errorText means validation failed, so super.onOK is skipped and no task is
    // started.
    if(Strings.isValid(errorText)) {
      MessageDialogs.showMessage(this, errorText, "Error", JOptionPane.ERROR_MESSAGE);
    } else {
      super.onOK();

      // With an empty waiver list, the dialog completes without running any task.
      if(waivers.size() > 0 && Strings.isValid(userField.getText())) {
        CreateWaiversTask task = new CreateWaiversTask(this);
        new TaskDialog(viewContext.getTopLevelFrame(), task, false).startLongTask();
      }
    }
  }  
}
