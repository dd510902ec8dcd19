/*
 * Renders the utilization column as a fill-level icon plus text giving the formatted value, the
 * unit and its share of the device's total power. The report's unit, decimal mode and total are
 * read once in the constructor, so the renderer must be recreated when the report changes.
 */
package ui.views.powertable;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.power.PowerReport;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.utilization.IconStatus;
import ui.views.format.PowerFormatter;
import ui.views.utilization.UtilizationIcon;

class UtilizationCellRenderer extends IconCellRenderer
{
  /**
   * One icon object serves every cell, so its fill level is set per cell before its image is
   * taken.
   */
  protected UtilizationIcon utilizationIcon = new UtilizationIcon();
  private ViewContext2 view;
  private String unit;
  private boolean useDecimals;
  private float totalPower;

  public UtilizationCellRenderer(AbstractSelectableTablePanel selectionPanel, PowerReport power, ViewContext2 view) {
    super(selectionPanel);
    utilizationIcon.setState(IconStatus.AVAILABLE, true);
    this.view = view;
    unit = power.getPowerUnit(true);
    useDecimals = power.isDecimal();
    // Total power of the whole device; each cell's fraction is taken against it.
    totalPower = power.getPowerOf(this.view.getDesign().getDevice());
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                 boolean isSelected, boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // The cell value must be a Float, matching the model's column class.
    Float data_val = (Float)value;
    float total = totalPower;
    double fraction = PowerFormatter.getFraction(data_val, total);
    // A zero fraction skips the icon update.
    if (fraction != 0) {
      utilizationIcon.setFillLevel(fraction);
      setIcon(utilizationIcon.getIcon());
    }
    setHorizontalAlignment(SwingConstants.LEFT);
    // Text is styled after the fill level is set because customizeStyledLabel reads it back for
    // the percentage.
    customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
    return this;
  }

  protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

    NumberFormat fmt = PowerFormatter.getNumberFormat(useDecimals);
    String zero = PowerFormatter.formatZero(useDecimals, false);
    String unit_str = " " + unit;
    Float data_val = Float.valueOf(value.toString());
    // Exact zero prints "0"; a nonzero value the format rounds to "0" prints the formatter's zero
    // string instead; anything else prints the formatted value.
    String val_str = (data_val.floatValue() == 0) ? "0" : fmt.format(value).equals("0") ? zero : fmt.format(value);
    // The fill level is a fraction, so 0.25 becomes 25 before formatting.
    String percent_str = PowerFormatter.formatPercent(utilizationIcon.getFillLevel() * 100, false);
    // Zero values omit the percentage; others end with "(percent% of total)" followed by a space.
    setText(val_str +
            unit_str +
            " " + ((data_val.floatValue() == 0) ? "" : ("(" + percent_str + "% of total)")) +
            " ");

    SwingUtils.setTextInParensGray(this);
  }
}
