/*
 * Per-column text, tooltip, validity and enabled state of a tree cell.
 */
package ui.data.coregen.psconfig;

public interface TreeCellValue {
    public String getValue (int col);
    public String getToolTip();
    public boolean isValid();
    public boolean isEnabled();
}
