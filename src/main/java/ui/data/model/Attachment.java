package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;

/**
 *
 * Represents a module port in the module hierarchy tree
 */
public abstract class Attachment extends DesignObject implements ui.data.Selectable
{
    
    /**
     * Creates a new Attachment object
     * @param cObject Pointer to the associated native port object
     */
    protected Attachment(long cObject)
    {
        super(cObject);
    }

    
    
    @Override
    public long getBaseCPtr()
    {
        // Converts this port pointer to its base-class pointer; getName and Deletion.addItem rely
        // on it.
        return rsbi.RSBBasePort_SWIGUpcast(m_cPtr);
    }
    
    
    /**
     * Get the class of the port
     * @return The bus class, such as Data, Clk, Reset, Interrupt, ..
     */
    public InterfaceFlag getPortClass()
    {
        return InterfaceFlag.fromId(rsbi.RSBBasePort_getClass(m_cPtr));
    }
    
    public InterfaceFlag getDefaultPortClass() { return null; }


    /** The class the port takes part in, after following its net (see Pin.getDefaultPortClass) */
    public InterfaceFlag getEffectiveInterfaceFlag() { return getDefaultPortClass(); }

    
    
    /**
     * Determines whether this port is of a clock-like class
     * @return Whether this port is of a clock-like class
     */
    public boolean isClockClass()
    {
        // Clock-like means CLOCK, GT_OUTCLK or GT_USRCLK, as decided by InterfaceFlag.isClock.
        return getPortClass().isClock();
    }
    
    
    
    /**
     * Get whether this port is inverted, i.e. its polarity (or sensitivity for
     * interrupts) is low or falling
     * 
     * @return Whether this port is inverted
     */
    public boolean isInverted()
    {
        String key = "POLARITY";
        // Interrupts keep their active level in SENSITIVITY; all other classes use POLARITY.
        if (getPortClass().equals(InterfaceFlag.INTERRUPT)) key = "SENSITIVITY";
        String sensitivity = getParameterValue(key);
        String s = (sensitivity != null) ? sensitivity.toString() : null;
        
        // Case-insensitive substring match, so any value containing "low" or "fall" counts as
        // inverted. A missing parameter counts as not inverted.
        return (s != null && (s.toLowerCase().contains("low") || s.toLowerCase().contains("fall")));
    }

    
    
    /**
     * Get whether this port is triggered on edge or not. Only works for interrupt
     * ports
     * @return Whether this port is triggered on edge or not
     */
    public boolean isEdgeTriggered()
    {
        // Non-interrupt ports always report false without reading any parameter.
        if (getPortClass().equals(InterfaceFlag.INTERRUPT))
        {
            String value = getParameterValue("SENSITIVITY");
            String sensitivity = (value != null) ? value.toString() : null;
            return (sensitivity != null && sensitivity.toLowerCase().contains("edge"));
        }
        
        return false;
    }
    
    
    
    
    
    /**
     * Get the frequency of this port, if it's a clock port
     * @return The frequency of this port in MHz, if it's a clock port. Else 0
     */
    public Double getFrequencyMHz()
    {
        Double frequency = 0.0;
        
        String clkFreq = getParameterValue("FREQ_HZ");
        
        try
        {
            // Double.parseDouble throws NullPointerException for a missing parameter, so both
            // missing and unparseable values return 0.0.
            frequency = Double.parseDouble(clkFreq);
        }
        catch (NumberFormatException | NullPointerException exception)
        {
            return 0.0;
        }

        // Example: 125000000 Hz gives 125.0. Unlike getFrequency, the port class is not checked
        // here.
        return frequency / 1000000;
    }
    
    
    
    /**
     * Get the frequency of this port, if it's a clock port
     * @return The frequency of this port in MHz, if it's a clock port. Else null
     */
    public String getFrequency()
    {
        String frequency = null;
        
        // Only clock-like ports report a frequency; other ports give null even when FREQ_HZ is
        // set.
        if (getPortClass().isClock())
        {
            String clkFreq = getParameterValue("FREQ_HZ");
            if (clkFreq != null && clkFreq.toString().length() > 0)
            {
                Double freq = 0.0;

                try
                {
                    freq = Double.parseDouble(clkFreq.toString());
                }
                catch (NumberFormatException exception)
                {}

                freq /= 1000000;
                    
                frequency = freq.toString();
                // Same formatting as Interface.getFrequency: 200000000 Hz gives "200", and
                // 12500000 Hz gives "12.5".
                if (freq.longValue() == freq){
                    frequency = Long.toString(freq.longValue());
                }
            }
        }
        
        return frequency;
    }
    
    
    
    /**
     * Get the direction of this port: input, output, or inout
     * @return The direction of this port: input, output, or inout
     */
    public PinDirection getDirection()
    {
        return PinDirection.fromId(rsbi.RSBBasePort_getDirection(m_cPtr));
    }
    
    
    
    public boolean isScalar()
    {
        return rsbi.RSBBasePort_isScalar(m_cPtr);
    }

    
    
    public boolean isSink()
    {
        return rsbi.RSBBasePort_isSink(m_cPtr);
    }
    
    
    
    public boolean isPartOfBif()
    {
        return rsbi.RSBBasePort_isPartOfBif(m_cPtr);
    }
    

    
    public boolean isStandaloneClk()
    {
        return rsbi.RSBBasePort_isStandaloneClk(m_cPtr);
    }
    

    
    public Interface getParentBif()
    {
        return ObjectFactory.wrapBif(rsbi.RSBBasePort_getParentBif(m_cPtr));
    }

    /**
     * The block the port belongs to: a pin's block, or the hierarchical block an external port is
     * a port of.
     */
    public abstract Block getOwner();
    
    
    
    @Override
    public String toString()
    {
        return getName();
    }
    
    
    
    

    /**
     * Determines whether this port can be ignored in the GUI
     *
     * @return Whether this port has no net and is marked as ignored in the GUI
     */
    public boolean isIgnoredInGui()
    {
        // && short-circuits, so the native ignore flag is queried only when the port has no net.
        return (getFirstNet() == null && rsbi.IsIgnorePinInGUI(m_cPtr));
    }
    
    
     /**
     * Get the vector object associated with this port. Can be null if this is
     * a scalar port
     * @return The vector object associated with this port. Can be null if this is
     * a scalar port
     */
    public BusRange getVector()
    {
        long vector = rsbi.RSBBasePort_getVectorPtr(m_cPtr);
        
        // A zero pointer means a scalar port. Each call wraps the vector in a new BusRange.
        if (vector != 0L) return new BusRange(vector);
        else return null;
    }
    
    
    
    /**
     * Create the net iterator of this port
     * @return The nets iterator object of this port, or null
     */
    public NetIterator createNetIter()
    {
        long iterobj = rsbi.RSBBasePort_createNetIter(m_cPtr);
        
        // A zero pointer gives null. The iterator is created without a pause/resume manager.
        if (iterobj != 0L) return new NetIterator(iterobj, null);
        else return null;
    }
    
    
    
    /**
     * Get the number of nets in this port
     * @return The number of nets in this port
     */
    public long getNumNets()
    {
        return rsbi.RSBBasePort_getNumNets(m_cPtr);
    }
    

    
    /**
     * Get the first net in this port
     * @return The first net in this port, null if there's none
     */
    public Net getFirstNet()
    {
        NetIterator iter = createNetIter();
        
        if (iter != null && iter.hasNext())
        {
            return iter.nextNet();
        }
        else
        {
            return null;
        }
    }

    
    
    
    
    /**
     * Get the left hand side literal or parameter expression of this port
     * @return The left hand side literal or parameter expression of this port
     */
    public String getLeftExpr()
    {
        return rsbi.RSBBasePort_getLeftExpr(m_cPtr);
    }
    
    
    
    
    /**
     * Get the right hand side literal or parameter expression of this port
     * @return The right hand side literal or parameter expression of this port
     */
    public String getRightExpr()
    {
        return rsbi.RSBBasePort_getRightExpr(m_cPtr);
    }
    
    
    
    
    /**
     * Get the bus interfaces associated with this clock port
     * 
     * @return Associated bus interfaces
     */
    public ArrayList getClkAssociatedBifs()
    {
        BlockList outputList = new BlockList();
        // The vector is created and owned on the Java side, and the native call fills it.
        rsbi.getClkAssociatedBifs(m_cPtr, outputList.getCPtr());
        
        // Returns a fresh empty list when no bus interface is associated.
        if (outputList.size() > 0)
        {
            return outputList.toList();
        }
        
        return new ArrayList();
    }
}
