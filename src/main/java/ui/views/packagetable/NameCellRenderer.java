/*
 * Renders list entries that are Swing components by showing each component's name; every value
 * must be a Component, or the cast fails.
 */
package ui.views.packagetable;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class NameCellRenderer extends DefaultListCellRenderer
{
   final BitstreamConfigDialog dialog;

   NameCellRenderer(final BitstreamConfigDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public Component getListCellRendererComponent(
         final JList list,
         final Object value,
         final int index,
         final boolean isSelected,
         final boolean cellHasFocus
   )
   {
      // The base call sets colors, border and a text from toString; the text is then replaced by
      // the name, and the renderer returns itself as DefaultListCellRenderer does.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus); // resets text

      // use the component name as the name for the item
      setText(((Component) value).getName());
      return this;
   }
}
