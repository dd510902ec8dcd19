/*
 * Uses one StrategyChooserPanel as both renderer and editor for a run strategy column. Each render
 * or edit call loads the cell's ExperimentStrategy into the chooser's checkpoint and base panels,
 * disables those panels, and returns the chooser's checkpoint view. The edited value is the
 * strategy selected in that view. StrategyChooserPanel also writes picks straight into the row
 * through assignRun.
 */
package ui.dlg.newruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.experiment.ExperimentStrategy;
import ui.dlg.incremental.CheckpointDialog;
import ui.dlg.options.ComboEditorComponent;
import ui.resource.ResourceStrings;
import ui.utils.swing.celleditor.BaseCellEditor;

class StrategyCellEditor extends BaseCellEditor {

    CheckpointDialog strategyPanel;
    ComboEditorComponent strategyComponent;
    final ConfigEditor owner;

    public StrategyCellEditor(ConfigEditor d) {
        owner = d;
        String title = "Choose Strategy";
        strategyPanel = new StrategyChooserPanel(this, d.view,
                d.getRunSet(), ResourceStrings.ConfigRunTablePanel_CHOOSE_STRATEGY, d);
        // These are set once at construction; render and edit calls only change which strategy is
        // shown.
        strategyPanel.getBrowseButton().setVisible(false);
        strategyPanel.getBasePanel().getCommandBar()
                .setAutoPopup(true);
        strategyPanel.setPanelsEnabled(false);
        strategyComponent = strategyPanel.getCheckpointView();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int x, int i) {
        // The cast expects each value in this column to be an ExperimentStrategy or null.
        // Rendering leaves rowIndex unchanged.
        ExperimentStrategy rs = (ExperimentStrategy) value;
        strategyPanel.setPanelsEnabled(false);
        strategyPanel.getCheckpointPanel().setStrategy(rs);
        strategyPanel.getBasePanel().setStrategy(rs);
        return strategyComponent;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int col) {
        ExperimentStrategy rs = (ExperimentStrategy) value;
        // rowIndex is recorded only when editing, so assignRun writes to the row that is being
        // edited.
        rowIndex = row;
        columnIndex = col;
        strategyPanel.setPanelsEnabled(false);
        strategyPanel.getCheckpointPanel().setStrategy(rs);
        strategyPanel.getBasePanel().setStrategy(rs);
        return strategyComponent;
    }

    @Override
    public Object getCellEditorValue() {
        return strategyComponent.getSelectedStrategy();
    }
}
