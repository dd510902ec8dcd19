package ui.views.packageview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.net.URI;

import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.svg.SVGDocument;

import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.utils.SVGUtils;

/**
 * 
 * Provides the pin shapes and pin paints of the package view.
 * 
 *
 */
class PinShapes {
	/**
	 * Shapes are loaded lazily from SVG icons and kept in these static fields. A failed load
	 * leaves the field null, so the load is tried again on the next request.
	 */
	private static Path2D clockShape, multiFunctionShape, vccShape, gndShape, sysmonShape, configShape, reservedShape;
	private static Shape ioShape, defaultShape;
	/**
	 * Every shape is fitted into the 170 x 170 square starting at (15, 15), so it spans 15..185 on
	 * both axes.
	 */
	private static int shapeWidth = 170, shapeHeight = 170;
	
	private PinShapes() {}

	/**
	 * This is a factory method for getting Shape depending on given name, pin type.
	 * The new Shape instance is created only if there is not already instantiated.
	 * Each Shape instance is cached in this class, except the MGT reference shape.
	 * 
	 * @param name pin name
	 * @param pin package pin providing the pin type
	 * @return Shape instance
	 */
	static Shape getPinShape(String name, PackagePin pin) {
		if (name == null || pin == null)
			return null;

		// Name checks run before the pin type is read. A clock-capable, I/O, VREF/VRP/VRN or MGT
		// name therefore decides the shape whatever the pin type is.
		int pinType;
		if (DevicePackage.isClockCapable(name)) { 
			if (clockShape == null)
				clockShape = loadIconPath(HIcon.PV_CLOCK);
			return clockShape;
		} else if (DevicePackage.isIoType(name)) {
			if (ioShape == null)
				ioShape = loadIconPath(HIcon.PV_IO);
			return ioShape;
		} else if ("VREF".equals(name) || "VRP".equals(name) || "VRN".equals(name)) {
			if (vccShape == null)
				vccShape = loadIconPath(HIcon.PV_VCC);
			return vccShape;
		} else if (name.contains("MGT")) {
			// Within MGT names CLK is tested first, so a name holding both CLK and REF gets the
			// clock shape.
			if (name.contains("CLK")) {
				if (clockShape == null)
					clockShape = loadIconPath(HIcon.PV_CLOCK);
				return clockShape;
			} else if (name.contains("RXP") || name.contains("RXN") || name.contains("TXP") || name.contains("TXN")) {
				if (ioShape == null)
					ioShape = loadIconPath(HIcon.PV_IO);
				return ioShape;
			} else if (name.contains("REF") || name.contains("BIAS") || name.contains("VTTRCAL")) {
				// Built anew on every call and never cached.
				return loadIconPath(HIcon.PV_MGTRREF);
			} else if (name.contains("VCC") || name.contains("VTT")) {
				if (vccShape == null)
					vccShape = loadIconPath(HIcon.PV_VCC);
				return vccShape;
			} else if (name.contains("GND")) {
				if (gndShape == null)
					gndShape = loadIconPath(HIcon.PV_GND);
				return gndShape;
			}
			// An MGT name that matches none of these gets no shape, not the default rectangle.
			return null;
		} else if ((pinType = pin.getPinType()) == PackagePin.PIN_TYPE_USER_IO ||
				pinType == PackagePin.PIN_TYPE_GCLK) {
			if (multiFunctionShape == null)
				multiFunctionShape = loadIconPath(HIcon.PV_MULTIFUNCTION);
			return multiFunctionShape;
		} else if (pinType == PackagePin.PIN_TYPE_GND) {
			if (gndShape == null)
				gndShape = loadIconPath(HIcon.PV_GND);
			return gndShape;
		} else if (pinType == PackagePin.PIN_TYPE_VBATT || pinType == PackagePin.PIN_TYPE_VCCAUX ||
				pinType == PackagePin.PIN_TYPE_VCCBRAM || pinType == PackagePin.PIN_TYPE_VCCINT ||
				pinType == PackagePin.PIN_TYPE_VCCO || pinType == PackagePin.PIN_TYPE_PSS_VCCAUX ||
				pinType == PackagePin.PIN_TYPE_PSS_VCCINT || pinType == PackagePin.PIN_TYPE_PSS_VCCPLL) {
			if (vccShape == null)
				vccShape = loadIconPath(HIcon.PV_VCC);
			return vccShape;
		} else if (pinType == PackagePin.PIN_TYPE_CONFIG) {
			if (configShape == null)
				configShape = loadIconPath(HIcon.PV_CONFIG);
			return configShape;
		} else if (pinType == PackagePin.RESERVED || pinType == PackagePin.PIN_TYPE_NOT_CONNECTED) {
			if (reservedShape == null)
				reservedShape = loadIconPath(HIcon.PV_RESERVED);
			return reservedShape;
		} else if (pinType == PackagePin.PIN_TYPE_SYS_MON || pinType == PackagePin.PIN_TYPE_XADC) {
			if (sysmonShape == null)
				sysmonShape = loadIconPath(HIcon.PV_SYSMON);
			return sysmonShape;
		} else {
			// Pin types without an icon fall back to a plain rectangle with the same bounds as the
			// SVG shapes.
			if (defaultShape == null)
				defaultShape = new Rectangle2D.Double(15, 15, shapeWidth, shapeHeight);
			return defaultShape;
		}
	}
	
	/**
	 * Loads shape path from SVG resource for selected icon and fits it into the shape bounds.
	 * 
	 * @param iconId - icon to load; should have associated SVG document as resource
	 * @return shape constructed from the SVG outline, or null if the SVG could not be loaded
	 */
	private static Path2D loadIconPath(Object iconId) {
		try {
			URI resourceUri = SVGUtils.getSvgUri(iconId);
			
			// build the graphics tree and transform it into the shape bounds
			UserAgentAdapter userAgentAdapter = new UserAgentAdapter();
			SVGDocument svgDoc = SVGUtils.createDocument(userAgentAdapter, resourceUri.toString());
			GraphicsNode gvtRoot = SVGUtils.buildGraphicsNode(userAgentAdapter, svgDoc);
	
			Rectangle2D docBounds = SVGUtils.getDocumentBounds(svgDoc, gvtRoot);
			Rectangle2D viewBounds = new Rectangle2D.Double(15, 15, shapeWidth, shapeHeight);
			// Maps the SVG document bounds onto the 15..185 square. The same transform is applied
			// to the outline when it is copied into the returned path.
			AffineTransform transform = SVGUtils.computeTransform(svgDoc, gvtRoot, viewBounds, docBounds, true);
			gvtRoot.setTransform(transform);
	
			return new Path2D.Double(gvtRoot.getOutline(), transform);
		} catch (Exception e) {
			// With assertions disabled the failure is silent and the caller gets null.
			assert false : "could not create SVG";
		}
		return null;
	}
	
	/**
	 * This is a factory method for getting Paint depending on given name, pin type.
	 * 
	 * @param name pin name
	 * @param pin package pin providing the pin type, may be null
	 * @return color value
	 */
	static Paint getPinPaint(String name, PackagePin pin) {
		Color c = null;
		// Fill colors are chosen only when resolvePortType returns null; otherwise the result is
		// null.
		if (PackageView3.resolvePortType(pin, name) == null) {
			// Unlike getPinShape, the I/O test runs before the clock test here, so a name passing
			// both gets the I/O color.
			if (DevicePackage.isIoType(name)) {
				c = PackageView3.theme.getFillColor(RenderElement.IO_PIN);
			} else if (DevicePackage.isClockCapable(name)) {
				// Clock names containing "CC" use the clock-capable color and the rest use the
				// global clock color.
				if (name.contains("CC"))
					c = PackageView3.theme.getFillColor(RenderElement.CLOCK_CAPABLE_PIN);
				else
					c = PackageView3.theme.getFillColor(RenderElement.GLOBAL_CLOCK_PIN);
			} else {
				// A null pin counts as type -1 and so gets gray.
				int pinType = (pin != null) ? pin.getPinType() : -1;
				c = (pinType == PackagePin.PIN_TYPE_USER_IO || pinType == PackagePin.PIN_TYPE_GCLK || 
						pinType == PackagePin.PIN_TYPE_CLOCK) ? null : Color.gray;
				// Overrides the gray with Color.blue brightened twice.
				if ("VREF".equals(name) || "VRP".equals(name) || "VRN".equals(name))
					c = Color.blue.brighter().brighter();
			}
		}
		return c;
	}
	
	/**
	 * Border counterpart of getPinPaint. Only I/O and clock-capable names get a color; every other
	 * name, and any pin for which resolvePortType is non-null, gets null.
	 */
	static Paint getClockIoPaint(String name, PackagePin pin) {
		Color c = null;
		if (PackageView3.resolvePortType(pin, name) == null) {
			if (DevicePackage.isIoType(name)) {
				c = PackageView3.theme.getFrameColor(RenderElement.IO_PIN);
			} else if (DevicePackage.isClockCapable(name)) {
				if (name.contains("CC"))
					c = PackageView3.theme.getFrameColor(RenderElement.CLOCK_CAPABLE_PIN);
				else
					c = PackageView3.theme.getFrameColor(RenderElement.GLOBAL_CLOCK_PIN);
			}
		}
		return c;
	}
}
