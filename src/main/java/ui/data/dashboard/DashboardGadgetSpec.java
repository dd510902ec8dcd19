/*
 * Wraps a native gadget spec handle and turns its parameter list into Java GadgetParam objects.
 * getParams walks a native iterator once and copies each parameter's name, value and type through
 * the public pointer accessors. It caches the resulting list, so later calls return the same list
 * without calling native code again.
 */
package ui.data.dashboard;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;

public class DashboardGadgetSpec extends NativeObject {
	private String gadgetName;
	private List<GadgetParam> params; //avoid getting this twice.
    public DashboardGadgetSpec(long m_cPtr, String gadgetName) {
        super(m_cPtr);
        this.gadgetName = gadgetName;
    }

    public List<GadgetParam> getParams() {
    		// The list is built lazily on the first call; an empty result is cached too, so a spec
    		// with no parameters is not queried again.
    		if(params == null) {
    			params = new ArrayList<GadgetParam>();
    			
    			long gadgetParamIter = dashboardi.DashboardGadgetSpec_createGadgetParamIter(m_cPtr);
    			while(hasNext(gadgetParamIter)) {
    				// The iterator yields native parameter pointers that are read right away and
    				// never kept.
    				long gadgetParamPtr = next(gadgetParamIter);
    				// Each parameter keeps this spec as its owner.
    				GadgetParam param = new GadgetParam(this);
    				param.setParamName(getParamName(gadgetParamPtr));
    				param.setParamValue(getParamValue(gadgetParamPtr));
    				param.setParamType(getParamType(gadgetParamPtr));
    				params.add(param);
    			}
    		}
        return params;
    }
    
    private boolean hasNext(long iter) {
    		return dashboardi.GadgetParamIter_hasNext(iter);
    }
    
    private long next(long iter) {
		return dashboardi.GadgetParamIter_next(iter);
    }
    
    public String getParamName(long gadgetParamPtr) {
        return dashboardi.get_DashboardGadgetSpec_GadgetParam_paramName(gadgetParamPtr);
    }

    public String getParamValue(long gadgetParamPtr) {
        return dashboardi.get_DashboardGadgetSpec_GadgetParam_paramValue(gadgetParamPtr);
    }

    public String getParamType(long gadgetParamPtr) {
        return dashboardi.get_DashboardGadgetSpec_GadgetParam_paramType(gadgetParamPtr);
    }

}
