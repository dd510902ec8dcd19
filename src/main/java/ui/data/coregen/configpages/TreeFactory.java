/*
 * Builds configuration tree panels from XML files in the data directory. The name decides which
 * file is read and which panel type is built. "Sysmon Configuration" gets a ParamTreeTable whose
 * rows come from the registry, so only the columns of its XML are used. The other names get a
 * ParameterTreePanel over the tree read from the XML. The ParamNode used here is the psconfig
 * class, not the configpages one.
 */
package ui.data.coregen.configpages;

import java.util.HashMap;

import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.data.coregen.psconfig.ParamNode;
import ui.data.coregen.psconfig.ParamXmlReader;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.resource.PAResourceEtoH;

public class TreeFactory {
	private HACGCJModel model;

	private TreeFactory(HACGCJModel model) {
		this.model = model;
	}

	public static TreeFactory of(HACGCJModel model) {
		return new TreeFactory(model);
	}

	public ParameterTreePanel createTree(String name, ParamLoader loader) {
	  	  // The loader's params are passed to every panel type. Names are compared exactly,
	  	  // including case.
	  	  HashMap params = loader.getParams();
        	  if (name.equals("Clock Configuration"))
        	  {
            		ParamXmlReader reader = loadConfig("CLKTree");
            		String treeName = "CLK Tree";
            		return new ParameterTreePanel(model, reader.getTree("CLKTree"), reader.getColumns(), params, true, PAResourceEtoH.EverestTreeTablePanelBuilder_CLK_TREE);
        	  }
        	  else{
            		if (name.equals("Advance Clock Configuration"))
            		{
                		ParamXmlReader reader = loadConfig("ADVClkTree");
                		String treeName = "Adv CLK Tree";
                		return new ParameterTreePanel(model, reader.getTree("ADVClkTree"), reader.getColumns(), params, true, PAResourceEtoH.EverestTreeTablePanelBuilder_ADV_CLK_TREE);
            		}
        		else{
            			if (name.equals("Sysmon Configuration"))
            			{
                			ParamXmlReader reader = loadConfig("SysmonTree");
					String treeName = "Sysmon Tree";
					return new ParamTreeTable(model, reader.getColumns(), params, true, null);    
            			}
        		}
			// Any other name reads "<name>.xml" and the tree of the same name.
			ParamXmlReader reader = loadConfig(name);
			String treeName = "General Tree";
			return new ParameterTreePanel(model, reader.getTree(name), reader.getColumns(), params, true, PAResourceEtoH.EverestTreeTablePanelBuilder_GENERAL_TREE);
        	  }

	}
    	/**
    	 * Example: "CLKTree" becomes ".../everest/ps_pmc/guidata/CLKTree.xml". A name already
    	 * ending in ".xml" is kept as it is.
    	 */
    	private ParamXmlReader loadConfig(String name)
    	{
         	if (!name.endsWith(".xml"))
         	{
             		name += ".xml";
         	}
         	String file = PAEnvUtils.sharedInstance().getRDIDataDir("everest") + "/everest/ps_pmc/guidata/" + name;
         	return new ParamXmlReader(file);
    	}
	/**
	 * "MIO Pin Tree" reads the tree of that name from MIOTree.xml. An empty name returns null, and
	 * any other name reads the tree of that name from "<name>.xml".
	 */
	public ParamNode createPinTree(String name) 
	{
		if (name.equals("MIO Pin Tree"))
		{
         		return loadConfig("MIOTree").getTree(name);
     		}
     		else
     		{
        		if (!name.isEmpty())
		        {
           	 		ParamXmlReader reader = loadConfig(name);
           	 		if (reader != null)
           		 	{
                			return reader.getTree(name);
            		 	}
       	  	 	}
    	  	}
	  	return null;
	}

}
