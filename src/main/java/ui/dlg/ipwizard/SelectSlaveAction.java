package ui.dlg.ipwizard;

import ui.data.coregen.BusInterface;

/** Apply the selected type to the selected bus interface */
class SelectSlaveAction
  implements java.awt.event.ActionListener
{
  SelectSlaveAction(
    AddInterfacesPage owner)
  {
    this.owner = owner;
  }
  /** Process the action */
  @Override
  public void actionPerformed(
    final java.awt.event.ActionEvent event)
  {
    // Assumes a node is selected and holds CoreNodeData; otherwise this throws.
    BusInterface busInterface = ((CoreNodeData)owner.selectedNode.getUserObject()).getCoreItem();
    busInterface.setAxiType(owner.labelToType(owner.typeCombo.getSelectedValue()));
    // Renames the node so the tree shows the new type.
    owner.applyName();
  }
  final AddInterfacesPage owner;
}
