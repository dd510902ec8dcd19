/*
 * Tree table for ParameterTreePanel. Every column is drawn by a SelectableCellRenderer bound to
 * the owning panel. Cell editors come from the component that the row's TreeNodeInfo creates for
 * that column, and only data rows get one.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

class ParameterTable extends ConfigTreeTable
{
   final ParameterTreePanel owner; 
   ParameterTable(ParameterTreePanel parameterTreePanel,ParameterTreePanel treeTable, HResource resource)
   {
      super(treeTable, resource);
      this.owner = parameterTreePanel; 
   }

   /**
    * Gets the TableCellRenderer which will be used to render this column in the table.
    */
    @Override
   public TableCellRenderer createTableColumnCellRenderer(int column)
   {
   
      boolean isColumnOk= (column>=0) && column<owner.m_treeTableModel.getColumnCount();  
      // A new renderer is created on each call, so each column gets its own instance.
      TableCellRenderer render=new SelectableCellRenderer(owner);

      return render;
   }

   @Override
   public TableCellEditor getCellEditor(final int row, final int column)
   {
      super.getCellEditor(row,column);
      String columnName=owner.m_treeTableModel.getColumnName(column);
    
      Row rowObject = getRowAt(row);
      assert rowObject instanceof TreeNodeInfo;

      final JComponent comp=((TreeNodeInfo)rowObject).createComponent(column);
      
      // Rows that are not data rows return null, so their cells have no editor.
      if (((TreeNodeInfo)rowObject).isData())
         return createEditor(comp);
      return null;
   }
}
