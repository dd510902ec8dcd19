package ui.views.welcome;

import java.awt.Dimension;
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

@SuppressWarnings("serial")
class WelcomeBannerPanel extends JPanel {

	final GettingStartedView view;

	public WelcomeBannerPanel(GettingStartedView aView) {
		view = aView;
		setBorder(view.createHeaderBorder());
		setOpaque(false);
	}

	@Override
	public Insets getInsets() {
		int i = 20;
		return SwingUtils.scaleSize(new Insets(i, i, i, i));
	}

	@Override
	public void paintComponent(Graphics g) {
		Insets insets = getInsets();
		// Halves the vertical insets and doubles the left one for the west image, so it gets more
		// height and sits further from the left edge.
		Insets imageInsets = new Insets(insets.top / 2, insets.left * 2, insets.bottom / 2, insets.right);
		Rectangle2D drawnBounds = renderIconSide(g, HIcon.WELCOME_BANNER, SwingConstants.WEST, null, imageInsets);
		if (null == drawnBounds)
			drawnBounds = new Rectangle2D.Double();
		// The east image may only draw to the right of where the west image ended, so the two
		// never overlap.
		Rectangle2D.Double remainingBounds = new Rectangle2D.Double(drawnBounds.getMaxX(), 0, getWidth()-drawnBounds.getMaxX(), getVisibleRect().getHeight());
		// Extra top and bottom insets make the east image shorter than the west one.
		imageInsets = new Insets(insets.top+SwingUtils.scaleSize(14f), insets.left, insets.bottom+SwingUtils.scaleSize(7f), insets.right);
		renderIconSide(g, HIcon.WELCOME_BANNER_XILINX, SwingConstants.EAST, remainingBounds, imageInsets);
	}
    
    /**
     * Draws the icon scaled to the inset height, anchored at the left or right inset edge, and
     * returns the drawn area, or null if the icon could not be loaded.
     */
    private Rectangle2D renderIconSide(Graphics g, HIcon icon, int side, Shape clip, Insets insets) {
        if (side != SwingConstants.WEST && side != SwingConstants.EAST) {
            throw new IllegalArgumentException("side must be either WEST or EAST");
        }
        Rectangle2D drawnBounds = null;
        try {
            
        	// Renders icon on this component edge taking scale and available height into account.
            Graphics2D g2d = (Graphics2D)g;
            if (null == insets)
            	insets = getInsets();
            // Example: with a 95 px height and 10 px vertical insets the image is 75 px tall, and
            // its width follows the icon's aspect ratio.
            Rectangle renderBounds = new Rectangle(insets.left, insets.top, getWidth()-insets.left-insets.right, getHeight() - insets.top - insets.bottom);

            AffineTransform transform = new AffineTransform();
            Rectangle2D iconBounds = icon.getGraphicsNode().getBounds().getBounds2D();
            
            // Scale image to fit on available vertical space.
            double scale = renderBounds.getHeight()/iconBounds.getHeight();

            // Move shape to origin on canvas, then scale shape.
            transform.translate(iconBounds.getX(), iconBounds.getY());
            transform.scale(scale, scale);

            // Translate on origin of output.
            transform.preConcatenate(AffineTransform.getTranslateInstance(renderBounds.getX(), renderBounds.getY()));
            
            // On the east side, shift the image so that it ends at the right edge of the render bounds.
            if (side == SwingConstants.EAST) {
                // Pre-concatenating shifts in device units by the render width; the plain
                // translate below shifts in icon units before scaling, so the icon's right edge
                // lands on the render edge.
                transform.preConcatenate(AffineTransform.getTranslateInstance(renderBounds.getWidth(), 0));
                transform.translate(-iconBounds.getWidth(), 0);
            }
            
            // Calculate drawn bounds with transform applied, then render image.
            drawnBounds = transform.createTransformedShape(iconBounds).getBounds2D();
            if (null != clip) {
            	// The clip stays set on the shared graphics after this call, so any later drawing
            	// with it is limited too.
            	g2d.setClip(clip); 
            }
            icon.renderSvgInRectangle(g2d, drawnBounds);
        } catch (IOException ioe) {
            // Callers must handle a null result when the icon cannot be loaded.
            drawnBounds = null;
        }
        return drawnBounds;
    }

	@Override
	public Dimension getPreferredSize() {
		// Only the height follows the display scale; the preferred width stays at 900.
		int height = SwingUtils.scaleSize(95f);
		return new Dimension(900, height);
	}
}
