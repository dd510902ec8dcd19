/*
 * Dialog with only an OK button that shows a floorplan's memory signal groups in a
 * SignalTreePanel. The panel's toolbar sits on the west side and the tree fills the center of a
 * 300 by 350 area scaled for the display. The info area pairs a plain description with its
 * resource key.
 */
package ui.dlg.byteplanner;

import java.awt.BorderLayout;
import java.awt.Component;

import ui.data.Floorplan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

public class SignalGroupDialog extends AbstractInfoDialog {

  private Floorplan ioBank;
  private static String signalGroupsTitle = "Signal Groups";

  public SignalGroupDialog(Component parent, Floorplan ioPlan) {
    super(parent, signalGroupsTitle, DialogOption.OK_OPTION);
    ioBank = ioPlan;
    // ioBank must already be set whenever createActionContent runs, because it is passed to
    // SignalTreePanel.
    init();
  }

  /**
   * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
   */
  protected String getInfoText() {
    return ("Shows the list of memory signal groups, their types and the member ports");
  }

  protected HResource getInfoResource() {
    return (PaResourceKeys.MIGIOPlanningPinDlg_SHOWS_LIST_OF_MEMORY_SIGNAL_GROUPS);
  }

  /**
   * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
   */
  @Override
  protected Component createActionContent() {
    GridPanel actionContent = new GridPanel(false);
    String name;
    name = "Tree Panel";
    SignalTreePanel panel = new SignalTreePanel(PaResourceKeys.MIGIOPlanningPinDlg_TREE_PANEL, ioBank);
    // The toolbar is added with a BorderLayout constraint, while the panel goes through
    // addToCenter.
    actionContent.add(panel.getToolBar(), BorderLayout.WEST);
    actionContent.setPreferredSize(SwingUtils.scaleSize(300, 350));
    actionContent.addToCenter(panel);
    return (actionContent);
  }
}
