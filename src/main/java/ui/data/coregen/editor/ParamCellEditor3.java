/*
 * Table cell editor and renderer for a bit-string parameter that wraps one BitStringEditor2 and
 * returns it for both rendering and editing. The constructor sets the tooltip-updated flag and
 * calls onModelRemoved once, so the editor starts with the parameter's tooltip or error message.
 * getCellEditorValue returns the parameter's current model value rather than the field text. Typed
 * text therefore counts only after commitValue has applied it.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resource.HResource;

public class ParamCellEditor3 extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
{
   private BitStringEditor2 editor;

// CONSTRUCTORS
   
   public ParamCellEditor3(HACGCJModel model, HACGCGuiParam guiParam)
   {
      super();
      editor = new BitStringEditor2(model, guiParam, (HResource) null);
      guiParam.setTooltipUpdated(true);
      editor.onModelRemoved(model);
   }

// ACCESS
   
   @Override
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
   {
      return editor;
   }

   @Override
   public Object getCellEditorValue()
   {
      HACGCGuiParam guiParam = editor.getGuiParam();
      return guiParam.getXMLParam().getCurrentValue();
   }

   /**
    * Minimum cell height and width come from the editor's preferred size.
    */
   public int getMinHeight()
   {
      return editor.getPreferredSize().height;
   }

   public int getMinWidth()
   {
      return editor.getPreferredSize().width;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
      boolean hasFocus, int row, int column)
   {
      return editor;
   }

}
