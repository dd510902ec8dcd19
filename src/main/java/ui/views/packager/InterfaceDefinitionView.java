/*
 * Editor view for one bus interface: it shows the bus and abstraction definitions through a ports
 * tab panel and a grid of facet fields, and writes edits back to both definitions. The constructor
 * sets read-only mode from the repository bus definition, applies edited IP port data to the
 * abstraction ports, builds the layout and subscribes to packager events. handleTclEvent turns
 * those events into the modified flag and the save and revert button state. save validates the
 * fields, pushes changed values through FacetCmds and retitles the view, and viewClosing offers to
 * save. releaseDefinition, deleteDefinition and cleanup each detach and null the definition;
 * release checks its files, the other two delete them.
 */
package ui.views.packager;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.DataObjectType;
import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.AbstractionPortFacet;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusDefinitionFacet;
import ui.data.coregen.BusDefinitionFacetsAccessor;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.IPComponentUtilities;
import ui.data.coregen.IPPort;
import ui.data.coregen.PortFacetsHolder;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RepoCommands;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.componenttasks.PackagerActions;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.ViewContext2;
import ui.views.compatibility.DefaultFocusPanel;
import ui.views.compatibility.FacetTextField;
import ui.views.facet.action.ParameterEditorHandler;
import ui.views.project.Workspace2;

public class InterfaceDefinitionView extends BaseView implements HTclEventListener, FrameworkEventListener {
    /**
     * Single-element list holding the port facet from PortFacetsHolder, built once and shared by
     * all instances.
     */
    static final List supportedTypes = Arrays.asList(new AbstractionPortFacet[]{PortFacetsHolder.getPortFacet()});
    ViewContext2 window;
    /**
     * Field widgets added by createPanel; updateToolbar, save and releaseDefinition walk this
     * list, and save finds each field in it by comparing facets.
     */
    ArrayList components;
    BusInterface definition;
    PortsTabPanel mainPanel;
    ResourceButton2 saveAction;
    ResourceButton2 revertAction;
    /**
     * Set by handleTclEvent when packager events report edits; viewClosing prompts to save only
     * while it is true.
     */
    boolean modified = false;
    /**
     * Lets handleTclEvent absorb the first qualifying change event, so that event leaves modified
     * false instead of marking the view dirty.
     */
    private boolean firstChangeSeen = false;
    /**
     * When true, viewClosing skips the save prompt even with pending changes.
     */
    boolean closeConfirmed = false;
    /**
     * Decided once in the constructor; when true, setButtonsEnabled keeps save and revert disabled
     * and createPanel shows the fields disabled.
     */
    boolean readOnly = false;

    public InterfaceDefinitionView(ViewContext2 win, BusInterface definition) {
        this(win, definition, null);
    }

    public InterfaceDefinitionView(ViewContext2 win, BusInterface definition, ArrayList editedIPPorts) {
        // The title combines bus name and version, e.g. name axi and version 1.0 give "Interface -
        // axi v1.0"; save rebuilds it in the same format.
        super(ViewType.DEFINITION_EDITOR, win, String.format("%s v%s", "Interface - " + definition.getBusDefinition().getName(), definition.getBusDefinition().getVersion()));

        this.window = win;
        this.definition = definition;

        // Looks up the repository copy of this bus definition by its VLNV key; if none is found
        // the view stays editable.
        RepoBusDef busDef = window.getProject().getIpMgr().findBusDef(definition.getBusDefinition().getVLNV().getKey());
        if (busDef != null && (busDef.isRepositoryBackbone() || !busDef.supportsEditing())) {
            readOnly = true;
        }

        // Runs before initLayout so the ports panel is populated from the already updated
        // abstraction ports.
        updatePortDescriptions(editedIPPorts);

        initLayout();

        // Registers for project framework events, which handleEvent ignores.
        win.getProject().addEventListener(this);

        // Monitor package commands
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Add, change and delete are watched on the abstraction definition, but only change and
        // delete on the bus definition.
        broker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, NativePointers.nativePointer(definition.getAbstractionDefinition()), this);
        broker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, NativePointers.nativePointer(definition.getAbstractionDefinition()), this);
        broker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, NativePointers.nativePointer(definition.getAbstractionDefinition()), this);
        broker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, NativePointers.nativePointer(definition.getBusDefinition()), this);
        broker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, NativePointers.nativePointer(definition.getBusDefinition()), this);
    }

    @Override
    public String getHelpKey() {
        String result = "interface_definition";
        return result;
    }

    /**
     * Copies description, direction, presence and width from each edited IP port onto the
     * abstraction port with the same name; a null list leaves the definition untouched.
     */
    private void updatePortDescriptions(ArrayList editedIPPorts) {
        if (editedIPPorts == null)
            return;
        // Each element is cast to IPPort without a type check.
        for (Object obj : editedIPPorts) {
            IPPort freshPort = (IPPort) obj;
            String dir = freshPort.getDirection();
            String freshPortDesc = freshPort.getDescription();
            AbstractionDefinitionPort absPort = PackagerActions.findTargetItem(definition.getAbstractionDefinition(), freshPort.getName());
            PortDirection portDir = PortDirection.fromName(dir);
            // For a non-master interface the direction is flipped first: an IP port listed as in
            // on a slave interface gives master direction out and slave direction in.
            if (!definition.isMaster()) {
                portDir = portDir.opposite();
            }
            absPort.setDescription(freshPortDesc);
            // Master and slave presence are both set to REQUIRED for every edited port.
            absPort.setMasterPresence(((ui.dlg.definition.base.PortRequirement) null).REQUIRED.toString());
            absPort.setSlavePresence(((ui.dlg.definition.base.PortRequirement) null).REQUIRED.toString());
            absPort.setMasterDirection(portDir.toString().toLowerCase());
            absPort.setSlaveDirection(portDir.opposite().toString().toLowerCase());
            // Size expressions are evaluated only when a left or right size dependency is
            // non-empty, so getWidth reflects them.
            if (!(freshPort.getSizeLeftDependency().equals("")) || !(freshPort.getSizeRightDependency().equals(""))) {
                freshPort.evaluateXPathExpressions();
            }
            // The width is cast to int, dropping any fractional part, and the same value goes to
            // master and slave.
            int width = (int) freshPort.getWidth();
            absPort.setSlaveWidth(width);
            absPort.setMasterWidth(width);
        }
    }

    /**
     * Rebuilds the view from scratch: removeAll drops earlier children before the ports panel is
     * created and filled from the definition.
     */
    private void initLayout() {
        removeAll();
        setLayout(new BorderLayout());

        mainPanel = new PortsTabPanel(this);
        mainPanel.populate(definition);
        add(mainPanel, BorderLayout.CENTER);

    }

    @Override
    public void updateToolbar() {
        // Fields are disabled while a long task runs; in read-only mode they are left as
        // createPanel set them.
        boolean enable = !HSystem.isLongTaskRunning();

        // Enable the fields unless a long task is running
        if (!readOnly) {
            for (Object o : components) {
                ParameterEditorHandler port = (ParameterEditorHandler) o;
                if (port instanceof javax.swing.JComponent) {
                    ((javax.swing.JComponent) port).setEnabled(enable);
                }
            }
        }

        super.updateToolbar();
    }

    public BusInterface getDefinition() {
        return definition;
    }

    /**
     * Builds the header form: vendor, name and description in a left grid, library, version and
     * display name in a right grid, and the location across both columns; each field is added to
     * components.
     */
    final JComponent createPanel(BusInterface definition) {
        int row;
        int col;
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(11, 7, 9, 7));

        row = 0;

        BusDefinition busDef = definition.getBusDefinition();
        AbstractionDefinition absDef = definition.getAbstractionDefinition();
        // One listener instance is shared by the inner text field of every editable field.
        KeyChangeListener keyListener = new KeyChangeListener(this);
        Insets insets = new Insets(3, 7, 3, 3);

        // Vendor, name, description
        GridPanel panel1 = new GridPanel(false, insets);
        FacetTextField tf;

        BusDefinitionFacet facet = BusDefinitionFacetsAccessor.getVendor();
        HLabel label = panel1.createLabel(col = 0, row, "Vendor:", ((ui.resource.ResourceStrings) null).BusDefinitionView_VENDOR);
        label.setToolTipText(facet.getDescription());
        // The assignment inside the call leaves tf pointing at the new field, so its key listener
        // and list entry can be added on the next lines.
        panel1.addComponent(col + 1, row++, (tf = new DefaultFocusPanel(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_VENDOR, absDef)), true);
        tf.getInnerField().addKeyListener(keyListener);
        components.add(tf);

        facet = BusDefinitionFacetsAccessor.getName();
        label = panel1.createLabel(col = 0, row, "Name:", ((ui.resource.ResourceStrings) null).BusDefinitionView_NAME);
        label.setToolTipText(facet.getDescription());
        panel1.addComponent(col + 1, row++, (tf = new DefaultFocusPanel(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_NAME, absDef)), true);
        tf.getInnerField().addKeyListener(keyListener);
        components.add(tf);

        String key = "Description";
        facet = BusDefinitionFacetsAccessor.getDescription();
        HLabel jLabel = panel1.createLabel(col = 0, row, FamilyEntryConverter.toDisplayName(facet.getDisplayName() + ":"), ((ui.resource.ResourceStrings) null).BusDefinitionView_DESCRIPTION);
        jLabel.setToolTipText(facet.getDescription());
        DefaultFocusPanel tf1 = new DefaultFocusPanel(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_DESCRIPTION, absDef);
        // Description accepts any text; recheckValidity then shows the field's initial validation
        // state.
        tf1.setValidator(new AcceptAllValidator(this));
        tf1.recheckValidity();
        panel1.addComponent(col + 1, row++, tf1, true);
        tf1.getInnerField().addKeyListener(keyListener);
        components.add(tf1);

        // Library, version, display name
        GridPanel panel2 = new GridPanel(SwingUtils.createEmptyBorder(0, 21, 0, 0), insets);
        // Row counting restarts because each GridPanel lays out its own rows.
        row = 0;

        facet = BusDefinitionFacetsAccessor.getLibrary();
        label = panel2.createLabel(col = 0, row, "Library:", ((ui.resource.ResourceStrings) null).BusDefinitionView_LIBRARY);
        label.setToolTipText(facet.getDescription());
        panel2.addComponent(col + 1, row++, (tf = new DefaultFocusPanel(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_LIBRARY, absDef)), true);
        tf.getInnerField().addKeyListener(keyListener);
        components.add(tf);

        facet = BusDefinitionFacetsAccessor.getVersion();
        label = panel2.createLabel(col = 0, row, "Version:", ((ui.resource.ResourceStrings) null).BusDefinitionView_VERSION);
        label.setToolTipText(facet.getDescription());
        panel2.addComponent(col + 1, row++, (tf = new DefaultFocusPanel(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_VERSION, absDef)), true);
        tf.getInnerField().addKeyListener(keyListener);
        components.add(tf);

        facet = BusDefinitionFacetsAccessor.getDisplayName();
        key = "Display Name";
        label = panel2.createLabel(col = 0, row, FamilyEntryConverter.toDisplayName(facet.getDisplayName() + ":"), ((ui.resource.ResourceStrings) null).BusDefinitionView_DISPLAY_NAME);
        label.setToolTipText(facet.getDescription());
        // Display name is built with a null resource key, unlike the other fields, and is checked
        // by AcceptAnyNameValidator.
        tf1 = new DefaultFocusPanel(busDef, facet, null, absDef);
        tf1.setValidator(new AcceptAnyNameValidator(this));
        tf1.getInnerField().addKeyListener(keyListener);
        tf1.recheckValidity();
        panel2.addComponent(col + 1, row++, tf1, true);
        components.add(tf1);

        // XmlFileName
        row = 0;
        GridPanel panel3 = new GridPanel(SwingUtils.createEmptyBorder(3, 0, 0, 0), insets);

        facet = BusDefinitionFacetsAccessor.getXmlFileName();
        label = panel3.createLabel(col = 0, row, "Location:", ((ui.resource.ResourceStrings) null).BusDefinitionView_LOCATION);
        // Giving the location label the description label's preferred size makes its column match
        // the labels in the grid above.
        label.setPreferredSize(jLabel.getPreferredSize());
        label.setToolTipText(facet.getDescription());
        FacetTextField location = new FacetTextField(busDef, facet, ((ui.resource.ResourceStrings) null).BusDefinitionView_LOCATION, absDef);
        // Location is made non-editable regardless of readOnly, and gets no key listener.
        location.setEditable(false);
        panel3.addComponent(col + 1, row++, location, true);
        components.add(location);
        row = 0;
        String readOnlyKey = "Read-only";
        HLabel lb = new HLabel("<html><b>Read-only</b></html>", SwingConstants.RIGHT, ((ui.resource.ResourceStrings) null).BusDefinitionView_READ_ONLY);
        lb.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 7));

        // Now add everything to panel
        GridBagConstraints g = new GridBagConstraints();

        // In read-only mode the bold label takes the first row in the right column and pushes the
        // grids down one row.
        if (readOnly) {
            g.weightx = 1.0;
            g.fill = GridBagConstraints.HORIZONTAL;
            g.gridx = 1;
            g.gridy = row++;
            panel.add(lb, g);
        }

        // Both grids share weight 1.0 and horizontal fill; gridwidth 2 is set last so only the
        // location grid spans both columns.
        g.weightx = 1.0;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.gridx = 0;
        g.gridy = row;
        // Each grid's preferred width is half the outer panel's width at the moment this runs.
        panel1.setPreferredWidth(panel.getWidth() / 2);
        panel.add(panel1, g);
        g.gridx = 1;
        g.gridy = row++;
        panel2.setPreferredWidth(panel.getWidth() / 2);
        panel.add(panel2, g);
        g.gridx = 0;
        g.gridy = row;
        g.gridwidth = 2;
        panel.add(panel3, g);

        // Read-only fields are disabled but given black disabled text so values stay legible;
        // every entry in components is cast to OverlayTextField2 here.
        if (readOnly) {
            for (int i = 0; i < components.size(); i++) {
                ((OverlayTextField2) components.get(i)).setEnabled(false);
                ((OverlayTextField2) components.get(i)).getInnerField().
                        setDisabledTextColor(Color.black);
            }
        }

        return panel;
    }

    @Override
    public void viewClosing() {
        // Offer to save unsaved changes before closing
        if (modified && !closeConfirmed && !readOnly) {
            // The prompt appears only with unsaved edits, no prior confirmation and an editable
            // view.
            int response = ((ui.utils.swing.MessageDialogs) null).showOptionDialog(this,
                    "There are unsaved changes.\n Do you want to save your changes before closing?",
                    "Close Interface Definition", 1, 3);

            // 0 saves before closing, 2 cancels the close
            if (response == 0) {
                // A failed save, such as a validation error, blocks the close; a successful one
                // runs the XML write task dialog and closing continues.
                if (!save()) {
                    Workspace2 ws = getBaseTab().getWorkspace();
                    ws.findDocumentOf(this).setAllowClosing(false);
                    return;
                }
                showSaveDialog();
            }
            // Any other answer, such as 1, falls through and closes without saving.
            if (response == 2) {
                Workspace2 ws = getBaseTab().getWorkspace();
                ws.findDocumentOf(this).setAllowClosing(false);
                return;
            }
        }
        // After the base closing hook, the view releases its definition.
        super.viewClosing();
        releaseDefinition();
    }

    /**
     * Detaches the view in a fixed order: fields get a synthetic focus-lost and then drop their
     * facets, the port selection and main panel are cleared, a framework event is fired, and the
     * definition files are checked before the reference is cleared.
     */
    public void releaseDefinition() {
        // Send a focus-lost event to every component listening for focus
        if (components != null && components.size() > 0) {
            for (Object obj : components) {
                Object component = obj;
                // Only components implementing FocusListener get the event, with this view as its
                // source.
                if (component instanceof java.awt.event.FocusListener) {
                    ((java.awt.event.FocusListener) component).focusLost(
                            new FocusEvent(this, FocusEvent.FOCUS_LOST));

                }
            }
        }

        // Detach the text fields from their facets
        if (components != null && components.size() > 0) {
            // clearFacet runs after all focus-lost calls, so every field still has its facet while
            // handling focus loss.
            for (Object obj : components) {
                Object component = obj;
                if (component instanceof FacetTextField) {
                    ((FacetTextField) component).clearFacet();
                }
            }
        }
        // Drops this view's abstraction-port entries from the shared selection.
        window.getSelection().removeType(this, DataObjectType.IP_ABSTRACTION_DEFINITION_PORT);

        // Clear the main panel
        if (mainPanel != null) {
            mainPanel.resetContents();
        }

        window.getProject().fireEvent(
                new FrameworkEvent(286, this));

        // The null check makes a repeated call skip the file checks; the checks and the clearing
        // of definition sit between EventGate prevent and allow.
        if (definition != null) {
            ((ui.data.coregen.EventGate) null).prevent();
            PackagerActions.checkFileValid(definition.getAbstractionDefinition().getXmlFileName());
            PackagerActions.checkFileWritable(definition.getBusDefinition().getXmlFileName());
            definition = null;
            ((ui.data.coregen.EventGate) null).allow();
        }
    }

    /**
     * Like releaseDefinition, but deletes the abstraction XML file and the bus definition location
     * instead of checking them; fields get no focus-lost and keep their facets.
     */
    public void deleteDefinition() {
        window.getSelection().removeType(this, DataObjectType.IP_ABSTRACTION_DEFINITION_PORT);

        // Clear the main panel
        if (mainPanel != null) {
            mainPanel.resetContents();
        }

        window.getProject().fireEvent(new FrameworkEvent(286, this));

        if (definition != null) {
            // Delete the definition files
            String absFile = definition.getAbstractionDefinition().getXmlFileName();
            String busFile = definition.getBusDefinition().getXmlFileName();
            definition = null;
            ((ui.data.coregen.EventGate) null).prevent();
            RepoCommands.deleteFile(window.getProject().getRepositoryContext(), absFile, true);
            // deleteDirectory is given the bus definition's XML file name.
            RepoCommands.deleteDirectory(window.getProject().getRepositoryContext(), busFile, true);
            ((ui.data.coregen.EventGate) null).allow();
        }
    }

    /**
     * Resets and drops the main panel, deletes the definition files as deleteDefinition does, then
     * drops the window before the base cleanup; it neither fires the framework event nor clears
     * the selection.
     */
    @Override
    public void cleanup() {
        // Clear the main panel
        if (mainPanel != null) {
            mainPanel.resetContents();
            mainPanel = null;
        }

        if (definition != null) {
            // Delete the definition files
            String absFile = definition.getAbstractionDefinition().getXmlFileName();
            String busFile = definition.getBusDefinition().getXmlFileName();
            definition = null;
            ((ui.data.coregen.EventGate) null).prevent();
            RepoCommands.deleteFile(window.getProject().getRepositoryContext(), absFile, true);
            RepoCommands.deleteDirectory(window.getProject().getRepositoryContext(), busFile, true);
            ((ui.data.coregen.EventGate) null).allow();
        }
        window = null;

        super.cleanup();
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
    }

    @Override
    public void handleTclEvent(HTclEvent event) {

        // Each event is wrapped as a FileEvent to read its object type; only bus definitions,
        // abstraction definitions and abstraction ports count.
        FileEvent fileEvent = new FileEvent(event);
        switch ((RDITclEventType) event.getType()) {
            case PACKAGER_OBJECT_ADD:
                // Additions count after they happen, except a bus definition whose display name is
                // empty.
                if (event.isAfter()
                        && (fileEvent.getDataType() == ObjectType.BUS_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION_PORT)
                        && !(fileEvent.getDataType() == ObjectType.BUS_DEFINITION
                        && ((BusDefinition) fileEvent.getDataObject()).getDisplayName().isEmpty())) {

                    setButtonsEnabled(true);
                    modified = true;
                }
                break;
            case PACKAGER_OBJECT_CHANGE:
                // Changes count after they happen and only once the components list exists.
                if (event.isAfter()
                        && (fileEvent.getDataType() == ObjectType.BUS_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION_PORT)
                        && components != null) {
                    // The first qualifying change only records that it was seen and resets
                    // modified; from the second on, each change marks the view modified and
                    // enables the buttons.
                    if (!firstChangeSeen) {
                        modified = false;
                        firstChangeSeen = true;
                        break;
                    }
                    modified = true;
                    setButtonsEnabled(true);
                }
                break;
            case PACKAGER_OBJECT_DELETE:
                // Deletions count before they happen, with the same empty display name exception
                // as additions.
                if (event.isBefore()
                        && (fileEvent.getDataType() == ObjectType.BUS_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION
                        || fileEvent.getDataType() == ObjectType.ABSTRACTION_DEFINITION_PORT)
                        && !(fileEvent.getDataType() == ObjectType.BUS_DEFINITION
                        && ((BusDefinition) fileEvent.getDataObject()).getDisplayName().isEmpty())) {
                    setButtonsEnabled(true);
                    modified = true;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Read-only forces both buttons off whatever state is requested.
     */
    void setButtonsEnabled(boolean new_state) {
        if (readOnly) {
            saveAction.setEnabled(false);
            revertAction.setEnabled(false);
        } else {
            saveAction.setEnabled(new_state);
            revertAction.setEnabled(new_state);
        }
    }

    /**
     * Returns false after a message if any field fails validation; otherwise writes each modified
     * field to the definitions, retitles the view and returns true.
     */
    public boolean save() {

        DefaultFocusPanel vendor = null;
        DefaultFocusPanel library = null;
        DefaultFocusPanel name = null;
        DefaultFocusPanel version = null;
        DefaultFocusPanel description = null;
        DefaultFocusPanel displayName = null;
        // Find the text field of each facet

        for (int i = 0; i < components.size(); i++) {
            if ((components.get(i)) instanceof DefaultFocusPanel) {
                DefaultFocusPanel tf = (DefaultFocusPanel) components.get(i);
                Facet f = tf.getFacet();
                if (f.sameAs(BusDefinitionFacetsAccessor.getVendor())) {
                    vendor = tf;
                } else if (f.sameAs(BusDefinitionFacetsAccessor.getLibrary())) {
                    library = tf;
                } else if (f.sameAs(BusDefinitionFacetsAccessor.getName())) {
                    name = tf;
                } else if (f.sameAs(BusDefinitionFacetsAccessor.getVersion())) {
                    version = tf;
                } else if (f.sameAs(BusDefinitionFacetsAccessor.getDescription())) {
                    description = tf;
                } else if (f.sameAs(BusDefinitionFacetsAccessor.getDisplayName())) {
                    displayName = tf;
                }
            }
        }

        // Test VLNV names for validity
        StringVector v = new StringVector();
        boolean isValid = true;
        if (vendor != null && !Strings.isLegalObjectName(vendor.getText())) {
            isValid = false;
            v.pushBack("Invalid name specified for vendor: " + vendor.getText() + " \n");
        }
        if (library != null && !Strings.isLegalObjectName(library.getText())) {
            isValid = false;
            v.pushBack("Invalid name specified for library: " + library.getText() + " \n");
        }
        if (name != null && !Strings.isLegalObjectName(name.getText())) {
            isValid = false;
            v.pushBack("Invalid name specified for name: " + name.getText() + " \n");
        }
        if (version != null && !Strings.isLegalObjectName(version.getText())) {
            isValid = false;
            v.pushBack("Invalid value specified for version: " + version.getText() + " \n");
        }

        if (!isValid) {
            ((ui.utils.swing.MessageDialogs) null).showMessageDialog(this,
                    v.toString(),
                    "Validation Error", 0);
            return false;
        }

        // Contents validation of the fields
        if (vendor != null && !(IPComponentUtilities.isValidVendorName(vendor.getText()))) {
            isValid = false;
            v.pushBack("The vendor " + "\"" + vendor.getText() + " \"" + " is not a valid domain name. It should be the domain name of your site. Example, yourcompany.example. \n");
        }

        if (library != null && !(IPComponentUtilities.isValidLibraryName(library.getText()))) {
            isValid = false;
            v.pushBack("The library name " + "\"" + library.getText() + " \"" + " is not a valid name. It should not contain any whitespace, special characters or start with a numeric value. \n");

        }
        if (name != null && !(IPComponentUtilities.isValidName(name.getText()))) {
            isValid = false;
            v.pushBack("The name " + "\"" + name.getText() + " \"" + " is not a valid name. It should not contain any whitespace, special characters or start with a numeric value. \n");
        }
        if (version != null && !(IPComponentUtilities.isValidVersion(version.getText()))) {
            isValid = false;
            v.pushBack("The version " + "\"" + version.getText() + " \"" + " is not valid. It should not contain any whitespace or special characters. \n");
        }

        if (!isValid) {
            ((ui.utils.swing.MessageDialogs) null).showMessageDialog(this,
                    v.toString(),
                    "Validation Error", 0);
            return false;
        }

        // Process the changes

        if (vendor != null && vendor.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getVendor(), vendor.getText());
            FacetCmds.setStringValue(definition.getAbstractionDefinition(), BusDefinitionFacetsAccessor.getVendor(), vendor.getText());
            vendor.updateValue();
        }

        if (library != null && library.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getLibrary(), library.getText());
            FacetCmds.setStringValue(definition.getAbstractionDefinition(), BusDefinitionFacetsAccessor.getLibrary(), library.getText());
            library.updateValue();
        }

        if (name != null && name.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getName(), name.getText());
            // The abstraction definition gets the name with an _rtl suffix, e.g. axi becomes
            // axi_rtl.
            FacetCmds.setStringValue(definition.getAbstractionDefinition(), BusDefinitionFacetsAccessor.getName(), String.format("%s_rtl", name.getText()));
            name.updateValue();
        }
        // update valid version fields
        if (version != null && version.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getVersion(), version.getText());
            FacetCmds.setStringValue(definition.getAbstractionDefinition(), BusDefinitionFacetsAccessor.getVersion(), version.getText());
            version.updateValue();
        }

        // Description is written only to the bus definition.
        if (description != null && description.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getDescription(), description.getText());
            description.updateValue();
        }

        if (displayName != null && displayName.isModified()) {
            FacetCmds.setStringValue(definition.getBusDefinition(), BusDefinitionFacetsAccessor.getDisplayName(), displayName.getText());
            FacetCmds.setStringValue(definition.getAbstractionDefinition(), BusDefinitionFacetsAccessor.getDisplayName(), displayName.getText());
            displayName.updateValue();
        }

        // This local shadows the window field and holds the workspace; without one the titles stay
        // unchanged.
        Workspace2 window = getBaseTab().getWorkspace();
        if (window != null) {
            // Without both name and version fields the title is empty; otherwise it uses the
            // constructor's format with the new values.
            String title = (name != null && version != null) ? String.format("%s v%s", "Interface - " + name.getText(), version.getText()) : "";
            // The uniquified title goes to the workspace document and the docking frame, while
            // setTitle and setWorkspaceTitle receive the title as built.
            final String fTitle = uniqueTitle(title, window.getAllViews());

            if (window.findDocumentOf(this) != null) {
                window.findDocumentOf(this).setTitle(fTitle);
            }

            DockingManager dm = getDockingManager();
            if (dm != null) {
                DockableFrame frame = dm.getFrame(getWorkspaceName());
                if (frame != null) {
                    frame.setTitle(fTitle);
                }
            }
            setTitle(title);
            setWorkspaceTitle(title);
        }

        return true;
    }

    /**
     * Tries the desired title, then appends " (2)", " (3)" and so on until no other view has that
     * workspace title; e.g. if another view is titled "Interface - axi v1.0", the result is
     * "Interface - axi v1.0 (2)".
     */
    private String uniqueTitle(String desiredTitle, Collection viewList) {
        // Find an unique title we can use
        String newTitle = null;
        BaseView v = null;
        for (int i = 1; newTitle == null; i++) {
            newTitle = desiredTitle;
            if (i > 1) {
                newTitle += " (" + i + ")";
            }

            v = null;

            for (Object aViewList : viewList) {
                BaseView view = (BaseView) aViewList;
                // This view is skipped, so saving with an unchanged title keeps it without a
                // suffix.
                if (!view.equals(this) && view.getWorkspaceTitle().equals(newTitle)) {
                    v = view;
                }
            }

            if (v != null) {
                newTitle = null;
            }
        }
        return newTitle;
    }

    final void showSaveDialog() {
        // Runs a WriteXmlTask for this view in a task dialog over the top-level frame.
        WriteXmlTask memmap = new WriteXmlTask(this);
        TaskDialog dlg = new TaskDialog(window.getTopLevelFrame(), memmap);
        dlg.showDialog();
    }

    /**
     * Replaces this view's toolbar; used by the port table, which builds it.
     */
    void setToolBar(ToolBar toolBar) {
        m_toolBar = toolBar;
    }
}
