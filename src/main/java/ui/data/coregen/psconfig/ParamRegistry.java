package ui.data.coregen.psconfig;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;

/*
 * Registry caching the parameter descriptors extracted from parameter descriptions files.
 * Responsible for loading and parsing the parameter definitions.
 * 
 */
public class ParamRegistry {
	
	/**
	 * Shared by every caller until resetInstance or clearAll; the model passed on later calls is
	 * ignored.
	 */
	private static ParamRegistry instance = null;
	/**
	 * Static and only replaced when a new instance loads, so resetInstance alone keeps the old map
	 * until the next getInstance.
	 */
	private static HashMap paramMap;
	
	private HACGCJModel model;
	
	private ParamRegistry (HACGCJModel model) {
		this.model = model;
		loadParams();
	}
	
	public static ParamRegistry getInstance (HACGCJModel model) {
		if (instance == null) {
			instance = new ParamRegistry (model);
			return instance;
		}
		return instance;
	}
	
	public static void resetInstance () {
		instance = null;
	}
	
	public HashMap getParamMap () {
		return paramMap;
	}
	
	protected void loadParams () {
		
		String guiDataFile = PAEnvUtils.sharedInstance().getRDIDataDir ("PS") + "/PS/8series/data/zynqconfig/guidata/guidata.xml";

		UiParamParser parser = new UiParamParser (guiDataFile);
		parser.run();
		paramMap = parser.getParams ();
	}
	
    public static void clearAll() {
        if (paramMap != null) {
            paramMap.clear();
        }
        
        instance = null;
    }
	
	String getParamValue (String param, String attr) {
		// Throws if the parameter is unknown, since getParam then returns null.
		return getParam (param).getAttribute (attr);
	}
	
	/**
	 * Returns the parameter descriptor assigned to the parameter. The descriptor is fetched from the
	 * cache and is bound to the specific instance of the parameter of the model shown 
	 * @param param Parameter name
	 * @return The descriptor bound to the instance of the parameter 
	 */
	protected ParamDescriptor getParam (String param) {
		if (param == null) return null;
		
		// Map keys and model parameter lookups use upper case, so any casing of the name finds the
		// same descriptor.
		param = param.toUpperCase ();
		
		ParamDescriptor descriptor = (ParamDescriptor)paramMap.get (param);
		HACGCGuiParam guiParam = (HACGCGuiParam) HACGCJModel.downcastGuiParam (model.getCustomizer().getGuiData().getGuiParam(param, false));
		
		if (descriptor != null && guiParam != null) {
			// Binding happens on every lookup, so the shared descriptor follows the model of the
			// current instance.
			descriptor.bindEditor (model, guiParam);
		}
		
		return descriptor;
	}
}
