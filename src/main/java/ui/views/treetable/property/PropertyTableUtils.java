/*
 * Static helpers that convert between table cells and the facet values of model objects. Each
 * branch is chosen by the ValueType of a facet's type. Reads return a Boolean, Double, Integer or
 * String. Writes accept the matching cell value and call FacetCmds only when the value differs
 * from the old one. The factory methods pick the editor, renderer and column class for each type.
 * isEditable and findProperty answer the lookups that the rows and models use.
 */
package ui.views.treetable.property;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.DoubleCellEditor;
import com.jidesoft.grid.IntegerCellEditor;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.StringCellEditor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.common.collections.StringVector;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.definition.base.ParamUtils;
import ui.dlg.definition.base.ValueType;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.utils.Strings;
import ui.utils.debug.HDebugUtils;
import ui.views.parts.cells.StringArrayCellRenderer;

public class PropertyTableUtils
{
    /**
     * Looks up the object's own facet by the column facet's name, so the column facet supplies
     * only the name and the type comes from the object. An empty string stands for any missing
     * value: a null object, a facet the object lacks, an unlisted type, or a getter that throws
     * and is logged. Example: an INT facet holding 4 gives Integer 4.
     */
    public static Object readPropertyValue( Facet property, BaseObject object) {
        if (object == null) {
            return "";
        }
        Facet prop = FacetCmds.getFacet(object, property.getName());
        if (null == prop)
            return "";
        Object value = "";
        try {
            // If the type conversion or a getter throws, value keeps its initial empty string.
            ValueType type = ValueType.fromValue(prop.getType());
            switch ( type )
            {
            case BOOL: {
                    boolean bValue = FacetCmds.getBoolValue( object, prop);
                    value = Boolean.valueOf(bValue);
                    break;
                }
            case DOUBLE: {
                    double dValue = FacetCmds.getDoubleValue( object, prop);
                    value = Double.valueOf(dValue);
                    break;
                }
            case INT: {
                    int iValue = FacetCmds.getIntValue( object, prop);
                    value = Integer.valueOf(iValue);
                    break;
                }
            case STRING: {
                    String sValue = FacetCmds.getStringValue( object, prop);
                    value = sValue;
                    break;
                }
            case STRING_VECTOR: {                    
                    String sValue = readStringVector( object, prop);
                    value = sValue;
                    break;
                }   
            // Types outside the five cases leave value as the empty string.
            default: {
                } break;
            }
        }catch (Exception ex) {
            HDebugUtils.debug(ex, true);
        }        
        return value;
    }
    
    /**
     * Returns the vector facet as the single String that FacetCmds produces.
     */
    public static String readStringVector( BaseObject object, Facet property ){        
        String value =  FacetCmds.getStringVectorValue( object, property);  
        return value; 
    }
    
    /**
     * Refuses null with false. Any other string is passed to FacetCmds and reported as written.
     */
    public static boolean writeStringVector( BaseObject object, Facet property, String value){
        if ( value == null ){
            return false;
        }
        FacetCmds.setStringVectorValue( object, property, value );    
        return true;
    }
    
    /**
     * Writes a cell value into the facet given as property, taking the type from that facet rather
     * than from the object's own facet. Returns false only in three cases: a string fails
     * ParamUtils validation, a numeric setter throws NumberFormatException, or writeStringVector
     * refuses. Every other path returns true, including values of the wrong class that are skipped
     * without a write. A null oldValue always forces a write.
     */
    public static boolean writePropertyValue( Object value, Object oldValue, BaseObject object, Facet property ) {
        ValueType type = ValueType.fromValue(property.getType());
        switch ( type ) {
        case BOOL: {
                // A String cell is parsed with Boolean.valueOf, so TRUE gives true and yes gives
                // false. Any other value must already be a Boolean.
                Boolean bValue = value instanceof String ? Boolean.valueOf((String)value) : (Boolean) value;
                if (oldValue == null || !bValue.equals(oldValue)) {
                    FacetCmds.setBoolValue( object, property, bValue.booleanValue());
                }                
                return true;
            }
        case DOUBLE: {
            try {
                Double dValue = null;
                // Only a Double is written. Any other class, such as a String of digits, leaves
                // the object unchanged and still reports success.
                if (value instanceof Double) {
                    dValue = (Double) value;
                }           
                if (dValue != null) {
                    if (oldValue == null || !dValue.equals(oldValue)) {
                        try {
                            FacetCmds.setDoubleValue( object, property, dValue.doubleValue());
                        } catch (NumberFormatException nEx) {
                            return false;
                        }
                        
                    }                    
                }
                return true;
            } catch (Exception ex) {
                //other failures are ignored
            }
            // Reached after any other exception is swallowed; the method then ends with true.
            break;
        }
        case INT: {
                try {
                    Integer iValue = null;
                    // As with doubles, only an Integer is written, and the break leads to the
                    // final return true.
                    if (value instanceof Integer) {
                        iValue = (Integer) value;
                    }                    
                    if (iValue != null) {
                        if (oldValue == null || !iValue.equals(oldValue)) {
                            try {
                                FacetCmds.setIntValue( object, property, iValue.intValue());
                            } catch (NumberFormatException nEx) {
                                return false;
                            }
                        }                    
                    }
                    break;                
                } catch (Exception ex) {
                    //other failures are ignored
                }
                break;
        }
        case STRING: {
                // Any value that Strings.isValidString rejects is treated as the empty string
                // before validation.
                String sValue = Strings.isValidString( value) ? (String) value : "" ;
                // Facets named description or display_name pass true as the second argument to
                // ParamUtils.isValidValue; all other string facets pass false.
                if (!ParamUtils.isValidValue(sValue,property.getName().equals("description") || property.getName().equals("display_name"))) {
                    return false;
                }
                // Compares by content against the old value's text, so an unchanged string makes
                // no setter call.
                if (oldValue == null || !sValue.contentEquals(oldValue.toString())) {
                    FacetCmds.setStringValue( object, property, sValue);            
                }
                return true;
            }
        case STRING_VECTOR: {
                if ( value instanceof String[] ){
                    String[] sVec = (String[]) value;           
                    // An array is written as a queue of its elements in two cases: Strings.isValid
                    // rejects the old value, or the old value is an array with different contents.
                    // A valid old value that is not an array skips the write.
                    if (!Strings.isValid(oldValue) || (oldValue instanceof String[] && !Arrays.equals(sVec,(String[])oldValue))) {                     
                        FacetCmds.setValue( object, property, FamilyEntryConverter.toQueue( Arrays.asList( sVec)));
                    }
                }
                else if ( value instanceof String && ParamUtils.isValidValue((String)value,property.getName().equals("description") || property.getName().equals("display_name")))
                {
                    // A String that passes the same validation is written whole through
                    // writeStringVector when it differs from the old value. A String that fails
                    // validation is dropped, and true is still returned.
                    if( oldValue == null || !oldValue.equals(value) )
                    {
                        if( false == writeStringVector( object, property, (String) value ) )
                        {
                            return false;
                        }
                    }
                }
                return true;
            }            
        // Facets of other types are not written.
        default: {
            } break;
        }        
        return true;
    }
    
    /**
     * Has the same branches, checks and return values as writePropertyValue, except that each
     * write uses the WithEcho variant of the FacetCmds setter. Keep both methods in step when
     * changing either one.
     */
    public static boolean writeStringProperty(Object value, Object oldValue, BaseObject object, Facet property) {
        ValueType type = ValueType.fromValue(property.getType());
        switch ( type ) {
        case BOOL: {
                Boolean bValue = value instanceof String ? Boolean.valueOf((String)value) : (Boolean) value;
                if (oldValue == null || !bValue.equals(oldValue)) {
                    FacetCmds.setBoolValueWithEcho( object, property, bValue.booleanValue());
                }                
                return true;
            }
        case DOUBLE: {
            try {
                Double dValue = null;
                if (value instanceof Double) {
                    dValue = (Double) value;
                }           
                if (dValue != null) {
                    if (oldValue == null || !dValue.equals(oldValue)) {
                        try {
                            FacetCmds.setDoubleValueWithEcho( object, property, dValue.doubleValue());
                        } catch (NumberFormatException nEx) {
                            return false;
                        }
                        
                    }                    
                }
                return true;
            } catch (Exception ex) {
                //other failures are ignored
            }
            break;
        }
        case INT: {
                try {
                    Integer iValue = null;
                    if (value instanceof Integer) {
                        iValue = (Integer) value;
                    }                    
                    if (iValue != null) {
                        if (oldValue == null || !iValue.equals(oldValue)) {
                            try {
                                FacetCmds.setIntValueWithEcho( object, property, iValue.intValue());
                            } catch (NumberFormatException nEx) {
                                return false;
                            }
                        }                    
                    }
                    break;                
                } catch (Exception ex) {
                    //other failures are ignored
                }
                break;
        }
        case STRING: {
                String sValue = Strings.isValidString( value) ? (String) value : "" ;
                if (!ParamUtils.isValidValue(sValue,property.getName().equals("description") || property.getName().equals("display_name"))) {
                    return false;
                }
                if (oldValue == null || !sValue.contentEquals(oldValue.toString())) {                    
                    FacetCmds.setStringValueWithEcho( object, property, sValue);            
                }
                return true;
            }
        case STRING_VECTOR: {
                if ( value instanceof String[] ){
                    String[] sVec = (String[]) value;           
                    if (!Strings.isValid(oldValue) || (oldValue instanceof String[] && !Arrays.equals(sVec,(String[])oldValue))) {                     
                        FacetCmds.setValueWithEcho( object, property, FamilyEntryConverter.toQueue( Arrays.asList( sVec)));
                    }
                }
                else if ( value instanceof String && ParamUtils.isValidValue((String)value,property.getName().equals("description") || property.getName().equals("display_name")))
                {
                    if( oldValue == null || !oldValue.equals(value) )
                    {
                        // String input for vectors still goes through writeStringVector. It is the
                        // one write in this method that does not use a WithEcho setter.
                        if( false == writeStringVector( object, property, (String) value ) )
                        {
                            return false;
                        }
                    }
                }
                return true;
            }            
        default: {
            } break;
        }        
        return true;
    }

    /**
     * True only when all of these hold: the object has a facet of that name, that facet reports
     * hasSet, its name is not name in any case, and its type is one of the five that the readers
     * and writers handle. Example: a STRING facet called Name is refused.
     */
    public static boolean isEditable(Facet property, BaseObject object) {
        if (property == null) return false;
        Facet object_facet = FacetCmds.getFacet(object, property.getName());
        if (object_facet == null) return false;
        if(!object_facet.hasSet() || object_facet.getName().equalsIgnoreCase("name")) return false;

        ValueType type = ValueType.fromValue( object_facet.getType()) ;
        switch ( type ) {
            case DOUBLE:         
            case INT:        
            case STRING:
            case BOOL:
            case STRING_VECTOR: return true;
        default : {} return false;        
        }
    }

    /** get the correct editor, given the type of the property */
    public static TableCellEditor createEditor(Facet property) {
        // A null facet gives no editor.
        if (property == null) return null;
        
        ValueType type = ValueType.fromValue(property.getType());
        switch (type) {
        case DOUBLE: return new DoubleCellEditor();
        case INT: return new IntegerCellEditor();
        // A string facet with valid values gets a combo box listing them. Without valid values the
        // case falls through to the StringCellEditor used for string vectors.
        case STRING: {
            if(property.hasValidValues()) {
                StringVector valIds = property.getValidValues(); 
                return new ListComboBoxCellEditor(FamilyEntryConverter.toList(valIds).toArray(new String[valIds.size()] ));
            }                
        }
        case STRING_VECTOR: return new StringCellEditor();
        case BOOL: return new BooleanCheckBoxCellEditor();
        }
        // Types with no case get no editor.
        return null;
    }

    /**
     * Check boxes for booleans and a string array renderer for vectors. Every other non-null facet
     * gets an IconCellRenderer bound to the panel.
     */
    public static TableCellRenderer createRenderer(Facet property, final AbstractSelectableTablePanel panel) {
        if (property == null) return null;
        ValueType type = ValueType.fromValue(property.getType());
        switch (type) {
        case BOOL: return new BooleanCheckBoxCellRenderer();
        case STRING_VECTOR: return new StringArrayCellRenderer();
        default:
        }
        return new IconCellRenderer(panel);
    }

    /**
     * A null facet, and any type other than bool, double, int or string vector, maps to
     * String.class.
     */
    public static Class getPropertyClass(Facet property) {
        if (property == null) return String.class;
        ValueType type = ValueType.fromValue(property.getType());
        switch (type) {
        case BOOL: return Boolean.class;
        case DOUBLE: return Double.class;
        case INT: return Integer.class;
        case STRING_VECTOR: return StringVector.class;
        default: return String.class;
        }
    }

    /**
     * Returns the first facet in the list whose name matches regardless of case. With Width listed
     * before WIDTH, a search for width returns Width. Gives null when nothing matches.
     */
    public static Facet findProperty(List definitions, String propName) {
        for (Iterator defIter = definitions.iterator(); defIter.hasNext();) {
            Facet property = (Facet) defIter.next();
            if (property.getName().equalsIgnoreCase(propName)) 
                return property;
        }
        return null;
    }
    
    /**
     * True when findProperty finds a facet of that name, using the same case-insensitive rule.
     */
    public static boolean containsProperty(List definitons, String propName) {
        return findProperty(definitons, propName) != null;
    }
}
