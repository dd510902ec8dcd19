/*
 * Edits the bins of one metric in a table with a toolbar and a right-click menu. setMetrics loads
 * working copies of the metric's bins into the model. Edits then happen on the model: insert,
 * delete, show or hide, and color changes. updateToolbar runs after almost every action and after
 * each selection change; it first commits any difference back to the metric through onApply, which
 * saves the bins and fires a metrics event. As a result, changes take effect as soon as they are
 * made. The metrics field is shared, read by the model and by the insert dialog.
 */
package ui.dlg.metricbin;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.actions.MenuItem;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricBin;
import ui.data.metrics.Metrics;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class MetricBinPanel
	extends HPanel implements ActionListener
{
	private final ViewContext2 viewContext;
	Preferences m_prefs;
    ExtendedTable table;
    MetricBinTableModel model;
    Metric metrics;
	private ToolBar toolbar;

	public MetricBinPanel(ViewContext2 viewContext){
		this.viewContext = viewContext;
		setLayout(new BorderLayout());
		
		// Shared preferences, used by the model when it saves bins on apply.
		m_prefs = Preferences.getInstance();
		
        String title = "Metric Bin Table";
        HResource resource = PaResourceKeys.MetricBinTablePanel_METRIC_BIN_TABLE;
        table = new MetricBinTable(this, resource);
        model = new MetricBinTableModel(this);
        table.setModel(model);
        // Column 0 is the show column, so its Boolean cells act as check boxes.
        table.setCheckBoxColumnIndex(0);
        table.setCheckBoxColumnEnabled(true);
        table.getSelectionModel().addListSelectionListener(new MetricBinSelectionListener(this));
        
        
        // Only the first three columns get preferred widths; the last column, color, takes the
        // remaining space.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        TableColumnModel m = table.getColumnModel();
		m.getColumn(0).setPreferredWidth(14);
		m.getColumn(1).setPreferredWidth(30);
		m.getColumn(2).setPreferredWidth(30);
		table.sizeAllColumns();
		addPopupListener();
		
		createToolbar();
		
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(SwingUtils.createLineBorder());
        tablePanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
        tablePanel.add(table, BorderLayout.CENTER);
		add(tablePanel, BorderLayout.CENTER);
		// Under the Synthetica look and feel the toolbar lies horizontally above the table;
		// otherwise it stays vertical on the left.
		if (HLookAndFeel.isSyntheticaLNF()){
			toolbar.setOrientation(SwingConstants.HORIZONTAL);
			add(toolbar, BorderLayout.NORTH);
		}
		else
			add(toolbar, BorderLayout.WEST);
	}
	
	private void createToolbar() {
		ActionListener listener = new MetricBinToolbarListener(this);
		
        int dir = SwingConstants.VERTICAL;
		toolbar = new ToolBar("Metric Bins", listener, viewContext, dir);
		toolbar.setPaintBackground(false);
		toolbar.addButton("new", "Insert bin...", PaResourceKeys.MetricBinTablePanel_INSERT_BIN);
		toolbar.addButton("remove", "Delete bins", PaResourceKeys.MetricBinTablePanel_DELETE_BINS)
			.setIcon(HIcon.REMOVE_ROW.getIcon());
	}

	private void initTable() {
		model.initTable();
        refreshTable();
	}
	
	private void refreshTable() {
        model.fireTableDataChanged();
        table.sizeAllColumns();
	}
	
	/**
	 * Must be called before any other action, since the model, the dialog and the event all read
	 * this metric.
	 */
	public void setMetrics(Metric metric) {
		this.metrics = metric;
		initTable();
		updateToolbar();
	}
	
	/**
	 * Commits pending edits before refreshing button states, so a selection change or cell edit
	 * writes the bins back to the metric at once.
	 */
	public void updateToolbar() {
		if (isModified())
			onApply();
		
		boolean  inserting = canInsert();
		toolbar.setItemEnabled("new", inserting);

		boolean deleting = canDelete();
		toolbar.setItemEnabled("remove", deleting);
	}
	
	public boolean isModified() {
		return model.isModified();
	}
	
	/**
	 * Deleting is refused when nothing is selected or when every row is selected, because
	 * removeBin needs a neighbouring bin to absorb each removed range.
	 */
	private boolean canDelete() {
		int[] rows = table.getSelectedRows();
		
		if (rows.length == 0)
			return false;
		
		if (rows.length == model.getRowCount())
			return false;
		
		return true;
	}
	
	private boolean canInsert() {
		return true;
	}
	
	private void addPopupListener() {
		MetricBinPopupListener listener = new MetricBinPopupListener(this);
		table.addMouseListener(listener);
	}
	
	/**
	 * Changes the working copies only; the following updateToolbar call detects the difference and
	 * applies it.
	 */
	private void setSelectedShow(boolean show) {
		int[] rows = table.getSelectedRows();
		
		for (int i=0; i<rows.length; ++i)
			model.getBin(rows[i]).setShow(show);
		updateToolbar();
	}
	

	
	/**
	 * Bins are collected before any removal, because removing by row index would shift the rows
	 * still to be processed.
	 */
	public void deleteSelectedBins() {
		int[] rows = table.getSelectedRows();

		ArrayList selectedAreas = new ArrayList(rows.length);
		// iterate
		for (int i = 0; i < rows.length; i++) {
			selectedAreas.add(model.getBin(rows[i]));
		}

		Iterator iter = selectedAreas.iterator();
		while (iter.hasNext()) {
			MetricBin area = (MetricBin) iter.next();
			model.removeBin(area);
		}

		refreshTable();
		updateToolbar();
	}
	
	final void showSelectedBins() {
		setSelectedShow(true);
	}
	
	final void hideSelectedBins() {
		setSelectedShow(false);
	}
	
	/**
	 * The Show item is enabled if at least one selected bin is hidden.
	 */
	final void enableShowItem(MenuItem item) {
		boolean enable = false;
		int[] rows = table.getSelectedRows();
		
		for (int i=0; i<rows.length; ++i)
			if (!model.getBin(rows[i]).getShow()) {
				enable = true;
				break;
			}
		item.setEnabled(enable);
	}
	
	/**
	 * The Hide item is enabled if at least one selected bin is shown.
	 */
	final void enableHideItem(MenuItem item) {
		boolean enable = false;
		int[] rows = table.getSelectedRows();
		
		for (int i=0; i<rows.length; ++i)
			if (model.getBin(rows[i]).getShow()) {
				enable = true;
				break;
			}
		item.setEnabled(enable);
	}

	final void enableDeleteItem(MenuItem item) {
		item.setEnabled(canDelete());
	}
	
	/**
	 * canInsert always returns true, so the insert item is always enabled.
	 */
	void enableRestoreItem(MenuItem item) {
		item.setEnabled(canInsert());
	}
	
	public void onApply() {
		model.onApply();
		fireMetricsChanged();
	}
	
	/**
	 * Reloads the model from the metric, dropping working copies that differ from it, and notifies
	 * listeners.
	 */
	public void onCancel() {
		initTable();
		fireMetricsChanged();
	}
	
	/**
	 * Loads bins from a new Preferences object into the metric, reloads the table from it, then
	 * saves and broadcasts the result.
	 */
	public void restoreDefaults() {
		Preferences p = new Preferences();
		metrics.loadBins(p);
		setMetrics(metrics);
		onApply();
	}
	
	/**
	 * The model changes only when the dialog was closed with OK; the table is refreshed in either
	 * case.
	 */
	public void insertBin() {
		InsertBinDialog dlg = new InsertBinDialog(viewContext.getMainWindow(), metrics);
		dlg.showDialog();
		if (dlg.isOK())
			model.applyRange(dlg.getFrom().floatValue(),
				dlg.getTo().floatValue(),
				dlg.getColor());
		refreshTable();
		updateToolbar();
	}
	
	/**
	 * Broadcasts event id 131 with the metric as payload through the Metrics singleton, then
	 * repaints the table.
	 */
	private void fireMetricsChanged() {
		int what = 131;
		FrameworkEvent ev = new FrameworkEvent(what, this, metrics);
		Metrics.getInstance().fireEvent(ev);
		table.repaint();
	}
	
	public void paint(Graphics g){
		super.paint(g);
	}
	
	public TableModel getTableModel() {
		return model;
	}

	/**
	 * Handles the same two toolbar commands as MetricBinToolbarListener, without its trailing
	 * updateToolbar call.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		
		if (action.equals("new"))
			insertBin();
		else if (action.equals("remove"))
			deleteSelectedBins();
	}

	

}
