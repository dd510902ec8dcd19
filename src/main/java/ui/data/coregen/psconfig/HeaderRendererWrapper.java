/*
 * Wraps a table header renderer so each header label is drawn by the original renderer and then
 * top-aligned. ParameterTreePanel.setDefaultHeaderRenderer installs it around the header's current
 * default renderer.
 */
package ui.data.coregen.psconfig;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** Header renderer that delegates to another TableCellRenderer and
 * aligns the resulting label to the top.*/

class HeaderRendererWrapper implements TableCellRenderer
{
   final TableCellRenderer delegate;
   final ParameterTreePanel owner; 

   HeaderRendererWrapper(ParameterTreePanel parent, TableCellRenderer r)
   {
      owner = parent; 
      delegate=r;  
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                                           int row, int column)
   {
      // The cast requires the delegate to return a JLabel; any other component type throws
      // ClassCastException here.
      JLabel result=(JLabel)delegate.getTableCellRendererComponent(table, value,isSelected,hasFocus,row,column);
      result.setVerticalAlignment(SwingConstants.TOP);
      return result;
   }
}
