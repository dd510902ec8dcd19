/*
 * Wraps a user-parameter facet handle on top of Facet; an owned handle cannot be freed, so delete
 * clears ownership and throws, while an unowned one is zeroed before Facet.delete runs.
 */
package ui.data.coregen;

public class UserParameterFacet extends Facet {
  private transient long swigCPtr;

  public UserParameterFacet(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.UserParameterFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserParameterFacet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }
}
