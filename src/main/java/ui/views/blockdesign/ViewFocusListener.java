/*
 * On focus gain, hands keyboard focus on to the canvas's nlview within the same window.
 */
package ui.views.blockdesign;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ViewFocusListener extends FocusAdapter
{
  final BlockCanvas view;
  
  ViewFocusListener(BlockCanvas view) { this.view = view; }
  
  
  public void focusGained(FocusEvent e) { view.nlview.requestFocusInWindow(); }
}
