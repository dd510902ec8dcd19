/*
 * Presents a table model made of the dialog's own columns followed by one extra column per added
 * MetricData. The first columns and the row count are delegated to the dialog's model, and that
 * model's change events are passed on. Each metric cell is resolved by taking the row's object
 * from the dialog and asking the metric for that object's annotation according to the object's
 * kind.
 */
package ui.views.metrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.metrics.MetricAnnotation;
import ui.data.metrics.MetricData;
import ui.dlg.common.SelectablePanel;
import ui.utils.Strings;

public class MetricTableModel extends AbstractTableModel implements TableModelListener {
	/**
	 * The dialog's own model supplies every column before the metric columns and all the rows.
	 */
	private TableModel dataModel;
	private Vector metricColumns;
	private SelectablePanel dialog;
	private Floorplan floorplan;

	public MetricTableModel(Floorplan floorplan, SelectablePanel dialog) {
		super();
		this.dialog = dialog;
		dataModel = dialog.getActualTableModel();
		if (dataModel == null)
			throw new IllegalStateException("data model must not be null");
		// Registered here so that changes to the dialog's data reach this model's listeners
		// through tableChanged.
		dataModel.addTableModelListener(this);
		this.floorplan = floorplan;
		metricColumns = new Vector();
	}

	/** metrics are objects of MetricData; one per column */
	public Collection getMetricColumns() {
		return metricColumns;
	}
	/* returns the definitions of the metrics displayed */
	public ArrayList getMetricDefinitions() {
		ArrayList retval = new ArrayList();
		for (MetricData arg : (Vector<MetricData>) metricColumns) {
			retval.add(arg.getSpec());
		}
		return retval;
	}

	public void addMetric(MetricData metric) {
		metricColumns.add(metric);
	}

	public SelectablePanel getDialog() {
		return dialog;
	}

	public int getRowCount() {
		return dataModel.getRowCount();
	}

	public int getColumnCount() {
		// With 4 data columns and 2 metrics the table has 6 columns, and indices 4 and 5 are
		// metric columns.
		return dataModel.getColumnCount() + metricColumns.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex < dataModel.getColumnCount()) {
			return dataModel.getValueAt(rowIndex, columnIndex);
		}
		MetricAnnotation annot = metricValueAt(rowIndex, columnIndex);
		if(annot != null) {
			return annot.getValue();
		}
		// A row with no annotation reads as 0f, which matches the Float class reported for metric
		// columns.
		return (float)0;
	}

	private MetricAnnotation metricValueAt(int rowIndex, int columnIndex) {
		MetricData metric = getMetric(columnIndex);
		return cellFor(rowIndex, metric);
	}

	public MetricAnnotation cellFor(int rowIndex, MetricData metric) {
		// Since the metrics are column-based, the task
		// of finding the MetricAnnotation that
		// represents this cell is tricky:
		// we need to map rowIndex to an object
		// and find its annotation in the given metric
		Selectable syn = dialog.getObject(rowIndex);
		MetricAnnotation annot = null;
		// Only the listed kinds are looked up. Any other kind falls to default and leaves annot
		// null.
		ObjectType otype = (ObjectType) syn.getKind();
		switch (otype) {
		case INSTANCE:
			// An instance can have several placed locations. The first one for which the metric
			// returns an annotation wins, and the result is null if none does.
			Iterator placements = floorplan.getFloorplanApi().getPlacedLocs((HierInstance) syn).iterator();
			while (placements.hasNext()) {
				annot = metric.locValue((Bel2) placements.next(), floorplan.getPlaceApi());
				if (annot != null)
					break;
			}
			break;
		case PHY_BLOCK:
			annot = metric.pBlockValue((PhyBlock) syn);
			break;
		case TILE:
			annot = metric.tileValue((Tile) syn);
			break;
		case IOBANK:
			annot = metric.ioBankValue((IoBank) syn);
			break;
		case CLOCK_REGION:
			annot = metric.clkRegionValue((ClockRegion) syn);
			break;
		default:
			break;
		}
		return annot;
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex < dataModel.getColumnCount()) {
			return dataModel.getColumnClass(columnIndex);
		} else {
			return Float.class;
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		if (columnIndex < dataModel.getColumnCount()) {
			return dataModel.getColumnName(columnIndex);
		} else {
			MetricData metric = getMetric(columnIndex);
			String units = metric.getSpec().getUnits();
			if (Strings.isValid(units))
				units = " (" + units + ")";
			return metric.getSpec().getAbbrev() + units;
		}
	}

	public void tableChanged(TableModelEvent e) {
		fireTableChanged(e);
	}

	public MetricData getMetric(int columnIndex) {
		// Column indices count the data columns first, so with 4 data columns, column 5 is metric
		// 1.
		return (MetricData) metricColumns.get(columnIndex - dataModel.getColumnCount());
	}

	public int getDataColumnCount() {
		return dataModel.getColumnCount();
	}

	/**
	 * Metrics are compared by spec, so a second MetricData with an equal spec counts as already
	 * present.
	 */
	public boolean hasMetric(MetricData arg) {
		for (MetricData metric : (Vector<MetricData>) metricColumns) {
			if (metric.getSpec().equals(arg.getSpec()))
				return true;
		}
		return false;
	}
}
