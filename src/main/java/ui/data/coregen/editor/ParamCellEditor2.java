package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * One ParamField serves as both editor and renderer, so every cell shows the same component and
 * text whatever cell value is passed in.
 */
public class ParamCellEditor2 extends AbstractCellEditor
        implements TableCellEditor, TableCellRenderer {

   private ParamField editor;

   /**
    * Create a new instance.
    */
   public ParamCellEditor2(XPG_JModel model, XPG_GuiParam param) {
      super();
      editor = new ParamField(model, param, (HResource) null);

      // Setting the error flag first makes onModelUpdate rebuild the tooltip even when the param
      // is valid.
      param.setTooltipUpdated(true);
      editor.beforeUpdate(model);
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,
    * java.lang.Object, boolean, int, int)
    */
   @Override
   public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                int row, int column) {
      return editor;
   }

   public int getMinWidth() {
      // This is the field's preferred width, which is known before the field has been laid out.
      return this.editor.getPreferredSize().width;
   }

   public int getMinHeight() {
      return this.editor.getPreferredSize().height;
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.CellEditor#getCellEditorValue()
    */
   @Override
   public Object getCellEditorValue() {
      return editor.getText();
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
    * java.lang.Object, boolean, boolean, int, int)
    */
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column) {
      return editor;
   }
}
