/*
 * Handles the keyboard for one clock-frequency text field of FreqParamPanel, and the panel does
 * the MHz-to-Hz conversion and the param writes. Enter converts the typed MHz text to Hz and
 * stores it in the HAC or XPG model, chosen by isHac. For HAC fields only, every other key release
 * except Escape validates the text against the customizer and colors it black or red.
 */
package ui.data.coregen.clockfreq;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.OverlayTextField2;

class FreqKeyListener implements KeyListener {
    final OverlayTextField2 widget;
    final boolean isHac;
    final FreqParamPanel panel;

    FreqKeyListener(FreqParamPanel fMPanel, OverlayTextField2 textField, boolean hac) {
        widget = textField;
        isHac = hac;
        panel = fMPanel;
    }


    @Override
    public void keyTyped(final KeyEvent e) {
    }


    @Override
    public void keyPressed(final KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            String key = widget.getName();
            String mhzVal = widget.getText();
            // mhzToHz throws NumberFormatException on text that is not a number, so nothing is
            // stored then; "2.5" becomes "2500000".
            String valueToStore = panel.mhzToHz( mhzVal);
            if(isHac) {
                panel.storeHacParam(panel.hacModel,  key, valueToStore);
            } else {
                panel.storeXpgParam(panel.xpgModel, key, valueToStore);
            }

        }
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        if (!SwingUtils.isEscapeKeyEvent(e)) {
            if (isHac) {
                UserParameter referenceParam = panel.hacModel.getCustomizer().getComponent().getUserParam(widget.getInnerField().getName());

                // The typed MHz text is compared and validated in Hz, as the param stores it; text
                // that is not a number is validated as typed.
                String hzVal = widget.getInnerField().getText();
                try {
                    hzVal = panel.mhzToHz(hzVal);
                } catch (NumberFormatException ex) {
                    // validated as typed
                }
                // With the param at "100000000", typing "100" converts to the same Hz string, so
                // the color and the panel stay as they are.
                if (hzVal.equals(referenceParam.getCurrentValue())) {   // bail out when the text hasn't changed
                    return;
                }

                if (panel.hacModel.getCustomizer().validateParam(referenceParam, hzVal)) {
                    widget.getInnerField().setForeground(Color.black);
                } else {
                    widget.getInnerField().setForeground(Color.red);
                }
                // Rebuilds the panel's HAC content from the model after each validated keystroke,
                // before the field rechecks its own validity.
                panel.onModelAdded(panel.hacModel);
                widget.recheckValidity();
            }
        }
    }
}
