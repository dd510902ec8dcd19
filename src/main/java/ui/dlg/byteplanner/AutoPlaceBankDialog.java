/*
 * Dialog for choosing the IO banks to auto-place. createActionContent puts a BankSelectPanel built
 * on the floorplan into the action area. onOK copies that panel's checked banks into
 * selectedBanks, which callers read through getSelectedBanks after the dialog closes. Until OK is
 * pressed the vector stays empty.
 */
package ui.dlg.byteplanner;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;

public class AutoPlaceBankDialog extends AbstractInfoDialog {

  private Floorplan ioBank;
  private static String dialogTitle = "Select Banks For Auto-Place";
  private BankSelectPanel treePanel;
  private Vector selectedBanks;

  public AutoPlaceBankDialog(Component parent, Floorplan ioPlan) {
    super(parent, dialogTitle);
    this.ioBank = ioPlan;
    createPanels();
    // The vector is created after createPanels, so getSelectedBanks returns an empty vector rather
    // than null until onOK replaces it.
    selectedBanks = new Vector();
  }

  /**
   * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
   */
  protected String getInfoText() {
    // No plain info text is given here; the info area is built by createInfoContent from the
    // styled label in createInfoPanel3.
    return (null);
  }
  protected JPanel createInfoPanel3() {

    HStyledLabel label = new HStyledLabel(
        "Use the tree below to select byte lanes for auto-place.",
        PaResourceKeys.MIGIOPlanningBankSelDlg_USE_TREE_BELOW_TO_SELECT_BYTE_LANES);
    label.setShowTooltip(true);

    JPanel info = new HPanel(new VerticalFlowLayout());
    info.add(label);

    return (info);
  }

  protected HResource getInfoResource() {
    return (PaResourceKeys.MIGIOPlanningBankSelDlg_USE_TREE_BELOW_TO_SELECT_BYTE_LANES);
  }

  /**
   * Returns the vector of selected banks.
   *
   **/
  public Vector getSelectedBanks() {

    return selectedBanks;
  }

  /**
   * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
   */
  @Override
  protected Component createActionContent() {
    GridPanel actionContent = new GridPanel(false);
    String name;
    name = "Tree Panel";
    treePanel = new BankSelectPanel(ioBank, PaResourceKeys.MIGIOPlanningBankSelDlg_TREE_PANEL);
    // The preferred size goes through scaleSize, so the 300 by 350 area grows with the display
    // scaling.
    actionContent.setPreferredSize(SwingUtils.scaleSize(300, 350));
    actionContent.addToCenter(treePanel);

    return (actionContent);
  }

  public void onOK() {
    super.onOK();
    // The selection is read only on OK. If the System Selected radio button has disabled the tree,
    // getSelectedDevices returns an empty vector, and that becomes the result.
    selectedBanks = treePanel.getSelectedDevices();

  }


  /**
  * Creates the content for the info section of the dialog.
  *
  * @return Component
  */
  protected Component createInfoContent() {
    return (createInfoPanel3());
  }
}
