/*
 * Shows the debug probes of one ILA as table rows, one row per compare value of a probe, either
 * for the trigger setup or, when isCapture is set, for the capture setup. Rows live in the entries
 * list of a ProbeTableModel. They are added by drag-and-drop, the add dialog and Tcl change
 * events, and removed by the toolbar, the Delete key and the context menu. After each change
 * persistEntryIndices writes each probe's row positions into the hardware view model under a key
 * that differs for trigger and capture. reloadEntries reads those positions back to rebuild the
 * same order, and other dashboards' panels for the same ILA are reloaded too. The trigger and
 * capture condition buttons open menus of Global AND, OR, NAND and NOR. cleanup must be called
 * when the panel is dropped, so the broker and command listeners are unregistered.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.CellChangeEvent;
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
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.cmd.HwCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeKind;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeSetIter;
import ui.data.chipscope.ProbeVector;
import ui.data.common.SelectableGroup;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.ibert.GridEditorHost;
import ui.dlg.ibert.PopupComboCellEditor;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.popup.PopupBounds;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.hardware.ProbesView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.hwdashboard.HardwareWindowType;
import ui.views.hardware.value.ComboItem;
import ui.views.project.DashboardManager;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.RightAlignedTextRenderer;

/**
 * Table panel for one ILA. It acts as the action listener of its own toolbar buttons, vetoes cell
 * edits through the JIDE editor listener, and serves as GridEditorHost and PopupBounds for the
 * editors and for the add-probes popup.
 */
public final class DebugProbeTablePanel extends SelectablePanel
        implements JideCellEditorListener, ActionListener, GridEditorHost,
        PopupBounds {
    /**
     * ILA options the rows belong to. This is null after setConnected(false) or cleanup, and most
     * methods return early or clear the table when it is null.
     */
    DeviceOptions deviceOptions;
    /** The probe table, built by newProbeTable(). */
    ProbeTable m_table;
    /**
     * Device path taken at construction; setConnected uses it to look the options up again after a
     * reconnect.
     */
    private String deviceName;
    /**
     * Placeholder returned by getDropTarget while the table has no rows, so a drop onto an empty
     * table still has a target.
     */
    private SelectableGroup emptyObject = new SelectableGroup(
            ObjectType.DEBUG_PROBE, "Empty",
            PaResourceKeys.IlaProbeTablePanel_EMPTY);
    /**
     * Created lazily by getTip and hidden whenever editing starts or stopEditing runs.
     */
    protected TipHelper tooltip;
    protected ToolBar m_toolBar;

    private JideButton searchButton;

    /**
     * Only one of the two condition buttons is created, chosen by isCapture in createToolBar; the
     * other stays null, which updateToolbar checks.
     */
    ResourceButton triggerConditionButton;
    ResourceButton captureConditionButton;
    protected JideButton addButton;
    /**
     * Taken from the overlay's "Add Probes" link when its first child is a JideButton, so
     * updateToolbar can enable it with the table; it can stay null.
     */
    protected JideButton addProbesButton = null;
    /**
     * True while a sibling panel is reloading this one. It stops persistEntryIndices from
     * refreshing the siblings again, which would otherwise bounce reloads between panels.
     */
    private boolean propagating = false;
    /**
     * Popup position relative to this panel. It is set by setPopupLocation, or computed once from
     * the add button in showAddProbesDialog and reused on later calls.
     */
    private Point popupLocation = null;
    private Dimension popupDimension = null;
    /**
     * Registered with the CommandsProcessor when probes change while a file is being sourced, and
     * unregistered in cleanup.
     */
    CommandsProcessor.CommandListener commandListener;
    boolean isCapture;

    public ToolBar getToolBar() {
        return m_toolBar;
    }

    DefaultCellRenderer triggerHandle;
    DefaultCellRenderer captureHandle;
    RightAlignedTextRenderer tableStyleHelper;
    PopupComboCellEditor dialogHost;
    PopupComboCellEditor dialogCallback;
    LogicValueEditor probeNavigator;
    TextCellEditor probeChooser;
    SignalListEditor probeFilter;
    /**
     * Row store shared with the table through setModel; its entries list is edited directly
     * throughout this class and then announced with fireTableDataChanged.
     */
    ProbeTableModel model;
    TipHelper invalidValueTip;

    /**
     * initComponents needs m_table and m_scrollPane to be set, because createToolBar binds the
     * Delete key on m_table.
     */
    public DebugProbeTablePanel(final ViewContext2 vc,
            final DeviceOptions deviceOptions, final boolean isCapture,
            final HResource title) {
        super(vc, true, title);
        this.deviceOptions = deviceOptions;
        this.deviceName = deviceOptions.getPath();
        this.isCapture = isCapture;
        // The model is created and installed before initComponents and reloadEntries, since both
        // read and change its entries.
        model = new ProbeTableModel(this);
        setModel(model);
        initComponents();
        setDragEnabled(true);

        // The table and the overlay each get a new handler, so drops work on rows and also on the
        // overlay shown when the table is empty. INSERT drop mode lets a drop land between rows.
        m_table.setTransferHandler(createTransferHandler());
        m_table.setDropMode(DropMode.INSERT);
        // Sorting is off because the row order is what persistEntryIndices stores as each probe's
        // order.
        m_table.setSortable(false);
        getOverlay().setTransferHandler(createTransferHandler());
        m_table.setFillsViewportHeight(true);
        // Columns are not rebuilt from the model on structure changes, which keeps the default
        // hidden columns set below and the sizes from newProbeTable.
        m_table.setAutoCreateColumnsFromModel(false);
        // A stripe provider with a single colour gives every row the table's own background.
        m_table.setTableStyleProvider(new RowStripeTableStyleProvider(
                new Color[] { m_table.getBackground() }));
        setOverlayEnabled(true);
        registerSearchPanel(searchButton, this);

        HTableUtils.setDefaultHiddenColumns(m_table, m_table.getDefaultHiddenColumns());

        // These five event types are the cases that handleTclEvent handles. The listener is
        // removed again in cleanup.
        final HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
        broker.addListener(RDITclEventType.DEBUG_PROBE_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_PROBES_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_CHANGE, null, this);
        broker.addListener(RDITclEventType.DEBUG_PROBE_DELETE, null, this);

        commandListener = new CommandFinishedListener(this);
        // Initial fill from the stored order. updateToolbar then adjusts the buttons to the rows
        // and the device state.
        reloadEntries();
        updateToolbar();

        // The comparator-count column, index 3, gets a header tooltip only in the trigger panel.
        if (!this.isCapture) {
            // Set the tooltip of the header column.
            m_table.setColumnTooltip(
                    "Number of comparators used for a probe",
                    PaResourceKeys.IlaProbeTablePanel_NUMBER_OF_COMPARATORS_USED_FOR_PROBE,
                    m_table.getColumnName(3));
        }
    }

    private void applyColumnLayout() {
        if (m_table.hasTableColumnPreference()) {
            m_table.getTableColumnPreferenceKeeper().loadTableColumnPreference();
        } else {
            TableColumnModel columModel = m_table.getColumnModel();
            int valueLastFixedColumn = 3;
            for (int i = 0; i < columModel
                    .getColumnCount(); i++) {
                if (i > 0 && i <= valueLastFixedColumn) {
                    TableColumn tc = HTableUtils.getTableColumn(m_table, i);
                    if (tc != null) {
                        tc.setPreferredWidth(
                                i == valueLastFixedColumn ? 100 : 50);
                    }
                } else {
                    HTableUtils.fitColumn(i, 0, m_table);
                }

            }

        }
    }

    /**
     * Window-type key that separates trigger order from capture order. The same key is used to
     * store and to read a probe's row order and to build the pattern that finds sibling panels, so
     * the two panels of one ILA never share stored orders.
     */
    private String getKey() {
        return isCapture ? HardwareWindowType.ILA_CAPTURE.getWindowType()
                : HardwareWindowType.ILA_TRIGGER.getWindowType();
    }

    /**
     * Each call builds a new handler bound to this panel; the constructor installs one on the
     * table and one on the overlay.
     */
    @Override
    protected TransferHandler createTransferHandler() {
        return new ProbeTableTransferHandler(this);
    }

    public boolean isTrigger() {
        return !isCapture;
    }

    /**
     * The invalid-value tip is created hidden here and is not shown by any code in this class.
     */
    private void initComponents() {
        m_toolBar = createToolBar();
        updateToolbar();
        m_scrollPane.setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0,
                new Color(220, 220, 220)));
        invalidValueTip = new TipHelper(new HLabel(
                "Invalid Probe Value.",
                PaResourceKeys.IlaProbeTablePanel_INVALID_PROBE_VALUE),
                TipPosition.TOP);
        invalidValueTip.hide();
    }

    /**
     * The overlay content is rebuilt first, so the message matches the current device before the
     * superclass decides whether to show it.
     */
    @Override
    protected void updateOverlayVisiblity() {
        updateOverlay();
        super.updateOverlayVisiblity();
    }

    /**
     * Chooses the empty-table message. Without options it says there is no content. If the device
     * has no probes it offers a link to pick a probes file. In a capture panel whose ILA is not in
     * BASIC capture mode it explains the mode change, or says BASIC mode is not supported.
     * Otherwise it invites the user to press Add Probes.
     */
    @Override
    protected JComponent createOverlayComponent() {
        if (deviceOptions == null) {
            return OverlayPanel
                    .createLabel("No content",
                            PaResourceKeys.IlaProbeTablePanel_NO_CONTENT);
        } else {
            final LabDevice device = deviceOptions.getDevice();

            if (!LabTools.deviceHasProbes(view, device)) {
                final String message;
                final JPanel panel = OverlayPanel.createPanel();
                message = "No probes exist for the device. Select the matching probes file and refresh the device.";
                panel.add(OverlayPanel.createLabel("No probes exist for "
                        + device.getName() + ".",
                        PaResourceKeys.IlaProbeTablePanel_NO_PROBES_EXIST_FOR_DEVICE_SELECT));
                panel.add(OverlayPanel.createLink(
                        "Specify the probes file and refresh the device",
                        PaResourceKeys.IlaProbeTablePanel_SPECIFY_PROBES_FILE_AND_REFRESH,
                        new ProbeDialogListener(this, device)));
                panel.add(OverlayPanel.createLabel(
                        "."
                        ,
                        PaResourceKeys.IlaProbeTablePanel_NO_PROBES_EXIST_FOR_DEVICE_SELECT_MATCHING));
                return panel;
            } else if (isCapture && !deviceOptions.isBasicCaptureMode()) {
                final String message;
                if (deviceOptions.supportsBasicCaptureMode()) {
                    message = "To add a capture equation change the ILA's capture mode from ALWAYS to BASIC.";
                    return OverlayPanel.createLabel(
                            "To add a capture equation change the capture mode for '"
                                    + deviceOptions.getName()
                                    + "' from ALWAYS to BASIC.",
                            PaResourceKeys.IlaProbeTablePanel_TO_ADD_CAPTURE_EQUATION_CHANGE
                    );
                } else {
                    message = "Capture equation cannot be added because the ILA does not support BASIC capture mode.";
                    return OverlayPanel.createLabel(
                            "Capture equation cannot be added because '"
                                    + deviceOptions.getName()
                                    + "' does not support BASIC capture mode.",
                            PaResourceKeys.IlaProbeTablePanel_CAPTURE_EQUATION_CANNOT_BE_ADDED_BECAUSE
                    );
                }
            } else {
                final String message;

                final JPanel panel = OverlayPanel.createPanel();
                message = "Press the 'Add Probes' button to add probes.";
                panel.add(OverlayPanel.createLabel("Press the ",
                        PaResourceKeys.IlaProbeTablePanel_PRESS_ADD_PROBES_BUTTON_TO_ADD));
                // The first child is not always a JideButton.
                JComponent button = OverlayPanel.createIconLink(HIcon.ADD, "Add Probes",
                        PaResourceKeys.IlaProbeTablePanel_ADD_PROBES, new ResetListener(this));
                // Kept so updateToolbar can enable or disable the overlay button along with the
                // toolbar.
                Component buttonComponent = button.getComponent(0);
                if (buttonComponent instanceof JideButton) {
                    addProbesButton = (JideButton) buttonComponent;
                }
                panel.add(button);
                panel.add(
                        OverlayPanel.createLabel(
                                " button to add probes.",
                                PaResourceKeys.IlaProbeTablePanel_PRESS_ADD_PROBES_BUTTON_TO_ADD_PROBES));
                return panel;
            }
        }
    }

    /**
     * Builds a vertical toolbar with search, "new" and "remove" buttons, then one condition button
     * chosen by isCapture. The ids "new", "remove" and "search" are the action commands matched in
     * actionPerformed and the names passed to setButtonEnabled, so they must stay in step.
     */
    protected ToolBar createToolBar() {
        final String id, tip;
        final ToolBar toolBar = new ToolBar("IlaProbeTablePanel", null,
                view);

        toolBar.setOrientation(SwingConstants.VERTICAL);
        toolBar.setPaintBackground(false);
        searchButton = AbstractSearchablePanel.createSearchButton(toolBar, this,
                "");
        addButton = toolBar.addTextButton("new", "Add probe(s)",
                PaResourceKeys.IlaProbeTablePanel_ADD_PROBE);
        ToolBar.registerListener((ActionListener) this, addButton);

        AbstractButton button = toolBar.addIconButton("remove", HIcon.REMOVE_ROW,
                "Remove selected probe(s)",
                PaResourceKeys.IlaProbeTablePanel_REMOVE_SELECTED_PROBE);
        ToolBar.registerListener((ActionListener) this, button);

        // Bound WHEN_IN_FOCUSED_WINDOW, so Delete reaches the listener whenever the window has
        // focus, not just when the table does.
        m_table.registerKeyboardAction(new RefreshListener(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Both condition buttons share the id "OPERATOR"; only one of them exists in a panel.
        id = "OPERATOR";
        final HResource resourceKey;
        if (isCapture) {
            tip = "Set capture condition to Global AND, OR, NAND or NOR function";
            toolBar.addSeparator();
            resourceKey = PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL;
            captureConditionButton = toolBar.addIconButton(id, HIcon.AND_GATE,
                    tip,
                    PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL);
            captureConditionButton.addActionListener(new PanelClickListener(this));
            // Starts with the AND icon plus a corner arrow; updateToolbar replaces it with the
            // icon of the ILA's current capture condition.
            captureConditionButton.setIcon(HIcon.createCornerArrowOverlayIcon(
                    HIcon.AND_GATE.getIcon()));
        } else {
            tip = "Set trigger condition to Global AND, OR, NAND or NOR function";
            toolBar.addSeparator();
            resourceKey = PaResourceKeys.IlaProbeTablePanel_SET_TRIGGER_CONDITION_TO_GLOBAL;
            triggerConditionButton = toolBar.addIconButton(id, HIcon.AND_GATE,
                    tip, resourceKey);
            triggerConditionButton
                    .addActionListener(new ToolbarClickListener(this));
            // Same start icon; updateToolbar swaps it for the current trigger condition's gate.
            triggerConditionButton.setIcon(HIcon
                    .createCornerArrowOverlayIcon(HIcon.AND_GATE.getIcon()));
        }

        return toolBar;
    }

    /**
     * Builds a check-item menu of global trigger conditions, each with its own listener, with the
     * current condition checked. When probes share ILA probe ports, the OR and NOR items are left
     * out, leaving AND and NAND, which matches the tooltip updateToolbar sets in that case.
     */
    final void showTriggerConditionMenu(final MouseEvent where) {
        JPopupMenu popupMenu = new ContextMenu();
        ResourceCheckBoxMenuItem and = new ResourceCheckBoxMenuItem(
                "Set Trigger Condition to Global AND'",
                PaResourceKeys.IlaProbeTablePanel_SET_TRIGGER_CONDITION_TO_GLOBAL);
        // An exact, case-sensitive match; a condition stored in another case leaves every item
        // unchecked.
        and.setSelected(deviceOptions.getTriggerCondition().equals("AND"));
        and.addActionListener(new AndFilterListener(this));
        popupMenu.add(and);

        if (!deviceOptions.hasSharedProbePorts()) {
            ResourceCheckBoxMenuItem or = new ResourceCheckBoxMenuItem(
                    "Set Trigger Condition to 'Global OR'",
                    PaResourceKeys.IlaProbeTablePanel_SET_TRIGGER_CONDITION_TO_GLOBAL);
            or.setSelected(deviceOptions.getTriggerCondition().equals("OR"));
            or.addActionListener(new OrFilterListener(this));
            popupMenu.add(or);
        }

        ResourceCheckBoxMenuItem nand = new ResourceCheckBoxMenuItem(
                "Set Trigger Condition to Global NAND'",
                PaResourceKeys.IlaProbeTablePanel_SET_TRIGGER_CONDITION_TO_GLOBAL_NAND);
        nand.setSelected(deviceOptions.getTriggerCondition().equals("NAND"));
        nand.addActionListener(new NandCompareListener(this));
        popupMenu.add(nand);
        if (!deviceOptions.hasSharedProbePorts()) {
            ResourceCheckBoxMenuItem nor = new ResourceCheckBoxMenuItem(
                    "Set Trigger Condition to 'Global NOR'",
                    PaResourceKeys.IlaProbeTablePanel_SET_TRIGGER_CONDITION_TO_GLOBAL_NOR);
            nor.setSelected(deviceOptions.getTriggerCondition().equals("NOR"));
            nor.addActionListener(new NorCompareListener(this));
            popupMenu.add(nor);
        }

        SwingUtils.showPopup(popupMenu, where);
    }

    /**
     * Same as the trigger menu, but it reads getCaptureCondition and hangs the capture-side
     * listeners on the items.
     */
    final void showCaptureConditionMenu(final MouseEvent where) {
        JPopupMenu popupMenu = new ContextMenu();
        ResourceCheckBoxMenuItem and = new ResourceCheckBoxMenuItem(
                "Set Capture Condition to Global AND'",
                PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL);
        and.setSelected(deviceOptions.getCaptureCondition().equals("AND"));
        and.addActionListener(new AndTriggerListener(this));
        popupMenu.add(and);

        if (!deviceOptions.hasSharedProbePorts()) {
            ResourceCheckBoxMenuItem or = new ResourceCheckBoxMenuItem(
                    "Set Capture Condition to 'Global OR'",
                    PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL);
            or.setSelected(deviceOptions.getCaptureCondition().equals("OR"));
            or.addActionListener(new OrTriggerListener(this));
            popupMenu.add(or);
        }

        ResourceCheckBoxMenuItem nand = new ResourceCheckBoxMenuItem(
                "Set Capture Condition to Global NAND'",
                PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL_NAND);
        nand.setSelected(deviceOptions.getCaptureCondition().equals("NAND"));
        nand.addActionListener(new NandTriggerListener(this));
        popupMenu.add(nand);
        if (!deviceOptions.hasSharedProbePorts()) {
            ResourceCheckBoxMenuItem nor = new ResourceCheckBoxMenuItem(
                    "Set Capture Condition to 'Global NOR'",
                    PaResourceKeys.IlaProbeTablePanel_SET_CAPTURE_CONDITION_TO_GLOBAL_NOR);
            nor.setSelected(deviceOptions.getCaptureCondition().equals("NOR"));
            nor.addActionListener(new NorTriggerListener(this));
            popupMenu.add(nor);
        }

        SwingUtils.showPopup(popupMenu, where);
    }

    /**
     * Stores the table in both the superclass field and m_table, then registers this panel as cell
     * editor listener so editingStarting can refuse edits.
     */
    protected ExtendedTable newProbeTable() {
        table = m_table = new ProbeTable(this, getResource());
        m_table.sizeAllColumns();
        m_table.addCellEditorListener(this);
        return m_table;
    }

    /**
     * Empties the rows only; the stored orders in the view model are left as they are, so
     * reloadEntries can rebuild them.
     */
    @Override
    public void clearTable() {
        super.clearTable();
        model.entries.clear();
        model.fireTableDataChanged();
    }

    /**
     * Hands the iterator to model.loadEntries, which decides what happens to the rows.
     */
    @Override
    public void removeObjects(
            final Iterator requests) {
        model.loadEntries(requests);
    }

    @Override
    public Selectable getObject(final int modelRow) {
        return model.getSelectable(modelRow);
    }

    @Override
    public String getName() {
        return "Debug Probes";
    }

    /**
     * With no rows, the placeholder object is the target, so addProbeRows appends instead of
     * inserting.
     */
    @Override
    public Selectable getDropTarget(final Point where) {
        if (m_table.isEmpty()) {
            return emptyObject;
        }
        return super.getDropTarget(where);
    }

    /**
     * Gets the selected objects that can be dropped on the view.
     * @return Zero, one, or more debug probes, devices or probe entries.
     */
    @Override
    protected Collection getDroppableItems(
            final Selectable target) {
        view.getMainWindow().displayStatus("");
        final List droppable = new ArrayList();
        for (final Selectable o : (Collection<Selectable>) m_selection
                .getSelectedObjects()) {
            if (o instanceof DebugProbe) {
                if (isProbeAddable((DebugProbe) o)) {
                    droppable.add(o);
                }
            } else if (o instanceof DeviceOptions) {
                for (final DebugProbe p : (Collection<DebugProbe>) getProbesOf((DeviceOptions) o)) {
                    if (isProbeAddable(p)) {
                        // Add the device to the list of droppables since it 
                        // has at least one legit debug probe associated with it.
                        droppable.add(o);
                        break;
                    }
                }
            } else if (o instanceof ProbeItem) {
                final ProbeItem probeItem = (ProbeItem) o;
                if (model.entries.contains(probeItem)) {
                    droppable.add(o);
                }
            }
        }
        return droppable;
    }

    /**
     * Returns an empty list unless the given options equal this panel's; otherwise it returns the
     * ILA's probes from the project's probe manager, or none if the project has no manager.
     */
    Collection getProbesOf(
            final DeviceOptions deviceOptions) {
        final List ret = new ArrayList();
        if (deviceOptions.equals(this.deviceOptions)) {
            // consider only debug probes associated with current project.
            final ProbeManager probeManager = view.getProject()
                    .getDebugProbeManager();
            if (probeManager != null) {
                for (final DebugProbe e : (Iterable<DebugProbe>) deviceOptions
                        .getProbes(probeManager)) {
                    ret.add(e);
                }
            }
        }
        return ret;
    }

    /**
     * Adds the dropped objects to the view.
     */
    @Override
    protected void drop(
            final Selectable targetObject,
            final Collection entities) {
        repaint();
        for (final Selectable el : (Collection<Selectable>) entities) {
            if (el instanceof DebugProbe
                    && isProbeAddable((DebugProbe) el)) {
                addProbeRows((DebugProbe) el, targetObject);
            }

            if (el instanceof ProbeItem) {
                ProbeItem pe = (ProbeItem) el;
                // Handle the case in which the item is dropped onto another row.
                if (isProbeAddable(pe.getProbe())) {
                    handleDroppedEntry(pe, targetObject);
                }
            } else if (el instanceof DeviceOptions) {
                for (final DebugProbe p : (Collection<DebugProbe>) getProbesOf((DeviceOptions) el)) {
                    if (isProbeAddable(p)) {
                        addProbeRows(p, targetObject);
                    }
                }
            }
        }

        model.fireTableDataChanged();
        persistEntryIndices();
    }

    /**
     * Makes one ProbeItem per compare value of the probe. If the target is a shown row inside the
     * list, the new rows go in front of it in compare-value order. If the target row index is out
     * of range, addProbeEntries appends the rows while skipping duplicates. For any other target
     * the rows are appended without a duplicate check.
     */
    private void addProbeRows(final DebugProbe probe, final Selectable targetObject) {
        if (isProbeAddable(probe)) {
            final List names = probe.getCompareValueList(isCapture);
            if (targetObject instanceof ProbeItem
                    && getRowIndex(targetObject) != null) {
                // Example: target at row 2 and three compare values give new rows at 2, 3 and 4;
                // the target moves to row 5 because targetRow is incremented after each insert.
                int targetRow = getRowIndex((ProbeItem) targetObject);
                if (targetRow >= 0 && targetRow < model.entries.size()) {
                    for (int ndx = 0; ndx < names.size(); ndx++) {
                        final ProbeItem curRow = new ProbeItem(probe,
                                isCapture, ndx);
                        model.entries.add(targetRow++, curRow);
                    }
                } else {
                    addProbeEntries(probe);
                }
            } else {
                for (int ndx = 0; ndx < names.size(); ndx++) {
                    final ProbeItem curRow = new ProbeItem(probe, isCapture,
                            ndx);
                    model.entries.add(curRow);
                }
            }
        }
    }

    private void handleDroppedEntry(
            ProbeItem item,
            Selectable targetObject) {
    }

    /**
     * A probe is addable only if it is a non-null ILA probe, the panel has options, the probe's
     * hardware ILA equals those options, the probe supports triggering and, in a capture panel,
     * the ILA is in BASIC capture mode.
     */
    boolean isProbeAddable(
            final DebugProbe probe) {
        return (probe != null)
                && probe.isIla()
                && (deviceOptions != null)
                && deviceOptions.equals(LabTools.findHwIla(probe))
                && probe.supportsTrigger()
                && (!isCapture || deviceOptions.isBasicCaptureMode());
    }

    /**
     * The drop source is whatever getDroppableItems accepts from the current selection.
     */
    @Override
    protected Collection getDropSource(
            final Selectable targetObject) {
        return getDroppableItems(targetObject);
    }

    /**
     * Adds a row to the view for each signal of the specified probe.
     * @param probe A valid debug probe for the device associated with the view.
     */
    public void addProbeEntries(
            final DebugProbe probe) {
        if (!isProbeAddable(probe)) {
            return;
        }

        final List names = probe.getCompareValueList(isCapture);
        int ndx = 0;
        boolean atLeastOneAdded = false;
        // Only the count of names matters; ndx gives each row its compare-value index.
        for (final String s : (ArrayList<String>) names) {
            final ProbeItem curRow = new ProbeItem(probe, isCapture, ndx++);
            if (!model.entries.contains(curRow)) {
                model.entries.add(curRow);
                atLeastOneAdded = true;
            }
        }
        if (atLeastOneAdded) {
            model.fireTableDataChanged();
        }
    }

    /**
     * For event type 7 raised by another source, and unless the cursor is on a compare value,
     * selects the rows of every selected debug probe. This mirrors a probe selection made
     * elsewhere. Skipping events from this panel keeps its own row selection from being replaced.
     * The toolbar is refreshed in every case so the remove button follows the selection.
     */
    @Override
    public void handleEvent(
            final FrameworkEvent event) {
        super.handleEvent(event);
        switch (event.getType()) {
            case 7:
                if (event.getSource() != this
                        && m_selection.getCursorType() != ObjectType.DEBUG_PROBE_COMPARE_VALUE) {
                    final List selection = new ArrayList();
                    for (final Selectable probe : (ArrayList<Selectable>) m_selection
                            .findObjects(ObjectType.DEBUG_PROBE)) {
                        final ArrayList alRows = model
                                .findEntries((DebugProbe) probe);
                        selection.addAll(alRows);
                    }
                    m_selection.setSelection(selection.iterator(), this);
                }
                updateToolbar();
                break;
        }
    }

    @Override
    public void handleTclEvent(
            final HTclEvent event) {
        final RDITclEventType eventType;
        // Events are ignored once the options are gone, and also when they carry no data pointer,
        // since every case below wraps or compares that pointer.
        if (deviceOptions == null || event.getDataCPtr() == 0) {
            return;
        }
        eventType = (RDITclEventType) event.getType();
        switch (eventType) {
            case DEBUG_PROBE_CHANGE:
                // The pointer is wrapped as a DebugProbe, so updateEntry either repaints its row
                // or adds its rows if the probe now has concrete compare values.
                updateEntry(new DebugProbe(event.getDataCPtr()));
                break;
            case DEBUG_PROBE_DELETE:
                // Every probe in the deleted vector loses its rows; an empty vector changes
                // nothing.
                final ProbeVector p = new ProbeVector(event.getDataCPtr());
                if (p != null && p.size() > 0) {
                    model.removeEntriesFor(p.toList());
                }
                break;
            case HW_ILA_CHANGE:
                // Only events for this ILA matter: the table repaints, its editable state is
                // reapplied, and the toolbar is refreshed.
                if (event.getDataCPtr() == deviceOptions.getCPtr()) {
                    model.fireTableDataChanged();
                    m_table.setEnabled(isEditable());
                    updateToolbar();
                }
                break;
            case HW_DEVICE_PROBES_CHANGE:
                // Before a refresh the rows are cleared so no row keeps a probe being replaced.
                // After it the rows are reloaded at once, or, while a file is being sourced, the
                // reload is left to commandListener.
                if (event.isBefore()) {
                    // Clear rows if not empty before the probes are refreshed
                    clearRowsIfNotEmpty();
                } else {
                    if (!CommandsProcessor.sharedInstance().isSourcingFile()) {
                        reloadEntries();
                    } else {
                        CommandsProcessor.sharedInstance().registerCommandListener(commandListener);
                    }
                }
                break;
            case HW_DEVICE_CHANGE:
                // Only the after-event for this panel's own device rebuilds the overlay, which may
                // now say the device has probes or has none.
                if (event.isAfter()) {
                    if (deviceOptions.getDevice() != null
                            && event.getDataCPtr() == deviceOptions.getDevice().getCPtr()) {
                        updateOverlayVisiblity();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing on an empty table, so repeated before-events add no extra model notifications.
     */
    private void clearRowsIfNotEmpty() {
        if (model.getRowCount() > 0) {
            clearTable();
            model.fireTableDataChanged();
        }
    }

    /**
     * Rebuilds the rows from the stored entry order of each probe, then adds
     * the entries of the probes that have values set.
     */
    public void reloadEntries() {
        final ProbeManager probeManager;
        probeManager = view.getProject().getDebugProbeManager();
        final ProbeVector probes = deviceOptions
                .getProbes(probeManager);
        clearTable();
        final Map entryMap = new HashMap();
        for (final DebugProbe e : (Iterable<DebugProbe>) probes) {
            for (final Pair ui : (ArrayList<Pair>) ChannelColors
                    .getGuiInfoPairs(view.getHardwareView().getViewModel(),
                            deviceOptions.getDevice(), e)) {
                // Only the first pair whose key matches this panel's trigger or capture key is
                // read; the break skips the rest.
                if (((String) ui.getFirst()).equals(getKey())) {
                    final StringTokenizer st = new StringTokenizer(
                            (String) ui.getSecond());
                    int pi = 0;
                    while (st.hasMoreTokens()) {
                        int modelRow = Integer.valueOf(st.nextToken());
                        entryMap.put(modelRow, new ProbeItem(e, isCapture, pi++));
                    }
                    break;
                }
            }
        }

        // Let's add the probes to the model in the same order in which
        // they were stored.
        if (!entryMap.isEmpty()) {
            final List entries = new ArrayList(entryMap.size());
            final List keys = new ArrayList(entryMap.keySet());
            // The keys are Integers, so they sort numerically and the rows come back in their
            // stored table order.
            Collections.sort(keys);
            final Iterator i = keys.iterator();
            while (i.hasNext()) {
                Integer ii = (Integer) i.next();
                entries.add((ProbeItem) entryMap.get(ii));
            }
            // addEntries skips duplicates and stores the order again when it adds anything.
            addEntries((ArrayList) entries);
        }

        // Add the entries of the probes that have values set
        for (final DebugProbe e : (Iterable<DebugProbe>) probes) {
            if (e.hasConcreteCompareValue(isCapture)) {
                addProbeEntries(e);
            }
        }
        updateToolbar();
    }

    /**
     * Any model change can alter the row count and selection, which the search and remove buttons
     * depend on.
     */
    @Override
    public void tableChanged(
            final TableModelEvent e) {
        super.tableChanged(e);
        updateToolbar();
    }

    /**
     * Handles the "remove" and "new" commands from the toolbar buttons registered in
     * createToolBar; other commands are ignored.
     */
    @Override
    public void actionPerformed(
            final ActionEvent ae) {
        switch (ae.getActionCommand()) {
            case "remove":
                removeSelectedEntries();
                updateToolbar();
                break;
            case "new":
                showAddProbesDialog();
                updateToolbar();
                break;
            default:
                break;
        }
    }

    /**
     * Sends no command when the condition already matches, ignoring case. Otherwise it sends a
     * CONTROL.TRIGGER_CONDITION config command. The toolbar is not changed here; updateToolbar
     * runs when handleTclEvent gets an HW_ILA_CHANGE for this ILA.
     */
    final void setTriggerCondition(final String condition) {
        if (deviceOptions.getTriggerCondition().equalsIgnoreCase(condition)) {
            return;
        }

        final ArrayList args = new ArrayList();
        args.add("CONTROL.TRIGGER_CONDITION");
        args.add(condition);
        HwCommands.configIla(deviceOptions, args);
    }

    /**
     * Capture counterpart of setTriggerCondition; it writes CONTROL.CAPTURE_CONDITION and also
     * skips values equal ignoring case.
     */
    final void setCaptureCondition(final String condition) {
        if (deviceOptions.getCaptureCondition().equalsIgnoreCase(condition)) {
            return;
        }
        final ArrayList args = new ArrayList();
        args.add("CONTROL.CAPTURE_CONDITION");
        args.add(condition);
        HwCommands.configIla(deviceOptions, args);
    }

    /**
     * Adds rows for each addable probe. In a capture panel the probe's existing rows are removed
     * first, so it comes back as a full set. If no new row was added, one more row is appended
     * whose index is the probe's current row count. Example: a trigger probe with rows 0 and 1 and
     * two compare values adds nothing in the loop, so ProbeItem index 2 is appended. Rows past the
     * original size are then selected, the model is notified, and the order is stored.
     */
    public void addDroppedProbes(
            final Collection probes) {
        final int origSize = model.entries.size();
        for (final DebugProbe dp : (Collection<DebugProbe>) probes) {
            if (!isProbeAddable(dp)) {
                continue;
            }

            // In a capture panel, remove all existing entries of the probe first.
            if (!isTrigger()) {
                model.entries.removeAll(model.findEntries(dp));
            }
            boolean atLeastOneAdded = false;
            final List names = dp.getCompareValueList(isCapture);
            for (int ndx = 0; ndx < names.size(); ndx++) {
                final ProbeItem curRow = new ProbeItem(dp, isCapture, ndx);
                if (!model.entries.contains(curRow)) {
                    model.entries.add(curRow);
                    atLeastOneAdded = true;
                }
            }
            if (!atLeastOneAdded) {
                model.entries.add(
                        new ProbeItem(dp, isCapture,
                                model.findEntries(dp)
                                        .size()));
            }
        }
        // listIterator(origSize) covers only rows appended after the original end of the list.
        if (model.entries.size() > origSize) {
            m_selection.select(model.entries.listIterator(origSize),
                    this);
        }
        model.fireTableDataChanged();
        persistEntryIndices();
    }

    /**
     * Appends the given rows that are not already present; the model is notified and the order
     * stored only if at least one was added.
     */
    public void addEntries(
            ArrayList selectedEntries) {
        boolean atLeastOneAdded = false;
        for (final ProbeItem p : (ArrayList<ProbeItem>) selectedEntries) {
            if (!model.entries.contains(p)) {
                model.entries.add(p);
                atLeastOneAdded = true;
            }
        }
        if (atLeastOneAdded) {
            model.fireTableDataChanged();
            persistEntryIndices();
        }
    }

    /**
     * True when the model finds at least one row for the probe.
     */
    public boolean hasEntries(
            final DebugProbe probe) {
        return model.findEntries(probe).size() > 0;
    }

    /**
     * Removes the selected debug probe entries from the view.
     */
    public void removeSelectedEntries() {
        final Map probeToRows = new HashMap();
        for (final Selectable obj : (ArrayList<Selectable>) getSelectedModelObjects()) {
            if (!(obj instanceof ProbeItem) || getRowIndex(obj) == null) {
                continue;
            }
            ProbeItem probeItem = (ProbeItem) obj;
            ArrayList rows = new ArrayList();
            if (probeToRows.containsKey(probeItem.getProbe())) {
                rows = (ArrayList) probeToRows.get(probeItem.getProbe());
            }
            rows.add(probeItem);
            probeToRows.put(probeItem.getProbe(), rows);
        }
        for (final Map.Entry e : (Set<Map.Entry>) probeToRows.entrySet()) {
            ArrayList selectedEntries = (ArrayList) e.getValue();
            final DebugProbe probe = (DebugProbe) e.getKey();
            removeEntriesFor(probe, selectedEntries, true);
        }
        persistProbes(probeToRows.keySet());
    }

    /**
     * Builds the probe's new compare value from the rows it keeps, in ProbeItem's natural order.
     * Values containing whitespace are wrapped in braces. The selected rows are then removed and
     * the kept rows renumbered. If no rows are left, the probe's first compare value in reset form
     * is used instead, so the probe keeps one value. The value is written only when it differs,
     * ignoring case, from the probe's current joined values.
     */
    private void removeEntriesFor(
            final DebugProbe probe,
            final ArrayList selectedEntries,
            boolean updateModel) {
        ArrayList allRows = model.findEntries(probe);
        allRows.removeAll(selectedEntries); // keep the remaining rows
        Collections.sort(allRows);
        Collections.sort(selectedEntries);
        String signalIndices = "";
        for (final ProbeItem item : (ArrayList<ProbeItem>) allRows) {
            if (!selectedEntries.contains(item)) {
                String value = item.getValue();
                if (Strings.containsWhitespace(value)) {
                    value = "{" + value + "}";
                }
                signalIndices += " " + value;
            }
        }
        model.removeEntries(selectedEntries);
        signalIndices = signalIndices.trim();
        // Adjusting indices of "rows to keep" 
        for (int i = selectedEntries.size() - 1; i >= 0; i--) {
            for (final ProbeItem item : (ArrayList<ProbeItem>) allRows) {
                if (item.getIndex() > ((ProbeItem) selectedEntries.get(i)).getIndex()) {
                    item.decrementIndex();
                }
            }
        }

        // With every row removed, the first stored value is parsed and reset, so the probe still
        // ends up with one compare value.
        if (signalIndices.length() == 0) {
            ComboItem item = ComboItem.parse(model.getCompareValue(probe, 0));
            item.reset();
            signalIndices = item.toString();
        }

        if (!signalIndices.equalsIgnoreCase(model.joinCompareValues(probe))) {
            model.setCompareValue(probe, signalIndices, updateModel);
        }
    }

    /**
     * The stored order of each given probe is removed first, because persistEntryIndices only
     * writes probes that still have rows; a probe left without rows would otherwise keep a stale
     * order.
     */
    private void persistProbes(final Collection probeToRemove) {
        if (deviceOptions == null) {
            return;
        }

        // Remove the stored entry order of each probe.
        for (final DebugProbe probe : (Collection<DebugProbe>) probeToRemove) {
            ChannelColors.removeGuiInfoEntry(view.getHardwareView().getViewModel(),
                    getKey(), deviceOptions.getDevice(), probe);
        }
        // Now adjust the value of the probe entries
        persistEntryIndices();
    }

    /**
     * Stores, for each probe, its rows' table positions in compare-value index order, the format
     * reloadEntries reads. Example: rows A#1, B#0, A#0 give A {1:0, 0:2} and B {0:1}, stored as "2
     * 0" and "1". Pending hardware changes are then flushed, and sibling panels reloaded unless
     * this panel is itself being refreshed by one.
     */
    final void persistEntryIndices() {
        if (deviceOptions == null) {
            return;
        }
        // Store the new node order
        int nodeOrder = 0;
        final Map probeToIndices = new HashMap();
        final ArrayList currentEntries = getEntries();
        // Get current entries, grouped by probe
        for (final ProbeItem item : (ArrayList<ProbeItem>) currentEntries) {
            HashMap rowsToUpdate = new HashMap();
            if (probeToIndices.containsKey(item.getProbe())) {
                rowsToUpdate = (HashMap) probeToIndices.get(item.getProbe());
            } else {
                probeToIndices.put(item.getProbe(), rowsToUpdate);
            }
            // nodeOrder counts over all rows, not per probe, so the stored numbers are positions
            // in the whole table.
            rowsToUpdate.put(item.getIndex(), nodeOrder++);
        }

        // Store the order of each probe's entries.
        for (final Map.Entry e : (Set<Map.Entry>) probeToIndices.entrySet()) {
            String signalIndices = "";
            final ArrayList keys = new ArrayList();
            keys.addAll(((HashMap) e.getValue()).keySet());
            Collections.sort(keys);
            for (final Integer ndx : (ArrayList<Integer>) keys) {
                signalIndices += " " + ((HashMap) e.getValue()).get(ndx);
            }
            signalIndices = signalIndices.trim();
            ChannelColors.putGuiInfoEntry(view
                    .getHardwareView().getViewModel(),
                    getKey(), signalIndices,
                    deviceOptions.getDevice(),
                    (Selectable) e.getKey());
        }
        HwCommands.flushPendingChanges();
        if (!propagating) {
            refreshSiblingPanels();
        }
    }

    /**
     * Set by a sibling panel around its call to reloadEntries, so that the persist calls made
     * during the reload do not start another round of sibling refreshes.
     */
    public void setRefreshing(
            boolean refreshing) {
        propagating = refreshing;
    }

    /**
     * Finds this ILA's panel of the same kind on every dashboard through a device/options/key
     * pattern built from their string forms. Each match other than this panel reloads, with its
     * propagating flag set for the duration of the reload.
     */
    private void refreshSiblingPanels() {
        final String deviceNamePattern = deviceOptions.getDevice()
                + "/"
                + deviceOptions
                + "/"
                + getKey();
        final DashboardManager dm = view
                .getDashboardManager();
        final Collection dashboards = dm.getDashboardViews();
        for (final HardwareDashboard d : (Collection<HardwareDashboard>) dashboards) {
            final DebugProbeTablePanel panel = d
                    .getCapturePanel(deviceNamePattern);
            if (panel != null && !panel.equals(this)) {
                panel.setRefreshing(true);
                panel.reloadEntries();
                panel.setRefreshing(false);
            }
        }
    }

    /**
     * Gets all debug probe entries in the view.
     * @return Zero, one or more ProbeItem objects.
     */
    public ArrayList getEntries() {
        return model != null ? model.getEntries() : new ArrayList();
    }

    /**
     * Updates the toolbar of the view.
     */
    public void updateToolbar() {
        if (m_toolBar == null) {
            return;
        }
        m_toolBar.setVisible(deviceOptions != null);
        m_toolBar.setAllEnabled(isEditable());
        if (addProbesButton != null) {
            addProbesButton.setEnabled(isEditable());
        }
        if (deviceOptions == null || !isEditable()) {
            return;
        }
        m_toolBar.setVisible(isCapture || !deviceOptions.isTriggerLocked());
        m_toolBar.setButtonEnabled("remove",
                getSelectedModelObjects().size() > 0);
        m_toolBar.setButtonEnabled("new", canAddProbes());
        if (addProbesButton != null) {
            // isEditable is already known to be true at this point, so the overlay button is
            // simply enabled.
            addProbesButton.setEnabled(true);
        }
        m_toolBar.setButtonEnabled("search", model.getRowCount() > 0);
        if (triggerConditionButton != null) {
            // An unrecognised condition string falls back to the AND icon in getConditionIcon.
            triggerConditionButton.setIcon(HIcon.createCornerArrowOverlayIcon(getConditionIcon(deviceOptions.getTriggerCondition()).getIcon()));
            final String tip;
            final HResource resourceKey;
            if (deviceOptions.hasSharedProbePorts()) {
                tip = "Trigger condition must be Global AND or NAND because multiple debug probes share the same ILA PROBE port.";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_TRIGGER_CONDITION_MUST_BE_GLOBAL;
                triggerConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getTriggerCondition().equals("AND")) {
                tip = "Change trigger condition from Global AND to OR, NAND or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_TRIGGER_CONDITION_FROM_GLOBAL;
                triggerConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getTriggerCondition().equals("OR")) {
                tip = "Change trigger condition from Global OR to AND, NAND or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_TRIGGER_CONDITION_FROM_GLOBAL_OR_TO_AND_NAND;
                triggerConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getTriggerCondition().equals("NAND")) {
                tip = "Change trigger condition from Global NAND to AND, OR or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_TRIGGER_CONDITION_FROM_GLOBAL_NAND;
                triggerConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getTriggerCondition().equals("NOR")) {
                tip = "Change trigger condition from Global NOR to AND, OR or NAND";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_TRIGGER_CONDITION_FROM_GLOBAL_NOR;
                triggerConditionButton.setToolTipText(resourceKey.getDescription());
            }
        }
        if (captureConditionButton != null) {
            captureConditionButton.setIcon(HIcon.createCornerArrowOverlayIcon(getConditionIcon(deviceOptions.getCaptureCondition()).getIcon()));
            String tip;
            final HResource resourceKey;
            if (deviceOptions.hasSharedProbePorts()) {
                tip = "Capture condition must be Global AND or NAND because multiple debug probes share the same ILA PROBE port.";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CAPTURE_CONDITION_MUST_BE_GLOBAL;
                captureConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getCaptureCondition().equals("AND")) {
                tip = "Change capture condition from Global AND to OR, NAND or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_CAPTURE_CONDITION_FROM_GLOBAL;
                captureConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getCaptureCondition().equals("OR")) {
                tip = "Change capture condition from Global OR to AND, NAND or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_CAPTURE_CONDITION_FROM_GLOBAL_OR_TO_AND_NAND;
                captureConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getCaptureCondition().equals("NAND")) {
                tip = "Change capture condition from Global NAND to AND, OR or NOR";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_CAPTURE_CONDITION_FROM_GLOBAL_NAND;
                captureConditionButton.setToolTipText(resourceKey.getDescription());
            } else if (deviceOptions.getCaptureCondition().equals("NOR")) {
                tip = "Change capture condition from Global NOR to AND, OR or NAND";
                resourceKey = PaResourceKeys.IlaProbeTablePanel_CHANGE_CAPTURE_CONDITION_FROM_GLOBAL_NOR;
                captureConditionButton.setToolTipText(resourceKey.getDescription());
            }

        }
        m_toolBar.updateToolbar();
    }

    /**
     * Connecting looks the options up again by the stored device path; disconnecting drops them.
     * Whenever the options end up null the rows are cleared, but stored orders stay in place for
     * the next reload.
     */
    public void setConnected(
            final boolean connected) {
        final DeviceOptions options;
        if (connected) {
            options = LabTools.findDeviceOptions(deviceName);
            deviceOptions = options;
        } else {
            options = null;
        }
        deviceOptions = options;
        if (deviceOptions == null) {
            clearTable();
        }
        updateToolbar();
    }

    /**
     * A trigger panel with options can always add. A capture panel can add only while some ILA
     * probe of this ILA, in any probe set of the project, has no row yet.
     */
    private boolean canAddProbes() {
        if (deviceOptions == null) {
            return false;
        }
        if (isTrigger()) {
            return true;
        }
        ProbeSetIter probeSetIter;
        probeSetIter = view.getProject()
                .getDebugProbeManager()
                .probeSetIterator();
        while (probeSetIter.hasNext()) {
            final ProbeIter probeIter = probeSetIter.nextProbeSet().probeIterator();
            while (probeIter.hasNext()) {
                final DebugProbe probe = probeIter.nextProbe();
                if (probe.getType() == ProbeKind.ILA) {
                    if (deviceOptions == null
                            || deviceOptions
                                    .equals(LabTools.findHwIla(probe))) {
                        if (!model.hasEntries(probe)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public DeviceOptions getDevice() {
        return deviceOptions;
    }

    /**
     * Maps the four global condition names to gate icons; any other string gives the AND icon.
     */
    private HIcon getConditionIcon(
            final String condition) {
        switch (condition) {
            case "AND":
                return HIcon.AND_GATE;
            case "OR":
                return HIcon.OR_GATE;
            case "NAND":
                return HIcon.NAND_GATE;
            case "NOR":
                return HIcon.NOR_GATE;
            default:
                return HIcon.AND_GATE;
        }
    }

    /**
     * The screen point is stored relative to this panel by subtracting the panel's screen origin;
     * showAddProbesDialog adds the origin back. getLocationOnScreen needs the panel to be showing.
     */
    @Override
    public void setPopupLocation(
            final Point where) {
        popupLocation = new Point(where);
        popupLocation.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
    }

    /**
     * The stored size becomes the preferred width and height of the next add-probes popup.
     */
    @Override
    public void setPopupDimension(
            final Dimension where) {
        popupDimension = where;
    }

    /**
     * Clipboard, move and refresh actions come first. The hardware probe, device and ILA menus are
     * added only while at least one device exists. The add-to-setup item depends on whether this
     * is a capture or trigger panel, and the shared remove action comes last.
     */
    @Override
    protected void initPopup(
            final JPopupMenu menu) {
        final ObjectPopupMenuBuilder builder = new ObjectPopupMenuBuilder(
                view, getSelectedModelObjects());
        menu.add(builder.getMoveToPinAction());
        menu.addSeparator();
        menu.add(builder.getCutAction());
        menu.add(builder.createCopyItem());
        menu.add(builder.createPasteItem());
        menu.add(builder.getMoveAction());
        menu.add(builder.getRefreshDevice());
        if (LabTools.getDeviceCount() > 0) {
            menu.addSeparator();
            menu.add(builder.getHardwareProbesMenu());
            menu.add(builder.getHardwareDeviceMenu());
            ProbesView.updatePopupActions(builder,
                    view, getSelectedModelObjects());
            menu.add(builder.getHardwareIlaMenu());
        }
        menu.addSeparator();
        menu.add(builder.createPropertiesItem());
        if (isCapture) {
            menu.add(builder.getAddProbesToCompareSetup());
        } else {
            menu.add(builder.getAddProbesToTriggerSetup());
        }
        menu.addSeparator();
        String description = "Remove selected probes";
        menu.add(new MenuItem(getRemoveAction(),
                PaResourceKeys.IlaProbeTablePanel_REMOVE_SELECTED_PROBES));
    }

    /**
     * The context menu is offered only while the panel is editable, using the same rule as the
     * toolbar.
     */
    @Override
    public boolean hasPopup() {
        return isEditable();
    }

    private AbstractAction removeAction;

    /**
     * The action is built once and reused. Its enabled state is recomputed from the current
     * selection on every call, so callers always get an up-to-date state.
     */
    public AbstractAction getRemoveAction() {
        if (removeAction == null) {
            removeAction = new RemoveProbesAction(this, "Remove");
            removeAction.putValue(Action.SHORT_DESCRIPTION, "Remove");
            String description = "Remove selected probes";
            removeAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils
                    .getDescription(PaResourceKeys.IlaProbeTablePanel_REMOVE_SELECTED_PROBES));
            removeAction.putValue(Action.SHORT_DESCRIPTION, description);
            // The accelerator is the Delete key on release, which is the third argument.
            removeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke
                    .getKeyStroke(KeyEvent.VK_DELETE, 0, true));
        }
        removeAction.setEnabled(!getSelectedModelObjects().isEmpty());
        return removeAction;
    }

    /**
     * When no location was stored, the popup goes to the right of the middle of the add button, or
     * of the toolbar's location when the button is not showing. Example: a button at (0, 40) of
     * size 24×24 gives (24, 52), which is then offset by the panel's screen origin. The computed
     * location is kept for later calls.
     */
    public void showAddProbesDialog() {
        final AddProbesPopup p = new AddProbesPopup(this, view,
                deviceOptions, true, false);
        p.setFocusable(true);
        p.setDefaultFocusComponent(p.getContent());
        if (popupDimension != null) {
            p.setPreferredWidth(popupDimension.width);
            p.setPreferredHeight(popupDimension.height);
        }
        if (popupLocation == null) {
            popupLocation = addButton.isShowing() ? addButton.getLocation() : m_toolBar.getLocation();
            popupLocation.translate(addButton.getWidth(), addButton.getHeight() / 2);
        }
        final Point abscoord;
        abscoord = this.getLocationOnScreen();
        p.showAt(popupLocation.x + abscoord.x,
                popupLocation.y + abscoord.y);
    }

    /**
     * A trigger panel is always editable; a capture panel only when it has options in BASIC
     * capture mode.
     */
    final boolean isEditable() {
        return !isCapture || deviceOptions != null && deviceOptions.isBasicCaptureMode();
    }

    /**
     * Any visible tooltip is hidden first. Only cell change events may start an edit; other change
     * events are refused.
     */
    @Override
    public boolean editingStarting(
            final ChangeEvent event) {
        if (tooltip != null) {
            tooltip.hide();
        }
        return event instanceof CellChangeEvent;
    }

    /**
     * Stopping an edit is never refused.
     */
    @Override
    public boolean editingStopping(
            final ChangeEvent event) {
        return true;
    }

    @Override
    public void editingStarted(final ChangeEvent event) {
    }

    @Override
    public void editingStopped(final ChangeEvent event) {
    }

    @Override
    public void editingCanceled(final ChangeEvent event) {
    }

    /**
     * Any caret move hides the tooltip through stopEditing.
     */
    public void caretUpdate(
            final CaretEvent e) {
        stopEditing();
    }

    /**
     * Made on first use with an empty label and kept hidden until another caller shows it.
     */
    @Override
    public TipHelper getTip() {
        if (tooltip == null) {
            tooltip = new TipHelper(new HLabel("", (HResource) null));
            tooltip.hide();
        }
        return tooltip;
    }

    /**
     * Hides the tooltip only; the table's active cell editor is not touched.
     */
    @Override
    public void stopEditing() {
        if (tooltip != null) {
            tooltip.hide();
        }
    }

    @Override
    public Component getEditorComponent() {
        return m_table.getEditorComponent();
    }

    @Override
    public void removeEditor() {
        m_table.removeEditor();
    }

    /**
     * The superclass gets the ProbeTable, which is also stored in m_table.
     */
    @Override
    protected SortableTable createTable() {
        return newProbeTable();
    }

    /**
     * Repaints the row of the edited object, if it has one; the selection is not changed.
     */
    @Override
    public void setSelectedObject(final Selectable editable) {
        // The index from getRowIndex is treated as a view row and converted to a model row; a
        // negative result means there is no row to repaint.
        final Integer entryRow = getRowIndex(editable);
        if (entryRow != null) {
            final int modelRow = m_table.convertRowIndexToModel(entryRow);
            if (modelRow >= 0) {
                model.fireTableRowsUpdated(modelRow, modelRow);
            }
        }
    }

    /**
     * A probe that already has a row just has that row repainted. A probe without rows is cast to
     * DebugProbe and, if it has concrete compare values for this panel, its rows are added and the
     * order stored.
     */
    public void updateEntry(
            final Selectable obj) {
        final Integer entryRow = getRowIndex(obj);
        if (entryRow != null) {
            final int modelRow = m_table.convertRowIndexToModel(entryRow);
            if (modelRow >= 0) {
                model.fireTableRowsUpdated(modelRow, modelRow);
            }
        } else if (((DebugProbe) obj).hasConcreteCompareValue(isCapture)) {
            addProbeEntries((DebugProbe) obj);
            persistEntryIndices();
        }
    }

    /**
     * Listeners are removed first so no event arrives during teardown. With the toolbar null,
     * updateToolbar returns at once, and with the options null, handleTclEvent ignores any late
     * event.
     */
    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        CommandsProcessor.sharedInstance().unregisterCommandListener(commandListener);
        m_toolBar.cleanup();
        m_toolBar = null;
        deviceOptions = null;
        super.cleanup();
    }
}
