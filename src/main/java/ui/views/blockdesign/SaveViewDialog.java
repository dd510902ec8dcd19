/*
 * A modal dialog that saves the current layout of a block canvas as a named custom view. On OK it
 * validates the typed name. Only a valid name leads to saving the layout, creating the view,
 * selecting it and reinitialising the canvas's view selector, after which the dialog closes.
 * Existing custom view names come from the preferences.
 */
package ui.views.blockdesign;

import java.util.Collection;

import javax.swing.JOptionPane;

import ui.dialog.ModalDialogBase;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;

public class SaveViewDialog extends ModalDialogBase {

  /**
   * creates the save view dialog
   * 
   * @param baseTab
   * @param designSource the blockcanvas to be saved as custom view
   */
  public SaveViewDialog( BaseTab baseTab, BlockCanvas designSource ) {
    super(baseTab.getTopLevelFrame(), "View");
    m_baseTab = baseTab;
    this.designSource = designSource;
    this.viewModel = this.designSource.getViewState();

    init();
  }

  protected String getInfoText() {
    return "Save the current IPI view as custom view.";
  }

  protected HResource getInfoResource() {
    return null;
  }
  
  /**
   * actions when ok button was pressed
   */
  public void onOK() {
    String viewName = nameField.getText();

    // An invalid name shows a warning and returns without calling super.onOK, so the dialog stays
    // open for another try.
    if( !NameValidator.isValidName(viewName, null)) {
      String msg = "Invalid name '" + viewName + "'. View name should be a valid file name.";
      MessageDialogs.showMessage(m_baseTab.getTopLevelFrame(), msg, "Save View As", JOptionPane.WARNING_MESSAGE);
      return;
    }
    
    // The layout is saved under the name before the view is created and selected, and the selector
    // is reinitialised last, after the new view exists.
    designSource.saveLayout(viewName);
    
    designSource.createView(viewName);
    
    designSource.setSelectedView(viewName);
   
    designSource.getViewSelector().init();

    super.onOK();
    
  }

  /**
   * gets all the saved views
   */
  protected Collection getItemNames() {
    // These are the custom view names stored in the shared preferences.
    return Preferences.getInstance().getCustomViewNames();
  }


  private BaseTab m_baseTab;
  private BlockCanvas designSource;
  private LayersPanel viewModel;
}
