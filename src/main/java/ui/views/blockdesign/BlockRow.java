package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;

// This class declares a tree row that does not map to a diagram object, but is
// just a "grouping" node in the tree. 
public class BlockRow extends TreeRow {
   /**
    * The group's name and count are what this row displays.
    */
   SelectableGroup selectable;

   final RsbInterfaceTreeView view;

   public BlockRow(RsbInterfaceTreeView view, SelectableGroup selectable) {
      super(view);
      this.view = view;
      this.selectable = selectable;
   }

   @Override
   public String getName(boolean includeCount) {
      int count = selectable.getCount();
      String name = selectable.getName();
      // A negative count means there is no count, so no "(n)" suffix is added.
      if (includeCount && (count >= 0)) {
         // For example, a group named "Clocks" with a count of 3 is shown as "Clocks (3)".
         name += " (" + count + ")";
      }
      return name;
   }

   @Override
   public boolean isHeaderOnly() {
      return true;
   }

   /**
    * Every column returns the row itself, so the renderers decide what to draw.
    */
   public Object getRowValueAt(int columnIndex) {
      return this;
   }

   public Selectable getSelectable() {
      return selectable;
   }

}
