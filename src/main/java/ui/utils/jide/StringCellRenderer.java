/*
 * Renders string cells with a button image at the right edge, captured once from a ResourceButton3
 * painted offscreen and kept as an icon. FileNameChooserCellEditor reads the icon to size its
 * clickable strip.
 */
package ui.utils.jide;

import com.jidesoft.grid.ContextSensitiveCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.frmwork.resource.HResource;
import ui.utils.SVGUtils;
import ui.utils.swing.button.ResourceButton3;

/**
 * Renders string cells with a button image painted at the right edge.
 */
class StringCellRenderer extends ContextSensitiveCellRenderer {

  Icon icon ;

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    if (icon == null) {
      ResourceButton3 drawArea = new ResourceButton3((HResource) null) ;
      add(drawArea) ;
      Dimension size = drawArea.getPreferredSize() ;
      // The image is four pixels shorter than the row and at most square: a row of 24 and a
      // preferred width of 40 give a 20 by 20 image.
      size.height    = table.getRowHeight() - 4;
      size.width     = Math.min(size.width - 4, size.height) ;
      drawArea.setBounds(0, 0, size.width, size.height) ;
      drawArea.validate() ;
      BufferedImage image = SVGUtils.createCompatibleImage(size.width, size.height) ;
      Graphics2D    g2d = image.createGraphics() ;
      drawArea.paint(g2d);
      g2d.dispose() ;
      remove(drawArea) ;
      icon = new ImageIcon(image) ;
    }

    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }

  @Override 
  protected void paintComponent(Graphics g) {
    if (icon != null) {
      Rectangle clip = getBounds() ;
      int len = icon.getIconWidth() ;
      int x   = Math.max(0, clip.width - len) ;
      g.setColor(getBackground()) ;
      g.fillRect(x, 0, len, clip.height);
      icon.paintIcon(this,g,x,0);
      // Shrinking the bounds to end before the icon makes the superclass paint text only in the
      // remaining width; the old bounds are restored afterwards.
      setBounds(clip.x, clip.y, x, clip.height);
      super.paintComponent(g);
      setBounds(clip);
    }
    else 
      super.paintComponent(g);
  }
}
