/*
 * Wraps one native SIO scan and reads its named parameters, state, axis limits, collected points
 * and SVG plot data through ltsiodatai. Most reads go through getParam, which returns an empty
 * string without calling native code when the key is blank or the scan lacks it. The status checks
 * build on getStatus, and isPlottable combines data readiness, a finished state and
 * displayability. Static methods give the allowed values and defaults for scans and need no
 * instance. The receiver, link, sweep and server are wrapped anew on each call, and only when the
 * native pointer is non-zero.
 */
package ui.data.labtools.siolink;

import java.util.ArrayList;
import java.util.List;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.Attr;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LinkKey;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.ltsiodatai;
import ui.utils.Strings;

public class HwSioScan extends NativeObject
      implements Selectable, TclAnyAccessor {

   /**
    * Parameter names passed to getParam and hasParam, plus the status strings that getStatus is
    * compared against, NOT_STARTED_STATE through STOPPED_STATE.
    */
   public static String DESCRIPTION = "DESCRIPTION";
   public static String HORIZONTAL_INCREMENT = "HORIZONTAL_INCREMENT";
   public static String HORIZONTAL_RANGE = "HORIZONTAL_RANGE";
   public static String PROGRESS = "PROGRESS";
   public static String RESET_RX_AFTER_APPLYING_SETTINGS = "RESET_RX_AFTER_APPLYING_SETTINGS";
   public static String SCAN_TYPE = "SCAN_TYPE";
   public static String STATUS = "STATUS";
   public static String SETTING_TX_PRE = "SETTING.TXPRE";
   public static String SETTING_TX_DIFF_SWING = "SETTING.TXDIFFSWING";
   public static String VERTICAL_INCREMENT = "VERTICAL_INCREMENT";
   public static String VERTICAL_RANGE = "VERTICAL_RANGE";
   public static String DATA_READY= "DATA_READY";
   public static String NOT_STARTED_STATE= "NOT STARTED";
   public static String IN_PROGRESS_STATE= "IN PROGRESS";
   public static String DONE_STATE= "DONE";
   public static String STOPPED_STATE= "STOPPED";
   public static String DATE_AND_TIME_STARTED = "DATE_AND_TIME_STARTED";
   public static String DATE_AND_TIME_ENDED = "DATE_AND_TIME_ENDED";
   public static String OPEN_AREA = "OPEN_AREA";
   public static String DWELL = "DWELL";
   public static String DWELL_BER = "DWELL_BER";
   public static String DWELL_TIME = "DWELL_TIME";
   public static String LINK_SETTINGS = "LINK_SETTINGS";
   public static String HORIZONTAL_PERCENTAGE = "HORIZONTAL_PERCENTAGE";
   public static String DEVICE_PROPERTY = "DEVICE";
   public static String DEVICE_REF_PROPERTY = "DEVICE_REF";

   /**
    * HEAT_MAP_VIEW is appended to every list from getSvgViewTypes, and BATHTUB_1D_VIEW is matched
    * against the scan type string by isBathtub1d.
    */
   public static final String HEAT_MAP_VIEW = "Heat map";
   public static final String BATHTUB_1D_VIEW = "1d_bathtub";

   public HwSioScan(long cPtr) {
      super(cPtr);
   }

   /**
    * The name is the DESCRIPTION parameter, so it is empty when the scan has none.
    */
   @Override
   public String getName() {
      return getDescription();
   }
    
   public String getDescription() {
      return  getParam(DESCRIPTION);
   }

   public String getTxPre() {
      return  getParam(SETTING_TX_PRE);
   }
    
   public String getTxDiffSwing() {
      return  getParam(SETTING_TX_DIFF_SWING);
   }

   public String getHandle() {
      return ltsiodatai.HWSioScan_getHandle(m_cPtr);
   }

   @Override
   public String formatName(Object context) {
      return getName();
   }

   @Override
   public ResourceItem getKind() {
      return ObjectType.HW_SIO_SCAN;
   }

   @Override
   public String getTypeName() {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean full) {
      return getTypeName();
   }

   @Override
   public String toString() {
      return getName();
   }

   @Override
   public TclAny getSelf() {
      TclAny tclAny = new TclAny();
      ltsiodatai.getTclAnyForHWScan(getCPtr(), tclAny.getCPtr());
      return tclAny;
   }

   /** The server (link key) of the scan's receiver; null without one. */
   public LinkKey getLinkKey() {
      // Goes through the receiver's GT controller, unlike getServer, which asks for the current
      // server without regard to this scan; null when there is no receiver or no GT.
      DeviceRef rx = getRx();
      return rx != null ? rx.getServer() : null;
   }

   public DeviceRef getRx() {
      long cPtr = ltsiodatai.HWSioScan_getRX(getCPtr());
      return (cPtr != 0L) ? new DeviceRef(cPtr) : null;
   }

   /**
    * Gives null in three cases: no current server, a zero link pointer, or a pointer SioManager
    * still holds as pending; only a settled link is wrapped.
    */
   public Link getLink() {
      if (getServer() == null) {
         return null;
      }

      long linkCPtr = ltsiodatai.HWSioScan_getLink(getCPtr());
      if (linkCPtr == 0L || SioManager.containsPendingId(linkCPtr)) {
         return null;
      } else {
         return new Link(linkCPtr);
      }
   }

   /*
    * caution
    * this cptr could be a pending one. SioManager can check that
    */
   public long getLinkCPtr() {
      // Returns the raw value, zero included, with neither the server check of getLink nor a
      // wrapper.
      return ltsiodatai.HWSioScan_getLink(getCPtr());
   }

   /**
    * Defaults read straight from the native side, with no scan instance needed.
    */
   public static String getDefaultHorizontalIncrement() {
      return ltsiodatai.HWSioScan_getDefaultHorizontalIncrement();
   }

   public static String getDefaultHorizontalRange() {
      return ltsiodatai.HWSioScan_getDefaultHorizontalRange();
   }

   public static String getDefaultVerticalIncrement() {
      return ltsiodatai.HWSioScan_getDefaultVerticalIncrement();
   }

   public static String getDefaultVerticalRange() {
      return ltsiodatai.HWSioScan_getDefaultVerticalRange();
   }

   public static String getDefaultDwell() {
      return ltsiodatai.HWSioScan_getDefaultDwell();
   }

   public boolean hasParam(String paramName) {
      return ltsiodatai.HWSioScan_paramExists(m_cPtr, paramName);
   }

   /**
    * A parameter the scan lacks counts as not read-only; the native read-only check runs only when
    * hasParam is true.
    */
   public boolean isParamReadOnly(String param) {
      return hasParam(param) && ltsiodatai.SWIGIsScanParamReadOnly(m_cPtr, param);
   }

   public String getParam(String param) {
      // Blank names and names the scan lacks give an empty string, so the callers below can call
      // string methods on the result without a null check.
      if (Strings.isValid(param) == true && hasParam(param) == true) {
         return ltsiodatai.HWSioScan_getParam(m_cPtr, param);
      } else {
         return "";
      }
   }

   public String getStatus() {
      // Lower-cases first, so each word's capital comes only from capitalizeFirstLetterOfEachWord;
      // the state tests below compare ignoring case, so they do not depend on that casing. An
      // absent STATUS gives an empty string, which matches no state.
      return Strings.capitalizeFirstLetterOfEachWord(getParam(STATUS).toLowerCase());
   }

   /**
    * The native side writes into the caller's vector, which must be non-null; fillAllScanData asks
    * for all points, fillNewScanData for the new ones.
    */
   public void fillAllScanData(ScanPointVector scanPointVector) {
      ltsiodatai.HWSioScan_getAllScanData(m_cPtr, scanPointVector.getCPtr());
   }

   public void fillNewScanData(ScanPointVector scanPointVector) {
      ltsiodatai.HWSioScan_getNewScanData(m_cPtr, scanPointVector.getCPtr());
   }

   public int getHorzMin() {
      return ltsiodatai.HWSioScan_getHorzMin(m_cPtr);
   }

   public int getHorzMax() {
      return ltsiodatai.HWSioScan_getHorzMax(m_cPtr);
   }

   public int getVertMin() {
      return ltsiodatai.HWSioScan_getVertMin(m_cPtr);
   }

   public int getVertMax() {
      return ltsiodatai.HWSioScan_getVertMax(m_cPtr);
   }

   public int getLastHorzIncrement() {
      return ltsiodatai.HWSioScan_getLastHorzIncr(m_cPtr);
   }

   public int getLastVertIncrement() {
      return ltsiodatai.HWSioScan_getLastVertIncr(m_cPtr);
   }

   public String getLastHorzRange() {
      return ltsiodatai.HWSioScan_getLastHorzRange(m_cPtr);
   }

   public String getLastVertRange() {
      return ltsiodatai.HWSioScan_getLastVertRange(m_cPtr);
   }

   public boolean isDataReady() {
      String dataReadyStr = getParam(DATA_READY);
      // Accepts "1" or "true" in any case; an absent DATA_READY gives an empty string and so
      // false.
      return dataReadyStr.equals("1") || dataReadyStr.equalsIgnoreCase("true");
   }

   /**
    * Each call builds a new StringVector and lets the native side fill it.
    */
   public static StringVector getHorizontalIncrementValues() {
      StringVector stringVector = new StringVector();
      ltsiodatai.HWSioScan_getHorizontalIncrementValues(stringVector.getCPtr());
      return stringVector;
   }

   public static StringVector getHorizontalRangeValues() {
      StringVector stringVector = new StringVector();
      ltsiodatai.HWSioScan_getHorizontalRangeValues(stringVector.getCPtr());
      return stringVector;
   }

   public static StringVector getVerticalIncrementValues() {
      StringVector stringVector = new StringVector();
      ltsiodatai.HWSioScan_getVerticalIncrementValues(stringVector.getCPtr());
      return stringVector;
   }

   public static StringVector getVerticalRangeValues() {
      StringVector stringVector = new StringVector();
      ltsiodatai.HWSioScan_getVerticalRangeValues(stringVector.getCPtr());
      return stringVector;
   }

   /**
    * These pass an empty string to the native default lookup, unlike the getDefault methods above,
    * which take no argument.
    */
   static public String getHorizontalIncrementDefault() {
      return ltsiodatai.HWSioScan_getHorizontalIncrementDefault("");
   }

   static public String getHorizontalRangeDefault() {
      return ltsiodatai.HWSioScan_getHorizontalRangeDefault("");
   }

   static public String getVerticalIncrementDefault() {
      return ltsiodatai.HWSioScan_getVerticalIncrementDefault("");
   }

   static public String getVerticalRangeDefault() {
      return ltsiodatai.HWSioScan_getVerticalRangeDefault("");
   }

   public static StringVector getDwellBerValues() {
      StringVector stringVector = new StringVector();
      ltsiodatai.HWSioScan_getDwellBerValues(stringVector.getCPtr());
      return stringVector;
   }

   public static String getDwellBerDefault() {
      return ltsiodatai.HWSioScan_getDwellBerDefault("");
   }

   /**
    * Asks lthwdatai for the current server, which does not depend on this scan's pointer; null
    * when it returns zero.
    */
   public LinkKey getServer() {
      long cPtr = lthwdatai.HWObjectManager_getCurrentServer();
      return (cPtr != 0L) ? new LinkKey(cPtr) : null;
   }

   public Group getSweep() {
      long cPtr = ltsiodatai.HWSioScan_getSweep(m_cPtr);
      return (cPtr != 0L) ? new Group(cPtr) : null;
   }

   /**
    * NOT_STARTED_STATE has no test of its own, so a scan in that state is neither running nor
    * finished.
    */
   public boolean isRunning() {
      return getStatus().equalsIgnoreCase(IN_PROGRESS_STATE);
   }

   public boolean isDone() {
      return getStatus().equalsIgnoreCase(DONE_STATE);
   }

   public boolean isStopped() {
      return getStatus().equalsIgnoreCase(STOPPED_STATE);
   }

   /**
    * A stopped scan counts as finished, as does a done one.
    */
   public boolean isFinished() {
      return isDone() || isStopped();
   }

   public String getScanTypeString() {
      return ltsiodatai.HWSioScan_getScanTypeString(getCPtr());
   }

   public boolean isBathtub1d() {
      // Same as a case-insensitive equality with BATHTUB_1D_VIEW.
      return getScanTypeString().compareToIgnoreCase(BATHTUB_1D_VIEW) == 0;
   }

   public boolean isDisplayable() {
      return ltsiodatai.HWSioScan_isSVGDisplayable(getCPtr());
   }

   public boolean isEnabled() {
      return ltsiodatai.HWSioScan_isEnabled(getCPtr());
   }

   /**
    * isDataReady runs first and short-circuits, so the status and the native displayable check are
    * read only when data is ready.
    */
   public boolean isPlottable() {
      return isDataReady() && isFinished() && isDisplayable();
   }

   public StringIterator createSvgViewTypeIterator() {
      long cPtr = ltsiodatai.HWSioScan_createSVGViewTypeIter(getCPtr());
      return (cPtr != 0L) ? new StringIterator(cPtr) : null;
   }

   public String getDefaultSvgViewType() {
      return ltsiodatai.HWSioScan_getDefaultSVGViewType(getCPtr());
   }

   /**
    * Entries come from the native iterator in its order, then the heat map view last; when no
    * iterator is returned the list holds only the heat map view.
    */
   public List getSvgViewTypes() {
      List<String> viewTypes = new ArrayList<String>();
      StringIterator viewTypeIterator = createSvgViewTypeIterator();
      if (viewTypeIterator != null) {
         for (String viewType : (Iterable<String>) viewTypeIterator) {
            viewTypes.add(viewType);
         }
      }

      // The heat map view is always offered
      viewTypes.add(HEAT_MAP_VIEW);

      return viewTypes;
   }

   public String getSvgData(String viewType) {
      final String data = ltsiodatai.HWSioScan_getSVGData(getCPtr(), viewType);

      // Data that Strings.isValid rejects becomes null, so callers have one case to test for no
      // plot.
      if (Strings.isValid(data)) {
         return data;
      } else {
         return null;
      }
   }

   public String getSvgKey(String viewType) {
      return ltsiodatai.HWSioScan_getSVGKey(getCPtr(), viewType);
   }

   public String getSvgKeyTitle(String viewType) {
      return ltsiodatai.HWSioScan_getSVGKeyTitle(getCPtr(), viewType);
   }

   public String getSvgHorzTitle(String viewType) {
      return ltsiodatai.HWSioScan_getSVGHorzTitle(getCPtr(), viewType);
   }

   public String getSvgVertTitle(String viewType) {
      return ltsiodatai.HWSioScan_getSVGVertTitle(getCPtr(), viewType);
   }

   public double getSvgHorzMin(String viewType) {
      // The native value may be typed double or int; any non-double type is read as an int and
      // widened, so an int 5 comes back as 5.0. The three methods below use the same rule.
      Attr attr = new Attr(ltsiodatai.HWSioScan_getSVGHorzMin(getCPtr(), viewType));

      if (attr.getAttrType() == Attr.DOUBLE) {
         return attr.getDoubleVal();
      } else {
         return attr.getIntVal();
      }
   }

   public double getSvgHorzMax(String viewType) {
      Attr attr = new Attr(ltsiodatai.HWSioScan_getSVGHorzMax(getCPtr(), viewType));

      if (attr.getAttrType() == Attr.DOUBLE) {
         return attr.getDoubleVal();
      } else {
         return attr.getIntVal();
      }
   }

   public double getSvgVertMin(String viewType) {
      Attr attr = new Attr(ltsiodatai.HWSioScan_getSVGVertMin(getCPtr(), viewType));

      if (attr.getAttrType() == Attr.DOUBLE) {
         return attr.getDoubleVal();
      } else {
         return attr.getIntVal();
      }
   }

   public double getSvgVertMax(String viewType) {
      Attr attr = new Attr(ltsiodatai.HWSioScan_getSVGVertMax(getCPtr(), viewType));

      if (attr.getAttrType() == Attr.DOUBLE) {
         return attr.getDoubleVal();
      } else {
         return attr.getIntVal();
      }
   }

   public boolean isResetRxAfterApplying() {
      // Only "true" in any case counts; unlike isDataReady, "1" gives false, as does a missing
      // parameter.
      if (hasParam(RESET_RX_AFTER_APPLYING_SETTINGS)) {
         return getParam(RESET_RX_AFTER_APPLYING_SETTINGS).equalsIgnoreCase("true");
      } else {
         return false;
      }
   }
}
