/*
 * Action listener for the zoom-fit button: it fits the owner's view, then asks the owner whether
 * it can still zoom in or out and enables or disables the two zoom buttons to match.
 */
package ui.data.coregen.netlist;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomFitListener implements ActionListener
{
    final JideButton zoomInButton;
    final JideButton zoomOutButton;
    final ZoomPanel owner;
    
    ZoomFitListener(final ZoomPanel owner, final JideButton zoomInButton, final JideButton zoomOutButton) {
        this.owner = owner;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }
    
    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.zoomFit();
        // The states are read after the fit, so they reflect the new scale.
        final boolean canZoomIn = this.owner.canZoomIn();
        final boolean canZoomOut = this.owner.canZoomOut();
        this.zoomInButton.setEnabled(canZoomIn);
        this.zoomOutButton.setEnabled(canZoomOut);
    }
}
