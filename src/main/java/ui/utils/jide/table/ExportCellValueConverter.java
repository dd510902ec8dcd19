/*
 * Turns table cell values into values and number formats for a spreadsheet export through
 * HssfTableUtils. convert keeps numbers and dates, drops null and icons, takes a SortableValue's
 * int, then its float, then its raw value, turns an array into a bracketed list and anything else
 * into its toString. getDataFormat checks types in a matching order, so each cell's format fits
 * the value convert gives it.
 */
package ui.utils.jide.table;

import com.jidesoft.hssf.HssfTableUtils;

import java.util.Arrays;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.common.SortableValue;

class ExportCellValueConverter extends HssfTableUtils.DefaultCellValueConverter
{
    public Object convert(JTable table, Object value, int rowIndex, int colIndex)
    {
        if (value == null || value instanceof Icon)
            return null;

        if (value instanceof Float || value instanceof Double || value instanceof Date || value instanceof Integer)
            return value;

        // Long is widened to double, so values outside the int range keep their magnitude.
        if (value instanceof Long)
            return ((Long) value).doubleValue();

        if (value instanceof SortableValue)
        {
            SortableValue sv = (SortableValue) value;
            Integer iVal = sv.asInt();
            if (iVal != null)
                return iVal;
            Float fVal = sv.asFloat();
            if (fVal != null)
                return fVal;
            // A SortableValue with neither an int nor a float is exported as its raw value,
            // unconverted.
            return sv.getRawValue();
        }

        if (value instanceof Object[])
        {
            Object[] list = (Object[]) value;
            // An empty array exports as an empty string rather than "[]"; {"a", "b"} exports as
            // "[a, b]".
            return list.length > 0 ? Arrays.toString(list) : "";
        }

        return value.toString();
    }

    public int getDataFormat(JTable table, Object value, int rowIndex, int colIndex)
    {
        // Null and icons, which convert drops, get -1.
        if (value == null || value instanceof Icon)
            return -1;
        if (value instanceof Double || value instanceof Float)
            return 2;
        if (value instanceof Integer || value instanceof Long)
            return 1;
        if (value instanceof Date)
            return 22;
        if (value instanceof SortableValue)
        {
            SortableValue sv = (SortableValue) value;
            if (sv.asInt() != null)
                return 1;
            if (sv.asFloat() != null)
                return 2;
        }
        // A SortableValue with neither an int nor a float falls through to the same format as any
        // other value.
        return 18;
    }
}
