/*
 * Pins or unpins blocks and ports in the active block-design canvas, either for everything in the
 * shown hierarchy or only for selected objects. canRun tests whether the change would do anything.
 * In all mode it asks the hierarchy whether enough is pinned or whether anything is pinned; in
 * selected mode it looks for one visible selected object whose pinned state differs from the mode.
 * run requires a writable design, applies setPinnedBlocks and setPinnedPorts, then refreshes
 * layout and view. When a custom view is selected, every query and update is made for that view's
 * name.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.RsbDiagramTree;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class PinRsbInCanvasCommand extends ViewCommand{
	/**
	 * True pins, false unpins.
	 */
	private boolean pin;
	/**
	 * True limits the command to the current selection; false covers all blocks and external ports
	 * of the hierarchy.
	 */
	private boolean selectedOnly;
	
	public PinRsbInCanvasCommand(ViewContext2 mainWindow, boolean pin, boolean selectedOnly) {
        super(mainWindow);
        this.pin = pin;
        this.selectedOnly = selectedOnly;
    }

	@Override
	protected boolean canRun() {
		BaseView actWnd = mainWindowContext.getProjectWorkspace().getActiveView();
		// Any other kind of active view disables the command.
		if (actWnd instanceof BlockCanvas) {
			BlockCanvas designView = (BlockCanvas) actWnd;
			String viewName = designView.getSelectedViewName();
			RsbDiagramTree diagram = designView.getDesignModel();
			HierBlock block = designView.getBlock().getHierBlock();
			ResourceItem[] selTypes = { RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK,
					RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_PORT,
					RsbObjectType.RSB_BLOCK_INTERFACE, RsbObjectType.RSB_EXTERNAL_INTERFACE }; 

			if (!selectedOnly) {//all objects in block diagram
				if( designView.isCustomViewSelected() ) {
					// Pinning is offered while not enough is pinned; unpinning is offered while
					// any block or port is pinned.
					return pin? !block.hasEnoughPinned(viewName, diagram) :  block.hasPinnedBlocks(viewName, diagram) || block.hasPinnedPorts(viewName, diagram);
				}
				return pin ? !block.hasEnoughPinned(diagram) : block.hasPinnedBlocks(diagram) || block.hasPinnedPorts(diagram);
			} else {//isSelectedOnly
				ArrayList<Selectable> objs = (ArrayList<Selectable>) mainWindowContext.getSelection().findObjectsOfTypes(selTypes);
				for (Selectable obj : objs) {
					// Selected objects from other hierarchies are ignored.
					if ( !block.belongsToThis(obj) ) {
						continue;
					}
					boolean isPinned = false;
					if (obj instanceof Block) {
						isPinned = designView.isCustomViewSelected() ? 
								block.isBlockPinned(viewName, designView.getDesignModel(), (Block)obj) : 
								block.isBlockPinned( designView.getDesignModel(), (Block)obj);
						// A hidden object does not count; for example, in pin mode a visible
						// unpinned block gives true != false and enables the command.
						if( designView.isSelectableVisible(obj) && pin != isPinned ){
							return true;						
						}
					}
					else if (obj instanceof Attachment || obj instanceof Interface) {
						isPinned = designView.isCustomViewSelected() ? 
								block.isPortPinned(viewName, diagram, (Component2)obj) : 
								block.isPortPinned( diagram, (Component2)obj);
						if( designView.isSelectableVisible(obj) && pin != isPinned ){
							return true;						
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public String getHandlerName() {
		if(selectedOnly){
			return pin ? "PinRSBInCanvas" : "UnpinRSBInCanvas";
		}
		//else if is All
		return pin ? "PinAllRSBInCanvas" : "UnpinAllRSBInCanvas";
		
	}

	@Override
	protected void run() {
		// The context is cast to BlockDesignWindow, and nothing changes when the design is not
		// writable.
		if( !( (BlockDesignWindow)mainWindowContext).checkDesignWritable() ) {
			return;
		}
		BaseView actWnd = mainWindowContext.getProjectWorkspace().getActiveView();
		if (actWnd instanceof BlockCanvas) {
			BlockCanvas designView = (BlockCanvas) actWnd;
			String viewName = designView.getSelectedViewName();
			HierBlock block = designView.getBlock().getHierBlock();
			if (selectedOnly) {
				ResourceItem[] selectionType = { RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK,
												RsbObjectType.RSB_BLOCK_INTERFACE, RsbObjectType.RSB_EXTERNAL_INTERFACE,
												RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_PORT };
				Collection<Selectable> objs =  mainWindowContext.getSelection().findObjectsOfTypes(selectionType);
				ArrayList<Block> blocks = new ArrayList<Block>();
				ArrayList<Component2> components= new ArrayList<Component2>();
				for (Selectable obj : objs) {
					if ( !block.belongsToThis(obj) ) {
						continue;
					}
				
					if (obj instanceof Block) {
						blocks.add((Block)obj);
					}
					else{
						components.add((Component2)obj);
					}
				}
				// Each setter is called only when its list has members.
				if (blocks.size() > 0) {
					if( designView.isCustomViewSelected() ) {
						block.setPinnedBlocks(viewName, designView.getDesignModel(), blocks, pin);
					}
					else{
						block.setPinnedBlocks( designView.getDesignModel(), blocks, pin);
					}
				}
				if( components.size() > 0 ) {
					if( designView.isCustomViewSelected() ) {
						block.setPinnedPorts(viewName, designView.getDesignModel(), components, pin);
					}
					else{
						block.setPinnedPorts(designView.getDesignModel(), components, pin);
					}
				}
			} else {//all objects in block diagram
				// In all mode, external ports and external bus interfaces form the port list and
				// visibility is not checked.
				ArrayList<Component2> components = new ArrayList<Component2>();
				components.addAll(designView.getBlock().getExtPorts());
				components.addAll(designView.getBlock().getExtBifs()); 
				if( designView.isCustomViewSelected() ) {
					block.setPinnedBlocks(viewName, designView.getDesignModel(), designView.getBlock().getBlocks(), pin);
					block.setPinnedPorts(viewName, designView.getDesignModel(), components, pin);
				}
				else{
					block.setPinnedBlocks( designView.getDesignModel(), designView.getBlock().getBlocks(), pin);
					block.setPinnedPorts(designView.getDesignModel(), components, pin);
				}
			}
			// The layout is recomputed before the view is redrawn so pinned positions take effect.
			designView.refreshLayout();
			designView.refresh();
		}
	}

}
