/*
 * Table cell editor whose value is chosen from a completion popup rather than typed. handle loads
 * the bound items into a SignalPropertyController and fills the popup with that controller's
 * drivers. stopCellEditing then hands the chosen value back to the same controller to apply.
 */
package ui.dlg.signalprops;

import com.jidesoft.grid.TextFieldCellEditor;
import com.jidesoft.hints.ListDataIntelliHints;

import java.util.Collections;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.views.ItemsBindable;
import ui.views.ViewContext2;

public class DiffPairCellEditor extends TextFieldCellEditor implements ItemsBindable {
	SignalPropertyController controller = new SignalPropertyController();
	private ListDataIntelliHints completionHints;

	public DiffPairCellEditor() {
		super(Selectable.class);
    }

    @Override
    public void handle(List list, ViewContext2 viewContext) {
		controller.initialize(list, viewContext);

		// completionHints exists only after createTextField() has run; handle before that
		// would fail on null.
		completionHints.setCompletionList(getDrivers());
		if (completionHints.isAutoPopup()) {
            // Deferred to the event queue: the text is cleared while the hints open, then
            // restored, so the popup opens from an empty field without losing the text.
            SwingUtilities.invokeLater(() -> {
                String text = completionHints.getTextComponent().getText();
                completionHints.getTextComponent().setText("");
                completionHints.showHints(true);
                completionHints.getTextComponent().setText(text);
            });
		}
    }

	@Override
	protected JTextField createTextField()  {
		JTextField tf = super.createTextField();
		// Read-only, so the user cannot type into the field directly.
		tf.setEditable(false);

		// Matching is case-insensitive, and the list starts empty until handle supplies the
		// drivers.
		completionHints  = new ListDataIntelliHints(tf, Collections.emptyList());
		completionHints.setCaseSensitive(false);

		return tf;
	}

    @Override
	public boolean stopCellEditing() {
		// Stays false unless applySelection returns true, so a value of another type or a thrown
		// exception still ends editing but returns false.
		boolean applied = false;
		try {
			Object newVal = getCellEditorValue();
			if (newVal == null || newVal instanceof Signal
					|| newVal instanceof SignalBus)
				applied = controller.applySelection((Selectable) newVal);
        } catch (Throwable ignored) {
			return super.stopCellEditing() && applied;
        }
		return super.stopCellEditing() && applied;
    }

	private List getDrivers() {
		return controller.getDrivers();
	}
}
