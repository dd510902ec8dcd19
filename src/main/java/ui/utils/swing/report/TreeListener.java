/*
 * DefaultTreeModel whose root must be a TreeNode2; askForParent becomes DefaultTreeModel's
 * asksAllowsChildren flag, which decides leaves by getAllowsChildren instead of by child count.
 */
package ui.utils.swing.report;

import javax.swing.tree.DefaultTreeModel;

public class TreeListener extends DefaultTreeModel
{
  /////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTION /////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public TreeListener(TreeNode2 rootNode, boolean askForParent)
  {
    super(rootNode, askForParent);
  }
}
