/*
 * Mouse listener that HLabel installs for STR recording. When a recordable label is pressed, it
 * stores the event, which getRobotCommand reads, and then hands the runnable to
 * HSTRUtils.processSTREvent.
 */
package ui.utils.swing.label;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class StrLabelMouseListener extends MouseAdapter {
    final Runnable runnable;
    final HLabel label;

    StrLabelMouseListener(HLabel label, Runnable runnable) {
        this.label = label;
        this.runnable = runnable;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!label.recordable) {
            return;
        }
        label.m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(runnable, Boolean.FALSE);
    }
}
