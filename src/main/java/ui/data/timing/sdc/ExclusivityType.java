package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Exclusivity of a group of clocks. The label of a value is its lower-case name with spaces.
 */
public enum ExclusivityType {
     UNSPECIFIED,

     LOGICALLY_EXCLUSIVE,

     PHYSICALLY_EXCLUSIVE,

     ASYNCHRONOUS;

     /**
      * Keyed by the label from toString, so UNSPECIFIED is stored under the empty string.
      */
     private static final Map m_lookup = new HashMap();
    
	 static {
	        for (ExclusivityType type : EnumSet.allOf(ExclusivityType.class)) {
	             m_lookup.put(type.toString(), type);
	        }
	 }
	
	 @Override
	public String toString() {
		return this == UNSPECIFIED? "" : name().replace("_", " ").toLowerCase();
	 }
	 
	 /**
	  * Returns null for any label that no value produces, including wrong case or underscores.
	  */
	 public static ExclusivityType fromLabel(String label) {
		 return (ExclusivityType)m_lookup.get(label);
	 }
}
