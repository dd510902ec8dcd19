/*
 * Hosts the searchable connection matrix for an AxiNocPanel. It creates a ConnectionTable2,
 * attaches a fresh ConnectionMatrixModel to it and puts the table in a scroll pane. The panel
 * exposes the masters as rows and the slaves as columns, and the model reads both through it.
 */
package ui.data.coregen.axinoc.connect;

import java.util.Vector;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

public class ConnectionMatrixPanel extends AbstractSearchablePanel {

	/**
	 * Left package-visible because ConnectionMatrixModel reads getMcNames, getConnections and the
	 * edit methods through this field.
	 */
	AxiNocPanel dataModel;
	private ExtendedTable table;
	private ConnectionMatrixModel tableModel;

	public ConnectionMatrixPanel(HResource resource, AxiNocPanel dataModel) {

		super(resource);
		this.dataModel = dataModel;
		buildLayout();
	}

	private void buildLayout() {

		// The table must exist before refreshTableModel, because that method calls setModel on it.
		createMatrixTable();
		refreshTableModel();

		setSearchPanelShowing(true);
		add(new HScrollPane(table));
	}

	/**
	 * Replaces the whole model rather than firing an update, since the model fixes its column list
	 * when it is built.
	 */
	public void refreshTableModel() {

		tableModel = new ConnectionMatrixModel(this);
		table.setModel(tableModel);
	}

	final Vector getColumnItems() {
		return dataModel.getSlaves();
	}

	final Vector getRowItems() {
		return dataModel.getMasters();
	}

	@Override
	public Filterable getFilterable() {
		return table;
	}

	protected ExtendedTable createMatrixTable() {
		table = new ConnectionTable2(this, getResource());
		return table;
	}

}
