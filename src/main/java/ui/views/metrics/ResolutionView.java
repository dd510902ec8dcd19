/*
 * Shows metric values for one resolution. The constructor picks the table panel that lists objects
 * of that kind and wraps its model in a MetricTableModel. addMetric appends a metric column and
 * calls initTable. initTable collects the distinct objects annotated by all metrics, loads them
 * into the panel, and installs a MetricCellRenderer on each metric column.
 */
package ui.views.metrics;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricAnnotation;
import ui.data.metrics.MetricData;
import ui.dlg.common.SelectablePanel;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.IoBankTable;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.PblockTablePanel;
import ui.icon.HIcon;
import ui.views.ViewContext;

public class ResolutionView extends JPanel {
	private transient ViewContext view;
	private SelectablePanel dialog;
	private int resolution;
	private MetricTableModel tableModel;

	public ResolutionView(ViewContext view, int resolution) {
		super(new BorderLayout());
		this.view = view;
		this.resolution = resolution;
		buildDialog();
	}

	private void buildDialog() {
		// Each resolution constant maps to the table panel that lists objects of that kind.
		if(resolution == Metric.CLKREGION_RESOLUTION)
			dialog = new ClockRegionTablePanel(view, true);
		else if(resolution == Metric.LOC_RESOLUTION)
			dialog = new NetDialog(view, true, false, false, true);
		else if(resolution == Metric.IOBANK_RESOLUTION)
			dialog = new IoBankTable(view, true);
		else if(resolution == Metric.TILE_RESOLUTION)
			dialog = new TileTablePanel(view);
		else if(resolution == Metric.PBLOCK_RESOLUTION)
			dialog = new PblockTablePanel(view, true);
		add(dialog);
		// The wrapping model reads the panel's model, so it is created after the panel and then
		// installed on the panel's table in place of that model.
		tableModel = new MetricTableModel(view.getFloorplan(), dialog);
		dialog.getTable().setModel(tableModel);
	}

	/**
	 * Each metric's sorted iterator is walked in turn, and objects are kept in order of first
	 * appearance. At location resolution the replacement instance is substituted and only placed
	 * instances are kept; at pblock resolution only physical blocks are kept. All other
	 * resolutions keep every object.
	 */
	public void initTable() {
		HashSet uniq = new HashSet(1024);
		ArrayList data = new ArrayList(1024);
		Floorplan fp = view.getFloorplan();
		for(MetricData md : (Collection<MetricData>)tableModel.getMetricColumns()) {
			Iterator iter = md.sortedIterator(fp.getPlaceApi());
			while(iter.hasNext()) {
				MetricAnnotation metric = (MetricAnnotation)iter.next();
				Selectable data_ = metric.getSelectable();
				// some selectables must be excluded from the list, i.e. we
				// must make sure only data that actually appears in the view is listed
				if(resolution == Metric.LOC_RESOLUTION) {
					HierInstance hi = (HierInstance)data_;
					if(view.getNetlist().hasReplacement(hi))
						hi = view.getNetlist().getReplacement(hi);
					if(fp.getFloorplanApi().getPlacedLocs(hi).size() > 0) // only placed cells are listed
						addUnique(hi, data, uniq);
				} else 
					if(resolution == Metric.PBLOCK_RESOLUTION) {
						if (data_.getKind() == ObjectType.PHY_BLOCK)
							addUnique(data_, data, uniq);
					} else {
						addUnique(data_, data, uniq);
					}
			}
		}
		Iterator iter = data.iterator();
		dialog.setObjects(iter);
		// The columns are sized only after the data-changed event, so the widths reflect the newly
		// loaded rows.
		tableModel.fireTableDataChanged();
		dialog.sizeAllColumns();
		TableColumnModel colModel = dialog.getTable().getColumnModel();
		final int colCnt = colModel.getColumnCount();
		// Metric columns are the last ones in the column model. With 6 columns and 2 metrics,
		// renderers go on columns 4 and 5, and each column index is passed to getMetric as a model
		// index.
		for(int col = colCnt - tableModel.getMetricColumns().size(); col < colCnt; ++col) {
			MetricCellRenderer mcr = new MetricCellRenderer(this, tableModel, tableModel.getMetric(col));
			colModel.getColumn(col).setCellRenderer(mcr);
		}
	}

	/**
	 * The hash set answers the duplicate test, while the list keeps the insertion order. Leaving
	 * the labeled block skips objects already added.
	 */
	private void addUnique(Selectable data_, ArrayList data, HashSet uniq) {
		unique1: {
			if (uniq.contains(data_))
				break unique1;
			data.add(data_);
			uniq.add(data_);
		}
	}

	public ArrayList getMetricDefinitions() {
		return tableModel.getMetricDefinitions();
	}

	public HIcon getIcon() {
		if(resolution == Metric.LOC_RESOLUTION)
			return HIcon.INST_PRIM_PLACED;
		else
			if(resolution == Metric.PBLOCK_RESOLUTION)
				return HIcon.PBLOCK_WITH_RECTS;
			else
				if(resolution == Metric.TILE_RESOLUTION)
					return HIcon.TILE;
				else
					if(resolution == Metric.CLKREGION_RESOLUTION)
						return HIcon.CLOCK_REGION;
					else
						if(resolution == Metric.IOBANK_RESOLUTION)
							return HIcon.IOBANK;
		// Reached only for a resolution that none of the branches above handles.
		return null;
	}

	public int getResolution() {
		return resolution;
	}

	/**
	 * A metric whose spec is already shown is ignored. The structure change makes the table build
	 * its columns again, so initTable must follow to reload the rows and reinstall the metric
	 * renderers.
	 */
	public void addMetric(MetricData arg) {
		if(tableModel.hasMetric(arg))
			return;
		tableModel.addMetric(arg);
		tableModel.fireTableStructureChanged();
		initTable();
	}

	public int getCount() {
		return tableModel.getRowCount();
	}
	public String getResolutionName() {
		return Metric.getResName(resolution);
	}
}
