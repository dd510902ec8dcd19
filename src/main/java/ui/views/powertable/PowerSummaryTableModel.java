/*
 * Five-column Swing table model listing each supply source of a power report. The constructor
 * picks scales and number formats from the report's unit flags and builds the headers. It then
 * makes every source visible, records which power sources have counts, and fills a string cache
 * through rebuildCells. getValueAt reads that cache through visibleRows, which maps table rows to
 * source indices.
 */
package ui.views.powertable;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.power.PowerReport;
import ui.data.power.PowerSource;
import ui.utils.NumberUtils;

public class PowerSummaryTableModel extends AbstractTableModel {

    private static final int COLUMN_COUNT = 5;

    private String[] columnNames;
    private PowerReport report;
    /**
     * Integer source indices; the constructor fills it with 0 to node count - 1 in order.
     */
    private ArrayList visibleRows;

    private String[][] cells;
    private int[] instanceCounts;

    /**
     * One flag per PowerSource id plus one extra slot, indexed by getID and read back through
     * fromId.
     */
    private boolean[] enabledQuantities = new boolean[PowerSource.values().length + 1];

    private String voltageUnit;
	private String powerUnit;

	/**
	 * With power in watts, totals are scaled by 1000, rounded and multiplied by 1e-3, giving three
	 * decimals: 1.23456 becomes round(1234.56) = 1235, then 1.235. Otherwise the scale is 1 and
	 * the total is rounded to a whole number, so 12.6 shows as 13.
	 */
	private double powerScale = 1e-3;
	private double voltageScale = 1;

	private NumberFormat powerFormat = NumberUtils.createFormat(3);
	private NumberFormat valueFormat = NumberUtils.createFormat(0);

    public PowerSummaryTableModel(PowerReport summary) {
		report = summary;
	    voltageUnit = report.getVoltageUnit(true);
	    powerUnit = report.getPowerUnit(true);

		if (!report.isPowerInWatts()) {
			powerScale = 1.0;
			powerFormat.setMaximumFractionDigits(0);
		}
		else {
			powerFormat.setMinimumFractionDigits(3);
		}

		// With voltage in volts, formatValue rounds to three decimals the same way; otherwise
		// values are rounded to whole numbers before formatting.
		if (report.isVoltageInVolts()) {
			voltageScale = 1e-3;
			valueFormat.setMinimumFractionDigits(3);
			valueFormat.setMaximumFractionDigits(3);
		}

	    columnNames = new String[COLUMN_COUNT];
	    columnNames[0] = "Supply Source";
	    columnNames[1] = "Voltage (" + voltageUnit + ")";
	    columnNames[2] = "Total (" + powerUnit + ")";
	    columnNames[3] = "Dynamic (" + powerUnit + ")";
	    columnNames[4] = "Static (" + powerUnit + ")";

	    report.prepareValues(true);

	    visibleRows = new ArrayList();
	    for (int sourceIndex = 0; sourceIndex < report.getNodeCount(); sourceIndex++) {
		    visibleRows.add(sourceIndex);
	        // Negative counts are ignored by enableQuantity; CALCULATED is then always enabled,
	        // whatever the counts were.
	        enableQuantity(report.getCountOf(sourceIndex, true));
	    }
	    enabledQuantities[PowerSource.CALCULATED.getID()] = true;

	    rebuildCells();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public int getRowCount() {
        return visibleRows.size();
    }

    /**
     * A count exists only for column 1. Every other column, or a model with no counts built, gives
     * -1.
     */
    public int getInstanceCount(int row, int col) {
    	if (col == 1) {
    	    int value = (Integer) (visibleRows.get(row));
		    return instanceCounts != null ? instanceCounts[value] : -1;
	    }
	    return -1;
    }

    /**
     * Uses the row directly as a source index rather than going through visibleRows; the two agree
     * while visibleRows holds 0 to n-1 in order.
     */
    public String getNodeName(int row) {
        return report.getNodeName(row);
    }

    public boolean isHighlighted(int row) { // highlight voltages
        return report.isHighlighted(row);
    }

    public boolean hasInvalidData() {
        return report.hasInvalidData();
    }

    public void enableQuantity(int pSourceId) {

	    if (pSourceId < 0) {
        	return;
        }
	    enabledQuantities[pSourceId] = true;
    }

    public ArrayList getEnabledQuantities() {
        ArrayList result = new ArrayList();

        for (int i = 0; i < enabledQuantities.length; i++) {
            if (enabledQuantities[i]) {
                result.add(PowerSource.fromId(i));
            }
        }
        return result;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

	    int value = (Integer) (visibleRows.get(rowIndex));
	    return cells != null ? cells[value][columnIndex] : null;
    }

    private void rebuildCells() {

        // The cache is indexed by source index, while the loop walks table rows through
        // visibleRows, so visibleRows needs at least one entry per node.
        cells = new String[report.getNodeCount()][columnNames.length];
	    instanceCounts = new int[report.getNodeCount()];

	    report.prepareValues(true);

        for (int i = 0; i < cells.length; i++) {
        	int sourceIndex = (Integer) (visibleRows.get(i));
	        boolean scaled = report.isPowerInWatts();

            float total = report.getTotalPower(sourceIndex, true);

	        instanceCounts[sourceIndex] = report.getCountOf(sourceIndex, true);

	        String totalValue;
            // Math.round(float) returns an int capped at Integer.MAX_VALUE, so totals at or above
            // that are formatted unrounded.
            if (total < Integer.MAX_VALUE) {
                int value = scaled ? Math.round(total * 1000) : Math.round(total);
		        totalValue = String.valueOf(powerFormat.format(value * powerScale));
            }
	        else {
		        totalValue = String.valueOf(powerFormat.format(total));
            }
	        float dynamic = report.getDynamicPower(sourceIndex);
	        float stat = report.getStaticPower(sourceIndex);
            float dynStat = dynamic + stat;

	        String dynamicValue = formatValue(dynamic);
	        String staticValue = formatValue(stat);
	        String dynamicStaticValue = formatValue(dynStat);

	        // Column 1 holds the formatted getTotalPower value, column 2 the dynamic plus static
	        // sum, and columns 3 and 4 the dynamic and static parts.
	        for (int col = 0; col < cells[0].length; col++) {
                switch (col) {
                    case 0: cells[sourceIndex][0] = report.getNodeName(sourceIndex); break; // Source Name
                    case 1: cells[sourceIndex][1] = totalValue; break; // Voltage
                    case 2: cells[sourceIndex][2] = dynamicStaticValue; break; // Sum of Dynamic + Static
                    case 3: cells[sourceIndex][3] = dynamicValue; break; // Dynamic
                    case 4: cells[sourceIndex][4] = staticValue; break; // Static
                    default: break;
                }
            }
        }
    }

	private String formatValue(float value) {
		boolean scaled = report.isVoltageInVolts();

		String result;
		if (value < Integer.MAX_VALUE) {
			int intValue = scaled ? Math.round(value * 1000) : Math.round(value);
			result = String.valueOf(valueFormat.format(intValue * voltageScale));
		}
		else {
			result = String.valueOf(valueFormat.format(value));
		}
		return result;
	}
}
