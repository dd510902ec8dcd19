package ui.dlg.constraints;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.Selectable;

/**
 * A cell renderer for the constraint preview list
 */
class PreviewCellRenderer extends StyledListCellRenderer {
   final ConstraintPreviewPanel owner;

   PreviewCellRenderer(ConstraintPreviewPanel owner) {
      this.owner = owner;
   }

   @Override
   public Component getListCellRendererComponent(JList list,
                                                 Object value,
                                                 int index,
                                                 boolean isSelected,
                                                 boolean cellHasFocus) {
      // We first use the super method to set all the values
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // Keeps the styled text from the base renderer and replaces only its icon with the view's
      // icon for the object.
      setIcon(owner.view.getIconForObject((Selectable) value, false));
      return this;
   }
}
