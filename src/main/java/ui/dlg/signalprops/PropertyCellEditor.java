/*
 * Combo-box cell editor for a fixed set of signal properties. The constructor accepts only the
 * properties getOptions knows. Each time editing starts, getTableCellEditorComponent builds a new
 * model from getOptions for that row and selects the cell's current value.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.data.ahier.TerminalType;
import ui.data.device.DiffTermAdvType;
import ui.data.device.EqualizationType;
import ui.data.device.LvdsPreEmphasis;
import ui.data.device.OdtSetting;
import ui.data.device.OffsetCntrlType;
import ui.data.device.OutputImpedanceType;
import ui.data.device.PreEmphasisType;
import ui.data.device.PullType;
import ui.data.signal.SignalProperty;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.signaltree.ColumnOptionsProvider;

public class PropertyCellEditor extends TableCellEditorBase {
	private SignalProperty m_type = null;

    public PropertyCellEditor(SignalProperty type) {
		// Twelve properties are accepted; any other, including null, throws
		// IllegalArgumentException, so m_type is never null after construction.
		if (type != SignalProperty.DIRECTION && type != SignalProperty.PULLTYPE
            && type != SignalProperty.DRIVE && type != SignalProperty.SLEW
            && type != SignalProperty.OFFCHIP_TERM && type != SignalProperty.OUTPUT_IMPEDANCE
            && type != SignalProperty.ODT && type != SignalProperty.OFFSET_CNTRL
            && type != SignalProperty.PRE_EMPHASIS && type != SignalProperty.EQUALIZATION
            && type != SignalProperty.DIFF_TERM_ADV && type != SignalProperty.LVDS_PRE_EMPHASIS) {
			throw new IllegalArgumentException(type + " is not supported");//$NON-NLS-1$
        }
        m_type = type;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // A new model is built for each edit because the option lists for some properties depend
        // on the row.
        DefaultComboBoxModel model = new DefaultComboBoxModel(getOptions(table, row));
        // The current value is selected even if it is not among the options.
        model.setSelectedItem(value);
        setModel(model);

        return comp;
    }

	private Object[] getOptions(JTable table, int row) {
		// Row-specific options come only from a table that implements ColumnOptionsProvider. With
		// any other table, those properties offer an empty list.
		ColumnOptionsProvider optionsProvider = table instanceof ColumnOptionsProvider ? (ColumnOptionsProvider) table : null;
		switch (m_type) {
		case DIRECTION:
			return TerminalType.getDirections();
		case PULLTYPE:
			return PullType.values();
		case DRIVE:
			// DRIVE uses the site options of the row, SLEW the bank options, and OFFCHIP_TERM the
			// I/O standard options.
			return optionsProvider != null ? optionsProvider.getSiteOptions(row).toArray() : new Object[0];
		case SLEW:
			return optionsProvider != null ? optionsProvider.getBankOptions(row).toArray() : new Object[0];
		case OFFCHIP_TERM:
			return optionsProvider != null ? optionsProvider.getIoStdOptions(row).toArray() : new Object[0];
		case OUTPUT_IMPEDANCE:
			return OutputImpedanceType.values();
		case ODT:
			return OdtSetting.values();
		case OFFSET_CNTRL:
			return OffsetCntrlType.values();
		case PRE_EMPHASIS:
			return PreEmphasisType.values();
		case EQUALIZATION:
			return EqualizationType.values();
		case DIFF_TERM_ADV:
			return DiffTermAdvType.values();
		case LVDS_PRE_EMPHASIS:
			return LvdsPreEmphasis.values();
		default:
			return new Object[0];
		}
	}
}
