/*
 * Transition mode for rise, fall, both or neither, with two string forms: a display label and a
 * through option word with or without a leading dash. Labels and through words each convert back
 * to values, flags combine into a value, and a combo box can list the values.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.ItemEnablingComboBox;

/**
 * Rising and/or falling transitions, with their "through" option forms.
 */
public enum RiseFallMode {
	 UNSPECIFIED,
	 RISE,
	 FALL,
	 BOTH;

	 /**
	  * Keyed by toString labels, so UNSPECIFIED sits under the empty string.
	  */
	 private static final Map m_lookup = new HashMap();
    
	 static {
	        for (RiseFallMode mode : EnumSet.allOf(RiseFallMode.class)) {
	             m_lookup.put(mode.toString(), mode);
	        }
	 }
	 
	@Override
	public String toString() {
      	   switch (this) {
		       case BOTH:
		            return "rise/fall";
		       case RISE:
		            return "rise";
		       case FALL:
		            return "fall";
		       default:
		            return "";
	       }
	 }
	 
	 public static RiseFallMode fromLabel(String label) {
		 return (RiseFallMode)m_lookup.get(label);
	 }
	 
	 public String toThroughString(boolean withDash) {
	      	   switch (this) {
		       case BOTH:
		            // For example, BOTH with withDash true gives "-through", and with it false
		            // gives "through".
		            return withDash? "-through" : "through";
		       case RISE:
		            return withDash? "-rise_through" : "rise_through";
		       case FALL:
		            return withDash? "-fall_through" : "fall_through";
		       default:
		            // UNSPECIFIED gives the empty string whether or not withDash is set.
		            return "";
	      }
	   }
	 
	  public static RiseFallMode fromThroughString(String text) {
		  // Text that Strings.isValid rejects returns UNSPECIFIED. Accepted text that matches none
		  // of the six through words drops out of the branches and reaches the final return null.
		  if (Strings.isValid(text)) {
	            if (Strings.isEqual(text, "through") || Strings.isEqual(text, "-through")) {
			        return BOTH;
			    } else if (Strings.isEqual(text, "rise_through") || Strings.isEqual(text, "-rise_through")) {
			       return RISE;
			   } else if (Strings.isEqual(text, "fall_through") || Strings.isEqual(text, "-fall_through")) {
			       return FALL;
			    } 
	     } else {
	         return UNSPECIFIED;
	     }
		
		 return null;
	  }
	  	  
	 public boolean includesRise() {
		 return this == RISE || this == BOTH;
	 }
	
	 public boolean includesFall() {
		 return this == FALL || this == BOTH;
	 }

    public static HComboBox createComboBox(boolean all, HResource resource) {
   	    ItemEnablingComboBox comboBox = new ItemEnablingComboBox(resource);
        // With all set, UNSPECIFIED is listed too, in declaration order; otherwise only RISE, FALL
        // and BOTH appear.
        if (all) {
           RiseFallMode[] values = RiseFallMode.values();
           for (RiseFallMode mode : values) {
         	  comboBox.addItem(mode);
           }
        } else {
           for (RiseFallMode mode : RiseFallMode.values()) {
             if (mode != RiseFallMode.UNSPECIFIED) {
          	   comboBox.addItem(mode);
             }
           }
        }
        // BOTH is in both item lists, so it can be preselected either way.
        comboBox.setSelectedItem(RiseFallMode.BOTH);
        comboBox.setEditable(false);
        return comboBox;
   }
    
    public static RiseFallMode fromFlags(boolean rise, boolean fall) {
	      if (rise && fall) {
	    	    return BOTH;
	      }
	      if (rise && !fall) {
	    	    return RISE;
	      } else if (!rise && fall) {
	    	    return FALL;
	      } else {
	    	    // Neither flag gives UNSPECIFIED, the same value fromThroughString gives for text
	    	    // that Strings.isValid rejects.
	    	    return UNSPECIFIED;
	      }
	 }
}
