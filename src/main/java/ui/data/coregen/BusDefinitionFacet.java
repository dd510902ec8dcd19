/*
 * Handle to a native bus definition facet, chained to Facet through an upcast pointer.
 */
package ui.data.coregen;

public class BusDefinitionFacet extends Facet
{
  private transient long  swigCPtr;

  public BusDefinitionFacet( long cPtr, boolean cMemoryOwn )
  {
    super( packagerEngine.BusDefinitionFacet_SWIGUpcast( cPtr ), cMemoryOwn );
    swigCPtr = cPtr;
  }

  public static long getCPtr( BusDefinitionFacet obj )
  {
    return ( obj == null ) ? 0 : obj.swigCPtr;
  }

  /**
   * Construct with cMemoryOwn false: for an owning handle, delete throws
   * UnsupportedOperationException because the native destructor is not public.
   */
  @Override
  public synchronized void delete()
  {
    if( swigCPtr != 0 )
    {
      if( swigCMemOwn )
      {
        swigCMemOwn = false;
        throw new UnsupportedOperationException( "C++ destructor does not have public access" );
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
