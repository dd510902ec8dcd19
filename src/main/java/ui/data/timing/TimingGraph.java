/*
 * Reads an end point slack histogram through timingi with the address given at construction, with
 * no Java caching. Every per-entry getter passes its index straight to native code. Wrapped
 * results, the report options and the end point pins, are new objects on each call.
 */
package ui.data.timing;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.netlist.InstTerm;

/**
 * End point slack histogram of a timing report: one entry per end point, by index 0 to size()
 * minus one, with its slack and the path's type, group, corner and clocks.
 */
public class TimingGraph extends NativeObject {

  /** Resolves names of netlist objects returned from timing */
  private Netlist nameResolver;

  public TimingGraph(Netlist nameResolver, long cPtr) {
    super(cPtr);
    this.nameResolver = nameResolver;
  }

  public int size() {
    return timingi.EndPointSlackHistogram_size(m_cPtr);
  }

  public float getMinValue() {
    return timingi.EndPointSlackHistogram_getMinValue(m_cPtr);
  }

  public float getMaxValue() {
    return timingi.EndPointSlackHistogram_getMaxValue(m_cPtr);
  }

  /** The report_timing options the histogram was built with. */
  public DefaultLimits getRtParams() {
    // Builds a new DefaultLimits wrapper on each call.
    return new DefaultLimits(timingi.EndPointSlackHistogram_getRtParams(m_cPtr));
  }

  public String getEndpointName(int i) {
    return timingi.EndPointSlackHistogram_getEndpointName(m_cPtr, i);
  }

  /** The end point pin at @param i. Null if none. */
  public Selectable getSelectable(int i) {
    long cPtr = timingi.EndPointSlackHistogram_getEndpoint(m_cPtr, i);
    // Wraps the pin as a new InstTerm on each call, so callers receive it through the Selectable
    // interface.
    return cPtr == 0 ? null : new InstTerm(cPtr);
  }

  public float getSlack(int i) {
    // No Java check keeps i inside the range; the index goes straight to native code, as in every
    // per-entry getter here.
    return timingi.EndPointSlackHistogram_getSlack(m_cPtr, i);
  }

  public String getType(int i) {
    return timingi.EndPointSlackHistogram_getType(m_cPtr, i);
  }

  public String getGroup(int i) {
    return timingi.EndPointSlackHistogram_getGroup(m_cPtr, i);
  }

  public String getCorner(int i) {
    return timingi.EndPointSlackHistogram_getCorner(m_cPtr, i);
  }

  public String getSourceClock(int i) {
    return timingi.EndPointSlackHistogram_getSourceClock(m_cPtr, i);
  }

  public String getDestinationClock(int i) {
    return timingi.EndPointSlackHistogram_getDestinationClock(m_cPtr, i);
  }
}
