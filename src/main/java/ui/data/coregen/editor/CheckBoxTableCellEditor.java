package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.jmodel.GuiColor;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * Table cell editor and renderer that share one CheckBoxParamEditor for the parameter's cell.
 */
public class CheckBoxTableCellEditor extends AbstractCellEditor implements SwingConstants, TableCellEditor,
		TableCellRenderer {

	private CheckBoxParamEditor editor; /* The widget for selecting a value */

	private XPG_JModel jModel;

	/**
	 * Construct a check box cell editor.
	 * 
	 * @param jModel
	 *            The model holding the parameter.
	 * @param param
	 *            The GUI parameter.
	 */
	public CheckBoxTableCellEditor(XPG_JModel jModel, XPG_GuiParam param) {

		this.jModel = jModel;

		/* Create the editor */
		editor = new CheckBoxParamEditor(jModel, param, (HResource) null);

		/* Reset the background color when editor is re-used */
		editor.setBackground(null);
		editor.getWidget().setBackground(null);

		// Forces the first beforeUpdate call to install the tooltip, even when the value is
		// valid.
		param.setTooltipUpdated(true);

		/* Initial validity update */
		editor.beforeUpdate(jModel);
	}

	public int getMinWidth() {
		return editor.getPreferredSize().width;
	}

	public int getMinHeight() {
		return editor.getPreferredSize().height;
	}

	/**
	 * Get the default cell renderer.
	 * 
	 * @param table
	 *            The table requesting the renderer.
	 * @param value
	 *            The value of the cell to be rendered.
	 * @param isSelected
	 *            Is the cell currently selected?
	 * @param hasFocus
	 *            Does the cell currently have the focus?
	 * @param row
	 *            The row of the cell.
	 * @param column
	 *            The column of the cell.
	 * @return The cell renderer.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		/* Check if the parameter has a color */
		GuiColor color = new GuiColor();
		// The colour comes from the store's colour model on every render. Cells without a colour
		// clear any colour left from an earlier call.
		if (jModel.getXPGTop().getIpView().getObjectColor(editor.getGuiParam(), color)) {
			editor.setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue()));
		} else {
			/* Reset background color when editor is re-used */
			editor.setBackground(null);
		}

		return editor;
	}

	@Override
	public Object getCellEditorValue() {
		// Returns the model's value, not the widget state. The widget has already written to the
		// store through its action listener.
		return editor.getGuiParam().getValue();
	}

	/**
	 * Get the default cell editor.
	 * 
	 * @param table
	 *            The table requesting the editor.
	 * @param value
	 *            The value of the cell to be edited.
	 * @param isSelected
	 *            Is the cell currently selected?
	 * @param row
	 *            The row of the cell to render.
	 * @param column
	 *            The column of the cell to render.
	 * @return The component responsible for editing the cell.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		return editor;
	}
}
