/*
 * A resource button drawn with a black outline inset by one pixel, kept at its preferred size and
 * placed where the button rectangle starts inside the cell.
 */
package ui.utils.jide;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton3;

class BorderedButton extends ResourceButton3 {
  final Rectangle cellRect ;
  final Rectangle buttonRect ;
  BorderedButton(HResource image, Rectangle cellRect, Rectangle buttonRect) {
    super(image) ;
    this.cellRect   = cellRect ;
    this.buttonRect = buttonRect ;
  }
  @Override public void paint(Graphics g) {
    super.paint(g) ;
    g.setColor(Color.BLACK) ;
    Rectangle rect = new Rectangle(1,1,getWidth()-3,getHeight()-3) ;
    ((Graphics2D)g).draw(rect) ;
  }
  @Override public void reshape(int x, int y, int width, int height) {
    // The requested x is ignored: for a 120-wide cell and a 20-wide button rectangle the button
    // sits at x 100.
    x = cellRect.width - buttonRect.width ;
    Dimension size = getPreferredSize() ;
    super.reshape(x, y, size.width, size.height);
  }
}
