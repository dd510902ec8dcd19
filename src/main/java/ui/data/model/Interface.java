package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;

/**
 *
 * Represents a bus interface in the module hierarchy tree
 */
public abstract class Interface extends DesignObject implements ui.data.Selectable
{
    
    /**
     * Creates a new Interface object
     * @param cObject Pointer to the native bus interface object
     */
    protected Interface(long cObject)
    {
        super(cObject);
    }

    
    
    /**
     * Converts this interface pointer to its base-class pointer, which getName and
     * AxiMmProtocol.fromInterface rely on.
     */
    @Override
    public long getBaseCPtr()
    {
        return rsbi.RSBBaseInterface_SWIGUpcast(m_cPtr);
    }
    
    
    /**
     * Get the bus interface mode
     * @return The mode of this interface (Master, Slave,..)
     */
    public InterfaceMode getMode() { return InterfaceMode.fromId(rsbi.RSBBaseInterface_getMode(m_cPtr)); }
    
    
    /**
     * Get the Vendor:Library:Name:Version of the bus. May be null.
     * @return The Vendor:Library:Name:Version of the bus. May be null.
     */
    public String getBusDefinitionVLNV() { return rsbi.RSBBaseInterface_getBusDefinitionVLNV(m_cPtr); }
    
    
    /**
     * Get the Vendor:Library:Name:Version of the abstraction definition (such as AXI4MM, AXI4Stream..). May be null.
     * @return The Vendor:Library:Name:Version of the abstraction definition (such as AXI4MM, AXI4Stream..). May be null.
     */
    public String getAbstractionDefinitionVLNV() { return rsbi.RSBBaseInterface_getAbstractionDefinitionVLNV(m_cPtr); }
    
    /**
     * Get enumerated abstraction defition, specifically AXI4, AXI4-Lite, or other
     * @return Enumerated abstraction defition, specifically AXI4, AXI4-Lite, or other
     */
    public AxiProtocol getAbstractionDefinition() { return AxiProtocol.resolve(getAbstractionDefinitionVLNV(), this); }
    
    
    /**
     * Get the number of maps between ports on the parent module and this bus interface 
     * @return The number of maps between ports on the parent module and this bus interface 
     */
    public long getNumPortMaps() { return rsbi.RSBBaseInterface_getNumPortMaps(m_cPtr); }

    public boolean canMultiConnect() { return rsbi.RSBBaseInterface_canMultiConnect(m_cPtr); }
    
    
    /**
     * Create an iterator of the maps between ports on the parent module and this bus interface
     * @return An iterator of the maps between ports on the parent module and this bus interface
     */
    public PortMapIter createPortMapIter()
    {
        // The iterator is created with no pause/resume manager.
        return new PortMapIter(rsbi.RSBBaseInterface_createPortMapIter(m_cPtr), null);
    }
    
    
    /**
     * Get the port having this name in this interface
     * @param portName The RTL name of the port of interest
     * @return The port having this name in this interface, or null if no such port exists within this bus interface
     */
    public Attachment getPortByName(String portName)
    {
        // Linear scan over the port maps. The first port whose name equals portName exactly
        // (case-sensitive) is returned, and a null name never matches.
        PortMapIter iter = createPortMapIter();
        
        while (iter.hasNext())
        {
            PortMap map = iter.nextPortMap();
            Attachment baseItem = map.getPhysical().getPort();

            if (baseItem.getName().equals(portName))
            {
                return baseItem;
            }
        }
        
        return null;
    }
    
    
    /**
     * Get the ports of this bus interface
     * @return The ports of this bus interface
     */
    public ArrayList getPorts()
    {
        // Builds a new list on every call, in port-map order; an interface with no port maps
        // yields an empty list.
        ArrayList list = new ArrayList();
        PortMapIter iter = createPortMapIter();
        
        while (iter.hasNext())
        {
            PortMap map = iter.nextPortMap();
            list.add(map.getPhysical().getPort());
        }
        
        return list;
    }
    
    
    
    public boolean containsPort(Attachment basePort)
    {
        PortMapIter iter = createPortMapIter();
        
        while (iter.hasNext())
        {
            PortMap map = iter.nextPortMap();
            // Ports are compared with equals on the wrapper, not by name.
            if (map.getPhysical().getPort().equals(basePort))
            {
                return true;
            }
        }
        
        return false;
    }
    
    
    
    /**
     * The block the interface belongs to: a block interface's block, or the hierarchical block
     * whose design holds an external interface.
     */
    public Block getOwnerBlock()
    {
        if (this instanceof ConnectedInterface)
            return ((ConnectedInterface) this).getParentBlock();
        return ((ExternalInterface) this).getParent().getOwnerBlock();
    }

    /**
     * Get the interface connection between the monitor and the block it monitors
     * @return The interface connection between the monitor and the block it monitors, or null if there is none
     */
    public InterfaceNet getBifConnection()
    {
        long nativeBif = rsbi.RSBBaseInterface_getBifConn(m_cPtr);
        // A zero native pointer means there is no connection.
        if (nativeBif != 0)
        {
            return new InterfaceNet(nativeBif);
        }
        
        return null;
    }

    /** The connections of the interface: its interface connection, when it has one. */
    public ArrayList getConnections()
    {
        ArrayList conns = new ArrayList();
        InterfaceNet conn = getBifConnection();
        if (conn != null)
        {
            conns.add(conn);
        }
        return conns;
    }

    
    
    
    /**
     * Get the interface monitored by this interface, if any.
     * 
     * @return The interface monitored by this interface, or null
     */
    public Interface getMonitoredInterface()
    {
        long nativeBif = rsbi.RSBBaseInterface_getMonitoredInterface(m_cPtr);
        if (nativeBif != 0)
        {
            // Wrapped through ObjectFactory so the concrete subtype matching the native object is
            // returned.
            return ObjectFactory.wrapBif(nativeBif);
        }
        
        return null;
    }
    
    
    
    /**
     * Whether another interface monitors this interface.
     */
    public boolean isMonitored()
    {
        return rsbi.RSBBaseInterface_isMonitored(m_cPtr);
    }
    
    
    
    /**
     * If this interface is a monitor, returns the I/O direction of the side it monitors(to)
     */
    public PinDirection getMonitorDir()
    {
        return PinDirection.fromId(rsbi.RSBBaseInterface_getMonitorDir(m_cPtr));
    }
    
    
    
    /**
     * Checks to see whether this interface can be broadcasted when used as a source
     * to several sinks
     * @return Whether this interface can be broadcasted
     */
    public boolean canBroadcast()
    {
        return rsbi.RSBBaseInterface_canBroadcast(m_cPtr);
    }
    
    
    
    /**
     * Get the clock port associated with this bus interface
     * @return The clock port associated with this bus interface. Null if no such
     * port is found
     */
    public Attachment getAssociatedClkPort()
    {
        long clkPort = rsbi.getAssociatedClkPortForBif(m_cPtr);
        
        if (clkPort != 0)
        {
            // A zero pointer means no associated clock port; otherwise the factory picks the
            // concrete port wrapper.
            return ObjectFactory.wrapPort(clkPort);
        }
        
        return null;
    }
    
    
    
    /**
     * Get the frequency of this interface from its FREQ_HZ parameter, else null
     * @return The frequency of this interface in MegaHertz, else null
     */
    public String getFrequency()
    {
        String frequency = null;
        
        String clkFreq = getParameterValue("FREQ_HZ");
        // A missing or empty FREQ_HZ gives null rather than a number.
        if (clkFreq != null && clkFreq.toString().length() > 0)
        {
            Double freq = 0.0;
            
            try
            {
                freq = Double.parseDouble(clkFreq.toString());
            }
            catch (NumberFormatException exception)
            {}
            
            // Converts Hz to MHz.
            freq /= 1000000;
                
            frequency = freq.toString();
            // Whole MHz values lose the trailing ".0": 100000000 Hz gives "100", while 156250000
            // Hz gives "156.25".
            if (freq.longValue() == freq){
                frequency = Long.toString(freq.longValue());
            }
        }
        
        return frequency;
    }
    
    
    
    @Override
    public String toString()
    {
        // The interface is shown under its native name wherever it is rendered as text.
        return getName();
    }
}
