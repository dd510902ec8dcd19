/*
 * Table dialog listing a netlist's cells, with an optional Load Net Delays button at the bottom.
 * Both constructors copy their flags and call initUi. initUi creates the NetDelayTableModel,
 * subscribes to floorplan and location-constraint events, and builds the button panel when
 * showNetDelays is set. setData and setDataForPartition store the netlist and cached items, reset
 * delay state, pass the contents to setObjects and decide whether the button shows. fillTable
 * copies the items, resolving the netlist from them if none was given, and hands them to the
 * model. The button runs LoadNetDelaysListener, which calls showNetDelayDialog to run a
 * NetDelayTask in a TaskDialog.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.actions.NetlistMenuItems;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.Netlist;
import ui.data.netlist.PrimitiveNetlist;
import ui.dlg.common.ApiTableDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext2;

public class NetDialog extends ApiTableDialog {

    /**
     * Taken from getFloorplan in initUi. When it is null there are no event subscriptions, no
     * Place, Unplace or Show in Device menu items, and no delay button for partitions.
     */
    transient Floorplan floorplan;
	NetDelayTableModel tableModel;
	/**
	 * Netlist used for names and the popup menu. setData sets it, and collectSelectables looks it
	 * up from a hierarchical item while it is still null.
	 */
	transient Netlist hier;
	transient ArrayList cachedItems;
	/**
	 * The three with* flags also seed the column flags below: selection to cell pins, header to
	 * cell pin count, filter to leaf cells.
	 */
	boolean withSelection;
	boolean withHeader;
	boolean withFilter;
	/** Column flags of the table model: the Cell Pin, Cell Pin Count and Leaf Cells columns. */
	boolean showCellPins;
	boolean showCellPinCount;
	boolean showLeafCells;
	/**
	 * Only the six-argument constructor sets this, so the five-argument one never builds the
	 * button panel.
	 */
	boolean showNetDelays;
	/**
	 * Reset to null by both data setters whenever new contents arrive.
	 */
	ArrayList netDelays;
	/**
	 * Null unless showNetDelays is set. The listener hides it before the task dialog opens.
	 */
	JPanel netDelayPanel;
	/**
	 * Cleared by setData and set by setDataForPartition, where it decides whether the button is
	 * shown.
	 */
	transient AHNet partitionPin;
	  /**
	   * Returned by getName and kept in step with setName; it reads "Cells" until setName is
	   * called.
	   */
	  private String m_name = "Cells";
    public NetDialog(ViewContext2 context, boolean ownSelection, 
                     boolean withSelection, boolean withHeader, boolean withFilter) {
        super(context, ownSelection, 
              PaResourceKeys.InstanceTablePanel_INSTANCE_TABLE);
        String tableTitle = "Instance Table";
		this.withSelection = withSelection;
		this.withHeader = withHeader;
		this.withFilter = withFilter;
		this.showCellPins = withSelection;
		this.showCellPinCount = withHeader;
		this.showLeafCells = withFilter;
		initUi();
    }

	public NetDialog(ViewContext2 context, boolean ownSelection, boolean withSelection, boolean withHeader, boolean withFilter,
			boolean showNetDelays) {
		super(context, ownSelection, PaResourceKeys.InstanceTablePanel_INSTANCE_TABLE);
		this.withSelection = withSelection;
		this.withHeader = withHeader;
		this.withFilter = withFilter;
		this.showCellPins = withSelection;
		this.showCellPinCount = withHeader;
		this.showLeafCells = withFilter;
		this.showNetDelays = showNetDelays;
		initUi();
    }

	private void initUi() {
        tableModel = new NetDelayTableModel(this);
        setModel(tableModel);
			floorplan = getFloorplan();
			if (floorplan != null) {
				// These registrations let handleTclEvent repaint on constraint changes. cleanup
				// removes the broker registrations.
				floorplan.addEventListener(this);
				HTclEventBroker broker = HTclEventBroker.sharedInstance();
				broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, floorplan, this);
				broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, floorplan, this);
			}

			if (this.ownSelection) {
				setDragEnabled(true);
				table.setDragEnabled(true);
			}
		
		if (showNetDelays) {
			netDelayPanel = new JPanel(new FlowLayout());
			final ResourceButton button = new ResourceButton(
					"Load Net Delays",
					PaResourceKeys.InstanceTablePanel_LOAD_NET_DELAYS);
			button.addActionListener(new LoadNetDelaysListener(this));
			netDelayPanel.add(button);
			// Under the Synthetica look and feel, the panel takes the button-panel background
			// color but is not opaque.
			if (HLookAndFeel.isSyntheticaLNF()) {
				netDelayPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
				netDelayPanel.setOpaque(false);
			}
			add(netDelayPanel, BorderLayout.SOUTH);
        }
    }

    protected ExtendedTable createTableView() {
		table = new InstanceTable(this, getResource());
		return table;
    }

    /**
     * Instances use their hierarchical name from the floorplan's netlist, so floorplan must be set
     * for them. Any other item is cast to PrimitiveNetlist.
     */
    protected String getRowText(Selectable selectable) {
        if (selectable.getKind() == ObjectType.INSTANCE) return floorplan.getNetlist().getHierName((AHInstance)selectable);
        else return ((PrimitiveNetlist)selectable).toString();
    }


    public void setData(Netlist hier, ArrayList cachedItems, Iterator iter) {
		this.hier = hier;
		this.cachedItems = cachedItems;
		partitionPin = null;
		netDelays = null;		
		setObjects(iter);
		// Here the button follows showNetDelays alone, unlike the partition path, which also
		// checks routing.
		if (netDelayPanel != null) netDelayPanel.setVisible(showNetDelays);
	}

	public void setDataForPartition(Netlist hierNode, ArrayList cachedItems,
			Iterator iter, AHNet partitionPin) {
		this.hier = hierNode;
		this.partitionPin = partitionPin;
		netDelays = null;		
		this.cachedItems = cachedItems;
		setObjects(iter);
		// The button is shown only with delays enabled, a route API, a partition pin and that net
		// routed. The && order means floorplan is read only when showNetDelays is true and it is set.
		final boolean show = showNetDelays && floorplan != null && floorplan.getRouteApi() != null &&
				this.partitionPin != null && floorplan.getRouteApi().isFullyRoutedNet(this.partitionPin);
		if (netDelayPanel != null) netDelayPanel.setVisible(show);

	}
	
	protected void fillTable(Iterator contents) {
		Iterator iter = collectSelectables(contents);
        tableModel.initTable(hier, iter);
    }

    /**
     * Indexes straight into the model's rows list, so the index must be a model row.
     */
    public Selectable getObject(int row) {
        return (Selectable) tableModel.rows.get(row);
    }

    private Iterator collectSelectables(Iterator iter) {
        final ArrayList selectables = new ArrayList();
        while (iter.hasNext()) {
            final Selectable item = (Selectable) iter.next();
            selectables.add(item);
            if (item instanceof HierInstance) {
                HierInstance hierItem = (HierInstance) item;
                if (hier == null) {
                    hier = view.getProject().findNetlistForElem(hierItem);
                }
            }
        }
        return selectables.iterator();
    }


    protected void initPopup(JPopupMenu menu) {
        NetlistMenuItems netlistItems = new NetlistMenuItems(view, hier, getSelectedModelObjects());
        menu.add(netlistItems.createPropertiesItem());

        // Place and Unplace are offered only for an unlocked netlist with a floorplan.
        if (!hier.isLocked() && floorplan != null) {
            menu.add(netlistItems.getPlaceItem());
            menu.add(netlistItems.getUnplaceItem());
        }
        menu.addSeparator();
        netlistItems.buildMenu(menu);
        menu.addSeparator();
        menu.add(netlistItems.getSelectLeafCellsItem());
        menu.add(netlistItems.createCopyNameItem());
        menu.add(netlistItems.createCopyPathItem());
        menu.add(netlistItems.createHighlightItem());
        if (floorplan != null) {
            menu.add(netlistItems.createShowInDeviceItem());
        }
        netlistItems.addTrailingItems(menu);

    }
    /**
     * Constraint add and remove events also trigger a repaint. Every event, those included, is
     * then passed on to the base handler.
     */
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();
        if (type == RDITclEventType.LOC_CONSTRAINT_ADD ||
            type == RDITclEventType.LOC_CONSTRAINT_REMOVE) {
			repaint();
        }
        super.handleTclEvent(event);
    }

    public void clearTable() {
        super.clearTable();
        // Clears the base contents first, then the model's own rows.
        tableModel.clearTable();
    }

    public String getName() {
        return m_name;
    }


    public void setName(String name) {
        super.setName(name);
        this.m_name = name;
    }

    public void cleanup() {
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Unregisters this dialog from the shared broker before the base cleanup.
        broker.removeListener(this);
        super.cleanup();
    }

	/**
	 * Wraps a NetDelayTask in a TaskDialog owned by the view's top-level frame and starts it.
	 */
	final void showNetDelayDialog() {
		final NetDelayTask task = new NetDelayTask(this);
		final TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), task);
		taskDialog.startLongTask();
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected SortableTable createTable() {
		return createTableView();
	}

 }
