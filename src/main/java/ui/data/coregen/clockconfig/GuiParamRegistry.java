package ui.data.coregen.clockconfig;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;

/**
 * Simple class that manages all the parameters in the Gui,
 * loaded from the guidata.xml file.
 */
public class GuiParamRegistry {

   /**
    * Internal instance.
    */
   private static GuiParamRegistry instance = null;

   /**
    * Set of variables loaded from the file.
    */
   private static HashMap paramMap;

   private HACGCJModel model;

   /**
    * Hidden constructor.
    */
   private GuiParamRegistry() {}

   /**
    * Hidden constructor.
    */
   private GuiParamRegistry(HACGCJModel model) {
      // The model is kept to look up the customizer's GUI parameters when an entry is fetched.
      this.model=model;
      loadParams("zynqdata");
   }

   /**
    * Utility access to the single Gui Parameter Registry instance.
    */
   public static GuiParamRegistry getInstance(HACGCJModel model) {
      // Created lazily and not synchronized; later calls ignore their model argument until reset()
      // runs.
      if (instance == null) {
         instance = new GuiParamRegistry(model);
      }
      return instance;
   }

   /**
    * Returns all params.
    */
   public HashMap getParamMap() {
      // Static and shared, so it is replaced on each load and emptied by reset().
      return paramMap;
   }

   /**
    * Load the param list.
    */
   protected void loadParams(String root) {
      // Get guidata file location
      String dataDir = PAEnvUtils.sharedInstance().getRDIDataDir("PS");
      // The path is fixed below the data directory; the file must exist there for load to succeed.
      String path = dataDir + "/PS/7series/data/zynqconfig/guidata/guidata.xml";

      // Read all the data
      ParamXmlReader paramXmlReader = new ParamXmlReader(path);
      paramXmlReader.load(root);
      paramMap = paramXmlReader.getParams();
   }

   /**
    * Clears the loaded params and drops the instance.
    */
   public static void reset() {
      // Clears the shared map, which also affects anyone who still holds the map from getParamMap.
      if (paramMap != null)
         paramMap.clear();
      instance = null;
   }

   /**
    * Utility to access a string property of a parameter
    */
   String getParamString(String param, String key) {
      // Throws if the parameter is unknown, because getParam returns null.
      return getParam(param).getDefinition().lookup(key);
   }

   /**
    * Utility to access all params.
    *
    * @param  param The name of the parameter of interest. Must be an exact match.
    * @return The entry found or null if not found
    */
   protected GuiParamEntry getParam(String param) {
      if (param == null)
         return null;
      // Keys are uppercased, so the lookup ignores case; a name the registry lacks gives null.
      GuiParamEntry p = (GuiParamEntry) paramMap.get(param.toUpperCase());

      // Initialize for usage
      HACGCGuiParam entry = (HACGCGuiParam) HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(param.toUpperCase(), false));
      // The editor is built only when both the registry entry and the customizer parameter exist;
      // otherwise p may come back without an editor.
      if (p!=null && entry!=null)
         p.initEditor(model, entry);
      return p;
   }

}
