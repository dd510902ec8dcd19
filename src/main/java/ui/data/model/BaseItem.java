package ui.data.model;

import java.util.List;

import ui.data.rsbi;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.rsb.rsbenginei;

/**
 *
 * Base wrapper for native RSB objects
 */
public abstract class BaseItem extends NativeObject
{
    /**
     * Takes the native pointer of the concrete object; subclasses supply the matching base-class
     * pointer through getBaseCPtr.
     */
    protected BaseItem(long cPtr)
    {
        super(cPtr);
    }
    
    
    
    public abstract long getBaseCPtr();
    
    
    /**
     * Uses the base pointer rather than m_cPtr, so getName depends on each subclass implementing
     * getBaseCPtr correctly.
     */
    public final String getName()
    {
        return rsbi.RSBBase_getName(getBaseCPtr());
    }
    
    
    
    public abstract String getFullName();
    
    
    public String getParameterValue(String name)
    {
        return rsbi.getParameterValue(m_cPtr, name);
    }
    
    
    public String getMiscParamValue(String name)
    {
        return rsbi.getMiscParamValue(m_cPtr, name);
    }
    
    
    /**
     * engine must not be null, because its native pointer is passed straight through.
     */
    public String getPropertyValue(String name, EngineMgr engine)
    {
        return rsbenginei.HRSBEnSearcher_getPropertyValue(m_cPtr, name, engine.getCPtr());
    }
    
    
    public boolean isDebugOnly()
    {
        return rsbi.isDebugOnly(m_cPtr);
    }
    
    
    /**
     * Checks if this component can be debugged in the GUI. If not, then also
     * adds explanation to the given string builder.
     *
     * @param explanation The string builder which will contain the explanation
     * @return Whether this component can be debugged in the GUI
     */
    public boolean checkDebugGui(StringBuilder explanation)
    {
        StringVector analysis = new StringVector();
        
        // Text is appended only when the check fails. On success the builder is left untouched,
        // and existing content is never cleared.
        if (!rsbi.canDebugGui(getCPtr(), analysis.getCPtr()))
        {
            analysis.appendTo(explanation);
            return false;
        }
        
        return true;
    }
    
    
    /**
     * Checks if this component can be marked for simulation. If not, then also
     * adds explanation to the given string builder.
     * 
     * @param explanation The string builder which will contain a human-readable
     * explanation as to "why not".
     * 
     * @return Whether this component can be marked for simulation
     */
    public boolean checkMarkSim(StringBuilder explanation)
    {
        StringVector analysis = new StringVector();
        
        // Same contract as checkDebugGui: the explanation is appended only on a false result.
        if (!rsbi.canMarkSim(getCPtr(), analysis.getCPtr()))
        {
            analysis.appendTo(explanation);
            return false;
        }
        
        return true;
    }
    
    
    public List getDisplayStrings()
    {
        StringVector sv = new StringVector();
        rsbi.GetDisplayStrings(m_cPtr, sv.getCPtr());
        
        return sv.toArrayList();
    }
}
