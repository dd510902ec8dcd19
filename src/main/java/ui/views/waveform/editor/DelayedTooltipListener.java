/*
 * Shows a waveform tooltip after a delay. WaveformEditor.updateTooltip schedules it as a timer
 * action, passing the delayed tooltip text and the screen point of the mouse event that triggered
 * it. When it fires, it does nothing if the editor's view is null or dead, or if the pointer is no
 * longer inside the editor on screen.
 */
package ui.views.waveform.editor;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.HToolTipUtils;

class DelayedTooltipListener implements ActionListener {
    final String tooltipText;
    final int xPosition;
    final int yPosition;
    final WaveformEditor editor;
    
    DelayedTooltipListener(WaveformEditor editor, String tooltipText, int xPosition, int yPosition) {
        this.editor = editor;
        this.tooltipText = tooltipText;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The editor's cleanup sets waveformView to null, so a timer that fires after disposal
        // stops here.
        if(editor.waveformView == null || editor.waveformView.isDead()) {
            // don't update if the waveform is dead
            return;
        }

        PointerInfo pi = MouseInfo.getPointerInfo();
        if(pi != null) {
            Point mousePt = pi.getLocation();
            Point editorLocation = editor.getLocationOnScreen();
            // Puts the editor's size at its on-screen origin so the box can be compared with the
            // screen pointer location.
            Rectangle viewBounds = new Rectangle(editorLocation.x, editorLocation.y, editor.getWidth(), editor.getHeight());
            if(viewBounds.contains(mousePt)) {
                // Uses the same +10/+20 offset from the stored point as the immediate tooltip in
                // updateTooltip.
                HToolTipUtils.showToolTipImmediately(editor, tooltipText, xPosition + 10, yPosition + 20);
            }
        }
    }
}
