/*
 * Lists the widgets that can edit a parameter, each with its Tcl-side name and the restriction
 * types it accepts; callers look a widget up by name and ask whether a given restriction suits it.
 */
package ui.dlg.definition.base;

import java.util.Arrays;
import java.util.List;

public enum ParamWidget {

    RADIO_GROUP("radioGroup", RestrictionType.LIST, RestrictionType.PAIRS),
    COMBO_BOX("comboBox", RestrictionType.LIST, RestrictionType.PAIRS),
    SPIN_BOX("spinBox", RestrictionType.RANGE_LONG, RestrictionType.RANGE_FLOAT),
    CHECK_BOX("checkBox"),
    TEXT_EDIT("textEdit"),                      
    HEX_EDIT("hexEdit");
    
     private String m_tclName;                  
     private List m_restrictedTypes;           
    
     /**
      * Constants declared without restriction types get an empty list, so allowsType returns false
      * for every restriction on CHECK_BOX, TEXT_EDIT and HEX_EDIT.
      */
     private ParamWidget(String name, RestrictionType ... restrictionTypes) {
        m_tclName = name;                   
        m_restrictedTypes = Arrays.asList(restrictionTypes);
        
     }

     public String getTclName() {
        return m_tclName;
     }
     
     /**
      * Matches either the Tcl name or the constant name, ignoring case, so "spinbox" and
      * "SPIN_BOX" both give SPIN_BOX; a null or unknown name gives null.
      */
     public static ParamWidget fromString(String name) {
        for (ParamWidget widget : values()) {
            if (widget.getTclName().equalsIgnoreCase(name))
                return widget;
            if (widget.name().equalsIgnoreCase(name))
                return widget;                
        }
        return null;
     }

     public boolean allowsType(RestrictionType restriction) {        
         return m_restrictedTypes == null || m_restrictedTypes.contains(restriction);        
     }
     
}
