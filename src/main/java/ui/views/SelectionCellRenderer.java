/*
 * Draws the Name column of the selection table with each object's icon, animating the icon of
 * running experiment runs. Each call maps the painted row to the selection, asks the view context
 * for the icon, and keeps the image observer's animated cells in step with each run's state.
 */
package ui.views;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.icon.HIcon;
import ui.utils.jide.table.TableCellImageObserver;
import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Cell renderer for jide table models.
 */
class SelectionCellRenderer extends FormattedCellRenderer
{
    final SelectionView view;

    public SelectionCellRenderer(SelectionView view)
    {
        this.view = view;
        runningIcon =  HIcon.RUN_RUNNING_SELTABLE.getSmallIcon();
        iconObserver = new TableCellImageObserver(runningIcon);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected,
        boolean isFocused, int row, int column)
    {
        super.getTableCellRendererComponent(table, o, isSelected, isFocused, row, column);

        // The row index is in the sorted or wrapped table's terms; getActualRowAt unwraps it to
        // the model row, which matches the selection's order because the table model reads rows
        // straight from the selection.
        int actualRow = TableModelWrapperUtils.getActualRowAt(view.table.getModel(), row);
        Selectable obj = view.m_selection.getAt(actualRow);
        Icon icon = view.baseTab.getIconForObject(obj, true);

        if (obj instanceof ExperimentRun)
        {
            ExperimentRun experimentRun = (ExperimentRun)obj;
            if (experimentRun != null && experimentRun.isRunning())
            {
                icon = animateIcons ? runningIcon : HIcon.RUN_RUNNING_SIMPLE.getSmallIcon();
                if (animateIcons) {
                    iconObserver.set((ImageIcon)icon, table, row, column);
                }
            } else if (experimentRun != null) {
                if (animateIcons) {
                    iconObserver.remove(column, row);
                } else {
                    iconObserver.clear();
                }
            }
        }
        setIcon(icon);
        return this;
    }

    private final ImageIcon runningIcon;
    private final TableCellImageObserver iconObserver;
    /**
     * Read once when the renderer is built, so changing the setting later does not affect a
     * renderer that already exists.
     */
    private boolean animateIcons = ProjectSettings.getInstance().getBoolValue("gui.animateIcons");
}
