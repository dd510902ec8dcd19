/*
 * Table cell renderer that right-aligns cells whose text parses as a Float and left-aligns the
 * others. XmlNode.installCellRenderer installs it.
 */
package ui.data.common;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class NumberCellRenderer2 extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable table, 
         Object value, 
         boolean isSelected, 
         boolean hasFocus, 
         int row, 
         int col)
   {
      Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
      // Null values, or components that are not JLabels, keep the alignment the default renderer
      // gave.
      if(ret instanceof JLabel && value != null)
      {
         try
         {
            // The parsed value is discarded and only serves as a test: "3.5" and "1e3" align
            // right, "n/a" aligns left.
            Float.valueOf(value.toString());
            
            ((JLabel)ret).setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch(NumberFormatException e)
         {
            ((JLabel)ret).setHorizontalAlignment(SwingConstants.LEFT);            
         }
      }
         
        
      return ret;
   }
}
