package ui.data.model;

/**
 *
 * Enumerations of important abstraction definitions
 */
public enum AxiProtocol
{
    /**
     * The second value is a display key, and toString returns the caption.
     */
    AXI4MM("AXI4-Memory Map", "Display-IntfTypeAXIMM"),
    AXI4Stream("AXI4-Stream", "Display-IntfAXIStream"),
    AXI4Lite("AXI4-Memory Map Lite", "Display-IntfAXI4Lite"),
    AXI3("AXI3", "Display-IntfAXI3"),
    Generic("Others", "Display-IntfOthers");
    
    
    private String m_caption;
    private String m_key;

    AxiProtocol(String inCaption, String key)
    {
        m_caption = inCaption;
        m_key = key;
    }
    
    
    
    /**
     * Get the protocol from its Vendor:Library:Name:Version string
     * @param vlnv The Vendor:Library:Name:Version string
     * @return The protocol; if none of the VLNVs match, then Generic is returned
     */
    public static AxiProtocol fromDefinition(String vlnv)
    {
        // Case-insensitive substring tests on colon-delimited segments, so only a whole name
        // segment matches: "vendor:interface:aximm_rtl:1.0" gives AXI4MM. vlnv must not be null
        // here. This method never yields AXI4Lite or AXI3; resolve narrows those.
        if (vlnv.toLowerCase().contains(":axi4_rtl:") || vlnv.toLowerCase().contains(":axi4lite_rtl:")
                || vlnv.toLowerCase().contains(":aximm_rtl:")  )
        {
            return AXI4MM;
        }
        else if (vlnv.toLowerCase().contains(":axi4stream_rtl:")
                    || vlnv.toLowerCase().contains(":axis_rtl:")  )
        {
            return AXI4Stream;
        }
        
        return Generic;
    }
    
    
    
    
    
    /**
     * Get the protocol from its Vendor:Library:Name:Version string, taking into
     * account the AXI memory-mapped protocol reported for the bus interface
     * 
     * @param vlnv The Vendor:Library:Name:Version string
     * @param sourceWrapper The bus interface of interest
     * @return The protocol of this interface
     */
    public static AxiProtocol resolve(String vlnv, Interface sourceWrapper)
    {
        AxiProtocol protocol = fromDefinition(vlnv);

        // Only memory-mapped definitions ask the native layer for the variant; stream and generic
        // results return unchanged.
        if (protocol.equals(AXI4MM))
        {
            AxiMmProtocol restrictedProtocol = AxiMmProtocol.fromInterface(sourceWrapper);
            
            if (restrictedProtocol.equals(AxiMmProtocol.AXI4LITE))
            {
                return AXI4Lite;
            }
            else if (restrictedProtocol.equals(AxiMmProtocol.AXI3))
            {
                return AXI3;
            }
            else
            {
                // Both AXI4 and any id the native layer reports that is not recognised end up
                // here.
                return AXI4MM;
            }
        }
        
        return protocol;
    }
    

    /**
     * Key used to look up the translated display caption.
     */
    public String getKey()
    {
        return m_key;
    }
    
    
    
    @Override
    public String toString()
    {
        return m_caption;
    }

}
