/*
 * Uses a single GuiImagePanel2 as both the table cell renderer and the editor value. Every cell
 * and row receives that same panel, editing supplies no component, and the minimum cell size is
 * the image's width and height.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.jmodel.XPG_GuiImage;
import ui.jmodel.XPG_JModel;

public class GuiImageCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
{

  /**
   * The one panel that is returned for every row and column, whatever the value, selection or
   * focus.
   */
  GuiImagePanel2 renderPanel;
  
  public GuiImageCellEditor(XPG_JModel model, XPG_GuiImage image)
  {
    renderPanel = new GuiImagePanel2(model, image);
    // A null background makes the panel take its background from its parent, which here is the
    // table.
    renderPanel.setBackground(null);
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    return renderPanel;
  }
  
  public int getMinWidth()
  {
    return renderPanel.getGuiImage().getWidth();
  }
  
  public int getMinHeight()
  {
    return renderPanel.getGuiImage().getHeight();    
  }
  
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    // No editor component is supplied. getCellEditorValue reports the shared render panel instead
    // of an edited value.
    return null;
  }
  
  @Override
  public Object getCellEditorValue()
  {
    return renderPanel;
  }
  
  public GuiImagePanel2 getRenderPanel()
  {
    return renderPanel;
  }
}
