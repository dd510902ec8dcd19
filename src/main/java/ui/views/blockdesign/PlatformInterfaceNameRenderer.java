/*
 * Draws the Name column of the platform interface tree table. The base renderer runs first. For
 * category rows, the text is then replaced by the category's display name, resolved with the
 * project's display context reached through the table, its panel and the dialog, and text in
 * parentheses is grayed. Other rows keep the base rendering.
 */
package ui.views.blockdesign;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * The text displayed in the Name column of the tree table.
 *
 *
 */
class PlatformInterfaceNameRenderer extends NameColumnRenderer
   {
   final PlatformInterfaceTreeTable treeTable;

   PlatformInterfaceNameRenderer(PlatformInterfaceTreeTable ttable, AbstractSelectableTablePanel tpanel)
      {
      super(tpanel);

      treeTable = ttable;
      }

   @Override
   protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
      super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

      if (value instanceof CategoryRow)
         {
         CategoryRow crow = (CategoryRow) value;
         setText(crow.getCategory().getDisplayName(
            treeTable.owner.dialog.viewContext.getProject().getDisplayContext()));
         SwingUtils.setTextInParensGray(this);
         }
      }
   }
