/*
 * Reports each expand or collapse of a row to the controller, which keeps the tree state. The call
 * passes the row's node ID together with the view's tree kind, so one controller can serve several
 * views.
 */
package ui.views.simobjects;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class ExpansionListener implements TreeExpansionListener
{
   final ObjectTreeView view;
   
   ExpansionListener(ObjectTreeView v)
   {
      view = v;
   }
   
   public void treeExpanded(TreeExpansionEvent e)
   {
      ObjectTreeRow row = (ObjectTreeRow) e.getPath().getLastPathComponent();
      view.getController().expandTreeWindow(view.getSourceKind(), row.treeNode.getNode().getID());
   }
   public void treeCollapsed(TreeExpansionEvent e)
   {
      ObjectTreeRow row = (ObjectTreeRow) e.getPath().getLastPathComponent();
      view.getController().collapseTreeWindow(view.getSourceKind(), row.treeNode.getNode().getID());
   }
}
