package ui.dlg.constraints;

import com.jidesoft.grid.NumberCellRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.table.ExtendedTable;

/**
 * Path table that forwards the instance terminals of changed rows to the panel selection and
 * decorates cells.
 */
class PathTable extends ExtendedTable
{
    final TimingPathPanel panel;

    PathTable(TimingPathPanel panel, HResource r1) {
        super(r1);

        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        int firstRow;
        int lastRow;

        if (!e.getValueIsAdjusting()) {
            firstRow = e.getFirstIndex();
            lastRow = e.getLastIndex();

            // First and last index bound the changed range, which can include rows that were
            // deselected; only the selected rows of it add their cells.
            ArrayList list = new ArrayList();
            for (int rowIndex = firstRow; rowIndex <= lastRow; rowIndex++) {
                if (!isRowSelected(rowIndex)) {
                    continue;
                }
                // View index is mapped to the model row, because pin lists are stored in model
                // order.
                ArrayList points = panel.pathModel.getDetails(panel.table.getActualRowAt(rowIndex));
                // 行可能没有引脚列表
                if (points != null) {
                    for (Element2 o : (ArrayList<Element2>) points) {//选中的行数
                        // The list keeps each cell (getInstance2) once, even when several terminals share
                        // it.
                        if (o instanceof InstTerm && !list.contains(((InstTerm)o).getInstance2())) {
                            list.add(((InstTerm)o).getInstance2());
                        }
                    }
                }
            }
            // Called once, even with an empty list, so the cells of the selected rows become the
            // selection together.
            panel.m_selection.select(list.iterator(), this);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        // Checks the model column, so the path icon stays on the first model column after columns
        // are moved.
        int col = AbstractSelectableTablePanel.getInnerModelColumnIndex(panel.table, column);
        if (c instanceof JLabel) {
            JLabel label = (JLabel)c;
            label.setIcon(col == 0 ? HIcon.PATH.getIcon() : null);
        }
        if (c instanceof NumberCellRenderer) {
            NumberCellRenderer r3 = (NumberCellRenderer)c;
            // Value 11 is SwingConstants.TRAILING, aligning numbers to the trailing edge.
            r3.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        return c;
    }
    
}
