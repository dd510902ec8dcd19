/*
 * Shows the legend SVG for a scan key in a Batik canvas and draws its labels as Swing text in
 * place of SVG text. update() loads the document, stretches it to a fixed view box and hides every
 * text element; paint() then draws each label beside its color rectangle and skips labels that
 * don't fit. A LegendHierarchyListener, given the package-private canvas, forces a resize when the
 * legend joins a hierarchy.
 */
package ui.views.heatmap;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.JSVGComponent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGRectElement;
import org.w3c.dom.svg.SVGTextElement;

import ui.data.labtools.siolink.HwSioScan;
import ui.utils.svg.SvgUtils;

public class SvgLegendView extends JComponent {

    /**
     * One Insets object with 10 pixels per side, shared by every legend and returned by getInsets.
     */
    private static Insets margins = new Insets(10, 10, 10, 10);

    private HwSioScan data;

    private String m_key;

    JSVGCanvas canvas;

    // this label is used to measure text,
    // but does not have to be shown
    private JLabel measureLabel = new JLabel();

    public SvgLegendView(HwSioScan data, String key) {
        this.data = data;
        m_key = key;

        canvas = new JSVGCanvas();
        addHierarchyListener(new LegendHierarchyListener(this));

        setLayout(new BorderLayout());

        add(canvas);

        update();
    }

    public void update() {
        try {
            String svgData = data.getSvgKey(m_key);

            SVGDocument doc = SvgUtils.createDocument((JSVGComponent) canvas, (Object) svgData);
            Element rootElement = doc.getDocumentElement();
            // A 300 by 1000 view box with preserveAspectRatio none stretches the legend to
            // whatever size the canvas has.
            rootElement.setAttribute("viewBox", "0 0 300 1000");
            rootElement.setAttribute("preserveAspectRatio", "none");

            // hide all labels of the SVG file,
            // they are painted in the normal font afterwards
            NodeList textList = doc.getElementsByTagName("text");
            for (int i = 0; i < textList.getLength(); i++) {
                assert (textList.item(i) instanceof SVGTextElement);
                ((SVGTextElement) textList.item(i)).setAttribute("visibility", "hidden");
            }
            canvas.setDocumentState(3);
            canvas.setSVGDocument(doc);
        } catch (Exception ex) {
        }

        // A loaded document asks for 100 by 100 pixels; without one, the legend asks for no space.
        setPreferredSize((canvas.getSVGDocument() != null) ? new Dimension(100, 100) : new Dimension());
    }

    @Override
    public Insets getInsets() {
        return margins;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (canvas.getGraphicsNode() == null)
            return;

        // Label placement below uses only the view box transform, so any pan or zoom left on the
        // canvas would misplace the labels.
        if (!canvas.getRenderingTransform().equals(canvas.getInitialTransform())) {
            // reset zoom and pan if necessary
            canvas.resetRenderingTransform();
        }

        Graphics2D g2d = (Graphics2D)g;
        AffineTransform initT = g2d.getTransform();
        Insets m = getInsets();
        AffineTransform viewT = canvas.getViewBoxTransform();
        SVGDocument doc = canvas.getSVGDocument();
        NodeList rectList = doc.getElementsByTagName("rect");
        NodeList textList = doc.getElementsByTagName("text");


        // The i-th rect is paired with the i-th text element, so rects and texts must appear in
        // the same order in the document.
        for (int i = 0; i < rectList.getLength(); i++) {
            SVGRectElement r = (SVGRectElement)rectList.item(i);
            Rectangle2D bbox = SvgUtils.getBBoxBounds(r);
            if (bbox != null) {
                float y;
                try {
                    // The rect's own y attribute replaces the bounding box's y; a missing or
                    // non-numeric value falls back to 0.
                    y = Float.parseFloat(r.getAttribute("y"));
                } catch (Exception ex) {
                    y = 0;
                }
                // Maps the rect into canvas pixels: on a canvas 500 pixels tall the vertical scale
                // is 500/1000 = 0.5, so y 200 and height 100 become y 100 and height 50.
                Rectangle2D b = viewT.createTransformedShape(new Rectangle2D.Double(bbox.getX(),
                        y, bbox.getWidth(), bbox.getHeight())).getBounds2D();

                SVGTextElement textElement = (SVGTextElement)textList.item(i);
                measureLabel.setText(textElement.getTextContent());
                measureLabel.setSize(measureLabel.getPreferredSize());

                // skip this text because there is no place for it
                if (b.getHeight() < measureLabel.getHeight())
                    continue;

                // Places the label just right of the rect and centered on it, shifted by the
                // margins: top margin 10, y 100, height 50 and a 16-pixel label give a top of 10 +
                // 100 + 17 = 127.
                AffineTransform t = new AffineTransform(initT);
                t.translate(m.left + b.getX() + b.getWidth(),
                        m.top + b.getY() + (b.getHeight() - measureLabel.getHeight()) / 2.0);
                g2d.setTransform(t);
                measureLabel.paint(g2d);

                g2d.setTransform(initT);
            }
        }

        // Fills the bottom margin with the background, covering any label that ran into it.
        g.setColor(getBackground());
        g.fillRect(0, getHeight() - m.bottom, getWidth(), m.bottom);
    }

}
