/*
 * A button that opens a wizard for customizing the parameterizable bus interfaces and subcores of
 * the block dialog's core module, then applies any changed values back to that dialog. On click,
 * module parameters prefixed "INTF." are grouped per interface into interfaceParams. Each
 * interface then gets a temporary IP seeded from those values and from previously saved items, and
 * each subcore gets a copied IP. After the dialog closes, only modified customizers are captured
 * into value-only items, and then the temporary modules and native vectors in both the working map
 * and the existing-items map are released. refreshEnabled keeps the enabled state and tooltip in
 * step with whether anything can be customized.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.PairVectorVector;
import ui.customizerjni.PairVectorVectorIterator;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpInstanceIterator;
import ui.data.coregen.CoreGenRequest;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.CoreKind;
import ui.data.coregen.GenerationSource;
import ui.data.coregen.InterfaceItem;
import ui.data.coregen.IpData;
import ui.data.coregen.IPInstVector;
import ui.dialog.WizardDialog2;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.TaskEndListener;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceButton2;

public class BusInterfaceCustomizer extends ResourceButton2 implements ActionListener, ModelListener, TaskEndListener {

	private WizardDialog2 dialog;
	// map from interface name to its params: 
	// each param is represented by a pair of params name value.
	private Map interfaceParams = new HashMap(); 
	/**
	 * The click handler, applyInterfaceParams and refreshEnabled all cast this model's dialog to
	 * BlockDialog.
	 */
	private HACGCJModel model;

	/**
	 * refreshEnabled already reads the dialog's core instance, so the model needs a BlockDialog
	 * with a core module by construction time.
	 */
	public BusInterfaceCustomizer(String name, HResource caption, HACGCJModel model) {
		super(name, caption);
		this.model = model;
		this.model.addListener(this);
		refreshEnabled();
	}
	
	// Module parameters come as name/value entries; those named "INTF.<interface>..." are
	// collected per interface, keyed by the part after the last dot.
	private void applyInterfaceParams(BusInterfaceVector buses){
		CoreGenModule mip = ((BlockDialog)model.getDialog()).getCoreInstance();
		StringVector params = new StringVector();
		mip.hasConfigParams(params);
		ArrayList list = params.toList();
		for (Object o: buses){
			BusInterface bus = (BusInterface) o;
			String intf="INTF."+bus.getName();
			// The parameter list is flat, as name, value, name, value, so the loop steps by two
			// and reads each name together with the entry after it.
			for (int i = 0; i < params.size(); i+=2){
				String pvar = (String) list.get(i);
				String pval = (String) list.get(i+1);
				// Matching includes the trailing dot, so "INTF.A" does not match names for an
				// interface "INTF.AB".
				if (pvar.contains(intf + ".")){
					// For example, "INTF.S_AXI.ADDR_WIDTH" on bus "S_AXI" stores the pair
					// ("ADDR_WIDTH", value) under the key "S_AXI".
					String name = pvar.substring(pvar.lastIndexOf(".")+1, pvar.length());
					// The first match for an interface creates its vector; later matches append to
					// that same vector.
					if (interfaceParams.containsKey(bus.getName())){
						StringPairVector value = (StringPairVector) interfaceParams.get(bus.getName());
						StringPair pair = new StringPair();
						pair.setFirst(name);
						pair.setSecond(pval);
						value.add(pair);
					}else{
						StringPairVector value = new StringPairVector();
						interfaceParams.put(bus.getName(), value);
						StringPair pair = new StringPair();
						pair.setFirst(name);
						pair.setSecond(pval);
						value.add(pair);
					}
				}
			}
		}
		
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		BlockDialog blockDlg = (BlockDialog) model.getDialog();
		CoreGenModule mip = blockDlg.getCoreInstance();
		BusInterfaceVector buses = new BusInterfaceVector();
		mip.getHIPParameterizableInterfaces(buses);
		// This has to run before buildInterfaceMap, because createInterfaceState seeds each
		// temporary IP from interfaceParams.
		applyInterfaceParams(buses);
		IPInstVector ports = new IPInstVector();
		mip.getHIPParameterizableSubcores(ports);
		int busCount = buses.size();
		int portCount = ports.size();
		// With nothing to customize, the method returns before any temporary IP is created.
		if (busCount + portCount < 1){
			return;
		}
		Project project = blockDlg.getProject();
		// Existing items hold values saved by earlier runs, looked up by interface or subcore
		// name.
		Map master = blockDlg.getExistingItems();
		Map modules = buildInterfaceMap(buses, project, master);
		
		Map portMap = buildPortMap(ports, project, master);
		// Subcore entries go in after interface entries, so a subcore that shares an interface's
		// name replaces that interface's entry.
		modules.putAll(portMap);
		
		dialog = new WizardDialog2(model.getDialog(), "Set Interface Parameters", 
				   mip, blockDlg.getProject(), this, modules);
		model.getDialog();
		dialog.showDialog();
		// The result is read right after showDialog returns, and modified values are applied only
		// when the dialog reports OK.
		if (dialog.isOK()){
			blockDlg.applyInterfaceItems(collectCustomized(modules));
		}
		// collectCustomized has already copied the values into new items, so the temporary modules
		// and vectors can be freed here. The map returned by getExistingItems is emptied as well.
		releaseCustomized(modules, project);
		releaseCustomized(master, project);
		buses.clear();
		clearInterfaceParams();
	}
	
	/**
	 * Deletes each native StringPairVector before dropping the entries, so the next click starts
	 * from an empty map.
	 */
	private void clearInterfaceParams() {
		Collection of = interfaceParams.values();
		for (Object o: of){
			StringPairVector v = (StringPairVector) o;
			v.delete();
		}
		interfaceParams.clear();
	}
	private Map buildPortMap(IPInstVector ports, Project project, Map master){
		IpInstanceIterator iter = ports.createIterator();
		// LinkedHashMap keeps the entries in subcore order; each entry holds a copy of its subcore
		// made by the IP manager.
		Map state = new LinkedHashMap();
		while (iter.hasNext()){
			CoreGenModule mip = iter.nextInstance();
			String name = mip.getName();
			PairVectorVector value = null;
			if (master != null){
				GenerationSource item = (GenerationSource) master.get(name);
				if (item != null){
					value = item.getValue();
				}
			}
			state.put(name, copyPort(mip, project, value));
		}		
		return state;
	}
	/**
	 * The result items carry a captured value but no target module, so they stay usable after
	 * releaseCustomized deletes the temporary modules.
	 */
	private Map collectCustomized(Map itemMap){
		Collection values = itemMap.values();
		Map result = new LinkedHashMap();
		Iterator iter = values.iterator();
		while (iter.hasNext()){
			GenerationSource item = (GenerationSource)iter.next();
			CoreGenModule mip = item.getGenerationTarget();
			// Items without a target, or whose customizer is unmodified, are left out, so a dialog
			// closed untouched yields an empty map.
			if ( mip != null && mip.getCustomizer().isModified()){
				PairVectorVector value = new PairVectorVector();
				mip.getCustomizer().captureVectorState(value);
				String key = mip.getName();
				item = new InterfaceItem(key, null);
				item.setValue(value);
				result.put(key, item);
			}
		}
		return result;
	}
	/**
	 * Each value is set to null after delete so the freed vector can't be reached again through
	 * the item.
	 */
	private void releaseCustomized(Map itemMap, Project project){
		if (itemMap==null){
			return;
		}
		Iterator iter = itemMap.values().iterator();
		while (iter.hasNext()){
			GenerationSource item = (GenerationSource)iter.next();
			CoreGenModule mip = item.getGenerationTarget();
			if (mip !=null){
				project.getIpMgr().deleteIP(mip);
			}
			if (item.getValue() != null){
				item.getValue().delete();
				item.setValue(null);
			}
		}
		itemMap.clear();
	}
	private Map buildInterfaceMap(BusInterfaceVector buses, Project project, Map master) {
		BusInterfaceIterator busIter = buses.createIterator();
		// Keeps the buses in order and pairs each interface with any value saved under its name.
		Map state = new LinkedHashMap();
		while (busIter.hasNext()){
			BusInterface bus = busIter.nextInterface();
			String name = bus.getName();
			PairVectorVector value = null;
			if (master !=null){
				GenerationSource item = (GenerationSource) master.get(name);
				if (item!= null){
					value = item.getValue();
				}
			}
			state.put(name, createInterfaceState(bus, project, value));
		}
		return state;
	}
		
	private GenerationSource createInterfaceState(BusInterface bus, Project project, PairVectorVector value) {
		
		//the customizer name of the interface
		CoreGenService service = project.getIpMgr();
		// The lookup key is built as vendor:library.param:name:version; vendor "v", library "l",
		// name "n" and version "1.0" give "v:l.param:n:1.0".
		IpData ip = service.findIPData(bus.getBusTypeVendor()+":" + bus.getBusTypeLibrary() + ".param:" + bus.getBusTypeName() + ":" + bus.getBusTypeVersion()); 
		CoreGenRequest command = new CoreGenRequest(CoreKind.IP_INTEGRATOR_BUSINTERFACE);
		TaskStatus status = new TaskStatus("Customizing IP...");
		StringVector unsettable = new StringVector();
		CoreGenModule mip = service.createTmpIP(bus.getName(), ip, command, unsettable, status);
		
		// Module-level parameters go in first and saved vectors after, so for a parameter set by
		// both, the saved value is the last one applied.
		if(interfaceParams.get(bus.getName()) != null){
			mip.getCustomizer().setParamValues((StringPairVector) interfaceParams.get(bus.getName()));
		}
		if (value != null){
			PairVectorVectorIterator iter = value.iterator();
			while (iter.hasNext()){
				mip.getCustomizer().setParamValues(iter.next());
			}
		}
		GenerationSource item = new InterfaceItem(bus.getName(), mip);
		return item;
	}
	
	private GenerationSource copyPort(CoreGenModule mip, Project project, PairVectorVector value){
		StringVector unsettable = new StringVector();
		TaskStatus status = new TaskStatus("CopyIP");
		// The wizard edits this copy, which releaseCustomized later deletes through the IP
		// manager.
		CoreGenModule copy = project.getIpMgr().copyIP(mip, unsettable, status);
		return new InterfaceItem(mip.getName(), copy);
	}

	@Override
	public void endTask(int returnCode) {}

	/**
	 * The button is enabled only when at least one interface or subcore can be parameterized, and
	 * the tooltip comes from the matching resource string.
	 */
	public void refreshEnabled(){
		CoreGenModule mip = ((BlockDialog) model.getDialog()).getCoreInstance();
		BusInterfaceVector buses = new BusInterfaceVector();
		mip.getHIPParameterizableInterfaces(buses);
		IPInstVector ports = new IPInstVector();
		mip.getHIPParameterizableSubcores(ports);
		int count = buses.size() + ports.size();
		setEnabled(count > 0);
		String msg;
		if (count==0){
			msg = "No interface available for customization";
			msg = ResourceStrings.BusInterfaceButton_NO_INTERFACE_AVAILABLE_FOR_CUSTOMIZATION.getDescription() ;
		}else{
			msg = "Customize interfaces";
			msg = ResourceStrings.BusInterfaceButton_CUSTOMIZE_INTERFACES.getDescription() ;
		}
		HToolTipUtils.setToolTipText(this, msg);
		buses.clear();
		// Frees the native interface vector once the count is known.
		buses.delete();
		
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		// Recomputes availability whenever a model is added.
		refreshEnabled();
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {		
	}

}
