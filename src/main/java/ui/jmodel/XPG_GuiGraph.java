/*
 * Wraps a native chart element. It holds a title, a chart type, axis settings, a legend, a width
 * string, a coordinate display mode and named data sets. Type and direction names are turned into
 * enum constants by the static lookups, which need no instance. Axis, legend and data-set getters
 * return wrappers that do not own their native objects and return null when the native side
 * returns address zero. delete() frees the native graph only when this wrapper owns it, and
 * finalize() calls delete().
 */
package ui.jmodel;

public class XPG_GuiGraph extends GuiElement {
  /**
   * Native address for this subtype; zero after delete().
   */
  private transient long swigCPtr;

  public XPG_GuiGraph(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiGraph_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiGraph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release an owned native graph through delete().
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free, so a second call or a later finalize() does not
   * free the object again.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiGraph(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiGraph(GuiElement parent,  String name, String defSize, String xLabel, String yLabel) {
    // All five strings go to the native constructor, and this wrapper owns the result.
    this(XPG_JModelJNI.new_XPG_GuiGraph__SWIG_0(GuiElement.getCPtr(parent), parent, name, defSize, xLabel, yLabel), true);
  }

  public XPG_GuiGraph(GuiElement parent,  String name, String defSize, String xLabel) {
    // Leaves yLabel to the native side.
    this(XPG_JModelJNI.new_XPG_GuiGraph__SWIG_1(GuiElement.getCPtr(parent), parent, name, defSize, xLabel), true);
  }

  public XPG_GuiGraph(GuiElement parent,  String name, String defSize) {
    // Leaves both axis labels to the native side.
    this(XPG_JModelJNI.new_XPG_GuiGraph__SWIG_2(GuiElement.getCPtr(parent), parent, name, defSize), true);
  }

  public static GraphType getChartByName(String name) {
    // Static lookup from a chart name to a GraphType through the native getChartbyName call.
    return GraphType.fromValue(XPG_JModelJNI.XPG_GuiGraph_getChartbyName(name));
  }

  public static DirectionType getDirectionByName(String name) {
    // Static lookup from a direction name, converted with DirectionType.fromSwigValue instead of
    // fromValue.
    return DirectionType.fromSwigValue(XPG_JModelJNI.XPG_GuiGraph_getDirectionbyName(name));
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiGraph_getType(swigCPtr, this));
  }

  public void setAxis(double axis, double min, double max, String title, boolean series, boolean visible) {
    XPG_JModelJNI.XPG_GuiGraph_setAxis__SWIG_0(swigCPtr, this, axis, min, max, title, series, visible);
  }

  public void setAxis(double axis, double min, double max, String title, boolean series) {
    // Same as the six-argument form but leaves visibility to the native side.
    XPG_JModelJNI.XPG_GuiGraph_setAxis__SWIG_1(swigCPtr, this, axis, min, max, title, series);
  }

  public void setAxisRange(double min, double max, boolean scroll) {
    XPG_JModelJNI.XPG_GuiGraph_setAxisRange__SWIG_0(swigCPtr, this, min, max, scroll);
  }

  public void setAxisRange(double min, double max) {
    // Omits the scroll flag; the native side chooses which axis range to set.
    XPG_JModelJNI.XPG_GuiGraph_setAxisRange__SWIG_1(swigCPtr, this, min, max);
  }

  public GuiAxis getAxis(boolean scroll) {
    // An address of zero becomes null, so callers must check the result; the wrapper does not own
    // the axis.
    long cPtr = XPG_JModelJNI.XPG_GuiGraph_getAxis__SWIG_0(swigCPtr, this, scroll);
    return (cPtr == 0) ? null : new GuiAxis(cPtr, false);
  }

  public GuiAxis getAxis() {
    // Same null rule as getAxis(boolean), with no scroll argument.
    long cPtr = XPG_JModelJNI.XPG_GuiGraph_getAxis__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiAxis(cPtr, false);
  }

  public boolean setChartType(String newType) {
    // Takes the chart type by name; the boolean comes from the native call.
    return XPG_JModelJNI.XPG_GuiGraph_setChartType(swigCPtr, this, newType);
  }

  public GraphType getChartType() {
    // Converts the native type code with GraphType.fromValue.
    return GraphType.fromValue(XPG_JModelJNI.XPG_GuiGraph_getChartType(swigCPtr, this));
  }

  public void setTitle(String newTitle) {
    XPG_JModelJNI.XPG_GuiGraph_setTitle(swigCPtr, this, newTitle);
  }

  public String getTitle() {
    return XPG_JModelJNI.XPG_GuiGraph_getTitle(swigCPtr, this);
  }

  public void setLegendVisible(boolean value) {
    XPG_JModelJNI.XPG_GuiGraph_setLegendVisible(swigCPtr, this, value);
  }

  public GuiLegend getLegend() {
    // Returns null when the native legend address is zero; the wrapper does not own the legend.
    long cPtr = XPG_JModelJNI.XPG_GuiGraph_getLegend(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiLegend(cPtr, false);
  }

  public void setLegend(String pos, String direction) {
    XPG_JModelJNI.XPG_GuiGraph_setLegend(swigCPtr, this, pos, direction);
  }

  public boolean setLegendDirection(String name) {
    // The boolean result is the native call's return for this direction name.
    return XPG_JModelJNI.XPG_GuiGraph_setLegendDirection(swigCPtr, this, name);
  }

  public boolean isLegendVisible() {
    return XPG_JModelJNI.XPG_GuiGraph_isLegendVisible(swigCPtr, this);
  }

  public void createDataSet(String name, String type, ModelRef master, String Display, String childProp) {
    // Only the address of master is passed, not the master object itself, unlike the parent
    // arguments elsewhere.
    XPG_JModelJNI.XPG_GuiGraph_createDataSet(swigCPtr, this, name, type, ModelRef.getCPtr(master), Display, childProp);
  }

  public GuiDataSetList getListofDataSets() {
    // The returned list wrapper owns its native object.
    return new GuiDataSetList(XPG_JModelJNI.XPG_GuiGraph_getListofDataSets(swigCPtr, this), true);
  }

  public GuiDataSet getDataSet(String name) {
    // A name with no data set gives address zero and so null; a non-null result is not owned by
    // the wrapper.
    long cPtr = XPG_JModelJNI.XPG_GuiGraph_getDataSet(swigCPtr, this, name);
    return (cPtr == 0) ? null : new GuiDataSet(cPtr, false);
  }

  public void removeDataSet(String name) {
    XPG_JModelJNI.XPG_GuiGraph_removeDataSet(swigCPtr, this, name);
  }

  public String getWidth() {
    // Width is held as a string, the same form as defSize in the constructors.
    return XPG_JModelJNI.XPG_GuiGraph_getWidth(swigCPtr, this);
  }

  public void setWidth(String defSize) {
    XPG_JModelJNI.XPG_GuiGraph_setWidth(swigCPtr, this, defSize);
  }

  public boolean displayCoordinates(String value) {
    // Sets the coordinate display mode from a string; the boolean comes from the native side.
    return XPG_JModelJNI.XPG_GuiGraph_displayCoordinates(swigCPtr, this, value);
  }

  public CoordinateType getDisplayCoordinateType() {
    return CoordinateType.fromValue(XPG_JModelJNI.XPG_GuiGraph_getDisplayCoordinateType(swigCPtr, this));
  }

  public String getProcName() {
    return XPG_JModelJNI.XPG_GuiGraph_getProcName(swigCPtr, this);
  }

}
