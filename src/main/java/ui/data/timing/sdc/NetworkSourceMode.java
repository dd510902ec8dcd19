/*
 * Choice of network, source, both or none, with capitalized labels that map back to values through
 * a table filled once from toString.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum NetworkSourceMode {
	 NONE,
	 NETWORK,
	 SOURCE,
	 BOTH;

	 private static final Map m_lookup = new HashMap();
    
	 static {
	        for (NetworkSourceMode mode : EnumSet.allOf(NetworkSourceMode.class)) {
	             m_lookup.put(mode.toString(), mode);
	        }
	 }
	 
	 @Override
	public String toString() {
        switch (this) {
		       case BOTH:
		            return "Network/Source";
		       case NETWORK:
		            return "Network";
		       case SOURCE:
		            return "Source";
		       default:
		            // NONE has a visible label rather than an empty string, so fromLabel("None")
		            // returns NONE.
		            return "None";
		 }
	 }
	 
	 public static NetworkSourceMode fromLabel(String label) {
		 // Matching is case-sensitive, so "network" returns null.
		 return (NetworkSourceMode)m_lookup.get(label);
	 }
	 
	 public boolean includesNetwork() {
		 return this == NETWORK || this == BOTH;
	 }
	
	 public boolean includesSource() {
		 return this == SOURCE || this == BOTH;
	 }
}
