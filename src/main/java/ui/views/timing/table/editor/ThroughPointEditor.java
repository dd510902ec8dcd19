/*
 * Edits a cell that holds through points as a TargetData array, using a text field with a "..."
 * button. getCellEditorValue returns the loaded value while the text is unchanged; after a change
 * it returns the parsed text, or the text itself if the converter gives null. The button opens a
 * dialog that is built on first use and kept for later edits until cleanup; on OK it takes the
 * dialog's targets and stops editing.
 */
package ui.views.timing.table.editor;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.views.target.specifier.TargetData;
import ui.views.timing.constraints2.ConstraintTablePanel;

/**
 * Cell editor of the through column: a text field with a button that opens the through point
 * dialog. Typed text is turned into targets with the converter of getConverterContext.
 */
public class ThroughPointEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	protected final Component parent;
	protected final ConstraintTablePanel table;
	protected final HResource resource;

	private final JPanel panel;
	private final JTextField textField;
	private final JButton chooseButton;

	private ThroughPointDialog dialog;
	private Object value;

	/**
	 * @param aTypingAllowed whether the cell text may be typed in, or only set from the dialog
	 */
	public ThroughPointEditor(Component aParent, ConstraintTablePanel aTable, HResource aResource,
		boolean aTypingAllowed)
	{
		parent = aParent;
		table = aTable;
		resource = aResource;

		textField = new JTextField();
		// With typing off the text changes only through the dialog, so getCellEditorValue returns
		// the loaded or chosen value.
		textField.setEditable(aTypingAllowed);
		// No border, so the field fits flush inside the cell.
		textField.setBorder(null);
		chooseButton = new JButton("...");
		chooseButton.addActionListener(this);

		panel = new JPanel(new BorderLayout());
		panel.add(textField, BorderLayout.CENTER);
		panel.add(chooseButton, BorderLayout.EAST);
	}

	/**
	 * Context of the converter between the cell text and its targets; null uses the default one.
	 */
	protected ConverterContext getConverterContext()
	{
		return null;
	}

	protected ThroughPointDialog createDialog()
	{
		String title = resource != null ? resource.getDescription() : "Through Points";
		return new ThroughPointDialog(table.getView(), title, true);
	}

	public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean isSelected,
		int aRow, int aColumn)
	{
		// Kept so that a cell left unedited returns the very object it was loaded with.
		value = aValue;
		textField.setText(aValue == null ? "" : ObjectConverterManager.toString(aValue,
			TargetData[].class, getConverterContext()));
		return panel;
	}

	public Object getCellEditorValue()
	{
		String current = value == null ? "" : ObjectConverterManager.toString(value,
			TargetData[].class, getConverterContext());
		// Typed text replaces the value only when it differs from the text of the value.
		if (!textField.getText().equals(current))
		{
			Object parsed = ObjectConverterManager.fromString(textField.getText(), TargetData[].class,
				getConverterContext());
			// Text that the converter cannot turn into targets is kept as a plain String, so the
			// value may be a String rather than a TargetData array.
			value = parsed != null ? parsed : textField.getText();
		}
		return value;
	}

	/**
	 * Opens the dialog on the current targets; OK ends the edit with the chosen targets.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (dialog == null)
		{
			dialog = createDialog();
		}
		// Read through getCellEditorValue, so the dialog starts from typed but uncommitted text;
		// text that did not parse starts it with null.
		Object current = getCellEditorValue();
		dialog.setTargets(current instanceof TargetData[] ? (TargetData[]) current : null);
		dialog.showDialog(parent);
		// Cancel leaves both the value and the ongoing edit as they were.
		if (dialog.isOK())
		{
			value = dialog.getTargets();
			textField.setText(ObjectConverterManager.toString(value, TargetData[].class,
				getConverterContext()));
			stopCellEditing();
		}
	}

	public void cleanup()
	{
		if (dialog != null)
		{
			dialog.cleanup();
			// Cleared so that a later button press builds a new dialog.
			dialog = null;
		}
	}
}
