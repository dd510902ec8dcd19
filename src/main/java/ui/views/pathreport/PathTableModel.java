/*
 * Forms the top level of the path report as a one-column hierarchical table whose rows are section
 * headings. The rows are recomputed from the current timing path on every call. Summary and
 * Data_Path are always present, while each clock path section appears only when its path has
 * elements. Expanding a row asks getChildValueAt for that section's child model, which is built
 * fresh from the same path and view context. setTiming swaps the path and clears the widths that
 * TimingReportModel keeps shared across its models.
 */
package ui.views.pathreport;

import com.jidesoft.grid.HierarchicalTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import ui.data.timing.TimingPath;
import ui.views.ViewContext2;

/**
 * Provides the data for the {@link PathReportTableView} View's table.
 * Top level is a hierarchy of Rows specified by the {@link PathRowType} enum.
 * Each Row has one of the following child models.
 * <ul>
 * <li>SlackReportModel for the summary, which uses the PathReportColumn enum for rows
 * <li>TimingReportModel for the clock and data paths, which uses the ReportColumn enum for columns
 * </ul>
 */
class PathTableModel extends DefaultTableModel implements HierarchicalTableModel {
	private TimingPath timing;
	private ViewContext2 context;
	
	PathTableModel(ViewContext2 context) {
		this.context = context;
	}
	
    /**
     * Clears TimingReportModel's static maximum widths so they are measured again for the new
     * path's rows.
     */
    public void setTiming(TimingPath timing) {
        this.timing = timing;
        TimingReportModel.resetMaxWidths();
    }

    public TimingPath getTiming() {
        return timing;
    }

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}
	
	@Override
	public int getRowCount() {
		// Zero until a path is set, because getModels returns an empty list without one.
		return getModels().size();
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return "";
	}

	@Override
	public boolean hasChild(int row) {
		return true;
	}

	@Override
	public boolean isExpandable(int row) {
		return true;
	}

	@Override
	public boolean isHierarchical(int column) {
		return true;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		List models = getModels();
		if(columnIndex < 0 || columnIndex >= getColumnCount() || rowIndex < 0 || rowIndex >= models.size()) {
			return null;
		}
		// A path is known to be set here, since a non-empty model list needs one. On bus skew
		// paths the summary heading depends on whether the path is selected: Reference Summary if
		// it is, Endpoint Summary if not.
		if(getTiming().isBusSkew() && (models.get(rowIndex)).equals(PathRowType.Summary)) {
			if(getTiming().isSelected()) {
				return "<html><b>" + "Reference Summary" + "</b></html>";
			}
			else {
				return "<html><b>" + "Endpoint Summary" + "</b></html>";
			}
		}
		else {
			return ((PathRowType)models.get(rowIndex)).getTitle();
		}
	}

	@Override
	public Object getChildValueAt(int row) {
		ReportTableModel node = null;
		List models = getModels();
		if(row >= 0 && row < models.size()) {
			switch((PathRowType)models.get(row)) {
				case Summary:
					node = new SlackReportModel(getTiming());
					break;
				case Source_Clock_Path:
					node = new SourceClockPathNode(this, getTiming(), context);
					break;
				case Data_Path:
					node = new DataPathNode(this, getTiming(), context);
					break;
				case Destination_Clock_Path:
					node = new DestinationClockPathNode(this, getTiming(), context);
					break;
			}
		}
		return node;
	}

	/**
	 * For example, a path whose source clock path is empty yields Summary, Data_Path and
	 * Destination_Clock_Path, in that order.
	 */
	private List getModels() {
		ArrayList list = new ArrayList(PathRowType.values().length);
		TimingPath timing = getTiming();
		if(timing != null) {
			for(PathRowType rowType: PathRowType.values()) {
				switch(rowType) {
					case Source_Clock_Path:
						if(!timing.isSrcClockPathEmpty()) {
							list.add(rowType);
						}
						break;
					case Destination_Clock_Path:
						if(!timing.isDstClockPathEmpty()) {
							list.add(rowType);
						}
						break;
					default:
						list.add(rowType);
						break;
				}
			}
		}
		return list;
	}
}
