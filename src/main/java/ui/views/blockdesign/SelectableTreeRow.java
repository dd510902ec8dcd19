/*
 * Tree-table row that wraps a Selectable, either an existing object or a group built from a name,
 * and keeps its own checked flag. toggleSelected flips that flag and keeps the view's
 * selectedItems collection in step, so the view can see which rows are checked.
 * PortTreeCellRenderer reads isSelected to draw the check icon. Child controllers added with
 * addChild are kept in a list returned by getChildren.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.icon.HIcon;

public class SelectableTreeRow extends TreeRow {
   private Selectable selectable;

   private boolean selected = false;

   private ArrayList children = new ArrayList();

    final RsbInterfaceTreeView view;
   

   public SelectableTreeRow(RsbInterfaceTreeView view, Selectable selectable) {
      super(view);
      this.view = view;
    
      this.selectable = selectable;
   }
   
   /**
    * Row type for a "grouping" that represents no single object.
    */
   public SelectableTreeRow(RsbInterfaceTreeView view, String groupName) {
      super(view);

      this.view = view;

      
      // Outside pin mode the group is an interface group. In pin mode it becomes a port group only
      // when the view's IP block is at pin level, and otherwise it stays an interface group. The
      // object type, resource and icon always change together.
      if (!view.pinMode) {
         selectable = new SelectableGroup(RsbObjectType.RSB_BLOCK_INTERFACE, groupName, RsbObjectType.RSB_BLOCK_INTERFACE.getResource());
         ((SelectableGroup)selectable).setIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT);
      } else if (view.ipBlock.isPinLevel()) {
         selectable = new SelectableGroup(RsbObjectType.RSB_BLOCK_PORT, groupName, RsbObjectType.RSB_BLOCK_PORT.getResource());
         ((SelectableGroup)selectable).setIcon(HIcon.RSB_BLOCK_PORT);
         } else {
          selectable = new SelectableGroup(RsbObjectType.RSB_BLOCK_INTERFACE, groupName, RsbObjectType.RSB_BLOCK_INTERFACE.getResource());
         ((SelectableGroup)selectable).setIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT);
      }
   }

   public void addChild(AddressTreeController controller) {
      children.add(controller);
   }
   
   /**
    * @return The children of this node
    */
   public ArrayList getChildren() {
      return children;
   }

   @Override
   public boolean isHeaderOnly() {
      return true;
   }

   public Object getRowValueAt(int columnIndex) {
      return this;
   }

   /**
    * selectedItems stays in step with this row only because the flag starts false and is changed
    * only here, so every add is matched by a later remove.
    */
   public void toggleSelected() {
      // toggle
      selected = !selected;
      if (selected)
         view.selectedItems.add(this);
      else
         view.selectedItems.remove(this);
   }

   public boolean isSelected() {
      return selected;
   }

   public Selectable getSelectable() {
      return selectable;
   }

   @Override
   public String getName(boolean includeCount) {
      // The includeCount flag has no effect here; the text is always just the selectable's name,
      // with no count suffix.
      return selectable.getName();
   }
}
