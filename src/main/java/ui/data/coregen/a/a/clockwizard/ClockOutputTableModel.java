/*
 * Backs the output-clock table with one string array per editable column, each filled by splitting
 * a comma-separated parameter from the controller's model, so index i in every array describes
 * output clock i. refreshData loads the arrays, and setValueAt edits them in place. It then fires
 * a cell update, which the registered listener turns into a drive-warning refresh, and
 * columnValues joins an array back into the comma form. Editability rules chain the clocks in
 * order, so a clock can be enabled only after the one before it. The Actual columns mirror the
 * editability of the Requested column to their left.
 */
package ui.data.coregen.a.a.clockwizard;

import javax.swing.table.AbstractTableModel;

class ClockOutputTableModel extends AbstractTableModel {
    private final String EMPTY[] = new String [] {};
    /**
     * PLL primitives always show this many rows, whatever the parameter arrays hold.
     */
    private final int fixedRowCount = 4; // fixed number of rows for PLL.
    private String [] outputClk; // boolean
    private String portNames []; // String
    private String [] outputFreqRequests; // Float
    private String [] phaseRequests;
    private String [] dutyCycleRequests;
    private String [] drives;
    private String [] mbufgceModes;
    private String [] matchedRoutings; // boolean
    private String [] dynamicPs;

    final ClockConfigPanel controller;
    
    public ClockOutputTableModel(ClockConfigPanel controller) {
        this.controller = controller;
        
        initialize();
    }
    
    /**
     * Arrays start empty so none is null before refreshData replaces them. The listener is
     * registered here, so every later cell update reaches the controller.
     */
    public void initialize() {
        outputClk = EMPTY;
        portNames = EMPTY;
        outputFreqRequests = EMPTY;
        phaseRequests = EMPTY;
        dutyCycleRequests = EMPTY;
        drives = EMPTY;
        mbufgceModes = EMPTY;
        matchedRoutings = EMPTY;
        dynamicPs = EMPTY;
        
        addTableModelListener(new TableChangeListener(this));
        
        refreshData();
    }
    
    public void refreshData() {
        // Each parameter holds one entry per clock, so "true,true,false" yields three entries; an
        // empty parameter string still splits into a single empty entry.
        outputClk = controller.model.getParamValue(ClockOutputColumn.OUTPUT_CLK.getParamName()).split(",");
        portNames = controller.model.getParamValue(ClockOutputColumn.PORT_NAME.getParamName()).split(",");
        outputFreqRequests = controller.model.getParamValue(ClockOutputColumn.OUTPUT_FREQ_REQ.getParamName()).split(",");
        phaseRequests = controller.model.getParamValue(ClockOutputColumn.PHASE_REQ.getParamName()).split(",");
        dutyCycleRequests = controller.model.getParamValue(ClockOutputColumn.DUTY_CYCLE_REQ.getParamName()).split(",");
        // With safe clock startup the drive values come from the controller's buffer list rather
        // than the stored parameter, and isCellEditable then locks the Drives column.
        drives = controller.useSafeClockStartup? controller.bufferTypes: controller.model.getParamValue(ClockOutputColumn.DRIVES.getParamName()).split(",");
        mbufgceModes = controller.model.getParamValue(ClockOutputColumn.MBUFGCE_MODE.getParamName()).split(",");
        matchedRoutings = controller.model.getParamValue(ClockOutputColumn.MATCHED_ROUTING.getParamName()).split(",");
        dynamicPs = controller.model.getParamValue(ClockOutputColumn.DYNAMIC_PS.getParamName()).split(",");
    }
    
    @Override
    public int getRowCount() {
        // Matches the current primitive against the PLL type names, ignoring case. On a match the
        // fixed count wins; otherwise the row count follows the number of enable flags.
        for (String pllType: controller.pllTypes) {
            if (pllType.equalsIgnoreCase(controller.primitiveType)) {
                return fixedRowCount;
            }
        }
        
        return outputClk.length;
    }

    @Override
    public int getColumnCount() {
       return ClockOutputColumn.values().length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (controller.columnAt(columnIndex)) {
        // Enable and matched-routing flags are stored as text and converted to Boolean here, which
        // matches getColumnClass so the table shows checkboxes.
        case OUTPUT_CLK: return Boolean.valueOf(outputClk[rowIndex].equalsIgnoreCase("true"));
        case PORT_NAME: return portNames[rowIndex];
        case OUTPUT_FREQ_REQ: return outputFreqRequests[rowIndex];
        // An Actual value is shown only when the Requested cell just to its left is editable;
        // otherwise the cell shows "N/A". This relies on each Actual column directly following its
        // Requested column.
        case OUTPUT_FREQ_ACT: return isCellEditable(rowIndex, columnIndex - 1) ? actualValue(ClockOutputColumn.OUTPUT_FREQ_ACT, rowIndex) : "N/A";
        case PHASE_REQ:  return phaseRequests[rowIndex];
        case PHASE_ACT: return isCellEditable(rowIndex, columnIndex - 1) ? actualValue(ClockOutputColumn.PHASE_ACT, rowIndex) : "N/A";
        case DUTY_CYCLE_REQ: return dutyCycleRequests[rowIndex];
        case DUTY_CYCLE_ACT: return isCellEditable(rowIndex, columnIndex - 1) ? actualValue(ClockOutputColumn.DUTY_CYCLE_ACT, rowIndex) : "N/A";
        case DRIVES: return drives[rowIndex];
        case MBUFGCE_MODE: return mbufgceModes[rowIndex];
        case MATCHED_ROUTING: return Boolean.valueOf(matchedRoutings[rowIndex].equalsIgnoreCase("true"));
        case DYNAMIC_PS: return dynamicPs[rowIndex];
        default: return " ";
        }
    }
    
    /**
     * Looks up the computed value by a 1-based clock number, so row 0 for frequency reads
     * "C_CLKOUT1_ACTUAL_OUT_FREQ".
     */
    private String actualValue(ClockOutputColumn column, int rowIndex) {
        switch (column) {
        case OUTPUT_FREQ_ACT: return controller.model.getCustomizer().getModelParamValue("C_CLKOUT" + (rowIndex + 1) + "_ACTUAL_OUT_FREQ");
        case PHASE_ACT: return controller.model.getCustomizer().getModelParamValue("C_CLKOUT" + (rowIndex + 1) + "_ACTUAL_PHASE");
        case DUTY_CYCLE_ACT: return controller.model.getCustomizer().getModelParamValue("C_CLKOUT" + (rowIndex + 1) + "_ACTUAL_DUTY_CYCLE");
        default: return "N/A";
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ClockOutputColumn columnType = controller.columnAt(columnIndex);

        // When the primitive is overridden, only the enable flag and the port name stay editable,
        // since their indexes are at or below the PORT_NAME ordinal.
        if (controller.overridePrimitive && columnIndex > ClockOutputColumn.PORT_NAME.ordinal())   return false;
        
        if (columnType == ClockOutputColumn.OUTPUT_FREQ_ACT || columnType == ClockOutputColumn.PHASE_ACT || columnType == ClockOutputColumn.DUTY_CYCLE_ACT ||
           (columnType == ClockOutputColumn.DRIVES && controller.useSafeClockStartup))   return false; // Actual/drive cell is always uneditable
        
        if (columnType == ClockOutputColumn.MATCHED_ROUTING) {
            // Get Value of the Drives column.
            Object drivesValue = drives[rowIndex];
            // If the Drives have No_buffer Available the Matched Routing parameter is disabled and configuration is not allowed.
            if(drivesValue.equals("No_buffer")){
            	return false;
            }
        }
        
        // The mode is editable only when the cell just to the left, expected to be Drives, reads
        // "MBUFGCE".
        if (columnType == ClockOutputColumn.MBUFGCE_MODE) {
            Object drivesValue = getValueAt(rowIndex, columnIndex - 1);
            // If the Drives have MBUFGCE then only enable the MBUFGCE mode parameter
            if (!drivesValue.equals("MBUFGCE")) {
                return false;
            }
        }
 
        // Rules are checked in order and the first one that decides returns. DPLL has no editable
        // requested duty cycle.
        if (columnType == ClockOutputColumn.DUTY_CYCLE_REQ && controller.primitiveType.equalsIgnoreCase("DPLL")) return false;
        // The first clock cannot be toggled, but every other column of row 0 is editable.
        if (rowIndex == 0) return columnIndex > ClockOutputColumn.OUTPUT_CLK.ordinal();
        
        // Under spread spectrum the third and fourth clocks are fully locked. The fifth clock's
        // checkbox becomes editable once the second clock is enabled, bypassing the usual
        // previous-row rule.
        if (controller.useSpreadSpectrum) {
            // Do not allow changing the requested value for CLK_OUT3 and CLK_OUT4 clocks for Spread Spectrum
            if (controller.clockOutNames[rowIndex].equalsIgnoreCase("clk_out3") || controller.clockOutNames[rowIndex].equalsIgnoreCase("clk_out4")) {
                return false;
            }
            
            // If CLK_OUT2 output is enabled, then Clk_out5 output is editable.
            if (columnIndex == 0 && (controller.clockOutNames[rowIndex].equalsIgnoreCase("clk_out5") && outputClk[1].equalsIgnoreCase("true"))) {
                return true;
            }
        }

        // An enable checkbox is editable when the previous clock is enabled, and any cell of an
        // enabled clock is editable. For example, with rows 0 and 1 enabled, row 2's checkbox is
        // editable but its other cells are not.
        return (columnIndex == 0 && outputClk[rowIndex - 1].equalsIgnoreCase("true")) ||  outputClk[rowIndex].equalsIgnoreCase("true");
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Values arrive as Boolean from checkboxes or as String from text editors, and
        // String.valueOf turns both into the stored text form.
        String strValue = String.valueOf(aValue);
	switch (controller.columnAt(columnIndex)) {
        case OUTPUT_CLK:
            outputClk[rowIndex] = strValue;
            // Disabling a clock clears every later clock too, so disabling row 2 of five sets rows
            // 2, 3 and 4 to "false". Enabling touches only the one row, which keeps the enabled
            // clocks contiguous.
            if (strValue.equalsIgnoreCase("false")) {
                // Disabling an output clock also disables all following ones
                for (int row = rowIndex + 1; outputClk.length > row; row++) {
                    outputClk[row] = strValue;
                }
            }
            break;
        case PORT_NAME: portNames[rowIndex] = strValue; break;
        case OUTPUT_FREQ_REQ: outputFreqRequests[rowIndex] = strValue; break;
        case PHASE_REQ: phaseRequests[rowIndex] = strValue; break;
        case DUTY_CYCLE_REQ: dutyCycleRequests[rowIndex] = strValue; break;
        case DRIVES: drives[rowIndex] = strValue; 
        			// Only the edited cell's update event is fired below, even though this also
        			// changes the matched-routing entry of the same row.
        			if(strValue.equalsIgnoreCase("No_buffer")){
        				// Disable Matched routing since No_buffer drivers is selected.
        				matchedRoutings[rowIndex]= "false";
        			}
        					 break;
        case MBUFGCE_MODE: mbufgceModes[rowIndex] = strValue; break;
        case MATCHED_ROUTING: matchedRoutings[rowIndex] = String.valueOf(aValue); break;
        case DYNAMIC_PS: dynamicPs[rowIndex] = String.valueOf(aValue); break;
        default: break;
	}
        
	fireTableCellUpdated(rowIndex, columnIndex);
    }
    
    /**
     * Rebuilds the comma-separated parameter text for a column, the reverse of refreshData. Actual
     * and other unlisted columns yield an empty string.
     */
    public String columnValues(ClockOutputColumn column) {
        String values[] = EMPTY;
        
        switch (column) {
        case OUTPUT_CLK: values = outputClk; break;
        case PORT_NAME: values  = portNames;  break;
        case OUTPUT_FREQ_REQ: values = outputFreqRequests; break;
        case PHASE_REQ: values = phaseRequests; break;
        case DUTY_CYCLE_REQ: values = dutyCycleRequests; break;
        case DRIVES: values = drives; break;
        case MBUFGCE_MODE: values = mbufgceModes; break;
        case MATCHED_ROUTING: values = matchedRoutings; break;
        case DYNAMIC_PS: values = dynamicPs; break;
        default: break;
        }
        return String.join(",", values);
    }
    
    @Override
    public String getColumnName(int column) {
        return ClockOutputColumn.values()[column].getDisplayName();
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Class getColumnClass(int column) {
        // Boolean columns get checkbox rendering and editing; all other columns are treated as
        // text.
        switch (controller.columnAt(column)) {
        case OUTPUT_CLK:
        case MATCHED_ROUTING: return Boolean.class;
        default: return String.class;
        }
    }
}
