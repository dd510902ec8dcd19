/*
 * Wraps a native facet object returned by ParameterAbstractionFacetsHolder. Its delete() cannot
 * free the native side: an owning wrapper throws, and a non-owning one only clears its pointer and
 * calls Facet's delete().
 */
package ui.data.coregen;

public class ParameterAbstractionFacets extends Facet
{
  private transient long swigCPtr;

  public ParameterAbstractionFacets(
      long cPtr,
      boolean cMemoryOwn)
  {
    super(
        packagerEngine.ParameterAbstractionFacet_SWIGUpcast(
            cPtr),
        cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(
      ParameterAbstractionFacets obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The owning flag is already false when this throws, so a later delete() clears the
        // pointer instead of throwing again.
        throw new UnsupportedOperationException(
            "C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
