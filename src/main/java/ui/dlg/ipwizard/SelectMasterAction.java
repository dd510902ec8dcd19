package ui.dlg.ipwizard;

import ui.data.coregen.BusInterface;

/** Apply the selected mode to the selected bus interface */
class SelectMasterAction
  implements java.awt.event.ActionListener
{
  SelectMasterAction(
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
    busInterface.setInterfaceMode(owner.labelToMode(owner.modeCombo.getSelectedValue()));
    // Renames the node so the tree shows the new mode.
    owner.applyName();
  }
  final AddInterfacesPage owner;
}
