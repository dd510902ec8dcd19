/*
 * Three-button question shown when existing constraints were edited or deleted. Yes is relabelled
 * Update and No is relabelled Create. closeDialog records whether Create was pressed, which
 * shouldCreateNew reports afterwards. When Remember preference is ticked, savePreference stores
 * the answer under ASK_UPDATE_CREATE_CONSTRS_FILE as always_update or always_create, and
 * getSavedPreference reads it back.
 */
package ui.dlg.constraints2;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

// Asks whether to update the existing constraint files or create a new constraint set.
public class ModifiedConstraintsDialog extends MessageDialog 
{
  /**
   * False until closeDialog sets it. True only when No (Create) closed the dialog.
   */
  private boolean createNew;
  private static final String TITLE = "Save Constraints";

  public ModifiedConstraintsDialog(ViewContext2 ctx) 
  {
    super(ctx.getTopLevelFrame(), 3, TITLE);
    
    setOptionType(DialogOption.YES_NO_CANCEL_OPTION);
    createPanels();
    
    Dimension size = getPreferredSize();
    // The width is fixed at a scaled 450, and the height is the computed preferred height less 20.
    setPreferredSize(SwingUtils.scaleSize(450.0F), size.height-20);
  }

  public boolean shouldCreateNew()
  { return createNew; }

  @Override
  public void closeDialog()
  {
    // Captured here so that shouldCreateNew still answers after the dialog is closed.
    createNew = isNo();
    super.closeDialog();
  }
  
  public String getSavedPreference() {
    String result = null;
    String preference = Preferences.getInstance().getPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", null);
    if (Strings.isValid(preference)) {
      // Matching ignores case, but the returned value is always the lower-case constant. Any other
      // stored text, including an empty one, gives null.
      if (preference.toLowerCase().equals("always_update".toLowerCase())) {
        result = "always_update";
      } else if (preference.toLowerCase().equals("always_create".toLowerCase())) {
        result = "always_create";
      }
    }
    return result;
  }
  
  public void savePreference() {
    if (rememberCheckBox.isSelected()) {
      // Cancel stores an empty value, which overwrites any remembered choice and which
      // getSavedPreference turns into null.
      String result = isYes() ? "always_update" : isNo() ? "always_create" : "";
      Preferences.getInstance().setPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", result);
    }
  }

  //### ABSTRACT: AbstractInfoDialog Implementation
  //###

  @Override
  protected String getInfoText() {
    return "Some existing constraints have been edited or deleted. Do you want to Update the existing constraint files to reflect these changes or Create a new constraint set?\n\nCreating a new constraint set will make copies of existing constraint files and update these copies.";
  }

  @Override
  protected HResource getInfoResource() {
    return PaResourceKeys.ModifiedConstraintsWithoutTargetDialog_SOME_EXISTING_CONSTRAINTS_HAVE_BEEN;
  }

  @Override
  protected Component createActionContent() {
    GridPanel content = new GridPanel();
    
    ResourceCheckBox checkBox = content.createCheckBox(0, 0, "Remember preference", false, PaResourceKeys.ModifiedConstraintsWithoutTargetDialog_REMEMBER_PREFERENCE, true, true);
    rememberCheckBox = checkBox;
    return content;
  }
  
  private ResourceCheckBox rememberCheckBox;

  @Override 
  protected void addReplyPanelButtons(JPanel panel)  {
    super.addReplyPanelButtons(panel);
    getYesButton().setText(" Update ", PaResourceKeys.ModifiedConstraintsWithoutTargetDialog_UPDATE);
    getNoButton().setText(" Create ",  PaResourceKeys.ModifiedConstraintsWithoutTargetDialog_CREATE);
    // The relabelled Update and Create buttons are passed with Cancel so that their preferred
    // sizes are processed as one group.
    processReplyButtonsPreferredSize(Arrays.asList(new AbstractButton[]{getYesButton(), getNoButton(), getCancelButton()}));
  }
}
