/*
 * Gives static access to shared port facets kept by packagerEngine. setDisplayName stores a facet
 * by its handle. getDisplayName and getPortFacet each wrap the stored handle without ownership, or
 * return null when the handle is zero.
 */
package ui.data.coregen;

/**
 * Static access to the DISPLAY_NAME port facet of abstraction definition ports.
 */
public class PortFacetsHolder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PortFacetsHolder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PortFacetsHolder obj) {
	  return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releasing an owned holder throws. Ownership is cleared first, so a second call only zeroes the
   * handle.
   */
  public synchronized void delete() {
	  if (swigCPtr != 0) {
		  if (swigCMemOwn) {
			  swigCMemOwn = false;
			  throw new UnsupportedOperationException("C++ destructor does not have public access");
		  }
		  swigCPtr = 0;
	  }
  }

  public static void setDisplayName(AbstractionPortFacet value) {
	  // A null facet is passed as handle 0.
	  packagerEngine.set_AbstractionDefinitionPortsPortFacets_DISPLAY_NAME(AbstractionPortFacet.getCPtr(value));
  }

  public static AbstractionPortFacet getDisplayName() {
	  long cPtr = packagerEngine.get_AbstractionDefinitionPortsPortFacets_DISPLAY_NAME();
	  return (cPtr == 0) ? null : new AbstractionPortFacet(cPtr, false);
  }

  /** The facet of the port itself, as the ports table shows it */
  public static AbstractionPortFacet getPortFacet() {
	  long cPtr = packagerEngine.get_AbstractionDefinitionPortsPortFacets_PORT();
	  return (cPtr == 0) ? null : new AbstractionPortFacet(cPtr, false);
  }
}
