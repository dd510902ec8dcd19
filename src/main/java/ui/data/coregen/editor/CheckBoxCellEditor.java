/*
 * Table cell editor and renderer that wraps one CheckBoxEditor and returns that same component for
 * both rendering and editing. The constructor clears the backgrounds and applies the tooltip once.
 * Each render recolours the background from the customizer's gui data, or clears it when no colour
 * is defined. The cell value is read from the parameter's current model value, not from the check
 * box.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.RgbColor;
import ui.frmwork.resource.HResource;

public class CheckBoxCellEditor extends AbstractCellEditor
      implements SwingConstants, TableCellEditor, TableCellRenderer
{
   private CheckBoxEditor editor;
   private HACGCJModel model;

   public CheckBoxCellEditor(HACGCJModel model, HACGCGuiParam guiParam)
   {
      super();
      this.model = model;
      editor = new CheckBoxEditor(model, guiParam, (HResource) null);
      editor.setBackground(null);
      editor.getWidget().setBackground(null);
      // Setting the flag first makes onModelRemoved write the normal tooltip if the entry is
      // valid, or the error message if it is not.
      guiParam.setTooltipUpdated(true);
      editor.onModelRemoved(model);
   }
   
   /**
    * Minimum cell size is taken from the wrapped editor's preferred size.
    */
   public int getMinWidth()
   {
      return editor.getPreferredSize().width;
   }

   public int getMinHeight()
   {
      return editor.getPreferredSize().height;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, 
      int column)
   {
      RgbColor rgb = new RgbColor();
      if(model.getCustomizer().getGuiData().getObjectColor(editor.getGuiParam(), rgb))
      {
         editor.setBackground(new Color(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
      }
      else
      {
         editor.setBackground(null);
      }
      return editor;
   }

   @Override
   public Object getCellEditorValue()
   {
      HACGCGuiParam guiParam = editor.getGuiParam();
      return guiParam.getXMLParam().getCurrentValue();
   }

   @Override
   public Component getTableCellEditorComponent(JTable table, Object value,
         boolean isSelected, int row, int column)
   {
      return editor;
   }

}
