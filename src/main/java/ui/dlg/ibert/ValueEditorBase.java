/*
 * Holds the shared state of a cell's popup value editor: the field and bit offset being edited,
 * the number base combo, and the value field with its mask. On OK the popup turns the typed value
 * into a ComboItem through createComboItem. Each validation of the mask decides, through the
 * listener from createVerifier, whether OK may be pressed.
 */
package ui.dlg.ibert;

import com.jidesoft.combobox.ButtonPopupPanel;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;

import ui.data.labtools.virtualio.LabToolsField;
import ui.utils.swing.combobox.HComboBox;
import ui.views.hardware.value.ComboItem;

/**
 * Base of the popup value editors of a cell: a number base combo and a value field checked by an
 * InputMask. Subclasses build the value panel and the item the panel returns.
 */
public abstract class ValueEditorBase extends ButtonPopupPanel {

    protected PopupComboCellEditor cellEditor;
    protected LabToolsField itemField;
    protected int bitOffsetCol;

    protected HComboBox baseCombo;
    protected ProbeTextField valueField;
    protected ComboItem currentItem;
    protected int bitWidth;
    protected InputMask inputMask;

    public ValueEditorBase(PopupComboCellEditor cellEditor, LabToolsField itemField, int bitOffsetCol,
            Action okAction, Action cancelAction) {
        super(okAction, cancelAction);
        this.cellEditor = cellEditor;
        this.itemField = itemField;
        this.bitOffsetCol = bitOffsetCol;
        // These run inside this constructor, so a subclass override sees the fields set above but
        // none that its own constructor sets.
        initComponents();
        installListeners();
    }

    protected abstract JComponent createValuePanel();

    protected abstract ComboItem createComboItem();

    protected void installListeners() {
    }

    /**
     * OK stores the item built from the number base and the typed value, so getSelectedObject
     * answers it.
     */
    @Override
    public void prepareSelectedObject() {
        super.setSelectedObject(createComboItem());
    }

    @Override
    public JButton getCancelButton() {
        return _cancelButton;
    }

    /**
     * Listener given to the value field; each validation of the mask enables OK only for non-empty
     * text that the mask accepts.
     */
    protected ValidationListener createVerifier() {
        return new ValueEditorValidationListener(this);
    }

    final void updateOkEnabled() {
        // Until both the action and the value field exist there is nothing to update.
        if (_okAction == null || valueField == null) {
            return;
        }
        String text = valueField.getText();
        // Empty text keeps OK off even with a valid mask; with no mask, any non-empty text turns
        // it on.
        _okAction.setEnabled(text != null && !text.isEmpty() && (inputMask == null || inputMask.isValid()));
    }
}
