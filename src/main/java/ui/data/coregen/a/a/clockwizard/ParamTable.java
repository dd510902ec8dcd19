/*
 * JIDE sortable table that picks a renderer and editor per column. Each call converts the view
 * column to a model index, turns it into a ClockOutputColumn through the owning panel and builds a
 * fresh object for that kind. Requested-value columns get range-checked editors, actual-value
 * columns get text cells, and list columns get combos fed from the panel's arrays. The first cell
 * of row 0 is drawn as a centred label, and tooltips come from the column enum.
 */
package ui.data.coregen.a.a.clockwizard;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.coregen.editor.TextWrapUtil;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.views.propertyeditor.TextButtonCellEditor;
import ui.views.propertyeditor.TextCellEditor;

class ParamTable extends SortableTable {
    final ClockConfigPanel owner;

    ParamTable(ClockConfigPanel owner, TableModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int columnIndex) {
        // This cell skips its renderer entirely and shows a new centred label reading clk_out1;
        // note columnIndex here is a view index.
        if (row == 0 && columnIndex == 0) {
            HLabel label = new HLabel(owner.clockOutNames[0], null, null);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            return label;
        }

        Component component = super.prepareRenderer(renderer, row, columnIndex);
        if (component instanceof JCheckBox) {
            final JCheckBox checkBox = (JCheckBox) component;
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            // Boolean cells that are not editable render as disabled check boxes, so read-only
            // values look greyed out.
            checkBox.setEnabled(this.isCellEditable(row, columnIndex));
        }

        return component;

    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Tooltips depend only on the column under the pointer, not the row; -1 means the pointer
        // is over no column.
        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (column != -1 && Strings.isValid(owner.columnAt(column).getTooltip())) {
            // The tooltip is wrapped by TextWrapUtil and enclosed in html tags; a column whose
            // tooltip fails Strings.isValid shows none.
            return "<html>" + TextWrapUtil.wrapHtml(this, owner.columnAt(column).getTooltip()) + "</html>";
        }

        return null;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int inColumn) {
        // The choice goes by model column, so it still holds if the view order differs, and a new
        // renderer object is built on every call.
        int column = convertColumnIndexToModel(inColumn);

        switch (owner.columnAt(column)) {
            case OUTPUT_CLK:
                return new ClkCheckRenderer(this);

            case PORT_NAME:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName());

            case OUTPUT_FREQ_REQ:
                // Bounds are the speeds-file limits as read when this call runs, e.g. 10.0 to
                // 800.0 after parsing the sample data.
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        owner.minOutFreq, owner.maxOutFreq);

            // Actual-value columns render as plain text cells, but their editor below is a
            // TextButtonCellEditor.
            case OUTPUT_FREQ_ACT:
            case PHASE_ACT:
            case DUTY_CYCLE_ACT:
                return new TextCellEditor();

            case PHASE_REQ:
                // The literal bounds -360 to 360 here, and 0 to 100 for duty cycle, match the
                // panel's MIN/MAX constants, which are not referenced.
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        -360.0F, 360.0F);

            case DUTY_CYCLE_REQ:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        0.0F, 100.0F);

            case DRIVES:
                return new DrivesCellRenderer(this, owner.driveTypes);

            case MBUFGCE_MODE:
                return new MbufgceCellRenderer(this, owner.mbufgceModes);

            // The list follows the primitive type at call time: MMCM or PLL selects the advanced
            // list, any other type the basic one.
            case DYNAMIC_PS:
                Object[] modes = owner.isPllOrMmcm() ? owner.dynPsModesAdvanced :
                        owner.dynPsModesBasic;

                return new DynPsCellRenderer(this, modes);

            default:
                // Receives the original view index, not the model index.
                return super.getCellRenderer(row, inColumn);
        }
    }

    @Override
    public TableCellEditor getCellEditor(int row, int inColumn) {
        // Editors use the same column mapping as the renderers above, so both switches must be
        // updated together when a column kind is added.
        int column = convertColumnIndexToModel(inColumn);

        switch (owner.columnAt(column)) {
            case OUTPUT_CLK:
                return new ClkCheckEditor(this);

            case PORT_NAME:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName());

            case OUTPUT_FREQ_REQ:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        owner.minOutFreq, owner.maxOutFreq);

            case OUTPUT_FREQ_ACT:
            case PHASE_ACT:
            case DUTY_CYCLE_ACT:
                return new TextButtonCellEditor();

            case PHASE_REQ:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        -360.0F, 360.0F);

            case DUTY_CYCLE_REQ:
                return new ValidatedCellEditor(owner, owner.columnAt(column).getParamName(),
                        0.0F, 100.0F);

            case DRIVES:
                return new DrivesCellEditor(this, owner.driveTypes);

            case MBUFGCE_MODE:
                return new MbufgceCellEditor(this, owner.mbufgceModes);

            case DYNAMIC_PS:
                Object[] modes = owner.isPllOrMmcm() ? owner.dynPsModesAdvanced :
                        owner.dynPsModesBasic;

                return new DynPsCellEditor(this, modes);

            default:
                // Receives the original view index, not the model index.
                return super.getCellEditor(row, inColumn);
        }
    }
}
