/*
 * Background task that connects selected board interfaces to the block design on behalf of
 * PreferredBoardConnectionCommand. runTask walks the interfaces and skips those that are disabled,
 * have no design interface, or are single-connection and already connected. For each remaining
 * interface it either reuses an existing block found by findPair or creates a new IP cell, then
 * applies board automation, and it stops at the first nonzero result or logged error. Text
 * collects in the owner's errorMessage and infoMessage, and the owner's commandGroupStarted flag
 * records whether a command group was opened. endTask closes that group and the source command,
 * then restores the selection and shows the messages.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.BoardComponent;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.device.BoardBusIntf;
import ui.data.model.BITab;
import ui.data.model.BITabComponent;
import ui.data.model.BITabInterface;
import ui.data.model.BiTabInterfaceIter;
import ui.data.model.BiTabInterfaceVector;
import ui.data.model.Block;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.rsbcmdi;
import ui.project.Project;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class AutoConnectTask extends BackgroundTask {
	/**
	 * Interfaces to process; each is cast to BoardBusIntf in runTask.
	 */
	final ArrayList<Selectable> selectables;
	/**
	 * Maps an interface that came from a selected board component to that component; interfaces
	 * selected directly have no entry.
	 */
	final HashMap<BoardBusIntf, BoardComponent> componentMap;
	/**
	 * Selection to restore when it is non-empty; otherwise selectables is restored.
	 */
	final ArrayList<Selectable> selectionAfter;
	/**
	 * Command whose message strings and commandGroupStarted flag this task reads and writes.
	 */
	final PreferredBoardConnectionCommand owner;
	
	AutoConnectTask(final PreferredBoardConnectionCommand owner, 
			final PlanAheadTab tab, final ArrayList<Selectable> selectables, final HashMap<BoardBusIntf, BoardComponent> componentMap, 
			final ArrayList<Selectable> selectionAfter) {
		super(tab);	
		this.owner = owner;
		this.selectables = selectables;
		this.componentMap = componentMap;
		this.selectionAfter = selectionAfter;
	}

	@Override
	public String getTaskTitle() {
		return "Auto Connect";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Connecting board interface";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		super.runTask();
		// Paired with finishSourceCommand in endTask, which runs whatever path runTask takes.
		CommandsProcessor.sharedInstance().startSourceCommand();
		Project project = owner.view.getProject();
		RsbDiagramTree designTree = owner.view.getBlockDesign();
		BITab designHolder = designTree.getDesignHolder();
		String newBlockInterfaceName = "";
		String pathDest = "";
		String blockDestName = "";
		String pathSrc = "";
		int connectedSelectables = 0;
		int newBlocks = 0;
		// paths of the blocks added by this task
		ArrayList<String> connectedBlocks = new ArrayList<String>();
		HashSet<BoardComponent> connectedComponents = new HashSet<BoardComponent>();
		HashSet<BoardComponent> newBlocksComponents = new HashSet<BoardComponent>();
		// Path of the last block used, passed to findPair so that later interfaces can be matched
		// against the same block.
		String existingBlockDest = null;
		for (Selectable obj : selectables) {
			 if ( Thread.interrupted() ) {
				 break;
			 }
			 
			BoardBusIntf selectable = (BoardBusIntf)obj;
			//check if it belongs to user selected components(enabled) 
			if (componentMap.get(selectable) != null && designHolder.getInterfaceForBus(selectable) == null) { 
				BoardComponent compObj = componentMap.get(selectable);
				BITabComponent component = designHolder.getComponentOf(compObj);
				StringBuilder reason = new StringBuilder();
				if (!component.checkEnabled(reason)) {
					// Messages are separated by newlines, with none before the first.
					if(owner.errorMessage.length()>0){
						owner.errorMessage += "\n";
					}
					owner.errorMessage += "'" + compObj.getComponentName() + "' board component cannot be connected because " + reason.toString();
					continue;
				}
			}
			//skip interfaces that are already connected and allow a single connection only
			BITabInterface bif = designHolder.getInterfaceForBus(selectable);
			if (bif == null) {
				continue;
			}
			// A single-connection interface that already has any current value is left alone.
			if (!bif.supportsMultipleConn() && bif.getCurrentValue().createIter().hasNext()) {
				continue;
			}
			if(!bif.isEnable()){
				if(owner.errorMessage.length()>0){
					owner.errorMessage += "\n";
				}
				if (componentMap.get(selectable) != null) {
					owner.errorMessage += "'" + componentMap.get(selectable).getName() + "' board component cannot be connected because " + bif.getEnableReason().firstOrEmpty();
				}else{
					owner.errorMessage += "'" + selectable.getName() + "' board part interface cannot be connected because " + bif.getEnableReason().firstOrEmpty();
				}
				continue;
			}
			// A non-null pair holds an existing block and a path to connect to; null means a new
			// block must be created from one of the interface's IP options.
			Pair pair = bif.findPair(designTree, existingBlockDest);
			if (pair == null) {
				BiTabInterfaceVector vlnvs = bif.getNewIpOptions();
				if (vlnvs.size() > 0) {
					BiTabInterfaceIter iter = vlnvs.createIter();
					IpDataSummary ipSummary = null;
					BiTabInterfaceAttr bifAttr = null;
					// The first option whose VLNV the IP manager knows and whose core can be
					// upgraded is used; options failing either test are skipped, and ipSummary
					// stays null when none passes.
					while (iter.hasNext()) {
						bifAttr = iter.nextAttr();
						IpData ipData = project.getIpMgr().findIPData(bifAttr.getVlnv());
						if (ipData==null) {
							continue;
						}
						ipSummary = new IpDataSummary(ipData);
						//check if the core can be upgraded
						boolean enabledForUpgrade = owner.view.canUpgradeCore(ipSummary);
						if(!enabledForUpgrade){
							ipSummary = null;
							continue;
						}
						// The command group is opened once per run, just before the first change
						// to the design.
						if (!owner.commandGroupStarted) {
							CommandsProcessor.sharedInstance().startCommandGroup();
							owner.commandGroupStarted = true;
						}
						// The cell name comes from uniqueBlockName applied to the core's internal
						// name, and the path is recorded with a leading slash so later matches can
						// tell new blocks apart.
						pathDest = owner.view.getBlockDesign().getRootDesign().uniqueBlockName(ipSummary.getInternalName());
						connectedBlocks.add("/" + pathDest);
						newBlockInterfaceName = obj.getName();
						newBlocks++;
						if (componentMap.get(selectable) != null) {
							newBlocksComponents.add(componentMap.get(selectable));
						}
						DesignCommands2.createCell(project, designTree, designTree.getRootBlock(), ipSummary, pathDest);
						StringVector preffIf = new StringVector();
						preffIf.pushBack(bifAttr.getDefaultSelectedBusIf());
						break;
					}
					if (ipSummary != null) {
						existingBlockDest = pathDest;
					}
					else {
						// No usable option for this interface: go on to the next one.
						continue;
					}
					// A nonzero result, or any error or critical-warning message, ends the whole
					// loop, so later interfaces are not processed.
					int result = rsbcmdi.HRSBTcCommands_applyBoardAutomation(obj.getName(), bifAttr.getVlnv(), pathDest, 
						bifAttr.getDefaultSelectedBusIf(), designTree.getName());
					if(result!=0/*OK*/ || m_msgListener.hasErrorMessages() || m_msgListener.hasCriticalWarningMessages()) {
						break;
					}
				}
			}
			else {//exists block(s)
				String otherPath = (String) pair.getObj2();
				if (!owner.commandGroupStarted && selectables.size()>0) {
					CommandsProcessor.sharedInstance().startCommandGroup();
					owner.commandGroupStarted = true;
				}				
				pathSrc = ((Block) pair.getObj1()).getFullName();
				blockDestName = obj.getName();
				// When the interface came from a component, the component name replaces the
				// interface name in the summary message.
				if (componentMap.get(selectable) != null) {
					blockDestName = componentMap.get(selectable).getName();
				}
				// The connection is counted only when the source block is not among the paths of
				// blocks created earlier in this run.
				if (!connectedBlocks.contains(pathSrc)) {
					connectedSelectables++;
					if (componentMap.get(selectable) != null) {
						connectedComponents.add(componentMap.get(selectable));
					}
				}
				existingBlockDest = pathSrc;
				
				int result = rsbcmdi.HRSBTcCommands_applyBoardAutomation(obj.getName(), ((Block) pair.getObj1()).getVlnv(), pathSrc, otherPath, designTree.getName());

				if(result!=0/*OK*/ || m_msgListener.hasErrorMessages() || m_msgListener.hasCriticalWarningMessages()) {
					break;
				}
			}
		}

		// Component counts take precedence over interface counts; a single connection names the
		// last pathSrc, and for example two components give "'2' board components were connected
		// to existing blocks in the block design."
		if (connectedComponents.size()>0) {
			if (connectedComponents.size()==1) {
				owner.infoMessage += "Board component '" + connectedComponents.iterator().next().getName() + "' was connected to block '" + pathSrc + "'.";
			}
			else {
				owner.infoMessage += "'" + connectedComponents.size() +"' board components were connected to existing blocks in the block design.";
			}
		}
		else if (connectedSelectables > 0) {
			if (connectedSelectables == 1) {
				owner.infoMessage += "Board part interface '" + blockDestName + "' was connected to block '" + pathSrc + "'.";
			}
			else {
				owner.infoMessage += "'" + connectedSelectables +"' board part interfaces were connected to existing blocks in the block design.";
			}
		}
		// New-block counts follow the same rule, with component counts first, and go on a new line
		// when a connection summary is already present.
		if (newBlocksComponents.size()>0) {
			if(owner.infoMessage.length()>0){
				owner.infoMessage += "\n";
			}
			
			if (newBlocksComponents.size()==1) {
				owner.infoMessage += "A new block '" + pathDest + "' was added to the block design and then connected to board component '" + newBlocksComponents.iterator().next().getName() + "'.";
			}
			else {
				owner.infoMessage += "'" + newBlocksComponents.size() +"' blocks were added to block design and then connected to board components.";
			}
		}
		else if (newBlocks > 0) {
			if(owner.infoMessage.length()>0){
				owner.infoMessage += "\n";
			}
			if (newBlocks == 1) {
				owner.infoMessage += "A new block '" + pathDest + "' was added to the block design and then connected to board part interface '" + newBlockInterfaceName + "'";
			}
			else {
				owner.infoMessage += "'" + newBlocks +"' blocks were added to block design and then connected to board part interfaces.";
			}
		}
	}

	@Override
	public void endTask(int result) {
		// Only a group opened by runTask is closed, and the flag is reset so the next run starts
		// closed.
		if(owner.commandGroupStarted) {
			CommandsProcessor.sharedInstance().finishCommandGroup();
		}
		CommandsProcessor.sharedInstance().finishSourceCommand();
		owner.commandGroupStarted = false;
		// When errors or critical warnings were logged, the base endTask handles the result, and
		// the owner's messages are neither shown nor cleared here.
		if (m_msgListener.hasErrorMessages() || m_msgListener.hasCriticalWarningMessages()) {
			super.endTask(result);
		}
		else {
			owner.view.getSelection().replaceAll(selectionAfter.size() > 0 ? selectionAfter.iterator() : selectables.iterator(), this );
			String msg = owner.errorMessage;
			if(owner.infoMessage.length()>0){
				if(msg.length()>0){
					msg += "\n";
				}
				msg+=owner.infoMessage;
			}
			if(msg.length()>0){
				// The dialog is shown only when there is text, with type 2 when any error text is
				// present and 1 otherwise.
				MessageDialogs.showTypedMessage(owner.view.getMainWindow(), msg, "Auto Connect", owner.errorMessage.length()>0? 2 : 1);			
			}
			// Cleared so the next run starts with empty messages.
			owner.errorMessage = "";
			owner.infoMessage = "";
		}
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
