/*
 * Loads parameter descriptors once from an XML file under the data directory and serves them by
 * name. Each descriptor's editor is bound to the model's matching GUI parameter at lookup time.
 * The constructor fills the map, so getParam works right after construction.
 */
package ui.data.coregen.configpages;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.data.coregen.psconfig.ParamDescriptor;


public class ParamLoader {
	private HashMap params;
	private HACGCJModel  model;
	
	public ParamLoader(HACGCJModel model)
	{
		this.model = model;
		loadParams();
	}
	public HashMap getParams() { return this.params; } 

	protected void loadParams() {
		String path = PAEnvUtils.sharedInstance().getRDIDataDir("everest")
				+ "/everest/ps_pmc/global/" + "user_interface_param.xml";
		ParameterXmlLoader loader = new ParameterXmlLoader(path);
		
		// Run the loader
		loader.run();
		this.params = loader.getParameters();
	}
	
	String getParamValue(String name, String attribute) {
		return getParam(name).getAttribute(attribute);
	}
	
	/**
	 * Upper-cases the name so lookups ignore case, and binds the editor on every call, but only
	 * when both the descriptor and the GUI parameter exist; otherwise the descriptor, which may be
	 * null, comes back unbound.
	 */
	protected ParamDescriptor getParam(String name) {
		if (name == null)
			return null;

		name = name.toUpperCase(); // force typecase to make lookups
									// case-insensitive.
		ParamDescriptor pmt = (ParamDescriptor) params.get(name);
		HACGCGuiParam param = (HACGCGuiParam) HACGCJModel.downcastGuiParam(this.model.getCustomizer().getGuiData().getGuiParam(name, false));
		if (pmt != null && param != null) {
			pmt.bindEditor(this.model, param);
		}
		return pmt;
	}
	
	
}
