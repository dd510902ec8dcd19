/*
 * Represents a gap in a routed net as a Node2 node, holding the gap's index, three RouteSolder
 * endpoints and the hierarchical net. Most Node2 queries return fixed placeholders: an empty tile
 * name, a null tile and clock region, zero wires and ID, a null Tcl object. Identity depends only
 * on the source solder passed to the constructor.
 */
package ui.data.device;

import ui.data.ahier.AHNet;
import ui.data.common.TclAny;
import ui.data.device.nodes.Node2;
import ui.data.fed.RouteApi;
import ui.data.physdb.RouteSolder;

public class NodePair extends Node2 {
    
    private int         m_index;
    private RouteSolder fromNet;
    /**
     * Holds the pSource argument; hashCode and equals depend on this field alone, so it must not
     * be null.
     */
    private RouteSolder key;
    private RouteSolder toNet;
    private AHNet       hierNode;

    public NodePair (int idx, RouteSolder pSource, RouteSolder pLink, RouteSolder pSink, AHNet pNet) {
        super();
        
        m_index = idx;

        fromNet = pLink; 
        key     = pSource;
        toNet   = pSink;
        
        hierNode = pNet;
    }
    
 
    @Override
    public String getName () {
        // The stored index is zero-based but the shown number is one-based: index 0 displays as
        // "Net Gap: 1".
        return "Net Gap: " + (m_index + 1);
    }
    
    
    public int getIndex () {
        return m_index;
    }
    
    
    @Override
    public String getTileName () {
        return "";
    }
    
    
    @Override
    public String getHierarchicalName () {
        return this.getName();
    }


    @Override
    public String getDescription2 (boolean fullName) {
        return "Net Gap: " + this.getName();
    }
    
 
    /**
     * Returns the node behind the solder, or null when the solder is absent; getToObject does the
     * same for the sink solder.
     */
    public Node2 getFromObject () {
        return (fromNet != null) ? fromNet.getNode() : null;
    }
    
    
    public RouteSolder getFromNet () {
        return fromNet;
    }
    
    
    public Node2 getToObject () {
        return (toNet != null) ? toNet.getNode() : null;
    }
    
    
    public RouteSolder getToNet () {
        return toNet;
    }
    
    
    @Override
    public Tile getBaseTile () {
        return null;
    }
    
    
    public AHNet getHierNode () {
        return hierNode;
    }
    

   @Override
   public int getNumWires() {
      return 0;
   }
   
   @Override
   public int getID() {
      return 0;
   }
   
   public boolean matches(RouteApi pApi) {
      return true;
   }
    
    
   @Override
   public ClockRegion getTileLink (DeviceModel pModel) {
       return null;
   }


    /**
     * Delegates to getDescription2, which ignores its fullName flag.
     */
    @Override
    public String toString () {
        return getDescription2(true);
    }
    
    
    @Override
    public boolean equals (Object obj) {
        if (!(obj instanceof NodePair)) {
            return false;
        }
        
        NodePair peer = (NodePair) obj;
        
        // Two pairs are equal exactly when their key hash codes match; hashCode throws
        // NullPointerException when key is null.
        return peer.hashCode() == this.hashCode();
    }


    @Override
    public int hashCode () {
        return key.hashCode();
    }


    @Override
    public TclAny getSelf () {
        return null;
    }
    
}
