/*
 * Swing canvas for the Nlview diagram that works through its owning NlviewView. Before each paint
 * it refreshes chip images through the owner's controller and turns on antialiasing. Each mouse
 * event goes to the owner's listener before Nlview's own handling. Right clicks open the owner's
 * popup, and popup-trigger presses are logged as a robot select-view command.
 */
package ui.views.jtag.dialogs;

import de.concept.nlview.Nlview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.swing.SwingUtils;

/**
 * Nlview canvas which is private to this package.
 *
 */
class NlviewCanvas extends Nlview {
    final NlviewView owner;
    
    NlviewCanvas(NlviewView owner) {
        super();
        this.owner = owner;
    }

    /**
     * Images are refreshed first so the paint uses current ones, and hints are set on the Graphics
     * before super.paint so the Nlview drawing picks them up.
     */
    @Override
    public void paint(Graphics graphics) {
        //refresh our chip images
        owner.commands.refreshChipImages();

        Graphics2D g2 = (Graphics2D) graphics;
        g2.getFont();
            
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                
        super.paint(graphics);
    }

    @Override
    public void processMouseEvent(MouseEvent e) {
        owner.nlviewListener.processMouseEvent(e);  //Let the listener process the event first

        // Queued rather than shown at once, so the popup is built only after the rest of this
        // handler, including super.processMouseEvent, has run.
        if (SwingUtilities.isRightMouseButton(e))
            SwingUtilities.invokeLater(() -> owner.showPopup(e));

        super.processMouseEvent(e);

        //Log the robot command for selecting this view when the popup is triggered
        if (SwingUtils.isPopupTrigger(e)) {
            if (SwingUtils.isMousePressed(e)) {
                HSTRUtils.processFocusOwner();
                SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(owner.session, e), null)));
            }
        }
    }
}
