/*
 * Supplies the Summary section of the path report as a two-column table, with row titles in column
 * 0 and values read from the timing path in column 1. The rows are PathReportColumn constants
 * filtered by what the path reports. Each table row index is mapped back to its constant through
 * rowAt. Some value cells are links: getLinkUrl gives their text, getValueAt wraps that text in a
 * UrlCell, isCellEditable enables exactly those cells, and createEditor builds the popup content
 * for them. The visible rows are recomputed on every lookup, so each answer reflects the path's
 * current state.
 */
package ui.views.pathreport;

import com.jidesoft.grid.CellSpan;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.data.timing.LatchInfo;
import ui.data.timing.TimingPath;
import ui.utils.Strings;
import ui.utils.jide.popup.DelayInfo;

/** Summary rows of a timing path, one row for each visible PathReportColumn.
 */
class SlackReportModel extends ReportTableModel {
    /**
     * When null, the model has no rows and every lookup returns null.
     */
    private final TimingPath timing;
    /**
     * A single span object reused across getCellSpanAt calls; after it is created, only its row
     * and column change.
     */
    private CellSpan cellSpan;

    public SlackReportModel(TimingPath timing) {
        this.timing = timing;
    }

	@Override
	public PathRowType getViewMode() {
		return PathRowType.Summary;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

    /**
     * Every row occupies one table row, so table row i maps to the i-th visible row.
     */
    private int rowSpanOf(PathReportColumn row) {
		return  1;
	}
    
    /**
     * Walks the visible rows, adding up their spans until the index falls inside one row's range;
     * for example, with single spans, index 3 lands on the fourth visible row. Indexes past the
     * end give null.
     */
    public PathReportColumn rowAt(int rowIndex) {
        int startRow = 0;
        for(PathReportColumn row: (List<PathReportColumn>) getVisibleRows()) {
			int heightRow = rowSpanOf(row);
            int endRow = startRow + heightRow;
            if(rowIndex >= startRow && rowIndex < endRow) {
                return row;
            }
            startRow = endRow;
        }
        return null;
    }

    /** Fill in to enable clickable UrlCell
	 * @return url for row and column.
	 * if exists, cell will implement an UrlCell.
	 */
	@Override
	public String getLinkUrl(int rowIndex, int columnIndex) {
		if(timing == null) {
			return null;
		}
        PathReportColumn row = rowAt(rowIndex);
        if(row == PathReportColumn.Clock_Uncertainty && columnIndex == 1 && !timing.isBusSkew()) {
            return timing.hasClockUncertaintyEquation()? getClockUncertaintyText(): null;
        }
        else if(row == PathReportColumn.Clock_Path_Skew && columnIndex == 1) {
            return timing.hasClockSkewComponents()? getClockSkewText(): null;
        }
        else if(row == PathReportColumn.Slack && columnIndex == 1) {
            return new DelayCell(timing.getPathSlack()).toString();
        }
        else if(row == PathReportColumn.Time_Borrowing && columnIndex == 1) {
            return getBorrowingText();
        }
        else if(row == PathReportColumn.Inter_SLR_Compensation && columnIndex == 1) {
            return getInterSlrText();
        }
        else if(row == PathReportColumn.Actual_Bus_Skew && columnIndex == 1) {
            return getBusSkewText();
        }
		return null;
	}

	/**
	 * @return popup content for the linked cell at row and column, or null.
	 */
	@Override
	public DelayInfo createEditor(int rowIndex, int columnIndex, Component editor) {
		if(timing == null) {
			return null;
		}
        PathReportColumn row = rowAt(rowIndex);
        if(row == PathReportColumn.Clock_Uncertainty && columnIndex == 1) {
            return makeClockUncertaintyRenderer(timing);
        }
        else if(row == PathReportColumn.Clock_Path_Skew && columnIndex == 1) {
            return makeClockSkewRenderer(timing);
        }
        else if(row == PathReportColumn.Slack && columnIndex == 1) {
            return makeSlackRenderer(timing);
        }
        else if(row == PathReportColumn.Time_Borrowing && columnIndex == 1) {
            return makeBorrowingRenderer(timing);
        }
        else if(row == PathReportColumn.Inter_SLR_Compensation && columnIndex == 1) {
            return makeInterSlrRenderer(timing);
        }
        else if(row == PathReportColumn.Actual_Bus_Skew && columnIndex == 1) {
            return makeBusSkewRenderer(timing);
        }
		return null;
	}
    private static DelayInfo makeClockUncertaintyRenderer(TimingPath timing) {
        return new ClockUncertaintyEquation(timing);
    }
    private static DelayInfo makeClockSkewRenderer(TimingPath timing) {
        return new ClockPathSkewTab(timing);
    }
    private static DelayInfo makeSlackRenderer(TimingPath timing) {
        return new SlackTab(timing);
    }
    private static DelayInfo makeBorrowingRenderer(TimingPath timing) {
        return new TimeBorrowingTab(timing);
    }
    private static DelayInfo makeInterSlrRenderer(TimingPath timing) {
        return new InterSlrCompensationTab(timing);
    }
    private static DelayInfo makeBusSkewRenderer(TimingPath timing) {
        return new ActualBusSkewTab(timing);
    }

	@Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A cell is editable exactly when its link text is valid, so an empty borrowing text or a
        // null inter-SLR text leaves the cell read-only.
        return Strings.isValid(getLinkUrl(rowIndex, columnIndex));
	}


	@Override
	public boolean isCellSpanOn() {
		return true;
	}

	@Override
	public CellSpan getCellSpanAt(int rowIndex, int columnIndex) {
		// A span is returned only for rows covering more than one table row; otherwise the result
		// is null.
		int rowSpan = rowSpanOf(rowAt(rowIndex));
		if(timing != null && rowSpan > 1) {
			if(cellSpan == null) {
				cellSpan = new CellSpan(rowIndex, columnIndex, rowSpan, 1);
			}
			// The shared span is moved to the requested cell, so a span that has been returned is
			// valid only until the next call.
			cellSpan.setRow(rowIndex);
			cellSpan.setColumn(columnIndex);
			return cellSpan;
		}
		return null;
	}

	@Override
	public int getRowCount() {
		// Adds up the row spans of the visible rows, giving zero when there is no path.
		int nRows = 0;
        for(PathReportColumn row: (List<PathReportColumn>) getVisibleRows()) {
            nRows += rowSpanOf(row);
        }
		return nRows;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        assert rowIndex >= 0 && rowIndex < getRowCount() && columnIndex >= 0 && columnIndex <= getColumnCount();

        PathReportColumn row = rowAt(rowIndex);
        // rowAt gives null for indexes beyond the visible rows.
        if(timing == null || row == null) {
        	return null;
        }
        switch(columnIndex) {
		case 0:
            // Hold paths relabel the slack row; every other title comes from the column constant.
            if(timing.isHoldPath() && row == PathReportColumn.Slack) {
    			return "Slack (Hold)";
            }
            return row.getTitle();
		case 1:
            switch(row) {
            case Name:
            	// The cell value is the path object itself, not a string.
            	return timing;
            case Constraint:
            	return timing.getConstraint();
            case Path_Type:
            	return timing.getDescription();
            case Slack:
                // Unconstrained paths show the slack value with no link, while constrained paths
                // are wrapped as a link whenever getLinkUrl gives text.
                if(timing.isUnconstrained()) {
                	return new DelayCell(timing.getPathSlack());
                }
                else {
                    String url = getLinkUrl(rowIndex, columnIndex);
                    return url == null?
                            new DelayCell(timing.getPathSlack().floatValue()):
                            new UrlCell(url, this, rowIndex, columnIndex);
                }
            case Source:
            	return timing.getSrcTerminal();
            case Destination:
            	return timing.getDstTerminal();
            case Requirement:
            {
                // The breakout is appended in parentheses only when it is valid text; otherwise
                // the formatted required time stands alone.
                String text = PathReportTableView.delayFormat.format(timing.getRequiredTime()) + "ns";
            	String breakout = timing.getRequirementBreakout();
        		if(Strings.isValid(breakout)) {
        			text += " ("+breakout+')';
        		}
            	return text;
            }
            case Relative_Delay:
            	return PathReportTableView.delayFormat.format(timing.getRelativeDelay()) + "ns";
            case Relative_CRPR:
            	return PathReportTableView.delayFormat.format(timing.getPairedCrpr()) + "ns";
            case Actual_Bus_Skew:
            {
                String url = getLinkUrl(rowIndex, columnIndex);
                return url == null? getBusSkewText(): new UrlCell(url, this, rowIndex, columnIndex);
            }
            case Data_Path_Delay:
            {
                // Combines the total delay with its logic and route parts and their percentages.
                // For example, 2 total with 0.5 logic at 25% and 1.5 route at 75% reads 2ns (logic
                // 0.5ns (25%)  route 1.5ns (75%)), with each number as delayFormat renders it.
                String text = PathReportTableView.delayFormat.format(timing.getPathDelay()) + "ns";
                text += " (logic " + PathReportTableView.delayFormat.format(timing.getDataPathLogicDelay()) + "ns";
                text += " (" + PathReportTableView.delayFormat.format(timing.getLogicDelayPercent()) + "%)";
                text += "  route " + PathReportTableView.delayFormat.format(timing.getDataPathNetDelay()) + "ns";
                text += " (" + PathReportTableView.delayFormat.format(timing.getNetDelayPercent()) + "%))";
                // The inter-SLR note is appended only for unconstrained paths that carry a
                // penalty.
                if(timing.isUnconstrained() && timing.hasInterSLRPenalty()) {
                    text += "  (includes " + PathReportTableView.delayFormat.format(timing.getInterSLRPenalty()) + "ns inter-SLR compensation)";
                }
            	return text;
            }
            case LOGIC_LEVELS:
                return timing.getLevelsOfLogic() + "  " + timing.getCellsText();
            case Input_Delay:
            	return PathReportTableView.delayFormat.format(timing.getInputDelay()) + "ns";
            case Output_Delay:
            	return PathReportTableView.delayFormat.format(timing.getOutputDelay()) + "ns";
            case Path_Group:
            	return timing.getGroupName();
            case Phase_Shift_in_Source_Clock_Latency:
            	return PathReportTableView.delayFormat.format(timing.getSourceClockLatPhase()) + "ns";
            case Phase_Shift_in_Destination_Clock_Latency:
            	return PathReportTableView.delayFormat.format(timing.getDestClockLatPhase()) + "ns";
            case Clock_Path_Skew:
            {
                String url = getLinkUrl(rowIndex, columnIndex);
                return url == null? getClockSkewText(): new UrlCell(url, this, rowIndex, columnIndex);
            }
            case Clock_Uncertainty:
            {
                String url = getLinkUrl(rowIndex, columnIndex);
                return url == null? getClockUncertaintyText(): new UrlCell(url, this, rowIndex, columnIndex);
            }
            case System_Jitter:
            	return PathReportTableView.delayFormat.format(timing.getSystemJitter()) + "ns";
            case Input_Jitter:
            	return PathReportTableView.delayFormat.format(timing.getInputJitter()) + "ns";
            case Discrete_Jitter:
            	return PathReportTableView.delayFormat.format(timing.getDiscreteJitter()) + "ns";
            case Phase_Error:
            	return PathReportTableView.delayFormat.format(timing.getPhaseError()) + "ns";
            case Clock_Jitter:
            	return PathReportTableView.delayFormat.format(timing.getClockJitter()) + "ns";
            case Phase_Jitter:
            	return PathReportTableView.delayFormat.format(timing.getPhaseJitter()) + "ns";
            case Spread_Spectrum:
            	return PathReportTableView.delayFormat.format(timing.getSpreadSpectrumDistortion()) + "ns";
            case USER_CLOCK_UNCERTAINTY:
            	return PathReportTableView.delayFormat.format(timing.getUserClockUncertainty()) + "ns";
            case Timing_Exception:
            	// Drops the Timing Exception: label and the surrounding whitespace from the
            	// exception text.
            	return timing.getXpnText().replace("Timing Exception:", "").trim();
            case Inter_SLR_Compensation:
            {
                String url = getLinkUrl(rowIndex, columnIndex);
                // Inter-SLR and borrowing cells show a link when link text exists and an empty
                // string otherwise.
                return url == null? "": new UrlCell(url, this, rowIndex, columnIndex);
            }
            case Time_Borrowing:
            {
                String url = getLinkUrl(rowIndex, columnIndex);
                return url == null? "": new UrlCell(url, this, rowIndex, columnIndex);
            }
            case Clock_Domain_Crossing:
            	return "Inter clock paths are considered valid unless explicitly excluded by timing constraints such as set_clock_groups or set_false_path.";
            case Clock_Source_Delay:
            {
            	// The total is routing to the clock root plus distribution from it; for example,
            	// 0.4 routing and 1.1 distribution read 1.5ns (routing 0.4ns, distribution 1.1ns).
            	if(!timing.hasSrcClockRoot())
                    return "";
                StringBuilder buf = new StringBuilder();
                buf.append(PathReportTableView.delayFormat.format(timing.getDelayFromSrcClockRoot() + timing.getDelayToSrcClockRoot()));
                buf.append("ns (routing ").append(PathReportTableView.delayFormat.format(timing.getDelayToSrcClockRoot()));
                buf.append("ns, distribution ").append(PathReportTableView.delayFormat.format(timing.getDelayFromSrcClockRoot()));
                buf.append("ns)");
            	return buf.toString();
            }
            case Clock_Dest_Delay:
            {
            	// Uses the same layout as the source delay row, but with the destination clock
            	// root.
            	if(!timing.hasDstClockRoot())
            		return "";
                StringBuilder buf = new StringBuilder();
                buf.append(PathReportTableView.delayFormat.format(timing.getDelayFromDstClockRoot() + timing.getDelayToDstClockRoot()));
                buf.append("ns (routing ").append(PathReportTableView.delayFormat.format(timing.getDelayToDstClockRoot()));
                buf.append("ns, distribution ").append(PathReportTableView.delayFormat.format(timing.getDelayFromDstClockRoot()));
                buf.append("ns)");
            	return buf.toString();
            }
            default:
            	return null;
            }
		default:
	        return null;
        }
	}

    private String getClockUncertaintyText() {
        // Bus skew paths show the paired path's uncertainty instead of the path's own.
        return PathReportTableView.delayFormat.format(timing.isBusSkew() ? timing.getPairedPathUncertainty(): timing.getClockUncertainty()) + "ns";
    }
    private String getClockSkewText() {
        return PathReportTableView.delayFormat.format(timing.getClockSkew()) + "ns";
    }
    private String getBusSkewText() {
        return PathReportTableView.delayFormat.format(timing.getActualBusSkew()) + "ns";
    }
    private String getBorrowingText() {
        // With no latch info the text is empty; getVisibleRows also leaves the borrowing row out
        // in that case.
        LatchInfo latchInfo = timing.getLatchInfo();
        if(latchInfo == null)
        	return "";
        float borrowedTime = latchInfo.getBorrowedTime();
        return PathReportTableView.delayFormat.format(borrowedTime) + "ns";
    }
    private String getInterSlrText() {
        // Non-bus-skew paths negate the penalty unless they are hold paths, so a 0.2 penalty on a
        // setup path shows as -0.2 ns. Bus skew paths show the paired penalty as it is. The result
        // is null when the applicable penalty is absent or zero.
        int sign = timing.isHoldPath()? 1: -1;
        return (timing.isBusSkew()? timing.getPairedInterSLRPenalty().floatValue() != 0: timing.hasInterSLRPenalty())?
            PathReportTableView.delayFormat.format(!timing.isBusSkew()?
            	sign * timing.getInterSLRPenalty().floatValue(): timing.getPairedInterSLRPenalty().floatValue()) + "ns":
            null;
    }

	/** 
	 * @return list of visible rows in order of PathReportColumn,
	 * empty when timing is null.
	 */
	private List getVisibleRows() {
		// Keeps PathReportColumn declaration order. A column with its own case is listed only when
		// the path has that value. Duty cycle distortion and the jitter-type components are never
		// listed here; they appear only in the ClockUncertaintyEquation popup. Every remaining
		// column is always listed.
		PathReportColumn[] columns = PathReportColumn.values();
		ArrayList list = new ArrayList(columns.length);
		TimingPath timing = this.timing;
		if(timing != null) {
			for(PathReportColumn column: columns) {
				switch(column) {
					case Duty_Cycle_Distortion:
						break;
					case Timing_Exception:
						if(!timing.getXpnText().isEmpty()) {
							list.add(column);
						}
						break;
					case Inter_SLR_Compensation:
			            // Uses the same test as getInterSlrText, so a listed inter-SLR row always
			            // has text to show.
			            if(timing.isBusSkew()) {
			                if(timing.getPairedInterSLRPenalty().floatValue() != 0)
			                    list.add(column);
			            }
			            else if(timing.hasInterSLRPenalty()) {
			                list.add(column);
			            }
						break;
					case Time_Borrowing:
						if(timing.getLatchInfo() != null) {
							list.add(column);
						}
						break;
					case Clock_Domain_Crossing:
						if(timing.isClockDomainCrossing()) {
							list.add(column);
						}
						break;
					case Phase_Shift_in_Source_Clock_Latency:
						if(timing.hasSourceClockLatPhase()) {
							list.add(column);
						}
						break;
					case Phase_Shift_in_Destination_Clock_Latency:
						if(timing.hasDestClockLatPhase()) {
							list.add(column);
						}
						break;
					case Relative_Delay:
						if(timing.isBusSkew()) {
							list.add(column);
						}
						break;
					case Relative_CRPR:
						if(timing.isBusSkew()) {
							list.add(column);
						}
						break;
					case Actual_Bus_Skew:
						if(timing.isBusSkew()) {
							list.add(column);
						}
						break;
					case Constraint:
						if(timing.hasConstraint()) {
							list.add(column);
						}
						break;
					case Path_Type:
						if(timing.hasCorner()) {
							list.add(column);
						}
						break;
					case Input_Delay:
						if(timing.hasInputDelay()) {
							list.add(column);
						}
						break;
					case Output_Delay:
						if(timing.hasOutputDelay()) {
							list.add(column);
						}
						break;
					case Path_Group:
						if(timing.hasGroup()) {
							list.add(column);
						}
						break;
					case Clock_Path_Skew:
						// Bus skew paths never list clock path skew, even when a skew value is
						// present.
						if(timing.hasClockSkew() && !timing.isBusSkew()) {
							list.add(column);
						}
						break;
					case Clock_Source_Delay:
						if(timing.hasSrcClockRoot()) {
							list.add(column);
						}
						break;
					case Clock_Dest_Delay:
						if(timing.hasDstClockRoot()) {
							list.add(column);
						}
						break;
					case Clock_Uncertainty:
						// Bus skew paths always list the uncertainty row, which then shows the
						// paired path's value.
						if(timing.hasClockUncertainty() || timing.isBusSkew()) {
							list.add(column);
						}
						break;
					case System_Jitter:
						break;
					case Input_Jitter:
						break;
					case Discrete_Jitter:
						break;
					case Phase_Error:
						break;
					case Clock_Jitter:
						break;
					case Phase_Jitter:
						break;
					case Spread_Spectrum:
						break;
					case USER_CLOCK_UNCERTAINTY:
						break;
					default:
						list.add(column);
						break;
				}
			}
		}
		return list;
	}
}
