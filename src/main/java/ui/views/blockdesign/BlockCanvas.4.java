package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.swing.JPanel;
import ui.data.ColorGroup;
import ui.data.HighlightManager;
import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.BlockDesign;
import ui.data.model.BusGroup;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceGroup;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.ReposBlock;
import ui.data.model.StateListener;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.BaseView;

public class BlockCanvas
extends BaseView
implements DropTargetListener, StateListener, Marker2, WorldViewHost,
ZoomableView, HTclEventListener, FrameworkEventListener,
MarkerFittable, SelectionFittable
{
	private static final String COMMAND_CLICK3_DEL   = "bind click-3 -action \"\"";
	private static final String COMMAND_CLICK3_RESET = "bind click-3 -action selection";

	private static final int       LINE_WIDTH = 4;

	Component3 rootBlock;
	BlockDesign design;
	Nlview nlview;
	private ApplyAutomationBar toolbar;

	BlockDesignWindow canvas;
	private HashMap blocksByKey = new HashMap();

	ViewEventHandler canvasListener;

	private String initialNetlistName;
	private float pendingZoom;
	private Point anchorPoint;
	private ArrayList dirtyItems = new ArrayList();
	private ArrayList highlightColors = new ArrayList();
	private ArrayList highlightedItems = new ArrayList();
	CommentManager commentManager;
	private DisplayAttributeTableModel displayOptions;
	private NlviewNetLoader filter;
		
    
	/**
	 * Detaches canvasListener while the selection commands below run, so events they raise do not
	 * reach it. It is attached again at the end.
	 */
	public void clearSelectionIgnore() {
		
		
			removeNlviewListener();
			NlviewArgList ignoreArgs = new NlviewArgList();

			for (Iterator iterator = canvas.getSelection().iterator(); iterator.hasNext();) {
				Selectable selectable = (Selectable) iterator.next();
				appendItemArgs(selectable, ignoreArgs);
			}

			try {
				// Marks every currently selected item that has a viewer address as ignored for
				// selection. If the viewer rejects the command, the selection is rebuilt in the
				// view instead.
				nlview.commandLine("selection -ignore {" + ignoreArgs.merge() + "}");
			} catch (NlviewException e) {
				rebuildSelectionInView();
			}

			String selection = commandLine("selection");
			NlviewArgList selectionArgs = new NlviewArgList();

			// An empty selection string leaves the click-3 binding as it was. A parse failure is
			// ignored, and the count below uses whatever was split.
			if (selection.length() > 0) {
				try {
					selectionArgs.split(selection);
				} catch (NlviewArgListException e) {
				}
				// With at most one selected entry, click-3 is bound to selection. With more, its
				// action is emptied.
				if (selectionArgs.length() <= 1) {
					commandLine(COMMAND_CLICK3_RESET);
				} else {
					commandLine(COMMAND_CLICK3_DEL);
				}
			}
			addNlviewListener();
		
	}
	
	public void refreshHighlights() {
		// Clears every viewer highlight first, because each group below is added with -append and
		// would otherwise pile onto the old ones. Each color group gets one command with its
		// palette index.
		commandLine("highlight {}");

		Iterator iterator = canvas.getHighlight().groupIterator();
		while (iterator.hasNext()) {
			NlviewArgList args = new NlviewArgList();
			ColorGroup colorGroup = (ColorGroup) iterator.next();
			int colorIndex = m_prefs.getColorIndex(colorGroup.getColor());

			for (Selectable selectable : (Iterable<Selectable>) colorGroup) {
				appendItemArgs(selectable, args);
			}

			commandLine("highlight "
					+ " -fill -append -width " + LINE_WIDTH 
					+ " -color " + colorIndex
					+ " -ignore {" + args.merge() + "}");
		}
	}

	@Override
	public boolean canFitMarkers() {
		
		// Page 0 is treated as no page shown, so there is nothing to locate.
		if (getCurrentPage() == 0)
			return false;
		Iterator iterator = canvas.getSelection().itemIterator();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			// Returns true on the first selected item the viewer can place.
			if (selectableArgs(selectable) != null && findSpotPoint(selectableArgs(selectable)) != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void fitMarkers() {
		
		if (getCurrentPage() == 0)
			return;
		Iterator iterator = canvas.getSelection().itemIterator();
		ArrayList argLists = new ArrayList();
		while (iterator.hasNext()) {
			NlviewArgList args = selectableArgs((Selectable) iterator.next());
			// Only items with an address and a spot point are passed on, so searchAndCenter never
			// gets an unplaceable item.
			if (args.length() > 0 && findSpotPoint(args) != null) {
				argLists.add(args);
			}
		}
		searchAndCenter(argLists, false);
	}

	protected void drawMarkers(Graphics2D g2)
	{
		
		if (getCurrentPage() == 0)
			return;
		Stroke stroke = g2.getStroke();		
		g2.setStroke(StrokeFactory.getCachedStroke(3));
		Iterator iterator = canvas.getSelection().itemIterator();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			Color color = canvas.getSelection().getItemColor(selectable);
			ArrayList points = new ArrayList();
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Point point = findSpotPoint(args);
				if (point != null) {
					points.add(point);
					StrokeFactory.drawPolylineEndpoints(g2, points, color, color, color, 1.0, false);
				}
			}
		}
		g2.setStroke(stroke);
	}

	/**
	 * Applies a temporary highlight, which clearSelectionHighlight undoes. It is ignored while one
	 * is already active (dirtyItems not empty) or when the list is empty.
	 */
	public void highlightSelection(ArrayList selectables)
	{
		
		
		if (dirtyItems.size() > 0 || selectables.size() == 0)
			return;
		int i0 = 0;

		dirtyItems.clear();
		highlightColors.clear();
		// The selection is copied before recoloring and set again afterwards, with this view as
		// the source.
		ArrayList previousSelection = new ArrayList();
		previousSelection.addAll(canvas.getSelection().getSelectionList());
		HighlightManager highlight = canvas.getHighlight();
		// dirtyItems and highlightColors stay index-aligned, and each item's previous color is
		// saved once. Duplicates are skipped so a second pass cannot save the temporary color as
		// the original.
		for (Selectable selectable : (ArrayList<Selectable>)selectables) {
			if (dirtyItems.contains(selectable)) {
				continue;
			}
			dirtyItems.add(selectable);
			highlightColors.add(highlight.getColorOf(selectable));
			highlight.addToColor(selectable, Preferences.getColorPalette().getColor(10));
		}
		
		if(previousSelection.size() > 0)
			canvas.getSelection().setSelection(previousSelection.iterator(), this);
		repaint();
	}

	/**
	 * Undoes highlightSelection. Entry i of highlightColors is the color item i had before, and
	 * items that had none are only removed.
	 */
	public void clearSelectionHighlight()
	{
		
		HighlightManager highlight = canvas.getHighlight();
		for (int i = 0; i < dirtyItems.size(); i++) {
			highlight.removeSelectable((Selectable)dirtyItems.get(i));
			if(highlightColors.get(i) != null)
				highlight.addToColor((Selectable)dirtyItems.get(i), (Color)highlightColors.get(i));
		}
		if (dirtyItems.size() > 0) {
			dirtyItems.clear();
			highlightColors.clear();
			repaint();
		}
	}

	final void drawSelectionHighlights(Graphics2D g2)
	{
		if (dirtyItems.size() == 0 || getCurrentPage() == 0)
			return;
		for (Selectable selectable : (ArrayList<Selectable>)dirtyItems) {
			Stroke stroke = g2.getStroke();
			Color color = g2.getColor();
			g2.setStroke(StrokeFactory.getCachedStroke(3));
			ArrayList points = new ArrayList();
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Point point = findSpotPoint(args);
				if (point != null) {
					points.add(point);
					// Draws two rings centered on the spot point, 8 and 16 units across (radius 4
					// and 8).
					Ellipse2D.Float outer = new Ellipse2D.Float(
							point.x - 4, point.y - 4,
							8.0f, 8.0f);
					g2.setColor(Preferences.getColorPalette().getColor(10));
					g2.draw(outer);
					g2.draw(new Ellipse2D.Float(point.x - 8, point.y - 8,
							16.0f, 16.0f));
				}
			}
			g2.setStroke(stroke);
			g2.setColor(color);
		}
	}

	public void drawPinnedMarkers(Graphics2D g2) {
		if (highlightedItems.size() == 0 || getCurrentPage() == 0)
			return;

		for (Selectable selectable : (ArrayList<Selectable>)highlightedItems) {
			if (!isSelectableVisible(selectable)) continue;
			Stroke stroke = g2.getStroke();
			Color color = g2.getColor();
			
			
			g2.setStroke(StrokeFactory.getCachedStroke(3));
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Rectangle rect = getBoundingBox(args);
				Rectangle rect2;
				if (selectable instanceof Block) {
					// The pin box for a block starts 20 viewer units left of its right edge (5 +
					// 15) and 4 below its top, and is 16 units square.
					int x1 = rect.x + rect.width - 5 - 15;
					int y1 = rect.y + 4;
					rect2 = convertBoundsFromNlview(x1, y1, x1 + 16,
							y1 + 16);
					// Clamps the converted width to 48 and centers it. For example, a width of 60
					// moves x right by 6 and sets the width to 48. Only the width feeds the icon
					// size below.
					if (rect2.width > 48) {
						int diff = rect2.width - 48;
						rect2.x += (int)(diff / 2);
						rect2.width = 48;
					}
					if (rect2.height > 48) {
						int diff = rect2.height - 48;
						rect2.y += (int)(diff / 2);
					}
				} else {
					// Other items get a 5-unit box 12 units left of the right edge. Items taller
					// than wide use their horizontal center and a quarter of their height instead.
					int x1 = rect.x + rect.width - 12;
					int y1 = rect.y + 2;
					if (rect.width < rect.height) {
						x1 = rect.x + (int)(rect.width / 2);
						y1 = rect.y + (int)(rect.height / 4);
					}
					rect2 = convertBoundsFromNlview(x1, y1, x1 + 5, y1 + 5);
					if (rect2.width < 10) {
						rect2.x += 2;
					}
				}
				// The icon is at least 6 pixels. When the box is narrower, the icon moves left by
				// the difference so its right edge stays put. For example, width 4 gives size 6
				// and a shift of -2.
				int size = Math.max(rect2.width, 6);
				Point pos = new Point(rect2.x, rect2.y);
				if (rect2.width < size) {
					pos.translate(rect2.width - size, 0);
				}
				g2.setColor(Preferences.getColorPalette().getColor(10));
				Image imgPin = HIcon.getSVGImage(
						HIcon.RSB_PINNED_ON_CANVAS.getName(), size, size);
				g2.drawImage(imgPin, pos.x, pos.y, size, size, null);
			}
			g2.setStroke(stroke);
			g2.setColor(color);
		}
	}

	private void removeNlviewListener() {
		nlview.removeNlviewListener(canvasListener);
	}

	// Removes the listener first so it is never registered twice.
	private void addNlviewListener() {
		removeNlviewListener();
		nlview.addNlviewListener(canvasListener);
	}

	/**
	 * Returns the hierarchical path of the module holding the element, or "" for the root or an
	 * unknown type.
	 */
	private String objectPath(Component2 element)
	{
		if (element instanceof ExternalPort) {
			return modulePath(((ExternalPort) element).getParent());
		} else if (element instanceof ExternalInterface) {
			return modulePath(((ExternalInterface) element).getParent());
		} else if (element instanceof Pin) {
			return modulePath(((Pin) element).getParentBlock().getParent());
		} else if (element instanceof ConnectedInterface) {
			return modulePath(((ConnectedInterface) element).getParentBlock().getParent());
		} else if (element instanceof Block) {
			if (((Block) element).equals(rootBlock.getHierBlock())) {
				return "";
			}
			return modulePath(((Block) element).getParent());
		} else if (element instanceof Net) {
			return modulePath(((Net) element).getParent());
		} else if (element instanceof InterfaceNet) {
			return modulePath(((InterfaceNet) element).getParent());
		} else {
			return "";
		}
	}

	private String modulePath(Component3 component)
	{
		if (component.equals(rootBlock)) {
			return "";
		}
		return hierPath(component.getHierBlock());
	}

	/**
	 * The block must lie below rootBlock, because the loop stops only at the root's hier block.
	 * Ancestor names are prepended with getPathSeparator(). For example, with separator "/", c
	 * inside b inside a gives "a/b/c".
	 */
	public String hierPath(Block instName)
	{
		if (instName.getParent().equals(rootBlock)) {
			return instName.getName();
		}
		StringBuilder builder = new StringBuilder();

		builder.append(instName.getName());
		instName = instName.getParent().getHierBlock();
		while (!instName.equals(rootBlock.getHierBlock())) {
			builder.insert(0, instName.getName() + getPathSeparator());
			instName = instName.getParent().getHierBlock();
		}

		return builder.toString();
	}

	private String displayName(Block block)
	{
		
		if (block instanceof ReposBlock && HSystem.isSystemViewMode()) {
			String funcName = block.getParameterValue("C_FUNC_NAME");
			// Only a function value with "{" after its first character changes the label. For
			// example, "fn {…}" gives "name (fn)". Otherwise the plain block name is used.
			if (funcName != null && funcName.trim().length() > 1) {
				int pos = funcName.indexOf("{");
				if (pos > 0) {
					funcName = funcName.substring(0, pos).trim();
					return block.getName() + " (" + funcName + ")";
				}
			}
		}
		return block.getName();
	}

	/**
	 * Nets of the root module use their bare name. Others are prefixed with the instance path of
	 * their owner.
	 */
	private String netPath(Net net)
	{
		if (net.getParent().equals(rootBlock)) {
			return net.getName();
		}
		return hierPath(net.getParent().getHierBlock()) + getPathSeparator() + net.getName();
	}

	public String busNetPath(BusGroup busNet) {
		if (busNet.getOwnerDiagram().equals(rootBlock)) {
			return busNet.getName();
		}
		return hierPath(busNet.getOwnerDiagram().getHierBlock()) + getPathSeparator() + busNet.getName();
	}

	private String instancePinPath(InterfaceNet busNet)
	{
		if (busNet.getParent().equals(rootBlock)) {
			return busNet.getName();
		}
		return hierPath(busNet.getParent().getHierBlock()) + getPathSeparator() + busNet.getName();
	}

	/**
	 * Items that have no address, or whose merged text is empty, add nothing to args.
	 */
	private void appendItemArgs(Selectable selectable, NlviewArgList args)
	{
		NlviewArgList result = selectableArgs(selectable);
		if (result.length() > 0) {
			String text = result.merge();
			if (text != null && !text.isEmpty()) {
				args.append(text);
				return;
			}

		}
	}

	/**
	 * A HierBlock is also a Block, so it must be tested first. An item whose owning hier block
	 * cannot be found is never in view.
	 */
	private boolean isInView(Selectable selectable)
	{
		HierBlock hier = null;
		if (selectable instanceof HierBlock) {
			return isWithinCurrentBlock((HierBlock)selectable);
		} else if (selectable instanceof Block) {
			Block block = (Block) selectable;
			if (block.getParent() != null) {
				hier = block.getParent().getHierBlock();
			}
		} else if (selectable instanceof Net) {
			hier = ((Net) selectable).getParent().getHierBlock();
		} else if (selectable instanceof InterfaceNet) {
			hier = ((InterfaceNet) selectable).getParent().getHierBlock();
		} else if (selectable instanceof ExternalInterface) {
			hier = ((ExternalInterface) selectable).getParent().getHierBlock();
		} else if (selectable instanceof ExternalPort) {
			hier = ((ExternalPort) selectable).getParent().getHierBlock();
		} else if (selectable instanceof Pin) {
			if (((Pin) selectable).getParentBlock().equals(rootBlock.getHierBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = ((Pin) selectable).getParentBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof ConnectedInterface) {
			if (((ConnectedInterface) selectable).getParentBlock().equals(rootBlock.getHierBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = ((ConnectedInterface) selectable).getParentBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof InterfaceGroup) {
			InterfaceGroup group = (InterfaceGroup)selectable;
			if (group.getOwnerBlock().equals(design.getRootBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = group.getOwnerBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof BusGroup) {
			hier = ((BusGroup) selectable).getOwnerDiagram().getHierBlock();
		}

		return (hier == null)? false :
			(hier.equals(rootBlock.getHierBlock()) || isWithinCurrentBlock(hier));
	}

	/**
	 * Never returns null. An item the viewer cannot address yields an empty list, and callers test
	 * length() for that.
	 */
	public NlviewArgList selectableArgs(Selectable selectable)
	{
		NlviewArgList args = new NlviewArgList();
		// Objects without their own node are only addressed when their owner has one.
		if (design.getNodeFor(selectable) == null) {
			if (selectable instanceof ConnectedInterface) {
				if (design.getNodeFor(((ConnectedInterface) selectable).getParentBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof Pin) {
				if (design.getNodeFor(((Pin) selectable).getParentBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof InterfaceGroup) {
				if (design.getNodeFor(((InterfaceGroup) selectable).getOwnerBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof BusGroup) {
				if (design.getNodeFor((Selectable)((BusGroup) selectable).getOwnerDiagram().getHierBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof Comment) {
				args.set("cgraphic", ((Comment) selectable).getId());
				return args;
			} else if (selectable instanceof ExternalInterface) {
				if (!((ExternalInterface)selectable).getParent().equals(design.getRootDesign())
						&& design.getNodeFor(((ExternalInterface) selectable).getAssociatedBlkBif()) == null) {
					return args;
				}
			} else if (selectable instanceof ExternalPort) {
				if (!((ExternalPort)selectable).getParent().equals(design.getRootDesign())
						&& design.getNodeFor(((ExternalPort) selectable).getAssociatedBlkPort()) == null) {
					return args;
				}
			} else {
				return args;
			}
		}

		if (!isInView(selectable)) {
			return args;
		}

		// Block also matches HierBlock, so any block is addressed as an instance.
		if (selectable instanceof Block) {
			args.set("inst", hierPath((Block) selectable));
		} else if (selectable instanceof Net) {
			args.set("net", netPath((Net) selectable));
		} else if (selectable instanceof InterfaceNet) {
			args.set("net", instancePinPath((InterfaceNet) selectable));
		} else if (selectable instanceof ExternalInterface) {
			ExternalInterface externalInterface = (ExternalInterface) selectable;
			if (externalInterface.getParent().equals(rootBlock)) {
				args.set("port", externalInterface.getName());
			} else {
				args.set("hierPin",
						hierPath(externalInterface.getParent().getHierBlock()),
						externalInterface.getName());
			}
		} else if (selectable instanceof ExternalPort) {
			ExternalPort externalPort = (ExternalPort) selectable;
			if (externalPort.getParent().equals(rootBlock)) {
				// A port that belongs to a bus interface is addressed by that interface's name.
				String name = externalPort.getName();
				if(externalPort.isPartOfBif())
					name = externalPort.getParentBif().getName();
				if (externalPort.isScalar()) {
					args.set("port", name);
				} else {
					args.set("portBus", name);
				}
			} else {
				if (externalPort.isScalar()) {
					args.set("hierPin",
							hierPath(externalPort.getParent().getHierBlock()),
							externalPort.getName());
				} else {
					args.set("hierPinBus",
							hierPath(externalPort.getParent().getHierBlock()),
							externalPort.getName());
				}
			}
		} else if (selectable instanceof Pin) {
			Pin pin = (Pin)selectable;
			if (pin.getParentBlock().equals(rootBlock.getHierBlock())) {
				if (pin.isScalar()) {
					args.set("port", pin.getName());
				} else {
					args.set("portBus", pin.getName());
				}
			} else {
				// Pins mapped in blocksByKey take the first listed interface as a prefix. For
				// example, interface "m0" and pin "clk" give "m0.clk".
				if (blocksByKey.containsKey(pin)) {
					args.set("pin",
							hierPath(pin.getParentBlock()),
							((Interface)((List)blocksByKey.get(pin)).get(0)).getName()
							+ "." + pin.getName());
				} else if (pin.isScalar()) {
					args.set("pin",
							hierPath(pin.getParentBlock()),
							pin.getName());
				} else {
					args.set("pinBus",
							hierPath(pin.getParentBlock()),
							pin.getName());
				}
			}
		} else if (selectable instanceof ConnectedInterface) {
			ConnectedInterface ifc = (ConnectedInterface) selectable;
			if (ifc.getParentBlock().equals(rootBlock.getHierBlock())) {
				args.set("port", ifc.getName());
			} else {
				args.set("pin",
						hierPath(ifc.getParentBlock()),
						ifc.getName());
			}
		} else if (selectable instanceof InterfaceGroup) {
			InterfaceGroup group = (InterfaceGroup)selectable;
			if (group.getOwnerBlock().equals(rootBlock.getHierBlock())) {
				args.set("port", group.getName());
			} else {
				args.set("pinBus",
						hierPath(group.getOwnerBlock()),
						group.getName());
			}
		} else if (selectable instanceof BusGroup) {
			args.set("net", busNetPath((BusGroup)selectable));
		}
		return args;
	}

	/**
	 * Puts the image key and pInfo before the item's address. An unaddressable item returns the
	 * empty list unchanged.
	 */
	public NlviewArgList imageArgs(Selectable selectable, String pInfo)
	{
		NlviewArgList args = selectableArgs(selectable);
		if (args.length() > 0) {
			NlviewArgList result = new NlviewArgList();
			result.set("image", pInfo);
			for (int i0 = 0; i0 < args.length(); i0++) {
				result.append(args.item(i0));
			}
			return result;
		}
		return args;
	}

	/**
	 * Same as imageArgs, but with the button key.
	 */
	public NlviewArgList buttonArgs(Selectable selectable, String pInfo)
	{
		NlviewArgList args = selectableArgs(selectable);
		if (args.length() > 0) {
			NlviewArgList result = new NlviewArgList();
			result.set("button", pInfo);
			for (int i0 = 0; i0 < args.length(); i0++) {
				result.append(args.item(i0));
			}
			return result;
		}
		return args;
	}

	/**
	 * Decides by message text alone. Only "Busy" and "no current page" count as retryable.
	 */
	private boolean isRetryable(NlviewException e)
	{
		String message = e.getMessage();
		return (message.contains("Busy") || message.contains("no current page"));
	}

	private void addConstrained(	
			JPanel content, Component component, GridBagLayout layout,
			GridBagConstraints constraints, int fill,
			double weightx, double weighty, int gridx, int gridy)
	{
		constraints.fill    = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx   = gridx;
		constraints.gridy   = gridy;

		layout.setConstraints(component, constraints);

		content.add(component);
	}

	/**
	 * The -netnet value is 20 with flexible pin gaps and 10 otherwise. Ports and blocks are
	 * emitted before nets and buses are loaded.
	 */
	public void redrawAll()
	{
		boolean isChecked = Preferences.isFlexiblePinGaps();
		nlview.setPinpermute(isChecked);
		queryCommandWithArgs("dbg", "-netnet", (isChecked)? "20" : "10");
		queryCommandWithArgs4("module", "new", getBlock().getName(), "-nosplit");

		emitExternalPorts();	
		emitBlocksOf(rootBlock);	

		filter.addNetsOf(rootBlock);		
		loadNets(rootBlock);			
		loadBuses(rootBlock);			

		// Saved state is restored only for a pending netlist name. Comments and pending changes
		// are applied before grestore.
		if (initialNetlistName != null)
		{
			commentManager.refreshComments();
			applyPending();
			executeCommand("grestore", "-string", initialNetlistName, null, null, null, false);
		}

		updateHiddenPorts();
		updateHiddenInterfaces();
		queryCommand("show");

		
		if (initialNetlistName != null)
			restoreState(initialNetlistName);

		refreshSelection();
		refreshHighlights();
		addModulePorts();
		displayOptions.applyMarkers();
		
		// Fits the view unless both a saved name and a saved anchor exist. A saved anchor then
		// sets the stored zoom and scroll position.
		if(initialNetlistName == null || anchorPoint == null)
			zoomFit();
		
		if(anchorPoint != null)
		{
			setZoom(pendingZoom);
			
			setScrollPositionDb(anchorPoint);
		}
		
		// Cleared so that later redraws neither restore the saved state again nor reuse the old
		// anchor.
		initialNetlistName = null;
		anchorPoint = null;
		toolbar.refresh(false);
		refreshSelectables();
	}

	/**
	 * Gives "Diagram" at the root design, otherwise "Diagram - " followed by the shown block's
	 * name.
	 */
	public String getTitle2() {
		String extra = "Diagram";
		if (!rootBlock.equals(design.getRootDesign())) {
			extra += " - " + rootBlock.getHierBlock().getName();
		}
		return extra;
	}
}
