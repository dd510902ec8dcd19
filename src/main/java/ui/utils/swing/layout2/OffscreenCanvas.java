/*
 * Holds an opaque off-screen image the size of the viewport, with a Graphics2D whose transform
 * maps a viewable region onto that image. Callers draw in viewable coordinates and read the result
 * through getImage. The constructor does all the setup, the getters return the objects it stored,
 * and the HResource is kept as given for ResourceHolder.
 */
package ui.utils.swing.layout2;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;

public class OffscreenCanvas implements ResourceHolder {
	
	private Graphics2D graphics;
	
	private Rectangle viewableArea;
	
	private Rectangle viewportArea;
	
	private BufferedImage image;
	
	private int width;
	
	private int height;

	private HResource m_resource;

	public OffscreenCanvas(GraphicsConfiguration config, Rectangle viewportArea, Rectangle viewableArea, HResource resource) {

		this.viewableArea = viewableArea;
		this.viewportArea = viewportArea;
		this.width = viewportArea.width;
		this.height = viewportArea.height;
		this.image = config.createCompatibleImage(width, this.height, Transparency.OPAQUE);
		this.graphics = image.createGraphics();

		final int translateX = viewableArea.x;
		final int translateY = viewableArea.y;
		double xRatio = (double)viewportArea.width / (double)viewableArea.width;
		double yRatio = (double)viewportArea.height / (double)viewableArea.height;
		// The smaller ratio keeps the aspect ratio and fits the whole viewable area; example:
		// viewport 200x100 and viewable 400x400 give ratios 0.5 and 0.25, so the scale is 0.25.
		double scaleFactor = Math.min(xRatio, yRatio);

		graphics.scale(scaleFactor, scaleFactor);
		// Because it is added after the scale, the translation applies first to drawn points, so
		// the viewable corner (x, y) lands at the image's top-left.
		graphics.translate(-translateX, -translateY);
		
		graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		
		setResource(resource);
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public Graphics2D getGraphics() {
		return graphics;
	}

	public Rectangle getViewableArea() {
		return viewableArea;
	}

	public Rectangle getViewportArea() {
		return viewportArea;
	}
	
	public Image getImage() {
		return image;
	}
	
	@Override
	public void setResource(HResource resource) {
		m_resource = resource;
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}
}
