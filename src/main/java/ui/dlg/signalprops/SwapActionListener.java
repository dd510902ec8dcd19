/*
 * Action listener that forwards the Swap button's click to the dialog's swap method.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwapActionListener implements ActionListener {
	final MakeDiffPairDialog dialog;

    SwapActionListener(MakeDiffPairDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.swap();
    }
}
