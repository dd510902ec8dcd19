/*
 * Wraps a native debug probe handle and gives the UI its names, width, kind, compare values and
 * enumeration map, mostly by passing m_cPtr to debugprobei calls. Integer codes from the engine
 * become enum constants by scanning values(), with a fixed default when no id matches. Trigger and
 * capture compare values are read from the probe's ParamSet. The MAP parameter, a name followed by
 * a [left:right] range, turns bit positions into net indices. Static helpers convert value text
 * between radices and check typed values against a number base.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.AttrSpec;
import ui.data.common.NativeObject;
import ui.data.common.ParamSet;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwProbe;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.LabtoolItem;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.NumberFormat2;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

public class DebugProbe extends NativeObject implements Selectable, TclAnyAccessor {

  /**
   * Bit range cached once by the constructor; both stay -1 for probes whose width is one or less.
   */
  private int leftIdx = -1;
  private int rightIdx = -1;
  /**
   * Holds the ProbeBit children added through addChild; it is created only when the width is above
   * one, so it is null for single-bit probes.
   */
  private List children = null;

  public DebugProbe(long cPtr) {
    super(cPtr);
    // Width is read only once, so the cached indices and the presence of the children list reflect
    // the probe as it was at construction.
    int width = getWidth();
    if (width>1) {
      leftIdx = getLeftIdx();
      rightIdx = getRightIdx();
      children = new ArrayList(width);
    }
  }
  
  @Override
  public String getName() {
    return debugprobei.DebugProbe_getName(m_cPtr);
  }
  
  /**
   * A probe name as the trigger state machine text writes it.
   */
  public static String formatName(String name) {
    return debugprobei.DebugProbe_formatName(name);
  }

  public String getLongName() {
    return debugprobei.DebugProbe_getLongName(m_cPtr);
  }

  public String getShortName() {
    return debugprobei.DebugProbe_getShortName(m_cPtr);
  }
  
  public String getCustomName() {
    return debugprobei.DebugProbe_getCustomName(m_cPtr);
  }
  
  public String getDisplayName() {
    return debugprobei.DebugProbe_getDisplayName(m_cPtr);
  }
  
  public String getCustomDisplayName() {
    return debugprobei.DebugProbe_getCustomDisplayName(m_cPtr);
  }
  
  public int getLeftIdx() {
    return debugprobei.DebugProbe_getLeftIdx(m_cPtr);
  }
  
  public ProbeNameType getDisplayNameType() {
    int val = debugprobei.DebugProbe_getDisplayNameType(m_cPtr);
    for (ProbeNameType pnt: ProbeNameType.values()) {
      if (val==pnt.getId()) {
        return pnt;
      }
    }
    // Codes that match no constant fall back to LONG.
    return ProbeNameType.LONG;
  }
  
  public long getWaveObject() {
    // The hardware ILA is looked up only when the probe has a non-empty ILA property; without one,
    // or when no ILA is found, 0 is returned to mean no wave object.
    String filePath = LabTools.getHwIlaProperty(this);
    DeviceOptions ila = (filePath != null && filePath.length()>0) ? LabTools.findHwIla(this) : null;
    if (ila != null) {
      return lthwdatai.HWIla_getWaveObjectForProbeName(ila.getCPtr(), getLongName());
    }
    return 0L;
  }

  public int getRightIdx() {
    return debugprobei.DebugProbe_getRightIdx(m_cPtr);
  }
  
  /**
   * These return the indices captured by the constructor, -1 for single-bit probes, without
   * another native call.
   */
  public long getCachedLeftIdx() {
    return leftIdx;
  }
  
  public long getCachedRightIdx() {
    return rightIdx;
  }

  /**
   * A new DebugProbeBit is created on every call, so two calls with the same idx give equal names
   * but distinct objects.
   */
  public DebugProbeBit getBit(int idx) {
    return new DebugProbeBit(this, idx);
  }
  
  public ParamSet getParamSet() {
    return new ParamSet(debugprobei.DebugProbe_getParamSet(m_cPtr));
  }
  
  public ProbeSpec getProbeSpec() {
    return new ProbeSpec(debugprobei.DebugProbe_getProbeSpec(m_cPtr));
  }
  
  public ObjectType getProbeKind() {
    return ObjectType.DEBUG_PROBE;
  }

  @Override
  public String getTypeName() {
    return getProbeKind().getName();
  }
  
  @Override
  public String getDescription2(boolean rich) {
    String desc = "Debug Probe: " + getName();
    // Only the rich form goes through HTMLUtils; the plain form is the bare text.
    return rich ? HTMLUtils.createHTMLString(desc) : desc;
  }
  
  public int compareTo(Object obj) {
    return Strings.getNaturalComparator().compare(this, obj);
  }
  
  @Override
  public String toString() {
    return getDisplayName();
  }

  @Override
  public String formatName(Object obj) {
    return getDisplayName();
  }
  
  public ProbeSourceType getSource() {
    // The loop does not stop at a match, so the last constant with a matching id wins; unmatched
    // codes stay NETLIST.
    ProbeSourceType source = ProbeSourceType.NETLIST;
    int val = debugprobei.DebugProbe_getSource(m_cPtr);
    for (ProbeSourceType type: ProbeSourceType.values()) {
      if (val==type.getId()) {
        source = type;
      }
    }
    return source;
  }
  
  public ProbeKind getType() {
    // Unmatched codes default to ILA.
    ProbeKind kind = ProbeKind.ILA;
    int val = debugprobei.DebugProbe_getType(m_cPtr);
    for (ProbeKind type: ProbeKind.values()) {
      if (val==type.getId()) {
        kind = type;
      }
    }
    return kind;
  }
  
  public ProbeType getCaptureKind() {
    ProbeType kind = ProbeType.NONE;
    // Non-ILA probes always give NONE. For an ILA probe with trigger support but no data support
    // the result is TRIGGER, and when neither is supported the else branch gives DATA.
    if (isIla()) {
      if (supportsData() && supportsTrigger()) {
        kind = ProbeType.DATA_AND_TRIGGER;
      } else {
        kind = supportsTrigger() ? ProbeType.TRIGGER : ProbeType.DATA;
      }
    }
    return kind;
  }
  
  public ProbeBusType getBusType() {
    // Unmatched codes default to NET.
    ProbeBusType busType = ProbeBusType.NET;
    int val = debugprobei.DebugProbe_getBusType(m_cPtr);
    for (ProbeBusType type: ProbeBusType.values()) {
      if (val==type.getId()) {
        busType = type;
      }
    }
    return busType;
  }

  public boolean isBus() {
    return getBusType().equals(ProbeBusType.BUS);
  }
  
  public List getNets() {
    // The native side fills a StringVector, which is then copied into a new ArrayList owned by the
    // caller.
    StringVector strs = new StringVector();
    debugprobei.DebugProbe_getNets(m_cPtr, strs.getCPtr());
    ArrayList nets = new ArrayList();
    strs.copyToList(nets);
    return nets;
  }
  
  public void addChild(ProbeBit child) {
    // children is null unless the width was above one at construction, so this may be called only
    // on multi-bit probes.
    children.add(child);
  }

  public boolean hasChildren() {
    return (children != null && children.size() > 0);
  }
  
  public List getChildren() {
    // Returns the live list itself, or null for a single-bit probe; hasChildren covers both the
    // null and the empty case.
    return children;
  }
  
  public int getWidth() {
    return debugprobei.DebugProbe_getWidth(m_cPtr);
  }
  
  public boolean supportsData() {
    return debugprobei.DebugProbe_supportsIlaData(m_cPtr);
  }
  
  public boolean supportsTrigger() {
    return debugprobei.DebugProbe_supportsIlaTrigger(m_cPtr);
  }
  
  public List getCompareOperators() {
    StringVector strs = new StringVector();
    debugprobei.DebugProbe_getCompareOperators(m_cPtr, strs.getCPtr());
    ArrayList compOps = new ArrayList();
    strs.copyToList(compOps);
    return compOps;
  }
  
  public List getCompareValues() {
    StringVector strs = new StringVector();
    debugprobei.DebugProbe_getCompareValues(m_cPtr, strs.getCPtr());
    ArrayList compVals = new ArrayList();
    strs.copyToList(compVals);
    return compVals;
  }

  /**
   * The probe's values as the engine resolves them, in the text form ComboItem.parse reads;
   * isNew tells the engine the probe's enumeration is being created.
   */
  public ArrayList resolveValues(boolean isNew) {
    StringVector strs = new StringVector();
    debugprobei.DebugProbe_resolveValues(m_cPtr, isNew, strs.getCPtr());
    ArrayList values = new ArrayList();
    strs.copyToList(values);
    return values;
  }
  
  public boolean hasConcreteCompareValue(boolean isCaptureValue) {
    // True as soon as any entry sets a real condition: an operator other than EQUAL, or a value
    // holding any character besides '_' and 'x' after lowercasing. A value of "XX_X" with EQUAL
    // counts as no condition, while "X1" counts.
    List compareValueList = getCompareValueList(isCaptureValue);
    for (Iterator it = compareValueList.iterator(); it.hasNext();) {
      String compVal = (String) it.next();
      ComboItem compValItem = ComboItem.parse(compVal);
      if (!compValItem.getCompareOp().equals(CompareOp.EQUAL)) {
        return true;
      }
      String baseVal = compValItem.getValue();
      baseVal = baseVal.toLowerCase();
      for (int i=0; i<baseVal.length(); i++) {
        char c = baseVal.charAt(i);
        if (c!='_' && c!='x') {
          return true;
        }
      }
    }
    return false;
  }
  
  public ArrayList getCompareValueList(boolean isCaptureValue) {
    ArrayList compValList = new ArrayList();
    // Probes without trigger support never read parameters; they get one synthesized hex value of
    // zeros.
    if (!supportsTrigger()) {
      // For data-only probes there are no compare ops or values, so return a single
      // all-zero hex pattern covering the probe width.
      int numChars = (getWidth() + 3) / 4; // num hex digits
      if (numChars == 0) {
        numChars = 1;
      }
      char[] digits = new char[numChars];
      java.util.Arrays.fill(digits, '0');
      String defVal = new String(digits);
      compValList.add((new ComboItem(NumberBase.HEX, CompareOp.EQUAL, getWidth(), defVal)).toString());
      return compValList;
    }
    
    // COMPARE_VALUE.0 is consulted only when the capture or trigger attribute exists but is empty;
    // when that attribute is missing, the empty string is what gets split.
    String compValArg = "";
    ParamSet pSet = getParamSet();
    AttrSpec spec = pSet.findAttrSpec(isCaptureValue ? "CAPTURE_COMPARE_VALUE" : "TRIGGER_COMPARE_VALUE");
    if (spec != null) {
      compValArg = pSet.getStrVal(spec);
      if (compValArg.isEmpty()) {
        spec = pSet.findAttrSpec("COMPARE_VALUE.0");
        if (spec != null) {
          compValArg = pSet.getStrVal(spec);
        }
      }
    }
    StringVector vec = new StringVector();
    // The engine splits the combined attribute text into one entry per compare value.
    debugprobei.splitIlaCompareValues(vec.getCPtr(), compValArg);
    return vec.toList();
  }
  
  public String getMap() {
    ParamSet pSet = getParamSet();
    // Stays empty when the probe has no MAP attribute.
    String mapVal = "";
    AttrSpec spec = pSet.findAttrSpec("MAP");
    if (spec != null) {
      mapVal = pSet.getStrVal(spec);
    }
    return mapVal;
  }

  public String getIndexedName(int idx) {
    String nameMap = getMap(); //.e.g bank1114[23:1]
    // With MAP "bus[23:1]" and a left index of 0, idx 2 maps to 23 - 2 = 21, so the result is
    // "bus[21]".
    int actIdx = mapIndex(idx);
    if (actIdx!=-1 && nameMap.indexOf('[')>=0) {
      // mapIndex can succeed for a single-bit probe without reading MAP, so the '[' is checked here.
      return nameMap.substring(0, nameMap.indexOf('[')) + "[" + actIdx + "]";
    }
    // Without a usable index or a bracket, the raw MAP text is returned, which may be empty.
    return nameMap;
  }
  
  public int mapIndex(int idx) {
    // The only bit of a single-bit probe maps straight to its left index, without reading MAP.
    if ((idx==0) && (getWidth()==1)) {
      return getLeftIdx();
    }
    // The offset from the left index is taken as a distance, so its sign is dropped whichever way
    // the bits run.
    idx = idx - getLeftIdx();
    if (idx<0) {
      idx = idx*-1;
    }
    String map = getMap();
    int openBracIdx = map.indexOf("[");
    int closebracIdx = map.indexOf("]");
    int colonIdx = map.indexOf(":");
    // Requires a non-empty name before the first '[' and non-empty text on each side of ':' before
    // the first ']'; any other shape, or bounds that are not integers, gives -1.
    if (openBracIdx>0 && colonIdx>(openBracIdx+1) && closebracIdx>(colonIdx+1)) {
      String name = map.substring(0, openBracIdx);
      try {
        int left = Integer.parseInt(map.substring(openBracIdx+1, colonIdx));
        int right = Integer.parseInt(map.substring(colonIdx+1, closebracIdx));
        // Descending ranges count down from the left bound and ascending ones count up; MAP
        // "x[0:7]" with offset 3 gives 0 + 3 = 3.
        if (left>right) {
          return left-idx;
        } else {
          return left+idx;
        }
      } catch (NumberFormatException ne) {
      }
    }
    return -1;
  }
  
  public boolean isIla() {
    return (getType()==ProbeKind.ILA);
  }
  
  public boolean isVioInput() {
    return (getType()==ProbeKind.VIO_INPUT);
  }
  
  public boolean isVioOutput() {
    return (getType()==ProbeKind.VIO_OUTPUT);
  }
  
  public ProbeProperties getEnumMap() {
    long pPtr = debugprobei.DebugProbe_getEnumMap(m_cPtr);
    // A zero native pointer means the probe has no enumeration map, reported as null.
    return (pPtr != 0L) ? new ProbeProperties(pPtr) : null;
  }

  public List getEnumEntries() {
    // Entries whose value fails Strings.isValid are left out; with no map the list is empty.
    List list = new ArrayList();
    ProbeProperties enumMap = getEnumMap();
    if (enumMap != null) {
      for (Iterator it=enumMap.getPropertyKeys().iterator(); it.hasNext(); ) {
        String key = (String) it.next();
        String val = enumMap.getProperty(key);
        if (Strings.isValid(val)) {
          list.add(new LabtoolItem(key, val));          
        }
      } 
    }
    return list;
  }
  
  public LabtoolItem findEnumEntryByName(String name) {
    ProbeProperties enumMap = getEnumMap();
    if (enumMap==null) {
      // null here and at the end both mean no entry, whether or not a map exists.
      return null;
    }
    for (Iterator it=enumMap.getPropertyKeys().iterator(); it.hasNext(); ) {
      String key = (String) it.next();
      String keyName = LabtoolItem.stripEnumPrefix(key);
      // Matches on the key name derived by LabtoolItem.stripEnumPrefix, ignoring case; name must not be
      // null.
      if (name.equalsIgnoreCase(keyName)) {
        return new LabtoolItem(key, enumMap.getProperty(key));
      }
    }
    return null;
  }
  
  public LabtoolItem findEnumEntryForValue(ComboItem item) {
    // Returns the first entry, in the order getPropertyKeys yields, whose typed value
    // ComboItem.matches accepts for item; keys failing Strings.isValid are skipped.
    ProbeProperties enumMap = getEnumMap();
    if (enumMap==null) {
      return null;
    }
    for (Iterator it=enumMap.getPropertyKeys().iterator(); it.hasNext(); ) {
      String key = (String) it.next();
      if (!Strings.isValid(key)) {
        continue;
      }
      LabtoolItem labItem = new LabtoolItem(key, enumMap.getProperty(key));
      if (ComboItem.matches(item, labItem.getTypedValue())) {
        return labItem;
      }
    }
    return null;
  }
  
  public static String formatForRadix(NumberFormat2 radix, long minWidth, String valStr) {
    // Converts valStr from the given radix to binary text of at least minWidth bits, with three
    // spaces as the don't-care argument; any radix not listed returns valStr unchanged.
    switch (radix) {
      case OCTAL: return debugprobei.HDDCProbeStrUtils_oct2Bin(valStr, minWidth, "   ");
      case HEX: return debugprobei.HDDCProbeStrUtils_hex2Bin(valStr, minWidth, "   ");
      case UNSIGNED_DECIMAL: return debugprobei.HDDCProbeStrUtils_uInt2Bin(valStr, minWidth, "   ");
      case SIGNED_DECIMAL: return debugprobei.HDDCProbeStrUtils_int2Bin(valStr, minWidth, "   ");
      default: return valStr;
    }
  }
  
  public static String hexToBinary(String hexStr, long bitWidth, String dontCare) {
    // These wrappers pass their arguments unchanged to the native string utilities.
    return debugprobei.HDDCProbeStrUtils_hex2Bin(hexStr, bitWidth, dontCare);
  }
  
  public static String binToHex(String binStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_bin2Hex(binStr, bitWidth, dontCare);
  }
  
  public static String octToBinary(String octStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_oct2Bin(octStr, bitWidth, dontCare);
  }
  
  public static String binToOct(String binStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_bin2Oct(binStr, bitWidth, dontCare);
  }
  
  public static String intToBinary(String intStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_int2Bin(intStr, bitWidth, dontCare);
  }
  
  public static String binToInt(String binStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_bin2Int(binStr, bitWidth, dontCare);
  }
  
  public static String uIntToBinary(String uintStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_uInt2Bin(uintStr, bitWidth, dontCare);
  }
  
  public static String binToUInt(String binStr, long bitWidth, String dontCare) {
    return debugprobei.HDDCProbeStrUtils_bin2uInt(binStr, bitWidth, dontCare);
  }

  public static boolean lacksChar(String in, char checkVal) {
    // Input that fails Strings.isValid gives false, so it never counts as lacking the character.
    if (Strings.isValid(in)) {
      return (in.indexOf(checkVal)<0);
    }
    return false;
  }
  
  public static boolean isValidCompareValue(CompareOp compOp, ComboItem val) {
    NumberBase valBase = val.getNumberBase();
    String value = val.getValue();
    return isValidValueText(compOp, valBase, value);
  }
  
  public static boolean isValidValueText(CompareOp compOp, NumberBase valBase, String value) {
    // EQUAL and NOT_EQUAL accept any text; every other operator has its digits checked against the
    // base.
    if (compOp.equals(CompareOp.EQUAL) || compOp.equals(CompareOp.NOT_EQUAL)) {
      return true;
    }
    // Underscores are separators and are dropped first, so "1010_0101" passes as binary.
    value = Strings.removeChars(value, new char[]{'_'});
    if ((compOp==null) || (valBase==null) || !Strings.isValid(value)) {
      return false;
    }
    if (valBase.equals(NumberBase.BINARY) && value.matches("[0-1]+")) {
      return true;
    }
    if (valBase.equals(NumberBase.OCTAL) && value.matches("[0-7]+")) {
      return true;
    }
    if (valBase.equals(NumberBase.HEX) && value.matches("[0-9A-Fa-f]+")) {
      return true;
    }
    // Decimal bases must parse as a Java int, so text outside the int range or holding don't-care
    // characters is rejected.
    if (valBase.equals(NumberBase.SIGNED) || valBase.equals(NumberBase.UNSIGNED)) {
      try {
        Integer.parseInt(value);
        return true;
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }
  
  // Be careful as the logic changes when isDontCare.
  // Returns true when the operator is invalid based on the number base
  public static boolean isInvalidDigit(boolean isDontCare, NumberBase valBase, char op) {
    // With isDontCare set, only '?' is invalid, whatever the base.
    if (isDontCare) {
      return (op == '?');
    } else if (valBase != null) {
      // Digits are checked only for BINARY, HEX and OCTAL; a null base or any other base accepts
      // every character.
      if (valBase.equals(NumberBase.BINARY)) {
        if (op!='0' && op!='1') {
          return true;
        }
      }
      String opName = Character.toString(op);
      if (valBase.equals(NumberBase.HEX) && !opName.matches("[0-9A-Fa-f]")) {
        return true;
      }
      if (valBase.equals(NumberBase.OCTAL) && !opName.matches("[0-7]")) {
        return true;
      }
    }
    return false;
  }

  public void setParam(String name, String value) {
    debugprobei.DebugProbe_setParam(m_cPtr, name, value, true);
  }
  
  public static String createDontCareString(int bitWidth) {
    return debugprobei.DebugProbeUtils_createDontCareString(bitWidth, 4, 'X');
  }
  
  public static String stripBitRange(String name) {
    // Removes a trailing [n:m] range, so "data[7:0]" becomes "data"; "data[3]" or text after the
    // bracket leaves the name unchanged.
    Pattern p = Pattern.compile(".*\\[[0-9]+:[0-9]+\\]$");
    Matcher m = p.matcher(name);
    return (m.matches()) ? name.substring(0, name.lastIndexOf('[')) : name;
  }
  
  public HwTarget getWaveform() {
    // ILA probes reach their target through the hardware ILA, and other probes through the VIO
    // found for a HwProbe on the same native pointer; null when the lookup or its device is
    // missing.
    if (isIla()) {
      DeviceOptions options = LabTools.findHwIla(this);
      if (options != null) {
        LabDevice device = options.getDevice();
        if (device != null) {
          return device.getTarget();
        }
      }
    } else {
      VioSelectable vioSelectable = LabTools.getHwVioOf(new HwProbe(getCPtr()));
      if (vioSelectable != null) {
        LabDevice device = vioSelectable.getDevice();
        if (device != null) {
          return device.getTarget();
        }
      }
    }
    return null;
  }

  @Override
  public TclAny getSelf() {
    // A new TclAny is filled by the native call each time.
    TclAny self = new TclAny();
    debugprobei.getTclAnyForDebugProbe(getCPtr(), self.getCPtr());
    return self;
  }
  
  @Override
  public ResourceItem getKind() {
    return getProbeKind();
  }

}
