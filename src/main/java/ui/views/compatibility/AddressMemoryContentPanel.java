/*
 * Builds the address and memory step of the IP packager. It adds a memory-map tab, an
 * address-space tab, or both, to a tab pane, depending on which of these the current IP component
 * has. Each tab is backed by a facet table that is recorded in tablePanels. When the component has
 * neither, an overlay message appears instead, with a link that runs this step's wizard command.
 * Tcl add and change events rebuild the panel only when they bring an object type that has no
 * table yet, and every event then goes on to the base class handler.
 */
package ui.views.compatibility;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.coregen.AddressSpaceVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.MemoryMapVector;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.packager2.AddressSpaceFacetTable;
import ui.views.packager2.MemoryMapFacetTable;

public class AddressMemoryContentPanel extends PackagerStepPanel {

    private JPanel placeholderPanel;

    /**
     * The base constructor already calls buildContent before this constructor's body runs, so
     * buildContent may only rely on state the base class has set up, such as contentPanel,
     * overlayPane and context.
     */
    AddressMemoryContentPanel(IpPackagerView context) {
        super(context, PackagerStep.ADDRESS_MEMORY);
    }

    @Override
    public void buildContent() {
        // Clearing first keeps repeated calls, for example after a component reset, from stacking
        // several tab panes in the same content panel.
        contentPanel.removeAll();

        // On the first call, which comes from the base constructor, tablePanels is still null.
        // Later calls release the previous tables and empty the list, so only the tables built in
        // this pass stay recorded.
        if (tablePanels == null) {
            tablePanels = new ArrayList();
        } else {
            cleanupTablePanels();
        }

        String title = "Addressing and Memory Content Panel Tabbed Pane";
        TabbedPane tabs = new TabbedPane(HLookAndFeel.isSyntheticaLNF() ? 3 : 1, ResourceStrings.AddressMemoryContentPanel_ADDRESSING_AND_MEMORY_CONTENT_PANEL);
        contentPanel.add(tabs, BorderLayout.CENTER);

        // This is the packager view's current IP and is not null-checked here, so a missing
        // component would fail on the next call.
        IPComponentDefinition component = getProjectComponent();

        MemoryMapVector memoryMaps = component.getAllMemoryMap();
        // The memory-map tab is created only when the component has at least one memory map.
        if (memoryMaps.size() != 0) {
            MemoryMapFacetTable memoryMapTable = new MemoryMapFacetTable(context.getPackagerTab(), context);
            memoryMapTable.getTable().getModel().addTableModelListener(new MemoryMapTableEmptyListener(this, memoryMapTable));
            memoryMapTable.expandAll();
            memoryMapTable.scheduleResize();

            String TAB_NAME_MEMORY_MAPS = "Memory Maps (for slaves)";
            // Under the Synthetica look and feel, the table's toolbar goes above the table in a
            // wrapper panel and the tab uses the MEMORY_MAPS resource. Otherwise the table itself
            // is the tab content and the tab uses MEMORY_MAPS_FOR_SLAVES.
            if (HLookAndFeel.isSyntheticaLNF()) {
                HPanel memoryMapPanel = new HPanel(new BorderLayout());
                memoryMapPanel.add(memoryMapTable.getToolBar(), BorderLayout.NORTH);
                memoryMapPanel.add(memoryMapTable, BorderLayout.CENTER);
                HResource TAB_SHORT_NAME_MEMORY_MAPS = ResourceStrings.AddressMemoryContentPanel_MEMORY_MAPS;
                tabs.addResourceTab(TAB_NAME_MEMORY_MAPS, memoryMapPanel, TAB_SHORT_NAME_MEMORY_MAPS);
            } else {
                HResource TAB_SHORT_NAME_MEMORY_MAPS = ResourceStrings.AddressMemoryContentPanel_MEMORY_MAPS_FOR_SLAVES;
                tabs.addResourceTab(TAB_NAME_MEMORY_MAPS, memoryMapTable, TAB_SHORT_NAME_MEMORY_MAPS);
            }

            // Recording the table lets cleanupTablePanels release it on the next rebuild. It also
            // lets handleTclEvent see that a MemoryMapFacetTable already exists.
            tablePanels.add(memoryMapTable);
        }

        AddressSpaceVector addressSpaces = component.getAllAddressSpace();
        // This mirrors the memory-map branch: it builds the table and tab only when at least one
        // address space exists, and records the table in tablePanels.
        if (addressSpaces.size() != 0) {
            AddressSpaceFacetTable addressSpaceTable = new AddressSpaceFacetTable(context.getPackagerTab(), context);
            addressSpaceTable.getTable().getModel().addTableModelListener(new AddressSpaceTableEmptyListener(this, addressSpaceTable));
            addressSpaceTable.expandAll();
            addressSpaceTable.scheduleResize();

            String TAB_NAME_ADDRESS_SPACES = "Address Spaces (for masters)";
            if (HLookAndFeel.isSyntheticaLNF()) {
                HPanel addressSpacePanel = new HPanel(new BorderLayout());
                addressSpacePanel.add(addressSpaceTable.getToolBar(), BorderLayout.NORTH);
                addressSpacePanel.add(addressSpaceTable, BorderLayout.CENTER);
                HResource TAB_SHORT_NAME_ADDRESS_SPACES = ResourceStrings.AddressMemoryContentPanel_ADDRESS_SPACES;
                tabs.addResourceTab(TAB_NAME_ADDRESS_SPACES, addressSpacePanel, TAB_SHORT_NAME_ADDRESS_SPACES);
            } else {
                HResource TAB_SHORT_NAME_ADDRESS_SPACES = ResourceStrings.AddressMemoryContentPanel_ADDRESS_SPACES_FOR_MASTERS;
                tabs.addResourceTab(TAB_NAME_ADDRESS_SPACES, addressSpaceTable, TAB_SHORT_NAME_ADDRESS_SPACES);
            }

            tablePanels.add(addressSpaceTable);
        }

        // The placeholder is built only when both collections are empty, which is exactly the case
        // where no tab was added above.
        if (memoryMaps.size() == 0 && addressSpaces.size() == 0) {
            JPanel placeholderPanel = OverlayPanel.createMessagePanel();

            String wizardInstruction = "Run the 'Addressing and Memory Map Wizard' to add a Memory Map or Address Space to your IP.";

            String text = "Addressing and Memory Map Wizard";
            placeholderPanel.add(OverlayPanel.createLabel("Run the ", ResourceStrings.AddressMemoryContentPanel_RUN_ADDRESSING_AND_MEMORY_MAP_WIZARD));
            // The step name "ADDRESS_MEMORY" goes to CommandActionListener. On click, that
            // listener maps it back to the step and runs the step's dialog command if the command
            // can run.
            ActionListener commandActionListener = createCommandListener(PackagerStep.ADDRESS_MEMORY.name());
            placeholderPanel.add(OverlayPanel.createLink(text, ResourceStrings.AddressMemoryContentPanel_RUN_ADDRESSING_AND_MEMORY_MAP_WIZARD, commandActionListener));
            placeholderPanel.add(OverlayPanel.createLabel(" to add a Memory Map or Address Space to your IP.", ResourceStrings.AddressMemoryContentPanel_RUN_ADDRESSING_AND_MEMORY_MAP_WIZARD));

            // The overlay component is replaced only in the empty case. When tabs exist, any
            // earlier placeholder stays installed but is hidden by the visibility call below.
            overlayPane.setOverlayComponent(placeholderPanel);
        }

        // Visibility follows tabs.isEmpty(), so with no memory maps and no address spaces the
        // wizard message covers the empty tab pane. Otherwise the overlay is hidden.
        overlayPane.setOverlayVisible(tabs.isEmpty());

        // Revalidation is requested here only for a floated dockable frame. A null frame, or one
        // that is docked, skips this call.
        if (this.context.getDockableFrame() != null && this.context.getDockableFrame().isFloated()) {
            revalidate();
        }
    }


    /**
     * Framework events are ignored by this step. Only Tcl events drive rebuilds.
     */
    @Override
    public void handleEvent(FrameworkEvent frameworkEvent) {
    }

    @Override
    public void handleTclEvent(HTclEvent tclEvent) {
        FileEvent fileEvent = new FileEvent(tclEvent);
        switch ((RDITclEventType) tclEvent.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
                // A rebuild needs three things: the event is for the current component, it arrives
                // after the change, and its object type has no table yet. For example, adding a
                // first address space while only memory maps exist finds no AddressSpaceFacetTable
                // in tablePanels, so the panel rebuilds to add that tab. A further address-space
                // change does not rebuild, because that table is now recorded.
                if (fileEvent.isSameComponent(getProjectComponent()) && tclEvent.isAfter()
                    && ((fileEvent.getDataType() == ObjectType.ADDRESS_SPACE && !HCollectionUtils.contains(tablePanels, AddressSpaceFacetTable.class))
                        || (fileEvent.getDataType() == ObjectType.MEMORY_MAP && !HCollectionUtils.contains(tablePanels, MemoryMapFacetTable.class)))) {
                    buildContent();
                    break;
                }
                break;
            // Deletes, message events and resets need no work here. The base handler below deals
            // with resets and message updates.
            case PACKAGER_OBJECT_DELETE:
            case PACKAGER_MESSAGE_RESET:
            case PACKAGER_MESSAGE_UPDATE:
            case PACKAGER_COMPONENT_RESET:
            default:
                break;
        }

        // The base handler runs for every event, even after a rebuild. This keeps its component
        // filtering, reset handling, message refresh and revalidation.
        super.handleTclEvent(tclEvent);
    }

}
