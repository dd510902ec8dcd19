/*
 * Text-field cell renderer and editor for the bandwidth columns, with one overlay text field
 * serving both roles. The validator accepts only text NumberUtils treats as a float. On failure it
 * shows an attention icon whose overlay message names the parameter, and the edited text is handed
 * back as a String.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.NumberUtils;
import ui.utils.swing.textfield.OverlayTextField2;

class ValidatingCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
  private String m_paramName;
  
  private OverlayTextField2 editorComponent;
  
  final ConnectedInterfacesPanel parent;
  
  ValidatingCellEditor(ConnectedInterfacesPanel parent, String paramName) {
    this.parent = parent;
    this.m_paramName = paramName;
    this.editorComponent = new OverlayTextField2(null);
    this.editorComponent.getInnerField().setBorderVisible(false);
    // Returning false marks the text invalid; the attention icon is set only in that case.
    this.editorComponent.setValidator((text, field) -> {
          boolean value = NumberUtils.isFloatString(text);
          if (!value)
            field.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png")); 
          return value;
        });
    this.editorComponent.setOverlayListener(() -> "<html>Invalid value specified for " + this.m_paramName + ".</html>");
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The rendered field is editable only when the table allows editing that cell.
    this.editorComponent.getInnerField().setEditable(table.isCellEditable(row, column));
    this.editorComponent.setText((String)value);
    return this.editorComponent;
  }
  
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    this.editorComponent.setText((String)value);
    return this.editorComponent;
  }
  
  /**
   * Returns the raw text, so InterfaceListModel.setValueAt receives a String.
   */
  @Override
  public Object getCellEditorValue() {
    return this.editorComponent.getText();
  }
}
