/*
 * Shows an SVG image in a panel. The constructor resolves the image URI with SVGUtils, parses it
 * with Batik's SAXSVGDocumentFactory, and places it on an SvgCanvas2 in a BorderLayout. Resolve
 * and parse errors are only logged through HSystem.out; document and svgCanvas then stay null and
 * the panel is left empty. getElementPoint maps an element id to a point on the image.
 */
package ui.data.coregen.editor.businterface.configpages;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGOMPathElement;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.configpages.ComponentRepainter;
import ui.data.coregen.configpages.ParamLoader;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.SVGUtils;
import ui.utils.svg.SvgCanvas2;
import ui.utils.swing.panel.HPanel;

public class FolderItem extends HPanel implements ActionListener{

	protected SvgCanvas2 svgCanvas;
	protected SVGDocument document;
	protected Runnable loadListener;
	protected HACGCJModel model;
	protected ParamLoader owner;

	public FolderItem(HACGCJModel model, String imageURI, ParamLoader owner, HResource hResource) {
		this.model = model;
		this.owner = owner;

		try {
			loadDocument(imageURI, hResource);
		} catch (FileNotFoundException e) {
			HSystem.out(e.getMessage());
		}
		setLayout(new BorderLayout());

		if (svgCanvas != null) {
			add(svgCanvas);
		}
		setVisible(true);
	}

	protected void loadDocument(String imageURI, HResource hResource) throws FileNotFoundException {
		URI uri = null;
		try {
			uri = SVGUtils.getSvgUri(imageURI);
		} catch (FileNotFoundException e) {
			HSystem.out(e.getMessage());
		} catch (URISyntaxException e) {
			HSystem.out(e.getMessage());
		}
		// An unresolved URI leaves both document and svgCanvas null, so the constructor adds no
		// canvas.
		if (uri == null) {
			return;
		}

		String parser = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory f = new SAXSVGDocumentFactory(parser);

		try {
			document = (SVGDocument) f.createDocument(uri.toString());

			svgCanvas = new SvgCanvas2(hResource);
			svgCanvas.setDocumentState(1);
			svgCanvas.setSVGDocument(document);

			loadListener = new ComponentRepainter(this);
		} catch (IOException e) {
			HSystem.out(e.getMessage());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	public String getIdAttribute(Element e) {
		return e.getAttribute("id");
	}

	public Point getElementPoint(String elemID) {
		// Guards against a document that failed to load.
		Element elem = document == null ? null : document.getElementById(elemID);

		if (elem != null) {
			// Only path elements yield a position; missing ids and other element kinds give (0,
			// 0).
			if (elem instanceof SVGOMPathElement) {
				// Bounding box coordinates are truncated to int and then offset by 2, e.g. x 10.7
				// gives 12.
				int x = (int) ((SVGOMPathElement) elem).getBBox().getX() + 2;
				int y = (int) ((SVGOMPathElement) elem).getBBox().getY() + 2;

				return new Point(x, y);
			}
		}

		return new Point(0, 0);
	}
}
