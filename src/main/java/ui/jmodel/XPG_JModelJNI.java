/*
 * Declares every native entry point that the Java model wrappers use to reach the IP GUI model,
 * grouped by native type: element vectors and their iterators, COE file data, components, string
 * and double pairs, graph parts, each kind of GUI element, parameters, ports, ranges, IP views,
 * bus interfaces and the top-level model. An entry that acts on an object takes that object's
 * address first and its Java wrapper second; an entry without that pair needs no particular
 * object. Names follow new_ and delete_ for creation and release, set_ and get_ for fields, and
 * __SWIG_n for overloads, where a higher n usually drops a trailing argument. The native library
 * has to be loaded before any of these is called, or the JVM throws UnsatisfiedLinkError.
 */
package ui.jmodel;

/**
 * Native entry points of the IP GUI model. Every long argument or result is a raw native address,
 * 0 for a null pointer; a wrapper object passed beside its address only keeps that wrapper alive
 * during the call. Each address from a new_ call is released only by the matching delete_ call.
 */
public class XPG_JModelJNI {

  /**
   * Every HSTVectorCellsinTable entry that works on a vector takes a CellElements wrapper, so
   * CellElements is this vector's Java side. Its elements are CellsInTable objects. A vector made
   * by new_HSTVectorCellsinTable is released only here, and its address is not to be passed
   * anywhere afterwards.
   */
  public final static native void delete_HSTVectorCellsinTable(long jarg1);

  public final static native long new_HSTVectorCellsinTable();

  /**
   * The element is passed as an address with its CellsInTable wrapper, in the same way as the
   * vector itself.
   */
  public final static native void HSTVectorCellsinTable_push_back(long jarg1, CellElements jarg2, long jarg3, CellsInTable jarg4);

  public final static native int HSTVectorCellsinTable_size(long jarg1, CellElements jarg2);

  public final static native void HSTVectorCellsinTable_clear(long jarg1, CellElements jarg2);

  /**
   * Returns the address of an iterator that the HSTVectorCellsinTableItr entries drive through a
   * CellsInTableIterator wrapper. The iterator has its own delete_HSTVectorCellsinTableItr, apart
   * from the vector's delete. The usual loop asks hasNext before each next.
   */
  public final static native long HSTVectorCellsinTable_createIter(long jarg1, CellElements jarg2);

  /**
   * CellsinTable has eight int fields, four original coordinates row1, row2, col1, col2 and four
   * new ones with the same names prefixed by new, and each field has its own set_ and get_ pair.
   * No Java code checks these ints, so any value, negative or not, reaches the native side
   * unchanged.
   */
  public final static native void set_CellsinTable__row1(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__row1(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__row2(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__row2(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__col1(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__col1(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__col2(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__col2(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__newrow1(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__newrow1(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__newrow2(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__newrow2(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__newcol1(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__newcol1(long jarg1, CellsInTable jarg2);

  public final static native void set_CellsinTable__newcol2(long jarg1, CellsInTable jarg2, int jarg3);

  public final static native int get_CellsinTable__newcol2(long jarg1, CellsInTable jarg2);

  /**
   * The guiObj field is written with a GuiElement address and wrapper but read back as a bare
   * address, so the reader has to wrap the result itself and has to treat 0 as no element.
   */
  public final static native void set_CellsinTable__guiObj(long jarg1, CellsInTable jarg2, long jarg3, GuiElement jarg4);

  public final static native long get_CellsinTable__guiObj(long jarg1, CellsInTable jarg2);

  /**
   * Releases an iterator address from HSTVectorCellsinTable_createIter. next returns a bare
   * element address that a CellsInTable wrapper can take.
   */
  public final static native void delete_HSTVectorCellsinTableItr(long jarg1);

  public final static native long HSTVectorCellsinTableItr_next(long jarg1, CellsInTableIterator jarg2);

  public final static native boolean HSTVectorCellsinTableItr_hasNext(long jarg1, CellsInTableIterator jarg2);

  /**
   * XPG_COEData is the native side of the CoeFile wrapper. keylist and vallist are StringVector
   * fields from ui.data.common.collections, and fileName is a plain string. A CoeFile from
   * new_XPG_COEData is released through this delete.
   */
  public final static native void delete_XPG_COEData(long jarg1);

  public final static native long new_XPG_COEData();

  public final static native void set_XPG_COEData_keylist(long jarg1, CoeFile jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  public final static native long get_XPG_COEData_keylist(long jarg1, CoeFile jarg2);

  public final static native void set_XPG_COEData_vallist(long jarg1, CoeFile jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  public final static native long get_XPG_COEData_vallist(long jarg1, CoeFile jarg2);

  public final static native void set_XPG_COEData_fileName(long jarg1, CoeFile jarg2, String jarg3);

  public final static native String get_XPG_COEData_fileName(long jarg1, CoeFile jarg2);

  /**
   * These three take a name and no owning address, so the data they reach is found by that string
   * alone. The same name links an addCoeData call with later getCoeDataByName and removeCoeData
   * calls.
   */
  public final static native long XPG_COEData_getCoeDataByName(String jarg1);

  public final static native void XPG_COEData_addCoeData(String jarg1, long jarg2, CoeFile jarg3);

  public final static native void XPG_COEData_removeCoeData(String jarg1);

  /**
   * Both load forms return an address. SWIG_0 takes two strings and SWIG_1 only the first.
   * getLastError takes no arguments, so whatever text it returns has to be held natively between
   * calls.
   */
  public final static native long XPG_COEFileUtil_loadCOEFile__SWIG_0(String jarg1, String jarg2);

  public final static native long XPG_COEFileUtil_loadCOEFile__SWIG_1(String jarg1);

  public final static native String XPG_COEFileUtil_getLastError();

  /**
   * Both forms return a string. SWIG_0 reads from a CoeFile already loaded and passed by address,
   * while SWIG_1 names the source with a second string instead.
   */
  public final static native String XPG_COEFileUtil_getCOEData__SWIG_0(String jarg1, long jarg2, CoeFile jarg3);

  public final static native String XPG_COEFileUtil_getCOEData__SWIG_1(String jarg1, String jarg2);

  /**
   * All six validate forms return an int. SWIG_0 to SWIG_3 work on a loaded CoeFile, and SWIG_4
   * and SWIG_5 take only strings. The numbering does not always drop the last argument: SWIG_3
   * keeps the trailing string that SWIG_1 and SWIG_2 drop, and it omits the extra address.
   */
  public final static native int XPG_COEFileUtil_validate__SWIG_0(long jarg1, CoeFile jarg2, long jarg3, String jarg4);

  public final static native int XPG_COEFileUtil_validate__SWIG_1(long jarg1, CoeFile jarg2, long jarg3);

  public final static native int XPG_COEFileUtil_validate__SWIG_2(long jarg1, CoeFile jarg2);

  public final static native int XPG_COEFileUtil_validate__SWIG_3(long jarg1, CoeFile jarg2, String jarg3);

  public final static native int XPG_COEFileUtil_validate__SWIG_4(String jarg1, String jarg2);

  public final static native int XPG_COEFileUtil_validate__SWIG_5(String jarg1);

  /**
   * dump writes a loaded CoeFile to the named target and reports success as a boolean. The two
   * convert helpers each take two strings and return the converted path as a new string.
   */
  public final static native boolean XPG_COEFileUtil_dump(long jarg1, CoeFile jarg2, String jarg3);

  public final static native String XPG_COEFileUtil_convertFileToRelative(String jarg1, String jarg2);

  public final static native String XPG_COEFileUtil_convertFileToAbsolute(String jarg1, String jarg2);

  /**
   * XPG_Component is the native side of the Component2 wrapper. Component addresses reach Java
   * through other entries, such as XPG_IpView_getComponent, and they are released here.
   */
  public final static native void delete_XPG_Component(long jarg1);

  public final static native boolean XPG_Component_ipSymbolNeedsUpdate(long jarg1, Component2 jarg2);

  public final static native void XPG_Component_setUIFile(long jarg1, Component2 jarg2, String jarg3);

  public final static native void XPG_Component_setDRCFile(long jarg1, Component2 jarg2, String jarg3);

  /**
   * Returns the address of a native VLNV object, whose four string fields have their own get_ and
   * set_ entries further down. The component's VLNV is replaced through the two
   * XPG_Component_setVLNV overloads declared among the later Component entries.
   */
  public final static native long XPG_Component_getVLNV(long jarg1, Component2 jarg2);

  public final static native String XPG_Component_getUIFile(long jarg1, Component2 jarg2);

  public final static native String XPG_Component_getDRCFile(long jarg1, Component2 jarg2);

  /**
   * Component properties are string keys with string values. getParamValue and getModelParamValue
   * likewise take a name and return text, while getUserParam and getModelParam further down return
   * parameter addresses for the same names.
   */
  public final static native void XPG_Component_setProperty(long jarg1, Component2 jarg2, String jarg3, String jarg4);

  public final static native String XPG_Component_getProperty(long jarg1, Component2 jarg2, String jarg3);

  public final static native String XPG_Component_getParamValue(long jarg1, Component2 jarg2, String jarg3);

  public final static native String XPG_Component_getModelParamValue(long jarg1, Component2 jarg2, String jarg3);

  public final static native void XPG_Component_informListeners(long jarg1, Component2 jarg2);

  /**
   * Four entries share one counter per component, since each takes the component address:
   * increment, decrement, read as int and reset. Nothing on the Java side keeps increments and
   * decrements balanced, so code that raises the counter has to lower or reset it on every path.
   */
  public final static native void XPG_Component_incrementSetValueCounter(long jarg1, Component2 jarg2);

  public final static native void XPG_Component_decrementSetValueCounter(long jarg1, Component2 jarg2);

  public final static native int XPG_Component_getSetValueCounter(long jarg1, Component2 jarg2);

  public final static native void XPG_Component_resetSetValueCounter(long jarg1, Component2 jarg2);

  public final static native String XPG_Component_getIPDirectory(long jarg1, Component2 jarg2);

  /**
   * Reads the gui-update flag, which XPG_Component_setguiUpdateinProgress sets further down.
   */
  public final static native boolean XPG_Component_isguiUpdateinProgress(long jarg1, Component2 jarg2);

  /**
   * pairstrstr is the native side of ConfigEntry and holds two string fields, first and second,
   * each with get_ and set_ entries. new_pairstrstr makes a pair to be released through this
   * delete.
   */
  public final static native void delete_pairstrstr(long jarg1);

  public final static native void set_pairstrstr_first(long jarg1, ConfigEntry jarg2, String jarg3);

  public final static native String get_pairstrstr_first(long jarg1, ConfigEntry jarg2);

  public final static native void set_pairstrstr_second(long jarg1, ConfigEntry jarg2, String jarg3);

  public final static native String get_pairstrstr_second(long jarg1, ConfigEntry jarg2);

  public final static native long new_pairstrstr();

  /**
   * The VectorPairstrstrItr entries use a ConfigIterator wrapper. next returns a bare pair address
   * for a ConfigEntry wrapper, and the iterator is released here, apart from its vector.
   */
  public final static native void delete_VectorPairstrstrItr(long jarg1);

  public final static native long VectorPairstrstrItr_next(long jarg1, ConfigIterator jarg2);

  public final static native boolean VectorPairstrstrItr_hasNext(long jarg1, ConfigIterator jarg2);

  /**
   * VectorPairstrstr is the native side of ConfigList and holds ConfigEntry pairs.
   * XPG_Top_getSettings and XPG_Top_getChangedPropagatedParamList take a ConfigList to fill, and
   * VectorOfVectorPairStrStr takes whole ConfigLists as its elements.
   */
  public final static native void delete_VectorPairstrstr(long jarg1);

  public final static native long new_VectorPairstrstr();

  public final static native void VectorPairstrstr_push_back(long jarg1, ConfigList jarg2, long jarg3, ConfigEntry jarg4);

  public final static native int VectorPairstrstr_size(long jarg1, ConfigList jarg2);

  public final static native void VectorPairstrstr_clear(long jarg1, ConfigList jarg2);

  public final static native long VectorPairstrstr_createIter(long jarg1, ConfigList jarg2);

  /**
   * The ConnectionIterator wrapper walks a GuiConnectionList, which holds NetConnection elements,
   * and is released through this delete.
   */
  public final static native void delete_HSTVectorXPG_GTConnectionItr(long jarg1);

  public final static native long HSTVectorXPG_GTConnectionItr_next(long jarg1, ConnectionIterator jarg2);

  public final static native boolean HSTVectorXPG_GTConnectionItr_hasNext(long jarg1, ConnectionIterator jarg2);

  /**
   * HSTVectorXPG_GuiCommonPtr is the native side of ElementContainer. push_back takes a GuiElement
   * by address and wrapper, and the iterator entries that follow use an ElementIterator wrapper.
   */
  public final static native void delete_HSTVectorXPG_GuiCommonPtr(long jarg1);

  public final static native long new_HSTVectorXPG_GuiCommonPtr();

  public final static native void HSTVectorXPG_GuiCommonPtr_push_back(long jarg1, ElementContainer jarg2, long jarg3, GuiElement jarg4);

  public final static native int HSTVectorXPG_GuiCommonPtr_size(long jarg1, ElementContainer jarg2);

  public final static native void HSTVectorXPG_GuiCommonPtr_clear(long jarg1, ElementContainer jarg2);

  public final static native long HSTVectorXPG_GuiCommonPtr_createIter(long jarg1, ElementContainer jarg2);

  public final static native void delete_HSTVectorXPG_GuiCommonPtrItr(long jarg1);

  public final static native long HSTVectorXPG_GuiCommonPtrItr_next(long jarg1, ElementIterator jarg2);

  public final static native boolean HSTVectorXPG_GuiCommonPtrItr_hasNext(long jarg1, ElementIterator jarg2);

  /**
   * The GraphDataSetIterator wrapper walks the data sets of a GuiDataSetList, and next returns a
   * bare data-set address for a GuiDataSet wrapper.
   */
  public final static native void delete_HSTVectorXPG_GraphDataSetItr(long jarg1);

  public final static native long HSTVectorXPG_GraphDataSetItr_next(long jarg1, GraphDataSetIterator jarg2);

  public final static native boolean HSTVectorXPG_GraphDataSetItr_hasNext(long jarg1, GraphDataSetIterator jarg2);

  /**
   * XPG_GraphAxis is the native side of GuiAxis. range is an XPG_ContinousFloatRange written by
   * address and wrapper, and delta, axisName and atCentre are plain fields. Axis addresses come
   * from XPG_GuiGraph_getAxis.
   */
  public final static native void set_XPG_GraphAxis_range(long jarg1, GuiAxis jarg2, long jarg3, XPG_ContinousFloatRange jarg4);

  public final static native long get_XPG_GraphAxis_range(long jarg1, GuiAxis jarg2);

  public final static native void set_XPG_GraphAxis_delta(long jarg1, GuiAxis jarg2, double jarg3);

  public final static native double get_XPG_GraphAxis_delta(long jarg1, GuiAxis jarg2);

  public final static native void set_XPG_GraphAxis_axisName(long jarg1, GuiAxis jarg2, String jarg3);

  public final static native String get_XPG_GraphAxis_axisName(long jarg1, GuiAxis jarg2);

  public final static native void set_XPG_GraphAxis_atCentre(long jarg1, GuiAxis jarg2, boolean jarg3);

  public final static native boolean get_XPG_GraphAxis_atCentre(long jarg1, GuiAxis jarg2);

  /**
   * XPG_GuiRGB is the native side of GuiColor. new_XPG_GuiRGB__SWIG_0 takes no components and
   * SWIG_1 takes three ints. getColorbyName needs no object and returns a new color address for a
   * name. setRGB takes the three components either as ints or as strings, and the three getters
   * return ints.
   */
  public final static native void delete_XPG_GuiRGB(long jarg1);

  public final static native long new_XPG_GuiRGB__SWIG_0();

  public final static native long new_XPG_GuiRGB__SWIG_1(int jarg1, int jarg2, int jarg3);

  public final static native long XPG_GuiRGB_getColorbyName(String jarg1);

  public final static native void XPG_GuiRGB_setColor(long jarg1, GuiColor jarg2, String jarg3);

  public final static native int XPG_GuiRGB_getRed(long jarg1, GuiColor jarg2);

  public final static native int XPG_GuiRGB_getGreen(long jarg1, GuiColor jarg2);

  public final static native int XPG_GuiRGB_getBlue(long jarg1, GuiColor jarg2);

  public final static native void XPG_GuiRGB_setRGB__SWIG_0(long jarg1, GuiColor jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void XPG_GuiRGB_setRGB__SWIG_1(long jarg1, GuiColor jarg2, String jarg3, String jarg4, String jarg5);

  /**
   * HSTVectorXPG_GTConnection is the native side of GuiConnectionList and holds NetConnection
   * elements. XPG_GuiGTWidget_getConnections returns such a list by address.
   */
  public final static native void delete_HSTVectorXPG_GTConnection(long jarg1);

  public final static native long new_HSTVectorXPG_GTConnection();

  public final static native void HSTVectorXPG_GTConnection_push_back(long jarg1, GuiConnectionList jarg2, long jarg3, NetConnection jarg4);

  public final static native int HSTVectorXPG_GTConnection_size(long jarg1, GuiConnectionList jarg2);

  public final static native void HSTVectorXPG_GTConnection_clear(long jarg1, GuiConnectionList jarg2);

  public final static native long HSTVectorXPG_GTConnection_createIter(long jarg1, GuiConnectionList jarg2);

  /**
   * XPG_GraphDataSet is the native side of GuiDataSet. new_ SWIG_0 takes a name and SWIG_1 takes
   * nothing, and either result is released here.
   */
  public final static native void delete_XPG_GraphDataSet(long jarg1);

  public final static native long new_XPG_GraphDataSet__SWIG_0(String jarg1);

  public final static native long new_XPG_GraphDataSet__SWIG_1();

  /**
   * The fill color is read as a color address but written as a string, while the line color uses a
   * GuiColor both ways. Code that copies colors between data sets therefore has to go through text
   * for the fill and through an object for the line.
   */
  public final static native long XPG_GraphDataSet_getColor(long jarg1, GuiDataSet jarg2);

  public final static native void XPG_GraphDataSet_setColor(long jarg1, GuiDataSet jarg2, String jarg3);

  public final static native long XPG_GraphDataSet_getLineColor(long jarg1, GuiDataSet jarg2);

  public final static native void XPG_GraphDataSet_setLineColor(long jarg1, GuiDataSet jarg2, long jarg3, GuiColor jarg4);

  public final static native String XPG_GraphDataSet_getDisplayName(long jarg1, GuiDataSet jarg2);

  public final static native void XPG_GraphDataSet_setDisplayName(long jarg1, GuiDataSet jarg2, String jarg3);

  public final static native String XPG_GraphDataSet_getName(long jarg1, GuiDataSet jarg2);

  /**
   * Coordinates are exchanged as one native address in each direction. getItem takes an int index
   * and getSize gives the count, so indexes run from 0 to getSize minus 1 when the list is
   * zero-based.
   */
  public final static native void XPG_GraphDataSet_setCoordinates(long jarg1, GuiDataSet jarg2, long jarg3);

  public final static native long XPG_GraphDataSet_getItem(long jarg1, GuiDataSet jarg2, int jarg3);

  public final static native long XPG_GraphDataSet_getCoordinates(long jarg1, GuiDataSet jarg2);

  public final static native int XPG_GraphDataSet_getSize(long jarg1, GuiDataSet jarg2);

  public final static native String XPG_GraphDataSet_getTooltip(long jarg1, GuiDataSet jarg2);

  public final static native void XPG_GraphDataSet_setTooltip(long jarg1, GuiDataSet jarg2, String jarg3);

  /**
   * HSTVectorXPG_GraphDataSet is the native side of GuiDataSetList, which holds GuiDataSet
   * elements. XPG_GuiGraph_getListofDataSets returns such a list by address.
   */
  public final static native void delete_HSTVectorXPG_GraphDataSet(long jarg1);

  public final static native long new_HSTVectorXPG_GraphDataSet();

  public final static native void HSTVectorXPG_GraphDataSet_push_back(long jarg1, GuiDataSetList jarg2, long jarg3, GuiDataSet jarg4);

  public final static native int HSTVectorXPG_GraphDataSet_size(long jarg1, GuiDataSetList jarg2);

  public final static native void HSTVectorXPG_GraphDataSet_clear(long jarg1, GuiDataSetList jarg2);

  public final static native long HSTVectorXPG_GraphDataSet_createIter(long jarg1, GuiDataSetList jarg2);

  /**
   * XPG_GuiCommon is the native side of GuiElement, the base of every GUI element kind below. The
   * add entries build a child under the element whose address is passed. Those returning long give
   * the new child's address, while addRow, addIndent and addParams return nothing to wrap.
   */
  public final static native void delete_XPG_GuiCommon(long jarg1);

  /**
   * addPage takes a name and an optional second string. SWIG_1 is the form without that string.
   */
  public final static native long XPG_GuiCommon_addPage__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addPage__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * The three addGTWidget forms take the same arguments after the parent as the three
   * new_XPG_GuiGTWidget forms: a name, an optional boolean and an optional trailing string.
   */
  public final static native long XPG_GuiCommon_addGTWidget__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, boolean jarg4, String jarg5);

  public final static native long XPG_GuiCommon_addGTWidget__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, boolean jarg4);

  public final static native long XPG_GuiCommon_addGTWidget__SWIG_2(long jarg1, GuiElement jarg2, String jarg3);

  public final static native long XPG_GuiCommon_addGroup__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addGroup__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * The five addTable forms shrink from name, two ints, a string and a boolean down to the name
   * alone. SWIG_0 to SWIG_2 match the three new_XPG_GuiTable forms, and SWIG_3 and SWIG_4 have no
   * constructor with the same arguments.
   */
  public final static native long XPG_GuiCommon_addTable__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6, boolean jarg7);

  public final static native long XPG_GuiCommon_addTable__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6);

  public final static native long XPG_GuiCommon_addTable__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5);

  public final static native long XPG_GuiCommon_addTable__SWIG_3(long jarg1, GuiElement jarg2, String jarg3, int jarg4);

  public final static native long XPG_GuiCommon_addTable__SWIG_4(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * The three addGraph forms take two to four strings and match the three new_XPG_GuiGraph forms.
   */
  public final static native long XPG_GuiCommon_addGraph__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5, String jarg6);

  public final static native long XPG_GuiCommon_addGraph__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5);

  public final static native long XPG_GuiCommon_addGraph__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addPanel__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addPanel__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * addCustomWidget has a single form with two strings. XPG_GuiCustomWidget reads a class string
   * and a name string back.
   */
  public final static native long XPG_GuiCommon_addCustomWidget(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  /**
   * addImage takes a string, two ints and an optional string, the same arguments as
   * new_XPG_GuiImage.
   */
  public final static native long XPG_GuiCommon_addImage__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6);

  public final static native long XPG_GuiCommon_addImage__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5);

  /**
   * The addParam forms take one to three strings and an optional boolean. Unlike new_XPG_GuiParam
   * they take no ParamDef, so the parameter has to be found from its name.
   */
  public final static native long XPG_GuiCommon_addParam__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5, boolean jarg6);

  public final static native long XPG_GuiCommon_addParam__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5);

  public final static native long XPG_GuiCommon_addParam__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addParam__SWIG_3(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * addParams takes either one string or a StringVector of names and returns nothing, so the
   * created elements can only be found afterwards through getGuiElements or getGuiElement.
   */
  public final static native void XPG_GuiCommon_addParams__SWIG_0(long jarg1, GuiElement jarg2, String jarg3);

  public final static native void XPG_GuiCommon_addParams__SWIG_1(long jarg1, GuiElement jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  /**
   * addDynamicText and addStaticText have the same shapes: two strings and zero to four booleans,
   * one form for each count. new_XPG_GuiText takes up to five booleans, one more than either of
   * them.
   */
  public final static native long XPG_GuiCommon_addDynamicText__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

  public final static native long XPG_GuiCommon_addDynamicText__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native long XPG_GuiCommon_addDynamicText__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  public final static native long XPG_GuiCommon_addDynamicText__SWIG_3(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native long XPG_GuiCommon_addDynamicText__SWIG_4(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long XPG_GuiCommon_addStaticText__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

  public final static native long XPG_GuiCommon_addStaticText__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native long XPG_GuiCommon_addStaticText__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  public final static native long XPG_GuiCommon_addStaticText__SWIG_3(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native long XPG_GuiCommon_addStaticText__SWIG_4(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  /**
   * addRow and addIndent take only the parent and return nothing, just as new_XPG_GuiRow and
   * new_XPG_GuiIndent take only a parent element.
   */
  public final static native void XPG_GuiCommon_addRow(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_addIndent(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_setDisplayName(long jarg1, GuiElement jarg2, String jarg3);

  public final static native String XPG_GuiCommon_getDisplayName(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_setLayout(long jarg1, GuiElement jarg2, String jarg3);

  public final static native String XPG_GuiCommon_getLayout(long jarg1, GuiElement jarg2);

  /**
   * setEnabled and setEnabledInternal take the same arguments, as do the Visible and Property
   * pairs below. Nothing in the signatures tells each public setter from its Internal twin, so
   * which one to call depends on the native behavior.
   */
  public final static native void XPG_GuiCommon_setEnabled(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native void XPG_GuiCommon_setEnabledInternal(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native boolean XPG_GuiCommon_getEnabled(long jarg1, GuiElement jarg2);

  /**
   * locked and tooltipUpdated are separate boolean flags, each with its own getter and setter.
   */
  public final static native boolean XPG_GuiCommon_getLocked(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_setLocked(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native boolean XPG_GuiCommon_isTooltipUpdated(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_setTooltipUpdated(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native void XPG_GuiCommon_setVisible(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native void XPG_GuiCommon_setVisibleInternal(long jarg1, GuiElement jarg2, boolean jarg3);

  public final static native boolean XPG_GuiCommon_getVisible(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_setProperty(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native void XPG_GuiCommon_setPropertyInternal(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native String XPG_GuiCommon_getProperty(long jarg1, GuiElement jarg2, String jarg3);

  /**
   * getGuiElements returns one address for the element's children. addGuiElem attaches an element
   * that already exists, passed by address and wrapper, rather than creating a new one.
   */
  public final static native long XPG_GuiCommon_getGuiElements(long jarg1, GuiElement jarg2);

  public final static native void XPG_GuiCommon_addGuiElem(long jarg1, GuiElement jarg2, long jarg3, GuiElement jarg4);

  /**
   * findElem takes an int and then a string, while getGuiElement takes the same two types in the
   * opposite order, and its SWIG_1 form drops the int. Swapping the two calls is caught by the
   * compiler only because the argument order differs.
   */
  public final static native long XPG_GuiCommon_findElem(long jarg1, GuiElement jarg2, int jarg3, String jarg4);

  public final static native String XPG_GuiCommon_getName(long jarg1, GuiElement jarg2);

  /**
   * All three return a bare address, where 0 means there is no such view or parent, so the caller
   * has to check for 0 before wrapping the result.
   */
  public final static native long XPG_GuiCommon_getParentIPView(long jarg1, GuiElement jarg2);

  public final static native long XPG_GuiCommon_getIPView(long jarg1, GuiElement jarg2);

  public final static native long XPG_GuiCommon_getParent(long jarg1, GuiElement jarg2);

  /**
   * getType returns an int kind code. Each element subtype below declares its own getType as well,
   * so a caller holding a base GuiElement can call this one first to choose the subtype.
   */
  public final static native long XPG_GuiCommon_getXmlData(long jarg1, GuiElement jarg2, String jarg3);

  public final static native int XPG_GuiCommon_getType(long jarg1, GuiElement jarg2);

  public final static native long XPG_GuiCommon_getGuiElement__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, int jarg4);

  public final static native long XPG_GuiCommon_getGuiElement__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  public final static native void XPG_GuiCommon_setTooltip(long jarg1, GuiElement jarg2, String jarg3);

  public final static native String XPG_GuiCommon_getTooltip(long jarg1, GuiElement jarg2);

  /**
   * XPG_GraphLegend is the native side of GuiLegend, with an int direction and a string title. A
   * direction given by name goes through XPG_GuiGraph_getDirectionbyName or
   * XPG_GuiGraph_setLegendDirection, both further down.
   */
  public final static native void set_XPG_GraphLegend_direction(long jarg1, GuiLegend jarg2, int jarg3);

  public final static native int get_XPG_GraphLegend_direction(long jarg1, GuiLegend jarg2);

  public final static native void set_XPG_GraphLegend_title(long jarg1, GuiLegend jarg2, String jarg3);

  public final static native String get_XPG_GraphLegend_title(long jarg1, GuiLegend jarg2);

  /**
   * XPG_JTop is the native side of JTop. It is built from a ModelState address, and getXPG_Top
   * returns an address. The upcast takes a JTop address and returns its base address without any
   * wrapper. registerJVM further down returns an int status for the JTop.
   */
  public final static native long XPG_JTop_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_JTop(long jarg1);

  public final static native long new_XPG_JTop(long jarg1, ModelState jarg2);

  public final static native long XPG_JTop_getXPG_Top(long jarg1, JTop jarg2);

  public final static native void XPG_JTop_update(long jarg1, JTop jarg2);

  public final static native String XPG_JTop_getName(long jarg1, JTop jarg2);

  public final static native void XPG_JTop_updateBoundary(long jarg1, JTop jarg2);

  /**
   * Both validateAndConvert entries return only a boolean, so a converted number can come back
   * only through the address passed as the second argument. That address has to point to native
   * storage of the right type.
   */
  public final static native boolean XPG_Utils_validateAndConvertLong(String jarg1, long jarg2);

  /**
   * These three string checks return only a boolean and convert nothing.
   */
  public final static native boolean XPG_Utils_validateBitString(String jarg1);

  public final static native boolean XPG_Utils_validateNumericString(String jarg1);

  public final static native boolean XPG_Utils_validateFloatString(String jarg1);

  public final static native boolean XPG_Utils_validateAndConvertDouble(String jarg1, long jarg2);

  /**
   * Both take a numeric string. One returns its precision as an int length and the other as a
   * double step.
   */
  public final static native int XPG_Utils_getPrecisionLength(String jarg1);

  public final static native double XPG_Utils_getPrecisionStep(String jarg1);

  /**
   * The debug level can be reached two ways: getDebugLevel and setDebugLevel, or the set_ and get_
   * accessors of the _debuglevel field further down. isDebugFlagSet is a third, boolean reader.
   */
  public final static native int XPG_Utils_getDebugLevel();
  public final static native String XPG_Utils_getLicenseKey(String jarg1);

  public final static native void XPG_Utils_setDebugLevel(int jarg1);

  /**
   * The directory separator has two readers, this one and get_XPG_Utils__dirSep. Neither takes a
   * model, and no setter is declared for it.
   */
  public final static native String XPG_Utils_getDirectorySeperator();

  public final static native int XPG_Utils_replaceStringContents(String jarg1, String jarg2, String jarg3);

  /**
   * getOSFilePath converts one path. makeAbs combines two strings into an absolute path, and
   * normalizePath further down takes a single path.
   */
  public final static native String XPG_Utils_getOSFilePath(String jarg1);

  public final static native String XPG_Utils_makeAbs(String jarg1, String jarg2);

  public final static native String XPG_Utils_getNlvCookie(String jarg1);

  public final static native boolean XPG_Utils_isDebugFlagSet();

  public final static native void set_XPG_Utils__debuglevel(int jarg1);

  public final static native int get_XPG_Utils__debuglevel();

  public final static native String get_XPG_Utils__dirSep();

  /**
   * These Utils entries take a ModelState by address and wrapper, so they act on that model
   * instead of on global state. getCompatibleBusInterfaces and getParamNamesWithSuffix return one
   * address each for their result lists.
   */
  public final static native void XPG_Utils_clearBoardParameterValues(long jarg1, ModelState jarg2);

  public final static native long XPG_Utils_getCompatibleBusInterfaces(long jarg1, ModelState jarg2, String jarg3);

  public final static native boolean XPG_Utils_isClockPortEnabled(long jarg1, ModelState jarg2, String jarg3);

  public final static native boolean XPG_Utils_isLicensed(long jarg1, ModelState jarg2, String jarg3);

  public final static native long XPG_Utils_getParamNamesWithSuffix(long jarg1, ModelState jarg2, String jarg3);

  public final static native boolean XPG_Utils_isSourceParamEnabled(long jarg1, ModelState jarg2, String jarg3);

  public final static native String XPG_Utils_normalizePath(String jarg1);

  /**
   * XPG_Top is the native side of ModelState, the wrapper taken by most entries from here on. The
   * upcast turns a ModelState address into its base address.
   */
  public final static native long XPG_Top_SWIGUpcast(long jarg1);

  /**
   * Takes an int and a message string and returns nothing.
   */
  public final static native void XPG_Top_printJavaErrors(long jarg1, ModelState jarg2, int jarg3, String jarg4);

  public final static native String XPG_Top_getIPInstPath(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isModified(long jarg1, ModelState jarg2);

  public final static native long XPG_Top_getIpView(long jarg1, ModelState jarg2);

  public final static native String XPG_Top_getIPComponentName(long jarg1, ModelState jarg2);
  /**
   * setFlagValue takes a boolean value, while setValue takes the value as a string. Only SWIG_1
   * and SWIG_2 of setValue are declared here; SWIG_0, with two trailing booleans, is among the
   * later Top entries.
   */
  public final static native void XPG_Top_setFlagValue(long jarg1, ModelState jarg2, String jarg3, boolean jarg4);

  public final static native void XPG_Top_setValue__SWIG_1(long jarg1, ModelState jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native void XPG_Top_setValue__SWIG_2(long jarg1, ModelState jarg2, String jarg3, String jarg4);

  /**
   * Returns an int result from a Tcl proc call made with two strings.
   * XPG_Component_checkAndEvalTclProcAndPassIPView has the same shape for a Component2.
   */
  public final static native int XPG_Top_checkAndEvalTclProcAndPassIPView(long jarg1, ModelState jarg2, String jarg3, String jarg4);

  public final static native String XPG_Top_getIPDisplayName(long jarg1, ModelState jarg2);

  /**
   * This form works on the whole model with no arguments. XPG_Port_updatePortIndicesAndEnablement
   * does the same for a single port and takes two extra addresses.
   */
  public final static native void XPG_Top_updatePortIndicesAndEnablement(long jarg1, ModelState jarg2);

  public final static native String XPG_Top_getParamValue(long jarg1, ModelState jarg2, String jarg3);

  public final static native String XPG_Top_getIPLogo(long jarg1, ModelState jarg2);

  /**
   * setCurrent takes a ModelState, and getCurrent takes nothing and returns an address. Whatever
   * getCurrent returns has to be held natively, since no model is passed to it.
   */
  public final static native void XPG_Top_setCurrent(long jarg1, ModelState jarg2);

  public final static native long XPG_Top_getCurrent();

  /**
   * evalGTfunction takes a string argument, while evalViewSwitchFunction takes none. Both return
   * nothing.
   */
  public final static native void XPG_Top_evalViewSwitchFunction(long jarg1, ModelState jarg2);

  public final static native void XPG_Top_evalGTfunction(long jarg1, ModelState jarg2, String jarg3);

  /**
   * Both scratch-design eval entries return an int. switchToScratchInterp and restoreGlobalInterp
   * take only the model, and Java does not enforce their pairing, so code that switches is
   * responsible for restoring on every path, including failures.
   */
  public final static native int XPG_Top_evalScratchDesignXIT(long jarg1, ModelState jarg2, String jarg3);

  public final static native int XPG_Top_evalScratchDesignCmd(long jarg1, ModelState jarg2, String jarg3);

  public final static native void XPG_Top_switchToScratchInterp(long jarg1, ModelState jarg2);

  public final static native void XPG_Top_restoreGlobalInterp(long jarg1, ModelState jarg2);

  /**
   * Both the invalid page and its error message come back through a single address.
   */
  public final static native long XPG_Top_getInvalidPageAndErrorMsg(long jarg1, ModelState jarg2);

  public final static native String XPG_Top_getXMLFile(long jarg1, ModelState jarg2);

  /**
   * Records a changed parameter, passed by ParamDef address and wrapper.
   */
  public final static native void XPG_Top_setChangedPropParam(long jarg1, ModelState jarg2, long jarg3, ParamDef jarg4);

  public final static native long XPG_Top_getXciBom(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isIntegratorIP(long jarg1, ModelState jarg2);

  /**
   * XPG_GTConnection is the native side of NetConnection, with string fields clk and dest and a
   * boolean usequadpll. new_XPG_GTConnection takes two strings and a boolean, the same types that
   * XPG_GuiGTWidget_addConnection takes after the widget.
   */
  public final static native void set_XPG_GTConnection_clk(long jarg1, NetConnection jarg2, String jarg3);

  public final static native String get_XPG_GTConnection_clk(long jarg1, NetConnection jarg2);

  public final static native void set_XPG_GTConnection_dest(long jarg1, NetConnection jarg2, String jarg3);

  public final static native String get_XPG_GTConnection_dest(long jarg1, NetConnection jarg2);

  public final static native void set_XPG_GTConnection_usequadpll(long jarg1, NetConnection jarg2, boolean jarg3);

  public final static native boolean get_XPG_GTConnection_usequadpll(long jarg1, NetConnection jarg2);

  public final static native long new_XPG_GTConnection(String jarg1, String jarg2, boolean jarg3);

  /**
   * pairdoubledouble is the native side of PairDoubleDouble, with double fields first and second.
   * new_pairdoubledouble makes one to be released here.
   */
  public final static native void delete_pairdoubledouble(long jarg1);

  public final static native void set_pairdoubledouble_first(long jarg1, PairDoubleDouble jarg2, double jarg3);

  public final static native double get_pairdoubledouble_first(long jarg1, PairDoubleDouble jarg2);

  public final static native void set_pairdoubledouble_second(long jarg1, PairDoubleDouble jarg2, double jarg3);

  public final static native double get_pairdoubledouble_second(long jarg1, PairDoubleDouble jarg2);

  public final static native long new_pairdoubledouble();

  /**
   * VectorOfVectorPairStrStr is the native side of PairStrStrVector, and its push_back takes a
   * whole ConfigList, so each element is itself a list of string pairs. PairStrStrIterator walks
   * it. XPG_Top_getChangedUserParamList and XPG_Top_getInfo fill one.
   */
  public final static native void delete_VectorOfVectorPairStrStrItr(long jarg1);

  public final static native long VectorOfVectorPairStrStrItr_next(long jarg1, PairStrStrIterator jarg2);

  public final static native boolean VectorOfVectorPairStrStrItr_hasNext(long jarg1, PairStrStrIterator jarg2);

  public final static native void delete_VectorOfVectorPairStrStr(long jarg1);

  public final static native long new_VectorOfVectorPairStrStr();

  public final static native void VectorOfVectorPairStrStr_push_back(long jarg1, PairStrStrVector jarg2, long jarg3, ConfigList jarg4);

  public final static native int VectorOfVectorPairStrStr_size(long jarg1, PairStrStrVector jarg2);

  public final static native void VectorOfVectorPairStrStr_clear(long jarg1, PairStrStrVector jarg2);

  public final static native long VectorOfVectorPairStrStr_createIter(long jarg1, PairStrStrVector jarg2);

  /**
   * XPG_Param is the native side of ParamDef. Parameters reach Java as addresses from entries such
   * as XPG_Component_getUserParam and XPG_GuiParam_getXMLParam.
   */
  public final static native boolean XPG_Param_getEnabled(long jarg1, ParamDef jarg2);

  /**
   * The rangeUpdated flag has its own getter and setter on each parameter.
   */
  public final static native boolean XPG_Param_isRangeUpdated(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setRangeUpdated(long jarg1, ParamDef jarg2, boolean jarg3);

  public final static native String XPG_Param_getName(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getDisplayName(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getDescription(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getTooltip(long jarg1, ParamDef jarg2);

  /**
   * getId returns an address, not a number, so the result has to be wrapped before use.
   */
  public final static native long XPG_Param_getId(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getDefaultValue(long jarg1, ParamDef jarg2);

  /**
   * Both ranges come back as XPG_Range addresses. XPG_Range_downcast, further down, turns one into
   * an object of the concrete range class, which the caller then casts.
   */
  public final static native long XPG_Param_getDefaultRange(long jarg1, ParamDef jarg2);

  public final static native long XPG_Param_getCurrentRange(long jarg1, ParamDef jarg2);

  /**
   * The type is asked through three separate boolean checks rather than one type code.
   */
  public final static native boolean XPG_Param_isTypeLong(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isTypeFloat(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isTypeBitString(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isOverlayEnabled(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_hasRange(long jarg1, ParamDef jarg2);

  /**
   * getCurrentValue and setCurrentValue exchange text, and updateCurrentValue takes no value at
   * all.
   */
  public final static native String XPG_Param_getCurrentValue(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_updateCurrentValue(long jarg1, ParamDef jarg2);

  /**
   * The XPath expression is set through setxPathExpr, with a lowercase x, and xPathExprExists
   * reports whether there is one.
   */
  public final static native String XPG_Param_getXPathExpr(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setDisplayName(long jarg1, ParamDef jarg2, String jarg3);

  public final static native void XPG_Param_setDescription(long jarg1, ParamDef jarg2, String jarg3);

  public final static native void XPG_Param_setCurrentValue(long jarg1, ParamDef jarg2, String jarg3);

  /**
   * This overload takes the range as two strings. SWIG_0, which takes an XPG_Range, is declared
   * further down, so overload numbers do not follow their order in this class.
   */
  public final static native void XPG_Param_setCurrentRange__SWIG_1(long jarg1, ParamDef jarg2, String jarg3, String jarg4);

  public final static native void XPG_Param_setRangeLabels(long jarg1, ParamDef jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  /**
   * Returns the bit-string length as a long. XPG_GuiParam exposes a bit-string length as a string
   * instead.
   */
  public final static native long XPG_Param_getIntBitStringLength(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isBusParameter(long jarg1, ParamDef jarg2);

  /**
   * The min and max values are returned as strings, whatever the parameter's type.
   */
  public final static native String XPG_Param_getMinValue(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getMaxValue(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_xPathExprExists(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setxPathExpr(long jarg1, ParamDef jarg2, String jarg3);

  /**
   * The valid state is set from Java through setValidState, and getStringErrorMessage returns
   * text, which has no paired setter here.
   */
  public final static native boolean XPG_Param_isValidState(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setValidState(long jarg1, ParamDef jarg2, boolean jarg3);

  public final static native String XPG_Param_getStringErrorMessage(long jarg1, ParamDef jarg2);

  /**
   * Copies from another parameter, passed by ParamDef address and wrapper.
   */
  public final static native void XPG_Param_copy(long jarg1, ParamDef jarg2, long jarg3, ParamDef jarg4);

  public final static native String XPG_Param_getStringRange(long jarg1, ParamDef jarg2);

  /**
   * setUserOverride and setOverriddenByUser both take one boolean. isOverridden and canOverride
   * read override state, but the signatures do not show which setter each one follows.
   */
  public final static native void XPG_Param_setUserOverride(long jarg1, ParamDef jarg2, boolean jarg3);

  public final static native void XPG_Param_setOverriddenByUser(long jarg1, ParamDef jarg2, boolean jarg3);

  public final static native boolean XPG_Param_canOverride(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isPropagated(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isOverridden(long jarg1, ParamDef jarg2);

  /**
   * isConstant has the setter setConstantParameter. isDerived, isDependent and isRestricted are
   * read-only from Java.
   */
  public final static native boolean XPG_Param_isConstant(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isDerived(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isDependent(long jarg1, ParamDef jarg2);

  public final static native boolean XPG_Param_isRestricted(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setConstantParameter(long jarg1, ParamDef jarg2, boolean jarg3);

  /**
   * The order value is a float in both directions.
   */
  public final static native float XPG_Param_getOrder(long jarg1, ParamDef jarg2);

  public final static native void XPG_Param_setOrder(long jarg1, ParamDef jarg2, float jarg3);

  public final static native void XPG_Param_setEnabled(long jarg1, ParamDef jarg2, boolean jarg3);

  /**
   * The modification type is an int code, and getModificationTypeAsString gives the same type as
   * text.
   */
  public final static native void XPG_Param_setModificationType(long jarg1, ParamDef jarg2, int jarg3);

  public final static native int XPG_Param_getModificationType(long jarg1, ParamDef jarg2);

  public final static native String XPG_Param_getModificationTypeAsString(long jarg1, ParamDef jarg2);

  /**
   * Takes an int and returns the value as a string in that radix. XPG_GuiParam_getRadixValue has
   * the same shape.
   */
  public final static native String XPG_Param_getRadixValue(long jarg1, ParamDef jarg2, int jarg3);

  /**
   * XPG_Port is the native side of Port. Direction and type are int codes, and ports are released
   * through this delete.
   */
  public final static native void delete_XPG_Port(long jarg1);

  public final static native String XPG_Port_getName(long jarg1, Port jarg2);

  public final static native int XPG_Port_getDirection(long jarg1, Port jarg2);

  public final static native int XPG_Port_getType(long jarg1, Port jarg2);

  /**
   * The left and right current values are ints. The XPath expressions are read as strings and
   * written through setLeftXPathVal and setRightXPathVal.
   */
  public final static native int XPG_Port_getLeftCurrVal(long jarg1, Port jarg2);

  public final static native int XPG_Port_getRightCurrVal(long jarg1, Port jarg2);

  public final static native String XPG_Port_getLeftXPathExpr(long jarg1, Port jarg2);

  public final static native String XPG_Port_getRightXPathExpr(long jarg1, Port jarg2);

  public final static native void XPG_Port_setLeftXPathVal(long jarg1, Port jarg2, String jarg3);

  public final static native void XPG_Port_setRightXPathVal(long jarg1, Port jarg2, String jarg3);

  public final static native boolean XPG_Port_isEnabled(long jarg1, Port jarg2);

  public final static native boolean XPG_Port_isVisible(long jarg1, Port jarg2);

  public final static native void XPG_Port_setVisible(long jarg1, Port jarg2, boolean jarg3);

  public final static native void XPG_Port_updateBom(long jarg1, Port jarg2);

  public final static native void XPG_Port_copy(long jarg1, Port jarg2, long jarg3, Port jarg4);

  /**
   * Each side's index can be set from a long (SWIG_0) or a string (SWIG_1). Port enablement is set
   * from a boolean in SWIG_0 or a string in SWIG_1, the reverse of XPG_BusInterface, where SWIG_0
   * takes the string.
   */
  public final static native void XPG_Port_setLeftIndiceValue__SWIG_0(long jarg1, Port jarg2, long jarg3);

  public final static native void XPG_Port_setLeftIndiceValue__SWIG_1(long jarg1, Port jarg2, String jarg3);

  public final static native void XPG_Port_setRightIndiceValue__SWIG_0(long jarg1, Port jarg2, long jarg3);

  public final static native void XPG_Port_setRightIndiceValue__SWIG_1(long jarg1, Port jarg2, String jarg3);

  public final static native void XPG_Port_setEnablementValue__SWIG_0(long jarg1, Port jarg2, boolean jarg3);

  public final static native void XPG_Port_setEnablementValue__SWIG_1(long jarg1, Port jarg2, String jarg3);

  /**
   * Returns the address that a BusInterfaceVector wrapper holds.
   */
  public final static native long XPG_Port_getBusInterfaces(long jarg1, Port jarg2);

  /**
   * Returns an int group count. XPG_Port_incrPinPartofGroup further down raises it for a given
   * XpgBusInterface.
   */
  public final static native int XPG_Port_pinPartofGroups(long jarg1, Port jarg2);

  /**
   * XPG_PortData is the native side of PortData. Its port field is a Port and its portMap field a
   * ui.data.coregen.PortMap, each written by address and wrapper and read as a bare address.
   */
  public final static native void set_XPG_PortData_port(long jarg1, PortData jarg2, long jarg3, Port jarg4);

  public final static native long get_XPG_PortData_port(long jarg1, PortData jarg2);

  public final static native void set_XPG_PortData_portMap(long jarg1, PortData jarg2, long jarg3, ui.data.coregen.PortMap jarg4);

  public final static native long get_XPG_PortData_portMap(long jarg1, PortData jarg2);

  /**
   * XPG_VLNV is the native side of VLNV, with four string fields: vendor, library, name and
   * version. XPG_Component_setVLNV__SWIG_1 takes the same four strings directly.
   */
  public final static native void set_XPG_VLNV_vendor(long jarg1, VLNV jarg2, String jarg3);

  public final static native String get_XPG_VLNV_vendor(long jarg1, VLNV jarg2);

  public final static native void set_XPG_VLNV_library(long jarg1, VLNV jarg2, String jarg3);

  public final static native String get_XPG_VLNV_library(long jarg1, VLNV jarg2);

  public final static native void set_XPG_VLNV_name(long jarg1, VLNV jarg2, String jarg3);

  public final static native String get_XPG_VLNV_name(long jarg1, VLNV jarg2);

  public final static native void set_XPG_VLNV_version(long jarg1, VLNV jarg2, String jarg3);

  public final static native String get_XPG_VLNV_version(long jarg1, VLNV jarg2);

  /**
   * The float range is built from two doubles (SWIG_0) or copied from another float range
   * (SWIG_1). Its bounds are read and set as doubles, and its upcast gives the base-range address.
   */
  public final static native long XPG_ContinousFloatRange_SWIGUpcast(long jarg1);

  public final static native long new_XPG_ContinousFloatRange__SWIG_0(double jarg1, double jarg2);

  public final static native long new_XPG_ContinousFloatRange__SWIG_1(long jarg1, XPG_ContinousFloatRange jarg2);

  public final static native double XPG_ContinousFloatRange_getMin(long jarg1, XPG_ContinousFloatRange jarg2);

  public final static native double XPG_ContinousFloatRange_getMax(long jarg1, XPG_ContinousFloatRange jarg2);

  public final static native void XPG_ContinousFloatRange_setMin(long jarg1, XPG_ContinousFloatRange jarg2, double jarg3);

  public final static native void XPG_ContinousFloatRange_setMax(long jarg1, XPG_ContinousFloatRange jarg2, double jarg3);

  /**
   * The same shape as the float range, with long where the float range uses double.
   */
  public final static native long XPG_ContinousRange_SWIGUpcast(long jarg1);

  public final static native long new_XPG_ContinousRange__SWIG_0(long jarg1, long jarg2);

  public final static native long new_XPG_ContinousRange__SWIG_1(long jarg1, XPG_ContinousRange jarg2);

  public final static native long XPG_ContinousRange_getMin(long jarg1, XPG_ContinousRange jarg2);

  public final static native long XPG_ContinousRange_getMax(long jarg1, XPG_ContinousRange jarg2);

  public final static native void XPG_ContinousRange_setMin(long jarg1, XPG_ContinousRange jarg2, long jarg3);

  public final static native void XPG_ContinousRange_setMax(long jarg1, XPG_ContinousRange jarg2, long jarg3);

  /**
   * A discrete range can only be built as a copy of another. getItem takes either an int index or
   * a string, and getList returns all items as one address. setToolTip stores text for a key
   * string that gettoolTip later takes.
   */
  public final static native long XPG_DiscreteRange_SWIGUpcast(long jarg1);

  public final static native long new_XPG_DiscreteRange(long jarg1, XPG_DiscreteRange jarg2);

  public final static native int XPG_DiscreteRange_size(long jarg1, XPG_DiscreteRange jarg2);

  public final static native long XPG_DiscreteRange_getItem__SWIG_0(long jarg1, XPG_DiscreteRange jarg2, int jarg3);

  public final static native long XPG_DiscreteRange_getItem__SWIG_1(long jarg1, XPG_DiscreteRange jarg2, String jarg3);

  public final static native long XPG_DiscreteRange_getList(long jarg1, XPG_DiscreteRange jarg2);

  public final static native void XPG_DiscreteRange_setToolTip(long jarg1, XPG_DiscreteRange jarg2, String jarg3, String jarg4);

  public final static native String XPG_DiscreteRange_gettoolTip(long jarg1, XPG_DiscreteRange jarg2, String jarg3);

  /**
   * A custom widget exposes its class string and name string, both read-only from Java.
   */
  public final static native long XPG_GuiCustomWidget_SWIGUpcast(long jarg1);

  public final static native String XPG_GuiCustomWidget_getCustomWidgetClass(long jarg1, XPG_GuiCustomWidget jarg2);

  public final static native String XPG_GuiCustomWidget_getCustomWidgetName(long jarg1, XPG_GuiCustomWidget jarg2);

  /**
   * XPG_GuiGTWidget has constructors taking a parent element, a name, an optional boolean and an
   * optional string. Its quad and octal numbers are set and read as ints.
   */
  public final static native long XPG_GuiGTWidget_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiGTWidget(long jarg1);

  public final static native long new_XPG_GuiGTWidget__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, boolean jarg4, String jarg5);

  public final static native long new_XPG_GuiGTWidget__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, boolean jarg4);

  public final static native long new_XPG_GuiGTWidget__SWIG_2(long jarg1, GuiElement jarg2, String jarg3);

  public final static native int XPG_GuiGTWidget_getType(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native void XPG_GuiGTWidget_setQuadNum(long jarg1, XPG_GuiGTWidget jarg2, int jarg3);

  public final static native void XPG_GuiGTWidget_setOctalNum(long jarg1, XPG_GuiGTWidget jarg2, int jarg3);

  public final static native int XPG_GuiGTWidget_getQuadNum(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native int XPG_GuiGTWidget_getOctalNum(long jarg1, XPG_GuiGTWidget jarg2);

  /**
   * Names and clocks are addressed by two ints, while the quad PLL choice is addressed by one.
   * Each setter returns a boolean, which the caller has to check, since a failed set changes
   * nothing visible on the Java side.
   */
  public final static native boolean XPG_GuiGTWidget_havePLLs(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native String XPG_GuiGTWidget_getGTName(long jarg1, XPG_GuiGTWidget jarg2, int jarg3, int jarg4);

  public final static native String XPG_GuiGTWidget_getClkName(long jarg1, XPG_GuiGTWidget jarg2, int jarg3, int jarg4);

  public final static native boolean XPG_GuiGTWidget_useQuadPLL(long jarg1, XPG_GuiGTWidget jarg2, int jarg3);

  public final static native boolean XPG_GuiGTWidget_setUseQuadPLL(long jarg1, XPG_GuiGTWidget jarg2, int jarg3, boolean jarg4);

  public final static native boolean XPG_GuiGTWidget_setClkName(long jarg1, XPG_GuiGTWidget jarg2, int jarg3, int jarg4, String jarg5);

  public final static native boolean XPG_GuiGTWidget_setGTName(long jarg1, XPG_GuiGTWidget jarg2, int jarg3, int jarg4, String jarg5);

  /**
   * Connections are added as two strings and a boolean and removed by one string. Both calls
   * return a boolean. clearConnections drops them all, and getConnections returns a
   * GuiConnectionList address.
   */
  public final static native boolean XPG_GuiGTWidget_addConnection(long jarg1, XPG_GuiGTWidget jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native boolean XPG_GuiGTWidget_removeConnection(long jarg1, XPG_GuiGTWidget jarg2, String jarg3);

  public final static native void XPG_GuiGTWidget_clearConnections(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native long XPG_GuiGTWidget_getConnections(long jarg1, XPG_GuiGTWidget jarg2);

  /**
   * All GT names, the GT type and all clock names each come back as one string.
   */
  public final static native String XPG_GuiGTWidget_getGTNames(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native String XPG_GuiGTWidget_getGTType(long jarg1, XPG_GuiGTWidget jarg2);

  public final static native String XPG_GuiGTWidget_getClkNames(long jarg1, XPG_GuiGTWidget jarg2);

  /**
   * XPG_GuiGraph has constructors taking a parent element and two to four strings.
   */
  public final static native long XPG_GuiGraph_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiGraph(long jarg1);

  public final static native long new_XPG_GuiGraph__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5, String jarg6);

  public final static native long new_XPG_GuiGraph__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, String jarg5);

  public final static native long new_XPG_GuiGraph__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  /**
   * Both name lookups need no graph and return an int code. getChartbyName fits getChartType, and
   * getDirectionbyName fits the legend's int direction.
   */
  public final static native int XPG_GuiGraph_getChartbyName(String jarg1);

  public final static native int XPG_GuiGraph_getDirectionbyName(String jarg1);

  public final static native int XPG_GuiGraph_getType(long jarg1, XPG_GuiGraph jarg2);

  /**
   * setAxis takes three doubles, a string and one or two booleans. setAxisRange takes two doubles
   * and an optional boolean, and getAxis takes an optional boolean and returns a GuiAxis address.
   */
  public final static native void XPG_GuiGraph_setAxis__SWIG_0(long jarg1, XPG_GuiGraph jarg2, double jarg3, double jarg4, double jarg5, String jarg6, boolean jarg7, boolean jarg8);

  public final static native void XPG_GuiGraph_setAxis__SWIG_1(long jarg1, XPG_GuiGraph jarg2, double jarg3, double jarg4, double jarg5, String jarg6, boolean jarg7);

  public final static native void XPG_GuiGraph_setAxisRange__SWIG_0(long jarg1, XPG_GuiGraph jarg2, double jarg3, double jarg4, boolean jarg5);

  public final static native void XPG_GuiGraph_setAxisRange__SWIG_1(long jarg1, XPG_GuiGraph jarg2, double jarg3, double jarg4);

  public final static native long XPG_GuiGraph_getAxis__SWIG_0(long jarg1, XPG_GuiGraph jarg2, boolean jarg3);

  public final static native long XPG_GuiGraph_getAxis__SWIG_1(long jarg1, XPG_GuiGraph jarg2);

  /**
   * The chart type is set by name, with a boolean result, and read back as an int code, so code
   * comparing it has to map the name through getChartbyName first.
   */
  public final static native boolean XPG_GuiGraph_setChartType(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native int XPG_GuiGraph_getChartType(long jarg1, XPG_GuiGraph jarg2);

  public final static native void XPG_GuiGraph_setTitle(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native String XPG_GuiGraph_getTitle(long jarg1, XPG_GuiGraph jarg2);

  /**
   * The legend is shown or hidden with a boolean, configured with two strings, and read back as a
   * GuiLegend address. setLegendDirection takes a name and reports success as a boolean.
   */
  public final static native void XPG_GuiGraph_setLegendVisible(long jarg1, XPG_GuiGraph jarg2, boolean jarg3);

  public final static native long XPG_GuiGraph_getLegend(long jarg1, XPG_GuiGraph jarg2);

  public final static native void XPG_GuiGraph_setLegend(long jarg1, XPG_GuiGraph jarg2, String jarg3, String jarg4);

  public final static native boolean XPG_GuiGraph_setLegendDirection(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native boolean XPG_GuiGraph_isLegendVisible(long jarg1, XPG_GuiGraph jarg2);

  /**
   * A data set is created from two strings, an address and two more strings, and returns nothing.
   * It is then found or removed by a name string, and the whole list comes back as a
   * GuiDataSetList address.
   */
  public final static native void XPG_GuiGraph_createDataSet(long jarg1, XPG_GuiGraph jarg2, String jarg3, String jarg4, long jarg5, String jarg6, String jarg7);

  public final static native long XPG_GuiGraph_getListofDataSets(long jarg1, XPG_GuiGraph jarg2);

  public final static native long XPG_GuiGraph_getDataSet(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native void XPG_GuiGraph_removeDataSet(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  /**
   * The width is text in both directions. displayCoordinates takes a string and returns a boolean,
   * while getDisplayCoordinateType returns an int code.
   */
  public final static native String XPG_GuiGraph_getWidth(long jarg1, XPG_GuiGraph jarg2);

  public final static native void XPG_GuiGraph_setWidth(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native boolean XPG_GuiGraph_displayCoordinates(long jarg1, XPG_GuiGraph jarg2, String jarg3);

  public final static native int XPG_GuiGraph_getDisplayCoordinateType(long jarg1, XPG_GuiGraph jarg2);

  public final static native String XPG_GuiGraph_getProcName(long jarg1, XPG_GuiGraph jarg2);

  /**
   * XPG_GuiGroup has constructors taking a parent element, a name and an optional string. Its
   * header is an XPG_GuiParam set by address and wrapper.
   */
  public final static native long XPG_GuiGroup_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiGroup(long jarg1);

  public final static native long new_XPG_GuiGroup__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long new_XPG_GuiGroup__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  public final static native int XPG_GuiGroup_getType(long jarg1, XPG_GuiGroup jarg2);

  public final static native long XPG_GuiGroup_getParamHeader(long jarg1, XPG_GuiGroup jarg2);

  public final static native void XPG_GuiGroup_setParamHeader(long jarg1, XPG_GuiGroup jarg2, long jarg3, XPG_GuiParam jarg4);

  /**
   * setCollapsible sets two booleans in one call, while isCollapsible and startCollapsed read them
   * separately. applyChange passes a ModelChange by address and wrapper.
   */
  public final static native boolean XPG_GuiGroup_isCollapsible(long jarg1, XPG_GuiGroup jarg2);
  public final static native void XPG_GuiGroup_applyChange(long jarg1, XPG_GuiGroup jarg2, long jarg3, ModelChange jarg4);

  public final static native boolean XPG_GuiGroup_startCollapsed(long jarg1, XPG_GuiGroup jarg2);

  public final static native void XPG_GuiGroup_setCollapsible(long jarg1, XPG_GuiGroup jarg2, boolean jarg3, boolean jarg4);

  /**
   * An image element is built from a string, two ints and an optional string. The image string can
   * be replaced later, while width and height are read-only ints.
   */
  public final static native long XPG_GuiImage_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiImage(long jarg1);

  public final static native long new_XPG_GuiImage__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6);

  public final static native long new_XPG_GuiImage__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5);

  public final static native int XPG_GuiImage_getType(long jarg1, XPG_GuiImage jarg2);

  public final static native void XPG_GuiImage_setImage(long jarg1, XPG_GuiImage jarg2, String jarg3);

  public final static native String XPG_GuiImage_getImage(long jarg1, XPG_GuiImage jarg2);

  public final static native int XPG_GuiImage_getWidth(long jarg1, XPG_GuiImage jarg2);

  public final static native int XPG_GuiImage_getHeight(long jarg1, XPG_GuiImage jarg2);

  /**
   * An indent is built from its parent alone. dump SWIG_0 takes an extra address and SWIG_1 takes
   * none, a shape that pages, panels, rows and tables repeat.
   */
  public final static native long XPG_GuiIndent_SWIGUpcast(long jarg1);

  public final static native long new_XPG_GuiIndent(long jarg1, GuiElement jarg2);

  public final static native int XPG_GuiIndent_getType(long jarg1, XPG_GuiIndent jarg2);

  public final static native long XPG_GuiIndent_getElementType(long jarg1, XPG_GuiIndent jarg2);

  public final static native void XPG_GuiIndent_dump__SWIG_0(long jarg1, XPG_GuiIndent jarg2, long jarg3);

  public final static native void XPG_GuiIndent_dump__SWIG_1(long jarg1, XPG_GuiIndent jarg2);

  /**
   * A page has the same type, element-type and dump entries as an indent, plus constructors taking
   * a name and an optional string.
   */
  public final static native long XPG_GuiPage_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiPage(long jarg1);

  public final static native long new_XPG_GuiPage__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long new_XPG_GuiPage__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  public final static native int XPG_GuiPage_getType(long jarg1, XPG_GuiPage jarg2);

  public final static native long XPG_GuiPage_getElementType(long jarg1, XPG_GuiPage jarg2);

  public final static native void XPG_GuiPage_dump__SWIG_0(long jarg1, XPG_GuiPage jarg2, long jarg3);

  public final static native void XPG_GuiPage_dump__SWIG_1(long jarg1, XPG_GuiPage jarg2);

  /**
   * A panel has the same entry shapes as a page.
   */
  public final static native long XPG_GuiPanel_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiPanel(long jarg1);

  public final static native long new_XPG_GuiPanel__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4);

  public final static native long new_XPG_GuiPanel__SWIG_1(long jarg1, GuiElement jarg2, String jarg3);

  public final static native int XPG_GuiPanel_getType(long jarg1, XPG_GuiPanel jarg2);

  public final static native long XPG_GuiPanel_getElementType(long jarg1, XPG_GuiPanel jarg2);

  public final static native void XPG_GuiPanel_dump__SWIG_0(long jarg1, XPG_GuiPanel jarg2, long jarg3);

  public final static native void XPG_GuiPanel_dump__SWIG_1(long jarg1, XPG_GuiPanel jarg2);

  /**
   * A GUI parameter is built from a parent element and a ParamDef, followed by one to three
   * strings and up to two booleans. Each higher overload number drops the last argument.
   */
  public final static native long XPG_GuiParam_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiParam(long jarg1);

  public final static native long new_XPG_GuiParam__SWIG_0(long jarg1, GuiElement jarg2, long jarg3, ParamDef jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, boolean jarg9);

  public final static native long new_XPG_GuiParam__SWIG_1(long jarg1, GuiElement jarg2, long jarg3, ParamDef jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8);

  public final static native long new_XPG_GuiParam__SWIG_2(long jarg1, GuiElement jarg2, long jarg3, ParamDef jarg4, String jarg5, String jarg6, String jarg7);

  public final static native long new_XPG_GuiParam__SWIG_3(long jarg1, GuiElement jarg2, long jarg3, ParamDef jarg4, String jarg5, String jarg6);

  public final static native long new_XPG_GuiParam__SWIG_4(long jarg1, GuiElement jarg2, long jarg3, ParamDef jarg4, String jarg5);

  /**
   * These two map between widget type codes and their names without any object, so setWidget can
   * take either form.
   */
  public final static native String XPG_GuiParam_getStringForWidgetType(int jarg1);

  public final static native int XPG_GuiParam_getWidgetTypeFromString(String jarg1);

  public final static native int XPG_GuiParam_getType(long jarg1, XPG_GuiParam jarg2);

  public final static native long XPG_GuiParam_getElementType(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_setWidget__SWIG_0(long jarg1, XPG_GuiParam jarg2, int jarg3);

  public final static native int XPG_GuiParam_getWidget(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_setWidget__SWIG_1(long jarg1, XPG_GuiParam jarg2, String jarg3);

  /**
   * getXMLParam returns the underlying parameter as an address. The value, min, max and default
   * are all returned as strings.
   */
  public final static native long XPG_GuiParam_getXMLParam(long jarg1, XPG_GuiParam jarg2);

  public final static native String XPG_GuiParam_getValue(long jarg1, XPG_GuiParam jarg2);

  public final static native String XPG_GuiParam_getMinValue(long jarg1, XPG_GuiParam jarg2);

  public final static native String XPG_GuiParam_getMaxValue(long jarg1, XPG_GuiParam jarg2);

  public final static native String XPG_GuiParam_getDefaultValue(long jarg1, XPG_GuiParam jarg2);

  /**
   * The COE key list is exchanged as a StringVector.
   */
  public final static native long XPG_GuiParam_getCOEKeyList(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_setCOEKeyList(long jarg1, XPG_GuiParam jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  /**
   * setRange takes a StringVector of choices, and setValueRange sets a value and its choices in
   * one call.
   */
  public final static native void XPG_GuiParam_setValue(long jarg1, XPG_GuiParam jarg2, String jarg3);

  public final static native void XPG_GuiParam_setRange(long jarg1, XPG_GuiParam jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  public final static native void XPG_GuiParam_setValueRange(long jarg1, XPG_GuiParam jarg2, String jarg3, long jarg4, ui.data.common.collections.StringVector jarg5);

  /**
   * The error message is set from an address but read back as a string.
   */
  public final static native void XPG_GuiParam_setErrorMessage(long jarg1, XPG_GuiParam jarg2, long jarg3);

  public final static native String XPG_GuiParam_getErrorMessage(long jarg1, XPG_GuiParam jarg2);

  /**
   * Cell location takes four, three or two ints. Four is the count of the row1, row2, col1 and
   * col2 fields of CellsinTable, and XPG_GuiText_setCellLocation has the same three forms.
   */
  public final static native void XPG_GuiParam_setCellLocation__SWIG_0(long jarg1, XPG_GuiParam jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native void XPG_GuiParam_setCellLocation__SWIG_1(long jarg1, XPG_GuiParam jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void XPG_GuiParam_setCellLocation__SWIG_2(long jarg1, XPG_GuiParam jarg2, int jarg3, int jarg4);

  /**
   * Label, range-label and bit-length display each have a boolean reader and setter.
   */
  public final static native boolean XPG_GuiParam_isLabelDisplayed(long jarg1, XPG_GuiParam jarg2);

  public final static native boolean XPG_GuiParam_isRangeLabelDisplayed(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_showLabel(long jarg1, XPG_GuiParam jarg2, boolean jarg3);

  public final static native void XPG_GuiParam_showRangeLabel(long jarg1, XPG_GuiParam jarg2, boolean jarg3);

  public final static native boolean XPG_GuiParam_isBitLengthDisplayed(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_showBitLength(long jarg1, XPG_GuiParam jarg2, boolean jarg3);

  /**
   * Copies from another element, passed as a GuiElement.
   */
  public final static native void XPG_GuiParam_copy(long jarg1, XPG_GuiParam jarg2, long jarg3, GuiElement jarg4);

  public final static native void XPG_GuiParam_setRangeTooltip(long jarg1, XPG_GuiParam jarg2, String jarg3, String jarg4);

  public final static native void XPG_GuiParam_addCyclicDependencyParams(long jarg1, XPG_GuiParam jarg2, String jarg3);

  /**
   * XPG_GuiParam declares its own enabled getter and setter, separate from the GuiCommon ones that
   * take the same boolean.
   */
  public final static native void XPG_GuiParam_setEnabled(long jarg1, XPG_GuiParam jarg2, boolean jarg3);

  public final static native boolean XPG_GuiParam_getEnabled(long jarg1, XPG_GuiParam jarg2);

  /**
   * The bit-string length is a string here and a long on XPG_Param.
   */
  public final static native String XPG_GuiParam_getBitStringLength(long jarg1, XPG_GuiParam jarg2);

  public final static native void XPG_GuiParam_setBitStringLength(long jarg1, XPG_GuiParam jarg2, String jarg3);

  public final static native String XPG_GuiParam_getRadixValue(long jarg1, XPG_GuiParam jarg2, int jarg3);

  /**
   * The BDPropagate setting is text in both directions. getFormat is read-only, and
   * canOverrideByBDOrXgui returns a boolean.
   */
  public final static native void XPG_GuiParam_setBDPropagate(long jarg1, XPG_GuiParam jarg2, String jarg3);

  public final static native String XPG_GuiParam_getBDPropagate(long jarg1, XPG_GuiParam jarg2);

  public final static native String XPG_GuiParam_getFormat(long jarg1, XPG_GuiParam jarg2);

  public final static native boolean XPG_GuiParam_canOverrideByBDOrXgui(long jarg1, XPG_GuiParam jarg2);

  /**
   * A row has the same entry shapes as an indent.
   */
  public final static native long XPG_GuiRow_SWIGUpcast(long jarg1);

  public final static native long new_XPG_GuiRow(long jarg1, GuiElement jarg2);

  public final static native int XPG_GuiRow_getType(long jarg1, XPG_GuiRow jarg2);

  public final static native long XPG_GuiRow_getElementType(long jarg1, XPG_GuiRow jarg2);

  public final static native void XPG_GuiRow_dump__SWIG_0(long jarg1, XPG_GuiRow jarg2, long jarg3);

  public final static native void XPG_GuiRow_dump__SWIG_1(long jarg1, XPG_GuiRow jarg2);

  /**
   * A table has constructors taking a parent element, a name, two ints, an optional string and an
   * optional boolean.
   */
  public final static native long XPG_GuiTable_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiTable(long jarg1);

  public final static native long new_XPG_GuiTable__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6, boolean jarg7);

  public final static native long new_XPG_GuiTable__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5, String jarg6);

  public final static native long new_XPG_GuiTable__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, int jarg4, int jarg5);

  public final static native int XPG_GuiTable_getType(long jarg1, XPG_GuiTable jarg2);

  public final static native long XPG_GuiTable_getElementType(long jarg1, XPG_GuiTable jarg2);

  /**
   * The row, column and cell-element limits are read-only ints.
   */
  public final static native int XPG_GuiTable_getMaxRows(long jarg1, XPG_GuiTable jarg2);

  public final static native int XPG_GuiTable_getMaxColumns(long jarg1, XPG_GuiTable jarg2);

  /**
   * modifyElement takes five, four or three ints. storeElement places an element with four, three
   * or two ints and returns a boolean that reports whether it was placed.
   */
  public final static native void XPG_GuiTable_modifyElement__SWIG_0(long jarg1, XPG_GuiTable jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7);

  public final static native void XPG_GuiTable_modifyElement__SWIG_1(long jarg1, XPG_GuiTable jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native void XPG_GuiTable_modifyElement__SWIG_2(long jarg1, XPG_GuiTable jarg2, int jarg3, int jarg4, int jarg5);

  public final static native boolean XPG_GuiTable_storeElement__SWIG_0(long jarg1, XPG_GuiTable jarg2, long jarg3, GuiElement jarg4, int jarg5, int jarg6, int jarg7, int jarg8);

  public final static native boolean XPG_GuiTable_storeElement__SWIG_1(long jarg1, XPG_GuiTable jarg2, long jarg3, GuiElement jarg4, int jarg5, int jarg6, int jarg7);

  public final static native boolean XPG_GuiTable_storeElement__SWIG_2(long jarg1, XPG_GuiTable jarg2, long jarg3, GuiElement jarg4, int jarg5, int jarg6);

  public final static native boolean XPG_GuiTable_isGridDisplayed(long jarg1, XPG_GuiTable jarg2);

  public final static native void XPG_GuiTable_setGridDisplay(long jarg1, XPG_GuiTable jarg2, boolean jarg3);

  public final static native int XPG_GuiTable_getMaxCellElements(long jarg1, XPG_GuiTable jarg2);

  /**
   * computeCellLocations takes nothing and returns nothing. getNewCoordinates returns nothing as
   * well, so its results come back only through its two address arguments, which have to point to
   * native storage.
   */
  public final static native void XPG_GuiTable_computeCellLocations(long jarg1, XPG_GuiTable jarg2);

  public final static native void XPG_GuiTable_getNewCoordinates(long jarg1, XPG_GuiTable jarg2, int jarg3, int jarg4, long jarg5, long jarg6);

  /**
   * Rows and columns are hidden by IntVector lists, with a boolean result, and checked one at a
   * time by index. The visible sets come back as addresses and their counts as ints.
   */
  public final static native boolean XPG_GuiTable_setRowsHide(long jarg1, XPG_GuiTable jarg2, long jarg3, ui.data.common.collections.IntVector jarg4);

  public final static native boolean XPG_GuiTable_isRowVisible(long jarg1, XPG_GuiTable jarg2, int jarg3);

  public final static native boolean XPG_GuiTable_isColumnVisible(long jarg1, XPG_GuiTable jarg2, int jarg3);

  public final static native long XPG_GuiTable_getVisibleRows(long jarg1, XPG_GuiTable jarg2);

  public final static native boolean XPG_GuiTable_setColumnsHide(long jarg1, XPG_GuiTable jarg2, long jarg3, ui.data.common.collections.IntVector jarg4);

  public final static native long XPG_GuiTable_getVisibleColumns(long jarg1, XPG_GuiTable jarg2);

  public final static native int XPG_GuiTable_getRowsVisibleCount(long jarg1, XPG_GuiTable jarg2);

  public final static native int XPG_GuiTable_getColumnsVisibleCount(long jarg1, XPG_GuiTable jarg2);

  /**
   * Returns the table's cell elements as one address.
   */
  public final static native long XPG_GuiTable_getCellElements(long jarg1, XPG_GuiTable jarg2);

  /**
   * copy takes the source as a GuiElement. A table declares its own setVisible, separate from the
   * GuiCommon one.
   */
  public final static native void XPG_GuiTable_copy(long jarg1, XPG_GuiTable jarg2, long jarg3, GuiElement jarg4);

  public final static native boolean XPG_GuiTable_isTableModified(long jarg1, XPG_GuiTable jarg2);

  public final static native void XPG_GuiTable_setTableHeader(long jarg1, XPG_GuiTable jarg2, boolean jarg3);

  public final static native boolean XPG_GuiTable_hasTableHeader(long jarg1, XPG_GuiTable jarg2);

  public final static native void XPG_GuiTable_dump__SWIG_0(long jarg1, XPG_GuiTable jarg2, long jarg3);

  public final static native void XPG_GuiTable_dump__SWIG_1(long jarg1, XPG_GuiTable jarg2);

  public final static native void XPG_GuiTable_setVisible(long jarg1, XPG_GuiTable jarg2, boolean jarg3);

  /**
   * Text elements have constructors taking a parent element, two strings and one to five booleans,
   * one form for each count.
   */
  public final static native long XPG_GuiText_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_GuiText(long jarg1);

  public final static native long new_XPG_GuiText__SWIG_0(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);

  public final static native long new_XPG_GuiText__SWIG_1(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);

  public final static native long new_XPG_GuiText__SWIG_2(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native long new_XPG_GuiText__SWIG_3(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  public final static native long new_XPG_GuiText__SWIG_4(long jarg1, GuiElement jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native int XPG_GuiText_getType(long jarg1, XPG_GuiText jarg2);

  public final static native long XPG_GuiText_getElementType(long jarg1, XPG_GuiText jarg2);

  /**
   * The text is get and set as a string, and needsEvaluation reports through a boolean whether it
   * needs evaluating.
   */
  public final static native String XPG_GuiText_getText(long jarg1, XPG_GuiText jarg2);

  public final static native void XPG_GuiText_setText(long jarg1, XPG_GuiText jarg2, String jarg3);

  public final static native boolean XPG_GuiText_needsEvaluation(long jarg1, XPG_GuiText jarg2);

  /**
   * Setter and reader names differ for these flags: setBorderDisplay and isBorderDisplayed,
   * centerAlignText and isCenterAligned, hyperTextPresent and isHyperText, canSelect and
   * isSelectableText.
   */
  public final static native void XPG_GuiText_setBorderDisplay(long jarg1, XPG_GuiText jarg2, boolean jarg3);

  public final static native boolean XPG_GuiText_isBorderDisplayed(long jarg1, XPG_GuiText jarg2);

  /**
   * Same three cell-location forms as XPG_GuiParam.
   */
  public final static native void XPG_GuiText_setCellLocation__SWIG_0(long jarg1, XPG_GuiText jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native void XPG_GuiText_setCellLocation__SWIG_1(long jarg1, XPG_GuiText jarg2, int jarg3, int jarg4, int jarg5);

  public final static native void XPG_GuiText_setCellLocation__SWIG_2(long jarg1, XPG_GuiText jarg2, int jarg3, int jarg4);

  public final static native void XPG_GuiText_centerAlignText(long jarg1, XPG_GuiText jarg2, boolean jarg3);

  public final static native boolean XPG_GuiText_isCenterAligned(long jarg1, XPG_GuiText jarg2);

  public final static native void XPG_GuiText_hyperTextPresent(long jarg1, XPG_GuiText jarg2, boolean jarg3);

  public final static native boolean XPG_GuiText_isHyperText(long jarg1, XPG_GuiText jarg2);

  public final static native void XPG_GuiText_canSelect(long jarg1, XPG_GuiText jarg2, boolean jarg3);

  public final static native boolean XPG_GuiText_isSelectableText(long jarg1, XPG_GuiText jarg2);

  /**
   * An IP view can be built from a component with or without a string, from a string alone, from
   * nothing, or as a copy of another view with or without a string.
   */
  public final static native long XPG_IpView_SWIGUpcast(long jarg1);

  public final static native void delete_XPG_IpView(long jarg1);

  public final static native long new_XPG_IpView__SWIG_0(long jarg1, Component2 jarg2, String jarg3);

  public final static native long new_XPG_IpView__SWIG_1(long jarg1, Component2 jarg2);

  public final static native long new_XPG_IpView__SWIG_2(String jarg1);

  public final static native long new_XPG_IpView__SWIG_3();

  public final static native long new_XPG_IpView__SWIG_4(long jarg1, XPG_IpView jarg2, String jarg3);

  public final static native long new_XPG_IpView__SWIG_5(long jarg1, XPG_IpView jarg2);

  /**
   * getLeftIpView returns an address. The component is read as an address and replaced by a
   * Component2 address and wrapper.
   */
  public final static native long XPG_IpView_getLeftIpView(long jarg1, XPG_IpView jarg2);

  public final static native long XPG_IpView_getComponent(long jarg1, XPG_IpView jarg2);

  public final static native void XPG_IpView_setComponent(long jarg1, XPG_IpView jarg2, long jarg3, Component2 jarg4);

  /**
   * getGuiParam finds a parameter element by name, with an optional boolean, and returns its
   * address.
   */
  public final static native long XPG_IpView_getGuiParam__SWIG_0(long jarg1, XPG_IpView jarg2, String jarg3, boolean jarg4);

  public final static native long XPG_IpView_getGuiParam__SWIG_1(long jarg1, XPG_IpView jarg2, String jarg3);

  /**
   * Parameter values pass through the view as strings. The model values have their own get, set
   * and eval entries, separate from the plain parameter value entries.
   */
  public final static native void XPG_IpView_setModelParamValue(long jarg1, XPG_IpView jarg2, String jarg3, String jarg4);

  public final static native int XPG_IpView_getType(long jarg1, XPG_IpView jarg2);

  /**
   * The GUI lock is a boolean with a setter and a getter.
   */
  public final static native void XPG_IpView_setGuiLock(long jarg1, XPG_IpView jarg2, boolean jarg3);

  public final static native boolean XPG_IpView_getGuiLock(long jarg1, XPG_IpView jarg2);

  public final static native String XPG_IpView_getParamValue(long jarg1, XPG_IpView jarg2, String jarg3);

  public final static native String XPG_IpView_getModelParamValue(long jarg1, XPG_IpView jarg2, String jarg3);

  public final static native String XPG_IpView_evalModelParamValue(long jarg1, XPG_IpView jarg2, String jarg3);

  public final static native String XPG_IpView_getProperty(long jarg1, XPG_IpView jarg2, String jarg3);

  public final static native void XPG_IpView_setParamValue(long jarg1, XPG_IpView jarg2, String jarg3, String jarg4);

  /**
   * These flags pair setters and readers with differing names: allowViewChange goes with
   * isViewChangeAllowed, and setHidingDisabledPins goes with isDisabledPinsHidden.
   */
  public final static native void XPG_IpView_setDefaultUI(long jarg1, XPG_IpView jarg2, boolean jarg3);

  public final static native boolean XPG_IpView_isDefaultUI(long jarg1, XPG_IpView jarg2);

  public final static native boolean XPG_IpView_isIpSymbolVisible(long jarg1, XPG_IpView jarg2);

  public final static native void XPG_IpView_setIpSymbolVisible(long jarg1, XPG_IpView jarg2, boolean jarg3);

  public final static native boolean XPG_IpView_isWizardMode(long jarg1, XPG_IpView jarg2);

  public final static native boolean XPG_IpView_isViewChangeAllowed(long jarg1, XPG_IpView jarg2);

  public final static native void XPG_IpView_setWizardMode(long jarg1, XPG_IpView jarg2, boolean jarg3);

  public final static native void XPG_IpView_allowViewChange(long jarg1, XPG_IpView jarg2, boolean jarg3);

  public final static native boolean XPG_IpView_isDisabledPinsHidden(long jarg1, XPG_IpView jarg2);

  public final static native void XPG_IpView_setHidingDisabledPins(long jarg1, XPG_IpView jarg2, boolean jarg3);

  /**
   * The view type is an int code.
   */
  public final static native void XPG_IpView_setViewType(long jarg1, XPG_IpView jarg2, int jarg3);

  public final static native int XPG_IpView_getViewType(long jarg1, XPG_IpView jarg2);

  /**
   * An object's color is set from three strings but read into a GuiColor passed by address, with
   * only a boolean returned. The caller has to supply the color object before calling
   * getObjectColor.
   */
  public final static native void XPG_IpView_setObjectColor(long jarg1, XPG_IpView jarg2, long jarg3, GuiElement jarg4, String jarg5, String jarg6, String jarg7);

  public final static native boolean XPG_IpView_getObjectColor(long jarg1, XPG_IpView jarg2, long jarg3, GuiElement jarg4, long jarg5, GuiColor jarg6);

  /**
   * Returns the address of the page to show first.
   */
  public final static native long XPG_IpView_getDefaultPagetoDisplay(long jarg1, XPG_IpView jarg2);

  /**
   * These three return a plain Object, which the caller has to cast to the concrete wrapper.
   * BaseDebugInfo takes only an address, with no wrapper.
   */
  public final static native Object XPG_GuiCommon_downcast(long jarg1, GuiElement jarg2);

  public final static native Object XPG_BaseDebugInfo_downcast(long jarg1);

  public final static native Object XPG_Range_downcast(long jarg1, XPG_Range jarg2);

  /**
   * Returns an int status for registering the JVM with the given JTop.
   */
  public final static native int XPG_JTop_registerJVM(long jarg1, JTop jarg2);

  /**
   * Releases a range address, such as one from XPG_Param_getCurrentRange.
   */
  public final static native void delete_XPG_Range(long jarg1);

  /**
   * XPG_ActionListener is the native side of XpgActionListener. A listener is attached with
   * XPG_Component_addListener and detached with XPG_Component_removeListener, which reports
   * through a boolean whether it was found.
   */
  public final static native void XPG_ActionListener_update(long jarg1, XpgActionListener jarg2);

  public final static native String XPG_ActionListener_getName(long jarg1, XpgActionListener jarg2);

  /**
   * XPG_BusInterface is the native side of XpgBusInterface. addPort takes a name and a
   * ui.data.coregen.PortMap and returns a boolean, and copy takes another bus interface.
   */
  public final static native void delete_XPG_BusInterface(long jarg1);

  public final static native boolean XPG_BusInterface_addPort(long jarg1, XpgBusInterface jarg2, String jarg3, long jarg4, ui.data.coregen.PortMap jarg5);

  public final static native void XPG_BusInterface_copy(long jarg1, XpgBusInterface jarg2, long jarg3, XpgBusInterface jarg4);

  public final static native String XPG_BusInterface_getName(long jarg1, XpgBusInterface jarg2);

  public final static native String XPG_BusInterface_getDisplayName(long jarg1, XpgBusInterface jarg2);

  public final static native void XPG_BusInterface_setDisplayName(long jarg1, XpgBusInterface jarg2, String jarg3);

  /**
   * updateBusEnablement returns a boolean. setEnablementValue takes a string in SWIG_0 and a
   * boolean in SWIG_1.
   */
  public final static native boolean XPG_BusInterface_isEnabled(long jarg1, XpgBusInterface jarg2);

  public final static native boolean XPG_BusInterface_isVisible(long jarg1, XpgBusInterface jarg2);

  public final static native boolean XPG_BusInterface_updateBusEnablement(long jarg1, XpgBusInterface jarg2);

  public final static native void XPG_BusInterface_setEnablementValue__SWIG_0(long jarg1, XpgBusInterface jarg2, String jarg3);

  public final static native void XPG_BusInterface_setEnablementValue__SWIG_1(long jarg1, XpgBusInterface jarg2, boolean jarg3);

  public final static native void XPG_BusInterface_updateBom(long jarg1, XpgBusInterface jarg2);

  /**
   * The native entries spell the type XPG_BusInterfacePsuedoData, while the wrapper class is
   * XpgBusInterfacePseudoData. It is built from a ModelState and a ui.data.coregen.BusInterface,
   * and it reads bus parameter values by name as strings.
   */
  public final static native long XPG_BusInterfacePsuedoData_SWIGUpcast(long jarg1);

  public final static native long new_XPG_BusInterfacePsuedoData(long jarg1, ModelState jarg2, long jarg3, ui.data.coregen.BusInterface jarg4);

  public final static native boolean XPG_BusInterfacePsuedoData_updateBusEnablement(long jarg1, XpgBusInterfacePseudoData jarg2);

  public final static native String XPG_BusInterfacePsuedoData_getEnablementDependencyExpression(long jarg1, XpgBusInterfacePseudoData jarg2);

  public final static native void XPG_BusInterfacePsuedoData_updateBom(long jarg1, XpgBusInterfacePseudoData jarg2);

  public final static native String XPG_BusInterfacePsuedoData_getBusParamValue(long jarg1, XpgBusInterfacePseudoData jarg2, String jarg3);

  /**
   * getCaseSensitiveValue returns only a boolean, so any value has to come back through the
   * address argument. The two range setters take an XPG_Range, and setCurrentValueRange also takes
   * a value string.
   */
  public final static native boolean XPG_Param_getCaseSensitiveValue(long jarg1, ParamDef jarg2, long jarg3);

  public final static native void XPG_Param_setCurrentRange__SWIG_0(long jarg1, ParamDef jarg2, long jarg3, XPG_Range jarg4);

  public final static native void XPG_Param_setCurrentValueRange(long jarg1, ParamDef jarg2, String jarg3, long jarg4, XPG_Range jarg5);

  /**
   * The component's VLNV is set either from a VLNV object or from four separate strings.
   */
  public final static native void XPG_Component_setVLNV__SWIG_0(long jarg1, Component2 jarg2, long jarg3, VLNV jarg4);

  public final static native void XPG_Component_setVLNV__SWIG_1(long jarg1, Component2 jarg2, String jarg3, String jarg4, String jarg5, String jarg6);

  /**
   * Both return a ParamDef address for a name, so 0 has to be checked before wrapping.
   */
  public final static native long XPG_Component_getUserParam(long jarg1, Component2 jarg2, String jarg3);

  public final static native long XPG_Component_getModelParam(long jarg1, Component2 jarg2, String jarg3);

  /**
   * These return the addresses that the PortList and BusInterfaceList wrappers hold.
   */
  public final static native long XPG_Component_getPortList(long jarg1, Component2 jarg2);

  public final static native long XPG_Component_getBusInterfaceList(long jarg1, Component2 jarg2);

  /**
   * basicValidation checks a string value for a ParamDef and returns a boolean.
   */
  public final static native boolean XPG_Component_basicValidation(long jarg1, Component2 jarg2, long jarg3, ParamDef jarg4, String jarg5);

  /**
   * setValueBasic returns an address, while the setValue forms return nothing. Both take a name, a
   * value and up to two trailing booleans. setValueRange and setRange take their choices as a
   * StringVector.
   */
  public final static native long XPG_Component_setValueBasic__SWIG_0(long jarg1, Component2 jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  public final static native long XPG_Component_setValueBasic__SWIG_1(long jarg1, Component2 jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native long XPG_Component_setValueBasic__SWIG_2(long jarg1, Component2 jarg2, String jarg3, String jarg4);

  public final static native void XPG_Component_setValueRange__SWIG_0(long jarg1, Component2 jarg2, String jarg3, String jarg4, long jarg5, ui.data.common.collections.StringVector jarg6, boolean jarg7);

  public final static native void XPG_Component_setValueRange__SWIG_1(long jarg1, Component2 jarg2, String jarg3, String jarg4, long jarg5, ui.data.common.collections.StringVector jarg6);

  public final static native void XPG_Component_setRange(long jarg1, Component2 jarg2, String jarg3, long jarg4, ui.data.common.collections.StringVector jarg5);

  public final static native void XPG_Component_setValue__SWIG_0(long jarg1, Component2 jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  public final static native void XPG_Component_setValue__SWIG_1(long jarg1, Component2 jarg2, String jarg3, String jarg4, boolean jarg5);

  public final static native void XPG_Component_setValue__SWIG_2(long jarg1, Component2 jarg2, String jarg3, String jarg4);

  /**
   * Same shape as the Top version, acting on a Component2.
   */
  public final static native int XPG_Component_checkAndEvalTclProcAndPassIPView(long jarg1, Component2 jarg2, String jarg3, String jarg4);

  /**
   * Takes a StringVector and returns a boolean. XPG_Top_postProcessComponent has the same shape.
   */
  public final static native boolean XPG_Component_postProcessComponent(long jarg1, Component2 jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  /**
   * Listeners are passed by address and wrapper.
   */
  public final static native void XPG_Component_addListener(long jarg1, Component2 jarg2, long jarg3, XpgActionListener jarg4);

  public final static native boolean XPG_Component_removeListener(long jarg1, Component2 jarg2, long jarg3, XpgActionListener jarg4);

  /**
   * Sets the flag that XPG_Component_isguiUpdateinProgress reads. setipSymbolUpdate follows it.
   */
  public final static native void XPG_Component_setguiUpdateinProgress(long jarg1, Component2 jarg2, boolean jarg3);

  public final static native void XPG_Component_setipSymbolUpdate(long jarg1, Component2 jarg2, boolean jarg3);

  /**
   * This entry and getChangedUserParamList, getChangedPropagatedParamList, getBaseInfo, getInfo
   * and getSettings all return nothing and fill a container that the caller supplies by address.
   * The caller creates that container through the matching new_ entry and releases it through the
   * matching delete_.
   */
  public final static native void XPG_Top_getAllParamErrorMessages(long jarg1, ModelState jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  /**
   * The full setValue form with two trailing booleans; SWIG_1 and SWIG_2, declared earlier, drop
   * them one at a time.
   */
  public final static native void XPG_Top_setValue__SWIG_0(long jarg1, ModelState jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);

  /**
   * Returns a boolean for a ParamDef and a value string.
   */
  public final static native boolean XPG_Top_validateParam(long jarg1, ModelState jarg2, long jarg3, ParamDef jarg4, String jarg5);

  public final static native boolean XPG_Top_postProcessComponent(long jarg1, ModelState jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  public final static native void XPG_Top_getChangedUserParamList(long jarg1, ModelState jarg2, long jarg3, PairStrStrVector jarg4);

  public final static native void XPG_Top_getChangedPropagatedParamList(long jarg1, ModelState jarg2, long jarg3, ConfigList jarg4);

  /**
   * Takes five strings, the same shape that XPG_RangeStore_saveRange takes after its address.
   */
  public final static native void XPG_Top_evalGraphZoom(long jarg1, ModelState jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  /**
   * Returns the address that the RangeStore wrapper holds.
   */
  public final static native long XPG_Top_getRangeStore(long jarg1, ModelState jarg2);
  /**
   * Returns the address that the GTController wrapper holds.
   */
  public final static native long XPG_Top_getGTController(long jarg1, ModelState jarg2);
  public final static native void XPG_GTController_selectGT(long jarg1, GTController jarg2, String jarg3);
  /**
   * Takes the store address and the five strings that RangeStore.saveRange forwards.
   */
  public final static native void XPG_RangeStore_saveRange(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);

  /**
   * Both take two strings and a StringVector of arguments, and return an int.
   */
  public final static native int XPG_Top_evalAndPassArgs(long jarg1, ModelState jarg2, String jarg3, String jarg4, long jarg5, ui.data.common.collections.StringVector jarg6);

  public final static native int XPG_Top_evalScratchDesignTclCommand(long jarg1, ModelState jarg2, String jarg3, String jarg4, long jarg5, ui.data.common.collections.StringVector jarg6);

  /**
   * Updates a single port using two extra addresses. getPortDriverid returns an id address, and
   * incrPinPartofGroup takes the XpgBusInterface the pin belongs to.
   */
  public final static native void XPG_Port_updatePortIndicesAndEnablement(long jarg1, Port jarg2, long jarg3, long jarg4);

  public final static native long XPG_Port_getPortDriverid(long jarg1, Port jarg2, long jarg3);

  public final static native void XPG_Port_incrPinPartofGroup(long jarg1, Port jarg2, long jarg3, XpgBusInterface jarg4);

  public final static native void XPG_Top_getBaseInfo(long jarg1, ModelState jarg2, long jarg3, ui.data.common.collections.StringVector jarg4);

  public final static native void XPG_Top_getInfo(long jarg1, ModelState jarg2, long jarg3, PairStrStrVector jarg4);

  public final static native void XPG_Top_getSettings(long jarg1, ModelState jarg2, long jarg3, ConfigList jarg4);

  /**
   * These model-wide state queries and commands take only the model. isDirty and setDirty form a
   * pair, separate from isModified.
   */
  public final static native void XPG_Top_refreshView(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isLoading(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isBusy(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isReadOnly(long jarg1, ModelState jarg2);

  public final static native boolean XPG_Top_isDirty(long jarg1, ModelState jarg2);

  public final static native void XPG_Top_setDirty(long jarg1, ModelState jarg2, boolean jarg3);

  public final static native void XPG_Top_recompute(long jarg1, ModelState jarg2);
  /**
   * Returns the address of the model's root group.
   */
  public final static native long XPG_Top_getRootGroup(long jarg1, ModelState jarg2);

  /**
   * Takes a name and a boolean, unlike getParamValue, which takes only the name.
   */
  public final static native String XPG_Top_queryParamValue(long jarg1, ModelState jarg2, String jarg3, boolean jarg4);

  /**
   * getViewParam and getProjectDir return strings, and getTabNames returns one address for all tab
   * names.
   */
  public final static native String XPG_Top_getViewParam(long jarg1, ModelState jarg2);

  public final static native long XPG_Top_getTabNames(long jarg1, ModelState jarg2);

  public final static native String XPG_Top_getProjectDir(long jarg1, ModelState jarg2);

  /**
   * Takes a parameter name and a value string. isCommitOnFocusLost returns a boolean for the
   * model.
   */
  public final static native void XPG_Top_setPendingValue(long jarg1, ModelState jarg2, String jarg3, String jarg4);

  public final static native boolean XPG_Top_isCommitOnFocusLost(long jarg1, ModelState jarg2);
}
