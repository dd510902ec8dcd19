/*
 * Shows a board bus interface as a read-only property sheet. setSelectable casts the selection to
 * BoardBusIntf, lets the base class build the panels, fills the fields and then shows the object.
 * The General tab holds the interface name, its mode in upper case, and one InterfacePopupMenu row
 * for each pin that the design netlist links to this interface's name. refreshFields relies on the
 * fields made by buildGeneralPanel. Pin rows are kept between selections: they are reused, added
 * when more are needed, and hidden when there are too many.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.device.BoardBusIntf;
import ui.data.model.InterfaceConnections;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class BoardInterfacePropPanel extends PropertyPanelBase {

  /**
   * Tab 0 is the only tab index these overrides handle themselves; every other index goes to
   * PropertyPanelBase.
   */
  public static final int TAB_GENERAL = 0;
  private static final int TAB_PINS = 1;

  /**
   * Static, so every instance shares it; buildPanels sets it back to 2 and getPanelCount returns
   * it.
   */
  public static int pageCount = 2;

  private PropertyPanel generalPanel;

  private ResourceTextField nameField;
  private ResourceTextField modeField;
  private BoardBusIntf device;

  /**
   * Holds InterfacePopupMenu rows. Rows are only ever appended here; rows that are not needed are
   * hidden rather than removed.
   */
  private ArrayList pinPanels = new ArrayList();
  /**
   * Grid row of the "Connected pin" label. Pin row i is placed at pinRow + i in column 1.
   */
  private int pinRow;
  private JLabel connectedPinLabel;

  public BoardInterfacePropPanel(ViewContext2 context,
                                 Component parentComponent) {

    super(context, parentComponent);
  }

  @Override
  protected boolean supportsEditing() { return true; }
  @Override
  protected boolean isEditable() { return false; }


  @Override
  protected void buildPanels() {
    buildGeneralPanel();
    pageCount = 2;

    initPanel(1);
  }

  private void buildGeneralPanel() {
    generalPanel = new PropertyPanel();

    GridPanel panel = generalPanel.getGridPanel();

    int y = 0;
    // y++ puts the name on row 0 and the mode on row 1, which leaves y = 2 for the pin label.
    nameField = createTextField(panel, TAB_GENERAL, 0, y++, "Name: ", "",
                     null, ResourceStrings.BoardInterfacePropPanels_NAME, true, false);

    modeField = panel.createPropertyField(0, y++, "Mode: ", "",
                     ResourceStrings.BoardInterfacePropPanels_MODE, false);

    // y is not incremented here, so the first pin row shares row 2 with this label, in the next
    // column.
    connectedPinLabel = panel.createLabel(0, y, "Connected pin:",
                                          ResourceStrings.BoardInterfacePropPanels_CONNECTED_PIN);
    pinRow = y;
  }

  @Override
  public void setSelectable(Selectable selectable) {
    // Throws ClassCastException if the selection is not a BoardBusIntf.
    device = (BoardBusIntf) selectable;

    // Panels must exist before refreshFields writes into their fields, and the fields are filled
    // before the object is shown.
    createPanels();
    refreshFields();
    showObject(device);
  }


  /**
   * Must run after setSelectable has set device; getInterfaceMode() must not return null because of
   * toUpperCase.
   */
  private void refreshFields() {
    nameField.setText(device.getName());
    nameField.setEditable(false);

    modeField.setText(device.getInterfaceMode().toUpperCase());

    // find the pins connected to this interface
    ArrayList connChips =
      findConnectedPins().getPins(view.getDesign().getDesignSource());

    // show connections to the pin
    connectedPinLabel.setVisible(connChips.size() > 0);
    // Example: a first selection with 3 pins creates rows at grid rows 2, 3 and 4. A later
    // selection with 1 pin reuses the first row and hides the other two.
    for (int i = 0; i < connChips.size(); i++) {
      // A new row is needed only when this index has no cached panel yet.
      if (pinPanels.size() <= i) {
        InterfacePopupMenu pinPanel =
          new InterfacePopupMenu(view, component);
        // pinPanels.size() equals i at this point, so each new row goes directly below the last
        // one.
        generalPanel.getGridPanel().addComponent(1, pinRow + pinPanels.size(),
                                              pinPanel, true);
        pinPanels.add(pinPanel);
      }

      ((InterfacePopupMenu) pinPanels.get(i)).setSelectable((Selectable) connChips.get(i));
      ((InterfacePopupMenu) pinPanels.get(i)).setVisible(true);
    }

    // hide leftovers
    for (int i = connChips.size(); i < pinPanels.size(); i++) {
      ((InterfacePopupMenu) pinPanels.get(i)).setVisible(false);
    }
  }

  @Override
  public int getPanelCount() {
    return pageCount;
  }



  @Override
  public JPanel getPanel(int tabIndex) {
    // Only the General tab is built locally; other tabs come from the base class.
    switch(tabIndex) {
    case TAB_GENERAL:
      return generalPanel;
    default:
      return super.getPanel(tabIndex);
    }
  }

  @Override
  public String getPanelName(int tabIndex) {
    switch(tabIndex) {
    case TAB_GENERAL:
      return "General";
    default:
      return super.getPanelName(tabIndex);
    }
  }

  @Override
  public HResource getPanelResource(int tabIndex) {
    String name = null;
    HResource panelResource = null;

    // Only tab 0 maps to a local resource string; the name variable plays no part in the result.
    switch(tabIndex) {
      case TAB_GENERAL:
        name = "General";
        panelResource = ResourceStrings.BoardInterfacePropPanels_GENERAL;
        break;

      default:
          panelResource = super.getPanelResource(tabIndex);
        break;
    }

    return panelResource;
  }



  @Override
  public void onPanelApply(int tabIndex) {
    // Apply has no local case, so every tab goes to the base class.
    switch(tabIndex) {

    default:
      super.onPanelApply(tabIndex);
      break;
    }
  }

  @Override
  public void onPanelCancel(int tabIndex) {
    // Cancel on the General tab reloads every field and pin row from the device; the base cancel
    // then runs for every tab.
    switch(tabIndex) {
    case TAB_GENERAL:
      refreshFields();
      break;
    }
    super.onPanelCancel(tabIndex);
  }

  @Override
  public boolean isTabEnabled(int tabIndex) {
    // Reports every tab index as disabled.
    switch (tabIndex) {

    default:
      return false;
    }
  }

  /** return internal connections to this interface */
  private InterfaceConnections findConnectedPins() {
    // Goes from the design's diagram tree to its manager, then its netlist, and selects the
    // connections by the interface's name.
    RsbDiagramTree engDgm = view.getDesign().getDesignSource();
    return RsbMgr.getMgrForDesign(engDgm).getEngineMgr().getNetlistMgr().getNetlist(engDgm)
        .forInterface(device.getName());
  }

}
