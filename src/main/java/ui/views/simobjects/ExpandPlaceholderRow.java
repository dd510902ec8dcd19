/*
 * Child row with an empty name and an empty value in every column, added under a node that can
 * expand but has no children, so the tree shows an expand symbol.
 */
package ui.views.simobjects;

import ui.utils.jide.table.HTreeTableRow;

public class ExpandPlaceholderRow extends HTreeTableRow 
{
   final ObjectTreeRow parentRow;

   public ExpandPlaceholderRow(ObjectTreeRow row)
   {
      super();
      parentRow = row;
   }
   
   public String getName(boolean wildStrings)
   {
      return "";
   }

   public Object getRowValueAt(int column)
   {
      return "";
   }
   
}
