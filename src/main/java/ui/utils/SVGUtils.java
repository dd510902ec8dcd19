package ui.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.RenderedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGDocumentFactory;
import org.apache.batik.ext.awt.RenderingHintsKeyExt;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

import ui.icon.HIcon;

/**
 * Collection of SVG utility functions  
 */
public class SVGUtils {

	/**
	 * Loads an image from the specified path and paints it within a given
	 * {@link Rectangle2D} box.
	 * 
	 * @param g Graphics context to use
	 * @param obj resource name of an SVG file as {@link String} instance, or an {@link HIcon} instance.
	 * @param r Rectangle to bound the SVG graphic, with computed zooming as
	 * the scale factor to fit image best; if a null is specified, returns 
	 * image painted in the original size and scale of 1.
	 * @return returns the success state of the read/paint operation.
	 */
	public static boolean paintSvg(Graphics g, Object obj, Rectangle2D r) {
		// Every failure, including a missing file or unparsable document, is reported as false.
		try {
			URI svgURI = getSvgUri(obj);

			// create the document to parse the graphics
			UserAgentAdapter userAgent = new UserAgentAdapter();
			// A null document from createDocument fails in the next step and returns false.
			SVGDocument doc = createDocument(userAgent, svgURI.toString());

			// build the graphics node
			GraphicsNode rootNode = buildGraphicsNode(userAgent, doc);

			// set the transform and paint the image
			AffineTransform at = computeTransform(doc, rootNode, r, 
					getDocumentBounds(doc, rootNode), true);
			// This replaces any transform the node had before painting.
			rootNode.setTransform(at);
			Graphics2D g2d = (Graphics2D)g;
			// Hints are saved so the caller's Graphics keeps its settings after painting.
			RenderingHints prev = g2d.getRenderingHints();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHintsKeyExt.KEY_TRANSCODING, 
					"Printing");
			rootNode.paint(g2d);
			g2d.setRenderingHints(prev);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Paints a given svg image within a designated area within graphics
	 * context.
	 * @param g Graphics context to use
	 * @param root svg image for painting
	 * @param at transform, adjusted by user-coordinates, to paint the
	 * image starting from particular coordinates, with scaling.
	 */
	public static void paintNode(Graphics g, GraphicsNode root, AffineTransform at) {
		// Overwrites the node's transform, so a node shared between painters keeps the last one
		// set.
		root.setTransform(at);
		// paint the root node
		Graphics2D g2d = (Graphics2D)g;
		RenderingHints prev = g2d.getRenderingHints();

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHintsKeyExt.KEY_TRANSCODING, 
				"Printing");
		root.paint(g2d);
		g2d.setRenderingHints(prev);
	}

	/**
	 * Computes the transform appropriate for a given bounds and optional
	 * size from the specified document bounds.
	 * This utility method is useful for scaling, centering and aligning
	 * the graphic to the specified bounds.
	 *
	 * @param doc document containing dimension information
	 * @param root root node of the document
	 * @param bounds the bounds to position and size the document
	 * @param docBounds the bounds of the document or null to get them
	 * from the document
	 * @param keepAspect whether to keep nodes proportions
	 * @return the computed transform
	 */
	public static AffineTransform computeTransform(SVGDocument doc, GraphicsNode root,
			Rectangle2D bounds, Rectangle2D docBounds, boolean keepAspect) {

		// A null bounds paints at document size: the scale becomes 1 and the center stays put.
		docBounds = (docBounds == null ? getDocumentBounds(doc, root) : docBounds);
		if (bounds == null) {
			bounds = docBounds;
		}

		AffineTransform at = new AffineTransform();
		// align the centers
		double tx = bounds.getX() + bounds.getWidth() / 2.0;
		double ty = bounds.getY() + bounds.getHeight() / 2.0;
		at.translate(tx, ty);
		// scale
		double sx = bounds.getWidth() / docBounds.getWidth();
		double sy = bounds.getHeight() / docBounds.getHeight();
		if (keepAspect) {
			// Uniform scaling uses the smaller factor, e.g. bounds 64 x 32 and document 32 x 32
			// give 1 for both axes.
			sx = sy = Math.min(sx, sy);
		}
		at.scale(sx, sy);
		tx = -docBounds.getX() - docBounds.getWidth() / 2.0;
		ty = -docBounds.getY() - docBounds.getHeight() / 2.0;
		at.translate(tx, ty);

		return at;
	}

	/**
	 * Creates a document ready for inspection from an svg file.
	 * @param userAgent user agent for the document
	 * @param svgURI URI of the svg file to use
	 * @return svg document, or null if it could not be read
	 */
	public static SVGDocument createDocument(UserAgent userAgent, String svgURI) {
		// The second argument makes the factory validate the document.
		SVGDocumentFactory df = new SAXSVGDocumentFactory(userAgent.getXMLParserClassName(), true);
		SVGDocument doc = null;
		try {
			doc = df.createSVGDocument(svgURI.toString());
		} catch (IOException e) {
			// The IO error is only printed; callers get null back.
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * Builds a graphic node for a specified document and user agent.
	 * @param userAgent user agent for the document to use
	 * @param doc document for the node
	 * @return a graphic node
	 */
	public static GraphicsNode buildGraphicsNode(UserAgent userAgent, SVGDocument doc) {
		BridgeContext ctx = new BridgeContext(userAgent);
		GVTBuilder builder = new GVTBuilder();
		return builder.build(ctx, doc);
	}

	/**
	 * Loads an SVG image and returns it in an graphics node.
	 * @param obj resource name of an svg image file or an {@link HIcon}
	 * instance.
	 * @param r Optional. Rectangle that receives the SVG graphic bounds; ignored if null.
	 * @return graphic node for the SVG graphic, or null on failure.
	 */
	public static GraphicsNode loadSvgNode(Object obj, Rectangle2D r) {
		try {
			URI svgURI = getSvgUri(obj);

			// create the document to parse the graphics
			UserAgentAdapter userAgent = new UserAgentAdapter();
			SVGDocument doc = createDocument(userAgent, svgURI.toString());

			// build the graphics node
			GraphicsNode rootNode = SVGUtils.buildGraphicsNode(userAgent, doc);

			// Set original SVG graphics bounds
			if(r != null) {
				// Fills the caller's rectangle in place with the document bounds.
				r.setRect(getDocumentBounds(doc, rootNode));
			}
			
			return rootNode;
		} catch(Exception e) {
			// With assertions off this reports nothing and returns null.
			assert false: "could not find SVG image file";
			return null;
		}
	}

	/**
	 * Locates an SVG graphics resource under <code>ui/images/</code> and returns its URI.
	 */
	public static URI getSvgUri(Object obj) throws FileNotFoundException, URISyntaxException {
		URI svgURI = null;
		// Resources are resolved from the class path relative to this directory.
		String imagepath = "ui/images/";

		String fileName = null;
		if (obj instanceof String) {
			fileName = (String) obj;
		} else if (obj instanceof HIcon) {
			fileName = ((HIcon) obj).getName();
		}  else if (obj != null) {
			// Keys other than String or HIcon are resolved through toString.
			fileName = obj.toString();
		}

		URL url = null;
		if (fileName != null) {
			url = SVGUtils.class.getClassLoader().getResource(imagepath + fileName);
			// The exact name is tried first, then with ".svg" added, so "foo" finds
			// "ui/images/foo.svg".
			if (url == null) {
				url = SVGUtils.class.getClassLoader().getResource(imagepath + fileName + ".svg");
			}
		}

		if (url == null) {
			// A null key also ends up here.
			throw new FileNotFoundException(imagepath + (fileName != null ? fileName : "<null>") + " not found");
		} else {
			svgURI = url.toURI();
		}

		return svgURI;
	}

	/**
	 * Returns bounds for the specified SVG document.
	 * 
	 * @param doc SVG document
	 * @param root root node
	 * 
	 * @return doc document bounds
	 */
	public static Rectangle2D getDocumentBounds(SVGDocument doc, GraphicsNode root) {
		SVGSVGElement rootElement = doc.getRootElement();

		// Without a rendered node, a 32 x 32 box at the origin serves as the fallback.
		Rectangle2D bounds = (root != null ? root.getBounds() : new Rectangle(32, 32));

		double w = bounds.getWidth();
		// Each root attribute overrides the node bounds separately; an absent one leaves the
		// fallback value.
		try {
			w = rootElement.getWidth().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double h = bounds.getHeight();
		try {
			h = rootElement.getHeight().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double x = bounds.getX();
		try {
			x = rootElement.getX().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double y = bounds.getY();
		try {
			y = rootElement.getY().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}

		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * Creates a buffered image with a specified color model compatible with the screen.
	 * @param width width of the image
	 * @param height height of the image
	 * @return newly created image
	 */
	public static BufferedImage createCompatibleImage(int width, int height) {
		try {
			GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			GraphicsConfiguration gc = gd.getDefaultConfiguration();
			// A translucent image suited to the default screen for fast drawing.
			BufferedImage image = gc.createCompatibleImage(
					width, height, Transparency.TRANSLUCENT);
			return image;
		} catch (Exception e) {
			// Headless or failing graphics environments fall back to a premultiplied ARGB image.
			return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
		}
	}

	/**
	 * Creates an icon from the contents of SVG canvas with specified bounds.
	 * @param canvas SVG canvas instance bearing the rendered SVG image.
	 * @param r width and height of the image icon
	 * @throws IllegalArgumentException if width or height is <= 0
	 * @return new image created from the display image
	 */
	public static Icon createIcon(JSVGCanvas canvas, Rectangle2D r) {
		// Sizes below 1 are rejected, as the image cannot be created with them.
		if (r.getWidth() <= 0 || r.getHeight() <= 0) {
			throw new IllegalArgumentException("width and height must be more than zero");
		}

		Image image = renderImage(canvas, r);

		return new ImageIcon(image);
	}

	/**
	 * Creates a buffered image from a SVG canvas.
	 * @param canvas SVGCanvas to render
	 * @param r Rectangle2D specifying the size and region to render to
	 * @return BufferedImage
	 */
	public static BufferedImage renderImage(JSVGCanvas canvas, Rectangle2D r) {
		// Fractional sizes are truncated, e.g. 15.9 x 15.9 gives a 15 x 15 image.
		BufferedImage image = createCompatibleImage((int) r.getWidth(), (int) r.getHeight());
		// A canvas still loading gives a fully transparent image.
		if (hasGraphicsNode(canvas)) {
			Graphics2D g2d = image.createGraphics();
			paintCanvas(g2d, canvas, r, true);
			g2d.dispose();
		}
		return image;
	}

	/**
	 * Paints the canvas's rendered node into r, doing nothing until the canvas has a node.
	 */
	public static void paintCanvas(Graphics g, JSVGCanvas canvas, Rectangle2D r, boolean keepAspect) {
		if (hasGraphicsNode(canvas)) {
			// set the transform to correctly render
			AffineTransform at = computeCanvasTransform(canvas, r, keepAspect);
			// The transform is set on the canvas's own node, so it affects all later users of that
			// node.
			GraphicsNode rootNode = canvas.getGraphicsNode();

			// paint the root node
			rootNode.setTransform(at);

			Graphics2D g2d = (Graphics2D)g;
			RenderingHints prev = g2d.getRenderingHints();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHintsKeyExt.KEY_TRANSCODING, 
					"Printing");
			rootNode.paint(g2d);
			g2d.setRenderingHints(prev);
		}
	}

	/**
	 * Returns the node outline in target coordinates, or null before rendering completes.
	 */
	public static Path2D getCanvasOutline(JSVGCanvas canvas, Rectangle2D bounds, boolean keepAspect) {
		Path2D.Double outline = null;
		if (hasGraphicsNode(canvas)) {
			// set the transform to correctly render
			AffineTransform at = computeCanvasTransform(canvas, bounds, keepAspect);
			GraphicsNode rootNode = canvas.getGraphicsNode();

			rootNode.setTransform(at);
			// The outline is transformed again with at, after the same transform was set on the
			// node.
			outline = new Path2D.Double(rootNode.getOutline(), at);
		}
		return outline;
	}

	/**
	 * Computes the transform appropriate for a given canvas, bounds, and
	 * optional size from the specified document bounds.
	 * This utility method is useful for scaling, centering and aligning
	 * the graphic to the specified bounds.
	 *
	 * @param canvas canvas containing dimension information
	 * @param bounds the bounds to position and size the document
	 * @param keepAspect whether to keep nodes proportions
	 * @return the computed transform
	 */
	public static AffineTransform computeCanvasTransform(JSVGCanvas canvas, Rectangle2D bounds, boolean keepAspect) {

		// Checked first, since bounds lookup would otherwise fail less clearly.
		if (canvas == null) {
			throw new NullPointerException("canvas must not be null");
		}

		Rectangle2D docBounds = getCanvasBounds(canvas);
		if (bounds == null) {
			bounds = getCanvasBounds(canvas);
		}

		AffineTransform at = new AffineTransform();
		// align the centers
		double tx = bounds.getX() + bounds.getWidth() / 2.0;
		double ty = bounds.getY() + bounds.getHeight() / 2.0;
		at.translate(tx, ty);
		// scale
		double sx = bounds.getWidth() / docBounds.getWidth();
		double sy = bounds.getHeight() / docBounds.getHeight();
		if (keepAspect) {
			sx = sy = Math.min(sx, sy);
		}
		at.scale(sx, sy);
		tx = -docBounds.getX() - docBounds.getWidth() / 2.0;
		ty = -docBounds.getY() - docBounds.getHeight() / 2.0;
		at.translate(tx, ty);

		return at;
	}

	/**
	 * False while a document is still loading or has failed.
	 */
	public static boolean hasGraphicsNode(JSVGCanvas canvas) {
		return (canvas.getGraphicsNode() != null);
	}

	/**
	 * Retrieves a canvas for a given key from {@link #canvasCache},
	 * loading it first if it is not cached yet.
	 * @param key the image key
	 * @return the canvas, or null if the image could not be found
	 */
	public static JSVGCanvas getCanvas(Object key) {
		//get canvas instance (as used for initial canvas load)
		JSVGCanvas canvas = (JSVGCanvas) SVGUtils.canvasCache.get(key);
		if(canvas == null) {
			try {
				// A missing image is swallowed and yields null instead of an exception.
				SVGUtils.preloadImages(new Object[] {key});
				canvas = (JSVGCanvas) SVGUtils.canvasCache.get(key);
			} catch (FileNotFoundException e) {
			}
		}
		return canvas;
	}

	/**
	 * Returns bounds for the rendered SVG document of a canvas.
	 * 
	 * @param canvas SVG document as canvas object
	 * 
	 * @return doc document bounds
	 */
	public static Rectangle2D getCanvasBounds(JSVGCanvas canvas) {
		// With assertions off, a canvas without a document throws NullPointerException on the next
		// line.
		assert (canvas != null && canvas.getSVGDocument() != null);

		SVGSVGElement rootElement = canvas.getSVGDocument().getRootElement();

		GraphicsNode rendered = canvas.getGraphicsNode();
		Rectangle2D bounds = (rendered != null ? rendered.getBounds() : new Rectangle(32, 32));

		double w = bounds.getWidth();
		try {
			// As in getDocumentBounds, each root attribute overrides the rendered bounds on its
			// own.
			w = rootElement.getWidth().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double h = bounds.getHeight();
		try {
			h = rootElement.getHeight().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double x = bounds.getX();
		try {
			x = rootElement.getX().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}
		double y = bounds.getY();
		try {
			y = rootElement.getY().getBaseVal().getValue();
		} catch(NullPointerException ignore) {}

		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * Loads SVG images for the given keys into canvases and puts them into the cache.
	 *
	 * @param icons keys of the images to load (instances of {@link HIcon}
	 * are resolved by their name, others via {@link Object#toString() toString()},
	 * within the <code>ui/images/</code> resource directory).
	 * @throws FileNotFoundException if image file is not found.
	 */
	public static void preloadImages(Object icons[]) throws FileNotFoundException {
		// Stops at the first missing file; images already loaded stay cached.
		for (Object obj : icons) {

			String imagepath = "ui/images/";

			String fileName = null;
			if (obj instanceof String) {
				fileName = (String) obj;
			} else if (obj instanceof HIcon) {
				fileName = ((HIcon) obj).getName();
			}  else if (obj != null) {
				fileName = obj.toString();
			}

			URL url = null;
			if (fileName != null) {
				url = SVGUtils.class.getClassLoader().getResource(imagepath + fileName);
				if (url == null) {
					url = SVGUtils.class.getClassLoader().getResource(imagepath + fileName + ".svg");
				}
			}

			if (url == null) {
				throw new FileNotFoundException(imagepath + (fileName != null ? fileName : "<null>") + " not found");
			}

			JSVGCanvas canvas = new JSVGCanvas();
			// Fixed 32 x 32 canvas size is used while loading.
			canvas.setSize(32, 32);
			canvas.setName(fileName); //name to ease debug
			// Static documents are rendered without scripting or dynamic updates.
			canvas.setDocumentState(JSVGCanvas.ALWAYS_STATIC);
			canvas.addSVGDocumentLoaderListener(new CanvasBoundsLoader(canvas));
			// Loading is asynchronous, so the canvas may have no node yet when it is cached.
			canvas.loadSVGDocument(url.toString());

			// Cached under the original key, so an HIcon and its name string are separate entries.
			SVGUtils.putCanvas(obj, canvas);
		}
	}

	/**
	 * Puts an SVG image (as {@link JSVGCanvas} instance) for future reference
	 * in cache using a given key, e.g. an Icon instance.
	 * 
	 * @param key used for future reference to get the associated image canvas
	 * from internal cache.
	 * @param canvas The JSVGCanvas loaded with an SVG document for the key.
	 * @throws IllegalArgumentException if either argument is null
	 */
	public static void putCanvas(Object key, JSVGCanvas canvas) {
		// Null keys and canvases are rejected to keep lookups meaningful.
		if(canvas == null || key == null) {
			throw new IllegalArgumentException("cannot use addSVG with null arguments");
		}

		SVGUtils.canvasCache.put(key, canvas);
	}

	/**
	 * Tints a given image to a specified color.
	 */
	public static BufferedImage tintImage(Image img, Color tint) {
		//Tint
		ColorStripFilter csf = new ColorStripFilter(tint);
		// The filter runs when the image is produced, during drawImage below.
		FilteredImageSource fis = new FilteredImageSource(img.getSource(), csf);
		Image tintImg = Toolkit.getDefaultToolkit().createImage (fis);

		//Paint to new Buffered
		BufferedImage tintImage = createCompatibleImage(
				img.getWidth(null), img.getHeight(null));
		Graphics2D tiimg2 = tintImage.createGraphics();
		tiimg2.drawImage(tintImg, 0, 0, 
				img.getWidth(null), img.getHeight(null), null);
		tiimg2.dispose();

		return tintImage;
	}

	/**
	 * Scales a given image to a specified dimension. 
	 */
	public static BufferedImage scaleImage(Image img, Dimension dim) {
		// Scale
		BufferedImage scaledImage = createCompatibleImage(dim.width, dim.height);
		Graphics sig = scaledImage.createGraphics();
		sig.drawImage(img, 0, 0, dim.width, dim.height, null);
		sig.dispose();
		return scaledImage;
	}

	public static BufferedImage toGrayscale(Image img) {
		// Image sizes must be known here as in tintImage.
		Image gimg = GrayFilter.createDisabledImage(img);
		BufferedImage grayImage = SVGUtils.createCompatibleImage(
				img.getWidth(null), img.getHeight(null));
		Graphics2D tiimg2 = grayImage.createGraphics();
		tiimg2.drawImage(gimg, 0, 0, 
				img.getWidth(null), img.getHeight(null), null);
		tiimg2.dispose();
		return grayImage;
	}

	/**
	 * Returns a copy of the given <code>RenderedImage</code>
	 * in the form of <code>BufferedImage</code>, using a copy of its raster
	 * and the same color model.
	 * @param image <code>RenderedImage</code> to copy
	 * @return a <code>BufferedImage</code> copy of the image
	 */
	public static BufferedImage copyRendered(RenderedImage image) {
		ColorModel cm = image.getColorModel();
		// A null property table gives the copy no properties; the raster is a separate copy.
		return new BufferedImage(cm, 
				image.copyData(null), 
				cm.isAlphaPremultiplied(),
				null);
	}

	/**
	 * Map of loaded SVG images, as {@link JSVGCanvas} instances, for certain
	 * objects, like {@link Icon} instances.
	 */
	private static Map canvasCache = new HashMap();

	/**
	 * This is a non-instantiatable convenience class 
	 */
	private SVGUtils() {

	}
}
