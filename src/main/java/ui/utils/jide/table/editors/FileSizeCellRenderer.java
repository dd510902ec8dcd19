/*
 * Shows Long values as right-aligned kilobytes with one decimal place; other values go to
 * FormattedCellRenderer unchanged. formatSize is public and static, so callers can use the same
 * text outside a table.
 */
package ui.utils.jide.table.editors;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class FileSizeCellRenderer extends FormattedCellRenderer {

	private static NumberFormat numberFormat = NumberFormat.getInstance();

	public FileSizeCellRenderer() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax
	 * .swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Only Long qualifies; an Integer size, for example, is shown as the plain number.
		if (value instanceof Long) {
			long size = ((Long) value).longValue();
			String sizeString = formatSize(size);

			JLabel label = (JLabel) super.getTableCellRendererComponent(table,
					sizeString, isSelected, hasFocus, row, column);
			// Set after the super call so the alignment it applies is replaced.
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			return label;
		} else {
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	}

    public static String formatSize(long size) {
        return formatKilobytes(size);
    }

    private static String formatKilobytes(long size) {
        // Always divides by 1024, whatever the size. For example, 1536 gives 1.5 and the text "1.5
        // KB ", and 100 gives 0.098 and the text "0.1 KB ".
        double kbSize = size / 1024.0;
        // Uses the default locale's pattern with grouping, so 2097152 bytes shows as "2,048.0 KB "
        // in a locale that groups with commas.
        DecimalFormat fileSizeFormat = new DecimalFormat();
        fileSizeFormat.setMinimumFractionDigits(1);
        fileSizeFormat.setMaximumFractionDigits(1);
                    
        StringBuilder sb = new StringBuilder(fileSizeFormat.format(kbSize));
        sb.append(" KB ");
        return sb.toString();            
    }
	
}
