package ui.dlg.definition.base;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

/**
 * An enum of ip-states.
 * 
 * <p>
 * Each enum constant represents an a semantic ip-state token used by packager wrt. the IPXACT specification.<br >
 * Each enum constant has an associated string 'ipxactString' which is used when accessing the IPXACT model.
 * A method {@link #fromIpxactString(String)} is provided for finding the enum constant from the ipxact string.
 * Each enum constant has a description text.
 * </p>
 *
 */
public enum IpState {

    /**
     * The English description is stored here; m_resource holds the matching resource key but has
     * no getter in this enum.
     */
    BETA(
        "Beta", 
        "This is the state for IP versions released into an Early Access program for Silicon such as Beta-1/2. This would allow tools to differentiate between Beta IP and other production level IP.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_FOR_IP_VERSIONS_RELEASED
    ),
    PREPRODUCTION(
        "Pre-Production", 
        "This state represents unlimited access of IP versions available in IDS and support the Silicon until IP engineering qualifies the IP as Production state.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_REPRESENTS_UNLIMITED_ACCESS
    ), 
    PRODUCTION(
        "Production",                 
        "This state is where IP versions have been tested by IP engineering to the levels set for Production quality.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_WHERE_IP_VERSIONS_HAVE
    ),
    DISCONTINUED(
        "Discontinued", 
        "This state represents IP versions that you wish to EOL but do not want to go directly to the superseded state.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_REPRESENTS_IP_VERSIONS_THAT
    ),      
    SUPERSEDED(
        "Superseded", 
        "This state represents IP versions that will be removed at the next major release. These IP are still available to the external customer through the tools.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_REPRESENTS_IP_VERSIONS_THAT_WILL
    ),
    HIDDEN(
        "Hidden",
        "This state represents IP versions that need to be shipped in the build to allow for other IP teams to migrate their IP. Example FIFO_Generator. These IP are not available to the external customer.", 
        PAResourceKey2.PackagerEnums_THIS_STATE_REPRESENTS_IP_VERSIONS_THAT_NEED
    ),
    REMOVED(
        "Removed", 
        "This is the state given to IP versions after they have been removed from the build.",
        PAResourceKey2.PackagerEnums_THIS_STATE_GIVEN_TO_IP_VERSIONS
    );

    private final String m_ipxactString;
    private final String m_descriptionString;
    private final HResource m_resource;
    
    private IpState(String ipxactString, String descriptionString, HResource resource){
        m_ipxactString = ipxactString;
        m_descriptionString = descriptionString;
        m_resource = resource;
    }
    
    /**
     * Returns the ipxact representation of the enumeration constant.
     * @return the ipxact representation
     */
    public String getIpxactString() {
        return m_ipxactString;
    }
    
    /**
     * Returns the ip-state description.
     * @return the description of the ip-state
     */
    public String getDescription() {
        return m_descriptionString;
    }
    
    /**
     * Returns the ip-state from an ipxact representation of an ip-state.
     * @param ipxactString an ipxact representation of an ip-state
     * @return the ip-state known by the ipxact string or null
     */
    public static IpState fromIpxactString(String ipxactString) {
        // Only the ipxact strings are matched, so "PREPRODUCTION" does not resolve, while
        // "Pre-Production" does.
        if (ipxactString == null || ipxactString.length() == 0)
            return null;
        
        for (IpState ipState : IpState.values()) {
            if (ipxactString.equalsIgnoreCase(ipState.getIpxactString()))
                return ipState;            
        }
        
        return null;
    }
}
