/*
 * On a radix change, limits operators to == and != when an enumeration applies, converts the
 * displayed value through updateValue, then focuses OK unless models are being swapped.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadixChangeListener implements ActionListener {

    final CompareValueDialog dialog;

    RadixChangeListener(CompareValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (dialog.isEnumeration()) {
            dialog.operatorCombo.setModel(dialog.equalityOperatorModel);
        }
        dialog.updateValue();
        if (!dialog.updating) {
            dialog.getOkButton().requestFocus();
        }
    }
}
