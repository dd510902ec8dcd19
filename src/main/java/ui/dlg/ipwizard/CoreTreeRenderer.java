package ui.dlg.ipwizard;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.common.collections.StringVector;
import ui.icon.HIcon;
import ui.ptgen.PeripheralApi;
import ui.utils.swing.tree.CellRendererBase;

/**
 * A class to render the leaves in the CoreTree
 */
public class CoreTreeRenderer
  extends CellRendererBase
{
public CoreTreeRenderer(AddInterfacesPage owner) {
	super();
	this.owner = owner;
  }
  /** {@inheritDoc} */
  @Override
  public Component getTreeCellRendererComponent(
    JTree      tree,
    Object     value,
    boolean    isSelected,
    boolean    isExpanded,
    boolean    isLeaf,
    int        row,
    boolean    isHasFocus)
  {
    // Get the user object, which will be a node
    DefaultMutableTreeNode node = ((DefaultMutableTreeNode)value);
    Object item = node.getUserObject();
    if (item instanceof CoreNodeData)
    {
      // Only interface nodes get the block icon; other nodes keep whatever icon was last set.
      setLeafIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT.getIcon());
      setText(((CoreNodeData)item).getCoreItem().getName());
    }
    return super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf, row, isHasFocus);
  }
  /**
   * Setup the labels for the component in a sub-class.
   *
   * @param tree a Java JTree instance
   * @param value value to be renderer
   * @param selected is value selected
   * @param expanded is value in <code>expanded</code> state
   * @param leaf is value a leaf
   * @param row row of the value
   * @param hasFocus does the component have focus
   */
  @Override
  protected void customizeStyledLabel(
    JTree         tree,
    Object        value,
    boolean       selected,
    boolean       expanded,
    boolean       leaf,
    int           row,
    boolean       hasFocus)
  {
    super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
    // Get the user object, which will be a node
    DefaultMutableTreeNode node = ((DefaultMutableTreeNode)value);
    // Is this a leaf node
    if (node.getUserObject() instanceof CoreNodeData)
    {
      // Get the name of the actual interface
      String busInterfaceName = ((CoreNodeData)node.getUserObject()).getCoreItem().getName();
      // Get the names of the buses that are used.
      StringVector busNames = new StringVector();
      if (PeripheralApi.validateFacet(owner.wizard.component, "BUS_NAME", busNames))
      {
        // Is this interface used?
        for (String bus: (Iterable<String>) busNames)
        {
          // This is a substring match, so a short name such as S0_AXI also matches a bus whose
          // name contains it.
          if (bus.contains(busInterfaceName))
          {
            // Add the style range
            addStyleRange(new StyleRange(0, Color.BLACK, 4, Color.RED));
            break;
          }
        }
      }
    }
  }
  final AddInterfacesPage owner;
}
