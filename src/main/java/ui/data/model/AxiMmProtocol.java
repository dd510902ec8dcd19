package ui.data.model;

import ui.data.rsbi;

/**
 *
 * AXI memory-mapped protocol variants as reported by the native layer for a
 * bus interface
 */
public enum AxiMmProtocol
{
    /**
     * The ids are read from the native library when the enum is initialised, so the library must
     * be loaded before first use.
     */
    AXI4("Axi4", rsbi.get_RSBCoTypes_AXI4()),
    AXI4LITE("AXI4Lite", rsbi.get_RSBCoTypes_AXI4LITE()),
    AXI3("AXI3", rsbi.get_RSBCoTypes_AXI3());
    
    
    
    private String m_caption;
    private int m_id;
    
    
    AxiMmProtocol (String caption, int id)
    {
        m_caption = caption;
        m_id = id;
    }
    
    
    
    /**
     * Attempt to interpret the RSB graph item as a full AXI interface
     * 
     * @param intf RSB interface to interpret as an AXI interface
     * 
     * @return The determined protocol
     */
    public static AxiMmProtocol fromInterface(Interface intf)
    {
        // Queried with the base pointer, not m_cPtr.
        int id = rsbi.getAximmProtocolForBif(intf.getBaseCPtr());
        
        
        // The first constant in declaration order with a matching id wins.
        for (AxiMmProtocol protocol : AxiMmProtocol.values())
        {
            if (protocol.m_id == id)
                return protocol;
        }
        
        
        //So, the ID was not recognized. So, just return AXI4.
        return AXI4;
    }
}
