package ui.dlg.ibert;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.ExComboBoxCellEditor;
import com.jidesoft.validation.ValidationResult;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

import ui.data.Selectable;
import ui.data.chipscope.ProbeItem;
import ui.data.common.ProjectSettings;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.virtualio.LabToolsField;
import ui.frmwork.CommandFailedException;
import ui.views.ila.probes.DebugProbeTablePanel;

/**
 * Cell editor component for probe operator and value using PopupMenu.
 */
public class PopupComboCellEditor extends ExComboBoxCellEditor {
	/**
	 * Gives access to the grid, the message popup and the editor component.
	 */
	private GridEditorHost host;

	protected LabToolsField targetField;

	protected int targetIndex;

	protected boolean autoSelect = false;

	/**
	 * Create a cell editor using PopupMenu
	 */
	public PopupComboCellEditor(final GridEditorHost host) {
		this.host = host;
		setAutoStopCellEditing(false);
	}

	/**
	 * Create a cell editor using PopupMenu
	 */
	public PopupComboCellEditor(final GridEditorHost host, boolean autoSelect) {
		this.host = host;
		this.autoSelect = autoSelect;
		setAutoStopCellEditing(false);
	}

	/**
	 * Create a cell editor using PopupMenu
	 */
	public PopupComboCellEditor(final GridEditorHost host, LabToolsField target, int index) {
		this.targetField = target;
		this.targetIndex = index;
		this.host = host;
		// Sets _comboBox to itself, because this createComboBox returns the field unchanged;
		// subclasses override it to build one.
		this._comboBox = createComboBox(targetField, targetIndex);

		setAutoStopCellEditing(false);
	}

	public ExComboBox createComboBox(LabToolsField targetField, int index) {
		return _comboBox;
	}

	public LabToolsField getTargetField() {
		return targetField;
	}

	public void setTargetField(LabToolsField targetField) {
		this.targetField = targetField;
	}

	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}

	@Override
	public boolean stopCellEditing() {
		// The result becomes false when EditingNotStoppedException is caught, so a failed validation
		// reports that editing was not stopped.
		boolean isSucces = true;

		try {
			//
			// Pass-thru call.
			//
			isSucces = super.stopCellEditing();
		} catch (EditingNotStoppedException editNotStoppedEx) {
			isSucces = false;
			//
			// Editing was not stopped: show the validation
			// message from the cell editor.
			//
			ValidationResult editError = editNotStoppedEx.getValidationResult();
			if (editError != null && !editError.isValid()) {
				String message = editError.getMessage();
				if (message != null && !message.isEmpty()) {
					((JLabel) host.getTip().getContent()).setText(message);

					//
					// Show the message popup later on the EDT,
					// once the current editing events are done.
					//
					SwingUtilities.invokeLater(() -> {
						// The editor may be gone by the time this runs, hence the null check.
						JComponent editor = (JComponent) host.getEditorComponent();
						if (editor != null) {
							host.getTip().showFor(editor);
						}
					});
				}
			}
		} catch (Exception edException) {
			//
			// A failed command removes the editor before
			// the exception is passed on.
			//
			if (edException instanceof CommandFailedException)
				host.removeEditor();
			throw edException;
		}
		return isSucces;
	}

	/**
	 * Creates the combo box used by this editor; it is not editable.
	 */
	@Override
	public ExComboBox createExComboBox() {
		// The cell editor's box is not editable, overriding the editable setting made in
		// PopupComboBox.initialize.
		ExComboBox comboBox = new WindowsInsetsComboBox(this, ProjectSettings.isTriggerEoU());
		comboBox.setEditable(false);
		return comboBox;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// The host prepares first, before the superclass shows the popup.
		host.prepareEditorPopup();
		super.popupMenuWillBecomeVisible(e);
	}

	/**
	 * Returns the first selected probe item of the host grid, or null.
	 */
	public ProbeItem getSelectedChipscopeItem() {
		Collection selections = host.getSelectedModelObjects();
		// Returns the first ProbeItem in selection order; non-probe items are skipped.
		if (selections == null || selections.size() <= 0)
			return null;

		for (Iterator it = selections.iterator(); it.hasNext();) {
			Selectable item = (Selectable) it.next();
			if (item instanceof ProbeItem) {
				ProbeItem probe_item = (ProbeItem) item;
				return probe_item;
			}
		}

		return null;
	}

	/**
	 * To check if the device of the hosting probe table has option set or not.
	 */
	public boolean isOptionSet() {

		// Returns false for any host that is not a DebugProbeTablePanel, and when the panel has no
		// device.
		Object tab = host;

		if (tab instanceof DebugProbeTablePanel) {
			DebugProbeTablePanel probeTab = (DebugProbeTablePanel) tab;
			DeviceOptions option = probeTab.getDevice();
			if (option != null) {
				return option.isOptionSet();
			}
		}
		return false;
	}
}
