/*
 * Paints a drop-hint caption over the wrapped component during a drag, after the normal overlay
 * painting, using hint text and drag position read from the shared BlockCanvas.
 */
package ui.views.blockdesign;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import ui.data.Corner;
import ui.frmwork.graphical.GraphicalText;
import ui.utils.jide.OverlayPanel;

class OverlayPane extends OverlayPanel
{
    final BlockCanvas view;
    
  OverlayPane(BlockCanvas view, JComponent component)
    { super(component); this.view = view; }
  
  
  @Override
  public void paint(Graphics g)
  {
	@SuppressWarnings("unused")
	Font currentViewFont = g.getFont(); 
    super.paint(g);

    // The caption is drawn only while the overlay is visible and both dropHint and dragLocation
    // are non-null.
    if(isOverlayVisible())
      if(view.dropHint != null && view.dragLocation != null)
      {
        GraphicalText.drawCaptionBox((Graphics2D)g, view.dropHint, Corner.SE, view.dragLocation, false, 1.0, view.nlview.getVisibleRect(), true);
      }
  }    

}
