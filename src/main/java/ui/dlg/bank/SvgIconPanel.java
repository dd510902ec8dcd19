/*
 * Panel that paints its normal background, then scales an SVG icon to fill its width inside the
 * toolbar insets.
 */
package ui.dlg.bank;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;

import ui.icon.HIcon;

class SvgIconPanel extends JPanel {
   final HIcon icon;
   final AbstractPinWizardPage page;

   SvgIconPanel(AbstractPinWizardPage page, LayoutManager layout, HIcon icon) {
      super(layout);
      this.page = page;
      this.icon = icon;
   }

   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      this.paintIcon(g, this.icon);
   }

   private void paintIcon(Graphics g, HIcon icon) {
      try {
         Graphics2D g2d = (Graphics2D)g;
         // Margins come from the HToolBar.insets UI default, falling back to zero on every side
         // when it is absent.
         Insets margin = UIDefaultsLookup.getInsets("HToolBar.insets");
         if (null == margin) {
            margin = new Insets(0, 0, 0, 0);
         }

         Rectangle2D cellRect = new Rectangle(margin.left, margin.top, this.getWidth() - margin.left - margin.right, this.getHeight() - margin.top - margin.bottom);
         AffineTransform transform = new AffineTransform();
         Rectangle2D gb = icon.getGraphicsNode().getBounds().getBounds2D();
         // The scale is taken from width alone, so the aspect ratio is kept and the height follows
         // from it. For example, a panel 200 wide with no margins and SVG bounds 50 wide at x 10
         // gives a scale of 4 and a shift of -40.
         double scaleFactor = cellRect.getWidth() / gb.getWidth();
         transform.translate(-gb.getX() * scaleFactor, -gb.getY() * scaleFactor);
         transform.scale(scaleFactor, scaleFactor);
         // The margin offset is applied after scaling, so the icon's left edge lands at the cell's
         // left edge. For example, a left margin of 3 puts the SVG's x 10 at x 3.
         transform.preConcatenate(AffineTransform.getTranslateInstance(cellRect.getX(), cellRect.getY()));
         // Only the transformed bounds are computed here; renderSvgInRectangle draws the icon into
         // that rectangle.
         Rectangle2D finalBounds = transform.createTransformedShape(gb).getBounds2D();
         icon.renderSvgInRectangle(g2d, finalBounds);
      } catch (IOException e) {
      }

   }
}
