/*
 * Builds the tooltip text for the bus interface tree from the node under the mouse.
 */
package ui.dlg.ipwizard;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.BusInterface;
import ui.utils.swing.tree.MouseTextProvider;

/**
*  Provide tooltip for the Bus Interface Tree
*/
class TreeTooltipProvider
  implements MouseTextProvider
{
  TreeTooltipProvider(
    AddInterfacesPage owner)
  {
    this.owner = owner;
  }
  /** {@inheritDoc} */
  @Override
  public String getMouseText(
    final MouseEvent event)
  {
    String result = "";
    // Nodes that are not DefaultMutableTreeNode, or whose user object is not CoreNodeData, give an
    // empty string.
    if (owner.interfaceTree.getTreeNode(event) instanceof DefaultMutableTreeNode)
    {
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)owner.interfaceTree.getTreeNode(event);
      if (treeNode.getUserObject() instanceof CoreNodeData)
      {
        BusInterface busPort = ((CoreNodeData)treeNode.getUserObject()).getCoreItem();
        // The text is HTML in a pre block, so an interface named S00_AXI shows that name in bold,
        // then a line with its AXI type and its interface mode as returned.
        result = "<html><pre><b>"+busPort.getName() + "</b><br>" + "  Type: " + busPort.getAxiType() + ", Mode: " + busPort.getInterfaceMode();
      }
    }
    return result;
  }
  final AddInterfacesPage owner;
}
