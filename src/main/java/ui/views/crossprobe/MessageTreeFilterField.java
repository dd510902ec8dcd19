/*
 * Filter field for the message tree that wraps the tree's model in a MessageTreeModel for display,
 * and installs its filter on that model before the inherited pattern filtering runs.
 */
package ui.views.crossprobe;

import com.jidesoft.filter.Filter;
import com.jidesoft.tree.FilterableTreeModel;

import javax.swing.tree.TreeModel;

import ui.utils.swing.tree.TreeFilterField2;

class MessageTreeFilterField extends TreeFilterField2 {
   final MessageTree tree;
   MessageTreeFilterField(MessageTree tree) {
      super(tree);
      this.tree = tree;
   }

   protected FilterableTreeModel createDisplayTreeModel(TreeModel model) {
      return new MessageTreeModel(this, model);
   }

   @Override
   public String convertElementToString(Object object) {
      // A null element becomes an empty string, so filtering never calls toString on null.
      if (object == null) {
         return "";
      }
      return object.toString();
   }
   
   @Override
   public void applyFilter(String filterPattern) {
      // add the filter to the display model only when it has none yet
      if ((getDisplayTreeModel() != null) && (getDisplayTreeModel().getFilters().length == 0)) {
         Filter filter = getFilter();
         if (filter != null) {
            getDisplayTreeModel().addFilter(filter);
         }
      }
      super.applyFilter(filterPattern);
   }
   

}
