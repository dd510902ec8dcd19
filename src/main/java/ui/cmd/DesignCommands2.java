package ui.cmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupVec;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.data.design.Design;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.model.AddrSegment;
import ui.data.model.AddressBlock;
import ui.data.model.AddressBlockList;
import ui.data.model.AddressBlockSet;
import ui.data.model.AddressSegmentSet;
import ui.data.model.AddressSpace;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.BlockList;
import ui.data.model.BusGroup;
import ui.data.model.CellList;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.ExtBifVector;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.ExternalPortVector;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceGroup;
import ui.data.model.InterfaceMode;
import ui.data.model.InterfaceNet;
import ui.data.model.InterfaceNetList;
import ui.data.model.InterfaceNetSet;
import ui.data.model.Net;
import ui.data.model.NetIterator;
import ui.data.model.NetPinIterator;
import ui.data.model.NetPinRef;
import ui.data.model.NetSet;
import ui.data.model.PfmInterface;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.PinSet;
import ui.data.model.RsbDiagramTree;
import ui.data.partition.PartitionDef;
import ui.frmwork.rsbcmdi;
import ui.project.Project;
import ui.utils.Strings;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;

/**
 * Commands for block designs
 */
public class DesignCommands2
    {
	
	/**
	 * Open the design in Vivado
	 * 
	 * @param project
	 * @param design
	 */
	public static void openDesign(Project project, Design design)
	{
		ProjectCommands.setCurrentProject(project);
		
		CommandsProcessor.getTaskStatus().changeStatus("Opening " + design.getParentSrcFile().getFile().getName());
		rsbcmdi.HRSBTcCommands_openDesign(design.getCPtr());
	}
	
	/**
	 * Save the design in Vivado
	 * 
	 * @param project
	 * @param tree
	 */
	public static void saveDesign(Project project, RsbDiagramTree tree)
	{
		ProjectCommands.setCurrentProject(project);
		
		// Make sure the design is active
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_saveDesign("");
	}
	
	/**
	 * Open block design for non-root blocks
	 * @param project
	 * @param block
	 */
	public static void openScopedDesign(Project project, Block block)
	{
		ProjectCommands.setCurrentProject(project);
		rsbcmdi.HRSBTcCommands_openScopedBD(block.getCPtr());
	}

	/**
	 * Close the design in Vivado
	 * 
	 * @param project
	 * @param tree
	 */
	public static void closeDesign(Project project, RsbDiagramTree tree)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_closeDesign(tree.getCPtr());
	}
	
	/**
	 * Close all opened designs in Vivado
	 * 
	 * @param project
	 */
	public static void closeAllDesigns(Project project) 
	{
		ProjectCommands.setCurrentProject(project);
		ArrayList<RsbDiagramTree> trees = new ArrayList<RsbDiagramTree>();

		// Collect the designs first, stealth mode designs are skipped
		for (RsbDiagramTree rsb : (ArrayList<RsbDiagramTree>) project.getNetlists()) {
			// Designs in stealth mode are left open.
			if(!rsb.isStealthMode())
				trees.add(rsb);
		}
		
		// Each close also makes that design current before closing it.
		for (RsbDiagramTree rsb : trees) {
			closeDesign(project, rsb);
		}
	}
	
	/**
	 * Create a new Block Design file
	 * 
	 * @param project
	 * @param name
	 * @param path
	 * @param group 
	 */
	public static void createDesign(Project project, String name, String path, DesignGroup group)
	{
		createDesignWithFlag(project, name, path, group, false);
	}

	/**
	 * Create a new Block Design file with an extra flag
	 * 
	 * @param project
	 * @param name
	 * @param path
	 * @param group 
	 * @param isForce
	 */
	public static void createDesignWithFlag(Project project, String name, String path, DesignGroup group,
                                            boolean isForce)
	{
		ProjectCommands.setCurrentProject(project);
		String groupName = "";
		// The default group is passed as an empty name.
		if(!group.equals(project.getDesignGroups().getSourceGroup()))
			groupName = group.getName();
		rsbcmdi.HRSBTcCommands_createDesign(name, path, groupName, isForce); 
	}
	
	/**
	 * Save the current design under a new name
	 * 
	 * @param project
	 * @param name
	 * @param path
	 * @param isFile
	 * @param isInMemory
	 */
	public static void saveDesignAs(Project project, String name, String path, boolean isFile, boolean isInMemory)
	{
		ProjectCommands.setCurrentProject(project);
		rsbcmdi.HRSBTcCommands_saveDesignAs(name, path, "", isFile, isInMemory);
	}
	
	/**
	 * Create a design in the Vivado Project from a template file
	 * 
	 * @param project
	 * @param name
	 * @param dir
	 */
	public static void createBdDesign(Project project, String name, String dir)
	{
		ProjectCommands.setCurrentProject(project);
		String cmd = "create_bd_design -bdsource vsi_system";
		// The -dir option is added only for a non-empty directory.
		if(dir.length() > 0)
			cmd += " -dir " + tclWord(dir);
		cmd += " " + tclWord(name);
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Create a design in the Vivado Project from a template file
	 * 
	 * @param project
	 * @param name
	 * @param dir
	 */
	public static void createPlatformDesign(Project project, String name, String dir)
	{
		ProjectCommands.setCurrentProject(project);
		String cmd = "create_bd_design -bdsource vsi_platform";
		if(dir.length() > 0)
			cmd += " -dir " + tclWord(dir);
		cmd += " " + tclWord(name);
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}

	/**
	 * Check whether the current block design is modified
	 * @return the Tcl result, or null if the command failed
	 */
	public static String checkModified()
	{
		String cmd = "vsi::check_modified [current_bd_design]";
		CommandsProcessor TCP = CommandsProcessor.sharedInstance();
		// A non-zero status means the command failed, and null is returned instead of a result.
		if (TCP.execDontEchoTclCommand(cmd) != 0)
		{
			return null;
		}
		return TCP.getResult();
	}
	
	/**
	 * Create a new IP cell
	 * 
	 * @param project
	 * @param tree 
	 * @param masterCell
	 * @param ipData
	 * @param path
	 */
	public static void createCell(Project project, RsbDiagramTree tree, Block masterCell, IpDataSummary ipData, String path)
	{
		activateDesign(project, tree);
		
		//Check if master cell is root
		if(!tree.getRootBlock().equals(masterCell))
		{
			String mstCellName = RsbDiagramTree.getRelativeName((Component2) masterCell);
			String cellName = mstCellName + "/" + path;
			path = cellName;
		}

		String type = "ip";
		// The IP is identified by a vendor:library:name:version string.
		String vlvn = ipData.getVendor() + ":" + ipData.getLibrary() + ":" + ipData.getInternalName() + ":" + ipData.getVersion();
		rsbcmdi.HRSBTcCommands_createCell(vlvn, type, "", path);
	}
	
	/**
	 * Set Property on the PFM file 
	 * 
	 * @param project
	 * @param tree
	 * @param fileName
	 * @param isDsa 
	 */
	public static void setPfmName(Project project, RsbDiagramTree tree, String fileName, boolean isDsa)
	{
		activateDesign(project, tree);
		String cmd;
		// When isDsa is false, pfm_name is cleared with an empty value.
		if(isDsa)
			cmd = "set_property pfm_name " + tree.getName() + " [get_files " + tclWord(fileName) + "]";
		else
			cmd = "set_property pfm_name {} [get_files " + tclWord(fileName) + "]";
		
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void setDsaProperties(Project project, RsbDiagramTree tree, String fileName, String vendor, String board_id, String name, String version)
	{
		activateDesign(project, tree);
		String cmd;
		// The full vendor:board:name:version form is used when any part besides the name is set.
		// Otherwise only the name is used.
		if(vendor.length() > 0 || board_id.length() > 0 || version.length() > 0)
			cmd = "set_property pfm_name " + tclWord(vendor + ":" + board_id + ":" + name + ":" + version) + " [get_files " + tclWord(fileName) + "]";
		else
			cmd = "set_property pfm_name " + tclWord(name) + " [get_files " + tclWord(fileName) + "]";
		
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
		
		// Each project-level dsa property is sent only when its value actually changes.
		if(!project.getDsaVendor().equals(vendor))
			CommandsProcessor.sharedInstance().execTclCommand("set_property dsa.vendor " + tclWord(vendor) + " [current_project]");
		
		if(!project.getDsaBoardId().equals(board_id))
			CommandsProcessor.sharedInstance().execTclCommand("set_property dsa.board_id " + tclWord(board_id) + " [current_project]");
		
		if(!project.getDsaName().equals(name))
			CommandsProcessor.sharedInstance().execTclCommand("set_property dsa.name " + tclWord(name) + " [current_project]");
		
		if(!project.getDsaVersion().equals(version))
			CommandsProcessor.sharedInstance().execTclCommand("set_property dsa.version " + tclWord(version) + " [current_project]");
	}
	
	
	/**
	 * Add Module reference to a block
	 * @param project
	 * @param tree
	 * @param block
	 * @param obj
	 * @param path
	 */
	public static void addModule(Project project, RsbDiagramTree tree, Block block, DesignFileObject obj, String path)
	{
		activateDesign(project, tree);
		
		//Check if master cell is root
		if(!tree.getRootBlock().equals(block))
		{
			String mstCellName = RsbDiagramTree.getRelativeName((Component2) block);
			String cellName = mstCellName + "/" + path;
			path = cellName;
		}

		rsbcmdi.HRSBTcCommands_addModule(obj.getCPtr(), path);
	}
	
	public static void createModuleCell(Project project, RsbDiagramTree tree, Block block, PartitionDef module, String path)
	{
		activateDesign(project, tree);
		
		//Check if master cell is root
		if(!tree.getRootBlock().equals(block))
		{
			String mstCellName = RsbDiagramTree.getRelativeName((Component2) block);
			String cellName = mstCellName + "/" + path;
			path = cellName;
		}

		String cmd = "create_bd_cell -type module -reference " + tclWord(module.getName()) + " " + tclWord(path);
		
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Create a Partition definition from a block
	 * @param project
	 * @param tree
	 * @param block
	 * @param def
	 * @param path
	 */
	public static void createPartitionBlock(Project project, RsbDiagramTree tree, Block block, String def, String path)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_CreatePartitionBlk(block.getCPtr(), def, path);
	}
	
	/**
	 * Create a New Reconfigurable Module 
	 * @param project
	 * @param tree
	 * @param def
	 * @param name
	 */
	public static void createNewRm(Project project, RsbDiagramTree tree,  PartitionDef def, String name)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_CreateNewRM(PartitionDef.getCPtr(def), name);
	}
	
	/**
	 * Create a Block Container
	 * @param project
	 * @param tree
	 * @param block
	 * @param ref
	 */
	public static void createBlockContainer(Project project, RsbDiagramTree tree, Block block, String ref)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_CreateBlockContainer(block.getCPtr(), ref);
	}
	
	/**
	 * Make the design and its root block current
	 * @param project
	 * @param tree
	 */
	public static void activateDesign(Project project, RsbDiagramTree tree)
	{
		ProjectCommands.setCurrentProject(project);
		
		// Every edit command below calls this first, so the native and Tcl commands run against
		// this design at its root.
		rsbcmdi.HRSBTcCommands_currentDesign(tree.getCPtr(), true);
		rsbcmdi.HRSBTcCommands_currentInstance(tree.getRootBlock().getCPtr());
		
	}

	/**
	 * Set current design
	 * @param tree
	 * @param bool
	 */
	public static void setCurrentDesign(RsbDiagramTree tree, boolean bool)
	{
		rsbcmdi.HRSBTcCommands_currentDesign(tree.getCPtr(), bool);
	}
	/**
	 * Get current design
	 * @return the current design, or null if there is none
	 */
	public static RsbDiagramTree getCurrentDesign(Project project)
	{
		long cPtr = rsbcmdi.HRSBTcCommands_getCurrentDesign();
		// A zero handle means there is no current design. A handle that the project does not know
		// about also returns null.
		if(cPtr != 0)
		{
			ui.project.Design design = project.findDesignByPtr(cPtr);
			if(design != null)
				return design.getDesignSource();
		}
		return null;
	}
	
	/**
	 * Create the cell in non root scope
	 * 
	 * @param project
	 * @param tree 
	 * @param mstrCell 
	 * @param path
	 */
	public static void createHierCell(Project project, RsbDiagramTree tree, Block mstrCell, String path)
	{
		activateDesign(project, tree);
		String cellName = path;
		//Check if master cell is root
		if(!tree.getRootBlock().equals(mstrCell))
		{
			String mstCellName = RsbDiagramTree.getRelativeName((Component2) mstrCell);
			cellName = mstCellName + "/" + path;
		}
		String cmd = "create_bd_cell -type hier " + tclWord(cellName);
		CommandsProcessor TCP = CommandsProcessor.sharedInstance();
		TCP.execTclCommand(cmd);
	}
	
	/**
	 * Create the interface port in non root scope 
	 * 
	 * @param project
	 * @param tree
	 * @param scope
	 * @param path
	 * @param busIf
	 * @param mode
	 */
	public static void createIntfPort(Project project, RsbDiagramTree tree, Component3 scope, String path, String busIf, InterfaceMode mode)
	{
		activateDesign(project, tree);
		
		String intfName = path;
		//Check if master cell is root
		if(!tree.getRootDesign().equals(scope))
		{
			String mstCellName = RsbDiagramTree.getRelativeName((Component2) scope.getOwnerBlock());
			String cellName = mstCellName + "/" + path;
			intfName = cellName;
		}
		
		if(tree.getRootDesign().equals(scope))
		{
			rsbcmdi.HRSBTcCommands_createIntfPort(busIf, mode.getID(), intfName);
		}
		else
			rsbcmdi.HRSBTcCommands_createIntfPin(busIf, mode.getID(), intfName);
	}
	
	/**
	 * Create Port in sub-ranks
	 * 
	 * @param project
	 * @param tree
	 * @param scope
	 * @param name
	 * @param dir
	 * @param flag
	 */
	public static void createPort(Project project, RsbDiagramTree tree, Component3 scope, String name, PinDirection dir, InterfaceFlag flag)
	{
		activateDesign(project, tree);

		if(tree.getRootDesign().equals(scope))
		{
			rsbcmdi.HRSBTcCommands_createPort(dir.getID(), name, flag.getId());
		}
		else
		{
			String pinName = RsbDiagramTree.getRelativeName((Component2) scope.getOwnerBlock()) + "/" + name;
			rsbcmdi.HRSBTcCommands_createPin(dir.getID(), pinName);
		}

	}
	
	/**
	 * Create a vector Port in sub-ranks
	 * 
	 * @param project
	 * @param tree
	 * @param scope
	 * @param name
	 * @param dir
	 * @param left
	 * @param right
	 * @param flag
	 */
	public static void createPortVector(Project project, RsbDiagramTree tree, Component3 scope, String name, PinDirection dir, int left, int right, InterfaceFlag flag)
	{
		activateDesign(project, tree);

		if(tree.getRootDesign().equals(scope))
		{
			rsbcmdi.HRSBTcCommands_createPortVec(dir.getID(), left, right, name, flag.getId());
		}
		else
		{
			String pinName = RsbDiagramTree.getRelativeName((Component2) scope.getOwnerBlock()) + "/" + name;
			rsbcmdi.HRSBTcCommands_createPinVec(dir.getID(), left, right, pinName);
		}
	}
	
	/**
	 * Connect two Interface pins 
	 * 
	 * @param project
	 * @param tree
	 * @param mst1
	 * @param mst2
	 */
	public static void connectIntfPins(Project project, RsbDiagramTree tree, Interface mst1, Interface mst2)
	{
		
		activateDesign(project, tree);

		//If an interface net without sources is connected, delete it first
		String bugPort = "";
		ArrayList<InterfaceNet> delbugPins = new ArrayList<InterfaceNet>();
		// When one side's interface net has no source, that net is deleted before connecting, so
		// the connection does not land on a net with no source. Only one net is ever deleted, and
		// the first interface is checked first. A monitor interface on the other side keeps the
		// net.
		if(mst1.getBifConnection() != null && mst2.getBifConnection() != null)
		{
			if(mst1.getBifConnection().getSourceCount() == 0 &&  !mst2.getMode().equals(InterfaceMode.MONITOR))
			{
				delbugPins.add(mst1.getBifConnection());
			}
			if(delbugPins.size() == 0 && mst2.getBifConnection().getSourceCount() == 0 &&  !mst1.getMode().equals(InterfaceMode.MONITOR))
			{
				delbugPins.add(mst2.getBifConnection());
			}
		}

		boolean createCmdGrp = false;
		// A command group is opened only when none is pending. This lets the delete and the
		// connect undo as one step, and it nests safely inside a group the caller already opened.
		if(delbugPins.size() > 0 && !CommandsProcessor.sharedInstance().isStartGroupPending())
		{
			CommandsProcessor.sharedInstance().startCommandGroup();
			createCmdGrp = true;
		}

		if(delbugPins.size() > 0)
		{
				deleteObjects(project, tree, delbugPins);
		}
		
		//Connect interface
		rsbcmdi.HRSBTcCommands_connectIntfNet("", mst1.getCPtr(), mst2.getCPtr());
		
		// The group is closed only if it was opened here, so the caller's group is left open.
		if(createCmdGrp)
			CommandsProcessor.sharedInstance().finishCommandGroup();
	}
	
	/**
	 * Automatically connect an Interface Net
	 * 
	 * @param project
	 * @param tree
	 * @param intf
	 */
	public static void connectIntfNetAuto(Project project, RsbDiagramTree tree, Interface intf)
	{
		activateDesign(project, tree);
		
		Component3 scope = null;
		
		// Anything that is not a ConnectedInterface is assumed to be an ExternalInterface. Any
		// other subtype would throw ClassCastException here.
		if(intf instanceof ConnectedInterface)
			scope = ((ConnectedInterface)intf).getParentBlock().getParent();
		else
			scope = ((ExternalInterface)intf).getParent();
		String net_name = intf.getName();
		// Adds _1, _2 and so on until the name is free in the scope. For example, if "clk" and
		// "clk_1" are taken, the net is named "clk_2".
		int i = 1;
		while(scope.getBifConnByName(net_name) != null)
		{
			net_name = intf.getName() + "_" + i;
			i++;
		}
		// A null second handle connects the interface to a new net with the given name.
		rsbcmdi.HRSBTcCommands_connectIntfNet(net_name, intf.getCPtr(), 0);
	}
	
	/**
	 * Automatically connect an Net
	 * 
	 * @param project
	 * @param tree
	 * @param obj
	 */
	public static void connectNetAuto(Project project, RsbDiagramTree tree, Attachment obj)
	{
		activateDesign(project, tree);
		
		Component3 scope = null;
		
		if(obj instanceof Pin)
			scope = ((Pin)obj).getParentBlock().getParent();
		else
			scope = ((ExternalPort)obj).getParent();
		String net_name = obj.getName();
		int i = 1;
		// Same unique-name rule as for interface nets, applied to plain nets in the scope.
		while(scope.getNetByName(net_name) != null)
		{
			net_name = obj.getName() + "_" + i;
			i++;
		}
		connectNet(project, tree, net_name, obj);
	}
	
	/**
	 * Create a new Net on a pin or port
	 * 
	 * @param project
	 * @param tree
	 * @param name
	 * @param obj
	 */
	public static void connectNet(Project project, RsbDiagramTree tree, String name, Attachment obj)
	{
		activateDesign(project, tree);
		
		PinSet pinSet = new PinSet();
		ExternalPortVector portSet = new ExternalPortVector();

		if(obj instanceof Pin)
		{
			pinSet.add((Pin)obj);
		}
		else
		{
			portSet.pushBack((ExternalPort)obj);
		}
		
		rsbcmdi.HRSBTcCommands_connectNet(name, portSet.getCPtr(), pinSet.getCPtr());
	}
	
	/**
	 * Connect two pins or ports with a new net
	 * 
	 * @param project
	 * @param tree
	 * @param scope
	 * @param netPin
	 * @param pin
	 */
	public static void connectNetPair(Project project, RsbDiagramTree tree, Component3 scope, Attachment netPin, Attachment pin)
	{
		activateDesign(project, tree);
		
		PinSet pinSet = new PinSet();
		ExternalPortVector portSet = new ExternalPortVector();

		if(netPin instanceof Pin)
		{
			pinSet.add((Pin)netPin);
		}
		else
		{
			portSet.pushBack((ExternalPort)netPin);
		}

		if(pin instanceof Pin)
		{
			pinSet.add((Pin)pin);
		}
		else
		{
			portSet.pushBack((ExternalPort)pin);
		}

		rsbcmdi.HRSBTcCommands_connectNet("", portSet.getCPtr(), pinSet.getCPtr());
	}

	
	/**
	 * Reconnect NetPin to net with portlist
	 * 
	 * @param project
	 * @param tree
	 * @param netPin
	 * @param portlist
	 */
	public static void reconnectNet(Project project, RsbDiagramTree tree, Attachment netPin, Collection portlist)
	{
		activateDesign(project, tree);

		InterfaceNetList pinsList = new InterfaceNetList();
		Iterator i = portlist.iterator();

		while(i.hasNext())
		{
			Attachment obj = (Attachment)i.next();
			pinsList.addPort(obj);
		}

		// The native reconnect is wrapped in a source-command bracket.
		CommandsProcessor.sharedInstance().startSourceCommand();
		rsbcmdi.HRSBTcCommands_reconnectNet(netPin.getCPtr(), pinsList.getCPtr());
		CommandsProcessor.sharedInstance().finishSourceCommand();
	}

	/**
	 * Connect NetPin to a net together with the net's driver
	 * @param project
	 * @param tree
	 * @param scope
	 * @param net
	 * @param netPin
	 */
	private static void connectNetToDrivers(Project project, RsbDiagramTree tree, Component3 scope, Net net, Attachment netPin)
	{
		activateDesign(project, tree);
		
		//Connect Netpin from primary driver
		PinSet pinSet = new PinSet();
		ExternalPortVector portSet = new ExternalPortVector();

		if(netPin instanceof Pin)
		{
			pinSet.add((Pin)netPin);
		}
		else
		{
			portSet.pushBack((ExternalPort)netPin);
		}

		//Find the driver, falling back to the first inout pin
		NetPinRef revPin = null;
		NetPinRef driverPin = net.getSrcPortVec();
		if(driverPin == null)
		{
			NetPinIterator pinsItr = net.createDstPortVecIter();
			do
			{
				// Stops the search when the pins run out. driverPin then stays null.
				if(!pinsItr.hasNext())
				{
					break;
				}

				revPin = pinsItr.nextPortVec();
				if(!revPin.getPort().getDirection().equals( PinDirection.INOUT))
				{
					continue;
				}

				driverPin = revPin;
			}while(driverPin == null);
		}
		if(driverPin != null)
		{
			Attachment obj = driverPin.getPort();
			if(obj instanceof Pin)
			{
				pinSet.add((Pin)obj);
			}
			else
			{
				portSet.pushBack((ExternalPort)obj);
			}
		}

		//If the netpin is already connected, delete its net or disconnect the netpin from it
		Net delNet = netPin.getFirstNet();
		boolean createCmdGrp = false;
		if(delNet != null)
		{
			if(!CommandsProcessor.sharedInstance().isStartGroupPending())
			{
				CommandsProcessor.sharedInstance().startCommandGroup();
				createCmdGrp = true;
			}

			if(delNet.getAllPorts().size() == 1)
			{
				ArrayList<Net> delNets = new ArrayList<Net>();
				delNets.add(delNet);
				deleteObjects(project, tree, delNets);
			}
			else if(delNet.getNumDstPortVecs() > 1)
			{
				ArrayList<Attachment> pins = new ArrayList<Attachment>();
				pins.add(netPin);
				disconnectNet(project, tree, delNet, pins); //disconnect the netPin only
			}
		}

		// The target net is passed as a Tcl expression rather than a bare name, so the native side
		// connects to the existing net instead of creating a new one.
		rsbcmdi.HRSBTcCommands_connectNet("[get_bd_nets " + RsbDiagramTree.getRelativeName(net) + "]", portSet.getCPtr(), pinSet.getCPtr());		
		if(createCmdGrp)
			CommandsProcessor.sharedInstance().finishCommandGroup();
	}

	/**
	 * Exclude Addressable segments to master
	 * 
	 * @param project
	 * @param tree
	 * @param addrObjs
	 */
	public static void excludeAddrSegments(Project project, RsbDiagramTree tree, Collection addrObjs)
	{
		activateDesign(project, tree);
		
		AddressSegmentSet addrList = new AddressSegmentSet();
		Iterator i = addrObjs.iterator();
		while (i.hasNext())
		{
			addrList.add((AddrSegment)i.next());
		}

		rsbcmdi.HRSBTcCommands_excludeAddrSegments(addrList.getCPtr());
	}

	/**
	 * Exclude Addressable segments to slave
	 * @param project
	 * @param tree
	 * @param addrSpaces
	 * @param aBs
	 */
	public static void excludeAddrBlocks(Project project, RsbDiagramTree tree, Collection addrSpaces, Collection aBs)
	{
		activateDesign(project, tree);
		
		AddressBlockSet asSet = new AddressBlockSet();
		
		Iterator i = addrSpaces.iterator();
		while (i.hasNext())
			asSet.pushBack((AddressSpace)i.next());
		
		AddressBlockList aBList = new AddressBlockList();
		i = aBs.iterator();
		while(i.hasNext())
			aBList.add((AddressBlock)i.next());
		
		rsbcmdi.HRSBTcCommands_excludeAddrBlocks(asSet.getCPtr(), aBList.getCPtr());
	}

	/**
	 * Include Addressable segments to master
	 * 
	 * @param project
	 * @param tree
	 * @param addrObjs
	 */
	public static void includeAddrSegments(Project project, RsbDiagramTree tree, Collection addrObjs)
	{
		activateDesign(project, tree);
		
		AddressSegmentSet addrList = new AddressSegmentSet();
		Iterator i = addrObjs.iterator();
		while (i.hasNext())
		{
			addrList.add((AddrSegment)i.next());
		}

		rsbcmdi.HRSBTcCommands_includeAddrSegments(addrList.getCPtr());
	}

	/**
	 * Refresh cell objects
	 * 
	 * @param project
	 * @param tree
	 * @param refreshObjs
	 */
	public static void refreshModules(Project project, RsbDiagramTree tree, Collection refreshObjs)
	{
		activateDesign(project, tree);
		
		CellList cellList = new CellList();
		Iterator i = refreshObjs.iterator();

		while (i.hasNext())
		{
			cellList.add((Block)i.next());
		}

		rsbcmdi.HRSBTcCommands_refreshModules(cellList.getCPtr());
	}

	/**
	 * Prepare delete message and send to vivado
	 * 
	 * @param project 
	 * @param tree
	 * @param objs
	 */
	public static void deleteObjects(Project project, RsbDiagramTree tree, Collection objs)
	{
		activateDesign(project, tree);
		
		HashSet intfPortSet = new HashSet();
		ArrayList<Selectable> itfGroups = new ArrayList<Selectable>();
		ArrayList<Selectable> netsGroups = new ArrayList<Selectable>();
		Iterator i = objs.iterator();
		//Replace the groups by their member nets
		while (i.hasNext())
		{
			Selectable obj = (Selectable) i.next();
			if(obj instanceof BusGroup)
			{
				itfGroups.add(obj);
				Iterator j = ((BusGroup)obj).getMembers().iterator();
				while(j.hasNext())
				{
					netsGroups.add((Selectable)j.next());
				}
			}
			else if (obj instanceof InterfaceGroup)
			{
				itfGroups.add(obj);
				Iterator j = ((InterfaceGroup)obj).getPins().iterator();
				while(j.hasNext())
				{
					netsGroups.add((Selectable)j.next());
				}
			}
		}

		// This changes the caller's collection, which must be modifiable. A singleton list passed
		// here would fail at this point if it held a group.
		objs.removeAll(itfGroups);
		objs.addAll(netsGroups);
		//Populate the nets connected to the objects
		i = objs.iterator();
		while(i.hasNext())
		{
			Selectable obj = (Selectable)i.next();
			if(obj instanceof ConnectedInterface)
			{
				InterfaceNet net = ((ConnectedInterface) obj).getBifConnection();
				if(net != null && !objs.contains(net))
						intfPortSet.add(net);
				// From here on the pin is handled through its matching external interface, so that
				// the net on the other side of a hierarchy boundary is also picked up.
				obj = ((ConnectedInterface) obj).getAssociatedExtBif();
			}
			else if(obj instanceof Pin)
			{
				Net net = ((Pin) obj).getFirstNet();
				if(net != null && !objs.contains(net))
					intfPortSet.add(net);
				obj = ((Pin) obj).getAssociatedExtPort();
			}

			if(obj instanceof ExternalPort)
			{
				NetIterator nets = ((ExternalPort)obj).createNetIter();
				// Only the first net of an external port is checked here.
				if(nets.hasNext())
				{
					Net net = nets.nextNet();
					if(!objs.contains(net))
						intfPortSet.add(net);
				}
			}
			else if(obj instanceof ExternalInterface)
			{
				InterfaceNet net = ((ExternalInterface)obj).getBifConnection();
				if(net != null && !objs.contains(net))
					intfPortSet.add(net);
			}
			else if(obj instanceof Block)
			{
				Block cell = (Block)obj;
				for (Iterator<Selectable> itr = cell.getConnectedNets().iterator(); itr.hasNext();) {
					Selectable selectable = itr.next();
					if(!objs.contains(selectable))
						intfPortSet.add(selectable);
				}
				
				for (Iterator<Selectable> itr = cell.getBifNets().iterator(); itr.hasNext();) {
					Selectable selectable = itr.next();
					if(!objs.contains(selectable))
						intfPortSet.add(selectable);
				}
			}
		}

		//Objects to Delete
		Deletion delObjs = new Deletion();
		i = intfPortSet.iterator();
		while(i.hasNext())
		{
			Selectable obj = (Selectable)i.next();
			
			if(obj instanceof InterfaceNet)
			{
				// Counts the interfaces left on this interface net once the deleted ones are gone.
				// The net is deleted when at most one endpoint would remain, for example three
				// interfaces with two being deleted leaves 1.
				int brSrc = ((InterfaceNet)obj).getBifs().size();
				Iterator j = ((InterfaceNet)obj).getBifs().iterator();
				while(j.hasNext())
				{
					Interface src = (Interface)j.next();
					// A boundary interface counts as deleted when either it or its matching
					// boundary object is in the deletion set.
					if(src instanceof ExternalInterface && (objs.contains(src) || objs.contains(((ExternalInterface)src).getHierInterface())))
						brSrc--;
					else if(src instanceof ConnectedInterface && (objs.contains(src) || objs.contains(((ConnectedInterface)src).getParentBlock())))
						brSrc--;
				}

				if(brSrc <= 1)
					delObjs.addItem((Component2)obj);
			}
			else if(obj instanceof Net)
			{
				
				// Same rule as for interface nets: pins on deleted cells and ports whose boundary
				// pin is deleted are subtracted, and a net left with one or no pins is deleted
				// too.
				long brSrc = ((Net)obj).getAllPorts().size();
				Iterator j = ((Net)obj).getAllPorts().iterator();
				
				while(j.hasNext())
				{
					Attachment src = (Attachment)j.next();
					if(src instanceof Pin && (objs.contains(src) || objs.contains(((Pin)src).getParentBlock())))
						brSrc--;
					else if(src instanceof ExternalPort && (objs.contains((Selectable)src) || objs.contains(((ExternalPort)src).getHierPort()) ))
						brSrc--;
				}

				if(brSrc <= 1)
					delObjs.addItem((Component2)obj);
			}
		}

		i = objs.iterator();
		while(i.hasNext())
		{
			Selectable obj = (Selectable) i.next();
			//Avoid selection of Iface ports from Iface pins
			if(obj instanceof ExternalInterface)
			{
				ExternalInterface ifPin = (ExternalInterface)obj;
				if(!ifPin.getParent().isRoot())
					obj = ((ExternalInterface)obj).getHierInterface();
			}
			
			// Comments are not deleted as objects. Instead, their property is cleared.
			if(obj instanceof Comment)
				resetPropertyValue(project, tree, (Comment)obj);
			else
				delObjs.addItem((Component2)obj);
		}

		// Skips the native call when nothing is left to delete.
		if(delObjs.size() > 0)
		{
			rsbcmdi.HRSBTcCommands_deleteObjects(delObjs.getCPtr());
		}
	}

	/**
	 * Group the RSB Cells
	 * 
	 * @param project
	 * @param tree
	 * @param grpObjs
	 * @param gpName
	 * @param path
	 */
	public static void groupCells(Project project, RsbDiagramTree tree, Collection grpObjs, String gpName, String path)
	{
		activateDesign(project, tree);
		
		CellList cells = new CellList();
		Iterator i = grpObjs.iterator();

		while(i.hasNext())
		{
			Block subcell = (Block)i.next();
			cells.add(subcell);
		}

		rsbcmdi.HRSBTcCommands_groupCells(gpName, path, cells.getCPtr());
	}

	/**
	 * Ungroup the RSB Cells
	 * 
	 * @param project
	 * @param tree
	 * @param grpCell
	 * @param path
	 */
	public static void ungroupCells(Project project, RsbDiagramTree tree, Collection grpCell, String path)
	{
		activateDesign(project, tree);
		CellList cells = new CellList();
		Iterator i = grpCell.iterator();
		while(i.hasNext())
		{
			Block subcell = (Block)i.next();
			cells.add(subcell);
		}

		rsbcmdi.HRSBTcCommands_ungroupCells(path, cells.getCPtr());
	}

	/**
	 * Move Cells into a hierarchy block
	 * 
	 * @param project
	 * @param tree
	 * @param hblock
	 * @param cells
	 */
	public static void moveCells(Project project, RsbDiagramTree tree, HierBlock hblock, ArrayList cells)
	{
		activateDesign(project, tree);
		
		CellList cellList = new CellList();
		Iterator i = cells.iterator();
		while(i.hasNext())
		{
			Block subcell = (Block)i.next();
			cellList.add(subcell);
		}

		rsbcmdi.HRSBTcCommands_moveCells("", hblock.getAbstrCPtr(), cellList.getCPtr());
	}

	/**
	 * call property to set the name of Port without hierarchy
	 * 
	 * @param project
	 * @param tree 
	 * @param extPort
	 * @param name
	 */
	public static void renamePort(Project project, RsbDiagramTree tree, ExternalPort extPort, String name)
	{
		activateDesign(project, tree);
		
		String portName;
		// Ports at the root are looked up with get_bd_ports. Ports inside a hierarchy are looked
		// up as pins.
		if(extPort.getParent().isRoot())
			portName = "get_bd_ports " + RsbDiagramTree.getRelativeName(extPort);
		else
			portName = "get_bd_pins " + RsbDiagramTree.getRelativeName(extPort);
		var cmd = "set_property name " + tclWord(name) + " [" + portName + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * call property to set the Command/Object Properties
	 * 
	 * @param project
	 * @param tree
	 * @param comment
	 */
	public static void setPropertyValue(Project project, RsbDiagramTree tree, Comment comment)
	{
		activateDesign(project, tree);
		
		comment.getStyle();
		String objType = " [current_bd_design]";
		if(comment.getAttachedTo() != null)
		{
			objType = objectTclTarget(comment.getAttachedTo());
		}
		
		var cmd = "set_property " + tclWord(comment.getStyle()) + " " + tclWord(comment.getText()) + " " + objType;
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * call reset to reset the Command/Object Properties
	 * 
	 * @param project
	 * @param tree
	 * @param comment
	 */
	public static void resetPropertyValue(Project project, RsbDiagramTree tree, Comment comment)
	{
		activateDesign(project, tree);
		//comment may have an instance
		String objType = " [current_bd_design]";
		if(comment.getAttachedTo() != null)
		{
			objType = objectTclTarget(comment.getAttachedTo());
		}
		var cmd = "set_property " + tclWord(comment.getStyle()) + " {} " + objType;
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void writeBdTcl(Project project, RsbDiagramTree tree, boolean isMain, String targetPath)
	{
		activateDesign(project, tree);
		
		new File(targetPath).exists();
		var cmd = "write_bd_tcl -force ";
		if(!isMain)
		{
			// For a non-main design, the hierarchical blocks under the root are written.
			cmd += "-hier_blks [get_bd_cells /] ";
		}

		cmd += tclWord(targetPath);

		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Associate axi-memory ports to the interface
	 * 
	 * @param project
	 * @param tree
	 * @param bif 
	 * @param eport
	 */
	public static void addAxiClock(Project project, RsbDiagramTree tree, ExternalInterface bif, ExternalPort eport)
	{
		activateDesign(project, tree);
		
		// The association list is rebuilt with the change applied and sent in full, because the
		// native call replaces the existing list.
		ArrayList<ExternalInterface> bifs = eport.getAssociatedBusIfs(tree);
		bifs.add(bif);
		
		ExtBifVector bifList = new ExtBifVector();
		for (Iterator i = bifs.iterator(); i.hasNext();) {
			ExternalInterface eb = (ExternalInterface) i.next();
			bifList.push(eb);
		}
		rsbcmdi.HRSBTcCommands_setAxiClk(bifList.getCPtr(), eport.getCPtr());
	}
	
	/**
	 * Disassociate axi-memory ports to the interface
	 * 
	 * @param project
	 * @param tree
	 * @param bif 
	 * @param eport
	 */
	public static void removeAxiClock(Project project, RsbDiagramTree tree, ExternalInterface bif, ExternalPort eport)
	{
		activateDesign(project, tree);
		
		ArrayList<ExternalInterface> bifs = eport.getAssociatedBusIfs(tree);
		bifs.remove(bif);
		
		ExtBifVector bifList = new ExtBifVector();
		for (Iterator i = bifs.iterator(); i.hasNext();) {
			ExternalInterface eb = (ExternalInterface) i.next();
			bifList.push(eb);
		}
		rsbcmdi.HRSBTcCommands_setAxiClk(bifList.getCPtr(), eport.getCPtr());
	}
	
	/**
	 * Associate Reset Ports
	 * 
	 * @param project
	 * @param tree
	 * @param eport
	 * @param clock
	 */
	public static void addResetPort(Project project, RsbDiagramTree tree, ExternalPort eport, ExternalPort clock)
	{
		activateDesign(project, tree);
		
		// The same full-list replacement applies to reset ports on the clock.
		ArrayList<ExternalPort> ports = clock.getAssociatedResetPorts(tree);
		ports.add(eport);
		
		ExternalPortVector portList = new ExternalPortVector();
		for (Iterator i = ports.iterator(); i.hasNext();) {
			ExternalPort ep = (ExternalPort) i.next();
			portList.pushBack(ep);
		}

		rsbcmdi.HRSBTcCommands_setResetPorts(portList.getCPtr(), clock.getCPtr());
	}
	
	/**
	 * Disassociate Reset Ports
	 * 
	 * @param project
	 * @param tree
	 * @param eport
	 * @param clock
	 */
	public static void removeResetPort(Project project, RsbDiagramTree tree, ExternalPort eport, ExternalPort clock)
	{
		activateDesign(project, tree);
		
		ArrayList<ExternalPort> ports = clock.getAssociatedResetPorts(tree);
		ports.remove(eport);
		
		ExternalPortVector portList = new ExternalPortVector();
		for (Iterator i = ports.iterator(); i.hasNext();) {
			ExternalPort ep = (ExternalPort) i.next();
			portList.pushBack(ep);
		}

		rsbcmdi.HRSBTcCommands_setResetPorts(portList.getCPtr(), clock.getCPtr());
	}
	
	/**
	 * setPortFrequency
	 * 
	 * @param project
	 * @param tree
	 * @param eport
	 * @param freq
	 */
	public static void setPortFrequency(Project project, RsbDiagramTree tree, ExternalPort eport, long freq)
	{
		activateDesign(project, tree);
		String portName = "get_bd_ports " + RsbDiagramTree.getRelativeName(eport);
		String cmd = "set_property CONFIG.FREQ_HZ " + freq + " [" + portName + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * set port sensitivity
	 * @param project
	 * @param tree
	 * @param extPort
	 * @param isSet level sensitivity if true, edge sensitivity otherwise
	 * @param isSetLevel high/rising if true, low/falling otherwise
	 */
	public static void setPortSensitivity(Project project, RsbDiagramTree tree, ExternalPort extPort, boolean isSet, boolean isSetLevel)
	{
		activateDesign(project, tree);
		String portName = "get_bd_ports " + RsbDiagramTree.getRelativeName(extPort);
		String cmd = "set_property CONFIG.SENSITIVITY ";
		if(isSet)
		{
			cmd += "LEVEL_"; 
			if(isSetLevel)
				cmd += "HIGH"; 
			else
				cmd += "LOW"; 
		}
		else
		{
			cmd += "EDGE_"; 
			if(isSetLevel)
				cmd += "RISING"; 
			else
				cmd += "FALLING"; 
		}
		
		cmd += " [" + portName + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * set port polarity or level sensitivity
	 * @param project
	 * @param tree
	 * @param extPort
	 * @param isSet
	 */
	public static void setPortPolarity(Project project, RsbDiagramTree tree, ExternalPort extPort, boolean isSet)
	{
		activateDesign(project, tree);
		String portName = "get_bd_ports " + RsbDiagramTree.getRelativeName(extPort);
		String markCmd = "set_property CONFIG.";
		// Reset ports get POLARITY ACTIVE_HIGH or ACTIVE_LOW. Other ports get SENSITIVITY
		// LEVEL_HIGH or LEVEL_LOW.
		if(extPort.getPortClass().equals(InterfaceFlag.RESET))
			markCmd += "POLARITY ACTIVE_";
		else
			markCmd += "SENSITIVITY LEVEL_";
		
		if(isSet)
			markCmd += "HIGH"; 
		else
			markCmd += "LOW"; 
		
		markCmd += " [" + portName + "]";
		CommandsProcessor.sharedInstance().execTclCommand(markCmd);
	}

	/**
	 * Rename interface port without Hierarchy
	 * 
	 * @param project
	 * @param tree
	 * @param extPort
	 * @param name
	 */
	public static void renameIntfPort(Project project, RsbDiagramTree tree, ExternalInterface extPort, String name)
	{
		activateDesign(project, tree);
		
		String portName;
		if(extPort.getParent().isRoot())
			portName = "get_bd_intf_ports " + RsbDiagramTree.getRelativeName(extPort);
		else
			portName = "get_bd_intf_pins " + RsbDiagramTree.getRelativeName(extPort);
		var cmd = "set_property name " + tclWord(name) + " [" + portName + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Rename Net without Hierarchy
	 * 
	 * @param project
	 * @param tree
	 * @param net
	 * @param name
	 */
	public static void renameNet(Project project, RsbDiagramTree tree, Net net, String name)
	{
		activateDesign(project, tree);

		var cmd = "set_property name " + tclWord(name) + " [get_bd_nets " + RsbDiagramTree.getRelativeName(net) + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Rename IntfNet without Hierarchy
	 * 
	 * @param project
	 * @param tree
	 * @param iNet
	 * @param name
	 */
	public static void renameIntfNet(Project project, RsbDiagramTree tree, InterfaceNet iNet, String name)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property name " + tclWord(name) + " [get_bd_intf_nets " + RsbDiagramTree.getRelativeName(iNet) + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}

	/**
	 * Rename Cell without Hierarchy
	 * 
	 * @param project
	 * @param tree
	 * @param cell
	 * @param name
	 */
	public static void renameCell(Project project, RsbDiagramTree tree, Block cell, String name)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property name " + tclWord(name) + " [get_bd_cells " + RsbDiagramTree.getRelativeName((Component2) cell) + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}

	/**
	 * Check whether boundary ports can be made External
	 * 
	 * @param objs
	 */
	public static boolean canMakeExternal(Collection objs)
	{
		// An empty selection can never be made external, and the native side is not asked.
		if(objs.size() == 0)
			return false;
		Deletion ports = new Deletion();
		ports.addAll(objs);
		return rsbcmdi.HRSBTcCommands_canMakeExternal(ports.getCPtr());
	}

	/**
	 * Make boundary port External
	 * 
	 * @param project
	 * @param tree
	 * @param objs
	 */
	public static void makeExternal(Project project, RsbDiagramTree tree, Collection objs)
	{
		// An empty selection does nothing, and the design is not activated.
		if(objs.size() == 0)
			return;
		activateDesign(project, tree);
		Deletion ports = new Deletion();
		ports.addAll(objs);
		rsbcmdi.HRSBTcCommands_makeExternal(ports.getCPtr());
	}

	/**
	 * Make Blk port External
	 * 
	 * @param project
	 * @param tree
	 * @param srcPort
	 * @param path
	 * @param dir
	 */
	public static void makeBlkPortExternal(Project project, RsbDiagramTree tree, Pin srcPort, String path, InterfaceFlag dir)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_makeBlkPortExternal(srcPort.getCPtr(), path, dir.getId());
	}

	/**
	 * Make Blkif port External
	 * 
	 * @param project
	 * @param tree
	 * @param srcPort
	 * @param path
	 * @param mode
	 */
	public static void makeBlkIntfPortExternal(Project project, RsbDiagramTree tree, ConnectedInterface srcPort, String path, InterfaceMode mode)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_makeBlkIntfPortExternal(srcPort.getCPtr(), path, mode.getID());
	}

	/**
	 * Disconnect net from portlist
	 * 
	 * @param project
	 * @param tree
	 * @param net
	 * @param portlist
	 */
	public static void disconnectNet(Project project, RsbDiagramTree tree, Net net, Collection portlist)
	{
		activateDesign(project, tree);
		
		ExternalPortVector extPorts = new ExternalPortVector();
		PinSet pins = new PinSet();
		Iterator i = portlist.iterator();
		
		while(i.hasNext())
		{
			Attachment obj = (Attachment)i.next();
			if(obj instanceof ExternalPort)
			{
				ExternalPort extPort = (ExternalPort)obj;
				extPorts.pushBack(extPort);
			}
			else
			{
				pins.add((Pin)obj);
			}
		}
		
		// When only one pin would remain on the net after disconnecting, the whole net is deleted
		// instead. For example, a net with 3 pins and 2 being removed is deleted.
		if(net.getAllPorts().size() == (portlist.size() + 1))
		{
			deleteObjects(project, tree, Collections.singletonList(net));
		}
		else
		{
			rsbcmdi.HRSBTcCommands_disconnectNet(net.getCPtr(), extPorts.getCPtr(), pins.getCPtr());
		}
	}

	/**
	 * Disconnect intf net from portlist
	 * 
	 * @param project
	 * @param tree
	 * @param net
	 * @param ifacelist
	 */
	public static void disconnectIntfNet(Project project, RsbDiagramTree tree, InterfaceNet net, Collection ifacelist)
	{
		activateDesign(project, tree);
		BlockList blocks = new BlockList();
		Iterator i = ifacelist.iterator();
		
		while(i.hasNext())
		{
			Interface obj = (Interface)i.next();
			blocks.addInterface(obj);
		}
		
		// Same rule as for nets: an interface net that would be left with a single interface is
		// deleted outright.
		if(net.getBifs().size() == (ifacelist.size() + 1))
		{
			deleteObjects(project, tree, Collections.singletonList(net));
			return;
		}
		
		rsbcmdi.HRSBTcCommands_disconnectIntfNet(net.getCPtr(), blocks.getCPtr());
	}

	/**
	 * Set the location of a cell
	 * 
	 * @param project
	 * @param tree
	 * @param cell
	 * @param x
	 * @param y
	 * @param w
	 */
	public static void setCellLocation(Project project, RsbDiagramTree tree, Block cell, String x, String y, String w)
	{
		activateDesign(project, tree);
		
		String propDic = tclWord(x + " " + y + " " + w);
		
		var cmd = "set_property location " + propDic + " [get_bd_cells " + RsbDiagramTree.getRelativeName((Component2) cell) + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void setIntfPortLocation(Project project, RsbDiagramTree tree, ExternalInterface port, String x, String y)
	{
		activateDesign(project, tree);
		String propDic = tclWord(x + " " + y);
		String path;
		if(port.getParent().isRoot())
			path = "get_bd_intf_ports " + RsbDiagramTree.getRelativeName(port);
		else
			path = "get_bd_intf_pins " + RsbDiagramTree.getRelativeName(port);
		var cmd = "set_property location " + propDic + " [" + path + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
		
	}

	public static void setPortLocation(Project project, RsbDiagramTree tree, ExternalPort port, String x, String y)
	{
		activateDesign(project, tree);
		String propDic = tclWord(x + " " + y);
		
		String path;
		if(port.getParent().isRoot())
			path = "get_bd_ports " + RsbDiagramTree.getRelativeName(port);
		else
			path = "get_bd_pins " + RsbDiagramTree.getRelativeName(port);
		var cmd = "set_property location " + propDic + " [" + path + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
		
	}

	public static void setScreenSize(Project project, RsbDiagramTree tree, Block cell, String screenSize)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property screensize " + tclWord(screenSize) + " [get_bd_cells " + RsbDiagramTree.getRelativeName((Component2) cell) + "]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Assign Address Block to an Address Space
	 * 
	 * @param project
	 * @param tree
	 * @param addrSpace
	 * @param segment
	 */
	public static void assignSegmentToSpace(Project project, RsbDiagramTree tree, AddressSpace addrSpace, AddressBlock segment)
	{
		activateDesign(project, tree);
		
		var cmd = "assign_bd_address [get_bd_addr_segs " + RsbDiagramTree.getRelativeName(segment) + "] -target_address_space " + addrSpace.getFullName();
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void assignAddresses(Project project, RsbDiagramTree tree, Collection trgtAddrSeg)
	{
		activateDesign(project, tree);
		
		var cmd = new StringBuilder("assign_bd_address [get_bd_addr_segs {");
		
		for(Iterator i = trgtAddrSeg.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof AddressBlock)
			{
				AddressBlock aBlk = (AddressBlock)obj;
				cmd.append(RsbDiagramTree.getRelativeName(aBlk) + " ");
			}
		}	
		cmd.append("}]");
		CommandsProcessor.sharedInstance().execTclCommand(cmd.toString());
	}
	
    /**
     * call property to set the name of the addrSegment without hierarchy
     * 
     * @param project
     * @param tree 
     * @param segment
     * @param name
     */
	public static void renameAddrSegment(Project project, RsbDiagramTree tree, AddrSegment segment, String name)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property name " + tclWord(name) + " [get_bd_addr_segs {" + RsbDiagramTree.getRelativeName(segment) + "}]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
    /**
     * Set an offset for a designated address segment
     * 
     * @param project
     * @param tree
     * @param segment
     * @param offset
     */
	public static void setAddrOffset(Project project, RsbDiagramTree tree, AddrSegment segment, String offset)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property offset " + tclWord(offset) + " [get_bd_addr_segs {" + RsbDiagramTree.getRelativeName(segment) + "}]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}

	/**
	 * Set a range for a designated address segment
	 * 
     * @param project
     * @param tree
     * @param segment
     * @param range
	 */
	public static void setAddrRange(Project project, RsbDiagramTree tree, AddrSegment segment, String range)
	{
		activateDesign(project, tree);
		
		var cmd = "set_property range " + tclWord(range) + " [get_bd_addr_segs {" + RsbDiagramTree.getRelativeName(segment) + "}]";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void assignAddressOffsets(Project project, RsbDiagramTree tree, ArrayList segments)
	{
		activateDesign(project, tree);

		for (Iterator i = segments.iterator(); i.hasNext();)
		{
			AddrSegment segment = (AddrSegment) i.next();
		
			String cmd = "assign_bd_address -offset " + segment.getBaseAddrString() +
					" -range " + segment.getRangeString() +
					" [get_bd_addr_segs " + RsbDiagramTree.getRelativeName(segment) + "]";
			CommandsProcessor.sharedInstance().execTclCommand(cmd);
		}
	}
	
    /**
     * Toggle Trace capture
     * 
     * @param project
     * @param tree
     * @param trgtNets
     */
	public static void toggleTrace(Project project, RsbDiagramTree tree, Collection trgtNets)
	{
		if(trgtNets.isEmpty())
			return;
		
		activateDesign(project, tree);
		
		var cmd = "vsi_toggle_trace ";
		
		StringBuilder nets = new StringBuilder("");
		
		for(Iterator i = trgtNets.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof InterfaceNet)
			{
				InterfaceNet net = (InterfaceNet)obj;
				nets.append(RsbDiagramTree.getRelativeName(net) + " ");
			}
		}	
		
		// Only InterfaceNet items are listed. Any other selected objects are ignored.
		cmd += "[get_bd_intf_nets {" + nets.toString() + "}]";
		
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Set HDL Attributes and their values for a net
	 * 
	 * @param project
	 * @param tree
	 * @param net
	 * @param attribute
	 * @param value
	 */
	public static void setHdlAttribute(Project project, RsbDiagramTree tree, InterfaceNet net, String attribute, String value )
	{
		activateDesign(project, tree);
		
		var cmd = "vsi::set_hdl_attr " + tclWord(attribute) + " " + tclWord(value) + " ";
				
		cmd += "[get_bd_intf_nets {" + net.getFullName() + "}]";
		
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Make system interface
	 * 
	 * @param project
	 * @param tree
	 * @param trgtPorts
	 */
	public static void makeSystemInterface(Project project, RsbDiagramTree tree, Collection trgtPorts)
	{
		if(trgtPorts.isEmpty())
			return;
		
		activateDesign(project, tree);
		
		var cmd = "vsi_make_system_interface ";
		
		StringBuilder ifPorts = new StringBuilder("");
		
		for(Iterator i = trgtPorts.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof ConnectedInterface)
			{
				ConnectedInterface ifcInterface = (ConnectedInterface)obj;
				ifPorts.append(RsbDiagramTree.getRelativeName(ifcInterface) + " ");
			}
		}	
		
		//Send the command only if any interface pins are collected
		if(ifPorts.length() > 0)
		{
			cmd += "[get_bd_intf_pins {" + ifPorts.toString().trim() + "}]";			
			CommandsProcessor.sharedInstance().execTclCommand(cmd);
		}
		
		var cmd1 = "vsi_make_system_interface ";
		
		StringBuilder pinPorts = new StringBuilder("");
		
		for(Iterator i = trgtPorts.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof Pin)
			{
				pinPorts.append(RsbDiagramTree.getRelativeName((Pin)obj) + " ");
			}
		}	
		
		//Send the command if any pins are collected
		if(pinPorts.length() > 0)
		{
			cmd1 += "[get_bd_pins {" + pinPorts.toString().trim() + "}]";		
			CommandsProcessor.sharedInstance().execTclCommand(cmd1);
		}
	}
	
	/**
	 * Connect to system Interface
	 * 
	 * @param project
	 * @param tree
	 * @param trgtPorts
	 */
	public static void connectSystemInterface(Project project, RsbDiagramTree tree, Collection trgtPorts)
	{
		
		if(trgtPorts.isEmpty())
			return;
		
		activateDesign(project, tree);
		
		var cmd = "vsi_connect_system_interface ";
		
		StringBuilder ifPorts = new StringBuilder("");
		
		for(Iterator i = trgtPorts.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof ConnectedInterface)
			{
				ConnectedInterface ifcInterface = (ConnectedInterface)obj;
				ifPorts.append(RsbDiagramTree.getRelativeName(ifcInterface) + " ");
			}
		}	
		
		//Send the command only if any interface pins are collected
		if(ifPorts.length() > 0)
		{
			// When any interface pins are present, only the connect command is sent and the plain
			// pins in the collection are ignored. Plain pins get the make command only when there
			// are no interface pins.
			cmd += "[get_bd_intf_pins {" + ifPorts.toString().trim() + "}]";
			
			CommandsProcessor.sharedInstance().execTclCommand(cmd);
			return;
		}
		
		var cmd1 = "vsi_make_system_interface ";
		
		StringBuilder pinPorts = new StringBuilder("");
		
		for(Iterator i = trgtPorts.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof Pin)
			{
				pinPorts.append(RsbDiagramTree.getRelativeName((Pin)obj) + " ");
			}
		}	
		
		//Send the command if any pins are collected
		if(pinPorts.length() > 0)
		{
			cmd1 += "[get_bd_pins {" + pinPorts.toString().trim() + "}]";		
			CommandsProcessor.sharedInstance().execTclCommand(cmd1);
		}
	}

    /**
     * Set or clear the debug marking of nets
     * 
     * @param project
     * @param tree
     * @param trgtPins
     * @param isMark
     * @param isPfm : Flag for choosing the DEBUG or MARK_DEBUG property
     */
	public static void setDebugNets(Project project, RsbDiagramTree tree, Collection trgtPins, boolean isMark, boolean isPfm)
	{
		if (trgtPins.isEmpty())
		{
			return;
		}
		
		// Clearing with isPfm goes through the native unobserve call instead of a property reset.
		if(!isMark && isPfm)
		{
			unObserveConnections(project, tree, trgtPins);
			return;
		}
		
		activateDesign(project, tree);
		
		var markCmd = "set_property" +
				((isPfm) ? " HDL_ATTRIBUTE.DEBUG " : " HDL_ATTRIBUTE.MARK_DEBUG ") +
				((isMark) ? "true" : "{}") + " ";
		
		StringBuilder nets = new StringBuilder("");
		
		for(Iterator i = trgtPins.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof Net)
			{
				Net net = (Net)obj;
				nets.append(RsbDiagramTree.getRelativeName(net) + " ");
			}
		}	
		
		// If the collection has no Net, the braces end up empty and the property applies to no
		// nets.
		markCmd += "[get_bd_nets {" + nets.toString() + "}]";
		
		CommandsProcessor.sharedInstance().execTclCommand(markCmd);
	}
	
	public static void setDebugInterfaceNets(Project project, RsbDiagramTree tree, Collection trgtItfNets, boolean isMark, boolean isPfm)
	{
		if (trgtItfNets.isEmpty())
		{
			return;
		}
		
		if(!isMark && isPfm)
		{
			unObserveConnections(project, tree, trgtItfNets);
			return;
		}
		
		activateDesign(project, tree);
		
		var markCmd = "set_property" +
				((isPfm) ? " HDL_ATTRIBUTE.DEBUG " : " HDL_ATTRIBUTE.MARK_DEBUG ") +
				((isMark) ? "true" : "{}") + " ";
		
		StringBuilder nets = new StringBuilder("");
		
		for(Iterator i = trgtItfNets.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof InterfaceNet)
			{
				InterfaceNet net = (InterfaceNet)obj;
				nets.append(RsbDiagramTree.getRelativeName(net) + " ");
			}
		}	
		
		markCmd += "[get_bd_intf_nets {" + nets.toString().trim() + "}]";
		
		CommandsProcessor.sharedInstance().execTclCommand(markCmd);
	}

	/**
	 * Set or clear the SIM_ATTRIBUTE.MARK_SIM property on interface nets
	 * 
	 * @param project
	 * @param tree
	 * @param trgtItfNets
	 * @param isMark
	 */
	public static void setSimMark(Project project, RsbDiagramTree tree, Collection trgtItfNets, boolean isMark)
	{
		if (trgtItfNets.isEmpty())
		{
			return;
		}		
		activateDesign(project, tree);
		
		var markCmd = "set_property" +
				" SIM_ATTRIBUTE.MARK_SIM " +
				((isMark) ? "true" : "{}") + " ";
		
		StringBuilder nets = new StringBuilder("");
		
		for(Iterator i = trgtItfNets.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable)i.next();
						
			if(obj instanceof InterfaceNet)
			{
				InterfaceNet net = (InterfaceNet)obj;
				nets.append(RsbDiagramTree.getRelativeName(net) + " ");
			}
		}	
		
		markCmd += "[get_bd_intf_nets {" + nets.toString().trim() + "}]";
		
		CommandsProcessor.sharedInstance().execTclCommand(markCmd);
	}
	
	/**
	 * Mark a block pin that has no net for debug; the engine does the marking
	 */
	public static void setPinDebug(Project project, RsbDiagramTree tree, Pin pin)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_setPinDebug(pin.getCPtr());
	}

	/**
	 * Mark a block interface for debug; the engine does the marking
	 */
	public static void setInterfaceDebug(Project project, RsbDiagramTree tree, ConnectedInterface bif)
	{
		activateDesign(project, tree);
		rsbcmdi.HRSBTcCommands_setInterfaceDebug(bif.getCPtr());
	}

	public static void unObserveConnections(Project project, RsbDiagramTree tree, Collection trgtNets)
	{
		activateDesign(project, tree);
		NetSet itfnets = new NetSet();
		InterfaceNetSet pfmItfnets = new InterfaceNetSet();
		Iterator i = trgtNets.iterator();
		while(i.hasNext())
		{
			Selectable oItr = (Selectable)i.next();
			// Anything that is not a Net is assumed to be an InterfaceNet. Any other type would
			// throw ClassCastException here.
			if(oItr instanceof Net)
				itfnets.addNet((Net)oItr);
			else
				pfmItfnets.addConnection((InterfaceNet)oItr);
		}
		
		rsbcmdi.HRSBTcCommands_unObserveConnections(pfmItfnets.getCPtr(), itfnets.getCPtr());
	}
	/**
	 * Assign All Addresses  
	 * 
	 * @param project
	 * @param tree
	 */
	public static void assignAllAddresses(Project project, RsbDiagramTree tree)
	{
		activateDesign(project, tree);
		
		var cmd = "assign_bd_address";
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Regenerate layout 
	 * 
	 * @param project
	 * @param tree
	 * @param hier
	 * @param canRoute
	 */
	public static void regenerateLayout(Project project, RsbDiagramTree tree, HierBlock hier, boolean canRoute)
	{
		activateDesign(project, tree);
		
		var hierStr = "";
		// Only non-root hierarchies are given as a scope. The root means the whole design.
		if(!hier.equals(tree.getRootBlock()))
		{
			hierStr = " -hierarchy [get_bd_cells " + RsbDiagramTree.getRelativeName((Component2) hier) + "]";
		}
		
		if(canRoute)
		{
			CommandsProcessor.sharedInstance().execTclCommand("regenerate_bd_layout" + hierStr + " -routing");
		}
		else
		{
			CommandsProcessor.sharedInstance().execTclCommand("regenerate_bd_layout" + hierStr);
		}
	}
	
	/**
	 * Validate the design
	 * @param project
	 * @param tree
	 */
	public static void validateDesign(Project project, RsbDiagramTree tree)
	{
		activateDesign(project, tree);
		
		// When the file is valid, validation is run with -force.
		if(tree.isFileValid())
		{
			CommandsProcessor.sharedInstance().execTclCommand("validate_bd_design -force");
		}
		else
		{
			CommandsProcessor.sharedInstance().execTclCommand("validate_bd_design");
		}
	}
	
	/**
	 * Copy objects to target model
	 * 
	 * @param project
	 * @param srcTree
	 * @param hier
	 * @param trgtTree
	 * @param objs
	 */
	public static void copyObjects(Project project, RsbDiagramTree srcTree, HierBlock hier, RsbDiagramTree trgtTree, Collection objs)
	{
		activateDesign(project, srcTree);

		//Group objects by hierarchy
		HashMap map = new HashMap();
		
		for (Iterator i = objs.iterator(); i.hasNext();)
		{
			Selectable obj = (Selectable) i.next();

			if (obj instanceof ConnectedInterface)
				obj = ((ConnectedInterface) obj).getAssociatedExtBif();
			else if (obj instanceof Pin)
				obj = ((Pin) obj).getAssociatedExtPort();

			if (obj == null)
				continue;
			HierBlock cell = trgtTree.getOwnerBlock(obj);
			
			// Skips objects with no hierarchy and objects whose hierarchy block is itself being
			// copied, since copying the block already brings them along.
			if(cell == null || objs.contains(cell))
				continue;
			
			//Avoid selection of Ifport pins and External pins from port
			if(!cell.getDesign().isRoot())
			{
				if(obj instanceof ExternalInterface)
				{
					obj = ((ExternalInterface)obj).getHierInterface();
				}
				else if(obj instanceof ExternalPort)
				{
					obj = ((ExternalPort)obj).getHierPort();
				}
			}

			ArrayList cellObjs = new ArrayList();
			if (map.containsKey(cell))
			{
				cellObjs = ((ArrayList) map.get(cell));
			}
			cellObjs.add((Component2) obj);

			map.put(cell, cellObjs);
		}

		ArrayList mstrObjs = null;
		boolean createCmdGrp = false;

		// A command group is opened only when copies are made from more than one hierarchy, so
		// that they undo together. One copy call is issued per hierarchy.
		if (map.size() > 1)
		{
			CommandsProcessor.sharedInstance().startCommandGroup();
			createCmdGrp = true;
		}

		Deletion copyObjs = null;
		for (Iterator i = map.values().iterator(); i.hasNext();)
		{
			mstrObjs = (ArrayList) i.next();
			copyObjs = new Deletion();
			for (Iterator j = mstrObjs.iterator(); j.hasNext();)
			{
				Component2 obj = (Component2) j.next();
				copyObjs.addItem(obj);
			}
			rsbcmdi.HRSBTcCommands_copyObjects("", srcTree.getCPtr(), hier.getAbstrCPtr(), trgtTree.getCPtr(), copyObjs.getCPtr());
		}

		if (map.size() > 1)
		{
			CommandsProcessor.sharedInstance().finishCommandGroup();
		}
	}
	
	public static void packageProject(Project project, RsbDiagramTree tree)
	{
		activateDesign(project, tree);
		var cmd = "ipx::package_project -module " + tree.getName();
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	public static void reopenCore()
	{
		// Reloads the current IP core from its own XML file, unloading it and opening it again in
		// one Tcl line.
		CommandsProcessor.sharedInstance().execDontEchoTclCommand("set openedXML [get_property XML_FILE_NAME [ipx::current_core] ]; ipx::unload_core [ipx::current_core]; ipx::open_core $openedXML");
	}
	
	/**
	 * BD Automation Apply for a cell
	 * @param project
	 * @param tree
	 * @param cell
	 * @param appHandler
	 * @param optHandle
	 */
	public static void applyAutomation(Project project, RsbDiagramTree tree, Component2 cell, String appHandler, OptGroup optHandle)
	{
		activateDesign(project, tree);
		
		Deletion cells = new Deletion();
		cells.addItem(cell);
		rsbcmdi.HRSBTcCommands_applyBdAutomation(appHandler, optHandle.getCPtr(), cells.getCPtr());
	}
	
	/**
	 * Apply automation for all objects
	 * @param project
	 * @param tree
	 * @param cells
	 * @param appHandles
	 * @param optsHandles
	 * @param autoObjs
	 * @param modifiedHandlers
	 */
	public static void applyAutomationAll(Project project, RsbDiagramTree tree, ArrayList cells, ArrayList appHandles, ArrayList optsHandles, ArrayList autoObjs, StringVector modifiedHandlers)
	{
		activateDesign(project, tree);
		
		StringVector appHandlers = new StringVector(appHandles);
		
		Deletion selection = new Deletion();
		for(Iterator i = cells.iterator(); i.hasNext(); )
		{
			selection.addItem((Component2)i.next());
		}

		OptGroupVec opts = new OptGroupVec();
		for(Iterator i = optsHandles.iterator(); i.hasNext(); )
		{
			OptGroup optHandle = (OptGroup)i.next();
			// A null entry keeps its position so that the options stay paired with their handlers
			// by index.
			if(optHandle == null)
				opts.addNull();
			else
				opts.add(optHandle);
		}

		Deletion automatedObjs = new Deletion();

		// Apply BD automation for all
		rsbcmdi.HRSBTcCommands_applyBdAutomationAll(appHandlers.getCPtr(), opts.getCPtr(), selection.getCPtr(), automatedObjs.getCPtr(), modifiedHandlers.getCPtr());
		
		// Objects changed by the automation are copied back into the caller's list.
		Iterator i = automatedObjs.toList().iterator();
		while(i.hasNext())
			autoObjs.add((Component2)i.next());
	}
	
	/**
	 * Set the configuration of a pin of an object
	 * @param project
	 * @param tree
	 * @param obj
	 * @param path
	 * @param configList
	 */
	public static void setPinConfig(Project project, RsbDiagramTree tree, Component2 obj, String path, ConfigList configList)
	{
		activateDesign(project, tree);
		
		String configCmd = "";

		configCmd = "set_property -dict [list";

		ConfigIterator configItr = configList.createIterator();
		//Set all properties
		while(configItr.hasNext())
		{
			ConfigEntry config = configItr.next();

			String name = config.getFirst();
			String value = config.getSecond();
			// An entry with an empty value is written as {}, which clears the property. Entries
			// that fail the validity check with a non-empty value are skipped.
			if (Strings.isValid(name) && Strings.isValid(value))
				configCmd+= " " + tclWord("CONFIG." + name) + " " + tclWord(value);
			else if(value.isEmpty())
                configCmd+= " " + tclWord("CONFIG." + name) + " {}";

		}

		configCmd+= "] [get_bd_pins " + tclWord(obj.getFullName() + "/" + path) + "]";

		CommandsProcessor.sharedInstance().execTclCommand(configCmd);
	}

	/**
	 * Set the configuration of an interface pin of an object
	 * @param project
	 * @param tree
	 * @param obj
	 * @param path
	 * @param configList
	 */
	public static void setIntfPinConfig(Project project, RsbDiagramTree tree, Component2 obj, String path, ConfigList configList)
	{
		activateDesign(project, tree);
		String configCmd = "";

		configCmd = "set_property -dict [list";

		ConfigIterator configItr = configList.createIterator();
		//Set all properties
		while(configItr.hasNext())
		{
			ConfigEntry config = configItr.next();

			String name = config.getFirst();
			String value = config.getSecond();
			if (Strings.isValid(name) && Strings.isValid(value))
				configCmd+= " " + tclWord("CONFIG." + name) + " " + tclWord(value);
			else if(value.isEmpty())
                configCmd+= " " + tclWord("CONFIG." + name) + " {}";

		}

		configCmd+= "] [get_bd_intf_pins " + tclWord(obj.getFullName() + "/" + path) + "]";

		CommandsProcessor.sharedInstance().execTclCommand(configCmd);
	}

	/**
	 * Set configuration property for an object
	 * 
	 * @param project
	 * @param tree
	 * @param obj
	 * @param cfg
	 * @param value
	 */
	public static void setConfigProperty(Project project, RsbDiagramTree tree, Component2 obj, String cfg, String value)
	{
		activateDesign(project, tree);
	
		String cmd = "set_property -name " + tclWord("CONFIG." + cfg) + " -value  " + tclWord(value) + " -objects" + objectTclTarget(obj);
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}
	
	/**
	 * Set configuration parameters for an object
	 * 
	 * @param project
	 * @param tree
	 * @param obj
	 * @param configList
	 */
	public static void setConfigDict(Project project, RsbDiagramTree tree, Component2 obj, ConfigList configList)
	{
		// An empty config list does nothing, and the design is not activated.
		if(configList.size() == 0)
			return;
		activateDesign(project, tree);

		String configCmd = "";

		configCmd = "set_property -dict [list";

		ConfigIterator configItr = configList.createIterator();
		//Set all properties
		while(configItr.hasNext())
		{
			ConfigEntry config = configItr.next();

			String name = config.getFirst();
			String value = config.getSecond();
			if (Strings.isValid(name) && Strings.isValid(value))
				configCmd+= " " + tclWord("CONFIG." + name) + " " + tclWord(value);
			else if(value.isEmpty())
				configCmd+= " " + tclWord("CONFIG." + name) + " {}";
		}

		configCmd+= "]" + objectTclTarget(obj);

		CommandsProcessor.sharedInstance().execTclCommand(configCmd);
	}
	
	private static String objectTclTarget(Component2 obj)
	{
		// An object of a type not listed below gets no get_bd_* command, only its bare path in
		// brackets.
		String objType = " [";
		
		if(obj instanceof Block)
		{
			objType += "get_bd_cells ";
		}
		else if(obj instanceof Pin)
		{
			objType += "get_bd_pins ";
		}
		else if(obj instanceof ConnectedInterface)
		{
			objType += "get_bd_intf_pins ";
		}
		else if(obj instanceof ExternalPort)
		{
			objType += "get_bd_ports ";
		}
		else if(obj instanceof ExternalInterface)
		{
			objType += "get_bd_intf_ports ";
		}
		else if(obj instanceof AddrSegment)
		{
			objType += "get_bd_addr_segs ";
		}
		
		String path = obj.getFullName();
		// A leading "/" is removed, so a root-level path such as "/cell" becomes "cell".
		if(path.startsWith("/"))
		{
			path = path.substring(1);
		}
		
		objType += path + "]";
		return objType;
	}
	
	/**
	 * Quote a string so that Tcl reads it as a single literal word
	 */
	private static String tclWord(String s)
	{
		// Returns an empty Tcl word for null or empty input, so a missing argument never shifts
		// the positions of the words after it.
		if(s == null || s.isEmpty())
			return "{}";
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for(char c : s.toCharArray())
		{
			// Backslash-escapes every character that Tcl treats as special, including the space,
			// so the result parses as one word with no substitution. For example "a b[c]" becomes
			// "a\ b\[c\]".
			switch(c)
			{
			// Control characters are written as escape sequences so the command stays on a single
			// line.
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\\': case '[': case ']': case '{': case '}':
			case '$': case '"': case ';': case ' ': case '#':
				sb.append('\\').append(c); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	//Set Config.VALUE_SRC
	public static void setConfigValueSource(Project project, RsbDiagramTree tree, Component2 obj, ConfigList configList)
	{
	        if(configList.size() == 0)
                    return;
		activateDesign(project, tree);

		String configCmd = "";

		configCmd = "set_property -dict [list";

		ConfigIterator configItr = configList.createIterator();
		//Set all properties
		while(configItr.hasNext())
		{
			ConfigEntry config = configItr.next();
			String name = config.getFirst();
			String value = config.getSecond();
			// Only the exact string "true" selects USER. Any other value, including "TRUE",
			// selects PROPAGATED.
			if(value.equals("true"))
				configCmd+=  " " + tclWord("CONFIG." + name + ".VALUE_SRC") + " USER";
			else
				configCmd+= " " + tclWord("CONFIG." + name + ".VALUE_SRC") + " PROPAGATED";
		}
		configCmd+= "]" + objectTclTarget(obj);
		CommandsProcessor.sharedInstance().execTclCommand(configCmd);
	}

	/**
	 * Set usage for an interface
	 * 
	 * @param project
	 * @param tree
	 * @param obj
	 * @param usage
	 */
	public static void setAddressUsage(Project project, RsbDiagramTree tree, ExternalInterface obj, String usage)
	{
		activateDesign(project, tree);

		String configCmd = "set_property USAGE " + tclWord(usage) + " [get_bd_addr_segs -of_objects [ get_bd_intf_ports " + obj.getName() + "]]";

		CommandsProcessor.sharedInstance().execTclCommand(configCmd);
	}
	
	public static void setPfmInterface(Project project, RsbDiagramTree tree, PfmInterface intf, boolean isRemove)
	{
		setPfmInterfaces(project, tree, Collections.singletonList(intf), isRemove);
	}
	
	public static void setPfmInterfaces(Project project, RsbDiagramTree tree, Collection intfs, boolean isRemove)
	{
		activateDesign(project, tree);
		ArrayList visitedIntfs = new ArrayList<PfmInterface>();
		for (Iterator<PfmInterface> itr = intfs.iterator(); itr.hasNext();) 
		{
			PfmInterface interf = itr.next();
			
			// Interfaces already sent with an earlier block-level call are skipped, so each block
			// and type pair is sent once.
			if(visitedIntfs.contains(interf))
				continue;
			
			if(interf.getPlatform() != null)
			{
				rsbcmdi.HRSBTcCommands_setExtPortPfmInterfaces(interf.getPlatform().getCPtr(), interf.getType().getID(), isRemove, interf.getInfo().getCPtr());
			}
			else
			{
				StringVector bifNames = new StringVector();
				OptGroupVec opts = new OptGroupVec();
				
				for (Iterator<PfmInterface> pItr = tree.getInterfaces(interf.getOwner()).iterator(); pItr.hasNext();) 
				{
					PfmInterface pItr2 = pItr.next();
					if(pItr2.getType().equals(interf.getType()))
					{
						boolean updatePfm = intfs.contains(pItr2);
						if(updatePfm)
							visitedIntfs.add(pItr2);
						
						// Members of the selection are listed only when removing. Other interfaces
						// of the same type keep their current enabled state, because the native
						// call replaces the block's whole list for that type.
						if(updatePfm ?  isRemove : pItr2.isEnabled())
						{
							bifNames.pushBack(pItr2.getName());
							if(pItr2.getInfo() == null)
								opts.addNull();
							else
								opts.add(pItr2.getInfo());
						}
					}
				}
				
				rsbcmdi.HRSBTcCommands_setBlkPfmInterfaces(interf.getOwner().getCPtr(), interf.getType().getID(), bifNames.getCPtr(), opts.getCPtr());
			}
		}
	}
	
	//Apply for 1 Interface at a time
	public static void applyPfmInterface(Project project, RsbDiagramTree tree, PfmInterface interf)
	{
		activateDesign(project, tree);
		
		if(interf.getPlatform() != null)
		{
			rsbcmdi.HRSBTcCommands_setExtPortPfmInterfaces(interf.getPlatform().getCPtr(), interf.getType().getID(), true, interf.getInfo().getCPtr());
		}
		else
		{
			StringVector bifNames = new StringVector();
			OptGroupVec opts = new OptGroupVec();
			
			for (Iterator<PfmInterface> pItr = tree.getInterfaces(interf.getOwner()).iterator(); pItr.hasNext();) 
			{
				PfmInterface pItr2 = pItr.next();
				// The interface is matched by name, and its own options override the ones stored
				// in the tree. Other enabled interfaces of the same type are resent so that they
				// are not dropped.
				boolean updatePfm = pItr2.getName().equals(interf.getName());
				
				if((pItr2.isEnabled() && pItr2.getType().equals(interf.getType())) || updatePfm)
				{
					bifNames.pushBack(pItr2.getName());
					OptGroup opt = (updatePfm) ? interf.getInfo() : pItr2.getInfo();
					if(opt == null)
					{
						opts.addNull();
					}
					else
					{
						opts.add(opt);
					}
				}
			}
			
			rsbcmdi.HRSBTcCommands_setBlkPfmInterfaces(interf.getOwner().getCPtr(), interf.getType().getID(), bifNames.getCPtr(), opts.getCPtr());
		}
		
	}

	public static boolean hasUpgradeLockedIps(Project project, SourceFile file) 
	{
		ProjectCommands.setCurrentProject(project);
		
		// A file with no design never reports locked IPs.
		if(file.getDesign() != null)
			return rsbcmdi.HRSBTcCommands_hasUpgradeLockedIPs(file.getDesign().getCPtr());
		
		return false;
	}
	
    }
