/*
 * Mouse listener attached to each icon button the dialog creates. On press it stores that button
 * as lastPressedButton and hands the dialog's STR runnable to HSTRUtils.processSTREvent.
 */
package ui.dlg.common;

import com.jidesoft.swing.JideButton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class ButtonPressListener extends MouseAdapter {
    final JideButton button;
    final MultiPageDialogBase owner;

    ButtonPressListener(MultiPageDialogBase owner, JideButton button) {
        super();
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.lastPressedButton = button;
        HSTRUtils.processSTREvent(owner.m_strRunnable, false);
    }
}
