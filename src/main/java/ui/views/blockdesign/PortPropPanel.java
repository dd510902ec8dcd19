/*
 * Read-only property sheet for a bus pin bundle (InterfaceGroup) with General, Interfaces and Pins
 * pages. applySelectable stores the bundle, builds the panels and shows its name. It then splits
 * the bundle's members into Attachments for the Pins table and Interfaces for the Interfaces
 * table. Nothing is edited: the name field is locked and isPanelModified always returns false.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.InterfaceGroup;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class PortPropPanel extends PropertyPanelBase {
  public static final int PAGE_GENERAL = 0;
  /**
   * Page indices map to panels in getPanel, independent of the order buildPanels creates them in.
   */
  private static final int PAGE_INTERFACES = 1;
  private static final int PAGE_PINS = 2;

  public static final int PAGE_COUNT = 3;

  private PropertyPanel generalPanel;
  private ResourceTextField nameField;
  private ArrayList items = new ArrayList();

  private InterfaceTablePanel interfacesPanel;
  private PortTablePanel pinsPanel;

  private InterfaceGroup port;

  public PortPropPanel(ViewContext2 view, Component childView) {
    super(view, childView);
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }

  @Override
  protected void buildPanels() {
    createGeneralPanel();
    createPinsPanel();
    createInterfacesPanel();
  }

  private void createGeneralPanel() {
    generalPanel = new PropertyPanel();
    GridPanel grid = generalPanel.getGridPanel();
    int y = 0;
    int x = 0;
    String tip = "Name";
    nameField =
        createTextField(grid, 0, y, x, "Name: ", "", null, (HResource) null, true, false);
  }

  private void loadPins() {
    ArrayList ppds = new ArrayList();
    // Members that are neither an Attachment nor an Interface appear in neither table.
    for (Component2 irpComp : (Collection<Component2>) port.getPins()) {
      if (irpComp instanceof Attachment) {
        ppds.add((Selectable) irpComp);
      }
    }
    pinsPanel.fillTable(ppds.iterator());
  }

  private void loadInterfaces() {
    ArrayList ios = new ArrayList();
    for (Component2 irpComp : (Collection<Component2>) port.getPins()) {
      if (irpComp instanceof Interface) {
        ios.add((Selectable) irpComp);
      }
    }
    interfacesPanel.fillTable(ios.iterator());
  }

  private void createPinsPanel() {
    pinsPanel = new PortTablePanel((BlockDesignWindow) view);
    pinsPanel.setParentComponent(this.component);
  }

  private void createInterfacesPanel() {
    interfacesPanel = new InterfaceTablePanel((BlockDesignWindow) view);
    interfacesPanel.setParentComponent(this.component);
  }

  @Override
  protected void applySelectable(Selectable selectable) {
    // The selection must be an InterfaceGroup, or this cast throws ClassCastException.
    port = (InterfaceGroup) selectable;
    createPanels();
    loadNameField();
    loadPins();
    loadInterfaces();
  }

  private void loadNameField() {
    nameField.setText(port.getName());
    // the port name is not editable
    nameField.setEditable(false);
  }

  @Override
  public int getPanelCount() {
    // Reads the static count through this, which gives the same value as PAGE_COUNT.
    return this.PAGE_COUNT;
  }

  @Override
  public JPanel getPanel(int iIndex) {
    switch (iIndex) {
      case PAGE_GENERAL:
        return generalPanel;
      case PAGE_INTERFACES:
        return interfacesPanel;
      case PAGE_PINS:
        return pinsPanel;
    }
    return super.getPanel(iIndex);
  }

  @Override
  public String getPanelName(int iIndex) {
    switch (iIndex) {
      case PAGE_GENERAL:
        return "General";
      case PAGE_INTERFACES:
        return "Interfaces";
      case PAGE_PINS:
        return "Pins";
    }
    return super.getPanelName(iIndex);
  }

  @Override
  public HResource getPanelResource(int iIndex) {
    String strKey1 = null;
    String strKey2 = "";
    switch (iIndex) {
      case PAGE_GENERAL:
        strKey1 = "General";
        // All three own pages return a null resource; only other indices reach the base class.
        return null;
      case PAGE_INTERFACES:
        strKey1 = "Interfaces";
        return null;
      case PAGE_PINS:
        strKey1 = "Pins";
        return null;
      default:
        return super.getPanelResource(iIndex);
    }
  }

  @Override
  public void onPanelApply(int iIndex) {
    super.onPanelApply(iIndex);
  }

  @Override
  public void onPanelCancel(int iIndex) {
    super.onPanelCancel(iIndex);
  }

  @Override
  public boolean isPanelModified(int page) {
    // There are no editable fields, so no page ever reports changes.
    return false;
  }
}
