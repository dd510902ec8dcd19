/*
 * A Strategy gets an icon chosen by whether it is user defined and is shown by its display name;
 * any other value is shown by its toString.
 */
package ui.dlg.newruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.Strategy;
import ui.icon.HIcon;
import ui.views.propertyeditor.DefaultCellRenderer;

/** renders strategies with a user or factory icon and their display name */
class ExperimentCellRenderer extends DefaultCellRenderer {
  final ConfigEditor owner;

  ExperimentCellRenderer(ConfigEditor configEditor) {
    super();
    owner = configEditor;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    String valueStr = (value != null) ? value.toString() : null;

    if (value instanceof Strategy) {
      Strategy strategy = (Strategy) value;
      if (strategy.isUserDefined()) {
        getLabel().setIcon(HIcon.USER_STRATEGY.getSmallIcon());
      }
      else {
        getLabel().setIcon(HIcon.FACTORY_STRATEGY.getSmallIcon());
      }
      valueStr = strategy.getDisplayName(false);
    }

    // The base renderer runs first and the text is set afterward, so the computed name replaces
    // the text the base call set; a null value leaves the text null.
    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    setValue(valueStr);
    return component;
  }

}
