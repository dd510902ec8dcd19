/*
 * Converts table cell values for Excel export through the JIDE HSSF utilities and picks each
 * cell's data format. Null and Icon values convert to null with format -1. Float, Double, Integer
 * and Date pass through unchanged, and Long becomes a double. A SortableValue yields its int, else
 * its float, else its raw value, and anything else yields its toString text. getDataFormat checks
 * types in a matching order, so a value and its format agree.
 */
package ui.utils.jide.table;

import com.jidesoft.hssf.HssfTableUtils;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.common.SortableValue;

class ExcelValueConverter extends HssfTableUtils.DefaultCellValueConverter {
    @Override
    public Object convert(JTable table, Object value, int row, int column) {
        Object result = null;
        if (value == null || value instanceof Icon)
            return result;

        if (!(value instanceof Float) &&
                !(value instanceof Double) &&
                !(value instanceof Date) &&
                !(value instanceof Integer)) {
            // Long values are stored as double, since Excel keeps all numbers as doubles.
            if (value instanceof Long) {
                Long longValue = (Long) value;
                result = longValue.doubleValue();
            }
            else if (value instanceof SortableValue) {
                SortableValue v = (SortableValue) value;
                // An int reading wins over a float one, so a SortableValue readable as both
                // exports as an Integer with the integer format.
                Integer intVal = v.asInt();
                if (intVal != null)
                    return intVal;
                Float floatVal = v.asFloat();
                if (floatVal != null)
                    return floatVal;
                result = v.getRawValue();
            }
            else
                result = value.toString();
        }
        else {
            result = value;
        }

        return result;
    }


    // Returns built-in Excel data format indices
    @Override
    public int getDataFormat(JTable table, Object value, int row, int column) {
        if (value == null || value instanceof Icon)
            return -1;

        if (value instanceof Float) {
            return 2;
        }
        if (value instanceof Double) {
            return 2;
        }
        if (value instanceof Integer) {
            return 1;
        }
        else if (value instanceof Long) {
            return 1;
        }
        else if (value instanceof Date) {
            return 22;
        }
        else if (value instanceof SortableValue) {
            SortableValue v = (SortableValue) value;
            if (v.asInt() != null)
                return 1;
            if (v.asFloat() != null)
                return 2;
        }

        // Fallback format for other types and for a SortableValue with neither an int nor a float
        // reading.
        return 18;
    }
}
