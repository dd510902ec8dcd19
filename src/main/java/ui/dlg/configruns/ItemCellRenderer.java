/*
 * Renders item cells, showing a constraint-set icon next to the text for strings, synthesis
 * netlist specs and experiment runs.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.SynthNetlistSpec;
import ui.icon.HIcon;

class ItemCellRenderer extends StyledTableCellRenderer
{
    final ConfigRunsPanel owner;

    ItemCellRenderer(ConfigRunsPanel owner)
    {
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
    {
        // The return value is ignored, because this renderer returns itself once the super call
        // has styled it.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                            row, column);

        // Other value types keep the text and icon set by the super call.
        if (value instanceof String ||
            value instanceof SynthNetlistSpec ||
            value instanceof ExperimentRun) {
            setText(value.toString());
            setIcon(HIcon.CONSTRAINT_SET.getSmallIcon());
        }

        return this;
    }
}
