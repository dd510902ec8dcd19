/*
 * Wraps the native dashboard manager. It hands out Dashboard2 wrappers and keeps one
 * DashboardGadgetSpec per gadget name, so parameter lookups by name reuse that spec's own cached
 * parameter list.
 */
package ui.data.dashboard;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;

public class DashboardManager extends NativeObject {
	
	/**
	 * Maps gadget name to DashboardGadgetSpec and is filled only by getGadgetSpec.
	 */
	private HashMap specCache;
    public DashboardManager(long m_cPtr) {
        super(m_cPtr);
        specCache = new HashMap(); 
    }

    public Dashboard2 getDashboard(String name) {
        return new Dashboard2(dashboardi.DashboardManager_getDashboard(m_cPtr, name));
    }

    public Dashboard2 getCurrentDashboard() {
    	  long current = dashboardi.DashboardManager_getCurrentDashboard(m_cPtr);
    	  // Zero means there is no current dashboard, and null is returned.
    	  if(current != 0)
    		  return new Dashboard2(current);
    	  return null;
    }

    public DashboardGadgetSpec getGadgetSpec(String name) {
    	  //check if cached, if not, create it.
        if(specCache.containsKey(name)) {
        		return (DashboardGadgetSpec) specCache.get(name);
        } else {
        		// The first call for a name creates and stores the wrapper, whatever pointer the
        		// native lookup returns, and later calls return that same instance.
        		DashboardGadgetSpec spec = new DashboardGadgetSpec(dashboardi.DashboardManager_getGadgetSpec(m_cPtr, name), name);
        		specCache.put(name,spec);
        		return spec;
        }
    }
    
    public List getGadgetParams(String name) {
    	  return getGadgetSpec(name).getParams();
    }
    
    public List getGadgetParamNames(String name) {
        List params = getGadgetSpec(name).getParams();
        
        // Maps each cached GadgetParam to its name, keeping the spec's order.
        List paramNames = (List) params.stream().map( gp -> ((GadgetParam) gp).getParamName()).collect(Collectors.toList());
        return paramNames;
    }
    

}
