package com.jidesoft.hssf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/*
 * Stand-in for com.jidesoft.hssf.HssfTableUtils of the commercial component suite, which Maven Central
 * does not serve. Writes a block of a table (with its column headers) to a sheet of an Excel (.xls)
 * workbook with Apache POI.
 */
public class HssfTableUtils {
    /** Turns a cell value into what is written, and gives its data format (-1 for none). */
    public interface CellValueConverter {
        Object convert(JTable table, Object value, int rowIndex, int columnIndex);

        int getDataFormat(JTable table, Object value, int rowIndex, int columnIndex);
    }

    /** Writes the value as it is, with no data format. */
    public static class DefaultCellValueConverter implements CellValueConverter {
        public Object convert(JTable table, Object value, int rowIndex, int columnIndex) {
            return value;
        }

        public int getDataFormat(JTable table, Object value, int rowIndex, int columnIndex) {
            return -1;
        }
    }

    private HssfTableUtils() {
    }

    /**
     * Writes rowCount rows and columnCount columns of the table from (firstRow, firstColumn) to the
     * sheet of the file, with the column names as the first row if asked. With append, the sheet is
     * added to an existing workbook in the file. Returns true when the file was written; a file that
     * cannot be read or written gives an IOException.
     */
    public static boolean export(JTable table, int firstRow, int firstColumn, int rowCount, int columnCount, String fileName,
                                 String sheetName, boolean append, boolean includeHeader, CellValueConverter converter)
            throws IOException {
        return write(table, firstRow, firstColumn, rowCount, columnCount, fileName, sheetName, append, includeHeader, converter);
    }

    private static boolean write(JTable table, int firstRow, int firstColumn, int rowCount, int columnCount, String fileName,
                                 String sheetName, boolean append, boolean includeHeader, CellValueConverter converter) throws IOException {
        File file = new File(fileName);
        Workbook wb;
        if (append && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                wb = new HSSFWorkbook(in);
            }
        } else {
            wb = new HSSFWorkbook();
        }
        try {
            String name = sheetName;
            for (int n = 2; wb.getSheet(name) != null; n++) {
                name = sheetName + " (" + n + ")";
            }
            Sheet sheet = wb.createSheet(name);
            int r = 0;
            if (includeHeader) {
                Row header = sheet.createRow(r++);
                for (int c = 0; c < columnCount; c++) {
                    header.createCell(c).setCellValue(table.getColumnName(firstColumn + c));
                }
            }
            for (int i = 0; i < rowCount && firstRow + i < table.getRowCount(); i++) {
                Row row = sheet.createRow(r++);
                for (int c = 0; c < columnCount && firstColumn + c < table.getColumnCount(); c++) {
                    int tr = firstRow + i, tc = firstColumn + c;
                    Object v = table.getValueAt(tr, tc);
                    int format = -1;
                    if (converter != null) {
                        v = converter.convert(table, v, tr, tc);
                        format = converter.getDataFormat(table, v, tr, tc);
                    }
                    Cell cell = row.createCell(c);
                    if (v instanceof Number) {
                        cell.setCellValue(((Number) v).doubleValue());
                    } else if (v instanceof Boolean) {
                        cell.setCellValue((Boolean) v);
                    } else if (v != null) {
                        cell.setCellValue(v.toString());
                    }
                    if (format >= 0) {
                        CellStyle style = wb.createCellStyle();
                        style.setDataFormat((short) format);
                        cell.setCellStyle(style);
                    }
                }
            }
            try (OutputStream out = new FileOutputStream(file)) {
                wb.write(out);
            }
            return true;
        } finally {
            wb.close();
        }
    }
}
