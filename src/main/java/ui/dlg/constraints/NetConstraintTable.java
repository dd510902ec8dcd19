/*
 * Provides the JIDE table that edits net constraints for a ConstraintTablePanel controller. It
 * maps view rows and columns to the actual NetConstraintTableModel through the table-model
 * wrappers. From there it picks editors: a non-editable combo when the model lists possible
 * values, and a six-digit number format for numeric editors. While a cell is edited, the
 * controller listens to the editor's caret, and a rejected edit shows its validation message in
 * the controller's balloon tip. Rendering greys out unchecked rows and marks tagged values in
 * columns 6 and 7 in red, with the tag shown as a tooltip. The table registers its busy listener
 * with the shared CommandsProcessor only while it is in a displayed hierarchy.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.NumberConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.NumberCellEditor;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.tooltip.BalloonTip;
import com.jidesoft.validation.ValidationResult;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.netlist.Net;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SwitchingActivityConstraint;
import ui.frmwork.resource.HResource;
import ui.utils.jide.NumberFormatter;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;

@SuppressWarnings("serial")
public class NetConstraintTable extends ExtendedTable {

	/**
	 * Supplies the tip popup, the caret listener, the power model and the row check states used
	 * throughout this table.
	 */
	private ConstraintTablePanel controller;
	/**
	 * Shared by every numeric cell editor this table hands out: at most six fraction digits,
	 * rounded half up.
	 */
	private NumberFormat numberFormat;

	/** Passes the command processor's busy toggles to onBusyChanged while the table is shown. */
	private final CommandsProcessor.ToggleBusyFlagListener busyListener =
		flag -> SwingUtilities.invokeLater(() -> onBusyChanged(flag));

	public NetConstraintTable(ConstraintTablePanel tableController, HResource resource) {
		super(resource);
		controller = tableController;
		numberFormat = new NumberFormatter();
		numberFormat.setMaximumFractionDigits(6);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);
	}

	/**
	 * The reported width of a cell drawn by a FormattedCellRenderer with an icon is reduced by
	 * twice the icon width. For a 16-pixel icon the cell reports 32 pixels less; out-of-range
	 * cells keep the plain rectangle.
	 */
	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		Rectangle rect = super.getCellRect(row, column, includeSpacing);
		if (row >= 0 && column >= 0 && getRowCount() > row && getColumnCount() > column) {
			TableCellRenderer tableCellRenderer = getCellRenderer(row, column);
			if (tableCellRenderer instanceof FormattedCellRenderer) {
				Icon icon = ((FormattedCellRenderer) tableCellRenderer).getIcon();
				if (icon != null) {
					rect.width -= icon.getIconWidth() * 2;
				}
			}
			return rect;
		} else
			return rect;
	}

	public ConstraintTablePanel getController() {
		return controller;
	}

	/**
	 * Columns whose class directly extends Number, such as Float, get auto-completion mode 0.
	 * Other columns, or a table without a NetConstraintTableModel, use the table-wide mode.
	 */
	protected int getEditorAutoCompletionMode(int rowIndex, int columnIndex) {
		TableModel tableModel = TableModelWrapperUtils.getActualTableModel(getModel(), NetConstraintTableModel.class);
		if (tableModel != null) {
			NetConstraintTableModel costModel = (NetConstraintTableModel) tableModel;
			int realColumn = TableModelWrapperUtils.getActualColumnAt(getModel(),
					convertColumnIndexToModel(columnIndex), costModel);
			Class<?> cellClass = costModel.getColumnClass(realColumn);
			if (cellClass.getSuperclass() == Number.class) {
				return 0;
			}
		}
		return getEditorAutoCompletionMode();
	}

	/**
	 * Each text editor started here gets the controller as caret listener; removeEditor detaches
	 * it, so listeners do not pile up across edits.
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		boolean result = super.editCellAt(row, column, e);
		JTextComponent textComponent = getTextComponentForEditorComponent(getEditorComponent());
		if (textComponent != null)
			textComponent.addCaretListener(controller);
		return result;
	}

	/**
	 * A rejected edit leaves the editor open, and its non-empty validation message is shown in the
	 * controller's balloon tip next to the editor.
	 */
	@Override
	public void editingStopped(ChangeEvent e) {
		try {
			super.editingStopped(e);
		} catch (EditingNotStoppedException ex) {
			ValidationResult vr = ex.getValidationResult();
			if (vr != null) {
				if (!vr.isValid()) {
					String message = vr.getMessage();
					if (message != null && !message.isEmpty()) {
						BalloonTip tipPopup = controller.getTipPopup();
						JLabel temp = new JLabel(message);
						// A throwaway JLabel measures the message as one line of text.
						int prefWidth = temp.getPreferredSize().width;
						int prefHeight = temp.getPreferredSize().height;
						MultilineLabel label = (MultilineLabel) tipPopup.getContent();
						label.setText(message);
						JComponent editor = (JComponent) getEditorComponent();
						if (editor != null) {
							// The tip width cap is derived from the editor's position. For x=100
							// and width=200 it is (100+40)*1.8=252, and a 400-pixel message gets
							// xFactor round(0.5+1.59)=2, giving a 252-wide, two-line-high label.
							int eWidth = (int) ((editor.getX() + (int) (0.2 * editor.getWidth())) * 1.8);
							int xFactor = (int) Math.round(0.5 + prefWidth / (double) eWidth);
							label.setPreferredSize(new Dimension(Math.min(prefWidth, eWidth), prefHeight * xFactor));
						}
						// The popup is shown later on the event thread, and the editor is looked
						// up again because it may be gone by then.
						SwingUtilities.invokeLater(() -> {
							JComponent comp = (JComponent) getEditorComponent();
							if (comp != null)
								controller.getTipPopup().showAt(comp);
						});
					}
				}
			}
		}
	}

	/**
	 * The caret listener must be removed before super.removeEditor, which clears the editor
	 * component that getEditorComponent returns.
	 */
	@Override
	public void removeEditor() {
		JTextComponent textComponent = getTextComponentForEditorComponent(getEditorComponent());
		if (textComponent != null) {
			textComponent.removeCaretListener(controller);
		}
		if (controller.tipPopup != null)
			controller.tipPopup.hide();
		super.removeEditor();
	}

	/**
	 * Commits the edit in progress, if any; does nothing when no cell is being edited.
	 */
	public void stopCellEditing() {
		TableCellEditor editor = getCellEditor();
		if (editor != null)
			editor.stopCellEditing();
	}

	/**
	 * Dynamic-value cells get a PossibleValueCellEditor built from the model's list for the actual
	 * model row and column. A null list, or any other context, falls back to the manager's editor.
	 */
	@Override
	protected TableCellEditor getCellEditorFromManager(int row, int column) {
		// First look for a possible values cell editor for list comboBox usage.
		TableCellEditor editor = null;
		Class<?> cellClass = getCellClassAt(row, column);
		if (cellClass != null) {
			EditorContext editorContext = getEditorContextAt(row, column);
			if (EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE.equals(editorContext)) {
				NetConstraintTableModel costModel = (NetConstraintTableModel) TableModelWrapperUtils
						.getActualTableModel(getModel(), NetConstraintTableModel.class);
				if (costModel != null) {
					CellEditorValueProvider valueProvider = costModel;
					int realRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row),
							costModel);
					int realColumn = TableModelWrapperUtils.getActualColumnAt(getModel(),
							convertColumnIndexToModel(column), costModel);
					Object[] possibleValues = valueProvider.getPossibleValues(realRow, realColumn);
					if (possibleValues != null)
						editor = new PossibleValueCellEditor(this, possibleValues, cellClass, valueProvider, realRow,
								realColumn);
				}
			}
		}
		if (editor == null) {
			editor = super.getCellEditorFromManager(row, column);
		}
		// Numeric editors get this table's six-digit format installed on the NumberConverter
		// registered for the cell class and converter context.
		if (editor instanceof NumberCellEditor) {
			ObjectConverter converter = ObjectConverterManager.getConverter(cellClass, getConverterContextAt(row, column));
			if (converter instanceof NumberConverter) {
				((NumberConverter) converter).setNumberFormat(numberFormat);
			}
		}
		return editor;
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		return value;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		// Uses the model column index, so enablement and colouring follow the columns even after
		// the user reorders them.
		Component c = super.prepareRenderer(renderer, row, column);
		TableColumn col = controller.getTable().getColumnModel().getColumn(column);
		int colIndex = col.getModelIndex();
		NetConstraintTableModel tm = (NetConstraintTableModel) controller.getActualTableModel();
		int correspondingRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row));
		Constraint constraint = tm.getConstraintAt(correspondingRow);
		// Column 0 always stays enabled; other cells are enabled only when their model row is
		// checked in the controller.
		boolean enable = colIndex == 0 || controller.isRowChecked(correspondingRow);
		c.setEnabled(enable);
		// Columns 6 and 7 hold the static probability and toggle rate, which ValueRangeValidator
		// limits to 0–1 and 0–100; they turn red when the row's SwitchingActivityConstraint has a
		// non-empty tag.
		if (colIndex == 6 || colIndex == 7) {
			SwitchingActivityConstraint ac = (SwitchingActivityConstraint) constraint;
			if (ac.getTag() != null && !ac.getTag().isEmpty())
				c.setForeground(Color.red);
		}
		return c;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		HTableUtils.getCellAt(this, e.getPoint());
		int actColumn = columnAtPoint(e.getPoint());
		NetConstraintTableModel tm = (NetConstraintTableModel) controller.getActualTableModel();
		TableColumn col = controller.getTable().getColumnModel().getColumn(actColumn);
		int colIndex = col.getModelIndex();
		int row = rowAtPoint(e.getPoint());
		// The view row under the mouse is converted to the actual model row before the model is
		// queried.
		int correspondingRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row));
		// Column 2 shows the power model's legend name for the row's net, and columns 6 and 7 show
		// the constraint's tag; other cells, or rows without a net or tag, use the default
		// tooltip.
		if (colIndex == 2) {
			Selectable obj = tm.getNetAt(correspondingRow);
			if (obj != null)
				return controller.getPowerModel().getLegendName((Net) obj);
		} else if (colIndex == 6 || colIndex == 7) {
			SwitchingActivityConstraint ac = (SwitchingActivityConstraint) tm.getConstraintAt(correspondingRow);
			if (ac.getTag() != null && !ac.getTag().isEmpty())
				return ac.getTag();
		}
		return super.getToolTipText(e);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Each registration here is matched by the unregister in removeNotify, so the listener is
		// held only while the table is displayed.
		CommandsProcessor.sharedInstance().registerBusyListener(busyListener);
	}

	@Override
	public void removeNotify() {
		CommandsProcessor.sharedInstance().unregisterBusyListener(busyListener);
		super.removeNotify();
	}

	/**
	 * Called on the event thread when a Tcl command starts (true) or the last one finishes
	 * (false). Subclasses react to it; this table does nothing more.
	 */
	protected void onBusyChanged(boolean busy) {
	}
}
