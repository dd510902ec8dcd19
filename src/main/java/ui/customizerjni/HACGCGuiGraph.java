/*
 * Wraps a native graph element: its axes, chart type, title, legend, data sets, width and
 * coordinate display, plus static helpers that map names to GraphType and Direction values.
 * Instance methods forward to HACGCJModelJNI with the stored pointer. Axis, legend and single
 * data-set getters return non-owning wrappers, or null for a 0 pointer, while the data-set list
 * comes back as an owned vector. findSeries is the only method with Java-side logic: it walks that
 * list comparing series names.
 */
package ui.customizerjni;

public class HACGCGuiGraph extends GuiElement {
  /**
   * Raw native address of this graph. It is 0 after delete.
   */
  private transient long swigCPtr;

  public HACGCGuiGraph(long cPtr, boolean cMemoryOwn) {
    // Upcast pointer for the base layer. cMemoryOwn controls whether delete frees the native
    // graph.
    super(HACGCJModelJNI.HACGCGuiGraph_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiGraph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before freeing, so a second delete or finalize cannot free the graph
      // again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiGraph(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiGraph(HACGCGuiData Data, GuiElement parent, String ID, String Name, String Value, boolean use_default) {
    // Owned wrapper around a newly created native graph. The shorter overloads leave out trailing
    // arguments by calling separate native constructors.
    this(HACGCJModelJNI.new_HACGCGuiGraph__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, Name, Value, use_default), true);
  }

  public HACGCGuiGraph(HACGCGuiData Data, GuiElement parent, String ID, String Name, String Value) {
    this(HACGCJModelJNI.new_HACGCGuiGraph__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, Name, Value), true);
  }

  public HACGCGuiGraph(HACGCGuiData Data, GuiElement parent, String ID, String Name) {
    this(HACGCJModelJNI.new_HACGCGuiGraph__SWIG_2(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, Name), true);
  }

  public static GraphType getChartByName(String name) {
    // Static and instance-free: the native code resolves the name, and fromSwigValue maps the
    // resulting integer to GraphType.
    return GraphType.fromSwigValue(HACGCJModelJNI.HACGCGuiGraph_getChartbyName(name));
  }

  public static Direction getDirectionByName(String name) {
    return Direction.fromSwigValue(HACGCJModelJNI.HACGCGuiGraph_getDirectionbyName(name));
  }

  public static String getDirection(Direction dir) {
    // dir.swigValue() is evaluated in Java, so a null dir throws NullPointerException before any
    // native call.
    return HACGCJModelJNI.HACGCGuiGraph_getDirection(dir.swigValue());
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiGraph_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiGraph_getElementType(swigCPtr, this));
  }

  public void setAxis(double min, double max, double tickres, String mode, boolean LogOn, boolean showgrid) {
    HACGCJModelJNI.HACGCGuiGraph_setAxis__SWIG_0(swigCPtr, this, min, max, tickres, mode, LogOn, showgrid);
  }

  public void setAxis(double min, double max, double tickres, String mode, boolean LogOn) {
    HACGCJModelJNI.HACGCGuiGraph_setAxis__SWIG_1(swigCPtr, this, min, max, tickres, mode, LogOn);
  }

  public void setAxisRange(double min, double max, boolean Xaxis) {
    HACGCJModelJNI.HACGCGuiGraph_setAxisRange__SWIG_0(swigCPtr, this, min, max, Xaxis);
  }

  public void setAxisRange(double min, double max) {
    HACGCJModelJNI.HACGCGuiGraph_setAxisRange__SWIG_1(swigCPtr, this, min, max);
  }

  public GraphAxis getAxis(boolean Xaxis) {
    long cPtr = HACGCJModelJNI.HACGCGuiGraph_getAxis__SWIG_0(swigCPtr, this, Xaxis);
    // Ownership false: the axis stays owned by the native graph, so deleting this wrapper does not
    // free it. A 0 pointer is returned as null.
    return (cPtr == 0) ? null : new GraphAxis(cPtr, false);
  }

  public GraphAxis getAxis() {
    long cPtr = HACGCJModelJNI.HACGCGuiGraph_getAxis__SWIG_1(swigCPtr, this);
    // The no-argument overload calls a separate native getter instead of passing a default Xaxis
    // from Java.
    return (cPtr == 0) ? null : new GraphAxis(cPtr, false);
  }

  public boolean setChartType(String Type) {
    return HACGCJModelJNI.HACGCGuiGraph_setChartType(swigCPtr, this, Type);
  }

  public GraphType getChartType() {
    return GraphType.fromSwigValue(HACGCJModelJNI.HACGCGuiGraph_getChartType(swigCPtr, this));
  }

  public void setTitle(String title) {
    HACGCJModelJNI.HACGCGuiGraph_setTitle(swigCPtr, this, title);
  }

  public String getTitle() {
    return HACGCJModelJNI.HACGCGuiGraph_getTitle(swigCPtr, this);
  }

  public void setLegendVisible(boolean vis) {
    HACGCJModelJNI.HACGCGuiGraph_setLegendVisible(swigCPtr, this, vis);
  }

  public GraphLegend getLegend() {
    long cPtr = HACGCJModelJNI.HACGCGuiGraph_getLegend(swigCPtr, this);
    // Non-owning legend wrapper, or null when the native side returns 0.
    return (cPtr == 0) ? null : new GraphLegend(cPtr, false);
  }

  public void setLegend(String name, String dir) {
    HACGCJModelJNI.HACGCGuiGraph_setLegend__SWIG_0(swigCPtr, this, name, dir);
  }

  public void setLegend(Direction dir, String name) {
    // Passes the Direction as its integer value. The parameter order is (dir, name), the reverse
    // of the string overload (name, dir).
    HACGCJModelJNI.HACGCGuiGraph_setLegend__SWIG_1(swigCPtr, this, dir.swigValue(), name);
  }

  public boolean setLegendDirection(String dir) {
    return HACGCJModelJNI.HACGCGuiGraph_setLegendDirection__SWIG_0(swigCPtr, this, dir);
  }

  public boolean setLegendDirection(Direction dir) {
    return HACGCJModelJNI.HACGCGuiGraph_setLegendDirection__SWIG_1(swigCPtr, this, dir.swigValue());
  }

  public boolean isLegendVisible() {
    return HACGCJModelJNI.HACGCGuiGraph_isLegendVisible(swigCPtr, this);
  }

  public void createDataSet(String opcAddress, String procName, DataQueueHandle dataQueue, String id, String name) {
    // Passes only the native pointer of dataQueue, not the Java object. A null queue becomes 0
    // through getCPtr.
    HACGCJModelJNI.HACGCGuiGraph_createDataSet(swigCPtr, this, opcAddress, procName, DataQueueHandle.getCPtr(dataQueue), id, name);
  }

  public GraphDataSetVector getListOfDataSets() {
    // Owned vector: each call yields a new wrapper that frees its native storage when deleted.
    return new GraphDataSetVector(HACGCJModelJNI.HACGCGuiGraph_getListofDataSets(swigCPtr, this), true);
  }

  public GraphDataSet getDataSet(String procName) {
    long cPtr = HACGCJModelJNI.HACGCGuiGraph_getDataSet(swigCPtr, this, procName);
    // Returns null when the native lookup for procName gives 0. The wrapper does not own the data
    // set.
    return (cPtr == 0) ? null : new GraphDataSet(cPtr, false);
  }

  /** The data set whose series name is name, or null. */
  public GraphDataSet findSeries(String name) {
    // Example: with data sets named "a", "b", "a", findSeries("a") returns the first one. The loop
    // stops at the first match in list order. The null check covers createIterator returning null.
    GraphDataSetIterator it = getListOfDataSets().createIterator();
    while (it != null && it.hasNext()) {
      GraphDataSet gds = it.nextGraphDataSet();
      // name.equals is called on the argument, so a null name throws. A data set whose getName()
      // is null just does not match.
      if (name.equals(gds.getName())) {
        return gds;
      }
    }
    return null;
  }

  public void removeDataSet(String procName) {
    HACGCJModelJNI.HACGCGuiGraph_removeDataSet(swigCPtr, this, procName);
  }

  public String getWidth() {
    return HACGCJModelJNI.HACGCGuiGraph_getWidth(swigCPtr, this);
  }

  public void setWidth(String width) {
    HACGCJModelJNI.HACGCGuiGraph_setWidth(swigCPtr, this, width);
  }

  public boolean displayCoordinates(String page) {
    // Returns the native boolean for the given page without interpreting it.
    return HACGCJModelJNI.HACGCGuiGraph_displayCoordinates(swigCPtr, this, page);
  }

  public GraphMode getDisplayCoordinateType() {
    return GraphMode.fromSwigValue(HACGCJModelJNI.HACGCGuiGraph_getDisplayCoordinateType(swigCPtr, this));
  }

  public String getProcName() {
    return HACGCJModelJNI.HACGCGuiGraph_getProcName(swigCPtr, this);
  }

}
