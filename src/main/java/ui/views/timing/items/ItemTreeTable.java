/*
 * Tree table for timing items whose behaviour is keyed by column ids read from the controller's
 * TimingItemTreeTableModel rather than by column positions. It picks a cell renderer per column
 * id, hides the controller's default column list, restricts quick filtering to the name column,
 * and counts filter matches that are basic timing items. prepareRenderer then resets every cell's
 * foreground and greys From and To endpoints that have no selectable object. The Enter key opens
 * the selected row through the controller's doubleClick.
 */
package ui.views.timing.items;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

class ItemTreeTable extends HTreeTable {

    final TimingItemTreePanel controller;
    public ItemTreeTable(TimingItemTreePanel controller, HResource desc) {
        super(desc);
        this.controller = controller;
    }

    @Override
    public String getTableColumnPreferenceKey() {return "ITEM_TREE_TABLE_COLUMNS";}

    /**
     * Caps the To and From columns: a column wider than 210 pixels gets a preferred width of 200,
     * so 250 becomes 200 while 205 stays. A column that is not found is skipped.
     */
    @Override
    public void autoResized() {
        String sample = "";
        List<TableColumn> els = new ArrayList<>();
        els.add(HTableUtils.findTableColumn(this, "To"));
        els.add(HTableUtils.findTableColumn(this, "From"));
        
         for (TableColumn el : els){
            if (el != null && el.getWidth() > 210) {
                
                el.setPreferredWidth(200);
            }
        }
    }

    @Override
    public QuickTableFilterField getFilterField() {
        final QuickTableFilterField qfilter = super.getFilterField();
        // Without a TimingItemTreeTableModel the filter keeps its default searching columns.
        if (qfilter != null && controller.m_treeTableModel instanceof TimingItemTreeTableModel) {
            // search only the name column
            qfilter.setSearchingColumnIndices(new int[]{
                ((TimingItemTreeTableModel) controller.m_treeTableModel).getColumnIndex(1)});
        }
        return qfilter;
    }

    @Override
    public int[] getDefaultHiddenColumns() {
        int[] hiddenIndices = null;
        if (controller.m_treeTableModel instanceof TimingItemTreeTableModel) {
            final TimingItemTreeTableModel tiModel = (TimingItemTreeTableModel) controller.m_treeTableModel;

            // Maps each id in HIDDEN_COLUMNS_BY_DEFAULT to its current column index, in the same
            // order; with another model type the result is null.
            hiddenIndices = new int[TimingItemTreePanel.HIDDEN_COLUMNS_BY_DEFAULT.length];
            for (int ii = 0; ii < hiddenIndices.length; ++ii) {
                hiddenIndices[ii] = tiModel.getColumnIndex(TimingItemTreePanel.HIDDEN_COLUMNS_BY_DEFAULT[ii]);
            }

        }
        return hiddenIndices;
    }

    /**
     * <p>Create a cell renderer for a provided table column.</p>
     *
     * @param columnIndex is the table column index whose cell renderer is to be returned.
     *
     * @return a cell renderer for the provided table column.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(final int columnIndex) {
        // Renderers are chosen by column id, so the mapping follows the column even when the model
        // changes its position.
        final int columnId = ((TimingItemTreeTableModel) controller.m_treeTableModel).getColumnId(columnIndex);

        
        switch (columnId) {
            case 1: // name column
                return new ItemNameRenderer(controller,controller);
            case 5:
            case 8:
            case 9:
            case 10:
            // Column 5 shows negative values in red. Columns 5, 8, 9, 10 and 19 use the report's
            // significant digits, or 3 when no timing results are loaded.
            case 19: {
                IconCellRenderer renderer = new IconCellRenderer( controller);
                if (columnId == 5) {
                    renderer.setShowNegativeValuesInRed(true);
                }
                int precision = controller.timingResults != null ? controller.timingResults.getTimingParams().getSignificantDigits() : 3;
                renderer.setNumOfSignificantDigits(precision);
                return renderer;
                    
            }
            case 6: // from column
            case 7: { // to column
                // Endpoint names are elided in the middle rather than at one end.
                FormattedCellRenderer formattedRenderer = new IconCellRenderer(controller);
                formattedRenderer.setElideStyle(ElideStyle.MIDDLE);
                return formattedRenderer;
            }
            case 11:
            case 12: {
                IconCellRenderer renderer = new IconCellRenderer( controller);
                renderer.setNumOfSignificantDigits(1);
                return renderer;
            }
         default:
                return new IconCellRenderer( controller);
        }
    }

    @Override
    public int getMatchCount() {
        // Counts visible filtered rows whose selectable is a basic TimingItem, so rows of other
        // kinds are not included. A filtered row that maps to no model row (a negative index) is
        // skipped.
        int numberOfMatches = 0;
        final IFilterableTableModel filterableModel = getFilterableTableModel();
        if (filterableModel != null) {
            final int numRows = filterableModel.getRowCount();
            for (int ii = 0; ii < numRows; ++ii) {
                final int actualIndex = TableModelWrapperUtils.getActualRowAt(filterableModel, ii,
                        controller.m_treeTableModel);



                if (actualIndex >= 0) {
                    final Selectable selectable = controller.m_treeTableModel.getRowAt(actualIndex).getSelectable();


                    if (selectable instanceof TimingItem && ((TimingItem) selectable).isBasicType()) {
                        ++numberOfMatches;
                    }
                }
            }
        }
        return numberOfMatches;
    }

    @Override
    protected void processComponentKeyEvent(KeyEvent event) {
        if (SwingUtils.isEnterKeyEvent(event)) {
            // Only the key press opens the item, so one Enter keystroke triggers doubleClick once.
            // Every Enter event is consumed, so none of them reaches the superclass handling.
            if (event.getID() == KeyEvent.KEY_PRESSED) {
                controller.doubleClick();
            }
            event.consume();
        } else {
            super.processComponentKeyEvent(event);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
        final Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
        // The foreground starts from the selection state and replaces whatever the renderer set,
        // except in the cases below.
        Color color = isRowSelected(rowIndex) ? getSelectionForeground() : getForeground();

        // Unwraps the view column through the table's model wrappers down to a column index in the
        // controller's model, so the id lookup matches that model.
        final int actualColumnIndex = TableModelWrapperUtils.getActualColumnAt(
                controller.m_treeTable.getModel(), controller.m_treeTable.convertColumnIndexToModel(vColIndex),
                controller.m_treeTableModel);
        final TimingItemTreeTableModel tiModel = (TimingItemTreeTableModel) controller.m_treeTableModel;
        final int columnId = tiModel.getColumnId(actualColumnIndex);

        switch (columnId) {
            case 6: // from column
            case 7: // to column
                final Selectable selectable = controller.getSelectableAt(rowIndex);
                if (selectable instanceof TimingPath) {
                    final TimingPath tPath = (TimingPath) selectable;
                    // Column 6 checks the path's source element, column 7 its destination.
                    final TimingObject tObject = columnId
                            == 6 ? tPath.getSrcElement() : tPath.getDstElement();
                    if (tObject == null || tObject.getSelectable() == null) {
                        // grey out endpoints that have no selectable object
                        color = ((HSystem.isWindows()) && isRowSelected(rowIndex)) ? Color.LIGHT_GRAY : Color.GRAY;
                    }
                }
                break;
            case 5:
                
                // The renderer's red is kept only when its foreground is the Color.RED constant
                // itself, since the check compares references.
                if ( renderer instanceof FormattedCellRenderer && ((FormattedCellRenderer)renderer).getForeground() == Color.RED){
                    color = Color.RED;
                }
                break;
        }

        // Applied to every cell, so outside the red case above the renderer's own foreground does
        // not survive.
        c.setForeground(color);
        return c;
    }
}
