/*
 * Pushes edits of the interface name field into the selected bus interface and the interface tree.
 * Every document event ends in applyNameChange. An insert first drops the typed name from one of
 * the owner's master, slave, stream master or stream slave name lists when it looks like a
 * generated name. applyNameChange validates the text, then renames the selected interface, swaps
 * its tree node and refreshes the tree and symbol panel.
 */
package ui.dlg.ipwizard;

import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.BusInterface;
import ui.utils.Strings;

/** Keep the name of the selected bus interface up to date */
class NodeNameListener
  implements DocumentListener
{
  NodeNameListener(
    AddInterfacesPage owner)
  {
    this.owner = owner;
  }
  @Override
  public void changedUpdate(
    final javax.swing.event.DocumentEvent event)
  {
    applyNameChange();
  }
  @Override
  public void removeUpdate(
    final javax.swing.event.DocumentEvent event)
  {
    applyNameChange();
  }
  @Override
  public void insertUpdate(
    final javax.swing.event.DocumentEvent event)
  {
    String name = owner.nameField.getText();
    String mode = owner.labelToMode(owner.modeCombo.getSelectedValue());
    String type = owner.labelToType(owner.typeCombo.getSelectedValue());
    // M0_AXI or S1_AXI
    if (name.matches("[SM]\\d+_AXI[S]*"))
    {
      // The list is chosen from the mode and type combos, not from the interface, so typing
      // S0_AXIS with mode slave and type stream removes it from streamSlaveNames.
      if (mode.equals("slave"))
      {
        if (type.equals("stream"))
        {
          owner.streamSlaveNames.remove(name);
        }
        else
        {
          owner.slaveNames.remove(name);
        }
      }
      else
      {
        if (type.equals("stream"))
        {
          owner.streamMasterNames.remove(name);
        }
        else
        {
          owner.masterNames.remove(name);
        }
      }
    }
    applyNameChange();
  }
  private void applyNameChange()
  {
    owner.validateName(owner.nameField.getText());
    // The rename only happens with a component present, a name that Strings.isValid accepts, and a
    // selected node.
    if (owner.wizard.component != null && (Strings.isValid(owner.nameField.getText()))
      && owner.selectedNode != null)
    {
      // This reads selectedNode, so the condition above requires a selection.
      BusInterface busInterface = ((CoreNodeData)owner.selectedNode.getUserObject()).getCoreItem();
      // Mode and type are captured before setName and set again after it.
      String mode = BusInterface.interfaceModeToString(busInterface.getInterfaceMode());
      String type = busInterface.getAxiType();
      busInterface.setName(owner.nameField.getText());
      busInterface.setInterfaceMode(mode);
      busInterface.setAxiType(type);
      if (owner.selectedNode != null)
      {
        // The node is replaced rather than edited, so the new CoreNodeData carries the new display
        // name. selectedNode is pointed at the new node before the old one is removed, and
        // inserting at the old index i keeps the interface in the same place.
        int i = owner.treeModel.getIndexOfChild(owner.rootNode, owner.selectedNode);
        CoreNodeData nodeData = new CoreNodeData(owner, busInterface, busInterface.getName());
        DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(nodeData);
        owner.selectedNode = newNode;
        owner.rootNode.remove(i);
        owner.treeModel.insertNodeInto(newNode, owner.rootNode, i);
      }
      owner.treeModel.nodeStructureChanged(owner.rootNode);
      if (owner.wizard.symbolPanel != null)
      {
        owner.wizard.symbolPanel.refreshModel();
      }
    }
  }
  final AddInterfacesPage owner;
}
