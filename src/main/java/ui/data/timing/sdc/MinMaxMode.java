/*
 * Delay mode choosing min, max, both or the default, convertible to and from a display label and
 * from a pair of flags; label lookup uses a map built once from each value's toString.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Minimum and/or maximum delay values.
 */
public enum MinMaxMode {
	 DEFAULT,
	 MIN,
	 MAX,
	 BOTH;

	 /**
	  * DEFAULT is keyed by the empty string, so fromLabel("") returns DEFAULT.
	  */
	 private static final Map m_lookup = new HashMap();
    
	 static {
	        for (MinMaxMode mode : EnumSet.allOf(MinMaxMode.class)) {
	             m_lookup.put(mode.toString(), mode);
	        }
	 }
	 
	 @Override
	public String toString() {
         switch (this) {
		       case BOTH:
		            return "min/max";
		       case MIN:
		            return "min";
		       case MAX:
		            return "max";
		       default:
		            return "";
		 }
	 }
	 
	 public static MinMaxMode fromLabel(String label) {
		 // Unknown labels return null rather than DEFAULT.
		 return (MinMaxMode)m_lookup.get(label);
	 }
	 
	 public boolean includesMin() {
		 return this == MIN || this == BOTH;
	 }
	
	 public boolean includesMax() {
		 return this == MAX || this == BOTH;
	 }
	 
	 public static MinMaxMode fromFlags(boolean min, boolean max) {
	      if (min && max) {
	    	    return BOTH;
	      }
	      if (min && !max) {
	    	    return MIN;
	      } else if (!min && max) {
	    	    return MAX;
	      } else {
	    	    return DEFAULT;
	      }
	}
}
