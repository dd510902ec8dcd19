package ui.views.packageview;

import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.device.BankType;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.PinRecord;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.PaintFactory;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;

public class PackageView3 {

	// ========== Constants

	/** size of grid cell */
	private static final int CS = 200;

	// ========== Instance data

	// model data adapted for use by views

	/** map of pin name to style */
	private Map pinShapesByName;
	/** map of device (PackagePin occurrence) to render style */
	private Map pinSites;
	/** table of port code to style */
	private Map portViews;
	/** table of bank name to bank data */
	private Map bankViews;
	/** table of bank type to style */
	private Map bankTypeViews;
	/** list of bank names known */
	private List bankNames;
	/** row count */
	private int rows;
	/** column count */
	private int columns;
	/** layout bounds (grid area) */
	private Rectangle gridBounds;
	/** path of grid cells and lines */
	private Path2D gridPath;
	/** orientation of the layout (default is top side) */
	private Side orientation = Side.Top;
	/** determines visibility of grid */
	private boolean gridVisible = true;
	/** determines visibility of the bank outline */
	private boolean outlineVisible = true;
	/** determines visibility of the bank fill */
	private boolean fillVisible = true;
	/** parent container of this information */
	private Floorplan model;

	/** preferences */
	static Preferences theme = Preferences.getInstance();

	// ========== Constructors

	public PackageView3(Floorplan model) {

		long start = TimeUtils.now();
		this.model = model;

		DevicePackage xgd = model.getDeviceModel().getDevicePackage();
		Map pinMap = xgd.getPinInfoMap();

		rows = xgd.getRowCount();
		columns = xgd.getColumnCount();

		// table of pin to layout item
		pinSites = new HashMap();
		// map of pin name to shape
		pinShapesByName = new HashMap();
		// table of bank name -> BankInfo
		bankViews = new HashMap();
		// table of bank name to bank area
		Map bankAreas = new HashMap(30);

		portViews = new HashMap();
		// add port visibility styles
		ItemVisibility placedPort = new ItemVisibility();
		ItemVisibility fixedPort = new ItemVisibility();
		placedPort.item = RenderElement.PLACED_PORT;
		fixedPort.item = RenderElement.FIXED_PORT;
		portViews.put(placedPort.item, placedPort);
		portViews.put(fixedPort.item, fixedPort);

		int xOffset = 300;
		int yOffset = 300;
		int width = CS * getColumnCount();
		int height = CS * getRowCount();
		gridBounds = new Rectangle(xOffset, yOffset, width, height);

		AffineTransform transform = new AffineTransform();

		// flip horizontally and translate into view bounds
		transform.translate(gridBounds.x + gridBounds.x + gridBounds.width, 0);
		transform.scale(-1, 1);

		// Side.Bottom keeps this transform, so building a second view replaces the mirror that any
		// earlier view set on Side.Bottom.
		Side.Bottom.setTransform(transform);

		// the bank names known for this package
		bankNames = new ArrayList();

		// initialize pin styles and pin sites
		for (Iterator iter = pinMap.entrySet().iterator(); iter.hasNext();) {

			Map.Entry entry = (Map.Entry) iter.next();
			PackagePin vertex = (PackagePin) entry.getKey();
			PinRecord pin = (PinRecord) entry.getValue();

			LayoutItem site = new LayoutItem();
			site.device = pin.pin;
			site.name = pin.label;
			site.highlighted = pin.connected;
			site.row = pin.row;
			site.column = pin.col;
			site.label = pin.status;

			// merge the signal names to pin shapes (different shapes for GCK, etc.)
			for (Iterator sIter = pin.functions.iterator(); sIter.hasNext();) {

				String signalName = (String) sIter.next();

				// get or make a pin style
				ItemStyle mark = (ItemStyle) pinShapesByName.get(signalName);
				// The first pin to use a signal name fixes its style for every later pin with that
				// name. The shape, paints, visibility and linked flag all come from that first
				// vertex.
				if (mark == null) {
					// add the pin style
					pinShapesByName.put(signalName, mark = new ItemStyle());
					mark.item = resolvePortType(vertex, signalName);
					mark.visible = true;

					int group = (vertex != null) ? vertex.getPinGroup() : -1;
					// Ordinary signals on group A/B/C pins start hidden. Clock, special and
					// reference-voltage names stay visible.
					if (group == PackagePin.GROUP_A || group == PackagePin.GROUP_B || group == PackagePin.GROUP_C) {
						if (!DevicePackage.isClockCapable(signalName) && !DevicePackage.isSpecialPinName(signalName)
								&& !"VREF".equals(signalName) && !"VRP".equals(signalName) && !"VRN".equals(signalName)) {
							mark.visible = false;
						}
					}

					// create the pin shape for rendering
					mark.path = new Path2D.Double();
					Shape shape = PinShapes.getPinShape(signalName, vertex);
					if (shape == null) {
						XgdRenderUtils.debug("Package View Error: missing shape for: " + vertex);
						// Skipping here leaves the style registered with an empty path and without
						// paints. It also skips adding the name to this pin's properties, so the
						// signal is not listed on this pin.
						continue;
					}

					mark.path.append(shape.getPathIterator(null), false);
					mark.fillPaint = PinShapes.getPinPaint(signalName, vertex);
					mark.paint = PinShapes.getClockIoPaint(signalName, vertex);
					// mark pins that contain CLOCK or other special pin names
					mark.linked = DevicePackage.isClockCapable(signalName) || DevicePackage.isSpecialPinName(signalName);
				}

				// Properties stays null for a pin with no signal names. Readers check for null
				// instead of expecting an empty map.
				if (site.properties == null) {
					site.properties = new LinkedHashMap();
				}

				// add the signal name and style
				site.properties.put(signalName, mark);
			}

			// compute device bounds from physical position
			int x = gridBounds.x + site.column * CS;
			int y = gridBounds.y + site.row * CS;
			site.bounds = new Rectangle(x, y, CS, CS);

			// check if a new bank (do not create a 'null' bank data instance)
			BankInfo bank = (BankInfo) bankViews.get(pin.extra);
			// Pins with a null bank name get no BankInfo, so their site.group is null. Later
			// lookups treat such pins as neither hidden nor visible.
			if (bank == null && pin.extra != null) {
				// create new bank data
				bankViews.put(pin.extra, bank = new BankInfo());
				bank.name = pin.extra;
				// get device access to bank
				bank.bank = xgd.getAnyBank(Integer.parseInt(bank.name));
				// initialize style
				bank.visible = true;
				// The bank name must parse as a decimal integer. Any other non-null name throws
				// NumberFormatException and aborts construction.
				bank.fillPaint = PaintFactory.createFillPaint(xgd, Integer.valueOf(Integer.parseInt(pin.extra)));
				bank.bankType = (bank.bank != null) ? bank.bank.getBankType() : BankType.NONE;

				// add to list of bank names
				if (bank.name != null && !bankNames.contains(bank.name)) {
					bankNames.add(bank.name);
				}
			}

			// associate pin with bank
			site.group = bank;

			// get the bank name of this pin
			String bankName = (bank != null) ? bank.name : null;

			// special case: check for ground pins (include with bank)
			if (bankName == null && vertex.getCategory() == RenderElement.GND_PIN) {
				// check if the ground connection was assigned a bank
				bankName = xgd.getPinLabel(pinMap, vertex);
			}

			// build bank group pin shape area
			if (bankName != null) {
				// get saved area
				Area groups = (Area) bankAreas.get(bankName);
				if (groups == null) {
					// make new area
					bankAreas.put(bankName, groups = new Area());
				}

				// create area for site placement in columns/rows
				Rectangle bounds = new Rectangle(CS * site.column, CS * site.row, CS, CS);
				// extend area with shape outline
				groups.add(new Area(bounds));
			}

			// save pin information
			pinSites.put(pin.pin, site);

		}

		// sort bank names
		Collections.sort(bankNames, Strings.getNaturalComparator());

		// build the bank path
		for (Iterator iter = bankViews.values().iterator(); iter.hasNext();) {

			BankInfo bank = (BankInfo) iter.next();
			Area groups = (Area) bankAreas.get(bank.name);
			// A bank gets an outline only if at least one pin added a cell to its area. Otherwise
			// outline stays null and getBankPath returns null.
			if (groups != null) {
				// make the outline path for this bank name
				bank.outline = new Path2D.Double();
				bank.outline.append(groups.getPathIterator(null), false);
			}

		}

		// build the table of bank type styles
		bankTypeViews = new HashMap();

		// Every bank type starts hidden and needs an explicit setBankTypeVisible call before it is
		// shown.
		for (int i = 0, max = BankType.values().length; i < max; i++) {
			DeviceStyle type = new DeviceStyle();
			type.device = BankType.values()[i];
			type.visible = false;
			type.paint = DeviceSymbols.getDevicePaint(type.device);
			bankTypeViews.put(type.device, type);
		}

		// -------------------------------------------------
		// create the grid

		double gridWidth = getColumnCount() * CS;
		double gridHeight = getRowCount() * CS;

		gridPath = new Path2D.Double();

		// Only the interior lines are drawn, starting from 1 and stopping before the count. A grid
		// of 1 row or 1 column therefore has no lines in that direction, and the outer border
		// comes from elsewhere.
		for (int r = 1; r < getRowCount(); r++) {
			double y = r * CS;
			Line2D line = new Line2D.Double(0, y, gridWidth, y);
			gridPath.append(line, false);
		}

		for (int c = 1; c < getColumnCount(); c++) {
			double x = c * CS;
			Line2D line = new Line2D.Double(x, 0, x, gridHeight);
			gridPath.append(line, false);
		}

		HSystem.printDebug("Initialized PackageView Data (PVModel ctor): " + (TimeUtils.now() - start));

	}

	// ========== Instance methods

	/**
	 * Get the row count of the rendered layout.
	 */
	public int getRowCount() {
		return rows;
	}

	/**
	 * Get the column count of the rendered layout.
	 */
	public int getColumnCount() {
		return columns;

	}

	/**
	 * Get the set of Pins currently known.
	 */
	public Set getPins() {
		return pinSites.keySet();
	}

	/**
	 * Get the list of bank names known.
	 */
	public List getBankNames() {
		// The live list is returned, so callers that change it also change the view's bank order.
		return bankNames;
	}

	/**
	 * Get the bank name for a bank.
	 */
	public String getBankName(IoBank bank) {
		for (Iterator iter = bankViews.values().iterator(); iter.hasNext();) {
			BankInfo bankData = (BankInfo) iter.next();
			// The comparison is null-aware, so passing null returns the first bank that has no
			// IoBank. Which bank that is depends on HashMap order.
			if (bankData.bank == null ? bank == null : bankData.bank.equals(bank)) {
				return bankData.name;
			}
		}

		// not found
		return null;
	}

	/**
	 * Get the picture of the bank (outer bounds).
	 */
	public Path2D getBankPath(String bankName) {
		BankInfo bankData = (BankInfo) bankViews.get(bankName);
		return (bankData != null) ? bankData.outline : null;
	}

	/**
	 * Get the bank picture of this pin, if the bank is visible.
	 */
	public Path2D getVisiblePath(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bankData = (site != null) ? site.group : null;
		return (bankData != null && bankData.visible) ? bankData.outline : null;
	}

	/**
	 * Get the device data for this bank name.
	 */
	public IoBank getBankDevice(String name) {
		BankInfo bankData = (BankInfo) bankViews.get(name);
		return (bankData != null) ? bankData.bank : null;
	}

	/**
	 * Get the visible device data for this pin.
	 */
	public IoBank getVisibleBank(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bankData = (site != null) ? site.group : null;
		return (bankData != null && bankData.visible) ? bankData.bank : null;
	}

	/**
	 * Get the bank name that contains pin.
	 */
	public String getBankNameAt(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bankData = (site != null) ? site.group : null;
		return (bankData != null) ? bankData.name : null;
	}

	/**
	 * Get the set of bank names for the pins.
	 */
	public Collection getBankNamesOf(Collection pins) {
		HashSet sites = new HashSet();

		if (pins != null) {
			for (Iterator iter = pins.iterator(); iter.hasNext();) {
				PackagePin pin = (PackagePin) iter.next();

				LayoutItem site = (LayoutItem) pinSites.get(pin);
				BankInfo bank = (site != null) ? site.group : null;
				String name = (bank != null) ? bank.name : null;
				if (name != null) {
					sites.add(name);
				}
			}
		}

		return sites;
	}

	/**
	 * Get the grid picture. Use getOrientationTransform.
	 */
	public Path2D getGridPath() {
		return gridPath;
	}

	/**
	 * Set the grid visible display.
	 */
	public void setGridVisible(boolean tf) {
		gridVisible = tf;
	}

	/**
	 * Test if the grid should be visible.
	 */
	public boolean isGridVisible() {
		return gridVisible;
	}

	/**
	 * Test if bank outline is visible.
	 */
	public boolean isOutlineVisible() {
		return outlineVisible;
	}

	/**
	 * Test if bank fill is visible.
	 */
	public boolean isFillVisible() {
		return fillVisible;
	}

	/**
	 * Set bank shape attribute visible status.
	 */
	public void setShapeVisible(ShapeStyle style, boolean tf) {
		if (style == ShapeStyle.Fill) {
			fillVisible = tf;
		} else if (style == ShapeStyle.Outline) {
			outlineVisible = tf;
		}
	}

	/**
	 * Get the package layout name of this pin.
	 */
	public String getPinName(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		return (site != null) ? site.name : null;
	}

	/**
	 * Get the 0-based row of this pin.
	 */
	public int getPinRow(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		return (site != null) ? site.row : -1;
	}

	/**
	 * Get the 0-based column of this pin.
	 */
	public int getPinColumn(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		return (site != null) ? site.column : -1;

	}

	/**
	 * Get the text label of this pin.
	 */
	public String getPinLabel(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		return (site != null) ? site.label : null;
	}

	/**
	 * Get the bounds of this pin.
	 */
	public Rectangle2D getPinBounds(PackagePin pin) {
		LayoutItem loc = (LayoutItem) pinSites.get(pin);
		return (loc != null) ? loc.bounds : null;
	}

	/**
	 * Get the bounds of the package layout grid.
	 */
	public Rectangle2D getGridBounds() {
		// A copy is returned, so callers cannot move the layout by changing the result.
		return new Rectangle(gridBounds);
	}

	/**
	 * Get the pins containing this signal name.
	 */
	public Set getPinsWithName(String name) {
		Set pins = new HashSet();

		for (Iterator iter = pinSites.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			LayoutItem site = (LayoutItem) entry.getValue();
			// pins without signal names have no properties
			if (site.properties != null && site.properties.keySet().contains(name)) {
				pins.add((PackagePin) entry.getKey());
			}
		}

		return pins;
	}

	/**
	 * Get the pin names of this pin site.
	 */
	public List getPinNamesFor(PackagePin pin) {

		LayoutItem site = (LayoutItem) pinSites.get(pin);
		Map props = (site != null) ? site.getProperties() : null;

		return (props != null) ? new ArrayList(props.keySet()) : Collections.emptyList();
	}

	/**
	 * Get the visibility of this pin.
	 */
	public boolean isPinVisible(String pinName) {
		// look in all known pins
		ItemStyle pin = (ItemStyle) pinShapesByName.get(pinName);
		return pin != null && pin.visible();
	}

	public void setPinVisible(String pinName, boolean tf) {
		// look in all known pins
		ItemStyle pin = (ItemStyle) pinShapesByName.get(pinName);
		if (pin != null) {
			pin.setVisible(tf);
		}
	}

	/**
	 * Get the pin shape.
	 */
	public Path2D getPinPath(String pinName) {
		// get the mark shape
		ItemStyle pin = (ItemStyle) pinShapesByName.get(pinName);
		return (pin != null) ? pin.path : null;
	}

	/**
	 * Get the pin shape for the first visible linked pin.
	 */
	public Path2D getFirstPinPath(PackagePin pin) {
		// get the mark style
		ItemStyle mark = findVisiblePin(pin, true, true);
		return (mark != null) ? mark.path : null;
	}

	/**
	 * Get the pin shape for the plain pin.
	 */
	public Path2D getPlainPinPath(PackagePin pin) {
		// get the mark style
		ItemStyle mark = findVisiblePin(pin, true, false);
		return (mark != null) ? mark.path : null;
	}

	/**
	 * Get the pin shape fill paint by pin name.
	 */
	public Paint getPinFillPaint(String pinName) {
		// get the mark shape
		ItemStyle pin = (ItemStyle) pinShapesByName.get(pinName);
		return (pin != null) ? pin.getFillPaint() : null;
	}

	/**
	 * Get the fill paint for any pin.
	 */
	public Paint getAnyPinFillPaint(PackagePin pin) {
		// get the Mark Style for any pin
		ItemStyle mark = findVisiblePin(pin, false, false);
		return (mark != null) ? mark.getFillPaint() : null;
	}

	/**
	 * Get the pin shape fill paint for special pin.
	 */
	public Paint getSpecialPinFillPaint(PackagePin pin) {
		// get the Mark Style for special pin
		ItemStyle mark = findVisiblePin(pin, true, true);
		return (mark != null) ? mark.getFillPaint() : null;
	}

	/**
	 * Get the pin shape fill paint for non-linked pin.
	 */
	public Paint getPlainPinFillPaint(PackagePin pin) {
		// get the Mark Style for plain (non-linked) pin
		ItemStyle mark = findVisiblePin(pin, true, false);
		return (mark != null) ? mark.getFillPaint() : null;
	}

	/**
	 * Get the stroke paint for this pin name.
	 */
	public Paint getPinStrokePaint(String pinName) {
		// get the mark shape
		ItemStyle pin = (ItemStyle) pinShapesByName.get(pinName);
		return (pin != null) ? pin.getPaint() : null;
	}

	/**
	 * Get the stroke paint for any pin.
	 */
	public Paint getAnyPinStrokePaint(PackagePin pin) {
		// get the Mark Style for any pin
		ItemStyle mark = findVisiblePin(pin, false, false);
		return (mark != null) ? mark.getPaint() : null;
	}

	/**
	 * Get the stroke paint for a special (linked) pin.
	 */
	public Paint getSpecialPinStrokePaint(PackagePin pin) {
		// get the Mark Style for special pin
		ItemStyle mark = findVisiblePin(pin, true, true);
		return (mark != null) ? mark.getPaint() : null;
	}

	/**
	 * Get the stroke paint for the plain pin.
	 */
	public Paint getPlainPinStrokePaint(PackagePin pin) {
		// get the Mark Style for plain (non-linked) pin
		ItemStyle mark = findVisiblePin(pin, true, false);
		return (mark != null) ? mark.getPaint() : null;
	}

	/**
	 * Set package layout orientation.
	 */
	public void setOrientation(Side orient) {
		orientation = orient;
	}

	/**
	 * Get package layout orientation.
	 */
	public Side getOrientation() {
		return orientation;
	}

	/**
	 * Convenience for getting the orientation transform.
	 */
	public AffineTransform getOrientationTransform() {
		return getOrientation().getTransform();
	}

	/**
	 * Test if this pin has any signals visible.
	 */
	public boolean hasVisiblePin(PackagePin pin) {
		return findVisiblePin(pin, false, false) != null;
	}

	/**
	 * Get the mark style for the pin, constrained by linked status.
	 * 
	 * @param pin device to check pin names
	 * @param verifyLinked true if pin link status should be checked
	 * @param isLinked the pin link status to check
	 */
	private ItemStyle findVisiblePin(PackagePin pin, boolean verifyLinked, boolean isLinked) {
		// A pin in a hidden bank behaves as if it had no signals. A pin with no bank at all is
		// never treated as hidden.
		LayoutItem site = !isPinBankHidden(pin) ? (LayoutItem) pinSites.get(pin) : null;
		Map props = (site != null) ? site.getProperties() : null;

		// make sure a pin name is available and correct type (linked or not)
		if (props != null) {
			for (Iterator iter = props.values().iterator(); iter.hasNext();) {
				ItemStyle mark = (ItemStyle) iter.next();
				// Properties are kept in insertion order, so the first matching style wins.
				// hidePinNames changes which style is found first by reordering the keys.
				if (mark.visible() && (!verifyLinked || mark.linked == isLinked)) {
					return mark;
				}
			}
		}

		return null;
	}

	/**
	 * Test if this site supports a port of this type.
	 */
	public boolean hasSiteFor(PackagePin pin, Site site) {
		LayoutItem loc = !isPinBankHidden(pin) ? (LayoutItem) pinSites.get(pin) : null;
		Map props = (loc != null) ? loc.getProperties() : null;

		// for all pin names
		if (props != null) {
			for (Iterator iter = props.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				String pinName = (String) entry.getKey();
				ItemStyle mark = (ItemStyle) entry.getValue();

				// test if mark is visible
				if (mark.visible()
						&& (mark.linked && DevicePackage.isClockCapable(pinName) || site != null && site.isPresent())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Test if this pin's bank is visible.
	 */
	public boolean isPinBankVisible(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bank = (site != null) ? site.group : null;
		return (bank != null && bank.visible);
	}

	/**
	 * Test if this pin's bank is hidden.
	 */
	public boolean isPinBankHidden(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bank = (site != null) ? site.group : null;
		return (bank != null && !bank.visible);
	}

	/**
	 * Test if this bank is not-visible.
	 */
	public boolean isBankHidden(String bankName) {
		BankInfo bank = (BankInfo) bankViews.get(bankName);
		return (bank != null && !bank.visible);
	}

	public boolean isBankHiddenFor(IoBank bo) {
		// An unknown IoBank gives a null name, and the lookup then reports the bank as not hidden.
		return isBankHidden(getBankName(bo));
	}

	/**
	 * Test if this bank is visible.
	 */
	public boolean isBankVisible(String bankName) {
		BankInfo bank = (BankInfo) bankViews.get(bankName);
		return (bank != null && bank.visible);
	}

	/**
	 * Set the visibility for this bank.
	 */
	public void setBankVisible(String bankName, boolean tf) {
		BankInfo bank = (BankInfo) bankViews.get(bankName);
		if (bank != null) {
			bank.visible = tf;
		}
	}

	/**
	 * Get the pin fill paint for this bank.
	 */
	public Paint getBankFillPaint(String bankName) {
		BankInfo bank = (BankInfo) bankViews.get(bankName);
		return (bank != null) ? bank.fillPaint : null;
	}

	/**
	 * Get the fill paint for this pin's bank.
	 */
	public Paint getPinBankFillPaint(PackagePin pin) {
		LayoutItem site = (LayoutItem) pinSites.get(pin);
		BankInfo bank = (site != null) ? site.group : null;
		return (bank != null) ? bank.fillPaint : null;
	}

	/**
	 * Get the bank type for this bank name.
	 */
	BankType getBankType(String bankName) {
		BankInfo bank = (BankInfo) bankViews.get(bankName);
		return (bank != null) ? bank.bankType : null;
	}

	/**
	 * Test the visibility of this bank type.
	 */
	public boolean isBankTypeVisible(BankType type) {
		DeviceStyle bankStyle = (DeviceStyle) bankTypeViews.get(type);
		return bankStyle != null && bankStyle.visible;
	}

	/**
	 * Set the visibility of this bank type for all banks.
	 */
	public void setBankTypeVisible(BankType type, boolean tf) {
		DeviceStyle bankStyle = (DeviceStyle) bankTypeViews.get(type);

		if (bankStyle != null && bankStyle.visible != tf) {
			bankStyle.visible = tf;
		}
	}

	/**
	 * Get the paint for the bank type.
	 */
	public Paint getBankTypePaint(BankType type) {
		DeviceStyle bankStyle = (DeviceStyle) bankTypeViews.get(type);
		return (bankStyle != null) ? bankStyle.paint : null;
	}

	/**
	 * Test if ports of this type are visible.
	 */
	public boolean isPortVisible(RenderElement portCode) {
		ItemVisibility flag = (ItemVisibility) portViews.get(portCode);
		return flag != null && flag.visible();
	}

	/**
	 * Set the visibility of ports of this type.
	 */
	public void setPortVisible(RenderElement portCode, boolean tf) {
		ItemVisibility flag = (ItemVisibility) portViews.get(portCode);
		if (flag != null) {
			flag.setVisible(tf);
			refreshViews();
		}
	}

	/**
	 * Convenience to get paint for this port type.
	 */
	public Paint getPortPaint(RenderElement portCode) {
		return Preferences.getInstance().getColor(portCode);
	}

	/**
	 * Get the RenderElement preference of this signal connection.
	 */
	public RenderElement getPortType(Signal signal) {
		ConstraintsHandler dloc = model.getFloorplanApi();
		// A null signal gives a null type. isPortVisible(null) is false, so getPinSignal then
		// returns null.
		return ((signal != null) ? PackagePin.isFixedPort(model, signal) ? RenderElement.FIXED_PORT : RenderElement.PLACED_PORT : null);
	}

	/**
	 * Get the signal of this pin if its port type is visible.
	 */
	public Signal getPinSignal(PackagePin pin) {
		SignalResolver nresolver = model.getNetlist().getSigTree();

		Signal sapi = (pin != null) ? nresolver.getSignalOfPin(model, pin) : null;
		return isPortVisible(getPortType(sapi)) ? sapi : null;
	}

	/**
	 * Get objects that are part of the key_type view information.
	 */
	public Set getSelectionTargets(TypedKey key) {
		Set set = new HashSet();

		ElementKind type = key.getType();
		Object target = key.getTarget();

		switch (type) {

			// find matching pins with this name
			case Pin:
				if (isPinVisible(target.toString())) {
					for (Iterator iter = pinSites.values().iterator(); iter.hasNext();) {
						LayoutItem site = (LayoutItem) iter.next();
						// Pins whose bank is hidden are left out even when the signal name itself
						// is visible.
						Map props = (site != null && !isPinBankHidden(site.device)) ? site.getProperties() : null;
						if (props != null && props.keySet().contains(target.toString())) {
							set.add(site.device);
						}
					}
				}
				break;

			// find matching bank with this name
			case Bank:
				BankInfo bank = (BankInfo) bankViews.get(target.toString());
				if (bank != null && bank.visible && bank.bank != null) {
					set.add(bank.bank);
				}
				break;

			case BankDisplayType:
			case Grid:
				break;

			/** find the banks of this bank type */
			case BankType:
				List names = getBankNames();

				for (Iterator iter = names.iterator(); iter.hasNext();) {
					String name = (String) iter.next();
					BankType bankType = getBankType(name);
					// Compared by identity, which holds because BankType values are enum
					// constants. Banks without an IoBank have type NONE and add a null device to
					// the set when NONE is the target.
					if (bankType == target) {
						set.add(getBankDevice(name));
					}
				}
				break;

			/** find signals of this port type */
			case Port: {
				SignalResolver nex = model.getNetlist().getSigTree();
				assert nex != null;

				ConstraintsHandler dloc = model.getFloorplanApi();
				assert dloc != null;

				assert target instanceof RenderElement;
				RenderElement port = (RenderElement) target;

				if (isPortVisible(port)) {
					// FIXED_PORT selects signals whose bond is fixed. Any other port code,
					// including PLACED_PORT, selects the unfixed ones.
					boolean valid = port == RenderElement.FIXED_PORT;
					ArrayList sapis = nex.getAllSignals();

					for (Iterator iter = sapis.iterator(); iter.hasNext();) {
						Signal sapi = (Signal) iter.next();

						if (PackagePin.isFixedPort(model, sapi) == valid) {
							// Only signals that resolve to a package pin are included.
							if (nex.getPackagePinOf(model, sapi) != null) {
								set.add(sapi);
							}
						}

					}
				}
			}
				break;

			default:
				break;

		}

		return set;
	}

	/**
	 * Apply selection to the view options.<br>
	 * 
	 * Applies the selection-view preference to each selected view option element. <br>
	 * See setPinVisible(String,boolean), setBankVisible(String,boolean), etc.
	 * 
	 * @param trail not used
	 * @param tf true if the selection should be displayed
	 */
	public void applySelection(boolean trail, boolean tf, Set items) {
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Object selection = iter.next();
			// Entries that are not TypedKey are ignored.
			if (!(selection instanceof TypedKey)) {
				continue;
			}

			TypedKey key = (TypedKey) selection;
			ElementKind type = key.getType();
			Object target = key.getTarget();

			switch (type) {

			// set pin visibility
			case Pin:
				setPinVisible(target.toString(), tf);
				break;

			// set bank visibility
			case Bank:
				setBankVisible(target.toString(), tf);
				break;

			case BankType:
				setBankTypeVisible((BankType) target, tf);
				break;

			case BankDisplayType:
				setShapeVisible((ShapeStyle) target, tf);
				break;

			case Grid:
				// Each Grid key flips the current state instead of applying tf. Two Grid keys in
				// one call cancel each other out.
				setGridVisible(!isGridVisible());
				break;

			case Port:
				setPortVisible((RenderElement) target, tf);
				break;

			}

		}

	}

	/**
	 * Reorders each pin's ItemStyle properties so that the specified keys come first.
	 */
	public void hidePinNames(List keys) {
		for (Iterator iter = getPins().iterator(); iter.hasNext();) {
			PackagePin pin = (PackagePin) iter.next();

			LayoutItem site = (LayoutItem) pinSites.get(pin);
			Map props = (site != null) ? site.getProperties() : null;
			List pnames = (props != null) ? new ArrayList(props.keySet()) : null;

			// get the intersection of keys and all keys
			if (pnames != null) {

				List sl = new ArrayList(keys);
				sl.retainAll(pnames);
				// removeAll returns true only if some key was shared. That makes it the test for
				// whether the pin needs reordering.
				if (pnames.removeAll(sl)) {

					// re-order keys
					sl.addAll(pnames);
					LinkedHashMap sub = new LinkedHashMap(sl.size());

					// put the new, re-ordered keys
					for (Iterator siter = sl.iterator(); siter.hasNext();) {
						String keyName = (String) siter.next();
						ItemStyle mark = (ItemStyle) props.get(keyName);
						sub.put(keyName, mark);
					}

					// update the table with the new properties
					site.setProperties(sub);
				}

			}

		}

	}

	private void refreshViews() {

	}

	/**
	 * Determine this pin function using the family.
	 */
	static RenderElement resolvePortType(PackagePin pin, String signalName) {
		RenderElement port = null;

		if (pin != null && signalName != null) {

			// get the Xgd PinFunction
			port = pin.getCategory();

			// determine correct shape
			if (port == RenderElement.CLOCK_CAPABLE_PIN || port == RenderElement.GLOBAL_CLOCK_PIN) {
				// signal must be clock pin
				if (!DevicePackage.isClockCapable(signalName)) {
					port = null;
				}

			} else if (port == RenderElement.IO_PIN) {
				if (!DevicePackage.isIoName(signalName)) {
					port = null;
				}
			}

		}

		return port;
	}
}
