package ui.data.coregen.clockfreq;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.swing.textfield.OverlayTextField2;

// Stores the value of a frequency text field on focus lost.
// Converts the displayed MHz value into Hz before storing it.
class FreqFocusListener implements FocusListener {
    final OverlayTextField2 widget;
    final boolean isHac;
    final FreqParamPanel panel;

    FreqFocusListener(FreqParamPanel fMPanel, OverlayTextField2 textField, boolean hac) {
        widget = textField;
        isHac = hac;
        panel = fMPanel;
    }

    @Override
    public void focusGained(final FocusEvent e) {
    }

    @Override
    public void focusLost(final FocusEvent e) {
        String mhzValue = widget.getInnerField().getText();
        // Text that is not a number throws here, before anything is stored.
        String hzValue = panel.mhzToHz( mhzValue);
        if (isHac) {
            panel.storeHacParam(panel.hacModel, widget.getInnerField().getName(), hzValue);
        } else {
            panel.storeXpgParam(panel.xpgModel, widget.getInnerField().getName(), hzValue);
        }
    }
}
