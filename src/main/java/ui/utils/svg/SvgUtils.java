/*
 * Static helpers for Batik SVG components: they load SVG markup from strings, icons, files or URIs
 * into a component's document, write the document back out, measure its bounds, edit element
 * transforms and group visibility, and turn SVG into graphics nodes or images. Content is first
 * resolved to text, read through the component's class loader where it names a resource, then
 * parsed by a SAX document factory. Group helpers address groups by their position among all g
 * elements, so getGroupCount and the index-based methods must see the same document. Changes to a
 * live document are pushed through the component's update manager queue.
 */
package ui.utils.svg;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UpdateManager;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.parser.AWTTransformProducer;
import org.apache.batik.parser.TransformListParser;
import org.apache.batik.swing.svg.JSVGComponent;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGRect;

import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.SVGUtils;

public class SvgUtils {
    /**
     * An IOException from parsing is only printed and leaves the component's document unchanged,
     * while the IllegalStateException for missing content still propagates to the caller.
     */
    public static void loadSvg(final JSVGComponent component, final Object html) {
        try {
            component.setDocument(createDocument(component, html));
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the object to markup text and parses it with Batik's SAX factory using the
     * configured XML parser class; an empty string is passed as the document URI.
     */
    public static SVGDocument createDocument(final JSVGComponent component, final Object svgObject) throws IOException {
        final String svgData = resolveContent(component, svgObject);
        if (!(Strings.isValid(svgData))) {
            throw new IllegalStateException("no svg content found");
        }
        final StringReader svgReader = new StringReader(svgData);
        final String xmlParserClass = XMLResourceDescriptor.getXMLParserClassName();
        final org.apache.batik.dom.svg.SAXSVGDocumentFactory factory = new org.apache.batik.dom.svg.SAXSVGDocumentFactory(xmlParserClass);
        return factory.createSVGDocument("", svgReader);
    }

    /**
     * A String is taken as the SVG markup itself, not as a path; HIcon, File and URI values name
     * class path resources; any other type yields null.
     */
    private static String resolveContent(final JSVGComponent component, final Object svgObject) {
        if (svgObject instanceof String) {
            return svgObject.toString();
        }
        if (svgObject instanceof HIcon) {
            // An icon named arrow resolves to the resource ui/images/arrow.svg.
            return readResource(component, "ui/images/" + ((HIcon) svgObject).getName() + ".svg");
        }
        if (svgObject instanceof File) {
            final String path = ((File) svgObject).getPath();
            // Reduce an absolute file path to its class path part starting at "ui/"
            final Matcher matcher = Pattern.compile(".*?[\\\\/](ui[\\\\/].*)").matcher(path);
            // For /home/x/src/ui/images/a.svg the lazy prefix stops at the first separator
            // followed by ui/, giving ui/images/a.svg; a path without such a part is used whole.
            return readResource(component, matcher.matches() ? matcher.group(1) : path);
        }
        if (svgObject instanceof URI) {
            // Only the URI's path part is used, so scheme and host are ignored and the path is
            // passed on as the resource name unchanged.
            return readResource(component, ((URI) svgObject).getPath());
        }
        return null;
    }

    private static String readResource(final JSVGComponent component, final String name) {
        // Resources are looked up through the class loader of the component's runtime class.
        final InputStream is = component.getClass().getClassLoader().getResourceAsStream(name);
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            final StringBuffer content = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is followed by \n, so CRLF line endings become LF and the text always
                // ends with a newline.
                content.append(line).append("\n");
            }
            reader.close();
            return content.toString();
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Serialises the component's current document, including any edits made to it at runtime, to
     * the file at path; write errors are printed, not thrown.
     */
    public static void saveSvg(final JSVGComponent component, final String path) {
        FileWriter fr = null;
        BufferedWriter out = null;
        try {
            fr = new FileWriter(path);
            out = new BufferedWriter(fr);
            org.apache.batik.dom.util.DOMUtilities.writeDocument(component.getSVGDocument(), out);
        } catch (final IOException e1) {
            e1.printStackTrace();
        } finally {
            // Each writer is closed in its own try so that a failure closing the buffered writer
            // still lets the file writer be closed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e2) {
                e2.printStackTrace();
            }
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (final IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Explicit width and height win; when both are absent (read as empty strings) or both are
     * 100%, the viewBox is used, then the bounds of the built graphics tree, else null.
     */
    public static Rectangle2D getDocumentBounds(final JSVGComponent component) {
        final org.w3c.dom.svg.SVGDocument svgDocument = component.getSVGDocument();
        final Element rootElement = svgDocument.getRootElement();
        final Rectangle2D viewBox = getViewBoxBounds(rootElement);
        final String svgWidth = rootElement.getAttribute("width");
        final String svgHeight = rootElement.getAttribute("height");
        if ((!(Strings.isValid(svgWidth))
                && (!(Strings.isValid(svgHeight))))
                || ("100%".equals(svgWidth) && "100%".equals(svgHeight))) {
            if (viewBox != null) {
                return viewBox;
            }
            final GraphicsNode rootGN = component.getGraphicsNode();
            if (rootGN != null) {
                final Rectangle2D bounds = rootGN.getBounds();
                if (bounds != null) {
                    return bounds;
                }
            }
            return null;
        }
        // Only plain numbers parse: width 200 and height 100 give (0, 0, 200, 100), while a unit
        // such as 200px, or only one of the two attributes set, throws and yields null.
        try {
            final float widthValue = Float.parseFloat(svgWidth);
            final float heightValue = Float.parseFloat(svgHeight);
            return new Rectangle2D.Float(0.0F, 0.0F, widthValue, heightValue);
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    public static Rectangle2D getViewBoxBounds(final Element rootElement) {
        final String viewbox = rootElement.getAttribute("viewBox");
        if (Strings.isValid(viewbox)) {
            // A viewBox of 0 0 24 24 yields the four numbers x, y, width and height in that order,
            // giving the rectangle (0, 0, 24, 24).
            final float[] nums = org.apache.batik.bridge.ViewBox.parseViewBoxAttribute(rootElement, viewbox, null);
            if (nums != null) {
                return new Rectangle2D.Float(nums[0], nums[1], nums[2], nums[3]);
            }
        }
        return null;
    }

    /**
     * Copies the element's bounding box into a float rectangle; a null box gives null.
     */
    public static Rectangle2D getBBoxBounds(final org.w3c.dom.svg.SVGLocatable rootElement) {
        final SVGRect svgRect = rootElement.getBBox();
        if (svgRect != null) {
            return new Rectangle2D.Float(svgRect.getX(), svgRect.getY(), svgRect.getWidth(), svgRect.getHeight());
        }
        return null;
    }

    public static AffineTransform parseTransform(final Element element) {
        final String transform = element.getAttributeNS((String) null, "transform");
        final TransformListParser transformParser = new TransformListParser();
        final AWTTransformProducer transformProducer = new AWTTransformProducer();
        transformParser.setTransformListHandler(transformProducer);
        try {
            // Parse errors are printed, and whatever transform the producer holds is still
            // returned.
            transformParser.parse(transform);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return transformProducer.getAffineTransform();
    }

    /**
     * Mutates at to at times the element's current transform, so the existing transform is applied
     * first and at on top of it; the result replaces the attribute as one matrix and the caller's
     * at holds the combined value afterwards.
     */
    public static void concatenateTransform(final Element element, final AffineTransform at) {
        at.concatenate(parseTransform(element));
        element.setAttributeNS((String) null, "transform", toMatrixString(at));
    }

    /**
     * Replaces any existing transform list entirely with a single matrix.
     */
    public static void setTransform(final Element element, final AffineTransform at) {
        element.setAttributeNS((String) null, "transform", toMatrixString(at));
    }

    public static String toMatrixString(final AffineTransform at) {
        final double[] m = new double[6];
        // getMatrix fills m00, m10, m01, m11, m02, m12, which is the a b c d e f order that SVG's
        // matrix() expects.
        at.getMatrix(m);
        return formatMatrix(m);
    }

    public static String formatMatrix(final double[] m) {
        final StringBuilder translate = new StringBuilder();
        // The identity gives matrix(1.0 0.0 0.0 1.0 0.0 0.0) followed by a trailing space.
        translate.append("matrix(").append(m[0]).append(" ").append(m[1]).append(" ").append(m[2]).append(" ").append(m[3]).append(" ").append(m[4]).append(" ").append(m[5]).append(") ");
        return translate.toString();
    }

    public static int getGroupCount(final JSVGComponent component) {
        final org.w3c.dom.svg.SVGDocument document = component.getSVGDocument();
        // getElementsByTagName returns every g element, nested ones included, in document order;
        // no document counts as zero groups.
        final NodeList nodes = document != null ? document.getElementsByTagName("g") : null;
        return nodes != null ? nodes.getLength() : 0;
    }

    public static org.w3c.dom.Element getGroupElement(final JSVGComponent component, final int index) {
        final org.w3c.dom.svg.SVGDocument document = component.getSVGDocument();
        final NodeList nodes = document != null ? document.getElementsByTagName("g") : null;
        final Node item = nodes != null ? nodes.item(index) : null;
        // Yields null when the document is missing, the index is out of range or the group has no
        // attributes at all.
        return item != null && item.hasAttributes() ? (org.w3c.dom.Element) item : null;
    }

    public static String getGroupId(final JSVGComponent component, final int index) {
        final Element item = getGroupElement(component, index);
        // A group that has attributes but no id gives an empty string rather than null.
        return item != null ? item.getAttribute("id") : null;
    }

    public static boolean isGroupVisible(final JSVGComponent component, final int index) {
        final Element item = getGroupElement(component, index);
        if (item == null) return false;
        // Only the group's own visibility attribute is read; style properties and inherited values
        // are not considered, and absence counts as visible. Any other value, such as collapse,
        // reports false.
        final String visibility = item.hasAttribute("visibility") ? item.getAttribute("visibility") : "visible";
        return "visible".equals(visibility);
    }

    public static void setGroupVisible(final JSVGComponent component, final boolean visible, final int index) {
        final Element item = getGroupElement(component, index);
        if (item == null) return;
        final String visibility = item.hasAttribute("visibility") ? item.getAttribute("visibility") : "visible";
        // Writes only when the state changes, so repeated calls with the same flag queue no extra
        // repaints.
        if ("visible".equals(visibility) != visible) {
            item.setAttribute("visibility", visible ? "visible" : "hidden");
            // The repaint runs on the update manager's queue after the DOM change; here the
            // component must already have an update manager.
            component.getUpdateManager().getUpdateRunnableQueue().invokeLater(new RepaintRunnable(component));
        }
    }

    /**
     * Only File and URL inputs are read; other types, read errors, and formats ImageIO cannot
     * decode (it then returns null) all fall back to SVGUtils.createCompatibleImage(0, 0).
     */
    public static BufferedImage loadImage(final Object urlOrFile) {
        BufferedImage image = null;
        try {
            if (urlOrFile instanceof File) {
                image = ImageIO.read((File) urlOrFile);
            } else if (urlOrFile instanceof URL) {
                image = ImageIO.read((URL) urlOrFile);
            }
        } catch (final IOException e) {
            image = null;
        }
        return image != null ? image : SVGUtils.createCompatibleImage(0, 0);
    }

    /**
     * Reads the whole stream as text and parses it; any failure, including the empty-content
     * IOException, is rethrown unchecked through sneakyThrow, so callers see the original
     * exception type without a throws clause.
     */
    public static SVGDocument readSvgDocument(final InputStream input) {
        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            final StringBuffer content = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            if (!Strings.isValid(content)) {
                throw new IOException("no svg content found");
            }
            final String xmlParserClass = XMLResourceDescriptor.getXMLParserClassName();
            final org.apache.batik.dom.svg.SAXSVGDocumentFactory factory = new org.apache.batik.dom.svg.SAXSVGDocumentFactory(xmlParserClass);
            return factory.createSVGDocument("", new StringReader(content.toString()));
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static GraphicsNode buildGraphicsNode(final SVGDocument document) {
        // A plain UserAgentAdapter gives a static, non-interactive context, which the assertion
        // checks, so the tree is a one-time build from the document.
        final BridgeContext ctx = new BridgeContext(new UserAgentAdapter());
        assert !ctx.isDynamic() && !ctx.isInteractive();
        return new GVTBuilder().build(ctx, document);
    }

    /**
     * Loads the content into a new offscreen SvgCanvas to measure it via getDocumentBounds and
     * returns a compatible image of that size; fractional sizes truncate, so a width of 24.7
     * becomes 24.
     */
    public static Image renderImage(final Object file) throws IOException {
        final SvgCanvas canvas = new SvgCanvas(null, true, false);
        canvas.setDocument(createDocument(canvas, file));
        final Rectangle2D bounds = getDocumentBounds(canvas);
        return SVGUtils.createCompatibleImage((int) bounds.getWidth(), (int) bounds.getHeight());
    }

    public static GraphicsNode buildIconNode(final HIcon icon) throws IOException {
        // Reads the icon through its URL rather than through the component class loader used by
        // resolveContent.
        return loadGraphicsNode(icon.getURL());
    }

    public static GraphicsNode loadGraphicsNode(final URL url) {
        try {
            // A null URL is turned into an IOException so it travels the same unchecked rethrow
            // path as read and parse errors.
            if (url == null) {
                throw new IOException("URL is null");
            }
            return buildGraphicsNode(readSvgDocument(url.openStream()));
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * With an update manager the runnable is queued for the manager's update thread; without one
     * it runs at once on the calling thread.
     */
    public static void runOnUpdate(final JSVGComponent svgCanvas, final Runnable runnable) {
        final UpdateManager manager = svgCanvas.getUpdateManager();
        if (manager != null) {
            manager.getUpdateRunnableQueue().invokeLater(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private SvgUtils() {
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens; the RuntimeException return
        // type lets callers write throw sneakyThrow(e) and satisfy the compiler.
        throw (T) thrown;
    }
}
