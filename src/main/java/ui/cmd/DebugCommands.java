package ui.cmd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.NetIter;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreVector;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortVector;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentRun;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.NetVector;
import ui.frmwork.CommandFailedException;
import ui.frmwork.chipscopecmdi;
import ui.project.Design;
import ui.project.Project;
import ui.sdc.SdcCommands;

/**
 * Commands for creating, configuring and connecting ChipScope debug cores
 * and debug ports.
 */
public class DebugCommands {
  
  /**
   * Creates a new debug core given a name and a path within the design.
   * 
   * @param project the {@link Project} in which the debug core belongs
   * @param design the {@link Design} for the debug core
   * @param name the name of the new debug core
   * @param sourcePath the path used to look up the new debug core
   * 
   * @return the new debug core, or null if a core could not be created
   */
  public DebugCore createDebugCore(Project project, Design design, String name, 
      String sourcePath) {
    
    // Every command first points SdcCommands at this project and design, because the chipscopecmdi
    // calls take no project or design argument and act on whatever was set last.
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to create the debug core.
    int ret = chipscopecmdi.HTCChipscopeCommands_createDebugCore(
        sourcePath, name);
    
    DebugCore retDC = null;
    
    // A return value of 0 means the create call succeeded; any other value leaves the result null
    // without looking anything up.
    if (ret == 0) {
      // get a handle to the newly created debug core 
      HierInstance dcInst = project.getActiveDesign().getNetlist().findInstance(sourcePath);
      
      if (dcInst != null) {
        retDC = project.getDebugCoreMgr(project.getActiveDesign().getNetlist()).getCoreForInstance(dcInst);
      }
    }
    
    return retDC;
  }

  /**
   * Removes a set of debug cores.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgCores a collection of debug core objects
   * 
   */
  public void removeDebugCore(Project project, Design design, 
      Collection dbgCores) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to remove the debug core.
    chipscopecmdi.HTCChipscopeCommands_removeDebugCore(new DebugCoreVector(
        dbgCores).getCPtr());
  }
  
  /**
   * Create a new debug port.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param path the path of the debug port
   * @param coreName the name of the parent debug core
   * 
   * @return the new debug port, or null if a port could not be created
   */
  public DebugPort createDebugPort(Project project, Design design, 
      String coreName, String path) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to create the debug port.
    int ret = chipscopecmdi.HTCChipscopeCommands_createDebugPort(
        coreName, path);
    
    DebugPort retDP = null;
    
    // The lookup below uses coreName as an instance path, so the core must be named by its path in
    // the active netlist.
    if (ret == 0) {
      // get a handle to the newly created debug port 
      HierInstance dcInst = project.getActiveDesign().getNetlist().findInstance(coreName);
      
      if (dcInst != null) {
        DebugCore dc = project.getDebugCoreMgr(
            project.getActiveDesign().getNetlist()).getCoreForInstance(dcInst);
        
        if (dc != null) {
          DebugPort iterPort;
          
          // iterate through the debug ports in the debug core and get the
          // debug port
          for (DebugPortIter iter = dc.createPortIter(); iter.hasNext();) {
            iterPort = iter.nextPort();
            
            // The comparison ignores case, so a path such as "DATA" matches a port spec named
            // "data".
            if (iterPort.getPortSpec().getName().compareToIgnoreCase(path)
                == 0) {
              retDP = iterPort;
            }
          }
        }
      }
    }
    
    return retDP;
  }
  
  
  /**
   * Removes a set of debug ports.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgPorts a collection of debug port objects
   */
  public void removeDebugPort(Project project, Design design, 
      Collection dbgPorts) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to remove the debug port.
    chipscopecmdi.HTCChipscopeCommands_removeDebugPort(new DebugPortVector(
        dbgPorts).getCPtr());
  }
  
  /**
   * Displays the configurable options and allowable values for the specified
   * debug core.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param coreName the name of the debug core
   */
  public void reportDebugCore(Project project, Design design, String coreName) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to report the core config options
    chipscopecmdi.HTCChipscopeCommands_reportDebugCore(coreName);
  }
  
  /**
   * Configures a debug core.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgCore the {@link DebugCore} to configure
   * @param cfgOptions the pair-wise list of debug core configuration options
   * and values
   */
  public void configDebugCore(Project project, Design design, 
      DebugCore dbgCore, ArrayList cfgOptions) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // cfgOptions is passed on as a flat list of option and value pairs, for example ["opt", "val",
    // "opt2", "val2"].
    StringVector sv = new StringVector(cfgOptions);
    
    // Call the CHMI to configure the debug core options
    chipscopecmdi.HTCChipscopeCommands_configDebugCore(dbgCore.getCPtr(), 
        sv.getCPtr());
  }
  
  /**
   * Sets configuration options for a debug port.
   * 
   * @param project the {@link Project} for the debug ports
   * @param design the {@link Design} for the debug ports
   * @param dbgPort the debug port to configure
   * @param cfgOptions the pair-wise list of debug port configuration options 
   *                   and values
   */
public void configDebugPort(Project project, Design design,
			      DebugPort dbgPort, ArrayList cfgOptions) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    StringVector sv = new StringVector(cfgOptions);
    
    // Call the CHMI to configure the debug port
    chipscopecmdi.HTCChipscopeCommands_configDebugPort(dbgPort.getCPtr(), 
        sv.getCPtr());
  }

  /**
   * Mark a set of nets as debug nets.
   * 
   * Flattens bus nets into their individual nets before marking them as 
   * debug nets.
   * 
   * @param project the {@link Project} for the debug core
   * @param design the {@link Design} for the debug core
   * @param nets a collection of net objects
   * @param mark true to mark debug; false to unmark debug
   */
  public void markDebugNets(Project project, Design design, Collection nets,
      boolean mark) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    NetVector nv = new NetVector();
    
    // Unroll the net set to generate a vector without busses
    Selectable element;
    BusNet busNet;
    Net net;
    NetIter bnIter;
    
    // Elements that are neither a BusNet nor a Net are skipped without notice, and each BusNet is
    // expanded to its individual bits.
    for (Iterator iter = nets.iterator(); iter.hasNext();) {
      element = (Selectable) iter.next();
      
      if (element instanceof BusNet) {
        busNet = (BusNet) element;
        
        // Add the individual nets from the bus
        bnIter = busNet.bitIterator();
        
        while (bnIter.hasNext()) {
          AHNet ahNet = bnIter.nextNet();
          
          // Only bits that are plain Net instances are kept; any other kind of AHNet inside a bus
          // is dropped.
          if (ahNet instanceof Net) {
            net = (Net) ahNet;
            nv.pushBack(net);
          }
        }
      } else if (element instanceof Net) {
        nv.pushBack((Net) element);
      }
    }
    
    // Call the CHMI to mark a debug nets to the debug core
    chipscopecmdi.HTCChipscopeCommands_markDebugNets(nv.getCPtr(), mark);
  }
  
  /**
   * Connects a debug port to a selection of nets, terminals, and/or busses.
   * Ensures that the total number of connections matches the number of 
   * unconnected channels at and after the value specified in startChannel.
   * Widens the port if the collection specifies more connections than there 
   * are unconnected channels at and after the value specified in startChannel. 
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param channel the {@link DebugChannel} to start connecting
   * @param connections a collection of debug port connections
   */
  public void connectDebugPortByIndex(Project project, Design design, 
      DebugChannel channel, Collection connections) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Determine the number of additional channels needed
    DebugPort port = channel.getPort();
    // Counts the unconnected channels at and after the start index; for example, a width-8 port
    // with 3 free channels from index 5 and 5 selected bits gives diff 2 and a new width of 10.
    int unconnected = port.countUnconnected(channel.getIndex());
    int selectedCount = countWidth(connections);
    int diff = selectedCount - unconnected;
    int newWidth = port.getWidth() + diff;
    
    // The port is only ever widened here, never narrowed, so extra free channels stay free when
    // there are fewer connections than channels.
    if (diff > 0) {
      // Widen the port to accommodate the new connections
      setDebugPortWidth(project, design, port, newWidth);
    }
  
    NetVector nv = new NetVector();
    InstTermVector itv = new InstTermVector();
    // The vectors are filled only after the port has been widened, so the connect call sees the
    // new width.
    collectConnections(connections, nv, itv);
    
    // Call the CHMI to add the selected terminals to the specified debug port
    chipscopecmdi.HTCChipscopeCommands_connectDebugPort(port.getCPtr(),
        channel.getIndex(), nv.getCPtr(), itv.getCPtr());
    
    // The native net and terminal vectors are released explicitly once the connect call returns.
    nv.deleteCObject();
    itv.deleteCObject();
  }
  
  
  /**
   * Connects a debug port to a selection of nets, terminals, and/or busses.
   * Ensures that the total number of connections matches the number of 
   * unconnected channels.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgPort the debug port to connect to
   * @param connections a collection of debug port connections
   */
  public void connectDebugPortToSelection(Project project, Design design, 
      DebugPort dbgPort, Collection connections) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Determine the number of additional channels needed
    int unconnected = dbgPort.countUnconnected(0);
    int selectedCount = countWidth(connections);
    int diff = selectedCount - unconnected;
    int newWidth = dbgPort.getWidth() + diff;
    
    if (diff > 0) {
      // Widen the port to accommodate the new connections
      setDebugPortWidth(project, design, dbgPort, newWidth);
    }
  
    NetVector nv = new NetVector();
    InstTermVector itv = new InstTermVector();
    collectConnections(connections, nv, itv);
    
    // Call the CHMI to add the selected terminals to the specified debug port
    chipscopecmdi.HTCChipscopeCommands_connectDebugPort(dbgPort.getCPtr(),
        -1, nv.getCPtr(), itv.getCPtr());
    
    nv.deleteCObject();
    itv.deleteCObject();
  }
  
  
  /**
   * Collects the selected nets and terminals from the connections list into
   * the nv and itv objects.
   * 
   * @param connections collection of selected connections
   * @param nv the vector of nets to collect the selected nets into
   * @param itv the vector of terminals to collect the selected terminals into
   */
  public void collectConnections(Collection connections, NetVector nv, 
      InstTermVector itv) {
    // Unroll the selected nets and terminals to generate a vector without busses
    Selectable element;
    BusNet busNet; 
    NetIter bnIter;
    Net net;
    BusInstTerm busInstTerm;
    AHInstTermIter bitIter;
    AHInstTerm ait;
    InstTerm it;
    
    // The order of the type checks matters for a selection that mixes kinds: nets and terminals go
    // straight in, while buses are split into individual bits, so the nets and terminals in each
    // vector follow the order of the selection.
    for (Iterator iter = connections.iterator(); iter.hasNext();) {
      element = (Selectable) iter.next();
      
      if (element instanceof Net) {
        nv.pushBack((Net) element);
      } else if (element instanceof InstTerm) {
        itv.pushBack((InstTerm) element);
      } else if (element instanceof BusNet) {
        busNet = (BusNet) element;
        
        // Add the individual nets from the bus
        bnIter = busNet.bitIterator();
        
        while (bnIter.hasNext()) {
          AHNet ahNet = bnIter.nextNet();
          
          if (ahNet instanceof Net) {
            net = (Net) ahNet;
            nv.pushBack(net);
          }
        }
      } else if (element instanceof BusInstTerm) {
        busInstTerm = (BusInstTerm) element;
        
        // Add the individual terminals from the bus
        bitIter = busInstTerm.createInstTermBitIter();
        
        while (bitIter.hasNext()) {
          ait = bitIter.nextInstTerm();
          
          if (ait instanceof InstTerm) {
            it = (InstTerm) ait;
            itv.pushBack(it);  
          }
        }
      }
    }
    
  }
  
  /**
   * Connects a debug port to a set of manually entered nets and existing busses
   * Ensures that the total number of connections matches the number of 
   * unconnected channels.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgPort the debug port to connect to
   * @param connections a list of net and bus names to connect to
   */
  public void connectDebugPortToNames(Project project, Design design, 
      DebugPort dbgPort, ArrayList connections) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Determine the number of additional channels needed
    int unconnected = dbgPort.countUnconnected(0);
    
    NetVector nv;
    
    // If any name cannot be found, the command fails before the port is changed.
    try {
      nv = toNetList(project, connections);
    } catch (CommandFailedException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
    
    // A bus name counts as one channel for each of its bits.
    int diff = nv.size() - unconnected;
    int newWidth = dbgPort.getWidth() + diff;
    
    if (diff > 0) {
      // Widen the port to accommodate the new connections
      setDebugPortWidth(project, design, dbgPort, newWidth);
    }
    
    // Connections made by name never include terminals, so this vector is always passed empty.
    InstTermVector itv = new InstTermVector();
    
    // Call the CHMI to add the selected terminals to the specified debug port
    chipscopecmdi.HTCChipscopeCommands_connectDebugPort(dbgPort.getCPtr(), 
        -1, nv.getCPtr(), itv.getCPtr());
    
    nv.deleteCObject();
    itv.deleteCObject();
  }

  /**
   * Implements the debug core contained in the specified project.  The target 
   * design needs to be set within the project to have the debug core 
   * implemented to a design in a project.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   */
  public void implementDebugCore(Project project, Design design) {
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to implement the debug core.
    chipscopecmdi.HTCChipscopeCommands_implementDebugCore();
  }
  
  /**
   * Sets the specified debug port to a new width.  If the port is already 
   * connected, then extra (or less) channels will be added (or removed) 
   * from the port.
   *  
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgPort the debug port to set the width on
   * @param width the debug port width in the number of channels
   */
  public void setDebugPortWidth(Project project, Design design, 
      DebugPort dbgPort, int width) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to set the debug port width
    chipscopecmdi.HTCChipscopeCommands_setDebugPortWidth(dbgPort.getCPtr(), 
        width);
  }
  
  /**
   * This command disconnects the selected signal(s) from the debug core.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param dbgPort the {@link DebugPort} to disconnect
   */
  public void disconnectDebugPort(Project project, Design design, 
      DebugPort dbgPort) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    // Call the CHMI to disconnect the debug port connections
    chipscopecmdi.HTCChipscopeCommands_disconnectDebugPort(dbgPort.getCPtr(), 
        -1);
  }
  
  /**
   * This command disconnects the selected signal(s) from the debug core.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param channel the {@link DebugChannel} to disconnect from
   */
  public void disconnectDebugPortByIndex(Project project, Design design, 
      DebugChannel channel) {
    
    SdcCommands.setProjectAndDesign(project, design);
    
    DebugPort port = channel.getPort();
    
    // Call the CHMI to disconnect the debug port channel connections
    chipscopecmdi.HTCChipscopeCommands_disconnectDebugPort(port.getCPtr(), 
        channel.getIndex());
  }
  
  /**
   * This command returns the modified bitstream contained in the given run.
   * 
   * @param ER the experiment to obtain the bit stream from.
   * 
   */
  public static String getBitstream(ExperimentRun ER) {
    // Static, unlike the other commands, and it does not set the project or design first.
    return chipscopecmdi.HTCChipscopeCommands_getBitstream(ER.getCPtr(), true);
  }
  
  /**
  * Converts a list of net and bus names into an equivalent NetVector.
  *
  * @param netNames list of net and bus names
  * @return NetVector for the specified list of nets
  * @throws CommandFailedException On failure to find net or bus.
  **/
	private NetVector toNetList(Project design, ArrayList netNames) 
	  throws CommandFailedException {
    
		NetVector nv = new NetVector();
    AHNet net;
    
		for (Iterator it = netNames.iterator(); it.hasNext(); ) {
			String netName = (String)it.next();			
      
			// A plain net name is tried first, so a name used by both a net and a bus resolves to
			// the net.
			net = design.getActiveDesign().getFloorplan().findNet(netName);
			if (net != null) {
				nv.pushBack(net);
			} else {
				BusNet bus = design.getActiveDesign().getFloorplan().findNetBus(netName);
				if (bus != null) {
					NetIter bi = bus.bitIterator();
					while (bi.hasNext()) {
						// Unlike collectConnections, every bus bit is pushed here without checking
						// that it is a Net.
						nv.pushBack(bi.nextNet());
					}
				} else {
					throw new CommandFailedException("could not find net " +
							netName);
				}
			}
		}
		
		return nv;
	}
    
  /**
   * Counts the width of a set of connections.
   * 
   * @param connections collection of connections
   * 
   * @return the width of the connection set
   */
  private int countWidth(Collection connections) {
    int count = 0;
    Selectable connection;
    
    // Any type not listed below contributes nothing to the width; a BusNet counts each of its bits
    // that is a Net, as collectConnections does.
    for (Iterator iter = connections.iterator(); iter.hasNext();) {
      connection = (Selectable) iter.next();
      
      if (connection instanceof InstTerm) {
        count++;
      } else if (connection instanceof Net) {
        count++;
      } else if (connection instanceof BusInstTerm) {
        BusInstTerm bit = (BusInstTerm) connection;
        count += bit.bitCount();
      } else if (connection instanceof BusNet) {
        for (NetIter bi = ((BusNet) connection).bitIterator(); bi.hasNext();) {
          if (bi.nextNet() instanceof Net) {
            count++;
          }
        }
      }
    }
    
    return count;
  }
  
  /**
   * Selects the signals which will be used to generate the trigger and capture 
   * signals for the specified debug core.
   * 
   * @param project the {@link Project} for the debug cores
   * @param design the {@link Design} for the debug cores
   * @param coreName the name of the debug core to enable triggers
   * @param enableTrigger indicates if trigger should be enabled
   * @param enableCapture indicates if capture should be enabled
   */
  public void enableTriggerCapture(Project project, Design design, 
          String coreName, boolean enableTrigger, boolean enableCapture) {
    
          SdcCommands.setProjectAndDesign(project, design);
    
          // Call the CHMI to enable trigger and capture on the core
          chipscopecmdi.HTCChipscopeCommands_enableTriggerCapture(coreName, 
                  enableTrigger, enableCapture);
  }
}
