package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.HierarchyCollector;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.ahier.TerminalType;
import ui.data.common.CPtrHolder;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.hdpart.DeviceBuilder;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.place.PlaceApi;
import ui.utils.Strings;

/**
 * A signal, presented to the user as a port.
 * It may belong to a signal interface.
 */
public class Signal extends NativeObject implements Comparable,Selectable,HierarchyCollector,TclAnyAccessor,CPtrHolder
{
    public static final int SIZE = 80;
	
    public Signal( long cPtr) { super( cPtr); }
    
    @Override
    public String formatName(Object context) { return getName(); }

    @Override
    public String getName() { return signali.Signal_getName( m_cPtr); }

    /**
     * Subclasses can override this; both getTypeName and getKind follow it.
     */
    public ObjectType getPortType() { return ObjectType.PORT; }
    
    @Override
    public String getTypeName() { return getPortType().getName(); }

    /**
     * @param isVerbose
     * @return description
     */
    @Override
    public String getDescription2(boolean isVerbose) { return "Port: " + getName(); }

    public TerminalType getTermType() { return TerminalType.fromId( signali.Signal_getTermType(m_cPtr)); }

    public String getTermTypeName() { return getTermType().prettyName; }

    public SignalInterface getParentIfc()
    {
        final long ifcCptr = signali.Signal_getParentIfc( m_cPtr);
        // A zero pointer means the signal belongs to no interface, so callers get null.
        if ( ifcCptr == 0)
            return null;
        
        return new SignalInterface( ifcCptr);
    }

    /**
     * Plain signals return false; ComplementSignal overrides this for bus bits.
     */
    public boolean isBit() { return false; }

    public boolean isConnected() { return signali.Signal_isConnected( m_cPtr); }

    /** Whether the connection filter takes in this port. */
    public boolean isIncluded(ui.data.ConnectionFilter filter) { return signali.Signal_isIncluded( m_cPtr, filter.getCPtr()); }

    public boolean isReadOnly() { return signali.Signal_isReadOnly( m_cPtr); }

    public boolean isNameFixed() { return signali.Signal_isNameFixed( m_cPtr); }

    public boolean isLocked() { return signali.Signal_isLocked( m_cPtr); }
    
    public TerminalObject getTerm() {
        final long termCPtr = signali.Signal_getTerm( m_cPtr);
        // The terminal is wrapped as returned, with no zero check.
        return new TerminalObject( termCPtr);
    }

    public Net getNetlistObject()
    {
        // Goes through the terminal, so the net is null only when getNet2 returns null.
        return getTerm().getNet2();
    }

    public boolean isMappedTo( DeviceBuilder design)
    {
        final TerminalObject tob = getTerm();
        
        return tob.isHiddenIn(design);
    }


    /**
     * Returns the BEL on which the signal's terminal is placed in the given floorplan.
     */
    public Bel2 getPlacementOn( ConstraintsHandler floorplan)
    {
        final TerminalObject tob = getTerm();
        // The floorplan-based and PlaceApi-based lookups below can give different answers for the
        // same signal.
        return tob.getPlacementHandle( floorplan);       
    }
    
    public Site getSiteOn( ConstraintsHandler floorplan)
    {
        final TerminalObject tob = getTerm();
        return tob.getSite( floorplan);
    }    
    
    /**
     * Returns the BEL of placement with the given API. 
     * 
     * @param floorplan A floorplan to query for placement.
     */
    public Bel2 getPlacement( PlaceApi floorplan)
    {
        // Delegates to the given PlaceApi, which owns the placement state.
        return floorplan.getSignalLoc( this);
    }
    
    /**
     * Returns the site of placement with the given API. 
     * 
     * @param floorplan A floorplan to query for placement.
     */
    public Site getSite( PlaceApi floorplan)
    {
        return floorplan.getSignalSite( this);
    }    
    
    /**
     * Returns the tile of placement with the given API.
     * 
     * @param floorplan A floorplan to query for physical placement.
     */
    public Tile getPlacedInfo( PlaceApi floorplan)
    {
    	return floorplan.getSignalTile( this);
    }

    /**
     * Determines tile information for this port-based signal for given floorplan.
     * @param floorplan
     */
    public Tile getInfoFor( DeviceBuilder floorplan, boolean shouldForceUnknown) { return floorplan.getTileForPort( this, shouldForceUnknown); }
    
    /**
     * Returns the first part-pin node of this signal's terminal.
     */
    public Node2 getBinding( DeviceBuilder floorplan) {
        return floorplan.getFirstPartPinNodeForTerminal( getTerm());
    }
    
    
    /**
     * Determines Package Pin object that the signal is bound to.
     */
    public PackagePin findNetObject( ui.data.Floorplan floorplan)
    {
        // Goes through the floorplan's netlist signal tree and may return null, which the two
        // callers below check.
        return floorplan.getNetlist().getSigTree().getPackagePinOf( floorplan, this);
    }
    
    /**
     * Returns the site of the package pin this signal is bound to, or null.
     */
    public Site getSiteFor( ui.data.Floorplan floorplan)
    {
        final PackagePin pin = findNetObject( floorplan);
        if ( pin == null)
            return null;
        
        // Null when no package pin is bound, instead of throwing.
        return pin.getSite();
    }
    
    /**
     * Returns the I/O bank of the package pin this signal is bound to, or null.
     */
    public IoBank getDeviceFor( ui.data.Floorplan floorplan)
    {
        final PackagePin pin = findNetObject( floorplan);
        return pin == null ? null : pin.getBank();
    }
        
    
    @Override
    public int compareTo( Object obj) {
        // The natural comparator receives the objects, not their names, so names like a2 and a10
        // sort by numeric parts.
        return Strings.getNaturalComparator().compare( this, obj);
    }
    
    @Override
    public String toString() { return getName(); }

    /**
     * Each check reads the term type from native code again.
     */
    public boolean isInput() { return getTermType() == TerminalType.IN; }
    public boolean isOutput() { return getTermType() == TerminalType.OUT; }
    public boolean isInOut() { return getTermType() == TerminalType.INOUT; }
    public boolean isUnknown() { return getTermType() == TerminalType.UNKNOWN; }
    

    @Override
    public long getCPtr2() {
        return getAbstrCPtr();
    }

    @Override
    public TclAny getSelf() {
        // Tcl access goes through the terminal, so the signal appears there as its terminal.
        return getTerm().getSelf();
    }

    @Override
    public Collection collectItems( Netlist subject) {
        // Capacity 1: the result holds at most the single net and is empty when there is none.
        final ArrayList<Net> result = new ArrayList<Net>(1);
        final Net fao = getNetlistObject();
        if ( fao != null)
            result.add(fao);
        return result;
    }

    /**
     * Matches getTypeName, so overriding getPortType changes both.
     */
    @Override
    public ResourceItem getKind() { return getPortType(); }
}
