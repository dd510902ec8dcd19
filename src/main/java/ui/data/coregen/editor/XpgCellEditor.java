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
 * Table cell editor and renderer for an XPG parameter
 * 
 */
public class XpgCellEditor
    extends AbstractCellEditor
    implements TableCellEditor, TableCellRenderer {
  /**
   * The editor shown in the cell
   * 
   */
  private BitStringEditor _editor;

  /**
   * Construct the cell editor
   * 
   * @param model
   *          - XPG_JModel
   * @param guiParam
   *          - XPG_GuiParam
   */
  public XpgCellEditor( XPG_JModel model, XPG_GuiParam guiParam ) {
    // construct a property editor
    this._editor = new BitStringEditor( model, guiParam, (HResource)null );
    // The tooltip flag is set before beforeUpdate so the first validity pass builds the tooltip.
    guiParam.setTooltipUpdated( true );
    this._editor.beforeUpdate( model );
  }

  @Override
  public Component getTableCellRendererComponent( JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column ) {
    // The same editor instance both renders and edits every cell.
    return this._editor;
  }

  @Override
  public Component getTableCellEditorComponent( JTable table,
                                                Object value,
                                                boolean isSelected,
                                                int row,
                                                int column ) {
    // just pass the editor
    return this._editor;
  }

  @Override
  public Object getCellEditorValue() {
    // return the typed value
    return this._editor.getGuiParam().getValue();
  }

  public int getMinWidth() {
    // return the width of this editor
    return this._editor.getPreferredSize().width;
  }

  public int getMinHeight() {
    // return the height
    return this._editor.getPreferredSize().height;
  }
}
