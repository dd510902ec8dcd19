/*
 * Checkbox tree over PropertyTreeModel for choosing which properties the editor shows, drawn by
 * PropertyTreeCellRenderer. Class nodes are labelled through a chain of fallbacks. The context
 * menu offers the visibility actions that work on the controller. Each tri-state change is
 * reported as one event carrying the old and new state.
 */
package ui.views.propertyeditor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.data.common.NativeObject;
import ui.utils.PrettyNames;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class PropertyTree extends CheckboxTree {
   final PropertyOptionsPanel controller;

   public PropertyTree(PropertyOptionsPanel controller) {
      super(((ui.resource.RdiResource) null).PropertyOptions_VISIBILITY_TREE);
      this.controller = controller;
      // The model reads its children live from the controller's table, so the tree mirrors the
      // table's column order and hidden list.
      this.setModel(new PropertyTreeModel(controller));
      this.setRootVisible(false);
      // The root is hidden, so Options, Types and Properties appear as top-level nodes with
      // handles.
      this.setShowsRootHandles(true);
      this.setCellRenderer(new PropertyTreeCellRenderer(this, this, controller));
      String name = "Visibility Tree";
   }

   /**
    * Labels for Class values are tried in order. First comes the pretty name for NativeObject
    * subclasses when it is non-empty. Next is a public no-argument getTypePrettyName invoked
    * without a receiver. Then comes the simple name, and finally "Unknown" when the simple name is
    * empty, as for anonymous classes.
    */
   public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      if (value instanceof Class) {
         if (NativeObject.class.isAssignableFrom((Class)value)) {
            String displayName = PrettyNames.getPrettyName((Class)value);
            if (Strings.isValid(displayName)) {
               return displayName;
            }
         }

         // Types may provide a static getTypePrettyName() for display
         Method prettyNameMethod;
         try {
            prettyNameMethod = ((Class)value).getMethod("getTypePrettyName");
         } catch (NoSuchMethodException ex) {
            prettyNameMethod = null;
         }

         if (prettyNameMethod != null) {
            try {
               return prettyNameMethod.invoke((Object)null, (Object[])null).toString();
            } catch (IllegalAccessException ex) {
               ex.printStackTrace();
            } catch (InvocationTargetException ex) {
               ex.printStackTrace();
            }
         }

         String simpleName = ((Class)value).getSimpleName();
         return !simpleName.isEmpty() ? simpleName : "Unknown";
      } else {
         return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
      }
   }

   /**
    * Builds a new menu with new action instances on every call.
    */
   protected JPopupMenu createPopupMenu() {
      ContextMenu menu = new ContextMenu("PropertyOptions");
      menu.add(new ShowAllAction(this.controller));
      menu.add(new ShowSelectedAction(this.controller));
      menu.add(new ShowAllExceptAction2(this.controller));
      menu.add(new ShowEditableAction(this.controller));
      menu.add(new ShowReadOnlyAction2(this.controller));
      menu.add(new ShowVisibleAction(this.controller));
      menu.add(new ShowColumnsWithDifferencesAction(this.controller));
      menu.add(new ResetVisibilityAction(this.controller));
      return menu;
   }

   @Override
   public void setTriState(TreePath path, TriState state) {
      // The old state is read before the change so the fired event can report it. The adjusting
      // flag is raised only around the inherited update, and the event is fired once it is
      // cleared.
      Object oldState = this.getStateModel().get(path);
      this.setAdjusting(true);
      super.setTriState(path, state);
      this.setAdjusting(false);
      this.fireStateChanged(path, oldState, state);
   }
}
