/*
 * Adapts one row message, with its child rows, to the tree table's row interface. The constructor
 * builds the whole subtree and registers each child with the model under its parent. Accessors for
 * style, tooltips, links, editing and selection read the matching cell of the message. Every cell
 * accessor checks the column index first and returns a neutral default when it is out of range.
 * getRowValueAt turns the cell value into a display object and uses the model's numeric-as-text
 * flag for percentage columns.
 */
package ui.utils.swing.table.generic.model;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.table.generic.ProtoTypeResolver;
import ui.utils.swing.table.generic.protobuf.BusParameter;
import ui.utils.swing.table.generic.protobuf.Cell;
import ui.utils.swing.table.generic.protobuf.CellValue;
import ui.utils.swing.table.generic.protobuf.ColumnClassType;
import ui.utils.swing.table.generic.protobuf.ColumnDefinition;
import ui.utils.swing.table.generic.protobuf.PointerValue;
import ui.utils.swing.table.generic.protobuf.RowData;
import ui.utils.swing.table.generic.protobuf.Severity;

/**
 * Main data for treetable
 */
@SuppressWarnings("serial")
public class HGenericTreeTableRow extends HTreeTableRow {

    /**
     * This will have the values of the current row
     */
    private RowData rowData;

    /**
     * Create one row in the GenericTreeTableModel; recursively if the children
     * data has subnodes of its own
     */
    public HGenericTreeTableRow(GenericTreeTableModel model, RowData rowData) {
        // The row is constructed before its children, so each child is added under an existing
        // parent.
        super(model);
        this.rowData = rowData;
        // Recursion follows the message depth-first: a child's own children are attached inside
        // its constructor before the next sibling is added here.
        for (RowData subrow : rowData.getChildRowsList()) {
            HGenericTreeTableRow subtreerow = new HGenericTreeTableRow(model, subrow);
            model.addRow(this, subtreerow);
        }
    }

    protected boolean hasPopup() {
        return this.rowData.getHasPopup();
    }

    protected boolean isBold() {
        return this.rowData.getBold();
    }

    protected boolean isHidden() {
        return this.rowData.getHidden();
    }

    protected boolean isAbstractFolder() {
        return this.rowData.getAbstractFolder();
    }

    /**
     * Colors are passed through as the message's integers, with no conversion here.
     */
    protected int getRowForegroundColor() {
        return this.rowData.getForegroundColor();
    }

    protected int getRowBackgroundColor() {
        return this.rowData.getBackgroundColor();
    }

    protected int getCellForegroundColor(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            // Zero is returned for a column with no cell; the same default applies to the
            // background color.
            return 0;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getForegroundColor();
    }

    protected int getCellBackgroundColor(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return 0;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getBackgroundColor();
    }

    protected Severity getCellSeverity(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            // NO_TYPE covers both a missing cell and a cell with no severity set.
            return Severity.NO_TYPE;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        if (cellData.hasSeverity()) {
            return cellData.getSeverity();
        }
        return Severity.NO_TYPE;
    }

    protected HIcon getCellIcon(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return null;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        cellData.getIcon();
        return null;
    }

    protected boolean isCellBold(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return false;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getBold();
    }

    /**
     * Gets the full qualified name of the source file related to this row
     * of data
     */
    public String getSrcFile() {
        return this.rowData.getSrcFile();
    }

    /**
     * Gets the line number in the source file related to this row of data,
     * or zero if none
     */
    public int getLineNumber() {
        // The presence check is what makes zero the "no line" answer when the field is absent.
        if (this.rowData.hasLineNumber()) {
            return this.rowData.getLineNumber();
        }
        return 0;
    }

    /**
     * Gets the number of extra data contained in the row
     */
    public int getMetadataCount() {
        return this.rowData.getMetadataCount();
    }

    /**
     * Gets the nth extra data contained in the row
     */
    public String getMetaData(int n) {
        // n is passed to the message unchecked, so it should be below getMetadataCount().
        return this.rowData.getMetadata(n);
    }

    public String getAssociatedTable() {
        return this.rowData.getAssociatedTable();
    }

    protected boolean isCellHyperlink(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return false;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getHyperlink();
    }

    protected boolean isCellToolTipDisabled(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return false;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getTooltipDisabled();
    }

    public String getCellPopupText(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            // An empty string, not null, is returned for a missing cell, so callers can use
            // isEmpty().
            return "";
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        return cellData.getPopupText();
    }

    public String getCellTooltip(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return "";
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        String tooltip = cellData.getTooltip();
        // An explicit tooltip always wins; a fraction tooltip is built only for empty tooltips on
        // percentage columns.
        if (tooltip.isEmpty()) {
            if (getCellColumn(columnIndex).getClassType() == ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE) {
                // The maximum follows the same rule as the percentage display: the column's
                // maximum first, replaced by the value's maximum when it is positive. For a value
                // of 3, a column maximum of 10 and a value maximum of 4, the tooltip reads "3 of
                // 4".
                int maximum = 0;
                ColumnDefinition column = getCellColumn(columnIndex);
                if (column.hasMaximum()) {
                    maximum = column.getMaximum();
                }
                CellValue value = cellData.getValue();
                if (value.hasMaximum()) {
                    if (value.getMaximum() > 0) {
                        maximum = value.getMaximum();
                    }
                }
                // With no positive maximum, or no integer value, the tooltip stays empty.
                if (maximum > 0 && value.hasIntValue()) {
                    tooltip = value.getIntValue() + " of " + maximum;
                }
            }
        }
        return tooltip;
    }

    public int getMaxFractionDigits(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            // Three digits is the fallback when the column has no cell in this row.
            return 3;
        }
        GenericTreeTableModel tableModel = (GenericTreeTableModel) this.m_model;
        ColumnDefinition column = tableModel.getColumnsLayout().getColumnDefinition(columnIndex);
        // The column definition gives the default, and a cell that sets its own limit overrides
        // it.
        int defaultDigits = column.getMaxFractionDigits();
        Cell cellData = this.rowData.getCell(columnIndex);
        if (cellData.hasMaxFractionDigits()) {
            defaultDigits = cellData.getMaxFractionDigits();
        }
        return defaultDigits;
    }

    protected ColumnDefinition getCellColumn(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            // Null only for an out-of-range index; callers that checked the cell first can use the
            // result directly.
            return null;
        }
        GenericTreeTableModel tableModel = (GenericTreeTableModel) this.m_model;
        return tableModel.getColumnsLayout().getColumnDefinition(columnIndex);
    }

    @Override
    public String getName(boolean text) {
        // The tree table's name column is not used; every row reports an empty name.
        return "";
    }

    @Override
    public Object getRowValueAt(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return null;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        if (!cellData.hasValue()) {
            return null;
        }
        // Hex and percentage modes come from the column's class type; percentage also needs the
        // model's numeric-as-text flag, which the Percent toggle sets.
        boolean showHex = getCellColumn(columnIndex).getClassType() == ColumnClassType.HEXADECIMAL_CLASS_TYPE;
        boolean showPercentage = getCellColumn(columnIndex).getClassType() == ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE
                && ((GenericTreeTableModel) this.m_model).isNumericAsText();
        return convertCellValue(cellData.getValue(), showHex, showPercentage, columnIndex);
    }

    @Override
    public boolean isCellEditable(int columnIndex) {
        // No cell can be edited while a long task is running, whatever the cell says.
        if (HSystem.isLongTaskRunning()) {
            return false;
        }
        if (isValidCell(columnIndex)) {
            Cell cellData = this.rowData.getCell(columnIndex);
            return cellData.getEditable();
        }
        return false;
    }

    @Override
    public Selectable getSelectable() {
        // A row as a whole is selected through its first column's cell.
        return getSelectable(0);
    }

    /*
     * Get an Selectable for a cell. So far, we're only returning pointers.
     */
    public Selectable getSelectable(int columnIndex) {
        if (!isValidCell(columnIndex)) {
            return null;
        }
        Cell cellData = this.rowData.getCell(columnIndex);
        if (!cellData.hasValue()) {
            return null;
        }
        CellValue cellValue = cellData.getValue();
        if (cellValue.hasPointerValue()) {
            PointerValue pointerValue = cellValue.getPointerValue();
            // Both the type and the pointer must be present; the type may still resolve to null
            // when the parameter carries neither a name nor a code.
            if (pointerValue.hasType() && pointerValue.hasCptr()) {
                BusParameter protoType = pointerValue.getType();
                ObjectType type = ProtoTypeResolver.resolveType(protoType);
                return ObjectType.fromPointer(pointerValue.getCptr(), false, type);
            }
        }
        return null;
    }

    /**
     * Utility function. Checks for Column validity.
     * 
     * @param columnIndex
     * @return true if there is data associated with this cell, false otherwise.
     */
    private boolean isValidCell(int columnIndex) {
        // The number of cells in the message bounds the valid columns, so a row with fewer cells
        // than the layout has columns reports the extra columns as empty.
        return columnIndex >= 0 && columnIndex < this.rowData.getCellCount();
    }

    /**
     * The first value field set, in the order string, bool, float, double, long, int, uint32,
     * uint64, sint64, decides the result; with none set it returns null. Hex mode affects only the
     * numeric kinds.
     */
    private Object convertCellValue(CellValue cellValue, boolean showHex, boolean showPercentage, int columnIndex) {
        if (cellValue.hasStringValue()) {
            return cellValue.getStringValue();
        }
        if (cellValue.hasBoolValue()) {
            return cellValue.getBoolValue();
        }
        if (cellValue.hasFloatValue()) {
            if (showHex) {
                return "0x" + Float.toHexString(cellValue.getFloatValue());
            }
            return cellValue.getFloatValue();
        }
        if (cellValue.hasDoubleValue()) {
            if (showHex) {
                return "0x" + Double.toHexString(cellValue.getDoubleValue());
            }
            return cellValue.getDoubleValue();
        }
        if (cellValue.hasLongValue()) {
            if (showHex) {
                return "0x" + Long.toHexString(cellValue.getLongValue());
            }
            return cellValue.getLongValue();
        }
        if (cellValue.hasIntValue()) {
            if (showHex) {
                // Integer.toHexString prints negative values in two's complement, so -1 becomes
                // "0xffffffff"; 255 becomes "0xff".
                return "0x" + Integer.toHexString(cellValue.getIntValue());
            }
            // percentage display is toggled on for this column
            if (showPercentage) {
                // we make the percentage out of a maximum value.
                // this comes from the value if present and positive,
                // otherwise from the column definition if present.
                // if none is present, the percentage is zero.
                int maximum = 0;
                ColumnDefinition column = getCellColumn(columnIndex);
                if (column.hasMaximum()) {
                    maximum = column.getMaximum();
                }
                if (cellValue.hasMaximum()) {
                    if (cellValue.getMaximum() > 0) {
                        maximum = cellValue.getMaximum();
                    }
                }

                // Worked case: value 3 with maximum 4 gives 0.75, which is formatted as "75.00%".
                // With no positive maximum the result is "0.00%".
                double percentage = maximum > 0 ? (double) cellValue.getIntValue() / (double) maximum : 0;
                NumberFormat formatter = new DecimalFormat("0.00");
                return formatter.format(percentage * 100d) + "%";
            }
            return cellValue.getIntValue();
        }
        if (cellValue.hasUint32Value()) {
            if (showHex) {
                return "0x" + Integer.toHexString(cellValue.getUint32Value());
            }
            return cellValue.getUint32Value();
        }
        if (cellValue.hasUint64Value()) {
            if (showHex) {
                return "0x" + Long.toHexString(cellValue.getUint64Value());
            }
            return cellValue.getUint64Value();
        }
        if (cellValue.hasSint64Value()) {
            if (showHex) {
                return "0x" + Long.toHexString(cellValue.getSint64Value());
            }
            return cellValue.getSint64Value();
        }
        return null;
    }
}
