/*
 * Shows the VIO probes picked for one hardware VIO as a JIDE tree table: each probe field is a
 * top-level row, and each net of a multi-bit field is a child bit row. Rows come from the add
 * dialog, drag and drop, or saved session state. Add and remove actions, tree expansion and broker
 * events all change the rows, and each change writes row order and expansion back through
 * ChannelColors under the gadget name; restoreTreeState reads them back after probes change or on
 * reconnect. A non-empty gadget name both enables that persistence and, after its first '/', names
 * the VIO whose device drives the empty-table overlay.
 */
package ui.views.vioprobes;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeKind;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeSetIter;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.virtualio.HardwareVioIter;
import ui.data.labtools.virtualio.InputKind;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.NumberFormat2;
import ui.data.labtools.virtualio.OutputKind;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.clockdomain.ProbeBit;
import ui.dlg.ibert.GridEditorHost;
import ui.dlg.ibert.grid.GridEditor;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.vio.ActivityPersistenceType;
import ui.views.hardware.ChannelColors;
import ui.views.hardware.IndexedChannel;
import ui.views.hardware.ProbesView;
import ui.views.hardware.table.cells.ActiveLevelValue;
import ui.views.hardware.table.cells.ToggleValue;
import ui.views.hardware.table.cells.TextValue;
import ui.views.hardware.values.cells.ProbeValueConverter;

public class VioProbesTreePanel extends SelectableTreeTableBase
        implements JideCellEditorListener,
        ActionListener,
        CaretListener,
        TreeExpansionListener,
        GridEditorHost, ui.utils.jide.popup.PopupBounds {

    /**
     * Key passed with the expand-all and collapse-all buttons when the toolbar creates them.
     */
    private static final String GADGET_KEY = "_vio_probes_gadget";

    /**
     * Drop target returned by getDropTarget while the table has no rows, so a drop onto an empty
     * table still has a target.
     */
    private ui.data.common.SelectableGroup emptySelectable
            = new ui.data.common.SelectableGroup(ObjectType.DEBUG_PROBE, "Empty", PaResourceKeysTtoZ.VioProbesTreeTablePanel_EMPTY);
    /**
     * Empty means no persistence: saveTreeState and persistRemovedProbes return at once. The text
     * after the first '/' is looked up as the VIO name by getCurrentSignal.
     */
    String gadgetName = "";
    /**
     * Created lazily by getTip and hidden whenever editing starts or stops.
     */
    protected TipHelper tipWindow;

    public ToolBar getToolBar() {
        return m_toolBar;
    }
    /**
     * Must stay visible for updateToolbar to do anything; setConnected hides it while
     * disconnected.
     */
    protected ToolBar m_toolBar;
    private JideButton searchButton;
    /**
     * Kept as a field so showAddDialog can place the dialog next to it.
     */
    protected JideButton addButton;
    /**
     * Built once by getRemoveAction and reused by every popup menu.
     */
    private AbstractAction removeAction;
    /**
     * True only while restoreTreeState rebuilds rows, so that the expansions it performs do not
     * write a half-built state back through saveTreeState.
     */
    private boolean suppressTreeSync = false;
    /**
     * Package-level EditorContext keys, one per cell kind, each with a distinct name and its own
     * marker object.
     */
    static final EditorContext pushButtonContext = new EditorContext("VIO Table Push Button Cell", new Object());
    static final EditorContext toggleButtonContext = new EditorContext("VIO Table Toggle Button Cell", new Object());
    static final EditorContext iconCellContext = new EditorContext("VIO Table HIcon Cell", new Object());
    static final EditorContext comboBoxContext = new EditorContext("VIO Table ComboBox Cell", new Object());
    static final EditorContext integerCellContext = new EditorContext("VIO Table Integer Cell", new Object());
    /**
     * Stored relative to this panel, not the screen, so the add dialog follows the panel if it
     * moves; null until set or first computed in showAddDialog.
     */
    private Point popupLocation = null;
    /**
     * Preferred size for the next add dialog; null keeps the dialog's own size.
     */
    private Dimension popupDimension = null;
    GridEditor gridEditor;

    /**
     * createToolBar, reached through initLayout, registers the Delete key on m_treeTable, so the
     * table must already exist when initLayout runs. The model is built after the toolbar, which
     * is why updateToolbar guards against a null model.
     */
    public VioProbesTreePanel(ViewContext2 viewContext, String gadgetName) {
        super(viewContext, true, PaResourceKeysTtoZ.VioProbesTreeTablePanel_VIO_PROBES_TREE_TABLE);
        this.gadgetName = gadgetName;
        String title = "VIO Probes tree table";

        initLayout();
        createModel();
        setDragEnabled(true);
        // An unreachable delay disables expanding rows while dragging over them, matching
        // isDragExpandable returning false.
        m_treeTable.setDragExpandDelay(Integer.MAX_VALUE);
        m_treeTable.setTransferHandler(createTransferHandler());
        m_treeTable.setDropMode(DropMode.INSERT);
        m_treeTable.addTreeExpansionListener(this);
        // The overlay covers the table when it is empty, so it needs its own transfer handler for
        // drops to reach this panel there.
        getOverlay().setTransferHandler(createTransferHandler());

        m_treeTable.setFillsViewportHeight(true);
        m_treeTable.setTableStyleProvider(new RowStripeTableStyleProvider(m_treeTable.getBackground()));
        setOverlayEnabled(true);
        registerSearchPanel(searchButton, this);
        fitColumns();

        // These three listeners are removed in cleanup, and handleTclEvent dispatches on the same
        // event types.
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.HW_VIO_PROBE_VALUE_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_PROBES_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_CHANGE, null, this);

        updateToolbar();
        updateOverlayVisiblity();
    }

    private void initLayout() {
        m_toolBar = createToolBar();
        m_toolBar.setPaintBackground(false);
        updateToolbar();
        // A one-pixel light-grey line on the left edge only, separating the table from the
        // vertical toolbar.
        m_scrollPane.setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, new Color(220, 220, 220)));
    }

    @Override
    protected void updateOverlayVisiblity() {
        // The overlay is rebuilt only while empty, because its content depends on the current VIO
        // and on whether its device has probes; the base class then decides whether it shows.
        if (isEmpty()) {
            updateOverlay();
        }
        super.updateOverlayVisiblity();
    }

    @Override
    protected JComponent createOverlayComponent() {
        // Three cases: no VIO resolves from the gadget name; the VIO's device has no probes,
        // offering a button to pick a probes file and refresh the device; or probes exist,
        // offering an Add Probes button. Each label is built from a resource key next to its
        // literal.
        VioSelectable signal = getCurrentSignal();
        if (signal == null) {
            return OverlayPanel.createGrayLabel("No content", PaResourceKeysTtoZ.VioProbesTreeTablePanel_NO_CONTENT);
        }
        LabDevice device = signal.getDevice();
        if (!LabTools.deviceHasProbes(view, device)) {
            JPanel panel = OverlayPanel.createCenteredPanel();
            String probesHint = "No probes exist for the device. Select the matching probes file and refresh the device.";
            panel.add(OverlayPanel.createGrayLabel("No probes exist for " + device.getName() + ".", PaResourceKeysTtoZ.VioProbesTreeTablePanel_NO_PROBES_EXIST_FOR_DEVICE_SELECT));
            panel.add(OverlayPanel.createButton("Specify the probes file and refresh the device", PaResourceKeysTtoZ.VioProbesTreeTablePanel_SPECIFY_PROBES_FILE_AND_REFRESH,
                    new DeviceActionListener(this, device)));
            panel.add(OverlayPanel.createGrayLabel(".", PaResourceKeysTtoZ.VioProbesTreeTablePanel_NO_PROBES_EXIST_FOR_DEVICE_SELECT));
            return panel;
        } else {
            JPanel panel = OverlayPanel.createCenteredPanel();
            String addHint = "Press the 'Add Probes' button to add probes.";
            panel.add(OverlayPanel.createGrayLabel("Press the ", PaResourceKeysTtoZ.VioProbesTreeTablePanel_PRESS_ADD_PROBES_BUTTON_TO_ADD));
            panel.add(OverlayPanel.createIconButtonPanel(HIcon.ADD, "Add Probes", PaResourceKeysTtoZ.VioProbesTreeTablePanel_ADD_PROBES, new RefreshActionListener(this)));
            String addHintText = "Press the 'Add Probes' button to add probes.";
            panel.add(OverlayPanel.createGrayLabel(" button to add probes.", PaResourceKeysTtoZ.VioProbesTreeTablePanel_PRESS_ADD_PROBES_BUTTON_TO_ADD_PROBES));
            return panel;
        }
    }

    @Override
    protected boolean isDragExpandable() {
        return false;
    }

    @Override
    protected TransferHandler createTransferHandler() {
        return new VioProbesTransferHandler(this);
    }

    protected ToolBar createToolBar() {
        ToolBar toolBar = new ToolBar("VioProbeTablePanel", null, view);
        toolBar.setOrientation(SwingConstants.VERTICAL);
        // Buttons are later enabled or disabled by name in updateToolbar ("search", "expand_all",
        // "collapse_all", "new", "remove"), and actionPerformed switches on the same action
        // commands.
        searchButton = AbstractSearchablePanel.createSearchButton(toolBar, this, "");
        toolBar.addExpandAllButton(this, this, GADGET_KEY);
        toolBar.addCollapseAllButton(this, this, GADGET_KEY);
        addButton = toolBar.createButton("new", "Add probe(s)", PaResourceKeysTtoZ.VioProbesTreeTablePanel_ADD_PROBE);
        ToolBar.addListener((ActionListener) this, (AbstractButton) addButton);
        ToolBar.addListener((ActionListener) this, (AbstractButton) toolBar.createButton("remove", HIcon.REMOVE_ROW, "Remove selected probe(s)", PaResourceKeysTtoZ.VioProbesTreeTablePanel_REMOVE_SELECTED_PROBE));

        // Delete is bound for the whole focused window, not just when the table has focus.
        m_treeTable.registerKeyboardAction(new ToolbarUpdateListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        return toolBar;
    }

    @Override
    protected SortableTable createTable() {
        // One click starts editing, and the editor does not grab focus, so single clicks on cells
        // such as toggles act at once.
        m_treeTable = new ProbeTableView(this, this, getResource());
        m_treeTable.setAutoStartCellEditing(true);
        m_treeTable.setClickCountToStart(1);
        m_treeTable.setAlwaysRequestFocusForEditor(false);
        m_treeTable.setEditorAutoCompletionMode(1);
        m_treeTable.addCellEditorListener(this);
        return m_treeTable;
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
        // The builder is given the selected model objects; the loop below reads the raw selection
        // to classify it.
        ObjectPopupMenuBuilder popupBuilder = new ObjectPopupMenuBuilder(view, getSelectedModelObjects());
        boolean anyVector = false, anyScalar = false, anyProbeBit = false, hasInput = false, hasOutput = false;
        LabToolsField field = null;
        ProbeBit probeBit = null;
        boolean isVioInput = false;
        // field becomes the first selected probe field, or the parent field of the first selected
        // bit; probeBit is set only when that first item was a bit. hasInput and hasOutput record
        // whether inputs, outputs or both are selected.
        for (Selectable object : (ArrayList<Selectable>) getSelectedObjects()) {
            if (object instanceof ProbeBit) {
                if (field == null) {
                    probeBit = (ProbeBit) object;
                    field = probeBit.getLabNet();
                }
                boolean isI = ((ProbeBit) object).getLabNet().getType() == ProbeKind.VIO_INPUT;
                if (isI) {
                    hasInput = true;
                } else {
                    hasOutput = true;
                }
                anyProbeBit = true;
            } else if (object instanceof LabToolsField) {
                LabToolsField labNet = (LabToolsField) object;
                if (field == null) {
                    field = labNet;
                }
                boolean isI = labNet.getType() == ProbeKind.VIO_INPUT;
                if (isI) {
                    hasInput = true;
                } else {
                    hasOutput = true;
                }
                if (labNet.getWidth() > 1) {
                    anyVector = true;
                } else {
                    anyScalar = true;
                }
            }
        }
        if (field != null) {
            isVioInput = field.isVioInput();
        }
        menu.add(popupBuilder.getSelectItem());
        menu.addSeparator();
        // Input selections get text or LED modes, all others get the output modes; the radix menu
        // is always added, and activity persistence only when an input vector is selected.
        if (anyVector || anyScalar || anyProbeBit) {
            if (hasInput) {
                menu.add(popupBuilder.getTextValueMode());
                menu.add(popupBuilder.getLedValueMode());
                menu.addSeparator();
            } else {
                menu.add(popupBuilder.getTextValueMode());
                menu.add(popupBuilder.getActiveHighValueMode());
                menu.add(popupBuilder.getActiveLowValueMode());
                menu.add(popupBuilder.getToggleValueMode());
                menu.addSeparator();
            }
            menu.add(popupBuilder.getRadixMenu());
            if (hasInput && anyVector) {
                menu.add(popupBuilder.getActivityPersistenceMenu());
            }
            if (anyProbeBit || anyScalar) {
                popupBuilder.getRadixMenu().setEnabled(false);
            }
            if (hasInput && hasOutput) {
                popupBuilder.getLedValueMode().setEnabled(false);
                popupBuilder.getActivityPersistenceMenu().setEnabled(false);
            }

            // inits
            popupBuilder.getTextValueMode().setSelected(true);
            popupBuilder.getRadixMenu().setEnabled(false);
            popupBuilder.getActivityPersistenceMenu().setEnabled(false);

            // A whole field was picked first. Its display is created on demand before its stored
            // display type is read.
            if ((field != null) && (probeBit == null)) {
                // every field
                if ((field.isVioInput() || field.isVioOutput()) && (field.getDisplay() == null)) {
                    field.initDisplay();
                }
                // display
                if (field.isVioInput()) {
                    if (field.getDisplayType() == InputKind.LED) {
                        popupBuilder.getLedValueMode().setSelected(true);
                    } else {
                        popupBuilder.getTextValueMode().setSelected(true);
                    }
                } else {
                    OutputKind display = field.getOutputType();
                    switch (display) {
                        case ACTIVE_HIGH:
                            popupBuilder.getActiveHighValueMode().setSelected(true);
                            break;
                        case ACTIVE_LOW:
                            popupBuilder.getActiveLowValueMode().setSelected(true);
                            break;
                        case TOGGLE:
                            popupBuilder.getToggleValueMode().setSelected(true);
                            break;
                        default:
                            popupBuilder.getTextValueMode().setSelected(true);
                            break;
                    }
                }
                // vector
                if (field.getWidth() > 1) {
                    // radix
                    popupBuilder.getRadixMenu().setEnabled(true);
                    String radix;
                    if (isVioInput) {
                        radix = field.getInputValueRadix();
                    } else {
                        radix = field.getOutputValueRadix();
                    }
                    popupBuilder.getBinaryRadix().setSelected(true);
                    if (!Strings.isEmpty(radix)) {
                        NumberFormat2 format = NumberFormat2.fromCaption(radix);
                        switch (format) {
                            case OCTAL:
                                popupBuilder.getOctalRadix().setSelected(true);
                                break;
                            case HEX:
                                popupBuilder.getHexRadix().setSelected(true);
                                break;
                            case UNSIGNED_DECIMAL:
                                popupBuilder.getUnsignedDecimalRadix().setSelected(true);
                                break;
                            case SIGNED_DECIMAL:
                                popupBuilder.getSignedDecimalRadix().setSelected(true);
                                break;
                        }
                    }
                }
                // for inputs persistence appears
                if (isVioInput) {
                    popupBuilder.getActivityPersistenceMenu().setEnabled(true);
                    String persistence = field.getActivityPersistence();
                    if (Strings.isEmpty(persistence)) {
                        popupBuilder.getShortActivity().setSelected(true);
                    } else if (ActivityPersistenceType.isInfinite(persistence)) {
                        popupBuilder.getInfiniteActivity().setSelected(true);
                    } else if (ActivityPersistenceType.isLong(persistence)) {
                        popupBuilder.getLongActivity().setSelected(true);
                    } else {
                        popupBuilder.getShortActivity().setSelected(true);
                    }
                }
            } else if ((field != null) && (probeBit != null)) {
                // vector bits
                if (field.isVioInput()) {
                    InputKind display = field.getDisplayTypeAt(probeBit.getIndex());
                    if (display == InputKind.LED) {
                        popupBuilder.getLedValueMode().setSelected(true);
                    } else {
                        popupBuilder.getTextValueMode().setSelected(true);
                    }
                } else if (field.isVioOutput()) {
                    OutputKind display = field.getOutputTypeAt(probeBit.getIndex());
                    switch (display) {
                        case ACTIVE_HIGH:
                            popupBuilder.getActiveHighValueMode().setSelected(true);
                            break;
                        case ACTIVE_LOW:
                            popupBuilder.getActiveLowValueMode().setSelected(true);
                            break;
                        case TOGGLE:
                            popupBuilder.getToggleValueMode().setSelected(true);
                            break;
                        default:
                            popupBuilder.getTextValueMode().setSelected(true);
                            break;
                    }
                }
            }
        }

        // Naming items appear only when the view reports at least one selected probe.
        if (LabTools.countSelectedProbes(view) > 0) {
            menu.addSeparator();
            menu.add(popupBuilder.getSetProbeCustomName());
            ProbesView.updatePopupActions(popupBuilder, view, getSelectedModelObjects());
            menu.add(popupBuilder.getNameMenu());
        }

        menu.addSeparator();
        menu.addSeparator();

        String removeHint = "Remove selected probes";
        // getRemoveAction also refreshes the action's enabled state from the current selection
        // each time the menu is built.
        menu.add(new MenuItem(getRemoveAction(), PaResourceKeysTtoZ.VioProbesTreeTablePanel_REMOVE_SELECTED_PROBES));
    }

    private void createModel() {
        ArrayList<HTreeTableRow> rows = new ArrayList<>();
        m_treeTableModel = new VioProbesTableModel(rows);
        setModel(m_treeTableModel);
        // JIDE's ObjectConverterManager is a shared registry, so every JIDE table converting
        // TextValue now uses ProbeValueConverter.
        ObjectConverterManager.registerConverter(TextValue.class, new ProbeValueConverter());
    }

    public ProbeTreeRow getProbeRow(Selectable owner) {
        return (ProbeTreeRow) getRow(owner);
    }

    /**
     * Drives the "new" button: true as soon as any probe in any probe set is a VIO input or output
     * and has no row yet; false when all such probes are shown or none exist.
     */
    private boolean hasNewProbes() {
        ProbeSetIter iter1 = view.getProject().getDebugProbeManager().probeSetIterator();
        while (iter1.hasNext()) {
            ProbeIter iter2 = iter1.nextProbeSet().probeIterator();
            while (iter2.hasNext()) {
                DebugProbe probe = iter2.nextProbe();
                if (probe.isVioInput() || probe.isVioOutput()) {
                    if (!contains(new LabToolsField(probe.getCPtr()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public HTreeTableModel getTreeTableModel() {
        return m_treeTableModel;
    }

    @Override
    public void clearTable() {
        m_treeTableModel.clear();
        clearObjectMap();
    }

    @Override
    public boolean isEmpty() {
        return m_treeTableModel.getRowCount() == 0;
    }

    /**
     * Only multi-bit fields get child rows, one ProbeBit per net in getNets order with indexes
     * from 0, each also attached to the field as a child. For example a width-3 field gains bits
     * 0, 1 and 2; a width-1 field gains none.
     */
    private void addProbeRows(boolean isInput,
            LabToolsField field,
            ProbeTreeRow fieldRow) {
        int index = 0;
        if (field.getWidth() > 1) {
            for (String net : (List<String>) field.getNets()) {
                final ProbeBit bitHelper = new ProbeBit(ObjectType.HW_PROBED_NET, net, index++, field);
                field.addChild(bitHelper);
                addRow(fieldRow, new ProbeTreeRow(view.getProject(), bitHelper, m_treeTableModel, isInput));
            }
        }
    }

    /**
     * @return new or existing row
     */
    public ProbeTreeRow ensureRow(LabToolsField field) {
        // A field already shown is returned unchanged, so repeated calls never duplicate rows.
        ProbeTreeRow fieldRow = findRow(field);
        if (fieldRow != null) {
            return fieldRow;
        }
        fieldRow = new ProbeTreeRow(view.getProject(), field, m_treeTableModel);
        // A null parent adds the field as a top-level row, and its bit rows are added beneath it.
        addRow(null, fieldRow);
        addProbeRows(field.isVioInput(), field, fieldRow);
        fitColumns();
        return fieldRow;
    }

    /**
     * @return new or existing row
     */
    public ProbeTreeRow ensureRowAt(LabToolsField field, int index) {
        ProbeTreeRow fieldRow = findRow(field);
        if (fieldRow != null) {
            return fieldRow;
        }
        fieldRow = new ProbeTreeRow(view.getProject(), field, m_treeTableModel);
        // Same as ensureRow except that a new row is placed at the given index instead of through
        // addRow(null, ...).
        addRow(fieldRow, index, true);
        addProbeRows(field.isVioInput(), field, fieldRow);
        fitColumns();
        return fieldRow;
    }

    /**
     * Adds a row for each field not shown yet, then saves the tree state.
     */
    public void addProbes(ArrayList<LabToolsField> fields) {
        for (LabToolsField field : fields) {
            ensureRow(field);
        }
        // State is saved once after the whole batch instead of once per field.
        saveTreeState();
    }

    public void setGadgetName(String gadgetName) {
        this.gadgetName = gadgetName;
        // The overlay depends on the VIO that the gadget name resolves to, so it is refreshed on
        // each rename.
        updateOverlayVisiblity();
    }

    /**
     * Deletes the stored entry of each removed probe field, then saves the remaining rows, which
     * renumbers them. Example: probes A, B, C stored as 0, 1, 2; removing B deletes B's entry and
     * rewrites A as 0 and C as 1.
     */
    private void persistRemovedProbes(Collection c) {
        if (gadgetName.isEmpty()) {
            return;
        }
        Iterator i = c.iterator();
        while ((i != null) && i.hasNext()) {
            Object o = i.next();
            if (o instanceof LabToolsField) {
                LabToolsField labNet = (LabToolsField) o;
                // Each entry is keyed by view model, gadget name, the device of the field's VIO,
                // and the field.
                ChannelColors.removeGuiInfoEntry(view.getHardwareView().getViewModel(),
                        gadgetName,
                        LabTools.getHwVioOf(new ui.data.labtools.HwProbe(labNet.getCPtr())).getDevice(),
                        labNet);
            }
        }
        saveTreeState();
    }

    final void saveTreeState() {
        if (gadgetName.isEmpty()) {
            return;
        }
        // Each probe row is stored as its position number, with ChannelColors.expSuffix appended
        // when expanded; restoreTreeState strips that suffix and parses the rest back to the
        // position.
        for (IndexedChannel indexedChannel : (ArrayList<IndexedChannel>) collectRowStates()) {
            LabToolsField channel = (LabToolsField) indexedChannel.getChannel();
            String s = Integer.toString(indexedChannel.getIndex());
            if (indexedChannel.isExpanded()) {
                s += ChannelColors.expSuffix;
            }
            ChannelColors.putGuiInfoEntry(view.getHardwareView().getViewModel(),
                    gadgetName,
                    s,
                    LabTools.getHwVioOf(new ui.data.labtools.HwProbe(channel.getCPtr())).getDevice(),
                    channel);
        }
        // Every save also saves the hardware session.
        HwCommands.saveHwSession();
    }

    /**
     * Positions count only rows that report isProbe, in model row order, so bit rows never take a
     * number and numbers stay consecutive from 0.
     */
    private ArrayList collectRowStates() {
        ArrayList<IndexedChannel> result = new ArrayList<>();
        int id = 0;
        for (Object obj : m_treeTableModel.getRows()) {
            if (obj instanceof ProbeTreeRow) {
                ProbeTreeRow row = (ProbeTreeRow) obj;
                if (row.isProbe()) {
                    result.add(new IndexedChannel(id++, row.getProbe(), row.isExpanded()));
                }
            }
        }
        return result;
    }

    /**
     * Linear scan comparing each probe row's field by equals; null when the field has no row.
     */
    ProbeTreeRow findRow(LabToolsField field) {
        ProbeTreeRow row;
        for (Object o : m_treeTableModel.getRows()) {
            if (o instanceof ProbeTreeRow) {
                row = (ProbeTreeRow) o;
                if (row.isProbe() && row.getProbe().equals(field)) {
                    return row;
                }
            }
        }
        return null;
    }

    @Override
    public void setSelectedObject(Selectable object) {
        if (object != null) {
            ArrayList<ProbeTreeRow> rows = new ArrayList<>();
            for (Object o : m_treeTableModel.getRows()) {
                if (o instanceof ProbeTreeRow) {
                    ProbeTreeRow row = (ProbeTreeRow) o;
                    LabToolsField field = row.getProbe();
                    if (field != null) {
                        if (object.getName().equals(LabTools.getHwVioName(new ui.data.labtools.HwProbe(field.getCPtr())))) {
                            rows.add(row);
                        }
                    }
                }
            }
            if (!rows.isEmpty()) {
                ((VioProbesTableModel) m_treeTableModel).fireRowsUpdated(rows);
            }
        }
    }

    @Override
    public Selectable getDropTarget(Point point) {
        // Uses the table's own emptiness check, not isEmpty on the model.
        if (m_treeTable.isEmpty()) {
            return emptySelectable;
        }
        return super.getDropTarget(point);
    }

    @Override
    protected Collection getDroppableItems(Selectable action) {
        // Clears the status bar first. Probe fields and bits are offered only when the field is a
        // VIO input or output; a VIO signal is offered according to its own probes that pass the
        // same check.
        view.getMainWindow().displayStatus("");
        Object obj;
        Iterator i;
        ArrayList<Selectable> result = new ArrayList<>();
        Iterator iter = m_selection.getSelectedObjects().iterator();
        while ((iter != null) && iter.hasNext()) {
            obj = iter.next();
            if (obj instanceof LabToolsField) {
                if (isProbeEnabled((LabToolsField) obj)) {
                    result.add((Selectable) obj);
                }
            } else if (obj instanceof ProbeBit) {
                if (isProbeEnabled(((ProbeBit) obj).getLabNet())) {
                    result.add((Selectable) obj);
                }
            } else if (obj instanceof VioSelectable) {
                i = getProbesForSignal((VioSelectable) obj).iterator();
                while ((i != null) && i.hasNext()) {
                    if (isProbeEnabled((LabToolsField) i.next())) {
                        result.add((Selectable) obj);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Wraps each probe of the signal as a LabToolsField through its native pointer; returns an
     * empty list when the project has no probe manager.
     */
    final Collection getProbesForSignal(VioSelectable signal) {
        ArrayList<LabToolsField> result = new ArrayList<>();
        ProbeManager probeMgr = view.getProject().getDebugProbeManager();
        if (probeMgr == null) {
            return result;
        }
        DebugProbe probe;
        Iterator i = signal.getProbes(probeMgr).iterator();
        while ((i != null) && i.hasNext()) {
            probe = (DebugProbe) i.next();
            result.add(new LabToolsField(probe.getCPtr()));
        }
        return result;
    }

    public void refreshTable() {
        m_treeTableModel.fireTableDataChanged();
        fitColumns();
        updateToolbar();
    }
    /**
     * Left false here; when true, fitColumns does nothing.
     */
    boolean skipColumnFit = false;

    private void fitColumns() {
        if (!skipColumnFit) {
            HTableUtils.fitAllColumns(m_treeTable);
        }
    }

    @Override
    protected Collection getDropSource(Selectable action) {
        return getDroppableItems(action);
    }

    private boolean isProbeEnabled(LabToolsField labNet) {
        return (labNet.isVioInput() || labNet.isVioOutput());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Expand-all and collapse-all save only when no restore is running; the add and remove
        // commands refresh the toolbar after acting.
        switch (e.getActionCommand()) {
            case "expand_all":
                m_treeTable.expandAll();
                if (!suppressTreeSync) {
                    saveTreeState();
                }
                break;
            case "collapse_all":
                m_treeTable.collapseAll();
                if (!suppressTreeSync) {
                    saveTreeState();
                }
                break;
            case "new":
                showAddDialog();
                updateToolbar();
                break;
            case "remove":
                removeProbes(getSelectedModelObjects());
                updateToolbar();
                break;
        }
    }

    /**
     * Only probe fields that still have a row are removed; bit rows and other objects in the list
     * are skipped. persistRemovedProbes then drops their stored entries and saves the rest.
     */
    public void removeProbes(Collection list) {
        HTreeTableRow row;
        ArrayList<LabToolsField> persisted = new ArrayList<>();
        for (Object o : list) {
            if (o instanceof LabToolsField) {
                LabToolsField labNet = (LabToolsField) o;
                if ((row = getRow(labNet)) != null) {
                    persisted.add(labNet);
                    removeRow(row);
                }
            }
        }
        persistRemovedProbes(persisted);
    }

    final void removeSelectedProbes() {
        removeProbes(getSelectedModelObjects());
    }

    /**
     * Each selected probe field is rebuilt: its old row, if any, is removed and ensureRow adds a
     * fresh one with its bit rows, so changes to width or nets show up.
     */
    private void refreshSelectedRows() {
        HTreeTableRow row;
        for (Object obj : getSelection().getSelectedObjects()) {
            if (obj instanceof LabToolsField) {
                LabToolsField labNet = (LabToolsField) obj;
                if ((row = getRow(labNet)) != null) {
                    removeRow(row);
                }
                ensureRow(labNet);
            }
        }
        refreshTable();
        saveTreeState();
    }

    /**
     * Same rebuild as refreshSelectedRows but for the given probes; entries that are not
     * LabToolsField instances are skipped.
     */
    public void reloadProbes(Collection list) {
        HTreeTableRow row;
        for (DebugProbe probe : (Collection<DebugProbe>) list) {
            if (probe instanceof LabToolsField) {
                LabToolsField labNet = (LabToolsField) probe;
                if ((row = getRow(labNet)) != null) {
                    removeRow(row);
                }
                ensureRow(labNet);
            }
        }
        refreshTable();
        saveTreeState();
    }

    public void updateToolbar() {
        // Returns at once while the toolbar is missing or hidden; with no model yet, as during
        // construction, only the toolbar's own refresh runs.
        if ((m_toolBar == null) || !m_toolBar.isVisible()) {
            return;
        }
        boolean isEmptyTable;
        if (m_treeTableModel != null) {
            // true means the table has rows; search, expand and collapse need at least one row.
            isEmptyTable = m_treeTableModel.getRowCount() > 0;
            m_toolBar.setButtonEnabled("search", isEmptyTable);
            m_toolBar.setButtonEnabled("expand_all", isEmptyTable);
            m_toolBar.setButtonEnabled("collapse_all", isEmptyTable);
            m_toolBar.setButtonEnabled("new", hasNewProbes());
            // Remove needs at least one selected probe field; a selection of bit rows alone leaves
            // it disabled.
            m_toolBar.setButtonEnabled("remove", (getSelectedModelObjects().size() > 0) && hasSelectedProbe());
        }
        m_toolBar.updateToolbar();
    }

    private boolean hasSelectedProbe() {
        for (Selectable item : (ArrayList<Selectable>) getSelectedModelObjects()) {
            if (item instanceof LabToolsField) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        super.handleEvent(event);
        switch (event.getType()) {
            // Only event type 7 is acted on here beyond the base handling.
            case 7:
                updateToolbar();
                break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType eventType = (RDITclEventType) event.getType();
        switch (eventType) {
            case HW_DEVICE_PROBES_CHANGE:
                // Before a probes change the rows are cleared, and after it they are rebuilt from
                // saved state. There is no break, so the device-change check below then runs as
                // well.
                if (event.isBefore()) {
                    resetTable();
                } else {
                    restoreTreeState();
                }
            case HW_DEVICE_CHANGE:
                VioSelectable signal = getCurrentSignal();
                // The overlay is refreshed only after the event and only when it concerns the
                // device of the current VIO.
                if (event.isAfter() && signal != null) {
                    if (event.getDataCPtr() == signal.getDevice().getCPtr()) {
                        updateOverlayVisiblity();
                    }
                }
                break;
            case HW_VIO_PROBE_VALUE_CHANGE:
                // Value changes are ignored while there is no current hardware server.
                if (LabTools.getCurrentServer() != null) {
                    setSelectedObject(new VioSelectable(event.getDataCPtr()));
                }
                break;
        }
    }

    private void resetTable() {
        clearTable();
        // clearTable empties the model and the object map, and this event makes the view redraw
        // the now empty table.
        m_treeTableModel.fireTableDataChanged();
    }

    private void restoreTreeState() {
        // Blocks saveTreeState from tree-expansion callbacks while rows are re-added and expanded
        // below, then clears the flag.
        suppressTreeSync = true;
        ProbeManager probeMgr = view.getProject().getDebugProbeManager();
        List<IndexedChannel> densed = new ArrayList<>();
        String id;
        boolean isExpanded;
        LabToolsField channel;
        // Walks every probe of every hardware VIO and keeps the first stored entry whose gadget
        // name matches this panel. Example: a stored value of "3" plus expSuffix becomes position
        // 3, expanded. Integer.valueOf throws if the text left after removing the suffix is not an
        // integer.
        for (HardwareVioIter ii = LabTools.getHwVios(); ii.hasNext();) {
            VioSelectable signal = ii.nextVio();
            if (signal == null) {
                continue;
            }
            for (DebugProbe probe : (Iterable<DebugProbe>) signal.getProbes(probeMgr)) {
                channel = new LabToolsField(probe.getCPtr());
                for (Pair pair : (ArrayList<Pair>) ChannelColors.getGuiInfoPairs(view.getHardwareView().getViewModel(),
                        LabTools.getHwVioOf(new ui.data.labtools.HwProbe(channel.getCPtr())).getDevice(),
                        channel)) {
                    if (((String) pair.getFirst()).equals(gadgetName)) {
                        id = (String) pair.getSecond();
                        isExpanded = id.endsWith(ChannelColors.expSuffix);
                        id = id.replace(ChannelColors.expSuffix, "");
                        densed.add(new IndexedChannel(Integer.valueOf(id), channel, isExpanded));
                        break;
                    }
                }
            }
        }
        if (!densed.isEmpty()) {
            // Sorted by IndexedChannel's natural order before rows are added, and rows already
            // present are kept by ensureRow.
            Collections.sort(densed);
            ProbeTreeRow fieldRow;
            for (IndexedChannel indexedChannel : densed) {
                fieldRow = ensureRow((LabToolsField) indexedChannel.getChannel());
                if (indexedChannel.isExpanded()) {
                    m_treeTableModel.expandRow(fieldRow, true);
                }
            }
        }
        suppressTreeSync = false;
        // The overlay is refreshed only if it was showing, since restored rows may now hide it.
        if (isOverlayVisible()) {
            updateOverlayVisiblity();
        }
    }

    /**
     * Created once. Its enabled state follows the selection at each call. The second
     * SHORT_DESCRIPTION call replaces the first.
     */
    public AbstractAction getRemoveAction() {
        // The accelerator fires on Delete key release, and the long description comes from the
        // resource key.
        if (removeAction == null) {
            removeAction = new RunAction(this, "Remove");
            removeAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Remove");
            String removeHint = "Remove selected probes";
            removeAction.putValue("LongDescription", HResourceUtils.getDescription(PaResourceKeysTtoZ.VioProbesTreeTablePanel_REMOVE_SELECTED_PROBES));
            removeAction.putValue(AbstractAction.SHORT_DESCRIPTION, removeHint);
            removeAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
        }
        removeAction.setEnabled(!getSelectedModelObjects().isEmpty());
        return removeAction;
    }

    @Override
    public void tableChanged(TableModelEvent tme) {
        // Each model change also refreshes toolbar enablement, since it depends on the row count
        // and on which probes still lack rows.
        super.tableChanged(tme);
        updateToolbar();
    }

    @Override
    public void treeExpanded(TreeExpansionEvent tee) {
        // Each user expansion or collapse saves the state unless restoreTreeState is running.
        if (!suppressTreeSync) {
            saveTreeState();
        }
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent tee) {
        if (!suppressTreeSync) {
            saveTreeState();
        }
    }

    public void setConnected(boolean isConnected) {
        // Disconnecting hides the toolbar and clears the rows without saving, so stored state
        // survives for the restore on reconnect.
        m_toolBar.setVisible(isConnected);
        if (!isConnected) {
            clearTable();
        } else {
            restoreTreeState();
        }
    }

    @Override
    public void setPopupLocation(Point popupLocation) {
        // Copied, then shifted by the panel's screen position. Example: popup at screen (500, 300)
        // with the panel at (400, 200) is stored as (100, 100).
        this.popupLocation = new Point(popupLocation);
        this.popupLocation.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
    }

    @Override
    public void setPopupDimension(Dimension popupDimension) {
        this.popupDimension = popupDimension;
    }

    public void showAddDialog() {
        AddProbesDialog dlg = new AddProbesDialog(this, this);
        dlg.setFocusable(true);
        dlg.setDefaultFocusComponent(dlg.probeTree);
        if (popupDimension != null) {
            dlg.setPreferredWidth(popupDimension.width);
            dlg.setPreferredHeight(popupDimension.height);
        }
        if (popupLocation == null) {
            // With no stored location, the dialog opens beside the add button: its location, or
            // the toolbar's when the button is not showing, moved right by the button width and
            // down by half its height. Example: location (0, 40) and a 24x24 button give (24, 52).
            // The result is kept for later calls.
            popupLocation = addButton.isShowing() ? addButton.getLocation() : m_toolBar.getLocation();
            popupLocation.translate(addButton.getWidth(), addButton.getHeight() / 2);
        }
        Point screenLocation = getLocationOnScreen();
        // Adds the panel's current screen position back to the stored offset.
        dlg.showAt(popupLocation.x + screenLocation.x,
                popupLocation.y + screenLocation.y);
    }

    @Override
    public boolean editingStarting(ChangeEvent ce) {
        // A visible tip is hidden first, then editing is allowed only for JIDE cell change events.
        if (tipWindow != null) {
            tipWindow.hide();
        }
        if (ce instanceof CellChangeEvent) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean editingStopping(ChangeEvent ce) {
        return true;
    }

    @Override
    public void editingStarted(ChangeEvent ce) {
    }

    @Override
    public void editingStopped(ChangeEvent ce) {

    }

    @Override
    public void editingCanceled(ChangeEvent ce) {

    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // Any caret movement is treated as the end of editing, which hides the tip.
        stopEditing();
    }

    @Override
    public TipHelper getTip() {
        // Created hidden with an empty label on first request; later calls return the same helper.
        if (tipWindow == null) {
            tipWindow = new TipHelper(new HLabel("", (HResource) null));
            tipWindow.hide();
        }
        return tipWindow;
    }

    @Override
    public void stopEditing() {
        if (tipWindow != null) {
            tipWindow.hide();
        }
    }

    @Override
    public Component getEditorComponent() {
        return m_treeTable.getEditorComponent();
    }

    @Override
    public void removeEditor() {
        m_treeTable.removeEditor();
    }

    @Override
    public void cleanup() {
        // Unregisters every broker listener and the expansion listener, clears the panel, and
        // empties the gadget name so that any later save or removal persists nothing.
        HTclEventBroker.sharedInstance().removeListener(this);
        m_treeTable.removeTreeExpansionListener(this);
        clearAll();
        gadgetName = "";
        super.cleanup();
    }

    private boolean toggleBit(LabToolsField labNet, int digit) {
        // Returns false only when a long task is running; otherwise true, even when no value is
        // committed.
        if (HSystem.checkLongTaskRunning(view.getTopLevelFrame())) {
            return false;
        }
        String value;
        // A single-bit field flips its whole value: exactly "1" becomes "0", and any other value
        // becomes "1". A vector flips only the given digit, for example digit 2 of a field whose
        // output bit there is '1' is rewritten to '0'.
        if (labNet.getWidth() == 1) {
            if (labNet.getOutputValue().compareTo("1") == 0) {
                value = "0";
            } else {
                value = "1";
            }
        } else {
            if (labNet.getOutputBit(digit) == '1') {
                value = labNet.withDigit(digit, '0');
            } else {
                value = labNet.withDigit(digit, '1');
            }
        }
        // Only a non-null, non-empty value is set and committed to the hardware.
        if ((value != null) && (!value.isEmpty())) {
            HwCommands.setNCommitVioOutputValue(labNet, value);
        }
        return true;
    }

    final void toggleFromSelection(final Object cellValue) {
        // The selected row's object is used first; only if it is null is the target taken from the
        // cell value, and only ActiveLevelValue and ToggleValue carry a bit index.
        Selectable selected = getObject(
                getInnerModelRowIndex(
                        getTable(),
                        m_treeTable.getSelectedRow()));
        int bit = 0;
        if (selected == null) {
            if (cellValue instanceof ProbeTreeRow) {
                selected = ((ProbeTreeRow) cellValue).getSelectable();
            } else if (cellValue instanceof DebugProbe) {
                selected = (DebugProbe) cellValue;
            } else if (cellValue instanceof ProbeBit) {
                selected = (ProbeBit) cellValue;
            } else if (cellValue instanceof ActiveLevelValue) {
                ActiveLevelValue cellValue2 = (ActiveLevelValue) cellValue;
                selected = cellValue2.getProbeField();
                bit = cellValue2.getBitIndex();
            } else if (cellValue instanceof ToggleValue) {
                ToggleValue cellValue2 = (ToggleValue) cellValue;
                selected = cellValue2.getProbeField();
                bit = cellValue2.getBitIndex();
            }
        }
        LabToolsField net = null;
        // A whole field keeps bit 0 unless a cell value supplied an index, while a bit row
        // supplies its own index and parent field; anything else toggles nothing.
        if (selected instanceof LabToolsField) {
            net = (LabToolsField) selected;
        } else if (selected instanceof ProbeBit) {
            ProbeBit probeBit = (ProbeBit) selected;
            bit = probeBit.getIndex();
            net = probeBit.getLabNet();
        }
        if (net != null) {
            toggleBit(net, bit);
        }
    }

    // The VIO name follows the first '/' of the gadget name.
    final VioSelectable getCurrentSignal() {
        // Example: gadget name "a/b" gives index 1 and looks up "b"; a name with no '/' gives
        // index -1, so the whole name is looked up.
        return LabTools.findHwVioByName(
                gadgetName.substring(gadgetName.indexOf('/') + 1, gadgetName.length())
        );
    }
}
