/*
 * Analysis mode choosing early, late, both or neither, convertible to and from a display label and
 * from a pair of flags.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Early and/or late mode of analysis.
 */
public enum EarlyLateMode {
	 UNSPECIFIED,
	 EARLY,
	 LATE,
	 BOTH;

	 /**
	  * Filled once by the static block, keyed by each value's toString label, so UNSPECIFIED is
	  * stored under the empty string.
	  */
	 private static final Map m_lookup = new HashMap();
    
	 static {
	        for (EarlyLateMode mode : EnumSet.allOf(EarlyLateMode.class)) {
	             m_lookup.put(mode.toString(), mode);
	        }
	 }
	 
	 @Override
	public String toString() {
  	   switch (this) {
	       case BOTH:
	            return "early/late";
	       case EARLY:
	            return "early";
	       case LATE:
	            return "late";
	       default:
	            return "";
		 }
	 }
	 
	 public static EarlyLateMode fromLabel(String label) {
		 // Returns null for any label toString never produces, such as "Early" with a capital
		 // letter.
		 return (EarlyLateMode)m_lookup.get(label);
	 }
	 
	 public boolean includesEarly() {
		 return this == EARLY || this == BOTH;
	 }
	
	 
	 public boolean includesLate() {
		 return this == LATE || this == BOTH;
	 }
	 
	 public static EarlyLateMode fromFlags(boolean early, boolean late) {
		 if (early && late) {
	    	    return BOTH;
	      }
	      if (early && !late) {
	    	    return EARLY;
	      } else if (!early && late) {
	    	    return LATE;
	      } else {
	    	    // Both flags false gives UNSPECIFIED, e.g. fromFlags(false, false).
	    	    return UNSPECIFIED;
	      }
	 }
}
