/*
 * Keeps one factory that maps a page name to a layout file and tree name, loads each layout file
 * at most once, and builds a tree panel from the layout's columns, the registry's parameter map
 * and an optional resource.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Iterator;

import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.ResourceStrings;

/**
 * Builds the tree panels of the PS configuration pages from their XML layouts, by the page's
 * display name. Shared by every caller until reset; the model passed on later calls is ignored.
 */
public class ConfigTreeFactory {

	/**
	 * Created lazily by the first getInstance call and cleared only by reset.
	 */
	private static ConfigTreeFactory instance = null;

	private HACGCJModel model;

	/** Layout readers already loaded, by file name. */
	private HashMap readersByFile = new HashMap();

	private ConfigTreeFactory (HACGCJModel model) {
		this.model = model;
	}

	public static ConfigTreeFactory getInstance (HACGCJModel model) {
		// Only the first call's model is kept, so a different model takes effect only after reset.
		if (instance == null) {
			instance = new ConfigTreeFactory (model);
		}
		return instance;
	}

	/** Drops the instance and the layouts it loaded. */
	public static void reset () {
		// Because the layout cache is an instance field, the next getInstance starts with no files
		// loaded and reads each one again.
		instance = null;
	}

	/**
	 * Fixed names get their own layout files; any other name is also used as the file name and the
	 * tree name. The isolation page gets a segment tree over the model's subsystems.
	 */
	public ParameterTreePanel createTreePanel (String name) {
		// The parameter map is fetched again on every call rather than kept in the factory.
		HashMap params = ParamRegistry.getInstance (model).getParamMap ();
		if (name.equals ("Isolation Configuration")) {
			ParamXmlReader reader = loadConfig ("IsolationTree");
			// Here the layout file supplies only the columns, and the tree rows come from the
			// SubsystemManager, with no resource.
			return new SegmentTreePanel (model, new SubsystemManager (model), reader.getColumns (), params, true, null);
		}
		// Example: "Clock Configuration" loads CLKTree.xml with tree "CLKTree" and a clock
		// resource, while an unlisted name "Foo" loads Foo.xml with tree "Foo" and a null
		// resource.
		String treeName = name;
		HResource resource = null;
		if (name.equals ("Clock Configuration")) {
			treeName = "CLKTree";
			resource = ResourceStrings.ClkConfigTreeTablePanel_CLK_CONFIG_TREE_TABLE;
		} else if (name.equals ("Advance Clock Configuration")) {
			treeName = "ADVClkTree";
			resource = ResourceStrings.AdvClkConfigTreeTablePanel_TREE_TABLE;
		} else if (name.equals ("DDR Configuration")) {
			treeName = "DDRTree";
			resource = ResourceStrings.DDRConfigTreeTablePanel_DDR_CONFIG_TREE_TABLE;
		} else if (name.equals ("I/O Configuration")) {
			treeName = "MIOTree";
			resource = PaResourceKeys.MIOConfigTreeTablePanel_MIO_CONFIG_TREE_TABLE;
		}
		ParamXmlReader reader = loadConfig (treeName);
		return new ParameterTreePanel (model, reader.getTree (treeName), reader.getColumns (), params, true, resource);
	}

	/**
	 * Looks the tree up in the layouts already loaded, else in a layout file of the same name.
	 */
	public ParamNode getTree (String name) {
		// When several loaded layouts define the same tree name, the one found depends on HashMap
		// order.
		for (Iterator i = readersByFile.values ().iterator (); i.hasNext ();) {
			ParamNode node = ((ParamXmlReader) i.next ()).getTree (name);
			if (node != null) {
				return node;
			}
		}
		// Reached only when no loaded layout has the tree, which loads the layout file of the same
		// name.
		return loadConfig (name).getTree (name);
	}

	/**
	 * Adds ".xml" when missing; the file is read from the zynq guidata folder once.
	 */
	private ParamXmlReader loadConfig (String name) {
		// "CLKTree" and "CLKTree.xml" map to the same cache key, so they share one reader.
		if (!name.endsWith (".xml")) {
			name += ".xml";
		}
		ParamXmlReader reader = (ParamXmlReader) readersByFile.get (name);
		if (reader == null) {
			// The reader is cached whatever it read, so the file is not read again until reset.
			String file = PAEnvUtils.sharedInstance ().getRDIDataDir ("PS") + "/PS/8series/data/zynqconfig/guidata/" + name;
			reader = new ParamXmlReader (file);
			readersByFile.put (name, reader);
		}
		return reader;
	}
}
