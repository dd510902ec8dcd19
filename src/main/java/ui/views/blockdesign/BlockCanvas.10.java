package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.cmd.PlacementCommands;
import ui.data.Selectable;
import ui.data.BoardComponent;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignFileObject;
import ui.data.design.ModuleRegistry;
import ui.data.design.ModuleType;
import ui.data.design.SourceFile;
import ui.data.device.BoardBusIntf;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.RsbDiagramTree;
import ui.data.rsb.RsbInstance;
import ui.data.model.StateListener;
import ui.dlg.common.TaskDialog;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.views.BaseView;

/**
 * Block design view that turns drags and drops into Nlview placement commands and moves of blocks
 * between hierarchical blocks.
 */
public class BlockCanvas extends BaseView
        implements DropTargetListener,
                   StateListener,
                   Marker2,
                   WorldViewHost,
                   ZoomableView,
                   HTclEventListener,
                   FrameworkEventListener,
                   MarkerFittable,
                   SelectionFittable {


    RsbInstance rootBlock;
    RsbDiagramTree design;


    Nlview nlview;
    BlockDesignWindow canvas;
    /**
     * Message explaining why the last drop was refused.
     */
    String dropHint;
    /**
     * Group currently highlighted as drop target, or null when none is.
     */
    private HierBlock designItemHolder;

    Block copySource;		// moved instance
    OverlayPanel overlayPanel;

    private NlviewNetLoader filter;

    /** The drag is within the diagram so we can directly handle placing
     */
   final void moveDraggedItems(Point screen, int x1, int x2) {

        if (copySource == null)
            return;
    	
    	if (!canMove(copySource)) 
    		return;
        
    	HierBlock grp = findGroupAt(screen);    	
        // Staying in the same group is a plain placement, not a move into another block. That
        // covers no group under the pointer, dropping onto the dragged block itself or onto a
        // group nested inside it, and dropping into the group that already holds it (parent
        // design, then its owning block).
        if (copySource != null && (grp == null || grp.equals(copySource) ||
           	(copySource instanceof HierBlock && ((HierBlock)copySource).contains(grp)) ||
        	grp.equals(copySource.getParent().getParent()))) {
        	placeSelectedItems(screen, x1, x2);
            return;
        }

        ArrayList dest = new ArrayList();
        if (canvas.getSelection().contains(copySource)) {
            for (Selectable selectable: (Collection<Selectable>)canvas.getSelection().getItems()) {
                if (selectable instanceof Block && !grp.equals(selectable) && design.getNodeFor(selectable) != null)
                    if (!(((Block)selectable).getParent().equals(grp.getDesign())))
                        dest.add((Block)selectable);
            }
        }
        if (dest.contains(copySource) == false) dest.add(copySource);

        if (dest.size() <= 0)
            return;

        String level = queryCommandWithArgs("level2x", "-x", Integer.toString(screen.x));
        // Inside an unfolded block other than the root design, the level has to be resolved along
        // that block's hier path. Otherwise the level of the enclosing diagram is used.
        if (!grp.getDesign().equals(rootBlock) && isUnfolded(grp)) {
            String hierPath = hierPath(grp);
            level = queryCommandWithArgs5("level2x",
                    "-x", Integer.toString(screen.x), "-hier", hierPath);
        }

        // task dialog
        showMoveDialog(grp, dest, level, screen.x + x1, screen.y + x2);
    }

    /** The drag is within the diagram to place the remaining item
     */
    final void placeSelectedItems(Point point,  int x, int y) {

        String level;

        // where is it going to be dropped ?
        HierBlock dest = copySource.getParent().getParent();
        String levelHier = "";
        if (!dest.getDesign().equals(rootBlock) && isUnfolded(dest)) {
            levelHier = hierPath(dest);
            level = queryCommandWithArgs5("level2x", "-x",
                    Integer.toString(point.x), "-hier", levelHier);
        }
        else
            level = computeLevelAt(point.x);

        // coordinate of the mouse pointer on the canvas
        Point m = convertToNlview(point.x, point.y);

        // Only selected items of copySource's own design move along, and only when copySource is
        // itself selected; otherwise it moves alone. copySource is removed and re-added so it
        // appears exactly once, as the last entry.
        ArrayList dragged = selectedItemsOf(copySource.getParent());
        if (dragged.contains(copySource))
            dragged.remove(copySource);
        else
            dragged.clear();
        dragged.add(copySource);
        // A group makes a multi-item move a single undoable command. Start and finish test the
        // same size, which does not change in between, so they always pair up.
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().startCommandGroup();

        // fractional level: each item is placed on its own
        if (level.contains(".5")) {

            for (Selectable item: (ArrayList<Selectable>)dragged) {
                if (!(item instanceof Block))
                    continue;
                Block block = (Block)item;
                PlacementCommands.placeBlock(canvas.getProject(),
                        design, block, level, Integer.toString(m.x+x), Integer.toString(m.y+y));
                level = Integer.toString(getLevel(block));
            }
        }
        else {
            // relative movements in integer levels
            int offsetLvl = Integer.parseInt(level) - getLevel(copySource);
            int offsetY = m.y + y - getY(copySource);
            int offsetX = m.x + x - getX(copySource);
            for (Selectable item: (ArrayList<Selectable>)dragged) {
                if (!(item instanceof Block))
                    continue;
                Block block = (Block)item;

                // we apply the same change to the entire selection
                String lvl = Integer.toString(getLevel(item) + offsetLvl);
                // A negative result maps to "0.5". Example: copySource moved from level 3 to 1
                // sends a block at level 0 to -2, which becomes 0.5.
                if (lvl.startsWith("-"))
                    lvl = "0.5";
                int yNew = getY(item) + offsetY;
                int xNew = getX(item) + offsetX;
                // A non-empty levelHier means the drop is inside an unfolded sub-hierarchy. There
                // the block is moved in the view with "lvl x y" instead of going through
                // PlacementCommands.
                if (levelHier.length() > 0)
                    moveObjectTo(block, lvl + " " + xNew + " " + yNew);
                else
                    PlacementCommands.placeBlock(canvas.getProject(), design, block, lvl, Integer.toString(xNew), Integer.toString(yNew));
            }
        }
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().finishCommandGroup();

        handleMouseMove(point);
    }

    /**
     * Runs a task dialog that moves the given blocks into a hierarchical block
     *
     * @param grp		hierarchical block to move into
     * @param dest		blocks to move
     * @param level		level
     * @param x_diff	mouse cursor delta in x
     * @param y_diff	mouse cursor delta in y
     */
    private void showMoveDialog(final HierBlock grp,
            final ArrayList dest, String level, int x_diff, int y_diff) {

    	// Blocks with a configuration GUI and blocks inside an IP are not move targets; the drop
    	// is silently ignored.
    	if (grp.hasConfigGui() || design.isInIp(grp))
    		return;
    	
        final String name = copySource.getName();
        MoveBlocksTask moveBlocksTask = new MoveBlocksTask(this, canvas.getPlanAheadTab(),
                grp, dest, name, level, x_diff, y_diff);
        TaskDialog taskDialog = new TaskDialog(getTopLevelFrame(), moveBlocksTask);
        taskDialog.startLongTask();
    }

    private String computeLevelAt(int x) {

        // insert into an empty subsystem
        if (isEmpty())
            return "1";

        // get the level where the pointer is now
        String level = queryCommandWithArgs("level2x", "-x", Integer.toString(x));

        // below lowest level ?
        if (level.equals("0") || level.length() == 0)
            level = "0.5";
        else if (!level.endsWith(".5")) {
            int theLevel = Integer.parseInt(level);
            String s = queryCommandWithArg("level2x", "-all");
            NlviewArgList args = new NlviewArgList();
            try { args.split(s);
            } catch (NlviewArgListException e) {
            }
            // A level beyond the last one is clamped to a fractional level after it. Example: when
            // "level2x -all" returns 5 entries, level 4 becomes "3.5".
            if (theLevel > args.length() - 2)
                level = Integer.toString(args.length() - 2) + ".5";
        }
        return level;
    }


    /** Moves a dragged port together with the other selected ports and interfaces
     */
    private void placePort(Component2 port, Point target) {

    	if (port == null)
    		return;
    	if (!canMove((Selectable)port))
    		return;
    	
        NlviewArgList protoPort = new NlviewArgList();
        boolean isSingleBit = true;
        if (port instanceof ExternalPort)
            isSingleBit = ((ExternalPort)port).isScalar();
        protoPort.set(isSingleBit ? "port" : "portBus", port.getName());

        // coordinate of the mouse pointer on the canvas
        Point m = convertToNlview(target.x, target.y);

        ArrayList dragged = selectedItemsOf(rootBlock);
        if (dragged.contains(port))
            dragged.remove(port);
        else
            dragged.clear();
        dragged.add((Selectable)port);
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().startCommandGroup();

        // relative movements
        int offsetX = m.x - getX((Selectable)port);
        int offsetY = m.y - getY((Selectable)port);
        // Only external ports and interfaces are placed; other selected items keep their place.
        for (Selectable item: (ArrayList<Selectable>)dragged) {
            // we apply the same change to the entire selection
            int xNew = getX(item) + offsetX;
            int yNew = getY(item) + offsetY;
            if (item instanceof ExternalPort)
                PlacementCommands.placePort(canvas.getProject(),
                        design, (ExternalPort)item, Integer.toString(xNew), Integer.toString(yNew));
            else if (item instanceof ExternalInterface)
                PlacementCommands.placeInterface(canvas.getProject(),
                        design, (ExternalInterface)item, Integer.toString(xNew), Integer.toString(yNew));
        }
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().finishCommandGroup();

        handleMouseMove(m);
    }

    private void setLevel(Component2 item, int lvl) {
        if (item == null)
            return;

        // move on other page ?
        NlviewArgList args = selectableArgs((Selectable)item);
        if (!isItemOnCurrentPage(args))
            return;

        // compute new level/coordinate
        String pos = queryCommandWithArgs("getplacement",
                "-lvl", selectableArgs((Selectable)item).merge());
        // The int passed in becomes the -y value, so the item keeps its level and only its y
        // changes. Example: an item at level 2 with lvl 340 gives "move ... -lvl 2 -y 340".
        moveObjectTo((Selectable)item, pos + " " + Integer.toString(lvl));
    }

    /** Aligns the item to the placement of the given selectable
     */
    public void alignToSelectable(Component2 instA, Selectable instB) {

        // Nothing is aligned while either item is covered by the filter.
        if (filter.isCovered(instA) || filter.isCovered((Component2)instB))
            return;

        // The y of instB is used as the target, so instA lines up vertically with instB.
        int lvl = getY(instB);
        setLevel(instA, lvl);
    }

    private String placementCommand(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        // Only blocks have a level; ports and interfaces are queried for x and y alone.
        if (item instanceof Block)
            cmdArgs.append("-lvl");
        cmdArgs.append("-x");
        cmdArgs.append("-y");
        cmdArgs.append(itemParams.merge());
        return commandLine(cmdArgs.merge());
    }

    final String flagSizeCommand(Block item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("flag");
        cmdArgs.append("-getsize");
        cmdArgs.append(itemParams.merge());
        return commandLine(cmdArgs.merge());
    }

    /**
     * Returns the Nlview level of the item, 0 if it is unknown
     */
    final int getLevel(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-lvl");
        cmdArgs.append(itemParams.merge());
        String level = commandLine(cmdArgs.merge());
        // An answer Strings.isValid rejects yields 0; a non-numeric answer it accepts makes
        // parseInt throw.
        return Strings.isValid(level) ? Integer.parseInt(level) : 0;
    }

    public int getY(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-y");
        cmdArgs.append(itemParams.merge());
        String yNlview = commandLine(cmdArgs.merge());
        return Strings.isValid(yNlview) ? Integer.parseInt(yNlview) : 0;
    }

    public int getX(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-x");
        cmdArgs.append(itemParams.merge());
        String xNlview = commandLine(cmdArgs.merge());
        return Strings.isValid(xNlview) ? Integer.parseInt(xNlview) : 0;
    }

    /**
     * A split error is swallowed, and whatever the list holds afterwards is counted.
     */
    private int getLevelCount() {
        String s = commandLine("level2x -all");
        NlviewArgList levels = new NlviewArgList();
        try { levels.split(s);
        } catch (NlviewArgListException e) {
        }
        return levels.length();
    }

    private void moveObjectTo(Selectable item, String placement) {
        NlviewArgList levels = new NlviewArgList();
        // The placement is split on single spaces. It is either "lvl x y" or "lvl y"; any other
        // token count shifts the arguments.
        String[] pos = placement.split(" ");
        levels.append("move");
        levels.append("-db");
        levels.append("-threads");

        // move to a different level
        levels.append("-lvl");
        levels.append(pos[0]);
        if (pos.length == 3) {
            levels.append("-x");
            levels.append(pos[1]);
            levels.append("-y");
            levels.append(pos[2]);
        } else {
            levels.append("-y");
            levels.append(pos[1]);
        }
        levels.append(selectableArgs(item).merge());
        commandLine(levels.merge());

        // Connections are rerouted after every single move, including each item of a multi-item
        // move.
        rerouteAll(null);
    }
    
    
	private void moveObjectInDb(Selectable item, String placement) {

		NlviewArgList levels = new NlviewArgList();
		// Here the placement is "x y", and the level is derived from x through "level2x -db".
		String[] pos = placement.split(" ");

		String s = queryCommandWithArgs4("level2x", "-db", "-x", pos[0]);
		levels.append("move");
		levels.append("-db");
		levels.append("-lvl");
		levels.append("-threads");
		levels.append(s);
		levels.append("-x");
		levels.append(pos[0]);
		levels.append("-y");
		levels.append(pos[1]);
		levels.append(selectableArgs(item).merge());
		commandLine(levels.merge());

		rerouteAll(null);
	}
	

    ArrayList selectionFromTransfer(Transferable transfer) {
        ArrayList seld = new ArrayList();

        if (transfer == null)
            return seld;

        // only the first flavor is used
        DataFlavor[] dataFlavor = transfer.getTransferDataFlavors();
        if (dataFlavor == null || dataFlavor.length == 0)
            return seld;

        // retrieve the value, it must be an ArrayList or TreePath[]
        try {
            Object value = transfer.getTransferData(dataFlavor[0]);

            // list of items ?
            if (value != null && value instanceof ArrayList) {
                for (Object item: (ArrayList)value) {

                    if (item instanceof Selectable) {
                        if (!seld.contains(item))
                            seld.add((Selectable)item);
                    }
                    // from the system tree
                    else if (item instanceof TreePath) {
                        Object o = ((DefaultMutableTreeNode)((TreePath)item).getLastPathComponent()).getUserObject();

                        // make sure no duplicates occur
                        if ((o instanceof SourceFile || o instanceof DesignFileObject) && !seld.contains(o))
                            seld.add((Selectable)o);
                    }
                }
            }
            // tree paths
            else if (value instanceof TreePath[]) {
                for (TreePath tp0: (TreePath[])value) {
                    if (tp0.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                        Object o = ((DefaultMutableTreeNode)tp0.getLastPathComponent()).getUserObject();
                        if ((o instanceof BoardBusIntf || o instanceof BoardComponent)
                                && !seld.contains(o)) seld.add((Selectable)o);
                    }
                }
            }
        }
        catch (UnsupportedFlavorException | IOException e) {
        }

        return seld;
    }

    /**
     * @param seld drop list
     * @param dropEvent may be null
     * @return the selectable which is going to be dropped (may be null)
     */
    public Selectable acceptDrop(ArrayList seld, DropTargetDragEvent dropEvent, Point mousePickPos) {

        // we are busy, do not accept
        if (HSystem.isLongTaskRunning()) {
            if (dropEvent != null)
                dropEvent.rejectDrag();
            clearHighlight();
            clearSelectionHighlight();
            return null;
        }

        // Only the first dropped item decides whether the drop is accepted.
        Selectable item = (seld.size() > 0 ? (Selectable)seld.get(0) : null);
        Selectable retval = null;

        if (item != null && !isReadOnly()) {

            // IP drag'n drop
            if (item instanceof IpDataSummary) {
                IpDataSummary ip = (IpDataSummary)item;
                if (design.isSupportedIp(ip))
                    retval = item;
                else {
                    // dropHint holds the reason a drop is refused. The canvas, and the overlay
                    // when it is shown, are repainted so the hint becomes visible.
                    dropHint = "IP '" + ip.getName() +
                        "' is not supported in IP Integrator and therefore cannot be added to block design.";
                    nlview.repaint();
                    if (overlayPanel.isVisible())
                        overlayPanel.repaint();
                }
            }
            else if (item instanceof DesignFileObject) {
                DesignFileObject desObj = (DesignFileObject)item;

                ArrayList<DesignFileObject> dop = new ArrayList<>();
                SourceFile file = desObj.getSourceFile();
                StringBuilder msg = new StringBuilder();

                // a block design module is accepted directly
                if (file.getFileType().isBlockDesign() && ModuleRegistry.canInstantiate(
                        canvas.getSourceSet(), ModuleType.BLOCK_DESIGN.getID(), desObj, msg))
                    retval = item;
                else {
                    // otherwise the module must be a known RTL module
                    String mdl = ((DesignFileObject)item).getModuleName();
                    if (file != null && mdl != null && mdl.length() > 0) {
                        for (Object entry: ModuleRegistry.getModules(
                                canvas.getSourceSet(), ModuleType.RTL.getID())) {
                            DesignFileObject o = (DesignFileObject)entry;
                            if (o.getSourceFile().equals(file) && o.getModuleName().equals(mdl)) {
                                retval = item;
                                break;
                            }
                        }
                    }
                }
                if (retval == null) {
                    dropHint = "Cannot add module '" + item.getName() + "'";
                    nlview.repaint();
                    if (overlayPanel.isVisible())
                        overlayPanel.repaint();
                }
            }

            else if (item instanceof SourceFile) {
                dropHint = "Cannot add file '" + item.getName() + "'";
                nlview.repaint();
                if (overlayPanel.isVisible())
                    overlayPanel.repaint();
            }

            // move an instance into another hierarchical block
            else if (item instanceof Block) {
                // The highlight checks copySource against the target, but accepting the block does
                // not depend on the target. Only blocks inside an IP are refused.
                HierBlock target = findGroupAt(mousePickPos);
                if (target != null) {
                    if (design.canMoveInto(copySource, target))
                        highlightGroup(target);
                }
                else
                    clearHighlight();
                if (!design.isInIp(item))
                    retval = item;
            }
            else if (item instanceof ExternalInterface || item instanceof ExternalPort) {
                retval = item;
            }

            // add bus interface of boards to the design
            else if (item instanceof BoardBusIntf) {
                // Board interfaces and components are only accepted when the view shows the root
                // design.
                if (rootBlock.isRoot() &&
                        canvas.getBlockDesign().canAddBusInterface((BoardBusIntf)item)) {
                    retval = item;
                }
            }
            else if (item instanceof BoardComponent) {
                if (rootBlock.isRoot() &&
                        canvas.getBlockDesign().canAddBoardComponent((BoardComponent)item)) {
                    retval = item;
                }
            }
        }

        // decide if we accept or reject
        if (dropEvent != null) {
            if (retval != null)
                dropEvent.acceptDrag(DnDConstants.ACTION_COPY);
            else {
                dropEvent.rejectDrag();
                clearHighlight();
            }
        }
        return retval;
    }
    
	/**
	 * Finds the hierarchical block at the given screen position
	 * 
	 * @return null if no group found at given location
	 */
	final HierBlock findGroupAt(Point screenPos) {
		if (screenPos == null) return null;
		HierBlock block = null;
		Block pickObject = pickHierObject(screenPos.x, screenPos.y);
		// An empty spot maps to the block owning the current design. A block directly inside the
		// current design gives no group. A block inside a nested design maps to that design's
		// owning block.
		if (pickObject == null)
			block = (rootBlock).getParent();
		else if (pickObject instanceof HierBlock)
			block = (HierBlock)pickObject;
		else if (!pickObject.getParent().equals(rootBlock))
			block = pickObject.getParent().getParent();

		return block instanceof HierBlock ? (HierBlock)block : null;
	}    

    private void highlightGroup(HierBlock group) {

        // Re-highlighting the same group is skipped, so dragging over it does not resend the
        // attribute command.
        if (designItemHolder != null && designItemHolder.equals(group))
            return;

        clearHighlight();
        designItemHolder = group;

        // destinaton isn't the top level, then highlight this instance
        if (designItemHolder.equals(rootBlock.getParent()) == false) {
            NlviewArgList itemParams = selectableArgs(designItemHolder);
            Color customColor = Preferences.getInstance().getColor(RenderElement.RSB_MOVE_INSTANCE_COLOR);
            String insertCmd = "attribute \"" + itemParams.merge() + "\" -attr @fillcolor " + colorToHex(customColor);
            commandLine(insertCmd);		// color of boxes
        }
    }

    /** currently highlighted instance after drag & drop
     */
    final void clearHighlight() {
        if (designItemHolder == null)
            return;

        // destinaton wasn't the top level, then clear highlight
        if (designItemHolder.equals(rootBlock.getParent()) == false) {
            String escape_cmd = "attribute \"" + selectableArgs(designItemHolder).merge() +
                    "\" -attr @fillcolor -remove";
            commandLine(escape_cmd);		// color of boxes
        }
        designItemHolder = null;
    }

    /** Convert a #rrggbb hex string to a Color
     */
    public static Color hexToColor(String hex) {
        Color result = null;
        if (hex != null && hex.length() != 0) {

            // Expects "#rrggbb"; for example "#ff8000" gives (255,128,0). A null or empty string
            // gives null.
            return new Color(Integer.parseInt(hex.substring(1,3),16),
            		Integer.parseInt(hex.substring(3,5),16),
            		Integer.parseInt(hex.substring(5),16));
        }
        return result;
    }

    /**
     * Each channel is zero-padded to two lowercase hex digits; for example Color(10,0,255) gives
     * "#0a00ff".
     */
    public static String colorToHex(Color color) {
        String colorstr = new String("#");

        // red
        String str = Integer.toHexString(color.getRed());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        // green
        str = Integer.toHexString(color.getGreen());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        // blue
        str = Integer.toHexString(color.getBlue());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        return colorstr;
    }
    
    /**
     * Converts screen coordinates to Nlview coordinates. A split error is only logged; a missing
     * or non-numeric value then makes the parse below throw.
     */
    public Point convertToNlview(int x, int y) {
        String params = queryCommandWithArgs("convertcoords",
                Integer.toString(x), Integer.toString(y));
        NlviewArgList args = new NlviewArgList();
        try { args.split(params);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
        int nltvi_x = Integer.valueOf(args.item(0)).intValue();
        int nltvi_y = Integer.valueOf(args.item(1)).intValue();
        return new Point(nltvi_x, nltvi_y);
    }

    /**
     * convert nlview coordinates to local Java coordinates
     * and calculate the bounding rectangle
     * 
     * @param x1 left
     * @param y1 top
     * @param x2 right
     * @param y2 bottom
     * @return the bounding rectangle
     */
    public Rectangle convertBoundsFromNlview(int x1, int y1, int x2, int y2) {
    	 String params = queryCommandWithArgs4("convertcoords", "-reverse", "-bbox", 
    			 Integer.toString(x1) + " " + Integer.toString(y1) + " " + Integer.toString(x2) + " " + Integer.toString(y2));
         NlviewArgList args = new NlviewArgList();
         try { args.split(params);
         } catch (NlviewArgListException e) {
             HSystem.debug(e);
         }
         // Starting from a zero-size rectangle and adding the other corner gives the same bounds
         // whatever the corner order. Example: (50,60) and (10,20) give x 10, y 20, width 40,
         // height 40.
         Rectangle rect = new Rectangle(Integer.valueOf(args.item(0)).intValue(), 
        		 Integer.valueOf(args.item(1)).intValue(), 0, 0);
         rect.add(new Point(Integer.valueOf(args.item(2)).intValue(), Integer.valueOf(args.item(3)).intValue()));
         return rect;
    }

	/**
	 * Inverse of convertToNlview: Nlview coordinates back to local coordinates.
	 */
	public Point convertFromNlview(int x, int y) {
		String params = queryCommandWithArgs4("convertcoords", "-reverse",
				Integer.toString(x), Integer.toString(y));
		NlviewArgList args = new NlviewArgList();
		try {
			args.split(params);
		} catch (NlviewArgListException e) {
			HSystem.debug(e);
		}
		int xl = Integer.valueOf(args.item(0)).intValue();
		int yl = Integer.valueOf(args.item(1)).intValue();
		return new Point(xl, yl);
	}
    
    
}
