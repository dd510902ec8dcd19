/*
 * Batik canvas that registers with the STR framework and turns clicks on SVG elements into robot
 * commands. After each document load, every graphics element with a bounding box gets an
 * ElementClickListener, and the canvas gets a CanvasMouseListener. Together these fill selectedId
 * and the last mouse press, which getRobotCommand needs both of. locateOnScreen maps an element id
 * to the screen point at the centre of the element's bounding box.
 */
package ui.utils.svg;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.apache.batik.dom.svg.SVGGraphicsElement;
import org.apache.batik.dom.svg.SVGOMPoint;
import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGPoint;
import org.w3c.dom.svg.SVGRect;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;

public class SvgCanvas2 extends JSVGCanvas implements ResourceHolder, STRComponent{

	private HResource m_resource;

	/**
	 * Package-private state written by the listener classes and read when building robot commands.
	 */
	MouseEvent m_lastStrMouseEvent;
	String selectedId;
	/**
	 * Timestamp of the last handled click event, used by ElementClickListener to tell a repeated
	 * event from a new one.
	 */
	long lastEventTime;
	public Runnable m_strRunnable;
	
	public SvgCanvas2(HResource m_resource) {
		this.m_resource = m_resource;
		this.m_strRunnable = null;
		this.m_lastStrMouseEvent = null;
		this.selectedId = null;
		this.lastEventTime = 0L;
		HSTRUtils.registerComponent(this);
		
		// Listener attachment waits for the load dispatch, because no document exists at
		// construction time.
		addSVGLoadEventDispatcherListener(new LoadEventListener(this));
	}
	
	/**
	 * Runs after every completed load, and each run adds one more CanvasMouseListener to the
	 * canvas.
	 */
	final void initListeners() {
		
		// The wildcard tag name matches every element in the document.
		NodeList nl = svgDocument.getElementsByTagName("*");
		int length = nl.getLength();
		for (int i = 0; i < length; i++) {
            Element elem = (Element)nl.item(i);
            if (elem instanceof SVGGraphicsElement) {
		        SVGGraphicsElement svgElem = (SVGGraphicsElement)elem;
		        // Only elements whose bounding box is non-null get a click listener.
		        if (svgElem.getBBox() != null) {
		        	((EventTarget) elem).addEventListener("click", new ElementClickListener(this), false);
		        }
            }
        }
		
		addMouseListener(new CanvasMouseListener(this));
	}

	public Point locateOnScreen(String id) {
		Element element = svgDocument.getElementById(id);
		// Returns null for an unknown id, and also further down for elements that are not graphics
		// elements.
		if (element == null) {
			return null;
		}
		if (element instanceof SVGGraphicsElement) {
			SVGGraphicsElement graphicsElement = (SVGGraphicsElement)element;
			SVGRect boundsBox = graphicsElement.getBBox();
			Point2D.Float center = toCenterPoint(boundsBox);
			SVGPoint point = new SVGOMPoint((float)center.getX(), (float)center.getY());
			// The screen CTM maps the element's user space to canvas coordinates. Adding the
			// canvas's screen origin then gives absolute screen coordinates. For example, a centre
			// mapped to (50,60) on a canvas at (100,200) gives (150,260).
			SVGMatrix screenCTM = graphicsElement.getScreenCTM();
			SVGPoint pointOnScreen = point.matrixTransform(screenCTM);
			
			Point topLeftOfCanvas = getLocationOnScreen();
			// The int casts truncate toward zero.
			return new Point((int)(pointOnScreen.getX() + topLeftOfCanvas.getX()),
					(int)(pointOnScreen.getY() + topLeftOfCanvas.getY()));
		}
		
		return null;
	}

	private Point2D.Float toCenterPoint(SVGRect boundsBox) {
		// Bounding-box midpoint; for example, x 10 with width 20 gives 20.
		float x = boundsBox.getX() + boundsBox.getWidth()/2.0f;
		float y = boundsBox.getY() + boundsBox.getHeight()/2.0f;
		return new Point2D.Float(x, y);
	}


	@Override
	public void initSTRComponentListener(Runnable r) {
		m_strRunnable = r;
	}

	@Override
	public String getRobotCommand() {
		// Null until a press and a click on an element have both been recorded.
		if (m_lastStrMouseEvent != null && selectedId != null) {
			return HRobotUtils.generateSelectSVGCanvasCommand(this, selectedId, m_lastStrMouseEvent);
		}
		return null;
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(HResource m_resource) {
		this.m_resource = m_resource;
	}
}
