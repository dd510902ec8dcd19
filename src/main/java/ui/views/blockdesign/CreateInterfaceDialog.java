/*
 * Dialog that adds an interface port when the target cell is the diagram's root design, or an
 * interface pin on any other cell, optionally connected to a selected interface. A given interface
 * is kept only if it has no connection yet. A kept interface prefills a name derived from its own,
 * preselects its mode and adds a connect check box. onOK validates the input through
 * validateInput, then runs a CreateInterfaceTask that reads this dialog's package-visible fields.
 * A focus listener reselects the name field each time the window gains focus.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.InterfaceMode;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class CreateInterfaceDialog extends AbstractInfoDialog
{
  ResourceTextField              nameField;
  private HComboBox                    modeCombo;
  ResourceCheckBox               connectCheckBox;
  RsbDiagramTree             ownerEntity;
  Component3              containerCell;
  ConnectedInterface             selectedInterface;
  Runnable                     onDone;
  ViewContext2 view;
  private Component                    parentComponent;
  private RsbInterfacePanel            interfaceList;
  ExtendedTable                interfaceTable;

  public CreateInterfaceDialog(Component parent, ViewContext2 view, RsbDiagramTree owner, Component3 cell, ConnectedInterface iface, Runnable onDone)
  {
    // The title uses the same root-design test as getInfoText and getInfoResource: the root design
    // gets a port, any other cell a pin.
    super(parent, owner.getRootDesign().equals(cell)?"Create Interface Port":"Create Interface Pin");

    this.view      = view;
    parentComponent    = parent;
    ownerEntity    = owner;
    containerCell  = cell;

    // An interface that already has a connection is dropped here. With it goes the name
    // suggestion, the mode preselection and the connect check box.
    if (iface != null && iface.getBifConnection() == null)
      selectedInterface = iface;

    this.onDone =  onDone;
    createPanels();
    addWindowFocusListener(new InterfaceDialogFocusListener(this));
  }
  
  protected String getInfoText()
  {
    return ownerEntity.getRootDesign().equals(containerCell) ? "Create interface port"
        : "Create interface pin for cell " + containerCell.getBlock().getName() + ".";
  }
  
  @Override
  protected HResource getInfoResource()
  {
    if (ownerEntity.getRootDesign().equals(containerCell))
    {
      String text = "Create interface port.";
      return ResourceStrings.CreateRSBInterfaceDialog_CREATE_INTERFACE_PORT;
    }
    else
    {
      String text = "Create interface pin for cell.";
      return ResourceStrings.CreateRSBInterfaceDialog_CREATE_INTERFACE_PIN_FOR_CELL;
    }
  }

  protected Component createActionContent()
  {
    JPanel upperPanel = getJPanel();
    GridPanel panel = new GridPanel();

    int count = 0;

    String initialIntfSuggestion = "";
    // The suggestion comes from the cell's uniquePortName applied to the selected interface's
    // name; with no selection the field starts empty.
    if (selectedInterface != null)
      initialIntfSuggestion = containerCell.uniquePortName(selectedInterface.getName());
    nameField = panel.createTextField(0, count++, "Interface name:", initialIntfSuggestion, ResourceStrings.CreateRSBInterfaceDialog_INTERFACE_NAME, true, true);

    String initialVlnv = null;
    if (selectedInterface != null && selectedInterface.getBusDefinitionVLNV().length() > 0)
    {
    }

    ArrayList imodes = new ArrayList();
    imodes.add(InterfaceMode.MASTER);
    imodes.add(InterfaceMode.SLAVE);
    imodes.add(InterfaceMode.MONITOR);
    // MASTER, SLAVE and MONITOR are always offered. A selected interface's mode is appended only
    // when it is none of these, so that it can be preselected below.
    if (selectedInterface != null && !imodes.contains(selectedInterface.getMode()))
      imodes.add(selectedInterface.getMode());
    modeCombo = panel.createComboBox(0, count++, "Mode: ", ResourceStrings.CreateRSBInterfaceDialog_MODE, imodes.iterator(), false, false);
    if (selectedInterface != null)
      modeCombo.setSelectedItem(selectedInterface.getMode());

    // The connect check box exists only when selectedInterface is set. CreateInterfaceTask tests
    // selectedInterface before connectCheckBox, so the field is never read while it is null.
    if (selectedInterface != null)
    {
      String msg = "Connect to selected interface ";
      msg += selectedInterface.getName();
      connectCheckBox = panel.createCheckBox(0, count++, msg, true, ResourceStrings.CreateRSBInterfaceDialog_CONNECT_TO_SELECTED_INTERFACE, true, true);
    }

    JPanel interfacePanel = getBorderedHPanel("Interfaces");
    interfacePanel.setBorder(null);
    interfaceList = new RsbInterfacePanel(this);
    panel.addComponent(0, count, interfaceList, true);
    upperPanel.add(panel, BorderLayout.CENTER);
    return upperPanel;
  }

  /**
   * Master and slave swap, and mirrored master and mirrored slave swap. System and mirrored system
   * map to themselves. Any other mode, such as MONITOR, falls through to SLAVE.
   */
  private InterfaceMode oppositeMode(InterfaceMode m)
  {
    switch (m)
    {
      case MASTER:
        return InterfaceMode.SLAVE;
      case SLAVE:
        return InterfaceMode.MASTER;
      case SYSTEM:
        return InterfaceMode.SYSTEM;
      case MIRRMASTER:
        return InterfaceMode.MIRRSLAVE;
      case MIRRSLAVE:
        return InterfaceMode.MIRRMASTER;
      case MIRRSYSTEM:
        return InterfaceMode.MIRRSYSTEM;
      default:
        break;
    }
    return InterfaceMode.SLAVE;
  }

  public String getInterfaceName()
  {
    return nameField.getText();
  }

  public void onOK()
  {
    String columnName = nameField.getText();
    // With no table row selected, selRow is -1 and dName is the empty string; otherwise dName is
    // that row's first column.
    int selRow = interfaceTable.getSelectedRow();
    String dName = selRow >= 0 ? (String) interfaceTable.getValueAt(selRow, 0) : "";
    InterfaceMode mode = (InterfaceMode) modeCombo.getSelectedItem();

    // On failure the method returns before the task starts and before super.onOK, leaving the
    // dialog open.
    if (!validateInput(this, containerCell, nameField.getText(), dName))
      return;

    // The task is started before super.onOK runs, the reverse of the order in
    // CreateBlockDesignDialog.
    CreateInterfaceTask taskCanMS = new CreateInterfaceTask(this, columnName, mode, dName);
    new TaskDialog(parentComponent, taskCanMS).startLongTask();

    super.onOK();
  }

  /**
   * Static, so it needs no dialog instance. The checks are: a valid name, English-only characters,
   * the Component3 naming rules, alphanumeric with the flag true, and no existing external
   * interface of that name on the cell. When dName is given, it must also be valid. The first
   * failure shows a warning over owner and returns false.
   */
  public static boolean validateInput(Component owner, Component3 containerCell, String name, String dName)
  {
    String appName = PAEnvUtils.sharedInstance().getProductName();
    if (!Strings.isValid(name))
    {
      final String message = "Please enter a valid interface name";
      MessageDialogs.showMessage(owner, message, appName, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    
    if (!Strings.isStringEnglishLanguage(name)) 
    { 
      SwingUtils.issueUseASCIIMessage(owner, appName, "for the interface"); 
      return false; 
    }
    
    String errorMsg = Component3.validateName(name);
    if (errorMsg != null && errorMsg.length() > 0)
    { 
      MessageDialogs.showMessage(owner, errorMsg, appName, JOptionPane.WARNING_MESSAGE); 
      return false; 
    } 
    
    if(!Strings.isAlphaNumeric(name, true))
    { 
      MessageDialogs.showMessage(owner, "Invalid name for interface", appName, JOptionPane.WARNING_MESSAGE); 
      return false; 
    }
    if(containerCell.getExtBifByName(name) != null)
    { 
      MessageDialogs.showMessage(owner, "An interface named '" + name + "' already exists. Please enter another name.", appName, JOptionPane.WARNING_MESSAGE);
      return false; 
    } 
    // A null dName skips this check entirely.
    if(dName != null && !Strings.isValid(dName))
    { 
      MessageDialogs.showMessage(owner, "Please select a valid VLNV for the new interface port", appName, JOptionPane.WARNING_MESSAGE); 
      return false; 
    }
    
    return true;
  }
}
