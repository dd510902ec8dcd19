/*
 * Builds the context menu for the packager's port and interface table from the objects selected in
 * the packager tab. setup creates the items, each backed by a framework command or by an action or
 * listener that keeps a reference back to this menu for its selection and context. The constructor
 * then binds owner and calls updateEnabledState, which shows, hides, enables or disables each item
 * according to what is selected. Several actions capture their target from the selection when they
 * are built, so one menu instance reflects one selection.
 */
package ui.views.packager2;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.IPServicesUtils;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.GroupCategory;
import ui.frmwork.ActionCommand;
import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.views.packager.IpPackagerView;

class PortInterfaceMenu extends SelectionMenu {
    
    /**
     * These item fields must stay without initializers: setup assigns them while the base
     * constructor runs, and a field initializer, even "= null", would run afterwards and wipe
     * them.
     */
    private MenuItem importPortAction;
    private MenuItem removePortAction;
    private MenuItem addBusInterfaceAction;
    private MenuItem removeInterfaceAction;
    private MenuItem autoInferInterfaceAction;
    private MenuItem autoInferAddressSpaceAction;
    private MenuItem autoInferAddressBlockAction;
    private MenuItem editBusDefinitionAction;
    private MenuItem editPortAction;
    private MenuItem editInterfaceAction;
    private MenuItem createInterfaceDefinitionAction;
    private MenuItem associateClocksAction;
    private SubMenu autoInferSingleBitInterfaceAction;
    
    private MenuItem makeBoardInterfaceAction;
    private MenuItem removeBoardSupportAction;

    /**
     * Final and assigned only after super(), so it is still null while setup and the actions it
     * builds are constructed; nothing reached from setup may read it.
     */
    final PortAndInterfaceFacetTable owner;

    PortInterfaceMenu(PortAndInterfaceFacetTable owner) {
        // The tab is reached through the parameter, because this.owner cannot be set until the
        // base constructor returns.
        super(owner.owner.getPackagerTab(), owner.owner.getPackagerTab().getSelection().getSelectedObjects());
        // Assigned after the base constructor (it must run first); the menu reads the owner
        this.owner = owner;
        // Runs once owner is bound (setup runs in the base constructor) and after every item is built.
        updateEnabledState();
    }

    @Override
    protected void setup() {
        // Items made with createCommandItem run a registered framework command; the others wrap an
        // action or listener from this package.
        importPortAction = createCommandItem(ActionCommand.PACKAGER_PORT_IMPORT);
        
        final String p_removePort = "Remove Port";
        removePortAction = new MenuItem(new RemovePortAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_REMOVE_PORT);

        addBusInterfaceAction = createCommandItem(ActionCommand.PACKAGER_ADD_BUS_INTERFACE);

        final String p_removeInterface = "Remove Interface";
        removeInterfaceAction = new MenuItem(new RemoveInterfaceAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_REMOVE_INTERFACE);

        final String p_autoInferInterface = "Auto Infer Interface";
        autoInferInterfaceAction = createCommandItem(ActionCommand.PACKAGER_AUTO_INFER_INTERFACE);

        final String p_autoInferAddressSpace = "Auto Infer Address Space";
        autoInferAddressSpaceAction = new MenuItem(new AutoInferAddressSpaceAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_AUTO_INFER_ADDRESS_SPACE);

        final String p_autoInferAddressBlock = "Auto Infer Address Block";
        autoInferAddressBlockAction = new MenuItem(new AutoInferAddressBlockAction(this, wp),
            PAResourceKey2.PortAndInterfaceFacetTable_AUTO_INFER_ADDRESS_BLOCK);

        final String p_editBusDefinition = "Edit Bus Definition";
        editBusDefinitionAction = new MenuItem(new EditBusDefinitionAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_EDIT_BUS_DEFINITION);

        final String p_editPort = "Edit Port";
        editPortAction = new MenuItem(new EditPortAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_EDIT_PORT);

        final String p_editInterface = "Edit Interface";
        editInterfaceAction = new MenuItem(new EditInterfaceAction(this, wp), PAResourceKey2.PortAndInterfaceFacetTable_EDIT_INTERFACE);

        final String p_createInterfaceDefinition = "Create Interface Definition";
        createInterfaceDefinitionAction = new MenuItem("Create Interface Definition...", PAResourceKey2.PortAndInterfaceFacetTable_CREATE_INTERFACE_DEFINITION);

        // Single-element holders that the listener fills in with the inferred interface and the created view
        final BusInterface[] _busDef = new BusInterface[] { null };
        final IpPackagerView[] _newPane = new IpPackagerView[] { null };
        // The same two holders serve every use of this item, so each run of the listener
        // overwrites the previous run's values.
        createInterfaceDefinitionAction.addActionListener(new CreateInterfaceListener(this, _busDef, _newPane));

        associateClocksAction = new MenuItem("Associate Clocks...", PAResourceKey2.PortAndInterfaceFacetTable_ASSOCIATE_CLOCKS);
        associateClocksAction.addActionListener(new AssociateClocksAction(this));

        autoInferSingleBitInterfaceAction = buildSingleBitInterfaceAction();
        
        
        makeBoardInterfaceAction = new MenuItem("Make Board Interface", PAResourceKey2.PortAndInterfaceFacetTable_MAKE_BOARD_INTERFACE);
        makeBoardInterfaceAction.addActionListener(new MakeBoardInterfaceListener(this));
        removeBoardSupportAction = new MenuItem("Remove Board Support", PAResourceKey2.PortAndInterfaceFacetTable_REMOVE_BOARD_SUPPORT);
        removeBoardSupportAction.addActionListener(new RemoveBoardSupportListener(this));
    }

    /**
     * Returns a submenu holding one CreateSignalInterfaceAction for each interface whose bus
     * definition's display category parses to GroupCategory.SIGNAL, in the order
     * pairInterfacesWithDefs returns them; if there are none, the submenu is empty.
     */
    private SubMenu buildSingleBitInterfaceAction() {
        SubMenu item = new SubMenu("Auto Infer Single Bit Interface", PAResourceKey2.PortAndInterfaceFacetTable_AUTO_INFER_SINGLE_BIT_INTERFACE);
        // The cast assumes pairInterfacesWithDefs returns an ArrayList of the
        // ui.dlg.definition.base BusInterface type, not the ui.data.coregen type used elsewhere in
        // this menu.
        ArrayList<ui.dlg.definition.base.BusInterface> interfaces = (ArrayList<ui.dlg.definition.base.BusInterface>) CoregenLookup.pairInterfacesWithDefs(wp);
        for (ui.dlg.definition.base.BusInterface intf : interfaces) {
            GroupCategory category = GroupCategory.fromString(intf.getBusDefinition().getDisplayCategory());
            if (category == GroupCategory.SIGNAL) {
                CreateSignalInterfaceAction newitem = new CreateSignalInterfaceAction(this, wp, intf.getAbstractionDefinition());
                item.add(newitem);
            }
        }
        return item;
    }

    /**
     * Computes each flag once from the selection and applies it to the items. It runs from the
     * constructor after setup, so every item field is non-null and owner is bound.
     */
    private void updateEnabledState() {
        boolean hasPorts = m_selection.findObjects(ObjectType.IP_PORT).size() > 0;
        boolean singlePortSelected = m_selection.findObjects(ObjectType.IP_PORT).size() == 1;
        ArrayList busInterfaces = m_selection.findObjects(ObjectType.IP_BUS_INTERFACE);
        boolean hasBusInterfaces = busInterfaces.size() > 0;
        boolean singleBusInterfaceSelected = busInterfaces.size() == 1;
        boolean canAssociateClocks = canAssociateClocks() && singleBusInterfaceSelected;
        boolean taskRunning = HSystem.isLongTaskRunning();

        // Port removal also requires that owner.owner does not report the project as modified.
        removePortAction.setEnabled(hasPorts && !owner.owner.isProjectModified());
        addBusInterfaceAction.setEnabled(!taskRunning);
        editPortAction.setEnabled(hasPorts);
        associateClocksAction.setEnabled(canAssociateClocks);

        removeInterfaceAction.setEnabled(hasBusInterfaces);

        // The address inference items need exactly one bus interface and are shown only when
        // ProjectSettings.isIpsGuiAdvanced() is true.
        autoInferAddressBlockAction.setEnabled(singleBusInterfaceSelected);
        autoInferAddressBlockAction.setVisible(ProjectSettings.isIpsGuiAdvanced());

        autoInferAddressSpaceAction.setEnabled(singleBusInterfaceSelected);
        autoInferAddressSpaceAction.setVisible(ProjectSettings.isIpsGuiAdvanced());

        editInterfaceAction.setEnabled(singleBusInterfaceSelected);

        editBusDefinitionAction.setEnabled(singleBusInterfaceSelected && ProjectSettings.isIpsGuiAdvanced());

        // With exactly one port selected, the single-bit submenu replaces the general auto-infer
        // item; with zero or two ports, the submenu is hidden and Auto Infer Interface is shown.
        autoInferSingleBitInterfaceAction.setVisible(singlePortSelected);
        autoInferSingleBitInterfaceAction.setEnabled(!taskRunning);
        autoInferInterfaceAction.setVisible(!singlePortSelected);

        createInterfaceDefinitionAction.setEnabled(owner.isIpPortSelection());

        boolean isAware = false;
        // With ips.enableSimplifiedBoardSupportFlow off, both board items are hidden. With it on
        // and exactly one bus interface selected, the block below overrides these values so that
        // only one item shows: Make Board Interface for an interface that is not board aware, or
        // Remove Board Support for one that is.
        makeBoardInterfaceAction.setVisible(ProjectSettings.getInstance().getBoolValue("ips.enableSimplifiedBoardSupportFlow") && singleBusInterfaceSelected);
        removeBoardSupportAction.setVisible(ProjectSettings.getInstance().getBoolValue("ips.enableSimplifiedBoardSupportFlow") && singleBusInterfaceSelected);
        if(singleBusInterfaceSelected){
            // singleBusInterfaceSelected ensures a bus interface is found here.
            BusInterface bus = (BusInterface) m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);
            isAware = bus.isBoardAware();
            makeBoardInterfaceAction.setVisible(ProjectSettings.getInstance().getBoolValue("ips.enableSimplifiedBoardSupportFlow") && !isAware);;
            removeBoardSupportAction.setVisible(ProjectSettings.getInstance().getBoolValue("ips.enableSimplifiedBoardSupportFlow") && isAware);;
        }
        
    }

    /**
     * Returns true only when every selected object is a bus interface and none shares a name with
     * a project clock interface, so a clock cannot be associated with clocks. An empty selection
     * also returns true, which is why the caller additionally requires exactly one bus interface.
     */
    private boolean canAssociateClocks() {
        ArrayList selections = m_selection.getSelectedObjects();
        BusInterfaceVector clocks = new BusInterfaceVector();
        IPServicesUtils.getClockInterfaces(owner.getProject(), clocks);
        for (Object obj : selections) {
            Selectable item = (Selectable) obj;
            if (item.getKind() != ObjectType.IP_BUS_INTERFACE) {
                return false;
            }
            BusInterface selIntf = (BusInterface) item;
            if (hasBusInterfaceNamed(clocks, selIntf)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Matches by name only, not by object identity; the first equal name returns true.
     */
    private boolean hasBusInterfaceNamed(BusInterfaceVector vec, BusInterface selIntf) {
        for (BusInterface intf : (Iterable<BusInterface>) vec) {
            if (intf.getName().equals(selIntf.getName())) {
                return true;
            }
        }
        return false;
    }

    public MenuItem getImportPortAction() {
        return importPortAction;
    }

    public MenuItem getRemovePortAction() {
        return removePortAction;
    }

    public MenuItem getAddBusInterfaceAction() {
        return addBusInterfaceAction;
    }

    public MenuItem getCreateInterfaceDefinitionAction() {
        return createInterfaceDefinitionAction;
    }

    public MenuItem getRemoveInterfaceAction() {
        return removeInterfaceAction;
    }

    public MenuItem getAutoInferInterfaceAction() {
        return autoInferInterfaceAction;
    }

    public MenuItem getAutoInferAddressSpaceAction() {
        return autoInferAddressSpaceAction;
    }

    public MenuItem getAutoInferAddressBlockAction() {
        return autoInferAddressBlockAction;
    }

    public MenuItem getEditBusDefinitionAction() {
        return editBusDefinitionAction;
    }

    public MenuItem getEditPortAction() {
        return editPortAction;
    }

    public MenuItem getAssociateClocksAction() {
        return associateClocksAction;
    }

    public MenuItem getEditInterfaceAction() {
        return editInterfaceAction;
    }

    public SubMenu getAutoInferSingleBitInterfaceAction() {
        return autoInferSingleBitInterfaceAction;
    }

    public MenuItem getMakeBoardInterfaceAction() {
        return makeBoardInterfaceAction;
    }

    public MenuItem getRemoveBoardSupportAction() {
        return removeBoardSupportAction;
    }
}
