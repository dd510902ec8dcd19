/*
 * Static helpers over the hardware manager engine. Engine calls return long handles, with 0
 * meaning none, and these are wrapped in LinkKey, HwTarget, LabDevice and core objects. Most
 * lookups walk servers, then targets, then devices, then debug cores, and build lists or find one
 * object by name, device or path. The selection helpers read the first object of a given
 * ObjectType from a tab's selection. ProjectSettings flags decide which servers are visited
 * (multiple cables), whether sysmon probes count (show sysmon) and which target type is selected
 * (new target names). The static destroying flag is the only Java-side state shared between calls.
 */
package ui.data.labtools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.PlanAhead;
import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.ObjectType;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.DebugProbe;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.hwconfig.ConfigMemPartIterator;
import ui.data.labtools.hwconfig.ConfigMemPartVector;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.HbmIterator;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.mig.MigrationIterator;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolIterator;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.sysmon.HwSysMonIter;
import ui.data.labtools.sysmon.HwSysMonVector;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.HardwareVioIter;
import ui.data.labtools.HwProbe;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.TaskDialog;
import ui.project.Design;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.BaseTab;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.messages.MessageDialog;

public class LabTools 
{
	/**
	 * Shared flag: createServer clears it, destroyServer sets it, and setDestroying can change it
	 * either way; isDestroying reports it.
	 */
	private static boolean destroying = false;
	private static boolean loaded = false;
	public static MessageDialog viewHolder = null;

	/** Create a hardware server. */
	public static LinkKey createServer(String name, int port, String hostname, String username)
	{
		destroying = false;
		// The engine returns a handle that is wrapped as is. There is no zero check here, unlike
		// getCurrentServer.
		long serverRef = lthwdatai.HWObjectManager_createServer(name, port, hostname, username);
		LinkKey server = new LinkKey(serverRef);
		return server;
	}
	
	/** Destroy a hardware server. */
	public static void destroyServer(LinkKey server)
	{
		// The flag is raised before the sysmon reset and the destroy call. Code that checks
		// isDestroying while resetAllProbes runs therefore already sees true.
		destroying = true;

		// Stop system monitor refreshing before destroying this server.
		resetAllProbes();
		
		// Destroy the server.
		lthwdatai.HWObjectManager_destroyServer(server.getCPtr());
	}
	
	/** The number of servers the hardware manager holds. */
	public static int getOpenServerCount()
	{
		return getServers().size();
	}

	/** The number of opened targets over all servers. */
	public static int getOpenTargetCount()
	{
		int count = 0;
		// getItems yields plain Objects; each is cast to LinkKey. Targets of every server are
		// counted, whatever the multiple cables setting.
		for (Object server : getServers().getItems())
		{
			HwTargetIterator targetIter = ((LinkKey) server).createTargetIterator();
			while (targetIter.hasNext())
			{
				// Only opened targets add to the count; closed ones on the same server are
				// skipped.
				if (targetIter.nextTarget().isOpened())
					count++;
			}
		}
		return count;
	}

	/** Whether the hardware manager is busy with a command. */
	public static boolean isBusy()
	{
		return lthwdatai.HWObjectManager_isBusy();
	}

	public static boolean isDestroying()
	{
		return destroying;
	}
	
	public static void setDestroying(boolean bDestroying)
	{
		destroying = bDestroying;
	}
	
	/** Get a vector with all servers. */
	public static HwServerVector getServers()
	{
		// A zero handle means the engine has no server vector. An empty HwServerVector is returned
		// instead of null, so getOpenServerCount and getActiveTargets can call size() or
		// getItems() directly.
		long cVec = lthwdatai.HWObjectManager_getServerVec();
		if (cVec != 0) {
			return new HwServerVector(cVec);
		}
		
		return new HwServerVector();
	}

	/** Get an iterator over servers. */
	public static HwServerIterator getServerIterator()
	{
		return new HwServerIterator(lthwdatai.HWObjectManager_createServerIter(), null);
	}
	
	/** Get the current server. */
	public static LinkKey getCurrentServer()
	{
		long serverRef = lthwdatai.HWObjectManager_getCurrentServer();

		// A zero handle means no current server. Callers such as isServerConnected and getDevices
		// rely on this null.
		if (serverRef != 0) {
			return new LinkKey(serverRef);
		}

		return null;
	}
	
	public static boolean isValidTargetName(String newTargetName)
	{
		return lthwdatai.HWObjectManager_isValidTargetName(newTargetName);
	}
	
	
	/** Get the current target. */
	public static HwTarget getCurrentTarget()
	{
		// A zero handle means no current target; the result is then null.
		long targetRef = lthwdatai.HWObjectManager_getCurrentTarget();
		if (targetRef != 0) {
			return new HwTarget(targetRef);
		}
		return null;
	}
	
	
	/** Check if the specified long handle is the current target handle
	 * 
	 * @param targetRef
	 * 			The handle of the native target to check
	 * 
	 * @return true  - if targetRef is a valid hw_target handle and is the current one
	 * 		   false - otherwise
	 */
	public static boolean isCurrentTarget(long targetRef)
	{
		return lthwdatai.HWObjectManager_isCurrentTarget(targetRef);
	}
	
	
	/** Get the current device. */
	public static LabDevice getCurrentDevice()
	{
		// Without a current server, null is returned before the engine is asked for a device, even
		// if it still holds a device handle.
		long serverRef = lthwdatai.HWObjectManager_getCurrentServer();
		if (serverRef == 0)
			return null;
		
		long deviceRef = lthwdatai.HWObjectManager_getCurrentDevice();
		if (deviceRef != 0) {
			return new LabDevice(deviceRef);
		}
		
		return null;
	}

	/**
	 * The root object of the hardware tree, on which settings shared by all devices (the hardware
	 * dashboards) are stored; null when the engine has none.
	 */
	public static LabDevice getRootDevice()
	{
		long deviceRef = lthwdatai.HWObjectManager_getRootDevice();
		// A zero handle gives null, the same rule the other getters follow.
		return deviceRef != 0 ? new LabDevice(deviceRef) : null;
	}

	/** Set the current device. */
	public static void setCurrentDevice(LabDevice device)
	{
		// A null device is ignored, so the engine's current device stays unchanged.
		if (device != null)
			lthwdatai.HWObjectManager_setCurrentDevice(device.getCPtr());
	}

	
	/** Gets a list of targets that have not been opened on the server. */
	public static ArrayList getInactiveTargets()
	{
		ArrayList targetList = new ArrayList();
		
		// Only the current server is searched, even when multiple cables are enabled;
		// getActiveTargets and getAllTargets widen the search.
		LinkKey server = LabTools.getCurrentServer();
		if (server != null) {
			HwTargetIterator targetIter = server.createTargetIterator();
			while (targetIter.hasNext()) {
				HwTarget target = targetIter.nextTarget();
				
				// Add non-opened targets to the list.
				if (target.isOpened() == false)
					targetList.add( target );
			}
		}
		
		return targetList;
	}
	
	
	/** Gets a list of all active targets on the current server. */
	public static ArrayList getActiveTargets()
	{
		ArrayList targetList = new ArrayList();
		ArrayList servers    = new ArrayList();
		
		// With multiple cables every server is searched; otherwise only the current one, and none
		// when there is no current server.
		if (ProjectSettings.isEnableMultipleCables())
			servers.addAll( LabTools.getServers().getItems() );
		else if (LabTools.getCurrentServer() != null)
			servers.add( LabTools.getCurrentServer() );
		

		for (Object serverObj : servers)
		{
			LinkKey server = (LinkKey) serverObj;
			
			// Targets come from server.getTargets() and are filtered by isOpened. getAllTargets
			// uses the same list without the filter.
			ArrayList targets = server.getTargets();

			for (Object targetObj : targets)
			{
				HwTarget target = (HwTarget) targetObj;
				if (target.isOpened() == true)
					targetList.add(target);
			}
		}
		
		return targetList;
	}
	
	public static ArrayList getAllTargets()
	{
		ArrayList targetList = new ArrayList();
		ArrayList servers    = new ArrayList();
		
		// In the single cable case getCurrentServer may put a null into the list.
		if (ProjectSettings.isEnableMultipleCables())
			servers.addAll( LabTools.getServers().getItems() );
		else
			servers.add( LabTools.getCurrentServer() );

		
		for (Object serverObj : servers)
		{
			LinkKey server = (LinkKey) serverObj;
			// Skips the null that the single cable branch adds when there is no current server.
			if (server != null)
			{
				ArrayList targets = server.getTargets();
				
				for (Object targetObj : targets)
				{
					HwTarget target = (HwTarget) targetObj;
					targetList.add(target);
				}
			}
		}
		
		return targetList;
	}
	
	
	public static String generateTargetName()
	{
		String targetName = "";
		ArrayList names = new ArrayList();
		for (Object obj : LabTools.getAllTargets())
		{
			HwTarget t = (HwTarget) obj;
			// Only the last path segment is kept. For example "srv/host/svftarget_2" becomes
			// "svftarget_2"; a name without '/' gives lastIndexOf -1 and stays whole.
			names.add( t.getName().substring( t.getName().lastIndexOf("/") + 1 ) );
		}

		
		String prefix = "svftarget_";
		// Tries svftarget_0 up to svftarget_999 and takes the first free one. With names
		// svftarget_0 and svftarget_1 taken, the result is svftarget_2. If all 1000 are taken,
		// targetName keeps its initial value.
		for (int i=0; i< 1000; ++i)
		{
			if (!names.contains(prefix + i))
			{
				targetName = prefix + i;
				break;
			}
		}
		
		return targetName;
	}
	
	public static HwTarget findTargetByName(String name)
	{
		for (Object obj : LabTools.getAllTargets())
		{
			HwTarget t = (HwTarget) obj;
			// Matches the last path segment only. "a/b/svftarget_0" matches "svftarget_0", but a
			// target name with no '/' never matches.
			if (t.getName().endsWith("/" + name))
				return t;
		}
		
		return null;
	}
	
	/** Gets a list of current programmable devices. */
	public static ArrayList getCurrentDevices()
	{
		return getDevices(false);
	}

	public static LabDevice getFirstDevice()
	{
		LabDevice ld = null;
		
		// Same list and order as getPrimaryDevice: the first programmable device of the first
		// opened target on the current server.
		ArrayList devs = getCurrentDevices();
		if (!devs.isEmpty())
			ld = (LabDevice) devs.get(0);

		return ld;		
	}
	
	
	/** Gets a list of current programmable devices. */
	public static ArrayList getDevices(boolean unmanagedOnly)
	{
		// Built from opened targets of the current server only, in target then device iteration
		// order.
		ArrayList devices = new ArrayList();
		
		LinkKey server = getCurrentServer();
		if (server != null)
		{
			HwTargetIterator targetIter = server.createTargetIterator();
			while (targetIter.hasNext())
			{
				HwTarget target = targetIter.nextTarget();
				if (target.isOpened() == false)
					continue;
				
				LabDeviceIterator deviceIter = target.createDeviceIterator();
				while (deviceIter.hasNext())
				{
					LabDevice device = deviceIter.nextDevice();

					// Add programmable devices.
					if (device.isProgrammingSupported() && device.isProgrammable())
					{
						// With unmanagedOnly set, devices that report a configuration memory are
						// left out. With false, this check is skipped and every programmable
						// device stays.
						if ( unmanagedOnly && 
								device.getHwCfgMem() != null )
						{
							// Skip devices with a configuration memory
							continue;
						}
						
						devices.add(device);
					}
				}
			}
		}
		
		return devices;
	}

	/** Whether the hardware manager is connected to a server (it has a current server). */
	public static boolean isServerConnected()
	{
		return getCurrentServer() != null;
	}

	/** An iterator over all targets (see getAllTargets). */
	public static Iterator getTargetIterator()
	{
		// The iterator runs over a freshly built list, so later changes to the engine's targets do
		// not affect it.
		return getAllTargets().iterator();
	}

	/** The number of devices of the opened targets on the current server. */
	public static int getDeviceCount()
	{
		return getAllDevices().size();
	}

	/** The number of programmed devices of the opened targets on the current server. */
	public static int getProgrammedDeviceCount(BaseTab tab)
	{
		int count = 0;
		for (Object obj : getAllDevices())
		{
			// Counts over getAllDevices, so devices that do not support programming are included
			// as long as isProgrammed is true.
			if (((LabDevice) obj).isProgrammed())
			{
				count++;
			}
		}
		return count;
	}

	/** The last device of the opened targets on the current server (the last one added), or null. */
	public static LabDevice getLastDevice()
	{
		ArrayList devices = getAllDevices();
		// Order is target iteration order, then device order within a target.
		return devices.isEmpty() ? null : (LabDevice) devices.get(devices.size() - 1);
	}

	/** Gets a list of all devices of the opened targets on the current server. */
	public static ArrayList getAllDevices()
	{
		// Unlike getDevices, no programming filter is applied. Every device of every opened target
		// on the current server is listed.
		ArrayList devices = new ArrayList();
		
		LinkKey server = getCurrentServer();
		if (server != null)
		{
			HwTargetIterator targetIter = server.createTargetIterator();
			while (targetIter.hasNext())
			{
				HwTarget target = targetIter.nextTarget();
				if (target.isOpened() == false)
					continue;
				
				LabDeviceIterator deviceIter = target.createDeviceIterator();
				while (deviceIter.hasNext()) {
					LabDevice device = deviceIter.nextDevice();
					devices.add(device);
				}
			}
		}
		
		return devices;
	}

	/** Check whether the current server has an opened target that is not an S.V.F. target. */
	public static boolean hasUnmanagedTarget()
	{
		ArrayList devices = new ArrayList();
		
		LinkKey server = LabTools.getCurrentServer();
		if (server != null)
		{
			HwTargetIterator targetIter = server.createTargetIterator();
			while (targetIter.hasNext())
			{
				HwTarget target = targetIter.nextTarget();
				// Closed targets are skipped, so an unopened non-SVF target does not count.
				if (!target.isOpened() )
					continue;
				
				// Returns at the first opened target that is not an SVF target; false when the
				// server has none or there is no current server.
				if ( !target.isSvfTarget() )
					return true;
			}
		}
		
		return false;
	}

	public static LabDevice getPrimaryDevice()
	{	
		LabDevice device = null;
		
		// The first device of getCurrentDevices, so only programmable devices on opened targets
		// qualify; null when the list is empty.
		ArrayList devices = getCurrentDevices();
		if (devices.size() > 0)
			device = (LabDevice) devices.get(0);
		
		return device;
	}
	
	public static IlaCoreIterator getHwIlas()
	{
		return new IlaCoreIterator(lthwdatai.HWIlaManager_createHWIlaIter(), null);
	}
	
	public static ArrayList getHwIlaNames()
	{
		ArrayList names = new ArrayList();
		// The cast requires the IlaCoreIterator returned by getHwIlas to be Iterable; its items
		// are cast to DeviceOptions.
		for (Object obj : (Iterable) getHwIlas())
		{
			DeviceOptions ila = (DeviceOptions) obj;
			names.add(ila.getName());
		}
		
		return names;
	}
	
	public static int getHwIlaCount()
	{	
		// The count comes straight from the engine rather than from iterating getHwIlas.
		return lthwdatai.HWIlaManager_getHWIlaCount();
	}
	
	/** The core id of the hardware ILA the probe belongs to, or an empty string when it has none. */
	public static String getProbeCoreId(DebugProbe probe)
	{
		DeviceOptions ila = findHwIla(probe);
		// findHwIla resolves the probe's HW_ILA attribute to an ILA; a probe without that
		// attribute or without a matching ILA gives the empty id.
		return ila != null ? ila.getCoreId() : "";
	}
	
	public static String getHwIlaProperty(DebugProbe probe)
	{
		String ilaName = null;
		
		// The probe's native pointer is rewrapped as an HwProbe to reach its option group. The ILA
		// name is the string value of the HW_ILA attribute, and null when the group defines no
		// such attribute.
		OptGroup group  = new HwProbe(probe.getCPtr()).getOptGroup();
		AttrSpec attrSpec = group.findAttrSpec("HW_ILA");
		if (attrSpec != null) {
			ilaName = group.getValueString(attrSpec);
		}
		
		return ilaName;
	}
	
	public static DeviceOptions findHwIla(DebugProbe probe)
	{
		DeviceOptions candidate = null;
		// A null name skips the search. Otherwise the first ILA whose getIlaName equals the
		// attribute value wins.
		String ilaName = getHwIlaProperty(probe);
		if (ilaName != null) 
		{
			IlaCoreIterator ilas = getHwIlas();
			while (ilas.hasNext())
			{
				DeviceOptions ila = ilas.nextIla();
				if (ilaName.compareTo( ila.getIlaName() ) == 0)
				{
					candidate = ila;
					break;
				}
			}
		}
		
		return candidate;
	}
	
	public static DeviceOptions findHwIlaByDataName(String dataName)
	{
		// Removes every "_data" occurrence, not just a suffix. For example "ila_1_data" becomes
		// "ila_1", and "x_data_y_data" becomes "x_y".
		String ilaName = dataName.replace("_data", "");
		return findHwIlaByName(ilaName);
	}
	
	
	public static DeviceOptions findHwIlaByName(String ilaName)
	{
		DeviceOptions candidate = null;
		
		// Invalid names, per Strings.isValid, return null without iterating.
		if (Strings.isValid(ilaName))
		{
			IlaCoreIterator ilas = getHwIlas();
			while (ilas.hasNext())
			{
				DeviceOptions ila = ilas.nextIla();
				
				if (ilaName.equals( ila.getIlaName() ))
				{
					candidate = ila;
					break;
				}
			}
		}
		
		return candidate;
	}
	
	
	/**
	 * The ILA whose path equals the given one, or null.
	 */
	public static DeviceOptions findDeviceOptions(String path)
	{
		if (Strings.isValid(path))
		{
			// Compares against getPath rather than getIlaName, so the argument must be the full
			// path of the core.
			IlaCoreIterator ilas = getHwIlas();
			while (ilas.hasNext())
			{
				DeviceOptions ila = ilas.nextIla();
				
				if (path.equals( ila.getPath() ))
				{
					return ila;
				}
			}
		}
		
		return null;
	}
	
	public static DeviceOptions findHwIlaByNameAndDevice(String ilaName, LabDevice device)
	{
		DeviceOptions candidate = null;
		
		if (Strings.isValid(ilaName))
		{
			IlaCoreIterator ilas = getHwIlas();
			while (ilas.hasNext())
			{
				DeviceOptions ila = ilas.nextIla();
				
				// Both the owning device, by equals, and the ILA name must match. An ILA of the
				// same name on another device is skipped.
				if (ila.getDevice().equals(device) && 
						ilaName.equals(ila.getIlaName()))
				{
					candidate = ila;
					break;
				}
			}
		}
		
		return candidate;		
	}
	
	
	public static HardwareVioIter getHwVios()
	{
		// Wraps the engine's VIO iterator the same way getHwIlas wraps the ILA one.
		return new HardwareVioIter( lthwdatai.HWVIOManager_createHWVIOIter() , null);
	}
	
	public static int getHwVioCount()
	{	
		return lthwdatai.HWVIOManager_getHWVIOCount();
	}
	
	public static String getHwVioName(HwProbe probe)
	{
		String vioName = null;
		
		OptGroup group  = probe.getOptGroup();
		// The VIO name is the string value of the probe's HW_VIO attribute, and null when the
		// group defines no such attribute.
		AttrSpec attrSpec = group.findAttrSpec("HW_VIO");
		if (attrSpec != null) {
			vioName = group.getValueString(attrSpec);
		}
		
		return vioName;
	}
	
	public static VioSelectable getHwVioOf(HwProbe hp)
	{
		VioSelectable vio = null;
		
		String name = getHwVioName(hp);
		// No lookup runs when the probe has no HW_VIO attribute, so the result is then null.
		if (name != null)
			vio = LabTools.findHwVioByName(name);
		
		return vio;
	}
	
	
	public static VioSelectable findHwVioByName(String vioName)
	{
		VioSelectable candidate = null;
		
		if ( Strings.isValid(vioName) )
		{
			HardwareVioIter vios = getHwVios();
			while (vios.hasNext())
			{
				VioSelectable vio = vios.nextVio();
				
				if (vioName.equals( vio.getVioName() ))
				{
					candidate = vio;
					break;
				}
			}
		}
		
		return candidate;
	}
	
	
	public static VioSelectable findHwVioByNameAndDevice(String vioName, LabDevice device)
	{
		VioSelectable candidate = null;
		
		if ( Strings.isValid(vioName) )
		{
			HardwareVioIter vios = getHwVios();
			while (vios.hasNext())
			{
				VioSelectable vio = vios.nextVio();
				
				// Both the device and getName() must match. findHwVioByName compares getVioName()
				// instead, so the two may match different names.
				if (vio.getDevice().equals(device) && 
						vio.getName().equals(vioName))
				{
					candidate = vio;
					break;
				}
			}
		}
		
		return candidate;		
	}
	
	/**
	 * Returns null when the tab has no probe manager or no VIO holds a probe of that name. The
	 * returned HwProbe wraps the same native pointer as the matching DebugProbe.
	 */
	public static HwProbe findProbe(BaseTab tab, String probeName, String vioName )
	{
		HwProbe probe = null;

		// Probes are taken from the tab's probe manager, so a tab without one never finds a probe.
		ProbeManager probeManager = tab.getDebugProbeManager();

		if (probeManager == null)
			return probe;
			
		// First pass: only the named VIO is searched. If it lacks the probe, or the VIO name is
		// empty or unknown, the search falls through to all VIOs.
		if (vioName != null && !vioName.isEmpty()) 
		{
			VioSelectable vio = findHwVioByName(vioName);
			if (vio != null) 
			{
				for (Object obj : vio.getProbes(probeManager))
				{
					DebugProbe p = (DebugProbe) obj;
					if (p.getName().equals(probeName))
						return new HwProbe(p.getCPtr());
				}
			}
		}
		
		// Second pass: the VIO iterator is drained into a list first, then each VIO's probes are
		// scanned. The first probe with a matching name wins, whichever VIO holds it.
		ArrayList vios = new ArrayList();
		HardwareVioIter vioIter = getHwVios();
		while (vioIter.hasNext()) {
			Object obj = vioIter.nextVio();
			vios.add(obj);
		}

		
		for (Object vioObj : vios)
		{
			VioSelectable vio = (VioSelectable) vioObj;
			for (Object probeObj : vio.getProbes(probeManager))
			{
				DebugProbe p = (DebugProbe) probeObj;
				if (p.getName().equals(probeName))
					return new HwProbe(p.getCPtr());
			}
		}
		

		return probe;
	}


	
	public static boolean deviceHasProbes(BaseTab tab, LabDevice device)
	{
		ProbeManager probeManager = tab.getDebugProbeManager();
		if (probeManager == null)
			return false;
		
		// Walks every probe the tab's manager knows and stops at the first one whose core belongs
		// to the device.
		ProbeIter pi = probeManager.probeIterator();
		while (pi.hasNext())
		{
			DebugProbe probe = pi.nextProbe();
			// ILA probes find their core through the HW_ILA attribute; all other probes are
			// treated as VIO probes and use HW_VIO.
			if (probe.isIla())
			{
				DeviceOptions ila = LabTools.findHwIla(probe);
				if (ila != null && ila.getDevice().equals(device))
					return true;
			}
			else
			{
				VioSelectable vio = LabTools.getHwVioOf( new HwProbe( probe.getCPtr() ) );
				if (vio != null && vio.getDevice().equals(device))
					return true;				
			}
		}
		
		return false;
	}
	
	static public Collection collectDeviceContents(Design svfDesign, LabDevice device) 
	{
		Collection coll = new ArrayList();
		
		// A device without hardware debug support yields an empty collection. For the others, each
		// core is added and then followed by its own probes or links.
		if (device.isHwDebugSupported())
		{
			ProbeIterator probeIter = device.createXsdbCoreIter();
			while (probeIter.hasNext())
			{
				ProbeInfo info = probeIter.nextCore();
				if (info.isIlaCore()) {
					DeviceOptions ila = info.getIlaCore();
					// An ILA entry without an ILA core object is skipped along with its probes.
					if (ila == null)
						continue;

					coll.add(ila);
					
					// Probes are added only when the design and its project exist and the project
					// has a probe manager; otherwise only the cores are listed.
					if (svfDesign != null && svfDesign.getProject() != null)
					{
						ProbeManager probeManager = svfDesign.getProject().getDebugProbeManager();
						if (probeManager != null)
						{
							for (Object obj : ila.getProbes(probeManager))
								coll.add( (DebugProbe) obj );
						}
					}
					
				}
				else if (info.isVioCore()) 
				{
					VioSelectable vio = info.getVioCore();
					coll.add(vio);
					
					if (svfDesign != null && svfDesign.getProject() != null)
					{
						ProbeManager probeManager = svfDesign.getProject().getDebugProbeManager();
						if (probeManager != null)
						{
							for (Object obj : vio.getProbes(probeManager))
								coll.add( (DebugProbe) obj );
						}
					}
				}
				else if (info.isIbertCore())
				{
					IbertSelectable ibert = info.getIbertCore();
					coll.add(ibert);
					// IBERT link items come from SioManager and need no design or probe manager.
					for (Object obj : SioManager.collectLinkItems(ibert))
						coll.add( (Selectable) obj );
				}
				else if (info.isMigCore())
				{
					coll.add( info.getMigCore() );
				}
				else if (info.isAxiCore())
				{
					coll.add( info.getAxiCore() );
				}
			}
		}
		
		return coll;
	}

	public static void scheduleCloseTarget(Project project, ViewContext2 editor, long targetCPtr)
	{
		// The same 1000 delay is used for scheduleDisconnectServer. The timer object is created
		// and not kept here.
		int delay = 1000;
		new DeferredTaskTimer(delay, true, true, "Close Target", project, editor, targetCPtr);
	}
	
	public static boolean isServerOfType(LinkKey server, String serverType)
	{
		boolean flag = false;
		if (Strings.isValid(serverType) && 
				Strings.isValid(server.getServerName()))
		{
			String serverName = server.getServerName();
			// Keeps the text up to and including the first ':' when that colon is at index 2 or
			// later. "localhost:3121" becomes "localhost:", so only that part is searched for
			// serverType. A colon at index 0 or 1 leaves the name whole.
			if (serverName.indexOf(':') > 1)
				serverName = serverName.substring(0, serverName.indexOf(':')+1);
			
			if (Strings.isValid(serverType) && 
					serverName.contains(serverType))
			{
				flag = true;
			}
		}
		
		return flag; 

	}

	public static void disconnectServerMatching(LinkKey server, String serverType)
	{
		// Same name matching as isServerOfType. On a match, the server is closed through
		// HwCommands.closeServerCommand using its full name.
		if (Strings.isValid(serverType) && 
				Strings.isValid(server.getServerName()))
		{
			String serverName = server.getServerName();
			if (serverName.indexOf(':') > 1)
				serverName = serverName.substring(0, serverName.indexOf(':')+1);
			
			if (Strings.isValid(serverType) && 
					serverName.contains(serverType))
			{
				HwCommands.closeServerCommand( server.getServerName(), true );
			}
		}
	}
	
	public static void scheduleDisconnectServer(Project project, ViewContext2 editor, long serverCPtr)
	{
		int delay = 1000;
		// Uses a DeferredDialogTimer, where scheduleCloseTarget uses a DeferredTaskTimer, with the
		// same delay and flags.
		new DeferredDialogTimer(delay, true, true, "Disconnect Server", project, editor, serverCPtr);
	}
	
	
	
	/** Get an iterator over hw migs. */
	public static MigrationIterator getMigs()
	{
		return new MigrationIterator(lthwdatai.HWMIGManager_createMigIter(), null);
	}
	
	/** Get number of migs */
	public static int getMigCount()
	{
		// The engine's count is cast to int.
		return (int) lthwdatai.HWMIGManager_getMigCount();
	}

	
	/** Get a vector with migs of current device. */
	public static ArrayList getMigsOfDevice(LabDevice device)
	{
		ArrayList migList = new ArrayList();
		
		MigrationIterator iter = LabTools.getMigs();

		// A null device means no filter: every MIG the engine holds is returned.
		if (device == null)
		{
			while (iter.hasNext())
				migList.add(iter.nextMig());
		}
		else
		{
			while (iter.hasNext())
			{
				CalibrationData hwMig = iter.nextMig();
				if (hwMig.getDevice().equals(device))
					migList.add(hwMig);
			}
		}
			
		return migList;
	}
	
	/** Get current hw mig */
	public static CalibrationData getCurrentMig()
	{
		long migRef = lthwdatai.HWMIGManager_getCurrentMig();
		if (migRef != 0) {
			return new CalibrationData(migRef);
		}
		return null;
	}
	
	/** Get string handle of hw mig data */
	public static String getMigHandle(CalibrationData hwMig)
	{
		// The engine returns a string handle for the MIG's native pointer.
		return lthwdatai.HWMIGManager_getHandleForMig(hwMig.getCPtr());
	}
	
	
	/** Get an iterator over ibert cores */
	public static LabtoolIterator getIberts()
	{
		return new LabtoolIterator(ltsiodatai.HWIbertManager_createIBERTIter(), null);
	}
	
	/** Get number of iberts */
	public static int getIbertCount()
	{
		return (int) ltsiodatai.HWIbertManager_getIBERTCount();
	}

	
	/** Get a vector with iberts of current device. */
	public static ArrayList getIbertsOfDevice(LabDevice device)
	{
		ArrayList iberts = new ArrayList();
		
		LabtoolIterator iter = LabTools.getIberts();

		// A null device returns every IBERT.
		if (device == null)
		{
			while (iter.hasNext())
				iberts.add(iter.nextIbert());
		}
		else
		{
			while (iter.hasNext())
			{
				IbertSelectable hwIbert = iter.nextIbert();
				// IBERTs are matched by getCore() against the device, where MIGs and HBMs use
				// getDevice().
				if (hwIbert.getCore().equals(device))
					iberts.add(hwIbert);
			}
		}
			
		return iberts;
	}
	
	public static void initializeLabtools()
	{
		lthwdatai.HWWaveManager_initializeLabtools();
	}
	
	/** Shows the Hardware view of the active window's Program and Debug tab, which is already open. */
	public static void showHardwareManager()
	{
		// The active window's Program and Debug tab is taken from the shared PlanAhead instance.
		// Nothing is shown when the tab or its hardware view is missing.
		PlanAheadTab2 debugTab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab().getDesignTab();
		if (debugTab != null && debugTab.getHardwareView() != null)
			debugTab.getHardwareView().setShowing(true);
	}
	
	/** The device the tab works on: its selected device, else the current device. */
	public static LabDevice getActiveDevice(BaseTab tab)
	{
		LabDevice device = getSelectedDevice(tab);
		// The selection wins over the engine's current device; the current device is only the
		// fallback.
		return device != null ? device : getCurrentDevice();
	}
	
	/** Get the selected device of type LabDevice. */
	public static LabDevice getSelectedDevice(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		// Only the first HW_DEVICE object counts, and it must also be a LabDevice; any other type
		// gives null.
		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_DEVICE);
		return obj instanceof LabDevice ? (LabDevice) obj : null;
	}
	

	/** Get the selected Target of type HwTarget */
	public static HwTarget getSelectedTarget(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_TARGET);
		
		// With new target names enabled, an HW_TARGET_XVC object is used when no HW_TARGET is
		// selected.
		if (ProjectSettings.isUseNewTargetNames() && obj == null)
			obj = tab.getSelection().getFirstOfType(ObjectType.HW_TARGET_XVC);

		return obj instanceof HwTarget ? (HwTarget) obj : null;
	}
	
	/** Get the selected Server of type LinkKey */
	public static LinkKey getSelectedServer(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_SERVER);
		return obj instanceof LinkKey ? (LinkKey) obj : null;
	}

	
	public static ArrayList getSelectedHwIlaNames(SelectionSync sync)
	{
		ArrayList names = new ArrayList();
		
		// An empty selection returns the empty list before any ILA is visited.
		if (!sync.hasSelection())
			return names;
		
		// Pass one: selected ILAs add getName() without a duplicate check.
		IlaCoreIterator ilas = getHwIlas();
		while (ilas.hasNext())
		{
			DeviceOptions ila = ilas.nextIla();
			if (sync.contains(ila))
				names.add(ila.getName());
		}
		
		// Pass two: selected probes add their HW_ILA value, and selected devices that support
		// programming add the ILA names of their cores. A name already in the list is skipped in
		// this pass.
		Collection coll = sync.getSelectedObjects();
		for (Object obj : coll)
		{
			Selectable item = (Selectable) obj;
			
			if (item instanceof DebugProbe)
			{
				DebugProbe probe = (DebugProbe) item;
				String ilaName = getHwIlaProperty(probe);
				if (ilaName != null && !names.contains(ilaName))
				{
					names.add(ilaName);
				}
			}
			else if (item instanceof LabDevice)
			{
				LabDevice device = (LabDevice) item;
				if (device.isProgrammingSupported())
				{
					ProbeIterator probeIter = device.createXsdbCoreIter();
					while (probeIter.hasNext())
					{
						ProbeInfo info = probeIter.nextCore();
						if (info.isIlaCore())
						{
							if (info.getIlaCore() != null)
							{
								String ilaName = info.getIlaCore().getIlaName();
								if (ilaName != null && !names.contains(ilaName))
								{
									names.add(ilaName);
								}
							}
						}
					}
				}
			}
		}
		
		return names;
	}

	
	/** Get the selected sysmon of type LabConfig */
	public static LabConfig getSelectedSysmon(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_SYSMON);
		return obj instanceof LabConfig ? (LabConfig) obj : null;
	}

	
	/** Get the selected Config memory of type CfgMemDevice */
	public static CfgMemDevice getSelectedConfigMemory(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_CONFIG_MEMORY);
		return obj instanceof CfgMemDevice ? (CfgMemDevice) obj : null;
	}

	
	/** Get the selected Mig of type CalibrationData */
	public static CalibrationData getSelectedMig(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_MIG);
		return obj instanceof CalibrationData ? (CalibrationData) obj : null;
	}

	
	/** Get the selected Hbm of type HbmCell */
	public static HbmCell getSelectedHbm(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_HBM);
		return obj instanceof HbmCell ? (HbmCell) obj : null;
	}

	/** Get the selected Ibert of type IbertSelectable */
	public static IbertSelectable getSelectedIbert(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		ArrayList iberts = new ArrayList();
		// All selected HW_IBERT objects are collected, not just the first.
		tab.getSelection().findObjects(ObjectType.HW_IBERT, iberts);
		
		for (Object obj : iberts)
		{
			if (obj instanceof IbertSelectable)
			{
				IbertSelectable ibert = (IbertSelectable) obj;
				// Only an IBERT in group test mode is returned; a selection with only other IBERTs
				// gives null.
				if (ibert.isGroupTestMode())
					return ibert;
			}
		}
		
		return null;
	}
	
	
	/** Get the selected HBM core (an HbmCell). */
	public static HbmCell getSelectedHbmCore(BaseTab tab)
	{
		if (tab.getSelection() == null)
			return null;
		
		ArrayList bertCores = new ArrayList();
		// All HW_HBM objects are collected, and the first one that is an HbmCell is returned.
		tab.getSelection().findObjects(ObjectType.HW_HBM, bertCores);
		
		for (Object obj : bertCores)
		{
			// The first selected HBM cell wins.
			if (obj instanceof HbmCell)
				return (HbmCell) obj;
		}
		
		return null;
	}
	
	
	/** Get the selected SioGt of type LabtoolPlot */
	public static LabtoolPlot getSelectedSioGt(BaseTab tab)
	{		
		if (tab.getSelection() == null)
			return null;

		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_SIO_GT);
		return obj instanceof LabtoolPlot ? (LabtoolPlot) obj : null;
	}

	/** Get the selected GT group, a LabtoolScan, as getSelectedSioGt gets the selected GT. */
	public static LabtoolScan findScan(BaseTab tab)
	{
		if (tab.getSelection() == null)
			return null;

		// HW_SIO_GT_GROUP objects are read the same way getSelectedSioGt reads HW_SIO_GT ones.
		Object obj = tab.getSelection().getFirstOfType(ObjectType.HW_SIO_GT_GROUP);
		return obj instanceof LabtoolScan ? (LabtoolScan) obj : null;
	}
	
	/** Get a count of selected probes. */
	public static int countSelectedProbes(BaseTab tab)
	{
		if (tab.getSelection() == null)
			return 0;
		
		int count = 0;
		Collection coll = tab.getSelection().getSelectedObjects();
		for (Object obj : coll)
		{
			// Only DebugProbe instances count; other selected objects are ignored.
			if (obj instanceof DebugProbe)
			{
				count++;
			}
		}
		
		return count;
	}
	
	/** Get a count of selected devices. */
	public static int getSelectedDeviceCount(BaseTab tab)
	{
		if (tab.getSelection() == null)
			return 0;
		
		int count = 0;
		Collection coll = tab.getSelection().getSelectedObjects();
		for (Object obj : coll)
		{
			if (obj instanceof LabDevice)
			{
				count++;
			}
		}
		
		return count;
	}
	
	/** Get a count of all probes loaded on the current server. */
	public static int getLoadedProbeCount()
	{
		// Follows getProbes, so the count is 0 whenever the sysmon setting is off.
		Collection probeList = getProbes();
		return probeList.size();
	}

	
	
	/** Get a collection of all probes on the current server. */
	public static Collection getProbes() 
	{
		ArrayList probes = new ArrayList();
		
		// With sysmon hidden, an empty list is returned without touching the server.
		if (!ProjectSettings.isShowSysMon())
			return probes;

		LinkKey server = getCurrentServer();
		if (server == null)
			return probes;

		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext()) 
		{
			// Every target is visited, opened or not, unlike getAllDevices.
			HwTarget target = targetIter.nextTarget();

			LabDeviceIterator deviceIter = target.createDeviceIterator();
			while (deviceIter.hasNext()) 
			{
				LabDevice device = deviceIter.nextDevice();
				
				if ( device.isSysMonSupported() == false )
					continue;

				// A device that supports sysmon but returns no sysmon vector adds nothing.
				HwSysMonVector sysMons = device.getSysMons();
				if (sysMons != null) 
				{
					HwSysMonIter probeIter = sysMons.createIterator();
					while (probeIter.hasNext()) 
					{
						LabConfig probe = probeIter.nextHwSysMon();
						probes.add(probe);
					}
				}
			}
		}

		return probes;
	}	

	
	/** Get a collection of all probes on the current server, regardless of the sysmon setting. */
	public static Collection getProbeList()
	{
		// Same walk as getProbes but without the sysmon setting check, so it returns the sysmon
		// objects even when they are hidden.
		ArrayList probes  = new ArrayList();
		
		LinkKey server = LabTools.getCurrentServer();
		if (server == null)
			return probes;
		
		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext())
		{
			HwTarget target = targetIter.nextTarget();
			LabDeviceIterator deviceIter = target.createDeviceIterator();
			while (deviceIter.hasNext())
			{
				LabDevice device = deviceIter.nextDevice();
				
				if ( device.isSysMonSupported() == false )
					continue;
				
				HwSysMonVector sysMons = device.getSysMons();
				if (sysMons != null)
				{
					HwSysMonIter probeIter = sysMons.createIterator();
					while (probeIter.hasNext())
					{
						LabConfig probe = probeIter.nextHwSysMon();
						probes.add(probe);
					}
				}
			}
		}
		
		return probes;
	}	
	
	
	
	
	/** Has the native layer instantiate the probes of every debug core of the device. */
	public static void loadProbes(LabDevice device)
	{
		// Only the device's native pointer is passed on; nothing is returned or cached here.
		lthwdatai.HWDevice_loadProbes(device.getCPtr());
	}

	public static void resetProbesOfDevice(LabDevice device)
	{
		// Does nothing when sysmon is hidden, when the device is null or when there is no current
		// server.
		if (!ProjectSettings.isShowSysMon())
			return;

		if (device == null)
			return;

		LinkKey server = getCurrentServer();
		if (server == null)
			return;

		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext()) 
		{
			HwTarget target = targetIter.nextTarget();

			LabDeviceIterator deviceIter = target.createDeviceIterator();
			while (deviceIter.hasNext()) 
			{
				LabDevice thisDevice = deviceIter.nextDevice();
				
				// The device is matched by equals across every target, opened or not.
				if (thisDevice.equals(device) &&
						thisDevice.isSysMonSupported())
				{
					HwSysMonVector sysMons = thisDevice.getSysMons();
					if (sysMons != null) 
					{
						HwSysMonIter probeIter = sysMons.createIterator();
						while (probeIter.hasNext()) 
						{
							LabConfig probe = probeIter.nextHwSysMon();
							if (probe != null)
							{
								// Only the first non-null sysmon of the matching device gets its
								// refresh rate set to 0, and the method returns right after.
								probe.setRefreshRate(0);
								return;
							}
						}
					}
				}
			}
		}
	}
	
	

	
	/** Set the refresh rate of all probes on the current server to zero. */
	public static void resetAllProbes()
	{
		// Called by destroyServer. With sysmon hidden it does nothing, so refresh rates are then
		// left as they are.
		if (!ProjectSettings.isShowSysMon())
			return;

		LinkKey server = LabTools.getCurrentServer();
		if (server == null)
			return;
		
		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext())
		{
			HwTarget target = targetIter.nextTarget();
			LabDeviceIterator deviceIter = target.createDeviceIterator();
			while (deviceIter.hasNext())
			{
				LabDevice device = deviceIter.nextDevice();

				if ( device.isSysMonSupported() == false )
					continue;
				
				HwSysMonVector sysMons = device.getSysMons();
				if (sysMons != null) 
				{
					HwSysMonIter probeIter = sysMons.createIterator();
					while (probeIter.hasNext()) 
					{
						LabConfig probe = probeIter.nextHwSysMon();
						// Every non-null sysmon on every device that supports it gets a refresh
						// rate of 0.
						if (probe != null)
							probe.setRefreshRate(0);
					}
				}
			}
		}
	}
	
	
	/** Find a sysmon by the name of its device. */
	public static LabConfig findSysMonByDeviceName(String deviceName)
	{
		if (Strings.isValid(deviceName))
		{
			// Searches getProbes, so with sysmon hidden the list is empty and the result is null.
			for (Object obj : getProbes())
			{
				LabConfig sysMon = (LabConfig) obj;
				if (deviceName.equals(sysMon.getDevice().getName()))
					return sysMon;
			}
		}
		
		return null;
	}
	
	
	/** Find a sysmon by name, belonging to device. */
	public static LabConfig findSysMon(String name, LabDevice device)
	{
		if ( !Strings.isValid(name) )
			return null;
		
		for (Object obj : getProbes())
		{
			LabConfig sysMon = (LabConfig) obj;
			// Both the owning device and the sysmon name must match; the first match is returned.
			if (sysMon.getDevice().equals(device) &&
					sysMon.getName().equals(name))
			{
				return sysMon;
			}
		}
		
		return null;
	}
	
	
	
	
	/** Get an iterator over hw hbms. */
	public static HbmIterator getHbms()
	{
		return new HbmIterator(lthwdatai.HWHBMManager_createHBMIter(), null);
	}
	
	/** Get number of hbms */
	public static int getHbmCount()
	{
		// The engine's count is cast to int.
		return (int) lthwdatai.HWHBMManager_getHBMCount();
	}

	
	/** Get a vector with hbms of current device. */
	public static ArrayList getHbmsOfDevice(LabDevice device)
	{
		ArrayList hbmList  = new ArrayList();
		
		HbmIterator iter = LabTools.getHbms();
		
		// A null device returns every HBM the engine holds.
		if (device == null)
		{
			while (iter.hasNext())
				hbmList.add(iter.nextHbm());
		}
		else
		{
			while (iter.hasNext())
			{
				HbmCell hbm = iter.nextHbm();
				if (hbm.getDevice().equals(device))
					hbmList.add(hbm);
			}
		}
		
		return hbmList;
	}
	
	
	
	
	
	
	/** Find HBM by full HBM core name. */
	public static HbmCell findHbmByName(String name)
	{	
		HbmCell candidate = null;
		
		if (Strings.isValid(name))
		{
			// The first HBM whose getName equals the argument wins.
			HbmIterator hbms = getHbms();
			while (hbms.hasNext())
			{
				HbmCell hbm = hbms.nextHbm();
				
				if (name.equals( hbm.getName() ))
				{
					candidate = hbm;
					break;
				}
			}
		}
		
		return candidate;
	}
	
	
	/** Find HBM by core name, belonging to device.  Without a device,
	 * only the name is compared. */
	public static HbmCell findHbm(String name, LabDevice device)
	{
		if ( !Strings.isValid(name) )
			return null;
		
		// With a null device, findHbmByName decides; with a device, only that device's HBMs are
		// searched.
		if (device == null) 
		{
			// No device given; match by name only
			return findHbmByName(name);
		}
		
		//
		// Both device object instance and name must match.
		//
		ArrayList hbmList = LabTools.getHbmsOfDevice(device);
		// getHbmsOfDevice has already filtered by device, so the device test here repeats that
		// filter and the name is what selects the HBM.
		for (Object obj : hbmList)
		{
			HbmCell hbm = (HbmCell) obj;
			
			if ( hbm.getDevice().equals(device) &&
					hbm.getName().equals(name) )
			{
				return hbm;
			}
		}
		
		return null;
	}
		
	
	
	
	
	/** Get current hbm */
	public static HbmCell getCurrentHbm()
	{
		long hbmRef = lthwdatai.HWHBMManager_getCurrentHBM();
		if (hbmRef != 0) {
			return new HbmCell(hbmRef);
		}
		return null;
	}
	
	
	/** Get string handle of hbm data */
	public static String getHbmHandle(HbmCell hbm)
	{
		return lthwdatai.HWHBMManager_getHandleForHBM(hbm.getCPtr());
	}

	
	public static LabDevice getDeviceOf(Selectable item)
	{
		LabDevice device = null;
		
		// Only ILA, VIO, sysmon, MIG and HBM items are handled. Anything else, a LabDevice
		// included, gives null.
		if (item instanceof DeviceOptions)
		{
			DeviceOptions ila = (DeviceOptions) item;
			device = ila.getDevice();
		}
		else if (item instanceof VioSelectable)
		{
			VioSelectable vio = (VioSelectable) item;
			device = vio.getDevice();
		}
		else if (item instanceof LabConfig)
		{
			LabConfig cfg = (LabConfig) item;
			device = cfg.getDevice();
		}
		else if (item instanceof CalibrationData)
		{
			CalibrationData mig = (CalibrationData) item;
			device = mig.getDevice();
		}
		else if (item instanceof HbmCell)
		{
			HbmCell hbm = (HbmCell) item;
			device = hbm.getDevice();
		}
		
		return device;		
	}
	
	
	public static LabDevice findDeviceByName(String deviceName)
	{
		LabDevice candidate = null;
		
		if ( !Strings.isValid(deviceName) )
			return candidate;
		
		// Searches all devices of opened targets on the current server, with no programming
		// filter; the first name match wins.
		ArrayList devices = getAllDevices();
		for (Object obj : devices)
		{
			LabDevice device = (LabDevice) obj;
			if (device.getName().equals(deviceName))
				return device;
		}

		return candidate;
	}
	
	

	
	public static CfgMemDevice findConfigMemoryByName(String name)
	{
		// Only programmable devices of opened targets are checked, and each device's configuration
		// memory is compared by name.
		ArrayList devices = getDevices(false);
		for (Object obj : devices)
		{
			LabDevice device = (LabDevice) obj;
			
			CfgMemDevice cfgMem = device.getHwCfgMem();
			if (cfgMem != null)
			{
				if ( cfgMem.getName().equals(name) )
					return cfgMem;
			}
		}

		return null;
	}
	
	
	
	public static LabDevice findDeviceInTarget(HwTarget target, String name)
	{
		LabDevice device = null;
		
		if ( !Strings.isValid(name) )
			return device;

		// Searches only the given target, whether opened or not.
		LabDeviceIterator deviceIter = target.createDeviceIterator();
		while (deviceIter.hasNext())
		{
			LabDevice tmp = deviceIter.nextDevice();
			if (tmp.getName().equals(name))
			{
				device = tmp;
				break;
			}
		}
		
		return device;
	}
	
	
	/** The hardware core (ILA, VIO or HBM) of this name, or null. */
	public static Selectable findSelectableByName(String name)
	{
		// Lookup order is ILA, then VIO, then HBM. When names collide, the ILA is returned.
		Selectable obj = findHwIlaByName(name);
		if (obj == null)
			obj = findHwVioByName(name);
		if (obj == null)
			obj = findHbmByName(name);
		return obj;
	}
	
	
	/** The ILA of this path, else the device of this name, or null. */
	public static Selectable findSelectable(String name)
	{
		// The name is first tried as an ILA path, then as a device name.
		Selectable obj = findDeviceOptions(name);
		if (obj == null)
			obj = findDeviceGlobally(name);
		return obj;
	}
	
	
	public static LabDevice findDeviceGlobally(String name)
	{
		LabDevice device = null;
		
		if ( !Strings.isValid(name) )
			return device;
		
		
		ArrayList devices = new ArrayList();
		
		LinkKey server = getCurrentServer();
		if (server != null)
		{
			HwTargetIterator targetIter = server.createTargetIterator();
			while (targetIter.hasNext())
			{
				HwTarget target = targetIter.nextTarget();
				if (target.isOpened() == false)
					continue;
				
				LabDeviceIterator deviceIter = target.createDeviceIterator();
				while (deviceIter.hasNext()) 
				{
					device = deviceIter.nextDevice();

					// Devices count when they support programming, or, with sysmon shown, when
					// they support sysmon.
					if ( device.isProgrammingSupported() ||
						 (ProjectSettings.isShowSysMon() && device.isSysMonSupported()) )
					{
						devices.add(device);
					}
				}
			}
		}
		
		// device was reused as the loop variable above, so it is reset here. Without this, a
		// failed name match would return the last device iterated.
		device = null;
		
		for (Object obj : devices)
		{
			LabDevice dev = (LabDevice) obj;
			if ( dev.getName().equals( name ) )
			{
				device = dev;
				break;
			}
		}
		
		return device;
	}
	
	public static boolean isTsmFile(File file)
	{
		// The extension test runs first, and the file is only checked for existence and
		// readability when the extension matches.
		return HFileUtils.containsExtension(file.getName(), "tsm") &&
			   file.exists() &&
			   file.canRead();
	}

	/** Get memory parts */
	public static ConfigMemPartVector getCfgMemParts(String partName)
	{
		ConfigMemPartVector cfgMemParts = null;
		
		// Returns null for an invalid part name. Otherwise it returns a vector filled by the
		// engine, which may be empty.
		if (!Strings.isValid(partName))
			return cfgMemParts;

		cfgMemParts = new ConfigMemPartVector();
		lthwdatai.CfgMemPartMgr_getCfgMemParts(partName, cfgMemParts.getCPtr());
		return cfgMemParts;
	}
	
	
	public static StringVector getCfgMemInterface(CfgMemPart cfgMemPart)
	{
		StringVector interfaceVector = null;
		
		// A part that Strings.isValid rejects gives null instead of an empty vector.
		if (!Strings.isValid(cfgMemPart))
			return interfaceVector;

		interfaceVector = new StringVector();
		lthwdatai.CfgMemPartMgr_getCfgMemInterface(cfgMemPart.getCPtr(), interfaceVector.getCPtr());
		return interfaceVector;
	}
	
	
	public static ConfigMemPartVector getCfgMemPartsWrite(String deviceName)
	{
		ConfigMemPartVector cfgMemParts = null;
		
		if (!Strings.isValid(deviceName))
			return cfgMemParts;

		cfgMemParts = new ConfigMemPartVector();
		lthwdatai.CfgMemPartMgr_getCfgMemPartsWrite(deviceName, cfgMemParts.getCPtr());
		return cfgMemParts;
	}
	
	
	public static boolean hasCfgMemPartsWrite(String device)
	{
		boolean flag = false;
		
		if (!Strings.isValid(device))
			return flag;

		ConfigMemPartVector vec = new ConfigMemPartVector();
		lthwdatai.CfgMemPartMgr_getCfgMemPartsWrite(device, vec.getCPtr());
		// True when the engine lists at least one writable configuration memory part for the
		// device.
		if (vec.size() > 0)
			flag = true;
		
		return flag;
	}
	
	
	
	public static boolean deviceHasCfgMem(LabDevice device, CfgMemPart cfgMem)
	{
		boolean flag = false;
		
		if ( device==null || cfgMem == null )
			return flag;
		
		// Parts are looked up by the device's part name and compared to cfgMem with equals. A null
		// vector, meaning an invalid part name, gives false.
		ConfigMemPartVector vec = LabTools.getCfgMemParts( device.getPart() );
		if (vec == null)
			return flag;
		
		ConfigMemPartIterator iter = vec.createIterator();
		while (iter.hasNext())
		{
			CfgMemPart part = iter.nextConfigMemPart();
			if (cfgMem.equals(part))
			{
				flag = true;
				break;
			}
		}
		
		return flag;
	}
	
	
	/** Strip both the extension and every "_data" from the name. */
	public static String stripExtensionAndData(String name)
	{
		// For example, "core_data.csv" becomes "core_data" and then "core".
		return LabTools.stripExtension(name).replace("_data", "");
	}
	
	public static String stripExtension(String name)
	{
		// The name must contain a '.'. Only the last extension is removed, so "a.b.csv" becomes
		// "a.b"; with no dot, lastIndexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		return name.substring( 0, name.lastIndexOf(".") );
	}	
	
	
	public static void showProbeDialog(ViewContext2 editor, LabConfig cfg)
	{
		if (cfg != null) 
		{
			// The task is run through a TaskDialog as a long task; a null cfg opens nothing.
			EnableAuxChannelsTask task = new EnableAuxChannelsTask(editor, cfg);

			TaskDialog dialog = new TaskDialog(task);
			dialog.startLongTask();
		}
	}
	
	
	
	/*	****************
	 * 	    HBM
	 */

	
	/** Get a collection of all hbms of current server. */
	public static Collection getHbmsOfServer()
	{
		ArrayList hbms = new ArrayList();

		LinkKey server = getCurrentServer();
		if (server == null)
			return hbms;

		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext())
		{
			HwTarget target = targetIter.nextTarget();
			
			LabDeviceIterator deviceIter = target.createDeviceIterator();
			while (deviceIter.hasNext())
			{
				LabDevice device = deviceIter.nextDevice();
				
				// Every target is visited, opened or not, and each device's cores are scanned for
				// HBM cores.
				ProbeIterator coreIter = device.createXsdbCoreIter();
				while (coreIter.hasNext())
				{
					ProbeInfo info = coreIter.nextCore();
					
					// An HBM entry without an HbmCell is skipped.
					if (info.isHbmCore() && info.getHbmCore() != null)
					{
						hbms.add(info.getHbmCore());
					}
				}
			}
		}

		return hbms;
	}
	
	
	public static void resetHbms()
	{
		Collection hbms = getHbmsOfServer();
		for (Object obj : hbms)
		{
			HbmCell hbm = (HbmCell) obj;
			// AMon is switched off only where it is on, so HBMs already off get no call.
			if (hbm.isAMonOn())
				hbm.setAMonOn(false);
		}
	}
	
	public static void resetServerHbms(LinkKey server)
	{
		// The server must be non-null. Each target, opened or not, is passed on to
		// resetTargetHbms, which passes each device on to resetDeviceHbms.
		HwTargetIterator targetIter = server.createTargetIterator();
		while (targetIter.hasNext())
		{
			HwTarget target = targetIter.nextTarget();
			resetTargetHbms(target);
		}
	}

	public static void resetTargetHbms(HwTarget target)
	{
		LabDeviceIterator deviceIter = target.createDeviceIterator();
		while (deviceIter.hasNext())
		{
			LabDevice device = deviceIter.nextDevice();
			resetDeviceHbms(device);
		}
	}
	
	
	public static void resetDeviceHbms(LabDevice device)
	{
		ProbeIterator coreIter = device.createXsdbCoreIter();
		while (coreIter.hasNext())
		{
			ProbeInfo info = coreIter.nextCore();
			HbmCell hbm = null;
			// The assignment inside the test fetches the core once, and the on check runs only
			// when it is non-null.
			if (info.isHbmCore() && (hbm = info.getHbmCore()) != null)
			{
				if (hbm.isAMonOn())
					hbm.setAMonOn(false);
			}
		}
	}


	public static boolean isValidBusPlotCsv(String name)
	{
		boolean flag = false;
		
		// An invalid name returns false without asking the CSV parser.
		if ( Strings.isValid(name) )
			flag = lthwdatai.LTDCsvParser_isValidBusPlotCsvFile(name);
		
		return flag;
	}
	
}
