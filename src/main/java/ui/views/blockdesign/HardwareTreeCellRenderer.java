/*
 * Cell renderer for the board hardware tree that sets each node's icon and rewrites its label
 * text. For nodes holding a selectable, the icon comes from the owning panel when it supplies one,
 * and board parts take the hardware target icon. Labels add the IP name and version for
 * non-hierarchical blocks, drop a leading slash from interface and pin names, and count connected
 * children for groups. Other nodes use the display name for board parts, or capitalise the first
 * letter when their first child holds a board bus interface.
 */
package ui.views.blockdesign;

import com.jidesoft.tree.StyledTreeCellRenderer;
import com.jidesoft.utils.StringUtils;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.device.BoardBusIntf;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.Pin;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.CheckTreeNode;

class HardwareTreeCellRenderer extends StyledTreeCellRenderer {
  private BlockDesignWindow hostView = null;
  final BoardTreePanel owner;
  

  public HardwareTreeCellRenderer(BoardTreePanel owner, BlockDesignWindow bdWin){
    this.owner = owner;
    this.hostView = bdWin;
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean selected,
                                                boolean expanded, boolean leaf,
                                                int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
                                       row, hasFocus);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    if (node instanceof CheckTreeNode && ((CheckTreeNode)node).hasSelectable()) {
      CheckTreeNode cnode = (CheckTreeNode)node;
      Selectable selectable = cnode.getSelectable();

      // Starts from the icon the base renderer chose and replaces it only when the panel returns
      // one.
      Icon icon = getIcon();
      Icon ownerIcon = owner.getIconForObject(selectable);

      if (ownerIcon != null)
        icon = ownerIcon;
      setIcon(icon);
      
      // Board parts override any panel icon with the hardware target icon.
      if(selectable instanceof BoardPart)
      {
      	setIcon(HIcon.HARDWARE_TARGET.getSmallIcon());
      }
    }
    return this;
  }

  protected void customizeStyledLabel(JTree tree, Object value,
                                      boolean selected, boolean expanded,
                                      boolean leaf, int row, boolean hasFocus) {
    super.customizeStyledLabel(tree, value, selected, expanded, leaf, row,
                               hasFocus);

    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    if (node instanceof CheckTreeNode && ((CheckTreeNode)node).hasSelectable()) {

      CheckTreeNode cnode = (CheckTreeNode)node;
      Selectable selectable = cnode.getSelectable();

      // Hierarchical blocks are excluded, so only other blocks get the IP name and version suffix.
      if (selectable instanceof Block && !(selectable instanceof HierBlock)) {
        Block block = (Block)selectable;
        // The block's VLNV is looked up in the project's IP manager; with no match the text stays
        // unchanged.
        IpData ipData = hostView.getProject().getIpMgr().findIPData(block.getVlnv());

        if (ipData != null) {

          IpDataSummary ipDataSummary = new IpDataSummary(ipData);
          // For example, a block labelled u0 whose IP is named fifo, version 2.1, reads u0
          // (fifo:2.1).
          setText(getText() + " (" + ipDataSummary.getName() + ":" + ipDataSummary.getVersion() + ")");
        }

      }
      else if (selectable instanceof ConnectedInterface) {
        ConnectedInterface intf = (ConnectedInterface)selectable;
        // A leading slash is dropped, so /uart reads uart; other interface names keep the base
        // text.
        if (intf.getFullName().startsWith("/"))
          setText(intf.getFullName().substring(1));
      }
      else if (selectable instanceof Pin) {
        Pin pin = (Pin)selectable;
        // Unlike interfaces, pins always show their full name, without any leading slash.
        if (pin.getFullName().startsWith("/"))
          setText(pin.getFullName().substring(1));
        else
          setText(pin.getFullName());
      }
      else if (selectable instanceof SelectableGroup) {
        // Counts children that are board bus interfaces with device connections, or board
        // components the block design reports as connected.
        int connected = 0;
        Enumeration en = node.children();
        // The loop stops as soon as a long task is running, so the count can be partial.
        while (!HSystem.isLongTaskRunning() && en.hasMoreElements()) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)en
                                             .nextElement();
          Selectable o = (Selectable)child.getUserObject();
          if ((o instanceof BoardBusIntf && hostView.getBlockDesign().hasDeviceConnections((BoardBusIntf)o)) || 
               (o instanceof BoardComponent && hostView.getBlockDesign().isComponentConnected((BoardComponent)o))) {
            ++connected;
          }
        }
        // When the panel filters unconnected items the suffix is left off; otherwise 2 connected
        // of 5 children adds (2 out of 5 connected).
        if(!owner.filterUnconnected)
        	setText(getText() + " (" + connected + " out of " +
                    node.getChildCount() + " connected)");
      }
    }
    else if( node.getUserObject() instanceof BoardPart)
    {
    	setText( ((BoardPart)node.getUserObject()).getDisplayName()
                );
    }
    else if (node.getChildCount() > 0 && node.getFirstChild() != null && node.getFirstChild() instanceof CheckTreeNode && ((CheckTreeNode)node.getFirstChild()).getUserObject() instanceof BoardBusIntf)
    {
      String text = node.toString();
      // The first character goes through toCamelCase and the rest of the text is appended
      // unchanged.
      setText(StringUtils.toCamelCase(text.substring(0,1)) + text.substring(1));
    }
  
    // Runs for every node once its text is set, including the suffixes added above.
    SwingUtils.setTextInParensGray(this);
  }
}
