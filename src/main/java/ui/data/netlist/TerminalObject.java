package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.Labeled;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.data.common.TclAny;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.hdpart.DeviceBuilder;
import ui.data.place.PlaceApi;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;

public class TerminalObject 
  extends Terminal 
  implements Selectable, Labeled {
  
  /**
   * The base class stores the upcast handle, so m_cPtr is in the base form, not the lhier form.
   */
  public TerminalObject(long cPtr) {
    super(lhier.Terminal_SWIGUpcast(cPtr));
  }

  /**
   * Converts the stored base handle back to lhier form; every lhier call in this class must go
   * through this, not m_cPtr.
   */
  @Override
  public long getCPtr( ) {
    return lhier.SWIGLHTerminalFromAHTerminal(m_cPtr);
  }


  @Override
  public TclAny getSelf( ) {
    // A fresh TclAny is filled natively on each call.
    TclAny mtcl = new TclAny( );
    lhier.getTclAnyForTerminal(getCPtr(), mtcl.getCPtr( ));
    return mtcl;
  }

  /**
   * Returns null for an unconnected terminal, because the native lookup gives 0.
   */
  public Net getNet2( ) {
    Net myOutput = null;
    long myNativeResult = lhier.Terminal_getNetLH(getCPtr( ));
    if (myNativeResult != 0) {
      myOutput = new Net(myNativeResult);
    }
    return myOutput;
  }

  /**
   * How is this terminal physically represented on the device?
   * 
   * @param floorplan to search for placement handle
   * 
   * @return device element, or null
   */
  public Bel2 getPlacementHandle( ConstraintsHandler floorplan ) {
    return floorplan.getTermLocation(this);
  }

  /**
   * What is the site (place) containing this object?
   * 
   * @param floorplan to search for site
   * 
   * @return site containing this object, or null without a placement handle
   */
  public Site getSite( ConstraintsHandler floorplan ) {
    Bel2 belPh = this.getPlacementHandle(floorplan);
    // Null when the terminal has no placement handle in this floorplan.
    return (belPh != null) ? belPh.getSite() : null;
  }
  
  /**
   * What signal is this terminal connected to?
   * 
   * @param nl data on which to resolve
   * 
   * @return signal connected to it
   */
  public Signal getSignal( Netlist nl ) {
    return nl.getSigTree( ).getSignalOf(this);
  }

  /**
   * What signal does this terminal resolve to?
   * 
   * @param scope_context data on which to resolve
   * 
   * @return signal connected to it
   */
  public Signal resolveSignal( SignalResolver scope_context ) {
    Signal ret = scope_context.getSignalOf(this);
    return ret;
  }

  //----------------------------------------------------------------------------
  // properties
  //----------------------------------------------------------------------------
  /**
   * @return hierarchical name in the given context, or the plain name
   *    without a context
   */
  @Override
  public String getLabel( ui.data.ahier.Netlist context ) {
    // A null context yields the plain name, so callers outside any netlist still get a label.
    return (context == null) ? getName( ) : context.getHierName(this);
  }

  //----------------------------------------------------------------------------
  // object utilities
  //----------------------------------------------------------------------------
  @Override
  public String toString( ) {
    return getName();
  }

  @Override
  public String formatName( Object scope ) {
    String ret = getName();
    return ret;
  }

  @Override
  public String getDescription2( boolean mExtended ) {
    String ret = "Signal " + getName();
    return ret;
  }

  /**
   * @return the net this terminal is connected to, if any
   */
  @Override
  public Collection collectItems( ui.data.ahier.Netlist context ) {
    // At most one element: the terminal's net, or an empty list when there is none.
    ArrayList ret = new ArrayList<Net>( 1 );
    Net myNet = getNet2( );
    if (myNet != null)
      ret.add(myNet);
    return ret;
  }

  /**
   * Place API lookups
   */
  public Bel2 getPlacementHandleFor( PlaceApi mpi) {
    return mpi.getTermLocation(this);
  }
  public Site getSiteFor( PlaceApi mpi ) {
    return mpi.getTermSite(this);
  }
  public Tile getPlacement( PlaceApi mpi ) {
    return mpi.getTermTile(this);
  }
  
  /**
   * Device builder lookups
   */
  public Node2 getDeviceElement( DeviceBuilder dba ) {
    return dba.getFirstPartPinNodeForTerminal(this);
  }
  public boolean isHiddenIn( DeviceBuilder dba ) {
    return dba.isHidden(this);
  }
  public Tile getPlacementFor( DeviceBuilder dba, boolean search) {
    return dba.getTileForTerminal(this, search);
  }

  @Override
  public String getName( ) {
    return lhier.Terminal_getName(getCPtr( ));
  }

  @Override
  public ResourceItem getKind( ) {
    return this.getKind2( );
  }
  public ObjectType getKind2( ) {
    return ObjectType.TERMINAL;
  }

}
