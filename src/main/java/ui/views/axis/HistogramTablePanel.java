/*
 * Panel that shows the endpoints of a slack histogram in a HistogramTable and connects them to the
 * owning SlackHistogramView. Each reload path (resetModel, refresh, reloadWith, setBins) builds a
 * fresh HistogramTableModel and passes it to applyModel, which sets it on the table together with
 * the slack column renderer and digit count; the columns are then sized. The popup menu depends on
 * the kind of the first selected object. reportSelection collects endpoint names from all rows or
 * from the selected rows and hands them to the report-timing command.
 */
package ui.views.axis;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import ui.actions.HistogramMenu;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.timing.TimingGraph;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.timing.TimingContextMenus;

public class HistogramTablePanel extends SelectablePanel {
	private SlackHistogramView host;
	
	public HistogramTablePanel(ViewContext2 view, SlackHistogramView host, TimingGraph timing, int nNSD, ArrayList bins) {
		super(view, true, PAResourceEtoH.EndpointSlackHistogramTablePanel_ENDPOINT_SLACK_HISTOGRAM_TABLE);
		this.host = host;
	
		applyModel(new HistogramTableModel(view, timing, nNSD, bins), nNSD);
				
		sizeAllColumns();
		if (HLookAndFeel.isSyntheticaLNF())
			m_scrollPane.setBorder(SyntheticaBorders.createScrollPaneBorder(true));
	}
	
	protected ExtendedTable createView() {
    // Assigns the panel's table field, which applyModel, initPopup and reportSelection use.
    table = new HistogramTable(this, getResource());
		setTransferHandler(createTransferHandler());
		return table;
	}
	
	/**
     * Returns the selectable object at a row
	 */
	@Override
	public Selectable getObject(int row) {
		Selectable selectable = null;
		final TableModel mdl = getActualTableModel();
		// Rows go straight to the model; a model of another type gives null.
		if (mdl != null && mdl instanceof HistogramTableModel) {
			HistogramTableModel model = (HistogramTableModel)mdl;
			selectable = model.getSelectable(row);
        }
		return selectable;
	}
	
	/**
	 * Not used in this class.
	 */
	@Override
	protected void removeObjects(Iterator iter) {}
	
	@Override
    protected void initPopup(JPopupMenu popup) {
    	boolean doStandardActions = true;
    	
		// check what objects have been selected and create the menu items for these types
		ListSelectionModel lsm = table.getSelectionModel();
		if (lsm != null && !lsm.isSelectionEmpty()) {
			// Only the kind of the first selected object picks the menu: terminals and ports get
			// cell items, instances get net items, and instance terminals get element items, each
			// with the report-timing item passed in. Any other kind, or a null first object, falls
			// back to the default items.
			Selectable selectable = m_selection.getFirst();
		    	if (selectable != null) {
		    		ArrayList items = new ArrayList();
		    		
				    HistogramMenu endpointMenu = new HistogramMenu(host);
			    	items.add(endpointMenu.getReportTimingItem(false));

				    ResourceItem type = selectable.getKind();
				    if (type == ObjectType.TERMINAL || type == ObjectType.PORT) {
				    	doStandardActions = false;
						TimingContextMenus.addCellMenuItems(popup, view, this, items);
				    }
					else if (type == ObjectType.INSTANCE) {
						doStandardActions = false;
						TimingContextMenus.addNetMenuItems(popup, view, this, items);
					}
					else if (type == ObjectType.INST_TERM) {
						doStandardActions = false;
						TimingContextMenus.addElementMenuItems(popup, view, this, items);
					}
				}
		}

    	// no type-specific menu was built: add the default items
    	if (doStandardActions)
    		addDefaultItems(popup);
	}
	
    private void addDefaultItems(JPopupMenu popup) 
    {
    	SelectionMenu selMenu = new SelectionMenu(view, new ArrayList());
    	popup.add(selMenu.createPropertiesItem());
    	HistogramMenu endpointMenu = new HistogramMenu(host);
    	popup.add(endpointMenu.getReportTimingItem(false));
		
    	popup.addSeparator();
		popup.add(getSelectAll());
		popup.add(endpointMenu.getSelectItem());
		
		popup.addSeparator();
		popup.add(selMenu.createCopyItem());
		selMenu.addCommonItems(popup);
    }

    /**
     * Returns the text of the row showing the given endpoint.
     */
    @Override
    protected String getDisplayName(Selectable endpoint) {
    	return endpoint.getDescription2(true);
	}
    
    ///////////////// other public methods //////////////////////
    /**
     * Also clears the histogram table model.
     */
  @Override
  public void clearTable() {
    // Clearing the model also empties the bins list it holds and drops its timing graph.
    super.clearTable();
    final TableModel mdl = getActualTableModel();
    if (mdl instanceof HistogramTableModel) {
      final HistogramTableModel hmdl = (HistogramTableModel)mdl;
      hmdl.clear();
    }
	}
	
	public void resetModel(int nNSD, TimingGraph timing, ArrayList bins) {
		// A new model is built on every reload, so its row cache starts fresh; the host's base tab
		// is cast to ViewContext for it.
		applyModel(new HistogramTableModel((ViewContext)host.getBaseTab(), timing, nNSD, bins), nNSD);
		sizeAllColumns();
	}
	
	private void applyModel(HistogramTableModel mdl, int nNSD) {
		setModel(mdl);
	    // The slack column is given a plain IconCellRenderer, and negative values are shown in
	    // red.
	    table.getColumnModel().getColumn(HistogramTableModel.COL_SLACK).setCellRenderer(new IconCellRenderer(this));
	    table.setNumOfSignificantDigits(nNSD);
	    table.setShowNegativeValuesInRed(true);
	}

	public void refresh(int nNSD, ArrayList bins) {
		// refresh takes the timing graph from the host. reloadWith keeps the current digit count
		// with a given timing graph, and setBins keeps both.
		resetModel(nNSD, host.getTimingResults(), bins);
	}
	
	public void reloadWith(TimingGraph timing, ArrayList bins) {
		resetModel(table.getSignificantDigits(), timing, bins);
	}
	
	public void setBins(ArrayList bins) {
		resetModel(table.getSignificantDigits(), host.getTimingResults(), bins);
	}
	
	public void reportSelection(boolean selectedOnly) {
		final ViewContext2 view = (ViewContext2)host.getBaseTab();
		// Returns silently when there is no view, no histogram model or no timing graph.
		if (view == null)
			return;
		
    final TableModel mdl = getActualTableModel();
    if (mdl == null || !(mdl instanceof HistogramTableModel))
      return;
		
    final HistogramTableModel flatMdl = (HistogramTableModel)mdl;
		TimingGraph timing = flatMdl.getTiming();
		if (timing == null) return;

		int nCount = 0;
		// Names go into a set, so rows with the same endpoint name are counted once; e.g. three
		// selected rows where two share a name give nCount 2, equal to the set size.
		Set endpointsSet = new HashSet();
		// Rows are walked by index up to getTableSize; selected view rows are converted to model
		// rows before getRowId.
		int nRows = getTableSize();
		if (selectedOnly) {
			ListSelectionModel lsm = table.getSelectionModel();
			if (lsm != null && !lsm.isSelectionEmpty()) {
				for (int i = 0; i < nRows; i++) {
					if (lsm.isSelectedIndex(i)) {
						if (endpointsSet.add(timing.getEndpointName(flatMdl.getRowId(table.getActualRowAt(i))))) {
							nCount++;
						}
					}
				}
			}
		}
		else {
			for (int i = 0; i < nRows; i++) {
				if (endpointsSet.add(timing.getEndpointName(flatMdl.getRowId(i)))) {
					nCount++;
				}
			}
		}
		
		// The names are joined into one command string; a HashSet has no defined order, so the
		// order of names may vary.
		String sCmd = endpointsSet.isEmpty() ? "" : StringUtils.stringList("", "", " ", endpointsSet.toArray());
		CommandHandler cmdHandler = view.findCommand(ActionCommand.REPORT_TIMING);
		// The report runs only when the registered handler is a ReportTimingAction; otherwise
		// nothing happens.
		if (cmdHandler != null && cmdHandler instanceof ReportTimingAction)
			((ReportTimingAction)cmdHandler).runForEndpoints(nCount, sCmd, timing.getRtParams());
	}
	
	public boolean hasSelectable(boolean selectedOnly) {
		// With selectedOnly, any non-empty selection counts, without checking that its rows
		// resolve to endpoints; otherwise any row counts.
		if (selectedOnly) {
			ListSelectionModel lsm = table.getSelectionModel();
			return (lsm != null && !lsm.isSelectionEmpty());
		}
		return 	(getTableSize() > 0);
	}
  
  @Override
  protected SortableTable createTable()
  {
    // createTable delegates to createView, so the table built is a HistogramTable tied to this
    // panel.
    return createView();
  }
	
}
