/*
 * Shows a fixed, flat table of DDR delay parameters: four clock rows, four DQS rows and four DQ
 * byte-lane rows. Each row is a DelayParamRow bound to model parameter ids and wrapped in a
 * ConfigTreeRow. beforeReload rebuilds these rows and the objectMap that indexes them by
 * lower-cased name, unless the table is sorted. On each model update, listeners in extraItems are
 * told whether selection is enabled. When showParams is set, the DQS-to-clock and DQ board delay
 * values are also copied into their setting parameters.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;

public class DdrDelayTreePanel extends ParamTreeTablePanel implements
		ActionListener, ParamWidgetHost {

	private boolean showParams = false;
	HACGCJModel model ;

	/**
	 * The empty model is created before the reload, and columns are sized and given renderers
	 * after it, once the table has its columns in place.
	 */
	public DdrDelayTreePanel(HACGCJModel model, boolean sortable) {
		super(model, sortable, ResourceStrings.DDRDelayTreeTablePanel_DDR_DELAY_TREE_TABLE);
		String name = "DDR Delay Tree Table";
		model.addListener(this);
		this.model = model ;
		initSelection() ;
		createModel();
		reloadWithColumnPreferences();
		ready = false ;

		sizeAllColumns() ;

		// Five of the six delay columns get a SelectedRowRenderer bound to this panel; PROP_DELAY
		// keeps the table's default renderer.
		TableColumn cl = HTableUtils.getTableColumn(m_treeTable, DelayColumn.PINGRP.getColumnIndex());
		cl.setCellRenderer(new SelectedRowRenderer(this, this));
		cl = HTableUtils.getTableColumn(m_treeTable, DelayColumn.LENGTH.getColumnIndex());
		cl.setCellRenderer(new SelectedRowRenderer(this, this));
		cl = HTableUtils.getTableColumn(m_treeTable, DelayColumn.PKG_LENGTH.getColumnIndex());
		cl.setCellRenderer(new SelectedRowRenderer(this, this));
		cl = HTableUtils.getTableColumn(m_treeTable, DelayColumn.DQS2CLK_DELAY.getColumnIndex());
		cl.setCellRenderer(new SelectedRowRenderer(this, this));
		cl = HTableUtils.getTableColumn(m_treeTable, DelayColumn.BOARD_DELAY.getColumnIndex());
		cl.setCellRenderer(new SelectedRowRenderer(this, this));

	}

	/**
	 * Builds the DDR-specific table with this panel as its host and enables dragging on it.
	 */
	protected SortableTable createTable() {
		m_treeTable = new DdrDelayTreeTable(this, getResource());
		m_treeTable.setDragEnabled(true);
		return m_treeTable;
	}

    private void createModel() {
        ArrayList modelRows = new ArrayList();
        // Starts with an empty row list; rows arrive later through addDefaultRows.
        m_treeTableModel = new ConfigTreeTableModel(modelRows, true);
        setModel(m_treeTableModel);
    }

    public void sizeAllColumns() {
    	// PKG_LENGTH and PROP_DELAY get a minimum of 150 and the rest 100; LENGTH is the only
    	// column set to wrap lines.
    	this.ensureMinColumnWidth(DelayColumn.PINGRP.getColumnIndex(), 100);
    	this.ensureMinColumnWidth(DelayColumn.LENGTH.getColumnIndex(), 100);
    	this.ensureMinColumnWidth(DelayColumn.PKG_LENGTH.getColumnIndex(), 150);
    	this.ensureMinColumnWidth(DelayColumn.PROP_DELAY.getColumnIndex(),150);
    	this.ensureMinColumnWidth(DelayColumn.DQS2CLK_DELAY.getColumnIndex(), 100);
    	this.ensureMinColumnWidth(DelayColumn.BOARD_DELAY.getColumnIndex(), 100);
    	m_treeTable.setLineWrapEnabled(DelayColumn.LENGTH.getColumnIndex(), true) ;
    }

    protected JComponent createSearchControls() {
		return Box.createHorizontalBox();
	}

    public String getDefaultText() {
		return null;
	}

    public void actionPerformed(ActionEvent e) {
	}

    protected JComponent createSearchPanel() {
		return null;
	}

    protected TableColumn getTableColumn(int column) {
    	// The position indexes the DelayColumn list, and that column's model index in the current
    	// column model picks the TableColumn.
    	DelayColumn cc = (DelayColumn) DelayColumn.getColumns().get(column) ;
    	TableColumnModel tcm = m_treeTable.getColumnModel() ;
    	return HTableUtils.getTableColumn(m_treeTable, cc.getModelIndex(tcm)) ;
    }

    protected void beforeReload() {
		// A sorted table keeps its rows and map as they are; otherwise the map is cleared first so
		// it holds only the rows that addDefaultRows is about to add.
		if (isSorted()) {
			// Sorted: keep the current rows.
		} else {
			// Reset my object map for new roots.
			objectMap.clear();
			addDefaultRows() ;
		}
	}

	public void addDefaultRows()
	{
		// Passing a null parent puts every row at the top level, so the tree has no folders.
		ConfigTreeRow folderRow = null;
	    DelayParamRow dataRow ;

	    // The last two ids are the DQS-to-clock delay and the board delay: clock rows pass
	    // neither, DQS rows only the first and DQ rows only the second.
	    dataRow = new DelayParamRow( model, paramMap, "CLK0", ClockParamIds.CLK0_LENGTH, ClockParamIds.CLK0_PKG_LENGTH, ClockParamIds.CLK0_PROP_DELAY, null, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "CLK1", ClockParamIds.CLK1_LENGTH, ClockParamIds.CLK1_PKG_LENGTH, ClockParamIds.CLK1_PROP_DELAY, null, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "CLK2", ClockParamIds.CLK2_LENGTH, ClockParamIds.CLK2_PKG_LENGTH, ClockParamIds.CLK2_PROP_DELAY, null, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "CLK3", ClockParamIds.CLK3_LENGTH, ClockParamIds.CLK3_PKG_LENGTH, ClockParamIds.CLK3_PROP_DELAY, null, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQS0", ClockParamIds.DQS0_LENGTH, ClockParamIds.DQS0_PKG_LENGTH, ClockParamIds.DQS0_PROP_DELAY, ClockParamIds.DQS0_DQS2CLK_DELAY, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQS1", ClockParamIds.DQS1_LENGTH, ClockParamIds.DQS1_PKG_LENGTH, ClockParamIds.DQS1_PROP_DELAY, ClockParamIds.DQS1_DQS2CLK_DELAY, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQS2", ClockParamIds.DQS2_LENGTH, ClockParamIds.DQS2_PKG_LENGTH, ClockParamIds.DQS2_PROP_DELAY, ClockParamIds.DQS2_DQS2CLK_DELAY, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQS3", ClockParamIds.DQS3_LENGTH, ClockParamIds.DQS3_PKG_LENGTH, ClockParamIds.DQS3_PROP_DELAY, ClockParamIds.DQS3_DQS2CLK_DELAY, null) ;
	    addConfigRow(dataRow, folderRow) ;

	    // Each DQ row stands for one byte lane, e.g. "DQ[15:8]" uses the DQ1 ids.
	    dataRow = new DelayParamRow( model, paramMap, "DQ[7:0]", ClockParamIds.DQ0_LENGTH, ClockParamIds.DQ0_PKG_LENGTH, ClockParamIds.DQ0_PROP_DELAY, null, ClockParamIds.DQ0_BOARD_DELAY) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQ[15:8]", ClockParamIds.DQ1_LENGTH, ClockParamIds.DQ1_PKG_LENGTH, ClockParamIds.DQ1_PROP_DELAY, null, ClockParamIds.DQ1_BOARD_DELAY) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQ[23:16]", ClockParamIds.DQ2_LENGTH, ClockParamIds.DQ2_PKG_LENGTH, ClockParamIds.DQ2_PROP_DELAY, null, ClockParamIds.DQ2_BOARD_DELAY) ;
	    addConfigRow(dataRow, folderRow) ;

	    dataRow = new DelayParamRow( model, paramMap, "DQ[31:24]", ClockParamIds.DQ3_LENGTH, ClockParamIds.DQ3_PKG_LENGTH, ClockParamIds.DQ3_PROP_DELAY, null, ClockParamIds.DQ3_BOARD_DELAY) ;
	    addConfigRow(dataRow, folderRow) ;

	}

	private ConfigTreeRow addConfigRow( DelayParamRow param, ConfigTreeRow parent )
	{
		// The data row is wrapped, added under the parent, then indexed by its lower-cased name,
		// e.g. "DQ[7:0]" becomes "dq[7:0]"; a second row with the same name would replace the
		// first in the map.
		ConfigTreeRow cfigRow = new ConfigTreeRow(param, m_treeTableModel);
		addRow(parent, cfigRow) ;
		objectMap.put(param.getName().toLowerCase(), cfigRow) ;
		return cfigRow ;
	}


	/**
	 * Reports the showParams flag rather than whether the panel is on screen.
	 */
	public boolean isShowing() {
		return showParams;
	}

	public void onModelAdded(HACGCJModel model) {
        boolean enable = true;

        // Any captured state disables selection for every listener in extraItems; an empty capture
        // enables it.
        if( model.captureState().size() > 0 ) {
            enable = false;
        }
        Iterator i = extraItems.iterator();
        while (i.hasNext()) {
            SelectionListener selectionListener = (SelectionListener) i.next();
            selectionListener.onSelectionChanged(enable);
        }
		// The panel unregisters while applyParams writes into the model and registers again
		// afterwards, so those writes are not reported back to this handler.
		model.removeListener(this) ;
		if( showParams )
			applyParams() ;
		model.addListener(this);
		updateUI() ;
	}

	/**
	 * @param showParams the showParams to set
	 */
	public void setShowParams(boolean showParams) {
		this.showParams = showParams;
	}

	public void onModelRemoved(HACGCJModel model) {
	}

	public void applyParams() {
		// Copies eight values, each DQS-to-clock delay and each DQ board delay, into its matching
		// setting parameter, then refreshes the view.
		setParameter(ClockParamIds.DQS0_DQS2CLK_DELAY, ClockParamIds.DQS0_DQS2CLK_SETTING);
    	setParameter(ClockParamIds.DQS1_DQS2CLK_DELAY, ClockParamIds.DQS1_DQS2CLK_SETTING);
    	setParameter(ClockParamIds.DQS2_DQS2CLK_DELAY, ClockParamIds.DQS2_DQS2CLK_SETTING);
    	setParameter(ClockParamIds.DQS3_DQS2CLK_DELAY, ClockParamIds.DQS3_DQS2CLK_SETTING);
    	setParameter(ClockParamIds.DQ0_BOARD_DELAY, ClockParamIds.DQ0_BOARD_DELAY_SETTING);
    	setParameter(ClockParamIds.DQ1_BOARD_DELAY, ClockParamIds.DQ1_BOARD_DELAY_SETTING);
    	setParameter(ClockParamIds.DQ2_BOARD_DELAY, ClockParamIds.DQ2_BOARD_DELAY_SETTING);
    	setParameter(ClockParamIds.DQ3_BOARD_DELAY, ClockParamIds.DQ3_BOARD_DELAY_SETTING);
    	updateUI() ;
	}

	// Copy the value of one parameter into another.
	private void setParameter(String src, String dest) {
		// The source value is read as a string and written to the destination through
		// applyStringPairWithFlag with the flag set to true.
		String value = model.getParamValue(src);
		model.applyStringPairWithFlag(true, dest, value);
	}

	public void addTo(LayoutRow layout, boolean packHoriz, boolean fill,
			boolean lastInSet, String constraint, String label, String default2) {

	}
}
