/*
 * Filterable model for the message tree that, each time a listener is added, first removes any
 * registered listener whose class name contains BasicTreeUI$Handler.
 */
package ui.views.crossprobe;

import com.jidesoft.tree.FilterableTreeModel;

import java.util.ArrayList;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import ui.utils.HSystem;

class MessageTreeModel extends FilterableTreeModel {
   final MessageTreeFilterField filterField;
   MessageTreeModel(MessageTreeFilterField filterField, TreeModel model) {
      super(model);
      this.filterField = filterField;
   }

   /**
    * Removes any registered BasicTreeUI$Handler listeners before adding the given listener.
    * In debug mode finding such listeners is reported as an error.
    * 
    * @param l
    */
   @Override
   public void addTreeModelListener(TreeModelListener l) {
      TreeModelListener[] userListeners = getTreeModelListeners();
      ArrayList<TreeModelListener> badListeners = new ArrayList<TreeModelListener>();
      for (TreeModelListener tml : userListeners) {
         // Matching is by class-name substring, and the listener l being added is not checked.
         if (tml.getClass().getName().contains("BasicTreeUI$Handler")) {
            badListeners.add(tml);
         }
      }
      for (TreeModelListener tml : badListeners) {
         removeTreeModelListener(tml);
      }
      // Under a debug license the matches are still removed, and then the add is aborted with an
      // exception; otherwise l is added without notice.
      if (HSystem.isDebugLicensed() && badListeners.size() > 0) {
         throw new IllegalStateException("MsgTree.FilterableTreeModel.addTreeModelListener: invalid TreeModelListeners");
      }
      super.addTreeModelListener(l);
   }

}
