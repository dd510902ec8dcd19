/*
 * Renders the strategy column. It picks an icon and text by value type: designs are marked
 * "(active)" when they match the project's active design, and strategies get a user or factory
 * icon with their display name.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.icon.HIcon;
import ui.views.propertyeditor.DefaultCellRenderer;

class StrategyCellRenderer extends DefaultCellRenderer
{
    final ConfigRunsPanel owner;

    StrategyCellRenderer(ConfigRunsPanel owner)
    {
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        // Other types show their toString text, and a null value would fail here.
        String strValue = value.toString();
        if (value instanceof DesignGroup) {
            getLabel().setIcon(
                    HIcon.CONSTRAINT_SET.getSmallIcon());
            // For example, if the active design prints as "impl_1", the cell for that design reads
            // "impl_1 (active)".
            String activeName =
                owner.projectView.getProject().getActiveDesign().toString();
            if (activeName.equals(value.toString()))
                strValue = new StringBuilder().append(value.toString())
                            .append(" (active)").toString();
        } else if (value instanceof ExperimentStrategy) {
            // ExperimentStrategy is checked before Strategy, so a value of both types is shown
            // through getDisplayName() without an argument.
            if (((ExperimentStrategy) value).isUserDefined())
                getLabel().setIcon(
                        HIcon.USER_STRATEGY.getSmallIcon());
            else
                getLabel().setIcon(
                        HIcon.FACTORY_STRATEGY.getSmallIcon());
            strValue = ((ExperimentStrategy)value).getDisplayName();
        } else if (value instanceof Strategy) {
            if (((Strategy) value).isUserDefined())
                getLabel().setIcon(
                        HIcon.USER_STRATEGY.getSmallIcon());
            else
                getLabel().setIcon(
                        HIcon.FACTORY_STRATEGY.getSmallIcon());
            strValue = ((Strategy)value).getDisplayName(false);
        }

        Component comp = super.getTableCellRendererComponent(table, value, isSelected,
                             hasFocus, row, column);

        // setValue is called after the super call, so the computed text replaces whatever text the
        // super call set.
        setValue(strValue);

        return comp;
    }
}
