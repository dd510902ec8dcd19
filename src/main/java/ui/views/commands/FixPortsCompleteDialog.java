/*
 * Shows the outcome of a fix or unfix ports operation as a message dialog with a single OK option,
 * owned by the floorplan tab's main window. The caller supplies the result panel, which is
 * returned as the info content, while the info text and info resource are both null.
 */
package ui.views.commands;

import java.awt.Component;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;

/*
 *  A dialog to show the result of the fix ports command.
 */
class FixPortsCompleteDialog extends MessageDialog {

  final FixPortsCommand owner;
  private Component infoComponent;

  public FixPortsCompleteDialog(FixPortsCommand owner, Component infoComponent) {
    super(owner.floorplanTab.getMainWindow(), 1,
        DialogOption.OK_OPTION, "Fix/Unfix Ports Complete");
    this.owner = owner;
    this.infoComponent = infoComponent;
    init();
  }
  
  @Override
  protected String getInfoText() {
    return null;
  }
  
  @Override
  protected HResource getInfoResource() {
    return null;
  }
  
  @Override
  protected Component createInfoContent() {
    return infoComponent;
  }
  
  @Override
  protected Component createActionContent() {
    return new CompleteDialogActionPanel(this);
  }
}
