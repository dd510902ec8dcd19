/*
 * Action listener for the zoom-in button: it zooms the owner in one step, then asks the owner
 * whether further zoom in or out is possible and sets both zoom buttons' enabled state to match.
 */
package ui.data.coregen.netlist;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomInListener implements ActionListener
{
    final JideButton zoomInButton;
    final JideButton zoomOutButton;
    final ZoomPanel owner;
    
    ZoomInListener(final ZoomPanel owner, final JideButton zoomInButton, final JideButton zoomOutButton) {
        this.owner = owner;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }
    
    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.zoomIn();
        // The states are read after zooming, so reaching the limit disables zoom-in.
        final boolean canZoomIn = this.owner.canZoomIn();
        final boolean canZoomOut = this.owner.canZoomOut();
        this.zoomInButton.setEnabled(canZoomIn);
        this.zoomOutButton.setEnabled(canZoomOut);
    }
}
