package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.ltsiodatai;
import ui.utils.Strings;

/**
 * Models a native HWSioSweep object.
 */
public class Group extends NativeObject implements Selectable, TclAnyAccessor
{        
    /**
     * Specifies the description of the subgroup.
     */
    public static String DESCRIPTION = "DESCRIPTION";

    /**
     * Identifies the current status of a test run.
     */
    public static String STATUS_PARAM = "STATUS";

    /**
     * Status value of a sweep that is running.
     */
    public static String IN_PROGRESS_VALUE = "IN PROGRESS";
    
    /**
     * Parameter telling whether the RX is reset after the settings are applied.
     */
    public static String RESET_RX_PARAM = "RESET_RX_AFTER_APPLYING_SETTINGS";
    
    /**
     * Creates an HWSioSweep object wrapper from the specified native C pointer.
     * @param cPtr The native pointer.
     */
    public Group(long cPtr)
    {
        super(cPtr);
    }

    /**
     * Gets the name of the HWSioSweep object -- an alias for getDescription()
     * @return The HWSioSweep name.
     */
    @Override
    public String getName()
    {
        // The name is the DESCRIPTION parameter, so a sweep with no description has an empty name.
        return getDescription();
    }

    /**
     * Gets the parameter description.
     * @return The value.
     */
    public String getDescription()
    {
        return getParam(DESCRIPTION);
    }

    /**
     * Formats a name for this object for display.
     * @param params Optional parameters.
     */
    @Override
    public String formatName(Object params)
    {
        return getName();
    }

    /**
     * Gets the object's type.
     * @return The type object.
     */
    @Override
    public ResourceItem getKind()
    {
        return ObjectType.HW_SIO_SWEEP;
    }

    /**
     * Gets the object's type name.
     * @return The name.
     */
    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    /**
     * Gets additional description text for this object. 
     * @param fileAssociated Specifies whether the object is
     * associated with an existing file.
     * @return The description text.
     */
    @Override
    public String getDescription2(boolean fileAssociated)
    {
        return getTypeName();
    }

    /**
     * Gets the object handle.
     * @return The handle string.
     */    
    public String getHandle() 
    {
        return ltsiodatai.HWSioSweep_getHandle(getCPtr());
    }
    
    /**
     * Gets the HWSioSweep object's name
     * @return The object's name.
     */
    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Gets the TclAny object for this object.
     * @return The TclAny object reference.
     */
    @Override
    public TclAny getSelf()
    {
        TclAny self = new TclAny();
        // The native call fills the TclAny created here.
        ltsiodatai.getTclAnyForHWSweep(getCPtr(), self.getCPtr());
        return self;
    } // End getSelf.

    /**
     * Gets the allows values for the vertical range parameter.
     * @return The value list.
     */
    public static StringVector getVerticalRangeValues()
    {
        StringVector range = new StringVector();
        // Static: the allowed values come from the native side without needing a sweep instance.
        ltsiodatai.HWSioSweep_getVerticalRangeValues(range.getCPtr());
        return range;
    }

    /**
     * Gets the default value for the horizontal sweep increment parameter.
     * @return The value.
     */
    public static String getHorizontalIncrementDefault()
    {
        return ltsiodatai.HWSioSweep_getHorizontalIncrementDefault("");
    }

    /**
     * Gets the default value for the horizontal sweep range parameter.
     * @return The value.
     */
    public static String getHorizontalRangeDefault()
    {
        return ltsiodatai.HWSioSweep_getHorizontalRangeDefault("");
    }

    /**
     * Gets the default value for the vertical sweep increment parameter.
     * @return The value.
     */
    public static String getVerticalIncrementDefault()
    {
        return ltsiodatai.HWSioSweep_getVerticalIncrementDefault("");
    }

    /**
     * Gets the default value for the vertical sweep range parameter.
     * @return The value.
     */
    public static String getVerticalRangeDefault()
    {
        return ltsiodatai.HWSioSweep_getVerticalRangeDefault("");
    }

    /**
     * Gets the allows values for the dwell BER parameter.
     * parameter.
     * @return The value.
     */
    public static StringVector getDwellBerValues()
    {
        StringVector dwell = new StringVector();
        ltsiodatai.HWSioSweep_getDwellBerValues(dwell.getCPtr());
        return dwell;
    }
    
    /**
     * Gets the default value for the dwell BER parameter.
     * parameter.
     * @return The value.
     */
    public static String getDwellBerDefault()
    {
        return ltsiodatai.HWSioSweep_getDwellBerDefault("");
    }

    /**
     * Determines whether the specified parameter is defined for the subgroup.
     * @param paramName The name of the parameter of interest.
     * @return <code>true</code> if the parameter is defined.
     */
    public boolean hasParam(String paramName)
    {
        return ltsiodatai.HWSioSweep_paramExists(getCPtr(), paramName);
    }

    /**
     * Gets the specified parameter value.
     * @param paramName The name of the parameter of interest.
     * @return The parameter value.
     */
    public String getParam(String paramName)
    {
        String paramValue = "";
      
        // An invalid name or an undefined parameter yields the empty string without calling the
        // native getter, so callers can chain string calls on the result.
        if (Strings.isValid(paramName) && hasParam(paramName)) 
            paramValue = ltsiodatai.HWSioSweep_getParam(m_cPtr, paramName);
 
        return paramValue;
    }

    /**
     * Gets the parent HWSioLink object.
     * @return The object reference.
     */
    public Link getLink()
    {
        long cPtr = ltsiodatai.HWSioSweep_getLink(getCPtr());
        // A zero pointer means there is no parent link.
        return cPtr != 0 ? new Link(cPtr) : null;
    }

    /**
     * Gets the status of this link subgroup.
     * @return The status with the first letter of each word capitalized.
     */
    public String getStatus()
    {
        // The value is lowercased before capitalizing, so "IN PROGRESS" becomes "In Progress".
        String status = getParam(STATUS_PARAM).toLowerCase();
        return Strings.capitalizeFirstLetterOfEachWord(status);
    }

    /**
     * Determines whether this sweep is running.
     * @return <code>true</code> if the sweep supervisor is
     * executing the sweep.
     */
    public boolean isRunning()
    {
        // Case is ignored because getStatus has already changed it: "In Progress" still matches
        // IN_PROGRESS_VALUE.
        return getStatus().equalsIgnoreCase(IN_PROGRESS_VALUE);
    }
    
    /**
     * True only when the reset parameter exists and its value is "true" in any case. A missing
     * parameter or any other value gives false.
     */
    public boolean isResetRxAfterApplying() {
    	
    	boolean result = false;
    	if (hasParam(RESET_RX_PARAM))
    	{
    		String xParam = getParam(RESET_RX_PARAM);
    		result = xParam.equalsIgnoreCase("true") ? true : false;
    	}
    	return(result);
    }
}
