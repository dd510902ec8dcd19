/*
 * Wraps a single ParamTextField so that one parameter can be both edited and rendered inside a
 * JTable cell. The editor path and the renderer path return the same field instance. Each first
 * paints the field's background with the parameter's object colour whenever the customizer's GUI
 * data supplies one. The value handed back to the table is the field's text.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.RgbColor;
import ui.frmwork.resource.HResource;

public class ParamTableCellEditor3
  extends AbstractCellEditor
  implements TableCellEditor, TableCellRenderer
{
  private ParamTextField paramField;
  private HACGCJModel model;

  public ParamTableCellEditor3(HACGCJModel model, HACGCGuiParam param)
  {
    this.model = model;
    this.paramField = new ParamTextField(model, param, (HResource)null);

    // Marks the tooltip as stale, so the onModelRemoved call that follows rebuilds it from the
    // parameter's tooltip or error message.
    param.setTooltipUpdated(true);
    this.paramField.onModelRemoved(model);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    RgbColor color = new RgbColor();
    // getObjectColor fills the RgbColor and reports whether a colour exists. If it reports none,
    // the field keeps its previous background.
    if (this.model.getCustomizer().getGuiData().getObjectColor(this.paramField.getParam(), color))
    {
      this.paramField.getInnerField().setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue()));
    }

    return this.paramField;
  }

  /**
   * Returns the preferred width, which is available before the field has been laid out.
   */
  public int getMinWidth()
  {
    return this.paramField.getPreferredSize().width;
  }

  public int getMinHeight()
  {
    return this.paramField.getPreferredSize().height;
  }

  @Override
  public Object getCellEditorValue()
  {
    // The text is returned unconverted, so the table always receives a String, whatever the
    // parameter's type.
    return this.paramField.getText();
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    RgbColor color = new RgbColor();
    if (this.model.getCustomizer().getGuiData().getObjectColor(this.paramField.getParam(), color))
    {
      this.paramField.getInnerField().setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue()));
    }
    return this.paramField;
  }
}
