/*
 * Maps each routing status to the integer id physdb uses for it and to a display label. Every id
 * except ANY_PARTIAL is fetched from physdbi when the enum class first initializes. ANY_PARTIAL
 * carries a fixed literal and serves only as a search option.
 */
package ui.data.ahier;

import ui.data.physdb.physdbi;

/**
 * java side of the physdb net routing enum
 */
public enum NetRouting {
    FULLY_ROUTED(physdbi.get_NetRouting_FULLY_ROUTED()),
    NOT_ROUTED(physdbi.get_NetRouting_NOT_ROUTED()),
	ANY_PARTIAL(41269),  //special for search; not actually a physdb enum
    PARTIALLY_ROUTED(physdbi.get_NetRouting_PARTIALLY_ROUTED()),

    //sub-instance of PARTIAL
    PARTIAL_ANTENNAS(physdbi.get_NetRouting_PARTIAL_ANTENNAS()),
    PARTIAL_CONFLICTS(physdbi.get_NetRouting_PARTIAL_CONFLICTS()),

    NOT_ROUTABLE(physdbi.get_NetRouting_NOT_ROUTABLE()),
    ROUTED_HIERPORT(physdbi.get_NetRouting_ROUTED_HIERPORT()),
    UNKNOWN_ROUTING(physdbi.get_NetRouting_UNKNOWN_ROUTING()),
    INTERNALLY_ROUTED(physdbi.get_NetRouting_INTERNALLY_ROUTED()),
    INTERNAL_NOLOADS(physdbi.get_NetRouting_INTERNAL_NOLOADS()),
    INTERNAL_NODRIVER(physdbi.get_NetRouting_INTERNAL_NODRIVER());


    /**
     * The value matched against physdb routing values. Nothing here maps an id back to a constant,
     * so callers scan values() themselves.
     */
    public int m_id;

    NetRouting(int id) {
        m_id = id;
    }

    /**
     * The switch covers all twelve constants, so the null default is reached only if a constant is
     * added without a case. NOT_ROUTABLE is labelled "Has Unplaced Pins" rather than after its own
     * name.
     */
    public String getName() {
        switch (this) {
            case UNKNOWN_ROUTING:    return "Unknown Routing";
            case NOT_ROUTABLE:		 return "Has Unplaced Pins";
            case INTERNALLY_ROUTED:  return "Internally Routed";
            case INTERNAL_NOLOADS:   return "Internal No Loads";
            case INTERNAL_NODRIVER: return "Internal No Driver";

            case NOT_ROUTED:         return "Not Routed";
            case PARTIALLY_ROUTED:	 return "Partially Routed";
            case PARTIAL_ANTENNAS:	 return "Partial Antennas";
            case PARTIAL_CONFLICTS:	 return "Partial Conflicts";
            case ANY_PARTIAL:		 return "Any Partial";

            case ROUTED_HIERPORT:	 return "Routed Hierport";
            case FULLY_ROUTED:	     return "Fully Routed";
            default: return null;
        }
    }
}
