/*
 * Holds the static layer definitions and preference links that decide which parts of a device view
 * get drawn, plus a lookup of icons by name. loadLayerReferences fills the public layer and link
 * fields from XgdLayerUtils. The predicates and helpers read those fields, so that method must run
 * before them; until it does, the fields are null. The predicates come in three kinds: preference
 * checks through one shared Preferences instance, zoom checks that compare a zoom value with a
 * layer's scaleThreshold, and combined checks that also require the layer to be selectable and not
 * hidden. Other helpers parse bank numbers and X/Y grid positions out of layer type strings and
 * derive overlay colours from them.
 */
package ui.views.fed.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

import ui.data.device.DeviceModel;
import ui.data.device.site.Site;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;
import ui.views.enummap.CachedView;

public class DeviceTreeIcons {
  /**
   * Unmodifiable view over a NetlistIconMap built once at class load; getIcon casts each value it
   * returns to Icon, so looked-up entries must be Icons.
   */
  private static final Map ICONS_BY_NAME = Collections.unmodifiableMap(new NetlistIconMap());
  /**
   * The same key strings are repeated as literals in loadLayerReferences, so a renamed key has to
   * change in both places.
   */
  private static final String CLOCK_REGION_KEY = "XGD_CLOCK_REGION";
  private static final String IO_BANK_KEY = "XGD_IO_BANK";
  private static final String SL_REGION_KEY = "XGD_SL_REGION";
  private static final String TILE_OUTLINE_KEY = "XGD_TILE_OUTLINE";
  private static final String TILE_LABELS_KEY = "XGD_TILE_LABELS";
  private static final String SLICEM_KEY = "XGD_SLICEM";
  /**
   * Holds the same string as SLICEM_KEY, and SLICEM_ALT_PREF and SLICEM_PREF are both looked up
   * with that string.
   */
  private static final String SLICEM_ALT_KEY = "XGD_SLICEM";
  private static final String SLICEL_KEY = "XGD_SLICEL";
  private static final String BRAM_KEY = "XGD_BRAM";
  private static final String DSP_KEY = "XGD_DSP";
  private static final String CLOCK_MANAGEMENT_KEY = "XGD_CLOCK_MANAGEMENT";
  private static final String CLOCK_RESOURCE_KEY = "XGD_CLOCK_RESOURCE";
  private static final String CFG_KEY = "XGD_CFG";
  private static final String GTX_KEY = "XGD_GTX";
  private static final String PCIE_KEY = "XGD_PCIE";
  private static final String SYSMON_KEY = "XGD_SYSMON";
  private static final String SITE_LABELS_KEY = "XGD_SITE_LABELS";
  private static final String TEST_SITE_KEY = "XGD_TEST_SITE";
  private static final String RESERVED_SITE_KEY = "XGD_RESERVED_SITE";
  private static final String SITE_PINS_KEY = "XGD_SITE_PINS";
  private static final String SITE_PIN_LABELS_KEY = "XGD_SITE_PIN_LABELS";
  private static final String BEL_LABELS_KEY = "XGD_BEL_LABELS";
  private static final String BEL_OUTLINE_KEY = "XGD_BEL_OUTLINE";
  private static final String BEL_PINS_KEY = "XGD_BEL_PINS";
  private static final String BEL_PIN_LABELS_KEY = "XGD_BEL_PIN_LABELS";
  private static final String IO_BEL_OUTLINE_KEY = "XGD_IO_BEL_OUTLINE";
  private static final String IO_BEL_PIN_LABELS_KEY = "XGD_IO_BEL_PIN_LABELS";
  private static final String SWITCHBOXES_KEY = "XGD_SWITCHBOXES";
  private static final String SWITCHBOX_LABELS_KEY = "XGD_SWITCHBOX_LABELS";
  private static final String CONNBOXES_KEY = "XGD_CONNBOXES";
  private static final String CONNBOX_LABELS_KEY = "XGD_CONNBOX_LABELS";
  private static final String CONNBOX_PORTS_KEY = "XGD_CONNBOX_PORTS";
  private static final String LOCAL_WIRES_KEY = "XGD_LOCALWIRES";
  private static final String LONG_WIRES_KEY = "XGD_LONGWIRES";
  private static final String PIN_WIRES_KEY = "XGD_PINWIRES";
  private static final String WIRE_LABELS_KEY = "XGD_WIRE_LABELS";
  private static final String ARCS_KEY = "XGD_ARCS";
  private static final String IO_PAD_KEY = "XGD_IO_PAD";
  private static final String ARC_DIRECTION_KEY = "XGD_ARC_DIRECTION";
  private static final String PIP_JUNCTIONS_KEY = "XGD_PIP_JUNCTIONS";
  private static final String IO_BANK_HIGH_PERF_KEY = "XGD_IO_BANK_HIGH_PERFORMANCE";
  private static final String IO_BANK_HIGH_RANGE_KEY = "XGD_IO_BANK_HIGH_RANGE";
  private static final String IO_BANK_DEDICATED_KEY = "XGD_IO_BANK_DEDICATED";
  private static final String CLOCK_CAPABLE_IO_PAD_KEY = "XGD_CLOCK_CAPABLE_IO_PAD";
  private static final String GLOBAL_CLOCK_IO_PAD_KEY = "XGD_GLOBAL_CLOCK_IO_PAD";
  private static final String UNBONDED_IO_PAD_KEY = "XGD_UNBONDED_IO_PAD";
  private static final String INCLUDE_TEST_FEATURES_KEY = "XGD_INCLUDE_TEST_FEATURES";
  private static final String EXCLUDE_TEST_FEATURES_KEY = "XGD_EXCLUDE_TEST_FEATURES";
  /**
   * Fetched once at class initialisation; every preference check below goes through this one
   * instance.
   */
  private static final Preferences USER_PREFS = Preferences.getInstance();
  /**
   * The layer fields stay null until loadLayerReferences assigns them, so a method that
   * dereferences one throws NullPointerException if called earlier.
   */
  public static LayerDef TILE_OUTLINE_LAYER;
  public static LayerDef TILE_LABELS_LAYER;
  public static LayerDef SLICEM_LAYER;
  public static LayerDef SITE_LABELS_LAYER;
  public static LayerDef TEST_SITE_LAYER;
  public static LayerDef RESERVED_SITE_LAYER;
  public static LayerDef SITE_PINS_LAYER;
  public static LayerDef SITE_PIN_LABELS_LAYER;
  public static LayerDef BEL_OUTLINE_LAYER;
  public static LayerDef BEL_LABELS_LAYER;
  public static LayerDef BEL_PINS_LAYER;
  public static LayerDef BEL_PIN_LABELS_LAYER;
  public static LayerDef IO_BEL_OUTLINE_LAYER;
  public static LayerDef LOCAL_WIRES_LAYER;
  public static LayerDef LONG_WIRES_LAYER;
  public static LayerDef PIN_WIRES_LAYER;
  public static LayerDef WIRE_LABELS_LAYER;
  public static LayerDef SWITCHBOXES_LAYER;
  public static LayerDef SWITCHBOX_LABELS_LAYER;
  public static LayerDef CONNBOXES_LAYER;
  public static LayerDef CONNBOX_LABELS_LAYER;
  public static LayerDef CONNBOX_PORTS_LAYER;
  public static LayerDef ARCS_LAYER;
  public static LayerDef ARC_DIRECTION_LAYER;
  public static LayerDef PIP_JUNCTIONS_LAYER;
  public static LayerDef IO_BANK_HIGH_PERF_LAYER;
  public static LayerDef IO_BANK_HIGH_RANGE_LAYER;
  public static LayerDef IO_BANK_DEDICATED_LAYER;
  public static LayerDef IO_PAD_LAYER;
  public static LayerDef CLOCK_CAPABLE_IO_PAD_LAYER;
  public static LayerDef GLOBAL_CLOCK_IO_PAD_LAYER;
  public static LayerDef UNBONDED_IO_PAD_LAYER;
  public static LayerDef INCLUDE_TEST_LAYER;
  public static LayerDef EXCLUDE_TEST_LAYER;
  /** Layer listed while its source layer is used: the arc directions, drawn from the arcs. */
  public static LayerDef LINKED_LAYER;
  /**
   * Found by the XGD_ARC type, not by key as ARCS_LAYER is.
   */
  public static LayerDef LINK_SOURCE_LAYER;
  /** Layers listed only while the design is locked: its routed nets, unrouted nets and optional items. */
  public static LayerDef LOCKED_LAYER_PRIMARY;
  public static LayerDef LOCKED_LAYER_SECONDARY;
  public static LayerDef LOCKED_LAYER_OPTIONAL;
  /**
   * Preference links, filled in loadLayerReferences with the same keys as the matching layers and
   * read through USER_PREFS.isEnabled.
   */
  public static Link TILE_OUTLINE_PREF;
  public static Link TILE_LABELS_PREF;
  public static Link SLICEM_ALT_PREF;
  public static Link SLICEM_PREF;
  public static Link SLICEL_PREF;
  public static Link BRAM_PREF;
  public static Link DSP_PREF;
  public static Link CLOCK_MANAGEMENT_PREF;
  public static Link CLOCK_RESOURCE_PREF;
  public static Link CFG_PREF;
  public static Link GTX_PREF;
  public static Link PCIE_PREF;
  public static Link SYSMON_PREF;
  public static Link SITE_LABELS_PREF;
  public static Link TEST_SITE_PREF;
  public static Link RESERVED_SITE_PREF;
  public static Link SITE_PINS_PREF;
  public static Link SITE_PIN_LABELS_PREF;
  public static Link GLOBAL_CLOCK_IO_PAD_PREF;
  public static Link CLOCK_CAPABLE_IO_PAD_PREF;
  public static Link IO_PAD_PREF;
  public static Link UNBONDED_IO_PAD_PREF;
  public static Link INCLUDE_TEST_PREF;
  public static Link EXCLUDE_TEST_PREF;
  public static Link BEL_OUTLINE_PREF;
  public static Link BEL_LABELS_PREF;
  public static Link BEL_PINS_PREF;
  public static Link BEL_PIN_LABELS_PREF;
  public static Link IO_BEL_OUTLINE_PREF;
  public static Link IO_BEL_PIN_LABELS_PREF;
  public static Link SWITCHBOXES_PREF;
  public static Link SWITCHBOX_LABELS_PREF;
  public static Link CONNBOXES_PREF;
  public static Link CONNBOX_LABELS_PREF;
  public static Link CONNBOX_PORTS_PREF;
  public static Link LOCAL_WIRES_PREF;
  public static Link LONG_WIRES_PREF;
  public static Link PIN_WIRES_PREF;
  public static Link WIRE_LABELS_PREF;
  public static Link ARCS_PREF;
  public static Link ARC_DIRECTION_PREF;
  public static Link PIP_JUNCTIONS_PREF;
  /** The link whose frame colour is the default link colour: the tile outline's. */
  public static Link defaultLink;
  
  public static Icon getIcon(String name) {
    // An entry that is not an Icon fails here with ClassCastException.
    return (Icon)ICONS_BY_NAME.get(name);
  }
  
  public static boolean isIoBankLayer(LayerDef layer) {
    // Prefix test on the type's string form, so any type whose string starts with XGD_IO_BANK
    // matches, whatever follows.
    return layer.getXgdType().toString().startsWith("XGD_IO_BANK");
  }
  
  public static short getIoBankIndex(LayerDef layer) {
    // Drops the first 12 characters, the 11 of XGD_IO_BANK plus the one after them, and parses the
    // rest as a short: "XGD_IO_BANK_34" gives 34. A tail that is not a number throws
    // NumberFormatException, and a string shorter than 12 characters throws
    // StringIndexOutOfBoundsException.
    return Short.parseShort(layer.getXgdType().toString().substring(12));
  }
  
  public static Color getIoBankColor(LayerDef layer, CachedView view) {
    // Looks up the bank's colour index in the view; -1 means the view lists no index for this bank
    // and the result is null, otherwise the colour is generated from the layer's m_key and that
    // index.
    short idx = getIoBankColorIndex(layer, view);
    if (idx == -1)
      return null; 
    return HColorUtils.generateUniqueColor(layer.m_key, idx, false);
  }
  
  public static String getLayerSuffix(LayerDef layer) {
    // Everything after the first 17 characters of the type's string; a 17-character prefix
    // followed by X1Y4 gives X1Y4.
    return layer.getXgdType().toString().substring(17);
  }
  
  // The suffix has the form ...X<column>Y<row>
  public static int getLayerRowIndex(LayerDef layer) {
    String s = getLayerSuffix(layer);
    // indexOf(89) finds the first 'Y' and the row is everything after it, so X1Y4 gives 4. With no
    // Y, indexOf returns -1 and the whole suffix is parsed, which throws unless it is all digits.
    int yIdx = s.indexOf(89);
    return Integer.parseInt(s.substring(yIdx + 1));
  }
  
  public static int getLayerColumnIndex(LayerDef layer) {
    String s = getLayerSuffix(layer);
    int yIdx = s.indexOf(89);
    // The column is the text between the first 'X' (code 88) and the first 'Y': X12Y4 gives 12. If
    // the Y comes before the X, or either is missing, substring or parseInt throws.
    return Integer.parseInt(s.substring(s.indexOf(88) + 1, yIdx));
  }
  
  public static int getLayerLastDigit(LayerDef layer) {
    // Numeric value of the last character of the type's string: a trailing '7' gives 7.
    // Character.getNumericValue returns -1 for a character with no numeric value and 10 to 35 for
    // the letters a to z.
    return Character.getNumericValue(Strings.getLastCharacter(layer.getXgdType().toString()));
  }
  
  public static boolean isHighPerformanceIoBank(LayerDef layer) {
    // Compares the layer's xgdType field with three exact types; a type matched only by the
    // isIoBankLayer prefix test does not count here.
    return (layer.xgdType == XgdType.XGD_IO_BANK_HIGH_PERFORMANCE || layer.xgdType == XgdType.XGD_IO_BANK_HIGH_RANGE || layer.xgdType == XgdType.XGD_IO_BANK_DEDICATED);
  }
  
  public static boolean hasVisibleIoBank() {
    // True when at least one of the three bank overlays is not hidden; each check dereferences a
    // bank layer field, so loadLayerReferences must have run.
    return (isHighPerfBankVisible() || isHighRangeBankVisible() || isDedicatedBankVisible());
  }
  
  public static boolean isHighPerfBankVisible() {
    // Reads only the hidden flag, not selectability or any preference.
    return !IO_BANK_HIGH_PERF_LAYER.isHidden();
  }
  
  public static boolean isHighRangeBankVisible() {
    return !IO_BANK_HIGH_RANGE_LAYER.isHidden();
  }
  
  public static boolean isDedicatedBankVisible() {
    return !IO_BANK_DEDICATED_LAYER.isHidden();
  }
  
  public static short getIoBankColorIndex(LayerDef layer, CachedView v) {
    // The bank number parsed from the type string is the search key: a type ending in _34 looks
    // for 34 among the view's grid pairs.
    return findColorIndex(getIoBankIndex(layer), v);
  }
  
  // Returns -1 when the bank has no color index in the view
  public static short findColorIndex(short bankIdx, CachedView v) {
    // Linear scan in list order; the first pair whose first element equals the boxed bank number
    // wins, and its second element, cast to Short, is the colour index. Later pairs with the same
    // key are never reached.
    for (Pair pair : (ArrayList<Pair>)v.getGridV()) {
      if (pair.getObj1().equals(Short.valueOf(bankIdx)))
        return ((Short)pair.getObj2()).shortValue(); 
    } 
    return -1;
  }
  
  public static boolean isClockRegionLayer(LayerDef layer) {
    return layer.getXgdType().toString().startsWith("XGD_CLOCK_REGION");
  }
  
  public static short getLayerOrdinal(LayerDef layer) {
    // Enum ordinal narrowed to short, used as the colour seed in getLayerColor.
    return (short)layer.getXgdType().ordinal();
  }
  
  public static Color getLayerColor(LayerDef layer) {
    // Seeded with the type's string and its ordinal only, so unlike getIoBankColor the result does
    // not depend on a view.
    return HColorUtils.generateUniqueColor(layer.getXgdType().toString(), getLayerOrdinal(layer), false);
  }
  
  public static LayerDef findClockRegionLayer(String nameSuffix) {
    // Searches the global definitions, not a view's, in array order and returns the first clock
    // region layer whose m_name ends with the suffix, or null when none does.
    for (Iterator<LayerDef> i = Arrays.asList(XgdLayerUtils.getGlobalDefs()).iterator(); i.hasNext(); ) {
      LayerDef layer = i.next();
      if (isClockRegionLayer(layer) && layer.m_name.endsWith(nameSuffix))
        return layer; 
    } 
    return null;
  }
  
  public static LayerDef findSiteLayer(CachedView v, String nameSuffix) {
    // No type filter: the first of the view's definitions whose m_name ends with the suffix is
    // returned, whatever its kind, or null.
    for (Iterator<LayerDef> i = Arrays.asList(v.getLayerDefs()).iterator(); i.hasNext(); ) {
      LayerDef layer = i.next();
      if (layer.m_name.endsWith(nameSuffix))
        return layer; 
    } 
    return null;
  }
  
  public static ArrayList getTopRowClockRegions(DeviceModel d) {
    // Capacity 2 is only an initial size; the list grows if more layers match.
    ArrayList<LayerDef> arrayList = new ArrayList(2);
    // Rows count from zero, so the top row is the row count minus one: with 4 rows, only layers
    // whose suffix ends in Y3 are kept.
    int topRowNum = d.getClockManager().getRowCount();
    for (LayerDef l : XgdLayerUtils.getGlobalDefs()) {
      // The && order matters: getLayerRowIndex parses only after isClockRegionLayer passes, so
      // other layers' type strings are never parsed and cannot throw.
      if (isClockRegionLayer(l) && getLayerRowIndex(l) == topRowNum - 1)
        arrayList.add(l); 
    } 
    return arrayList;
  }
  
  public static LayerDef getIncludeTestLayer() {
    // Null until loadLayerReferences has run, as is the exclude layer below.
    return INCLUDE_TEST_LAYER;
  }
  
  public static LayerDef getExcludeTestLayer() {
    return EXCLUDE_TEST_LAYER;
  }
  
  public static boolean isSlRegionLayer(LayerDef layer) {
    // Prefix test on the type's string, like the clock region and I/O bank tests.
    return layer.getXgdType().toString().startsWith("XGD_SL_REGION");
  }
  
  public static short getSlLayerOrdinal(LayerDef layer) {
    return (short)layer.getXgdType().ordinal();
  }
  
  public static Color getSlRegionColor(LayerDef layer) {
    // Same derivation as getLayerColor, so a layer gets the same colour from either method.
    return HColorUtils.generateUniqueColor(layer.getXgdType().toString(), getSlLayerOrdinal(layer), false);
  }
  
  public static LayerDef findSlRegionLayer(String nameSuffix) {
    // Same search as findClockRegionLayer, over the global definitions, but keeping only SL region
    // layers.
    for (Iterator<LayerDef> i = Arrays.asList(XgdLayerUtils.getGlobalDefs()).iterator(); i.hasNext(); ) {
      LayerDef layer = i.next();
      if (isSlRegionLayer(layer) && layer.m_name.endsWith(nameSuffix))
        return layer; 
    } 
    return null;
  }
  
  public static boolean isLayerVisibleAtZoom(short key, float zoom) {
    // Resolves the short key to its definition through XgdLayerUtils, then applies the same rules.
    LayerDef layer = XgdLayerUtils.getDef(key);
    return isLayerDefVisibleAtZoom(layer, zoom);
  }
  
  public static boolean isLayerDefVisibleAtZoom(LayerDef layer, float zoom) {
    // The checks run in this order: an unselectable or hidden layer is never visible, even one
    // flagged for full view; a full-view layer is visible at any zoom; otherwise the zoom must
    // reach scaleThreshold, so with a threshold of 0.5 a zoom of 0.5 shows the layer and 0.4 does
    // not.
    if (!layer.isSelectable() || layer.isHidden())
      return false; 
    if (layer.isShowOnFullView())
      return true; 
    return zoom >= layer.scaleThreshold;
  }
  
  /** The pad layers the overlay painter fills: clock capable, global clock and unbonded I/O pads. */
  public static boolean isFillLayer(LayerDef layer) {
    // Identity comparison, so only the exact definitions stored by loadLayerReferences match.
    return layer == CLOCK_CAPABLE_IO_PAD_LAYER || layer == GLOBAL_CLOCK_IO_PAD_LAYER || layer == UNBONDED_IO_PAD_LAYER;
  }

  /** The region overlays: I/O banks, clock regions and SLR regions. */
  public static boolean isOverlayLayer(LayerDef layer) {
    // Each of the three is a prefix test on the type's string.
    return isIoBankLayer(layer) || isClockRegionLayer(layer) || isSlRegionLayer(layer);
  }

  /** The test layers, which highlight the test features of the device. */
  public static boolean isHighlightLayer(LayerDef layer) {
    return layer.getXgdType() == XgdType.XGD_TEST;
  }

  /** Hidden for good or for the moment. */
  public static boolean isHiddenLayer(LayerDef layer) {
    // loadLayerReferences sets the temporary flag on the arcs and arc direction layers, so this
    // reports them hidden even when isHidden alone does not.
    return layer.isHidden() || layer.isHiddenTemporary();
  }

  /** A layer of the Unbonded group. */
  public static boolean isUnbondedLayer(LayerDef layer) {
    // A null hierarchy gives false; otherwise any hierarchy containing Unbonded anywhere in it
    // matches.
    return layer.getHierarchy() != null && layer.getHierarchy().contains("Unbonded");
  }

  public static boolean isSelectableAndShown(LayerDef layer) {
    // The layer half of the enabled checks below, each of which adds one or more preferences.
    return (layer.isSelectable() && !layer.isHidden());
  }
  
  public static boolean isPipJunctionsEnabled() {
    // Needs the junction layer selectable and shown, its own preference and the switchbox
    // preference; the switchbox layer's hidden state is not checked.
    return (isSelectableAndShown(PIP_JUNCTIONS_LAYER) && isPipJunctionsPrefEnabled() && isSwitchboxesEnabled());
  }
  
  public static boolean isArcsEnabled() {
    // Chains through isPipJunctionsEnabled, so five things must hold: arcs layer shown, arcs
    // preference, junction layer shown, junction preference and switchbox preference. Switching
    // switchboxes off therefore disables arcs too.
    return (isSelectableAndShown(ARCS_LAYER) && isArcsPrefEnabled() && isPipJunctionsEnabled());
  }
  
  public static boolean isConnboxPortsEnabled() {
    // Ports need the connection box preference as well as their own layer state and preference.
    return (isSelectableAndShown(CONNBOX_PORTS_LAYER) && isConnboxPortsPrefEnabled() && isConnboxesEnabled());
  }
  
  public static boolean isLocalWiresEnabled() {
    return (isSelectableAndShown(LOCAL_WIRES_LAYER) && isLocalWiresPrefEnabled());
  }
  
  /** Feedthru wires are drawn on the long wires layer, with its preference. */
  public static boolean isFeedthruWiresEnabled() {
    return (isSelectableAndShown(LONG_WIRES_LAYER) && isLongWiresEnabled());
  }
  
  public static boolean isLocalWiresVisibleAtZoom(float zoom) {
    // Adds isLayerDefVisibleAtZoom, which rechecks the layer state and lets a full-view layer
    // through at any zoom, unlike isLocalWiresShownAtZoom, which compares only the threshold.
    return (isLocalWiresEnabled() && isLayerDefVisibleAtZoom(LOCAL_WIRES_LAYER, zoom));
  }
  
  /** True when device detail is shown: BEL outlines, BEL pins or site pins. */
  public static boolean isDetailShown() {
    // Reads preferences only; neither zoom nor layer state enters.
    return isBelOutlineEnabled() || isBelPinsEnabled() || isSitePinsEnabled();
  }

  /** True when an I/O bank overlay is shown. */
  public static boolean isOverlayShown() {
    return hasVisibleIoBank();
  }

  /**
   * This method and the preference checks after it, up to isConnboxPortsPrefEnabled apart from the
   * two hover checks, pass one link to USER_PREFS.isEnabled and ignore layer state and zoom.
   */
  public static boolean isTileOutlineEnabled() {
    return USER_PREFS.isEnabled(TILE_OUTLINE_PREF);
  }
  
  public static boolean isTileLabelsEnabled() {
    return USER_PREFS.isEnabled(TILE_LABELS_PREF);
  }
  
  public static boolean isBelOutlineEnabled() {
    return USER_PREFS.isEnabled(BEL_OUTLINE_PREF);
  }
  
  public static boolean isIoBelOutlineEnabled() {
    return USER_PREFS.isEnabled(IO_BEL_OUTLINE_PREF);
  }
  
  public static boolean isBelLabelsEnabled() {
    return USER_PREFS.isEnabled(BEL_LABELS_PREF);
  }
  
  public static boolean isBelPinsEnabled() {
    return USER_PREFS.isEnabled(BEL_PINS_PREF);
  }
  
  public static boolean isBelPinLabelsEnabled() {
    return USER_PREFS.isEnabled(BEL_PIN_LABELS_PREF);
  }
  
  public static boolean isSitePinsEnabled() {
    return USER_PREFS.isEnabled(SITE_PINS_PREF);
  }
  
  public static boolean isSitePinLabelsEnabled() {
    return USER_PREFS.isEnabled(SITE_PIN_LABELS_PREF);
  }
  
  public static boolean isSiteLabelsEnabled() {
    return USER_PREFS.isEnabled(SITE_LABELS_PREF);
  }
  
  /** Whether the object under the mouse is highlighted; a user preference, on by default. */
  public static boolean isHoverEnabled() {
    return USER_PREFS.getPreference("HOVER_ENABLED", true);
  }

  /** Whether a pip junction under the mouse is highlighted; a user preference, on by default. */
  public static boolean isPipHoverEnabled() {
    return USER_PREFS.getPreference("PIP_HOVER_ENABLED", true);
  }

  public static boolean isTestSiteEnabled() {
    return USER_PREFS.isEnabled(TEST_SITE_PREF);
  }
  
  public static boolean isReservedSiteEnabled() {
    return USER_PREFS.isEnabled(RESERVED_SITE_PREF);
  }
  
  public static boolean isIoPadEnabled() {
    return USER_PREFS.isEnabled(IO_PAD_PREF);
  }
  
  public static boolean isClockCapableIoPadEnabled() {
    return USER_PREFS.isEnabled(CLOCK_CAPABLE_IO_PAD_PREF);
  }
  
  public static boolean isGlobalClockIoPadEnabled() {
    return USER_PREFS.isEnabled(GLOBAL_CLOCK_IO_PAD_PREF);
  }
  
  public static boolean isSliceMEnabled() {
    return USER_PREFS.isEnabled(SLICEM_PREF);
  }
  
  public static boolean isSliceLEnabled() {
    return USER_PREFS.isEnabled(SLICEL_PREF);
  }
  
  public static boolean isBramEnabled() {
    return USER_PREFS.isEnabled(BRAM_PREF);
  }
  
  public static boolean isDspEnabled() {
    return USER_PREFS.isEnabled(DSP_PREF);
  }
  
  public static boolean isClockManagementEnabled() {
    return USER_PREFS.isEnabled(CLOCK_MANAGEMENT_PREF);
  }
  
  public static boolean isClockResourceEnabled() {
    return USER_PREFS.isEnabled(CLOCK_RESOURCE_PREF);
  }
  
  public static boolean isCfgEnabled() {
    return USER_PREFS.isEnabled(CFG_PREF);
  }
  
  public static boolean isGtxEnabled() {
    return USER_PREFS.isEnabled(GTX_PREF);
  }
  
  public static boolean isPcieEnabled() {
    return USER_PREFS.isEnabled(PCIE_PREF);
  }
  
  public static boolean isSysmonEnabled() {
    return USER_PREFS.isEnabled(SYSMON_PREF);
  }
  
  public static boolean isLongWiresEnabled() {
    // Also used by isFeedthruWiresEnabled, so one preference controls both long and feedthru
    // wires.
    return USER_PREFS.isEnabled(LONG_WIRES_PREF);
  }
  
  public static boolean isLocalWiresPrefEnabled() {
    // Only the preference half of isLocalWiresEnabled, without the layer check.
    return USER_PREFS.isEnabled(LOCAL_WIRES_PREF);
  }
  
  public static boolean isWireLabelsEnabled() {
    return USER_PREFS.isEnabled(WIRE_LABELS_PREF);
  }
  
  public static boolean isSwitchboxesEnabled() {
    return USER_PREFS.isEnabled(SWITCHBOXES_PREF);
  }
  
  public static boolean isSwitchboxLabelsEnabled() {
    return USER_PREFS.isEnabled(SWITCHBOX_LABELS_PREF);
  }
  
  public static boolean isPipJunctionsPrefEnabled() {
    return USER_PREFS.isEnabled(PIP_JUNCTIONS_PREF);
  }
  
  public static boolean isArcsPrefEnabled() {
    return USER_PREFS.isEnabled(ARCS_PREF);
  }
  
  public static boolean isArcDirectionEnabled() {
    return USER_PREFS.isEnabled(ARC_DIRECTION_PREF);
  }
  
  public static boolean isConnboxesEnabled() {
    return USER_PREFS.isEnabled(CONNBOXES_PREF);
  }
  
  public static boolean isConnboxLabelsEnabled() {
    return USER_PREFS.isEnabled(CONNBOX_LABELS_PREF);
  }
  
  public static boolean isConnboxPortsPrefEnabled() {
    return USER_PREFS.isEnabled(CONNBOX_PORTS_PREF);
  }
  
  public static boolean anyLayerEnabled(CachedView v) {
    // Tests each XGD layer definition's key link in order and returns on the first enabled one; an
    // empty list gives false.
    for (Iterator<LayerDef> i = Arrays.asList(v.getLayerDefsForXgd()).iterator(); i.hasNext(); ) {
      Link l = (i.next()).getLayerKey();
      if (USER_PREFS.isEnabled(l))
        return true; 
    } 
    return false;
  }
  
  public static boolean allLayersEnabled(CachedView v) {
    // Stops at the first disabled link; an empty list gives true, so this and anyLayerEnabled both
    // report true for an empty view only in this method.
    for (Iterator<LayerDef> i = Arrays.asList(v.getLayerDefsForXgd()).iterator(); i.hasNext(); ) {
      Link l = (i.next()).getLayerKey();
      if (!USER_PREFS.isEnabled(l))
        return false; 
    } 
    return true;
  }
  
  public static boolean isSwitchboxLabelsVisibleAtZoom(float zoom) {
    // A bare threshold test that ignores hidden state and preference: with a threshold of 2.0,
    // zoom 2.0 passes and 1.9 fails.
    return zoom >= SWITCHBOX_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isConnboxesVisibleAtZoom(float zoom) {
    return zoom >= CONNBOXES_LAYER.scaleThreshold;
  }
  
  public static boolean isConnboxesVisibleWithPref(float fedScale) {
    // Threshold and preference together, but not the layer's hidden or selectable state.
    return (fedScale >= CONNBOXES_LAYER.scaleThreshold && isConnboxesEnabled());
  }
  
  public static boolean isConnboxLabelsVisibleAtZoom(float zoom) {
    return zoom >= CONNBOX_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isConnboxPortsVisibleAtZoom(float zoom) {
    return zoom >= CONNBOX_PORTS_LAYER.scaleThreshold;
  }
  
  public static boolean isLocalWiresVisibleWithPref(float fedScale) {
    // The local wire counterpart of isConnboxesVisibleWithPref; isLocalWiresVisibleAtZoom adds the
    // layer state checks.
    return (fedScale >= LOCAL_WIRES_LAYER.scaleThreshold && isLocalWiresPrefEnabled());
  }
  
  public static boolean isLocalWiresShownAtZoom(float zoom) {
    // Threshold only, with no preference or layer state.
    return zoom >= LOCAL_WIRES_LAYER.scaleThreshold;
  }
  
  public static boolean isLongWiresVisibleAtZoom(float zoom) {
    return zoom >= LONG_WIRES_LAYER.scaleThreshold;
  }
  
  public static boolean isPinWiresVisibleAtZoom(float zoom) {
    return zoom >= PIN_WIRES_LAYER.scaleThreshold;
  }
  
  public static boolean isArcsVisibleAtZoom(float zoom) {
    return zoom >= ARCS_LAYER.scaleThreshold;
  }
  
  public static boolean isArcDirectionVisibleAtZoom(float zoom) {
    // Both thresholds must be met, so directions never show below the arcs threshold even if their
    // own is lower: with arcs at 4 and directions at 2, zoom 3 fails.
    if (!isArcsVisibleAtZoom(zoom))
      return false; 
    return zoom >= ARC_DIRECTION_LAYER.scaleThreshold;
  }
  
  public static boolean isPipJunctionsVisibleAtZoom(float zoom) {
    return zoom >= PIP_JUNCTIONS_LAYER.scaleThreshold;
  }
  
  public static boolean isTileOutlineVisibleAtZoom(float zoom) {
    return zoom >= TILE_OUTLINE_LAYER.scaleThreshold;
  }
  
  public static boolean isTileLabelsVisibleAtZoom(float zoom) {
    return zoom >= TILE_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isSliceMVisibleAtZoom(float zoom) {
    return zoom >= SLICEM_LAYER.scaleThreshold;
  }
  
  public static boolean isIoPadVisibleAtZoom(float zoom) {
    return zoom >= IO_PAD_LAYER.scaleThreshold;
  }
  
  public static boolean isSiteLabelsShownAtZoom(float zoom) {
    // Delegates, so both names always give the same answer.
    return isSiteLabelsVisibleAtZoom(zoom);
  }
  
  public static boolean isSiteLabelsVisibleAtZoom(float zoom) {
    return zoom >= SITE_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isBelOutlineVisibleAtZoom(float zoom) {
    return zoom >= BEL_OUTLINE_LAYER.scaleThreshold;
  }
  
  public static boolean isBelLabelsVisibleAtZoom(float zoom) {
    return zoom >= BEL_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isBelPinsVisibleAtZoom(float zoom) {
    return zoom >= BEL_PINS_LAYER.scaleThreshold;
  }
  
  public static boolean isBelOutlineShownAtZoom(float zoom) {
    // The same threshold test as isBelOutlineVisibleAtZoom.
    return zoom >= BEL_OUTLINE_LAYER.scaleThreshold;
  }
  
  /** Detail levels count down: 3 and below draw the detailed route items. */
  public static boolean isDetailed(int detailLevel) {
    // Level 3 gives true, level 4 gives false.
    return detailLevel <= 3;
  }
  
  public static boolean isBelOutlineDetailedAtZoom(float zoom) {
    // Again the BEL outline threshold, identical to the two checks above.
    return zoom >= BEL_OUTLINE_LAYER.scaleThreshold;
  }
  
  public static boolean isSitePinsVisibleAtZoom(float zoom) {
    return zoom >= SITE_PINS_LAYER.scaleThreshold;
  }
  
  public static boolean isSitePinLabelsVisibleAtZoom(float zoom) {
    return zoom >= SITE_PIN_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isSitePinLabelsShownAtZoom(float zoom) {
    // Same threshold test as isSitePinLabelsVisibleAtZoom.
    return zoom >= SITE_PIN_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isSitePinLabelsDetailedAtZoom(float zoom) {
    // Same threshold test again, on the site pin label layer.
    return zoom >= SITE_PIN_LABELS_LAYER.scaleThreshold;
  }
  
  public static boolean isSwitchboxesVisibleAtZoom(float zoom) {
    // Threshold only; isPipJunctionsEnabled and isArcsEnabled read the switchbox preference, not
    // this check.
    return zoom >= SWITCHBOXES_LAYER.scaleThreshold;
  }
  
  /**
   * Returns true when the site's layer is hidden or one of the three exclusion rules applies.
   * A null site counts as not hidden. v.getXgdLayer must return a layer for a non-null
   * site, or isHidden throws NullPointerException.
   */
  public static boolean isSiteHiddenInView(CachedView v, Site site) {
    if (site == null)
      return false; 
    LayerDef l = v.getXgdLayer(site);
    if (l.isHidden())
      return true; 
    // A site outside the device model's scope is hidden, except that while routes are hidden a
    // site on an XGD_TEST layer stays in; with routes shown, every out-of-scope site is hidden.
    if (!FedUtils.isSiteInScope(site, v.fedTab.getDeviceModel()) && (!ViewConstants.getRouteHidden() || l.getXgdType() != XgdType.XGD_TEST))
      return true; 
    // Test and reserved sites are hidden only while their preference is off and the site reports
    // itself not placeable for that reason.
    if (!isTestSiteEnabled() && site.isTestNotPlaceable())
      return true; 
    if (!isReservedSiteEnabled() && site.isReservedNotPlaceable())
      return true; 
    // Passing all four rules means the site is shown.
    return false;
  }
  
  public static void loadLayerReferences() {
    // After a successful first call the tile outline field is set and later calls return here. The
    // guard looks only at that field, so if its lookup leaves it null, the next call repeats every
    // lookup.
    if (TILE_OUTLINE_LAYER != null)
      return; 
    TILE_OUTLINE_LAYER = XgdLayerUtils.findDefByKey("XGD_TILE_OUTLINE");
    TILE_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_TILE_LABELS");
    SLICEM_LAYER = XgdLayerUtils.findDefByKey("XGD_SLICEM");
    SITE_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_SITE_LABELS");
    TEST_SITE_LAYER = XgdLayerUtils.findDefByKey("XGD_TEST_SITE");
    RESERVED_SITE_LAYER = XgdLayerUtils.findDefByKey("XGD_RESERVED_SITE");
    SITE_PINS_LAYER = XgdLayerUtils.findDefByKey("XGD_SITE_PINS");
    SITE_PIN_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_SITE_PIN_LABELS");
    BEL_OUTLINE_LAYER = XgdLayerUtils.findDefByKey("XGD_BEL_OUTLINE");
    BEL_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_BEL_LABELS");
    BEL_PINS_LAYER = XgdLayerUtils.findDefByKey("XGD_BEL_PINS");
    BEL_PIN_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_BEL_PIN_LABELS");
    IO_BEL_OUTLINE_LAYER = XgdLayerUtils.findDefByKey("XGD_IO_BEL_OUTLINE");
    SWITCHBOXES_LAYER = XgdLayerUtils.findDefByKey("XGD_SWITCHBOXES");
    SWITCHBOX_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_SWITCHBOX_LABELS");
    CONNBOXES_LAYER = XgdLayerUtils.findDefByKey("XGD_CONNBOXES");
    CONNBOX_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_CONNBOX_LABELS");
    CONNBOX_PORTS_LAYER = XgdLayerUtils.findDefByKey("XGD_CONNBOX_PORTS");
    LOCAL_WIRES_LAYER = XgdLayerUtils.findDefByKey("XGD_LOCALWIRES");
    LONG_WIRES_LAYER = XgdLayerUtils.findDefByKey("XGD_LONGWIRES");
    PIN_WIRES_LAYER = XgdLayerUtils.findDefByKey("XGD_PINWIRES");
    WIRE_LABELS_LAYER = XgdLayerUtils.findDefByKey("XGD_WIRE_LABELS");
    ARCS_LAYER = XgdLayerUtils.findDefByKey("XGD_ARCS");
    ARC_DIRECTION_LAYER = XgdLayerUtils.findDefByKey("XGD_ARC_DIRECTION");
    PIP_JUNCTIONS_LAYER = XgdLayerUtils.findDefByKey("XGD_PIP_JUNCTIONS");
    IO_BANK_HIGH_PERF_LAYER = XgdLayerUtils.findDefByKey("XGD_IO_BANK_HIGH_PERFORMANCE");
    IO_BANK_HIGH_RANGE_LAYER = XgdLayerUtils.findDefByKey("XGD_IO_BANK_HIGH_RANGE");
    IO_BANK_DEDICATED_LAYER = XgdLayerUtils.findDefByKey("XGD_IO_BANK_DEDICATED");
    IO_PAD_LAYER = XgdLayerUtils.findDefByKey("XGD_IO_PAD");
    CLOCK_CAPABLE_IO_PAD_LAYER = XgdLayerUtils.findDefByKey("XGD_CLOCK_CAPABLE_IO_PAD");
    GLOBAL_CLOCK_IO_PAD_LAYER = XgdLayerUtils.findDefByKey("XGD_GLOBAL_CLOCK_IO_PAD");
    UNBONDED_IO_PAD_LAYER = XgdLayerUtils.findDefByKey("XGD_UNBONDED_IO_PAD");
    INCLUDE_TEST_LAYER = XgdLayerUtils.findDefByKey("XGD_INCLUDE_TEST_FEATURES");
    EXCLUDE_TEST_LAYER = XgdLayerUtils.findDefByKey("XGD_EXCLUDE_TEST_FEATURES");
    // These five definitions are found by XgdType, not by key.
    LINKED_LAYER = XgdLayerUtils.findDefByType(XgdType.XGD_ARC_DIRECTION);
    LINK_SOURCE_LAYER = XgdLayerUtils.findDefByType(XgdType.XGD_ARC);
    LOCKED_LAYER_PRIMARY = XgdLayerUtils.findDefByType(XgdType.XGD_ROUTED_NET);
    LOCKED_LAYER_SECONDARY = XgdLayerUtils.findDefByType(XgdType.XGD_UNROUTED_NET);
    LOCKED_LAYER_OPTIONAL = XgdLayerUtils.findDefByType(XgdType.XGD_OPTIONAL);
    TILE_OUTLINE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_TILE_OUTLINE");
    // Must follow the assignment above, or defaultLink would copy the null held before it.
    defaultLink = TILE_OUTLINE_PREF;
    TILE_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_TILE_LABELS");
    SLICEM_ALT_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SLICEM");
    SLICEM_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SLICEM");
    SLICEL_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SLICEL");
    SITE_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SITE_LABELS");
    TEST_SITE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_TEST_SITE");
    RESERVED_SITE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_RESERVED_SITE");
    BRAM_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_BRAM");
    DSP_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_DSP");
    CLOCK_MANAGEMENT_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CLOCK_MANAGEMENT");
    CLOCK_RESOURCE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CLOCK_RESOURCE");
    CFG_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CFG");
    GTX_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_GTX");
    PCIE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_PCIE");
    SYSMON_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SYSMON");
    CLOCK_CAPABLE_IO_PAD_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CLOCK_CAPABLE_IO_PAD");
    GLOBAL_CLOCK_IO_PAD_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_GLOBAL_CLOCK_IO_PAD");
    UNBONDED_IO_PAD_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_UNBONDED_IO_PAD");
    INCLUDE_TEST_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_INCLUDE_TEST_FEATURES");
    EXCLUDE_TEST_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_EXCLUDE_TEST_FEATURES");
    IO_PAD_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_IO_PAD");
    SITE_PINS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SITE_PINS");
    SITE_PIN_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SITE_PIN_LABELS");
    BEL_OUTLINE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_BEL_OUTLINE");
    BEL_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_BEL_LABELS");
    BEL_PINS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_BEL_PINS");
    BEL_PIN_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_BEL_PIN_LABELS");
    IO_BEL_OUTLINE_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_IO_BEL_OUTLINE");
    IO_BEL_PIN_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_IO_BEL_PIN_LABELS");
    SWITCHBOXES_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SWITCHBOXES");
    SWITCHBOX_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_SWITCHBOX_LABELS");
    CONNBOXES_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CONNBOXES");
    CONNBOX_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CONNBOX_LABELS");
    CONNBOX_PORTS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_CONNBOX_PORTS");
    LOCAL_WIRES_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_LOCALWIRES");
    LONG_WIRES_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_LONGWIRES");
    PIN_WIRES_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_PINWIRES");
    WIRE_LABELS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_WIRE_LABELS");
    ARCS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_ARCS");
    ARC_DIRECTION_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_ARC_DIRECTION");
    PIP_JUNCTIONS_PREF = XgdLayerUtils.findUserPrefTypeByKey("XGD_PIP_JUNCTIONS");
    // Arcs and arc directions start temporarily hidden, so isHiddenLayer reports them hidden until
    // the flag is cleared; the null checks skip any definition the lookup left null.
    if (ARCS_LAYER != null)
      ARCS_LAYER.setHiddenTemporary(true); 
    if (ARC_DIRECTION_LAYER != null)
      ARC_DIRECTION_LAYER.setHiddenTemporary(true); 
    // The two test-feature layers are flagged internal, again only when their lookups returned a
    // definition.
    if (INCLUDE_TEST_LAYER != null)
      INCLUDE_TEST_LAYER.setInternal(true); 
    if (EXCLUDE_TEST_LAYER != null)
      EXCLUDE_TEST_LAYER.setInternal(true); 
  }
}
