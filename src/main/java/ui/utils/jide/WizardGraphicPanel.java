package ui.utils.jide;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

/**
 * Panel that paints the top and bottom wizard graphics scaled into its inset area.
 */
class WizardGraphicPanel extends JPanel {

  /**
   * Paints the top graphic first; the bottom one is clipped to the space below it.
   */
  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    // Twenty-pixel margins on every edge, scaled with the display scaling.
    Insets insets = SwingUtils.scaleSize(new Insets(20,20,20,20)) ;
    Rectangle2D top = drawWizardImage(g, HIcon.WIZARD_GRAPHIC, SwingConstants.NORTH, null, insets);
    // draw and clip the bottom panel so that it does not intrude into the top panel
    Rectangle2D.Double bottomClip = new Rectangle2D.Double(0, top.getMaxY(), getVisibleRect().getWidth(), getHeight()-top.getMaxY());
    drawWizardImage(g, HIcon.WIZARD_GRAPHIC_BOTTOM, SwingConstants.SOUTH, bottomClip, insets);
  }


  /**
   * This draws the given wizard image into the panel, pinning it to the top or the bottom.
   * The insets control for each edge where to draw the border associated with the image.
   * <p>The return value indicates the rectangle where the image was drawn.
   * @param g the graphics
   * @param resource the resource to draw
   * @param side either NORTH or SOUTH
   * @param clip an optional clip
   * @param insets the insets to use; the toolbar insets, or else no insets, will be assumed if <code>null</code>
   * @return the rectangle where the image was drawn. Also <code>null</code> on error.
   */
  private Rectangle2D drawWizardImage(Graphics g, HIcon resource, int side, Shape clip, Insets insets) {
    if ((side!=SwingConstants.NORTH) && (side!=SwingConstants.SOUTH))
      throw new IllegalArgumentException("side must be either NORTH or SOUTH");

    try {
      Graphics2D g2d = (Graphics2D)g;

      // use the insets defined for the toolbar
      if (insets==null)
        insets = UIDefaultsLookup.getInsets("HToolBar.insets");

      // couldn't get to the toolbar's insets? Zero out the size.
      if (insets==null)
        insets = new Insets(0, 0, 0, 0);

      // the permitted logo area is the drawing area less the insets
      Rectangle2D logoArea = new Rectangle(insets.left, insets.top, getWidth()-insets.left-insets.right, getHeight()-insets.top-insets.bottom);

      // create a transformation that scales to the legal area and locates it appropriately
      AffineTransform transform = new AffineTransform();

      // scale the logo by the logo bounds so that it will fill the width of the legal area
      Rectangle2D logoBounds = resource.getGraphicsNode().getBounds().getBounds2D();
      // Example: a 400 wide area and a 200 wide logo give scale 2, so the height doubles too.
      double scale = logoArea.getWidth()/logoBounds.getWidth();

      // construct the transform so that it will locate and scale the icon
      transform.translate(logoBounds.getX(), logoBounds.getY());
      // Applied to points first, so the logo origin is moved before scaling.
      transform.scale(scale, scale);
      // Pre-concatenated so the area offset is applied after scaling, in device pixels.
      transform.preConcatenate(AffineTransform.getTranslateInstance(logoArea.getX(), logoArea.getY()));

      // if SOUTH, we have to further translate the target area
      if (side==SwingConstants.SOUTH) {
        // Moves the origin to the area bottom, then raises it by the scaled logo height so the
        // image ends at that edge.
        transform.preConcatenate(AffineTransform.getTranslateInstance(0, logoArea.getHeight()));
        transform.translate(0,-logoBounds.getHeight());
      }

      // transform logo shape bounds and draw the resulting rectangle
      logoArea = transform.createTransformedShape(logoBounds).getBounds2D();

      // Replaces rather than intersects the existing clip, and the clip stays set after drawing.
      if (clip!=null) {
        g2d.setClip(clip);
      }

      // draw it.
      resource.renderSvgInRectangle(g2d, logoArea);

      return logoArea;
    }
    catch (IOException e) {
      // Failing to render yields null and nothing is drawn.
      return null;
    }
  }
}
