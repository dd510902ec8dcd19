/*
 * An operator combo that also listens to the value mask. On each validation change, OK is enabled
 * only when the text is non-empty, has no unknown digit and passes the mask. Binary text with a
 * don't-care bit switches the combo to the equality-only model; otherwise the original model is
 * restored. The previous operator is reselected wherever the new model offers it.
 */
package ui.dlg.ibert;

import java.util.Vector;

import javax.swing.ComboBoxModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

class OperatorComboBox extends HComboBox implements ValidationListener {

    final CompareValueDialog dialog;

    public OperatorComboBox(CompareValueDialog dialog, Vector operators, HResource resId) {
        super(operators, resId);
        this.dialog = dialog;
    }

    @Override
    public void validationChanged() {
        dialog.setOkEnabled(true);
        String currentText = dialog.valueText.getText();
        if (currentText == null || currentText.isEmpty()) {
            dialog.setOkEnabled(false);
            return;
        }
        boolean requiresFullSpecification = InputMask.containsUnknownDigit(currentText);
        // valueEditor is the mask that registered this listener.
        dialog.setOkEnabled(!requiresFullSpecification && dialog.valueEditor.isValid());
        CompareOp currentOp = (CompareOp) getSelectedItem();
        ComboBoxModel currentModel = getModel();
        boolean onlyEq_NE = dialog.radixCombo.getSelectedItem().equals(NumberBase.BINARY)
                && InputMask.containsDontCareBit(currentText);
        // The updating flag stays set during the model swap so the action listeners don't move
        // focus.
        dialog.updating = true;
        if (onlyEq_NE) {
            if (!currentModel.equals(dialog.equalityOperatorModel)) {
                setModel(dialog.equalityOperatorModel);
                if (currentOp.equals(CompareOp.EQUAL)
                        || currentOp.equals(CompareOp.NOT_EQUAL)) {
                    setSelectedItem(currentOp);
                }
            }
        } else if (!currentModel.equals(dialog.originalOperatorModel)) {
            setModel(dialog.originalOperatorModel);
            setSelectedItem(currentOp);
        }
        dialog.updating = false;
    }
}
