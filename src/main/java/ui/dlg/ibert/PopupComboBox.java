package ui.dlg.ibert;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.PopupPanel;

import ui.data.labtools.virtualio.LabToolsField;
import ui.views.hardware.value.ComboItem;

/**
 * A combo box that shows its values in a popup panel.
 */
public class PopupComboBox extends ExComboBox {
	/**
	 * The cell editor that owns this combo box.
	 */
	public PopupComboCellEditor cellEditor = null;

	/**
	 * The target field.
	 */
	protected LabToolsField targetField;

	/**
	 * Field index using this cell editor.
	 */
	protected int targetIndex;

	protected boolean compact = false; // default

	/**
	 * Constructor.
	 * 
	 */
	public PopupComboBox(PopupComboCellEditor cellEditor) {
		// The value 0 is passed on to ExComboBox's constructor.
		super(0);
		initialize(cellEditor);
	}

	/**
	 * Constructor.
	 * 
	 * @param cellEditor
	 * @param compact
	 *            whether the compact value panel is used
	 */
	public PopupComboBox(PopupComboCellEditor cellEditor, boolean compact) {
		super(0);
		this.compact = compact;
		initialize(cellEditor);
	}

	/**
	 * Constructor.
	 * 
	 */
	public PopupComboBox(PopupComboCellEditor cellEditor, LabToolsField targetField, int targetIndex) {
		super(0);

		this.targetField = targetField;
		this.targetIndex = targetIndex;

		initialize(cellEditor);

		// Then update the cell editor.
		this.cellEditor.setTargetField(targetField);
		// Must come after initialize, which assigns cellEditor; called earlier it would throw.
		this.cellEditor.setTargetIndex(targetIndex);
	}

	/**
	 * Initializes the common members.
	 */
	void initialize(PopupComboCellEditor cellEditor) {
		this.cellEditor = cellEditor;
		setType(ComboItem.class);
		// Values not in the list are accepted as typed.
		setEditable(true); // Then user can pick values not in the list.
		addPopupMenuListener(new PopupCloseListener(this));
	}

	/**
	 * Create popup panel; override createPopupPanel to create other kinds of panels.
	 */
	public PopupPanel createPopupComponent() {

		PopupPanel popupPanel = createPopupPanel();

		// Each popup change of compare_value is pushed into the combo's selection.
		popupPanel.addPropertyChangeListener("compare_value", new PropertyValueListener(this));
		return popupPanel;
	}

	protected PopupPanel createPopupPanel() {
		if (compact)
			return new ProbeValuePanel(cellEditor, getDefaultOKAction(), getDefaultCancelAction());
		else
			return new CompareValueDialog(cellEditor, getDefaultOKAction(), getDefaultCancelAction());
	}

	/**
	 * Returns current value.
	 */
	public String getStringValue() {
		syncEditorValue();
		// Returns null when the selection is a ComboItem or another non-String object.
		if (this.getSelectedItem() instanceof String) {
			return (String) this.getSelectedItem();
		} else
			return null;
	}

	/**
	 * Synchronizes the selected item with the value in the editor.
	 */
	protected void syncEditorValue() {
		Object editorValue = this.getEditor().getItem();
		Object selectedValue = this.getSelectedItem();

		// Only a ComboItem editor value is copied into the selection; a null editor value clears
		// it; a typed String is left alone. The false argument is passed through to
		// setSelectedItem.
		if ((editorValue instanceof ComboItem) && !editorValue.equals(selectedValue)) {
			this.setSelectedItem(editorValue, false);
		} else if ((editorValue == null) && (selectedValue != null)) {
			this.setSelectedItem(null, false);
		}
	}

	/**
	 * Selects the given value.
	 * 
	 * @param value
	 *            set new value.
	 */
	public void setStringValue(String value) {
		this.setSelectedItem(value);
	}

	//
	// Helper methods
	//

	/**
	 * Determines whether the ok data can be updated from popup component.
	 * 
	 * @return true if enable popup ok data update.
	 */
	protected boolean isUpdateFromPopupOnFly() {
		return false;
	}

	/**
	 * Determines whether the popup list will be destroyed on each popup.
	 * 
	 * @return true if the popup list will be destroyed on each popup.
	 */
	public boolean isPopupVolatile() {
		// True, so the popup is rebuilt on every open through createPopupComponent.
		return true;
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
}
