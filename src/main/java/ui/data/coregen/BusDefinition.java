/*
 * Wraps a native bus definition as a selectable TopFileObject. It keeps its own handle alongside
 * the upcast handle held by the base class. Property calls go to packagerEngine with the derived
 * handle. The Selectable methods build their text from getName and the fixed kind
 * IP_BUS_DEFINITION.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class BusDefinition extends TopFileObject implements Selectable
{
  /**
   * Handle of the derived native object. It can differ from the base-class handle produced by
   * BusDefinition_SWIGUpcast, so the methods here use this one.
   */
  private transient long  swigCPtr;

  public BusDefinition( long cPtr, boolean cMemoryOwn )
  {
    super( packagerEngine.BusDefinition_SWIGUpcast( cPtr ), cMemoryOwn );
    swigCPtr = cPtr;
  }

  public static long getCPtr( BusDefinition obj )
  {
    return ( obj == null ) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  /**
   * Frees the derived object first and clears the inherited ownership flag, so the later
   * super.delete only zeroes the base pointer and does not free the same object again.
   */
  @Override
  public synchronized void delete()
  {
    if( swigCPtr != 0 )
    {
      if( swigCMemOwn )
      {
        swigCMemOwn = false;
        packagerEngine.delete_BusDefinition( swigCPtr );
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String formatName( Object arg ) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.IP_BUS_DEFINITION;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  /**
   * Like formatName, this ignores its argument and returns the plain name.
   */
  @Override
  public String getDescription2( boolean arg ) {
    return getName();
  }

  public BusDefinition()
  {
    this( packagerEngine.new_BusDefinition__SWIG_0(), true );
  }

  /**
   * Owns a new native copy of p2; a null p2 passes handle 0 to the native copy call.
   */
  public BusDefinition( BusDefinition p2 )
  {
    this( packagerEngine.new_BusDefinition__SWIG_1( BusDefinition.getCPtr( p2 ) ), true );
  }

  public BusDefinition assign( BusDefinition p2 )
  {
    return new BusDefinition( packagerEngine.BusDefinition_assign( swigCPtr, BusDefinition.getCPtr( p2 ) ), false );
  }

  @Override
  public int getPackagerObjectType()
  {
    return packagerEngine.BusDefinition_getPackagerObjectType( swigCPtr );
  }

  @Override
  public void setVendor( String vendor )
  {
    packagerEngine.BusDefinition_setVendor( swigCPtr, vendor );
  }

  @Override
  public void setLibrary( String library )
  {
    packagerEngine.BusDefinition_setLibrary( swigCPtr, library );
  }

  @Override
  public void setName( String name )
  {
    packagerEngine.BusDefinition_setName( swigCPtr, name );
  }

  @Override
  public void setVersion( String version )
  {
    packagerEngine.BusDefinition_setVersion( swigCPtr, version );
  }

  @Override
  public String getDescription()
  {
    return packagerEngine.BusDefinition_getDescription( swigCPtr );
  }

  @Override
  public void setDescription( String desc )
  {
    packagerEngine.BusDefinition_setDescription( swigCPtr, desc );
  }

  /**
   * Always returns a wrapper, never null, and the wrapper does not own the native identifier.
   */
  public VersionedIdentifier getExtendsVlnv()
  {
    return new VersionedIdentifier( packagerEngine.BusDefinition_getExtendsVlnv( swigCPtr ), false );
  }

  public int getMaxMasters()
  {
    return packagerEngine.BusDefinition_getMaxMasters( swigCPtr );
  }

  public int getMaxSlaves()
  {
    return packagerEngine.BusDefinition_getMaxSlaves( swigCPtr );
  }

  /** The number of ports the bus definition's abstractions define; the engine answers. */
  public int getPortCount()
  {
    return packagerEngine.BusDefinition_getPortCount( swigCPtr );
  }

  @Override
  public String getDisplayName()
  {
    return packagerEngine.BusDefinition_getDisplayName( swigCPtr );
  }

  public void setDisplayName( String name )
  {
    packagerEngine.BusDefinition_setDisplayName( swigCPtr, name );
  }
  
  public String getDisplayCategory()
  {
    return packagerEngine.BusDefinition_getDisplayCategory( swigCPtr );
  }

}
