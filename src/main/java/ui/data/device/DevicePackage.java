/*
 * Wraps a native device-package handle and lays its pins out on a square grid so the package view
 * can draw them, hit-test them and colour them. Most queries pass m_cPtr to static calls on pkg
 * and wrap the returned handle, treating 0 as absent. Single-pin lookups by grid cell, site, BEL
 * or name return the object that an earlier getPinAt stored for an equal pin, when there is one.
 * setDeviceModel must run before any grid method, because it builds the PackageMatrix that
 * supplies row and column counts and labels. Pin records from getPinInfoMap carry each pin's bank
 * number, which getNeighborSets, getColorAssignment and getPinLabel read through getNeighborValue
 * to colour banks and place bank labels.
 */
package ui.data.device;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.FloatVector;
import ui.data.device.bel.Bel;
import ui.data.device.collections.IOBIter;
import ui.data.device.collections.IOStandardIter;
import ui.data.device.collections.PackagePinIterator;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.site.Site;
import ui.data.fed.coords.ArcSet;
import ui.data.signal.SignalResolver;
import ui.utils.HSystem;
import ui.utils.UnaryFunction;
import ui.utils.swing.layout2.GeometryUtils;

public class DevicePackage extends NativeObject {
  /**
   * Public and not final. getPinProperty returns it when the children of a group disagree or the
   * group is empty.
   */
  public static String multipleLabel = "(Multiple)";
  /**
   * Number of bank colours. getColorAssignment switches to cycling colours when a bank plus its
   * neighbours exceed this count.
   */
  public static final int maxColorCount = 25;

  /**
   * Static, so every DevicePackage shares it. It maps a package name from getName to its colour
   * assignment and is never cleared here.
   */
  private static Map pinMapCache = new HashMap();

  /**
   * Grid geometry in drawing units. Each cell is 200 square and cells are 200 apart, so they
   * touch, and the first cell starts at gridBorder + gridOffset = 300 on each axis.
   */
  public static final int gridCellSize = 200;
  public static final int gridCellPitch = gridCellSize;

  public static final int gridPadding = gridCellSize;
  public static final int gridBorder = gridPadding;
  public static final int gridOffset = gridCellSize / 2;
  /**
   * Inset of 15 on each side that getPinRect uses for the clickable pin area.
   */
  public static final int INT_SPACE = 3 * 5;

  /**
   * Status texts that buildPinInfo stores in each PinRecord to group pins by kind.
   */
  private static final String ioPinGroup = "I/O and Multi-Function Pins";
  private static final String configPinGroup = "Dedicated Configuration Pins";
  private static final String sysMonPinGroup = "Dedicated System Monitor Pins";
  private static final String xadcPinGroup = "Dedicated XADC Pins";
  private static final String adcPinGroup = "Dedicated ADC Pins";
  private static final String dacPinGroup = "Dedicated DAC Pins";
  private static final String transceiverPinGroup = "Transceiver Pins";
  private static final String tempSensorPinGroup = "Temperature Sensor Pins";
  private static final String reservedPinGroup = "Reserved Pins";
  private static final String powerPinGroup = "Power Supply Pins";
  private static final String unconnectedPinGroup = "Unconnected Pins";
  private static final String processorPinGroup = "Processor Sub System Pins";
  private static final String unclassifiedGroup = "Unclassified";
  /** Shown for a bank whose pins do not all hold the same value. */
  public static final String MIXED_VALUE = "<mixed>";

  /**
   * Both names are "IO". isIoName compares against ioStdName, and the static block puts both into
   * ioTypeNames.
   */
  private static final String ioStdName = "IO";
  private static final String ioTypeName = "IO";
  /**
   * These sets are filled in the static block at the end of the class.
   */
  private static final Set clockCapableNames;
  private static final Set ioTypeNames;

  private static final Set globalClockNames;

  private DeviceModel m_deviceModel;
  private DeviceInfo2 deviceInfo;

  /**
   * Fixed at construction from the architecture, apart from the native hasInTerm and
   * supportsInTermForPkg queries.
   */
  public boolean inTermSupported;

  public boolean outTermSupported;

  /**
   * Created in initTables and null until setDeviceModel runs, so every grid method needs that call
   * first.
   */
  private PackageMatrix pinTable;

  /**
   * Column labels, indexed by column position. The array stays null when the matrix cannot show
   * names, and getColumnLabel then returns "".
   */
  private String[] pinNames;

  private String[] siteNames;
  /**
   * Holds each pin returned by getPinAt, mapped to itself, so a later equal pin resolves to the
   * first stored object.
   */
  private HashMap pinCache = new HashMap();

  /**
   * deviceInfo must be non-null, because getArch is called on it at once to set the term support
   * flags.
   */
  public DevicePackage(long handle, DeviceInfo2 deviceInfo) {
    super(handle);

    this.deviceInfo = deviceInfo;
    this.inTermSupported = deviceInfo.getArch().is7series();
    this.outTermSupported = deviceInfo.getArch().is8orNewer();
  }

  public FloatVector getVrefs() {
    long handle = pkg.DevicePackage_getVRefs(this.m_cPtr);
    // A 0 handle from native gives null instead of a vector.
    return (handle != 0L) ? new FloatVector(handle, true) : null;
  }

  /**
   * Also rebuilds the grid tables, which makes the grid methods usable. Calling it again replaces
   * the tables.
   */
  public void setDeviceModel(DeviceModel m_deviceModel) {
    this.m_deviceModel = m_deviceModel;
    initTables();
  }

  private void initTables() {
    this.pinTable = new PackageMatrix(this);

    // Labels are built only when the matrix allows names. Otherwise both label arrays stay null.
    if (this.pinTable.canDisplayRowAndColNames()) {

      this.pinNames = new String[getColumnCount()];
      // Each entry maps a column number (the key) to a column position (the value). The label at
      // that position is the number as text, so an entry 12 to 0 labels column 0 "12".
      ColMapIterator iterator = this.pinTable.createColumnNumIterator();
      while (iterator.hasNext()) {
        iterator.next();
        int key = iterator.getKey();
        int val = iterator.getVal();
        this.pinNames[val] = Integer.toString(key);
      }

      this.siteNames = new String[getRowCount()];
      for (int i = 0; i < getRowCount(); i++)
        this.siteNames[i] = this.pinTable.getRowName(i);
    }
  }

  public int getColumnCount() {
    return this.pinTable.getNumColumns();
  }

  public int getRowCount() {
    return this.pinTable.getNumRows();
  }

  /**
   * The index is not range checked. Once labels exist, an out-of-range index throws
   * ArrayIndexOutOfBoundsException.
   */
  public String getColumnLabel(int index) {
    return (this.pinNames != null) ? this.pinNames[index] : "";
  }

  public String getRowLabel(int index) {
    return (this.siteNames != null) ? this.siteNames[index] : "";
  }

  public int getWidth() {
    // Adds the cell pitches, one padding and a border on each side. For example, 10 columns give
    // 10*200 + 200 + 2*200 = 2600.
    return getColumnCount() * gridCellPitch + gridPadding + 2 * gridBorder;
  }

  public int getHeight() {
    return getRowCount() * gridCellPitch + gridPadding + 2 * gridBorder;
  }

  public PackagePinIterator getPinIterator() {
    long handle = pkg.DevicePackage_createPinIter(this.m_cPtr);
    return new PackagePinIterator(handle);
  }

  public PackagePin getPinAt(int col, int row) {
    // Cells off the grid give null, which lets the neighbour scans step past the grid edge without
    // their own checks.
    if (col < 0 || col >= getColumnCount() || row < 0 || row >= getRowCount())
      return null;
    PackagePin pin = this.pinTable.getPin(row, col);

    if (pin == null)
      return null;

    // The first time a pin is seen it is stored. Later equal pins, as the map's key comparison
    // judges them, return the stored object instead.
    PackagePin cached = (PackagePin) this.pinCache.get(pin);

    if (cached != null) {
      return cached;
    } else {
      this.pinCache.put(pin, pin);
      return pin;
    }
  }

  /**
   * Never adds to the cache. It returns the argument itself when getPinAt has not stored an equal
   * pin.
   */
  public PackagePin getCanonicalPin(PackagePin pin) {
    PackagePin cached = (PackagePin) this.pinCache.get(pin);
    if (cached != null) {
      return cached;
    } else {

      return pin;
    }
  }

  public List getPinsBySite(Site site) {
    PackagePinVector vector = new PackagePinVector();
    // The native call fills the vector. Pins in the returned list are not passed through
    // getCanonicalPin.
    pkg.DevicePackage_getPinsBySite(this.m_cPtr, site.getCPtr(),
        vector.getCPtr());
    return vector.toList();
  }

  public PackagePin getPinBySite(Site site) {
    long handle = pkg.DevicePackage_getPinBySite(this.m_cPtr, site.getCPtr());
    return (handle != 0L) ? getCanonicalPin(new PackagePin(handle)) : null;
  }

  public boolean hasPinBySite(Site site) {
    return (getPinBySite(site) != null);
  }

  public boolean isPinUsable(PackagePin pin) {
    // A pin counts as usable only when it has a BEL and that BEL is not bad.
    Bel bel = pin.getBel();
    return (bel != null && !bel.isBad());
  }

  public PackagePin getPinByBel(Bel bel) {
    // Null or bad BELs return null without a native call, so hasPinByBel is false for them.
    if (bel == null || bel.isBad()) {
      return null;
    }
    long handle = pkg.DevicePackage_getPinByBel(this.m_cPtr, bel.getCPtr());
    if (handle == 0L) {
      return null;
    }
    return getCanonicalPin(new PackagePin(handle));
  }

  public boolean hasPinByBel(Bel bel) {
    return (getPinByBel(bel) != null);
  }

  /** True when the package places its pins by BEL rather than by site. */
  public boolean hasBelPlacement() {
    return pkg.DevicePackage_hasBelPlacement(this.m_cPtr);
  }

  /** True when the package's I/O supports the advanced I/O properties and planner. */
  public boolean supportsAdvancedIo() {
    return pkg.DevicePackage_supportsAdvancedIo(this.m_cPtr);
  }

  /** True when the package shows its unbonded sites as usable sites. */
  public boolean showsUnbondedSites() {
    return pkg.DevicePackage_showsUnbondedSites(this.m_cPtr);
  }

  public boolean isInTermSupported() {
    return this.inTermSupported;
  }

  public boolean isOutTermSupported() {
    return this.outTermSupported;
  }

  /**
   * Cell x,y starts at 300 + 200*x and 300 + 200*y. With inner true the full 200 cell is returned.
   * Otherwise the cell shrinks by INT_SPACE on each side to 170 square; for column 2 that spans
   * 715 to 885.
   */
  public Rectangle getPinRect(int x, int y, boolean inner) {
    int pinX = gridBorder + gridOffset + x * gridCellPitch;
    int pinY = gridBorder + gridOffset + y * gridCellPitch;

    Rectangle rectangle = inner ? new Rectangle(pinX, pinY,
        gridCellSize, gridCellSize) : new Rectangle(pinX
        + INT_SPACE, pinY + INT_SPACE, gridCellSize - INT_SPACE * 2,
        gridCellSize - INT_SPACE * 2);

    return rectangle;
  }

  public int getColumnIndex(String name) {
    return this.pinTable.getElementColumn(name);
  }

  public int getRowIndex(String name) {
    return this.pinTable.getElementRow(name);
  }

  public PackagePin getPinAtPoint(int x, int y) {
    // Integer division maps a point to its cell. For example, x = 725 gives (725 - 300) / 200 = 2.
    int col = (x - gridBorder - gridOffset) / gridCellPitch;
    int row = (y - gridBorder - gridOffset) / gridCellPitch;

    PackagePin pin = getPinAt(col, row);

    // The point must also fall inside the inset rectangle. A click in the 15-unit strip at a cell
    // edge gives null: x = 705 lies in column 2 but outside 715 to 885.
    if ((pin != null) && !GeometryUtils.containsPoint(getPinRect(col, row, false), x, y))
      pin = null;

    return pin;
  }

  /**
   * Same cell lookup without the inset test, so any point within the cell's 200-unit span hits the
   * pin.
   */
  public PackagePin getPinAtPointRaw(int x, int y) {
    int col = (x - gridBorder - gridOffset) / gridCellPitch;
    int row = (y - gridBorder - gridOffset) / gridCellPitch;

    return getPinAt(col, row);
  }

  public Collection getPinsInRect(Rectangle rectangle,
      boolean fullyInside) {
    ArrayList pins = new ArrayList();

    // Scans every cell, so the cost grows with rows times columns.
    for (int col = 0; col < getColumnCount(); col++) {
      for (int row = 0; row < getRowCount(); row++) {
        PackagePin pin = getPinAt(col, row);

        if (pin != null) {
          Rectangle bounds = pin.getBounds();
          if (bounds != null) {
            // With fullyInside, the pin bounds must lie entirely within the rectangle; otherwise
            // any overlap counts. Pins without bounds are skipped.
            if (fullyInside) {
              if (rectangle.contains(bounds))
                pins.add(pin);

            } else if (GeometryUtils.intersects(bounds, rectangle)) {
              pins.add(pin);
            }
          }
        }
      }
    }
    // The result is ordered by PinProximityComparator, which is built with the query rectangle.
    Collections
        .sort(pins, new PinProximityComparator(this, rectangle));

    return pins;
  }

  /** Smallest delay of the pin's package trace. */
  public float getMinTraceDelay(PackagePin pin) {
    return pkg.DevicePackage_getMinTraceDelay(getCPtr(), pin.getCPtr());
  }

  /** Largest delay of the pin's package trace. */
  public float getMaxTraceDelay(PackagePin pin) {
    return pkg.DevicePackage_getMaxTraceDelay(getCPtr(), pin.getCPtr());
  }

  public IoBank getAnyBank(int index) {
    // The index goes to native unchanged, and a 0 handle means no bank at that index.
    long handle = pkg.DevicePackage_getAnyBank(getCPtr(), index);
    return (handle != 0L) ? new IoBank(handle) : null;
  }

  public IoBank getBankOfSite(Site site) {
    // The bank is found through the site's pin, so a site without a pin has no bank.
    PackagePin pin = getPinBySite(site);
    if (pin == null) {
      return null;
    }
    return pin.getBank();
  }

  public boolean hasAnyBank(int index) {
    return (getAnyBank(index) != null);
  }

  public List getBankTypes() {
    return Arrays.asList(BankType.values());
  }

  public IOBIter createAnyBankIter() {
    long handle = pkg.DevicePackage_createAnyBankIter(getCPtr());
    return (handle != 0L) ? new IOBIter(handle, null) : null;
  }

  public List getAnyBanks() {
    List banks = new ArrayList();
    // Banks are returned in the native iteration order.
    Iterator iIter = createAnyBankIter().iterator();
    while (iIter.hasNext()) {
      IoBank bank = (IoBank) iIter.next();
      banks.add(bank);
    }
    return banks;
  }

  public List getBanksOfType(BankType bankType) {
    List banks = new ArrayList();
    Iterator iIter = createAnyBankIter().iterator();
    while (iIter.hasNext()) {
      IoBank b = (IoBank) iIter.next();
      // BankType constants are compared by identity, as enum values allow.
      if (b.getBankType() == bankType)
        banks.add(b);
    }
    return banks;
  }

  /** The pins of every bank of the given type. */
  public List getPins(BankType bankType) {
    List pins = new ArrayList();
    Iterator bIter = getBanksOfType(bankType).iterator();
    while (bIter.hasNext()) {
      pins.addAll(((IoBank) bIter.next()).getPins());
    }
    return pins;
  }

  public List getBanksInRegion(ArcSet arcs) {
    List banks = new ArrayList();
    List allBanks = getAnyBanks();

    // A null region applies no filter, and every bank is returned.
    if (arcs != null) {
      Iterator iIter = allBanks.iterator();
      while (iIter.hasNext()) {
        IoBank bank = (IoBank) iIter.next();
        if (arcs.contains(bank))
          banks.add(bank);

      }
    } else {

      banks.addAll(allBanks);
    }
    return banks;
  }

  public PackagePinIterator getBanklessPinIterator() {
    long handle = pkg
        .DevicePackage_createAnyBanklessPinIter(getCPtr());
    return (handle != 0L) ? new PackagePinIterator(
        handle) : null;
  }

  public PackagePin getPinByName(String name) {
    // The name is upper-cased first, so "a12" finds the same pin as "A12".
    long handle = pkg.DevicePackage_getPinByName(this.m_cPtr, name
        .toUpperCase());
    return (handle == 0L) ? null : getCanonicalPin(new PackagePin(handle));
  }

  public int getPinCount() {
    return pkg.DevicePackage_pinCount(this.m_cPtr);
  }

  public int getIoStdCount() {
    return pkg.DevicePackage_ioStdCount(this.m_cPtr);
  }

  public IOStandardIter getIoStdIterator() {
    long handle = pkg.DevicePackage_createIOStdIter(this.m_cPtr);
    return new IOStandardIter(handle, null);
  }

  public IoStandard getIoStd(String name) {
    long handle = pkg.DevicePackage_getIOStd(this.m_cPtr, name);
    return (handle == 0L) ? null : new IoStandard(handle);
  }

  public IoStandard getDefaultIoStd(IoSignalType signalType) {
    long handle = pkg.DevicePackage_getDefaultIOStd(this.m_cPtr,
        signalType.m_id);
    return (handle != 0L) ? new IoStandard(handle) : null;
  }

  public boolean hasTraceLen() {
    return pkg.DevicePackage_hasTraceLen(this.m_cPtr);
  }

  public boolean hasLowCap() {
    return pkg.DevicePackage_hasLowCap(this.m_cPtr);
  }

  public boolean hasInTerm() {
    return pkg.DevicePackage_hasInTerm(this.m_cPtr);
  }

  public boolean hasOutTerm() {
    return pkg.DevicePackage_hasOutTerm(this.m_cPtr);
  }

  public boolean supportsInTermForPkg() {
    return pkg.DevicePackage_supportsInTermForPkg(this.m_cPtr);
  }

  public boolean supportsInTerm(IoStandard ioStandard) {
    return pkg.DevicePackage_supportsInTerm(this.m_cPtr,
        ioStandard.getCPtr());
  }

  public boolean supportsPhase() {
    return pkg.DevicePackage_supportsPhase(this.m_cPtr);
  }

  public boolean supportsOutTermForPkg() {
    return pkg.DevicePackage_supportsOutTermForPkg(this.m_cPtr);
  }

  public boolean supportsOutTerm(IoStandard ioStandard) {
    return pkg.DevicePackage_supportsOutTerm(this.m_cPtr,
        ioStandard.getCPtr());
  }

  public boolean isSupported(IoStandard ioStandard, IoBank bank) {
    // A null bank counts as supported for any standard, without asking native.
    return bank == null || pkg.DevicePackage_isSupported(this.m_cPtr, ioStandard.getCPtr(), bank.getCPtr());
  }

  public boolean supportsInTermValue(InTermType type) {
    return pkg.DevicePackage_supportsInTermValue(this.m_cPtr, type.m_id);
  }

  public boolean supportsOutTermValue(OutTermType type) {
    return pkg.DevicePackage_supportsOutTermValue(this.m_cPtr, type.m_id);
  }

  public List getInTermValues() {
    InTermType[] inTermTypes = InTermType.values();
    ArrayList supported = new ArrayList();
    // Keeps the InTermType values the package supports, in enum order.
    for (int i = 0; i < inTermTypes.length; i++) {
      if (supportsInTermValue(inTermTypes[i]))
        supported.add(inTermTypes[i]);
    }
    return supported;
  }

  public List getOutTermValues() {
    OutTermType[] outTypes = OutTermType.values();
    List supported = new ArrayList();
    for (int i = 0; i < outTypes.length; i++) {
      // Package-wide out-term support is checked for each value. When it is false, the list is
      // empty.
      if ((supportsOutTermForPkg()) && (supportsOutTermValue(outTypes[i])))
        supported.add(outTypes[i]);
    }
    return supported;
  }

  public float getMinFlightTimeFs(PackagePin pin) {
    return pkg.HDARPkgUtils_getMinFlightTimeFS(this.m_cPtr, pin.getCPtr());
  }

  public float getMaxFlightTimeFs(PackagePin pin) {
    return pkg.HDARPkgUtils_getMaxFlightTimeFS(this.m_cPtr, pin.getCPtr());
  }

  public float getMinFlightTimeNs(PackagePin pin) {
    // Native returns femtoseconds, and dividing by 1e6 gives nanoseconds. For example, 2,500,000
    // fs gives 2.5 ns.
    return (float) (getMinFlightTimeFs(pin) / 1e6);
  }

  public float getMaxFlightTimeNs(PackagePin pin) {
    return (float) (getMaxFlightTimeFs(pin) / 1e6);
  }

  public DeviceInfo2 getDeviceInfo() {
    return this.deviceInfo;
  }

  /**
   * Returns the bank label to draw at a pin, chosen from the values of its
   * four direct neighbours, or null if no label should be drawn there.
   */
  public String getPinLabel(Map map, PackagePin pin) {
    // The pin must have a record in map. Otherwise info is null and reading its row throws.
    PinRecord info = (PinRecord) map.get(pin);
    int row = info.row;
    int col = info.col;

    // Maps each bank number seen among the four direct neighbours to how many of them hold it.
    // Cells off the grid and pins without a numeric bank are skipped.
    Map neighbors = new HashMap(4);
    countNeighbor(neighbors, getNeighborValue(map, col, row - 1));
    countNeighbor(neighbors, getNeighborValue(map, col + 1, row));
    countNeighbor(neighbors, getNeighborValue(map, col, row + 1));
    countNeighbor(neighbors, getNeighborValue(map, col - 1, row));

    int size = neighbors.size();

    // Four distinct neighbour values mean no bank dominates, so no label is drawn.
    if (size < 4) {
      for (Iterator iter = neighbors.entrySet().iterator(); iter
          .hasNext();) {
        Entry entry = (Entry) iter.next();
        Integer key = (Integer) entry.getKey();
        if (key != null) {
          int count = ((Integer) entry.getValue()).intValue();
          // A value held by three or four neighbours wins. Two neighbours win when theirs is the
          // only value, or when the counts differ. For example, neighbours 5,5,7 give {5:2, 7:1}
          // and the label "5", while 5,5,7,7 give {5:2, 7:2} and no label.
          if ((count > 2) || ((count == 2) && ((size == 1) || !allNeighborsSame(neighbors))))
            return key.toString();
        }
      }
    }
    return null;
  }

  /**
   * Compares the counts stored as the map's values, not the bank numbers. A null or empty map
   * counts as all the same. -1 marks that no count has been seen yet, which works because counts
   * are at least 1.
   */
  private boolean allNeighborsSame(Map map) {
    if (map == null || map.isEmpty()) {
      return true;
    }
    int lastVal = -1;
    Iterator i = map.values().iterator();
    while (i.hasNext()) {
      int val = ((Integer) i.next()).intValue();
      if (lastVal < 0) {
        lastVal = val;
      } else if (lastVal != val) {
        return false;
      }
    }
    return true;
  }

  private void countNeighbor(Map map, Integer neighbor) {
    // Adds one to the count of a bank number, starting at 1. Null neighbours are ignored.
    if (neighbor != null) {
      Integer count = (Integer) map.get(neighbor);
      map.put(neighbor, (count == null) ? 1 : (count = new Integer(count
          .intValue() + 1)));
    }
  }

  public String getName() {
    // The device text must contain its speed grade, since lastIndexOf returns -1 otherwise and
    // substring then throws. The name is the text before the grade's last occurrence.
    String name = getDeviceInfo().toString();
    return name.substring(0, name.lastIndexOf(getDeviceInfo()
        .getSpeedGrade()));
  }

  public Integer getNeighborValue(Map map, int col, int row) {
    PackagePin pin = getPinAt(col, row);
    // Reads the pin record's extra field, its bank number as text, as an Integer. It returns null
    // for empty cells, for pins missing from the map and for non-numeric text.
    PinRecord info = (pin != null) ? (PinRecord) map.get(pin) : null;

    return (info != null) ? parseIntOrNull(info.extra) : null;
  }

  public static Integer parseIntOrNull(String s) {
    Integer index = null;
    try {
      // parseInt throws NumberFormatException for null or non-numeric text, and the catch turns
      // that into a null result.
      index = Integer.parseInt(s);
    } catch (NumberFormatException ex) {
    }
    return index;
  }

  public static boolean isClockCapable(String name) {
    // Exact, case-sensitive match against the static set built in the static block.
    return clockCapableNames.contains(name);
  }
  
  /** True when every value equals the first one; an empty list counts as all the same. */
  public boolean allSame(List values) {
    for (Iterator it = values.iterator(); it.hasNext(); ) {
      Object value = it.next();
      if (value == null ? values.get(0) != null : !value.equals(values.get(0))) {
        return false;
      }
    }
    return true;
  }

  /** Whether the device gives the pin name a special function, so the package view marks it. */
  public static boolean isSpecialPinName(String name) {
    return pkg.DevicePackage_isSpecialPinName(name);
  }

  public static boolean isGlobalClock(String name) {
	return globalClockNames.contains(name);
  }

  public static boolean isIoType(String name) {
    return ioTypeNames.contains(name);
  }

  public static boolean isIoName(String name) {
    return ioStdName.equals(name);
  }

  /**
   * Assigns a colour index to every bank so that adjacent banks differ;
   * the result is cached per package name.
   */
  public Map getColorAssignment() {
    // Looked up by package name in the shared static cache. A new assignment is stored only after
    // every bank has been coloured.
    Map result = (Map) pinMapCache.get(getName());
    if (result == null) {
      result = new HashMap();
      Map neighborSets = getNeighborSets();
      for (Iterator iter = neighborSets.entrySet().iterator(); iter
          .hasNext();) {
        Entry entry = (Entry) iter.next();
        Integer index = (Integer) entry.getKey();
        Set neighbors = (Set) entry.getValue();
        List neighborList = new ArrayList(neighbors);
        // The bank goes first and its neighbours follow, so assignColors colours the bank before
        // them.
        neighborList.add(0, index);

        if (HSystem.isDebugDevice()) {
          assert neighborList.size() <= maxColorCount;
        }
        // A bank with 25 or more neighbours cannot be sure of distinct colours. In that case the
        // fallback is returned and nothing is cached.
        if (neighborList.size() > maxColorCount) {
          return getFallbackColors();
        }
        // Colours placed in result persist across banks, so each later call only colours banks
        // that still lack one.
        assignColors(neighborList, result, maxColorCount, neighborSets);
      }
      pinMapCache.put(getName(), result);
    }
    return result;
  }

  private Map getFallbackColors() {
    Map map = new HashMap();
    // Gives colours 0, 1, 2 and so on in key iteration order, wrapping after 24, so adjacent banks
    // may share a colour.
    Iterator iter = getNeighborSets().keySet().iterator();
    for (int i = 0; iter.hasNext();)
      map.put((Integer) iter.next(), i++ % maxColorCount);
    return map;
  }

  // Gives each still unassigned bank of the list the first colour not used by the list or by its neighbours.
  private void assignColors(List list, Map map, int maxColor, Map neighborSets) {
    Iterator iter;
    // Starts with colours 0 to maxColor-1 and removes those already held by list members, so list
    // members end up with distinct colours.
    ArrayList available = new ArrayList();
    for (int i = 0; i < maxColor; i++)
      available.add(new Integer(i));
    for (iter = list.iterator(); iter.hasNext();) {
      Integer index = (Integer) iter.next();
      Integer assigned = (Integer) map.get(index);
      if (assigned != null)
        available.remove(assigned);
    }
    for (iter = list.iterator(); iter.hasNext();) {
      Integer index = (Integer) iter.next();
      Integer assigned = (Integer) map.get(index);
      if (assigned == null) {
        // For each uncoloured member, also drops the colours of that member's own neighbours, then
        // takes the lowest remaining colour. That colour is removed from available for the rest of
        // the list.
        ArrayList current = new ArrayList(available);
        for (Iterator i = ((Set) neighborSets.get(index)).iterator(); i
            .hasNext();) {
          Integer neighbor = (Integer) i.next();
          assigned = (Integer) map.get(neighbor);
          if (assigned != null)
            current.remove(assigned);
        }
        Integer color = (Integer) current.iterator().next();
        map.put(index, color);
        available.remove(color);
      }
    }
  }

  public Map getNeighborSets() {
    // Rebuilds every pin record on each call, so each call is a full grid scan.
    Map pinInfo = getPinInfoMap();
    Map neighborSets = new HashMap();
    int rows = getRowCount();
    for (int row = 0; row < rows; row++) {
      int cols = getColumnCount();
      for (int col = 0; col < cols; col++) {
        // For every cell with a numeric bank, each different bank in its 3x3 neighbourhood,
        // diagonals included, joins that bank's set. Adjacency comes out symmetric because each
        // cell sees the other.
        Integer index = getNeighborValue(pinInfo, col, row);
        if (index != null) {
          Set neighbors = (Set) neighborSets.get(index);
          if (neighbors == null)
            neighborSets.put(index, neighbors = new HashSet());
          neighbors.addAll(getNeighborSet(pinInfo, col, row));
        }
      }
    }
    return neighborSets;
  }

  private Set getNeighborSet(Map pinInfo, int col, int row) {
    Integer index = getNeighborValue(pinInfo, col, row);
    Set set = new HashSet();
    // The loops include the centre cell, but equal values are skipped, and off-grid cells give
    // null.
    for (int i = col - 1; i <= col + 1; i++) {
      for (int j = row - 1; j <= row + 1; j++) {
        Integer index2 = getNeighborValue(pinInfo, i, j);
        if (index2 != null && !index2.equals(index))
          set.add(index2);
      }
    }
    return set;
  }

  public Map getPinInfoMap() {
    Arch arch = getDeviceInfo().getArch();

    // Builds one record per pin, holding its status, function names, bank number text and grid
    // position.
    Map pinInfo = new HashMap();

    UnaryFunction mapper = null;


    // Only these architectures get records. Others get an empty map, which leaves no bank colours
    // and no labels.
    if (arch.is8series() || arch.is7series() || arch.isZynq() || arch.isDiablo()
        || arch.isEverest()) {


      mapper = new PinItemMapper(this);
    }

    if (mapper != null) {
      NameComparator comparator = new NameComparator();
      int rows = getRowCount();
      for (int row = 0; row < rows; row++) {
        int cols = getColumnCount();
        for (int col = 0; col < cols; col++) {
          PackagePin pin = getPinAt(col, row);
          if (pin != null) {
            // fixPinInfo may return a new record, so the location is set on whatever it returns.
            // Sorting happens afterwards, so the fix sees the function order the mapper gave.
            PinRecord info = fixPinInfo((PinRecord) mapper
                .transform(pin));
            info.setLocation(row, col);
            pinInfo.put(pin, info);
            if (info.functions != null)
              Collections.sort(info.functions, comparator);
          }
        }
      }
    }
    return pinInfo;
  }

  // Adjusts the records of a few special pins by the name of their first function.
  private static PinRecord fixPinInfo(PinRecord info) {
    // Only the first function name is examined. Records without names pass through unchanged.
    List funcs = (info != null) ? info.functions : null;
    String suffix = (funcs != null && !funcs.isEmpty()) ? (String) funcs
        .get(0)
        : null;
    if (suffix != null) {
      if (suffix.equals("CMPCS_B_2") || suffix.equals("PROGRAM_B_2")
          || suffix.equals("DONE_2")) {
        // Dropping the bank text makes getNeighborValue treat these pins as bankless, so they take
        // no part in bank colouring or labels.
        info.extra = null;

      } else if (suffix.equals("RDWR_B_VREF")) {

        // Splits the combined name into two entries appended at the end. getPinInfoMap sorts the
        // list afterwards.
        info.functions.remove("RDWR_B_VREF");
        info.functions.add("RDWR_B");
        info.functions.add("VREF");
      } else if ((suffix.equals("DXN_0") || suffix.equals("DXP_0"))
          && configPinGroup.equals(info.status)) {

        // These two pins get a new record with a system monitor status when they sit in the
        // configuration group. The new record keeps the pin's functions and bank text.
        info = new PinRecord(info.pin, "System Monitor Pins",
            info.functions, info.extra);
      }
    }
    return info;
  }

  static PinRecord buildPinInfo(PackagePin pin) {
    if (pin == null) {
      // A null pin gives an empty record rather than throwing.
      return new PinRecord();
    }
    String status = null;
    String suffix = null;
    IoBank bank = pin.getBank();
    // The suffix is the bank number as text when the pin has a bank; otherwise it is the numeric
    // tail of the site type.
    if (bank != null) {
      suffix = String.valueOf(bank.getId());
    } else {
      suffix = parseSiteSuffix(pin.getSiteType());
    }

    int nPinFuncs = pin.getPinFuncCount();
    List functions = new ArrayList();
    List names = new ArrayList();
    Iterator iPinFuncs = pin.createPinFuncIterator().iterator();

    while (iPinFuncs.hasNext()) {
      PinFunction pinFunc = (PinFunction) iPinFuncs.next();
      functions.add(pinFunc);
      names.add(pinFunc.getDescription());
    }
    // At least one function is expected. With none, get(0) throws IndexOutOfBoundsException
    // whether or not assertions are enabled.
    assert nPinFuncs >= 1;
    PinType mainType = ((PinFunction) functions.get(0)).getPinType();

    // Only single-function pins that are not user I/O are classified by their type. Every other
    // pin goes into the I/O group.
    if (nPinFuncs <= 1
        && mainType != PinType.USER_IO
        && mainType != PinType.USER_INPUT) {


      if (mainType == PinType.CONFIG) {
        status = configPinGroup;

        // Configuration names gain the suffix, so a "DONE" function with suffix "2" becomes
        // "DONE_2", which fixPinInfo recognises. With no suffix the name ends in "_null".
        names.set(0, names.get(0) + "_" + suffix);
      } else if (mainType == PinType.RESERVED) {
        status = reservedPinGroup;
      } else if (mainType == PinType.NOT_CONNECTED) {
        status = unconnectedPinGroup;

      } else if (mainType == PinType.GND || mainType == PinType.VCCO
          || mainType == PinType.VCCINT || mainType == PinType.VCCAUX
          || mainType == PinType.VCCBRAM || mainType == PinType.VCC_HBM
          || mainType == PinType.VBATT || mainType == PinType.GIGABIT_VCC
          || mainType == PinType.VOLTAGE || mainType == PinType.PSS_VCCINT
          || mainType == PinType.PSS_VCCAUX
          || mainType == PinType.VOLTAGE_SENSE || mainType == PinType.PSS_VCCPLL) {
        status = powerPinGroup;
      } else if (mainType == PinType.SYS_MON) {
        status = sysMonPinGroup;
      } else if (mainType == PinType.GIGABIT_IO) {
        status = transceiverPinGroup;

      } else if (mainType == PinType.TEMP_SENSOR) {
        status = tempSensorPinGroup;
      } else if (mainType == PinType.XADC) {
        status = xadcPinGroup;
      } else if (mainType == PinType.ADC) {
        status = adcPinGroup;
      } else if (mainType == PinType.DAC) {
        status = dacPinGroup;

      } else if (mainType == PinType.PSS_IO
          || mainType == PinType.PSS_CLOCK) {
        status = processorPinGroup;

      } else {
        status = unclassifiedGroup;

      }
    } else {
      status = ioPinGroup;
      if (nPinFuncs > 1) {
        for (Iterator iter = names.iterator(); iter.hasNext();) {
          String name = (String) iter.next();
          if (ioStdName.equals(name)) {

          }
        }
      }
    }
    return new PinRecord(pin, status, names, suffix);
  }

  private static String parseSiteSuffix(String site) {

    // Keeps the text after the last underscore when it parses as an integer, normalised by
    // Integer. For example, "IOB_07" gives "7", "IOB_X" gives null, and a name with no underscore
    // gives c = 0 and null.
    int c = site.lastIndexOf("_") + 1;
    if (c == 0)

      return null;
    String suffix = site.substring(c);

    try {
      Integer x = Integer.valueOf(suffix);
      return x.toString();
    } catch (NumberFormatException ex) {
      return null;
    }
  }

  public Object getPinProperty(Floorplan floorplan, Object selectable,
      DeviceNodeKind dnk) {
    // The order of the instanceof tests decides which branch handles an object that matches more
    // than one. Property kinds not handled return null.
    if (selectable instanceof PackagePin) {
      PackagePin p = (PackagePin) selectable;
      IoBank bank = p.getBank();
      switch (dnk) {
        case BANK_TYPE:
          // For a pin, BANK_TYPE gives the BankType itself, while the bank branch below gives the
          // type's name.
          return (bank != null) ? bank.getBankType() : null;

        case CHIP:
          SignalResolver sr;
          Site s = p.getSite();
          // Walks from site to tile to chip, and any missing link gives null.
          Tile t = (s != null) ? s.getTile() : null;
          Chip c = (t != null) ? t.getChip() : null;
          Integer i = (c != null) ? Integer.valueOf(c.getIndex()) : null;
          return i;
        case AVAILABLE:
          // sr is assigned inside the condition. Short-circuit evaluation sets it before the later
          // calls use it. A pin is available (1) when it has a user I/O function, is not
          // prohibited or cannot be, and has no signal.
          if (p.hasPinFunction(PinType.USER_IO)
              && (!(sr = floorplan.getNetlist().getSigTree())
                  .canProhibit(floorplan, p) || !sr.isProhibitedPin(
                  floorplan, p))
              && sr.getSignalOfPin(floorplan, p) == null) {
            return 1;
          }
          return 0;
        default:
          return null;
      }
    } else if (selectable instanceof IoBank) {
      IoBank bank = (IoBank) selectable;
      switch (dnk) {
        case BANK_TYPE:
          return bank.getBankType().getName();
        case CHIP:
          Chip c = bank.getSingleSlr();
          return (c != null) ? Integer.valueOf(c.getIndex()) : null;
        case AVAILABLE:
          // Builds a new IoBankInfo on each call and returns its count for the bank.
          return new IoBankInfo(floorplan).getAvailableUserPinCount(
              bank);
        default:
          return null;
      }
    } else if (selectable instanceof ByteGroup) {
      ByteGroup byteGroup = (ByteGroup) selectable;
      switch (dnk) {
        case AVAILABLE:
          int available = 0;
          // Adds up the pins' AVAILABLE values, each 0 or 1, over the byte group.
          for (Iterator iter = byteGroup.createPinIter().iterator(); iter
              .hasNext();) {
            PackagePin pin = (PackagePin) iter.next();
            available += ((Integer) getPinProperty(floorplan, pin, dnk))
                .intValue();
          }
          return available;
        default:
          return null;
      }
    } else if (selectable instanceof SelectableGroup) {
      // Recurses into every child, nested groups included. Equal values give the common value;
      // otherwise the result is multipleLabel.
      List values = new ArrayList();
      for (Iterator iter = ((SelectableGroup) selectable).getChildren()
          .iterator(); iter.hasNext();)
        values.add(getPinProperty(floorplan, iter.next(), dnk));
      return allEqual(values) ? values.get(0) : multipleLabel;
    }
    return null;
  }

  public boolean allEqual(Collection c) {
    // A null or empty collection gives false. Otherwise each element is compared by equals with
    // the first non-null element seen.
    if (c == null || c.isEmpty()) {
      return false;
    }
    Object o = null;
    Iterator i = c.iterator();
    while (i.hasNext()) {
      Object x = i.next();
      if (o == null) {
        o = x;
      } else if (!o.equals(x)) {
        return false;
      }
    }
    return true;
  }

  static {
    // The global clock names are a subset of the clock-capable names.
    String[] globalClockArray = new String[] { "CC", "GC",
        "GCLK" };
    String[] clockCapableArray = new String[] { "CC", "GC",
        "GCLK", "GCLKn", "USERCCLK", "SRCC", "MRCC",
        "LHCLKn", "RHCLKn", "CCLK", "HDGC" };

    clockCapableNames = new HashSet(Arrays
        .asList(clockCapableArray));
    ioTypeNames = new HashSet(Arrays.asList(new String[] { ioStdName,
        ioTypeName }));

    globalClockNames = new HashSet(Arrays
        .asList(globalClockArray));

  }

  /** Whether the name begins with a digit, as pin names like "1A" do. */
  public static boolean startsWithDigit(String name) {
    // Null or empty names give false.
    return name != null && !name.isEmpty() && Character.isDigit(name.charAt(0));
  }


}
