/*
 * Tree node whose user object is a NodeData section record. Its accessors read the name, display
 * name and item count from that record, and return null or false when there is none. toString
 * returns the display name, so any default Swing text shows it. The two static helpers work on
 * item counts: countItems sums leaf counts over a subtree, and updateItemCounts writes each node's
 * subtree total back into its NodeData.
 */
package ui.utils.swing.report;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.icon.HIcon;

public class TreeNode2 extends DefaultMutableTreeNode
{
  /////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTION /////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public TreeNode2(NodeData sectionInfo, boolean allowsChildren)
  {
    super(sectionInfo, allowsChildren);
  }

  /////////////////////////////////////////////////////////////////////////////
  // SECTION INFO /////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public NodeData getSectionInfo()
  {
      // The cast requires any user object set on this node to be a NodeData.
      return (NodeData)getUserObject();
  }

  /////////////////////////////////////////////////////////////////////////////

  public void setSectionInfo(NodeData sectionInfo)
  {
      setUserObject(sectionInfo);
  }

  /////////////////////////////////////////////////////////////////////////////

  public boolean hasItemCount()
  {
      NodeData sectionInfo = getSectionInfo();
      return sectionInfo != null ? sectionInfo.hasItemCount() : false;
  }

  /////////////////////////////////////////////////////////////////////////////

  public Integer getItemCount()
  {
      NodeData sectionInfo = getSectionInfo();
      return sectionInfo == null ? null : sectionInfo.getItemCount();
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getName()
  {
      NodeData sectionInfo = getSectionInfo();
      return sectionInfo == null ? null : sectionInfo.getName();
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getDisplayName()
  {
      NodeData sectionInfo = getSectionInfo();
      return sectionInfo == null ? null : sectionInfo.getDisplayName();
  }

  /////////////////////////////////////////////////////////////////////////////
  // METHODS //////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public String toString()
  {
      // Returns null when no NodeData is set.
      return getDisplayName();
  }

  /////////////////////////////////////////////////////////////////////////////

  public Icon getIcon()
  {
      return isLeaf() ? HIcon.REPORT_OBJECT.getSmallIcon() : null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public static int countItems(TreeNode2 rootNode)
  {
      // Only leaf counts are summed; an inner node's own count is ignored, and a negative child
      // total is taken as zero. For example, a node with leaves counting 3 and 4 and an inner
      // child whose leaves count 5 gives 12.
      if (rootNode == null)
          return 0;

      if (rootNode.isLeaf())
      {
          return rootNode.hasItemCount() ? rootNode.getItemCount().intValue() : 0;
      }

      int count = 0;
      for (int index = 0; index < rootNode.getChildCount(); ++index)
      {
          int n = countItems((TreeNode2)rootNode.getChildAt(index));
          count += (n >= 0 ? n : 0);
      }
      return count;
  }

  /////////////////////////////////////////////////////////////////////////////

  public static void updateItemCounts(TreeNode2 rootNode)
  {
      if (rootNode == null)
          return;

      // Pre-order: each node that has a count is given its subtree total, and then its children
      // are visited. Nodes without a count are left unchanged, but their children are still
      // updated. A leaf's total is its own count, so leaves keep their values.
      NodeData sectionInfo = rootNode.getSectionInfo();
      if (sectionInfo != null && sectionInfo.hasItemCount())
      {
          sectionInfo.setItemCount(Integer.valueOf(countItems(rootNode)));
      }

      Enumeration enumeration = rootNode.children();
	  while (enumeration.hasMoreElements())
		  updateItemCounts((TreeNode2)enumeration.nextElement());
  }

  /////////////////////////////////////////////////////////////////////////////
}
