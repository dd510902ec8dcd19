/*
 * Shows the device's SVG block diagram in a Batik canvas and turns clicks on its labelled shapes
 * into requests to open the matching configuration page. The constructor picks the SVG from the
 * model's device type, loads it, wires click listeners onto rects and text, and registers the
 * panel as a model listener. Each model change re-evaluates the "Check" path marks against model
 * parameters whose value is "1" and queues a canvas repaint. Clicks arrive on the DOM thread and
 * are passed to handleClick on the Swing thread, which maps the element's label to a page title.
 */
package ui.data.coregen.psconfig;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGDocument;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.SVGUtils;

public class BlockDiagramPanel extends PsConfigBasePanel implements ActionListener, ParamWidgetHost {

	public static final long serialVersionUID = 2L;

	JSVGCanvas canvas;
	SVGDocument svgDocument;
	/**
	 * Built once in loadSvg and posted to the canvas update queue whenever the diagram must be
	 * redrawn.
	 */
	Runnable repaintTask;
	HACGCJModel model;

	public BlockDiagramPanel(HACGCJModel model, String title) {
		super(title);
		this.model = model;
		// The model must be assigned before this call, because getIconName reads the device type
		// from it.
		try {
			loadSvg(getIconName());
		} catch (FileNotFoundException ex) {
			HSystem.out(ex.getMessage());
		}

		// Registering here makes onModelAdded refresh the check marks on each model change.
		model.addListener((ModelListener) this);
		setLayout(new BorderLayout());

		add(canvas, BorderLayout.CENTER);

		setVisible(true);
		// Sets the initial check-mark visibility from the model's current parameter values.
		updateCheckMarks();

	}

	private void loadSvg(String iconName) throws FileNotFoundException {

		
		URI uri = null;
		try {
			uri = SVGUtils.getSvgUri(iconName);
		} catch (FileNotFoundException ex) {

			HSystem.out(ex.getMessage());

		} catch (URISyntaxException ex) {
			HSystem.out(ex.getMessage());
		}

		// Create a new document from the resolved URI
		String parser = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(parser);

		try {
			svgDocument = (SVGDocument) factory.createDocument(uri.toString());
			canvas = new JSVGCanvas();

			// ALWAYS_DYNAMIC makes the canvas keep the document live, so it gets an update manager
			// that later DOM edits and repaint tasks go through.
			canvas.setDocumentState(JSVGCanvas.ALWAYS_DYNAMIC);
			canvas.setSVGDocument(svgDocument);
			initElements(svgDocument);
			repaintTask = new RepaintTask(this);
		} catch (IOException e) {

			HSystem.out(e.getMessage());
		}

	}

	/**
	 * Normalizing first merges adjacent text nodes so the element lists below see a settled tree.
	 */
	private void initElements(Document document) {
		document.getDocumentElement().normalize();

		// Add animation for all of the "System Parameters" rects
		addAnimatedRects(document.getElementsByTagName("rect"));

		disableTextPointer(document.getElementsByTagName("text"));
	}

	/**
	 * Every rect gets a click listener; rects whose label is a system parameter also get a deep
	 * copy of the "animateColor2" element, cloned because a DOM node can have only one parent and
	 * appending the original would just move it from rect to rect.
	 */
	private void addAnimatedRects(NodeList rects) {

		Document doc = (Document) canvas.getSVGDocument();
		Element animate = doc.getElementById("animateColor2");

		for (int i = 0, n = rects.getLength(); i < n; i++) {

			Element el = (Element) rects.item(i);
			String label = el.getAttribute("label");

			org.w3c.dom.events.EventTarget t = (org.w3c.dom.events.EventTarget) el;
			t.addEventListener("click", new ElementClickListener(this), false);

			if (PsConfigUtils.isSystemParam(label)) {
				el.appendChild(animate.cloneNode(true));
			}
		}

	}

	/**
	 * Sets pointer-events to none on each text element so the text itself does not take pointer
	 * events.
	 */
	private void disableTextPointer(NodeList texts) {
		Document doc = canvas.getSVGDocument();
		for (int i = 0, n = texts.getLength(); i < n; i++) {
			Element el = (Element) texts.item(i);
			org.w3c.dom.events.EventTarget t = (org.w3c.dom.events.EventTarget) el;
			t.addEventListener("click", new ElementClickListener(this), false);
			el.setAttribute("pointer-events", "none");
		}

	}

	/**
	 * Replaces the whole style attribute, and only on elements with a non-empty label; unlabelled
	 * shapes keep their style.
	 */
	private void setRectStyles(NodeList nodes, String style) {
		Document doc = canvas.getSVGDocument();

		for (int i = 0, n = nodes.getLength(); i < n; i++) {

			Element el = (Element) nodes.item(i);

			String label = el.getAttribute("label");

			if (!label.isEmpty()) {

				el.setAttribute("style", style);
			}
		}

	}

	/**
	 * Applies one shared style to the labelled rects inside both the "LPD_L1_RECT" and
	 * "ADV_L1_RECT" groups.
	 */
	private void setLevel1Styles(Document doc) {
		doc.getDocumentElement().normalize();
		Element group = doc.getElementById("LPD_L1_RECT");
		NodeList rects = group.getElementsByTagName("rect");

		String style = "fill:url(#button_surface);stroke:#363636";

		setRectStyles(rects, style);

		group = doc.getElementById("ADV_L1_RECT");
		rects = group.getElementsByTagName("rect");

		setRectStyles(rects, style);

	}

	/**
	 * Same as setLevel1Styles but for the "LPD_L3_RECT" and "ADV_L3_RECT" groups.
	 */
	private void setLevel3Styles(Document doc) {
		doc.getDocumentElement().normalize();
		Element group = doc.getElementById("LPD_L3_RECT");
		NodeList rects = group.getElementsByTagName("rect");

		String style = "fill:url(#virtual_light);stroke:#FFFFFF;stroke-opacity:0.4";

		setRectStyles(rects, style);

		group = doc.getElementById("ADV_L3_RECT");
		rects = group.getElementsByTagName("rect");

		setRectStyles(rects, style);

	}

	/**
	 * Returns 1 without changing anything while the canvas has no update manager yet, 0 after a
	 * switch. If "Advance_Mode" is currently "display:none" it is shown and "Basic_Mode" hidden;
	 * in every other case "Advance_Mode" is hidden and "Basic_Mode" shown.
	 */
	public int toggleMode() {

		if (canvas.getUpdateManager() == null)
			return 1;

		final String dis = "display:none";
		final String en = "display:inline";

		String advanceStyle = dis;
		String basicStyle = en;

		svgDocument.getDocumentElement().normalize();
		Element bm = svgDocument.getElementById("Advance_Mode");
		Element am = svgDocument.getElementById("Basic_Mode");

		String as = bm.getAttribute("style");
		String lp = am.getAttribute("style");

		if (as.equals(dis)) {
			advanceStyle = en;
			basicStyle = dis;
		}
		bm.setAttributeNS(null, "style", advanceStyle);
		am.setAttributeNS(null, "style", basicStyle);
		canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(repaintTask);

		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	@Override
	public void addTo(LayoutRow mgr, boolean bWidget, boolean bLabel, boolean bUnits, String verificationInclude, String verificationExclude, String toolTipFile) {
		
	}

	@Override
	public String getDefaultText() {
		return null;
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		updateCheckMarks();
		canvas.getUpdateManager().getUpdateRunnableQueue().invokeLater(repaintTask);
		
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
		
	}

	
	/**
	 * Does nothing until the canvas holds a document.
	 */
	private void updateCheckMarks(){
		
		if(canvas.getSVGDocument() == null)
			return;
		
		String cur_style;
		String new_style;
			
		NodeList nl = canvas.getSVGDocument().getElementsByTagName("path");
		
		for(int i = 0; i < nl.getLength(); i++){
			
			Element el = (Element) nl.item(i);
			
			String label = el.getAttribute("label");
			
			if(label != null && label.equals("Check")){
				
				cur_style = el.getAttribute("style");
				
				String path_id = el.getAttribute("id");
				
				if(isCheckEnabled(path_id)){
					
					// Keeps only the first style declaration and appends the display rule; for
					// example "fill:#0f0;display:none" becomes "fill:#0f0;display:inline" when the
					// mark is enabled.
					new_style = cur_style.split(";")[0] + ";" + "display:inline";
				}else{
					
					new_style = cur_style.split(";")[0] + ";" + "display:none";
				}
				
				el.setAttributeNS(null, "style", new_style);
				
			}
				
		}
		
		
	}
	
	
	/**
	 * Runs on the Swing thread. A click on a tspan is resolved to its nearest non-tspan ancestor,
	 * and that ancestor's "tId" attribute becomes the target id; otherwise the element's own "id"
	 * is used. Labels other than the five matched below are ignored.
	 */
	final void handleClick(Element el) {

		String tid = null;
		if (el.getTagName() != null && el.getTagName().equalsIgnoreCase("tspan")) {

			// Walk up from the tspan to the enclosing element
			while (el != null && el.getTagName().equalsIgnoreCase("tspan"))
				el = (Element) el.getParentNode();

			tid = el.getAttribute("tId");

		}

		if (el != null) {
			
			if(tid == null){
				tid = el.getAttribute("id");
			}
			
			String label = el.getAttribute("label");

			if (label.compareTo(BlockDesignConstants.DDR) == 0)
				fireEvent(BlockDesignConstants.DDR_CONFIG_TITLE, tid);
			else if (label.compareTo("Clocking") == 0)
				fireEvent(BlockDesignConstants.CLOCK_CONFIG_TITLE, tid);
			else if (label.compareTo("GenSetting") == 0)
				fireEvent(BlockDesignConstants.PS_PL_CONFIG_TITLE, tid);
			else if (label.compareTo("XMPU") == 0)
				fireEvent(BlockDesignConstants.ISOLATION_CONFIG_TITLE, tid);
			else if (label.compareTo("MIO_CONFIG") == 0)
				fireEvent(BlockDesignConstants.IO_CONFIG_TITLE, tid);

		}
	}
	
	
	/**
	 * "GPIO_CHECK" is on if any of the six GPIO MIO/EMIO enable parameters is "1"; any other id,
	 * uppercased, is itself looked up as a parameter name.
	 */
	private boolean isCheckEnabled(String id){
		

		if(id == null)
			return false;
		
		String id_str = id.toUpperCase();
		
		if(id_str.equals("GPIO_CHECK"))
		{
			if(isParamEnabled(PsuParams.gpio0EmioPeripheralEnable)
					|| isParamEnabled(PsuParams.gpio1EmioPeripheralEnable)
					|| isParamEnabled(PsuParams.gpio2EmioPeripheralEnable)
					|| isParamEnabled(PsuParams.gpio0MioPeripheralEnable)
					|| isParamEnabled(PsuParams.gpio1MioPeripheralEnable)
					|| isParamEnabled(PsuParams.gpio2MioPeripheralEnable)
					)
				return true;
		}else{
			if(isParamEnabled(id_str)){
				return true;
			}
		}
		
		
		return false;
		
	}
	
	/**
	 * The name is uppercased before lookup, and only the exact value "1" counts as enabled; null
	 * or any other value gives false.
	 */
	private boolean isParamEnabled(String paramName){
	
		String pn = paramName.toUpperCase();
		String val = model.getParamValue(pn);
		
		if(val != null && val.equals(BlockDesignConstants.ONE)){
			return true;
		}
		
		return false;
		
	}
	
	
	/**
	 * Device type "CG" or "EG" selects its own diagram; a missing or other value falls back to the
	 * default diagram.
	 */
	private String getIconName(){
		
		final String dev_name = model.getParamValue(PsuParams.deviceType);
		
		if(dev_name != null){
			
			if(dev_name.equals("CG"))
				return HIcon.ALTO_CG.getName();
			else if(dev_name.equals("EG"))
				return HIcon.ALTO_EG.getName();
		}
		
		return HIcon.ALTO.getName();
		
	}
	

}
