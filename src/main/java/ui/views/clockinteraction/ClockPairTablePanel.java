/*
 * Hosts the clock pair table inside a selectable panel and fills it from a SlackTableModel.
 * setTimingResults loads new clock interaction data, updates number formatting when the
 * significant-digit count changes, re-sorts on the first model column and resizes all columns.
 * Several methods translate row and column indexes between the table's wrapped models and the
 * SlackTableModel, so that lookups still work under sorting. The selected pair's source and
 * destination clock names go to the path selection handler, which builds the names used for
 * headers and timing reports.
 */
package ui.views.clockinteraction;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.timing.ClockInteraction;
import ui.dlg.common.selectablepanel.SelectablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.lnf.BorderFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext2;
import ui.views.timing.NameListProvider;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingResultsView;
import ui.views.tree.LinkTarget;

public class ClockPairTablePanel extends SelectablePanel implements NameListProvider {

    SlackTableModel model;
    protected ViewContext2 context;

    public ClockPairTablePanel(ViewContext2 context) {

        super(context.getMainWindow(), ResourceStrings.ClockPairTablePanel_CLOCK_PAIR_TABLE);
        String title = "Clock Pair Table";
        this.context = context;
        model = new SlackTableModel();
        // setModel is overridden below, so this call also installs the sort comparator provider.
        setModel(model);
        if (HLookAndFeel.isSyntheticaLNF()) {
        	m_scrollPane.setBorder(BorderFactory.createRoundedBorder(true));
        }
    }

    @Override
	protected void setModel(TableModel model) {
        super.setModel(model);
        // The table model can be wrapped for sorting or filtering, so the sortable layer is
        // searched for and set to compare columns with the timing results view's comparator
        // provider; if no such layer exists, nothing is set.
        SortableTableModel sortModel = (SortableTableModel) TableModelWrapperUtils.
                                       getActualTableModel(
                                           table.getModel(), SortableTableModel.class);
        if (sortModel != null) {
            sortModel.setColumnComparatorContextProvider(
                TimingResultsView.
                columnComparatorProvider);
        }
    }

    @Override
    protected ExtendedTable createTableView() {
        // Single selection matches getSelectedNames, which reads only the first selected row.
        table = new ClockPairTable(this, model, getResource());
        table.setSortable(true);
        table.setMultiColumnSortable(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        return table;
    }

    public void setTimingResults(ClockInteraction bucketedTimingData, int significantDigits) {
        // Preference loading stays switched on for the whole update and is switched off at the
        // end.
        table.getTableColumnPreferenceKeeper().setPrefLoading(true);
        model.setTimingData(bucketedTimingData);
        //We need to update number formatting if digits mismatch
        if (significantDigits != table.getSignificantDigits()) {
            table.setNumOfSignificantDigits(significantDigits);
            // For each Float or Double column, the model index is mapped to the table model's
            // index and then to the view index. The renderer fetched for row 0 then gets the new
            // digit count if it is a FormattedCellRenderer. A negative mapped index means the
            // column is not in the table, and it is skipped.
            for (int i = 0; i < table.getColumnCount(); i++) {
                Class cl = model.getColumnClass(i);
                if (cl == Float.class || cl == Double.class) {
                	int actualIndex = TableModelWrapperUtils.getColumnAt(table.getModel(), model, i);
                	if (actualIndex >= 0) {
                		int viewIndex = table.convertColumnIndexToView(actualIndex);
	                    TableCellRenderer cr = table.getCellRenderer(0, viewIndex);
	                    if (cr != null && cr instanceof FormattedCellRenderer) {
	                        FormattedCellRenderer fcr = (FormattedCellRenderer) cr;
	                        fcr.setNumOfSignificantDigits(table.getSignificantDigits());
	                    }
                	}
                }
            }
        }
        // The first model column is converted to view order and then to the table model's column
        // before sorting, so the sort targets that column wherever it is shown.
        int actualIndex = TableModelWrapperUtils.getColumnAt(table.getModel(), model, model.toViewColumn(0));
        table.sortColumn(actualIndex, true, true);
//This reset the column size
        table.sizeAllColumns();
        table.getTableColumnPreferenceKeeper().setPrefLoading(false);
    }

    @Override
    public Selectable getObject(int row) {
        return null;
    }

    @Override
    public String[] getHeaderNames() {
        return getSelectedNames(true);
    }

	public String[] getSelectedNames(boolean getsFullName) {
		// There should be only one pair selected
		String src = "";
		String tgt = "";
		// Rows are scanned up to the underlying model's row count, and the first selected row is
		// mapped back to a SlackTableModel row. With no selection, or no row that maps, both names
		// stay empty strings.
		int pairCount = TableModelWrapperUtils.getActualTableModel(table.getModel()).getRowCount();
		ListSelectionModel selModel = table.getSelectionModel();
		if (selModel != null && !selModel.isSelectionEmpty()) {
			for (int i = 0; i < pairCount; i++) {
		        if (selModel.isSelectedIndex(i)) {
		    		int actualIndex = TableModelWrapperUtils.getActualRowAt(table.getModel(), i, model);
		    		if (actualIndex >= 0) {
						src = model.getSourceClock(actualIndex);
						tgt = model.getDestinationClock(actualIndex);
		                break;
		    		}
		        }
			}
		}
		PathSelectionHandler pathSelectionHandler = null;
		String[] names = pathSelectionHandler.buildClockCommands(context, src, tgt, getsFullName);

		return names;
	}

    public void selectRow(int row) {
        // A SlackTableModel data row is mapped to its model row, then to the table model's row,
        // and then to the view row used for scrolling.
        int visRow = model.toViewRow(row);
        int actualIndex = TableModelWrapperUtils.getRowAt(table.getModel(), model, visRow);
        int viewRow = table.convertRowIndexToView(actualIndex);
        table.scrollRowToVisible(viewRow);
        ListSelectionModel sm = table.getSelectionModel();
        if (sm != null) {
            // The selection is set only when the row is not already selected, and the selection
            // model is switched to single selection first.
            if (!sm.isSelectedIndex(actualIndex)) {
                sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                sm.setSelectionInterval(actualIndex, actualIndex);
            }
        }
    }

    public int getActualIndex(int row) {
        // Maps a table row back through the wrappers to a model row and then to the data row it
        // came from.
        int dataRow = TableModelWrapperUtils.getActualRowAt(model, row, model);

        return model.toDataRow(dataRow);
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        final SelectionModel m_rootModel = context.getSelection();
        SelectionModel m_panelModel = m_rootModel;
        final SelectionModel selection = m_panelModel;

        ArrayList v = new ArrayList();
        // The menu is built from the current global selection, narrowed to objects of the VIO and
        // VIOSPEC types.
        v.addAll(selection.findObjectsOfTypes(new ResourceItem[] { ObjectType.VIO,
                 ObjectType.VIOSPEC }));

        SelectionMenu containerMenu = new SelectionMenu(context, v);

        popup.add(containerMenu.createPropertiesItem());
        containerMenu.addCommonItems(popup);
    }

    @Override
    protected void removeObjects(Iterator it) {
        // Clock pairs are not removed from this table
    }

    @Override
    public Icon getIconForObject(Selectable object) {
        return context.getIconForObject(object, true);
    }

    public void clearSelection() {
        table.clearSelection();
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        super.handleEvent(event);
        // After the base handling, the event also goes to the DRC results view for auto-selection,
        // with a flag for whether it came from a LinkTarget.
        context.getDrcResultsView().handleAutoSelection(event, event.getSource() instanceof LinkTarget);
    }

    @Override
    public boolean hasPopup() {
        return false;
    }

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}

}
