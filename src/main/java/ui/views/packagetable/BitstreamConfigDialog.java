/*
 * Builds a dialog for editing the design's bitstream and configuration properties as a filterable
 * list of pages, each a panel of labelled widgets. buildTocModel groups every three-part bitstream
 * property name by its middle part and by the category the device reports, then picks a combo box,
 * text field, check box, spinner or file field from the property's type. Edits go through
 * setProperty, resetProperty or setConfigMode, which open one command group on the first change.
 * onCancel finishes that group and undoes it if events marked the dialog dirty, while closeDialog
 * only finishes it. Tcl property and config-mode events come back through handleTclEvent into
 * refreshComponent and the mode buttons.
 */
package ui.views.packagetable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.cmd.UndoRedoCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.TclCommandRunningException;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringList;
import ui.data.common.collections.StringVector;
import ui.data.device.ConfigMode;
import ui.data.device.ConfigModeMgr;
import ui.data.device.DeviceInfo2;
import ui.data.device.bsoptions;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.objects.PropertyListProvider;

/**
 * Listens for Tcl events on the design's floorplan; the constructor registers it for PROPERTY_SET
 * and CONFIG_MODES_CHANGE.
 */
public class BitstreamConfigDialog extends AbstractInfoDialog implements HTclEventListener {

    private static final String TITLE = "Edit Device Properties";
    /**
     * Property names that make handleTclEvent re-select the configuration-mode button instead of
     * refreshing one widget; both are compared ignoring case.
     */
    private static final String COMPATIBLE_MODES_KEY = "COMPATIBLE_CONFIG_MODES";
    private static final String CONFIG_MODE_KEY = "CONFIG_MODE";
    /**
     * The one property whose value refreshComponent mirrors into persistCheckBox as well as into
     * its own combo box.
     */
    private static final String BITSTREAM_PERSIST_KEY = "BITSTREAM.CONFIG.PERSIST";
    /**
     * Assigned outside the methods here; refreshComponent updates it only when it is non-null.
     */
    JCheckBox persistCheckBox;
    /**
     * True from the first edit until endCommandGroup, so startCommandGroup and finishCommandGroup
     * are each called once per group.
     */
    private boolean commandGroupOpen;
    /**
     * Set by handleTclEvent when a property or config-mode event arrives while the dialog is
     * showing; onCancel undoes only when it is set, and closeDialog clears it.
     */
    private boolean dirty = false;
    /**
     * Captured once in the constructor from hasUnsavedChanges; when true, onCancel skips
     * clearConstrsSaveMon.
     */
    private boolean readOnly = false;
    /**
     * True while propertyModel is setting or resetting a value; setProperty and resetProperty skip
     * the model call when it is already set, and closeDialog returns early while it is set.
     */
    private boolean updatingProperty = false;

    /**
     * Fixed list of page keys; wrapping Arrays.asList in unmodifiableList keeps the shared static
     * list from being changed at run time.
     */
    private static List PAGE_ORDER =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "GENERAL",
                "CONFIG",
                "CONFIG MODES",
                "STARTUP",
                "ENCRYPTION",
                "READBACK"
            }));
    private static List bitstreamCategories =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "Bitstream Properties",
                "Analog Digital Convertor (XADC) Properties",
                "TimeStamp"
            }));
    private static List CONFIG_ORDER =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "Configuration Setup",
                "BPI Configuration",
                "SPI Configuration",
                "MultiBoot Settings",
                "Configuration Pin Settings during User Mode",
                "Misc Settings",
                "User Settings"
            }));
    private static List generalCategories =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "General Settings",
                "Startup Sequence Settings"
            }));
    private static List ENCRYPTION_ORDER =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "Encryption Settings",
                "Key Settings",
                "Key Rolling Settings"
            }));
    private static List generalOnlyCategories =
            Collections.unmodifiableList(Arrays.asList(new String[]{
                "General Settings"
            }));

    ViewContext designView;
    EditorPane contentPanel;
    Container actionContainer;
    HList tocList;
    JLabel hintLabel;
    /**
     * Maps each property name to the widget built for it (combo box, text field, check box or
     * spinner); refreshComponent finds widgets here and does nothing for names that are absent.
     */
    private Map componentsByName;
    /**
     * Hidden by closeDialog when it has been created.
     */
    ConfigModeDetailsDialog helpWindow;
    /**
     * Radio-button group for configuration modes; handleTclEvent matches its buttons by getName
     * against the selected mode's name.
     */
    ButtonGroup modeButtonGroup;

    /**
     * Wraps the design's property model; every read and write of a property value or spec in this
     * class goes through it.
     */
    PropertyListProvider propertyModel;

    /**
     * The property model and widget map are created before createPanels because buildTocModel
     * reads the one and fills the other; the event listeners are added only after the panels
     * exist, so refreshComponent always has a map to look in.
     */
    public BitstreamConfigDialog(ViewContext designView) {
        super(designView.getTopLevelFrame(), TITLE);

        this.designView = designView;
        propertyModel = new PropertyListProvider(this.designView.getDesign());

        componentsByName = new HashMap();

        setOptionType(DialogOption.APPLY_OK_CLOSE_OPTION);

        createPanels();

        HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROPERTY_SET, this.designView.getFloorplan(), this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.CONFIG_MODES_CHANGE, this.designView.getFloorplan(), this);

        setPreferredSize(SwingUtils.scaleSize(850, 700));

        // Sampled once: whether the design had unsaved changes when the dialog opened decides
        // later whether onCancel clears the constraint save monitor.
        readOnly = this.designView.getDesign().hasUnsavedChanges();

        addComponentListener(new RepaintOnShowListener(this));
    }

    /*==========================================================================*
     * Override Methods
     *==========================================================================*/
    protected String getInfoText() {
        return "Use this dialog to edit the programming and configuration properties for your current design; default values are set automatically.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.ConfigureBitstreamDialog_USE_THIS_DIALOG_TO_EDIT_PROGRAMMING;
    }

    @Override
    protected void addReplyPanelButtons(JPanel replyPanel) {
        // Lets the superclass create the standard buttons, then reassigns their actions: OK runs
        // OkAction, the apply slot runs CancelAction and stays enabled with its preferred size
        // cleared so Swing recomputes it for the new label, and the close slot runs HelpAction
        // under the Help command.
        super.addReplyPanelButtons(replyPanel);
        getOKButton().setAction(new OkAction(this));
        getApplyButton().setAction(new CancelAction(this));
        // No change has been recorded when the buttons are first built.
        dirty = false;
        getApplyButton().setEnabled(true);
        getApplyButton().setPreferredSize(null);
        getApplyButton().revalidate();
        getApplyButton().repaint();

        ResetAllAction resetAllAction = new ResetAllAction(this);
        getCloseButton().setAction(new HelpAction(this));
        getCloseButton().setActionCommand("Help");

        // Bindings active anywhere in the focused window; after the loop empties this map and
        // every parent in its chain, ESCAPE is the only binding put back here.
        InputMap jrInputmap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        InputMap jrNextParentInputmap = jrInputmap;
        while (jrNextParentInputmap != null) { // clear the map and its parents, then
            // reset escape key to close the dialog
            jrNextParentInputmap.clear();
            jrNextParentInputmap = jrNextParentInputmap.getParent();
        }

        CloseAction closeAction = new CloseAction(this);

        jrInputmap.put(KeyStroke.getKeyStroke("ESCAPE"), "close_dialog");
        // The shared key close_dialog links the ESCAPE entry in the input map to CloseAction in
        // the action map.
        getRootPane().getActionMap().put("close_dialog", closeAction);

        // A horizontal BoxLayout puts the help button at the left and the glue pushes Reset All
        // and the buttons after it to the right, with the rigid areas setting the gaps between
        // them.
        replyPanel.setLayout(new BoxLayout(replyPanel, BoxLayout.X_AXIS));

        // Each gap is a scaled 7 pixels wide and a scaled 10 pixels taller than the panel's
        // current preferred height, which keeps the button row at least that tall.
        final Dimension BUTTON_GAP_SIZE = new Dimension(SwingUtils.scaleSize(7.0F), replyPanel.getPreferredSize().height + SwingUtils.scaleSize(10.0F));

        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 0);
        replyPanel.add(getCloseButton(), 1);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 2);
        replyPanel.add(Box.createHorizontalGlue(), 3);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 4);
        replyPanel.add(new JButton(resetAllAction), 5);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 6);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 7);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 9);
        replyPanel.add(Box.createRigidArea(BUTTON_GAP_SIZE), 11);
    }

    /**
     * Undo runs only when dirty is set, which handleTclEvent does on any property or config-mode
     * event while the dialog is showing, so opening and cancelling without edits undoes nothing.
     */
    public void onCancel() {
        // Close the command group and undo the changes made while the dialog was open.
        endCommandGroup();
        if (dirty) {
            try {
                UndoRedoCommands.undo();
            } catch (Exception ex) {
                // The engine throws CommandFailedException through the call, which declares none;
                // anything else goes on up.
                if (!(ex instanceof CommandFailedException))
                    throw ex;
            }
        }
        // closeDialog calls endCommandGroup again, which does nothing now that the group is
        // finished, and resets dirty.
        closeDialog();
        // Skipped when the design already had unsaved changes when the dialog opened.
        if (!this.readOnly) {
            designView.getDesign().clearConstrsSaveMon();
        }
    }

    @Override
    protected Component createActionContent() {
        // Builds the page list from buildTocModel and wraps it in a FilterHost with a 150 by 700
        // filter bar and a 600 by 600 content area, both scaled; the host is returned as the
        // dialog's content.
        final String tocListTitle = "Toc List";
        // Each model element is a Swing component made in buildTocModel, and single selection
        // means one page is chosen at a time.
        tocList = new PropertyList(this, ResourceStrings.ConfigureBitstreamDialog_TOC_LIST);
        tocList.setModel(buildTocModel());
        tocList.setCellRenderer(new NameCellRenderer(this));
        tocList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tocList.getFilterField().addPropertyChangeListener(new SearchTextListener(this));
        FilterHost filterHost = new FilterHost(tocList, tocList.getResource());
        filterHost.setFilterBarSize(SwingUtils.scaleSize(150, 700));
        filterHost.setContentSize(SwingUtils.scaleSize(new Dimension(600, 600)));
        // The selection listener receives the dialog and the filter host and is attached before
        // the first selection below, so that selection reaches it; on an empty model JList ignores
        // index 0 and nothing is selected.
        tocList.addListSelectionListener(new ScrollToSelectedListener(this, filterHost));
        // The hint label is created and centred here but not added to any container in this
        // method.
        hintLabel = new HLabel("Select item in left panel to edit settings",
                ResourceStrings.ConfigureBitstreamDialog_SELECT_ITEM_IN_LEFT_PANEL_TO_EDIT_SETTINGS);
        hintLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // Select the first section.
        tocList.setSelectedIndex(0);

        return filterHost;
    }

    /**
     * Opens the dialog's command group on the first edit, then writes through the property model;
     * on failure the message is shown and the widget is reloaded from the database so it stops
     * showing the rejected value, and the finally block clears the flag on every path.
     */
    final void setProperty(TclAnyAccessor accessor, String name, Object value) {
        beginCommandGroup();
        try {
            // Guard against re-entry from events raised while the property is being set.
            if (!updatingProperty) {
                updatingProperty = true;
                propertyModel.getModel().setProperty(accessor, name, value);
            }
        } catch (Exception ex) {
            MessageDialogs.showTypedMessage(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            refreshComponent(name);
        } finally {
            updatingProperty = false;
        }
    }

    /**
     * Joins the same command group as property edits, so a mode change is part of what onCancel
     * undoes; an error is only reported and no widget is reloaded here.
     */
    final void setConfigMode(Floorplan floorplan, ConfigMode mode) {
        beginCommandGroup();
        try {
            DesignCommands.setConfigMode(floorplan, mode);
        } catch (Exception ex) {
            MessageDialogs.showTypedMessage(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same pattern as setProperty, but asks the model to restore the property's default; on
     * failure the widget is reloaded from the database value.
     */
    final void resetProperty(TclAnyAccessor accessor, String name) {
        beginCommandGroup();
        try {
            if (!updatingProperty) {
                updatingProperty = true;
                propertyModel.getModel().resetProperty(accessor, name);
            }
        } catch (Exception ex) {
            MessageDialogs.showTypedMessage(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            refreshComponent(name);
        } finally {
            updatingProperty = false;
        }
    }

    /**
     * Only the first call after a group was finished starts a new group in the shared
     * CommandsProcessor; later calls change nothing.
     */
    private void beginCommandGroup() {
        if (!commandGroupOpen) {
            commandGroupOpen = true;
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
    }

    /**
     * Does nothing when no group is open, so onCancel and closeDialog can both call it and the
     * processor sees one finish per start.
     */
    private void endCommandGroup() {
        if (commandGroupOpen) {
            commandGroupOpen = false;
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
    }

    /**
     * Produces one list element per page: a scroll pane of titled category panels or, for config
     * modes, an unscrolled panel with the mode selector. Pages are sorted by a PageOrderComparator
     * keyed on PAGE and categories by one keyed on the page name. Every widget is registered in
     * componentsByName and filled by refreshComponent before it gets its listener, so that initial
     * fill never reaches the listener.
     */
    private ListModel buildTocModel() {
        DefaultListModel result = new DefaultListModel();
        Design design = designView.getDesign();

        // Group bitstream properties by tab (second name part) and by category, both in page order.
        PageOrderComparator tabComparator = new PageOrderComparator("PAGE");
        TreeMap tabNameMap = new TreeMap(tabComparator);

        for (String propertyName : (List<String>) propertyModel.getPropertyNames(design)) {
            // Example: BITSTREAM.CONFIG.X splits into three tokens and lands on page CONFIG under
            // whatever category getCategory reports; a name with two or four parts, or whose first
            // part is not bitstream in any case, is skipped.
            String[] tokens = propertyName.split("\\."); //tokens[0]=group, tokens[1]=item, tokens[2]=attribute
            if (tokens.length == 3 && (tokens[0]).toLowerCase().equals("bitstream")) {
                String tabNameStr = tokens[1];
                // The category comes from the device's bitstream option data, not from the
                // property name.
                String categoryStr = getCategory(propertyName, designView.getDeviceInfo());
                TreeMap catMap = (TreeMap) tabNameMap.get(tabNameStr);

                if (catMap == null) {
                    PageOrderComparator categoryComparator = null;

                    // When the comparator constructor throws IllegalStateException for a page, the
                    // null comparator makes that page's TreeMap sort its categories by
                    // String.compareTo.
                    try {
                        categoryComparator = new PageOrderComparator(tabNameStr);
                    } catch (IllegalStateException e) {
                        categoryComparator = null;
                    }
                    tabNameMap.put(tabNameStr, catMap = new TreeMap(categoryComparator));
                }

                // Within a category, properties keep the order in which getPropertyNames returned
                // them.
                List <String> propertyNames = (List <String>) catMap.get(categoryStr);

                if (propertyNames == null) {
                    catMap.put(categoryStr, propertyNames = new ArrayList <String>());
                }

                propertyNames.add(propertyName);
            }
        }
        // configuration mode "tab"
        TreeMap configModeMap = new TreeMap();
        // The config-modes page holds no categories and exists only on devices whose spec supports
        // configuration modes; its place among the pages comes from the page comparator.
        if (designView.getDesign().getDeviceSpec().supportsConfigModes()) {
            tabNameMap.put("CONFIG MODES", configModeMap);
        }

        // CONFIG_VOLTAGE and CFGBVS are not bitstream names, so the loop above never collects
        // them; they are appended to the Configuration Setup category of the CONFIG page, and left
        // out when that page or category does not exist.
        TreeMap configMap = (TreeMap) tabNameMap.get("CONFIG");

        List configList = (configMap != null) ? ((List) configMap.get("Configuration Setup")) : null;

        if (configList != null) {
            configList.add("CONFIG_VOLTAGE");
            configList.add("CFGBVS");
        }

        Iterator mapIt = tabNameMap.entrySet().iterator();

        while (mapIt.hasNext()) {
            Map.Entry entry = (Map.Entry) mapIt.next();
            HighlightPanel tab = new HighlightPanel();
            tab.setLayout(new BoxLayout(tab, BoxLayout.Y_AXIS));

            tab.setBorder(SwingUtils.createEmptyBorder(8, 8, 8, 8));

            Iterator catIt = ((TreeMap) entry.getValue()).entrySet().iterator();

            while (catIt.hasNext()) {
                Map.Entry catEntry = (Map.Entry) catIt.next();
                // Starts at -1 because each property pre-increments it, so the first property sits
                // on row 0 and its reset button shares that row in column 2.
                int rows = -1;
                GridPanel categoryPanel = new GridPanel();

                Iterator nameIt = ((List)catEntry.getValue()).iterator();

                while (nameIt.hasNext()) {
                    String propName = (String) nameIt.next();
                    String label = propertyModel.getDisplayName(design, propName);
                    AttrSpec attrSpec = getAttrSpec(design, propName);
                    // The spec's type picks the widget, and refreshComponent and getDbValue branch
                    // on the same type and range test, so the casts made there match the widgets
                    // built here.
                    int attrType = attrSpec.getAttrType();

                    if (attrType == Attr.STRING_LIST) {
                        List values = new ArrayList();

                        // Without a range the combo box starts with no choices.
                        if (attrSpec.isRangeSet()) {
                            StringIterator stringRangeIter = attrSpec.createStringRangeIter();
                            while (stringRangeIter.hasNext()) {
                                values.add(stringRangeIter.next());
                            }
                        }

                        HComboBox box = categoryPanel.createComboBox(0, ++rows, label, null, values.iterator(), false, false);
                        categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                        componentsByName.put(propName, box);
                        box.setToolTipText(propName);
                        refreshComponent(propName);
                        box.addItemListener(new ChoiceItemListener(this, propName, design));
                    }
                    else if (attrType == Attr.ENUM) {
                        List values = new ArrayList();
                        // Only visible enum values are offered as choices.
                        Iterator rangeIt = attrSpec.getVisibleEnumRanges();

                        while (rangeIt.hasNext()) {
                            EnumRange enumRange = (EnumRange) rangeIt.next();
                            values.add(enumRange.getVal());
                        }

                        HComboBox combo = categoryPanel.createComboBox(0, ++rows, label, null, values.iterator(), false, false);
                        categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                        componentsByName.put(propName, combo);
                        combo.setToolTipText(propName);
                        refreshComponent(propName);
                        combo.addItemListener(new ComboItemListener(this, propName, design));
                    }
                    else if (attrType == Attr.STRING ||
                            attrType == Attr.HEX ||
                            attrType == Attr.BINARY) {
                        // STRING, HEX and BINARY share one kind of text field; getDbValue picks
                        // the matching getter and default for each.
                        ResourceTextField textField = categoryPanel.createTextField(0, ++rows, label, "", null, true, false);
                        categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                        componentsByName.put(propName, textField);
                        textField.setToolTipText(propName);
                        refreshComponent(propName);
                        // A key listener and a focus listener both receive the field, the property
                        // name and the design.
                        textField.addKeyListener(
                                new EnterCommitListener(this, propName, textField, design));
                        textField.addFocusListener(
                                new FocusCommitListener(this, propName, textField, design));
                    }
                    else if (attrType == Attr.BOOLEAN) {
                        ResourceCheckBox checkBox = categoryPanel.createCheckBox(0, ++rows, label, false, null, true, false);
                        categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                        componentsByName.put(propName, checkBox);
                        checkBox.setToolTipText(propName);
                        refreshComponent(propName);
                        checkBox.addItemListener(
                                new BooleanFieldItemListener(this, propName, checkBox, design));
                    }
                    else if (attrType == Attr.FILE) {
                        // A FILE row differs: the label is made on its own, the chooser sits in
                        // column 1, and the chooser's inner text field is what gets registered and
                        // refreshed.
                        categoryPanel.createLabel(0, ++rows, label, (HResource) null, false);
                        FileChooserField fcField = new FileChooserDialog(
                                this, null, null, null, false, null, null, propName, design);
                        categoryPanel.addComponent(1, rows, fcField, false);
                        ResourceTextField textField = fcField.getTextComponent();
                        categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                        componentsByName.put(propName, textField);
                        textField.setToolTipText(propName);
                        refreshComponent(propName);
                        textField.addKeyListener(
                                new FileFieldKeyListener(this, propName, textField, design));
                        textField.addFocusListener(
                                new FileFieldFocusListener(this, propName, textField, design));
                    }
                    else if (attrType == Attr.INTEGER) {
                        JTextField tfField;

                        // a ranged integer gets a spinner, otherwise a plain text field
                        if (attrSpec.isRangeSet()) {
                            // The spinner itself is registered, because refreshComponent reads its
                            // SpinnerNumberModel and sets its minimum, maximum and value from the
                            // spec.
                            HSpinner numberField = categoryPanel.createSpinner(0, ++rows, label, null, (HResource) null, -1, -1, -1, true, false);
                            categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                            componentsByName.put(propName, numberField);
                            numberField.setToolTipText(propName);
                            refreshComponent(propName);

                            // The key and focus listeners go on the spinner's text field, so
                            // ranged and unranged integers are wired the same way.
                            tfField = numberField.getTextField();
                        }
                        else {
                            tfField = categoryPanel.createTextField(0, ++rows, label, "", null, true, false);
                            categoryPanel.addComponent(2, rows, new ResetButton(this, propName), false);
                            componentsByName.put(propName, tfField);

                            tfField.setToolTipText(propName);
                            refreshComponent(propName);
                        }
                        tfField.addKeyListener(
                                new IntFieldKeyListener(this, propName, tfField, design));
                        tfField.addFocusListener(
                                new IntFieldFocusListener(this, propName, tfField, design));
                    }
                    else {
                        // With assertions disabled, an unknown type produces no widget and no
                        // entry in componentsByName.
                        assert false : "don't know about this AttrSpec type: " +
                                attrType + " in createTocModel";
                    }

                    categoryPanel.addComponent(2, rows, Box.createRigidArea(new Dimension(20, 30)), true);
                }

                // Only categories whose name passes Strings.isValid get a titled panel and a
                // 6-pixel gap on the page.
                if (Strings.isValid((String) catEntry.getKey())) {
                    String catKey = Strings.isValid((String) catEntry.getKey()) ? (String)catEntry.getKey() : "***** NO SPECIFIED CATEGORY FOR THESE PROPERTIES *******";
                    tab.add(new TitledPanel(catKey, categoryPanel));
                    tab.add(Box.createRigidArea(new Dimension(1, 6)));
                }
            }

            String tabName = (String) entry.getKey();

            // Example: page CONFIG is named Configuration, and a page such as STARTUP is
            // lower-cased and passed to capitalizeFirstLetterOfEachWord; the config-modes page is
            // the only one added without a scroll pane.
            if (tabName.equals("CONFIG MODES")) {
                tab.setName("Configuration Modes");
                tab.add(new ModeSelectionPanel(this));
                result.addElement(tab);
            }
            else {
                HScrollPane pane = new HScrollPane(tab);
                pane.setBorder(SwingUtils.createEmptyBorder());

                // capitalize first letter of each word
                if (tabName.equals("CONFIG")) {
                    tabName = "configuration";
                }

                pane.setName(Strings.capitalizeFirstLetterOfEachWord(tabName.toLowerCase()));
                result.addElement(pane);
            }
        }

        return result;
    }

    /**
     * Returns the property's spec, or null when a Tcl command is running; callers use the result
     * without a null check, so it must not be called while a Tcl command runs.
     */
    final AttrSpec getAttrSpec(TclAnyAccessor accessor, String propName) {
        AttrSpec dbAs = null;
        try {
            dbAs = propertyModel.getModel().getPropertySpec(accessor, propName);
        }
        catch (TclCommandRunningException ex) {
        }
        // this is possible if propert is being gotten during tcl running
        assert (dbAs != null) : "Tcl command should not be running";
        return dbAs;
    }

    /**
     * Returns the property's current value as an Attr, or null when a Tcl command is running.
     */
    final Attr getAttrType(TclAnyAccessor accessor, String propName) {
        Attr dbAttr = null;
        try {
            dbAttr = propertyModel.getModel().getPropertyValue(accessor, propName);
        }
        catch (TclCommandRunningException ex) {
            // this is possible if propert is being gotten during tcl running
        }
        return dbAttr;
    }

    /**
     * Pulls one property's database value into its widget and writes only when the widget shows
     * something different, so an unchanged widget is left untouched. A name with no registered
     * widget, or no open design, returns at once, which lets handleTclEvent pass any bitstream
     * name through.
     */
    private void refreshComponent(String propName) {
        Component component = (Component) componentsByName.get(propName);
        Design design = designView.getDesign();
        AttrSpec attrSpec;

        if (component == null || design == null) {
            return;
        }

        attrSpec = getAttrSpec(design, propName);
        // this is possible if propert is being gotten during tcl running
        assert (attrSpec != null) : "Tcl command should not be running";
        int attrType = attrSpec.getAttrType();

        if (attrType == Attr.ENUM) {
            HComboBox enumComboBox = ((HComboBox) component);

            Object current = enumComboBox.getSelectedItem();
            String expected = (String) getDbValue(String.class, propName);
            // Enum values compare ignoring case, so a combo showing Yes is not rewritten when the
            // database holds YES.
            boolean eq = valuesMatch((String) current, expected, true);

            if (!eq) {
                enumComboBox.getModel().setSelectedItem(expected);
            }
            // Example: a persist value of NO or no, or one Strings.isValid rejects, clears the
            // check box; any other value selects it.
            if (persistCheckBox != null && propName.equals(BITSTREAM_PERSIST_KEY)) {
                persistCheckBox.setSelected(Strings.isValid(expected) && !expected.equalsIgnoreCase("NO"));
            }
        }
        else if (attrType == Attr.STRING_LIST) {
            HComboBox stringListComboBox = ((HComboBox) component);

            Object current = stringListComboBox.getSelectedItem();
            StringList expected = (StringList) getDbValue(StringList.class, propName);

            // A combo with nothing selected counts as different and is set from the database list.
            boolean eq = current != null && valuesEqual(current.toString(), expected.toString());

            if (!eq) {
                stringListComboBox.setSelectedItem(expected);
            }
        }
        else if (attrType == Attr.STRING ||
                attrType == Attr.HEX ||
                attrType == Attr.BINARY) {
            ResourceTextField textField = ((ResourceTextField) component);

            String current = textField.getText();
            String expected = (String) getDbValue(String.class, propName);
            boolean eq = valuesEqual(current, expected);

            if (!eq) {
                textField.setText(expected);
            }
        }
        else if (attrType == Attr.BOOLEAN) {
            ResourceCheckBox checkBox = ((ResourceCheckBox) component);
            Boolean current = checkBox.isSelected();
            Boolean expected = (Boolean) getDbValue(Boolean.class, propName);
            // booleansEqual treats null as false, so an unselected box matches a null database
            // value.
            boolean eq = booleansEqual(current, expected);

            if (!eq) {
                // A null database value leaves the box cleared.
                checkBox.setSelected(expected == Boolean.TRUE);
            }
        }
        else if (attrType == Attr.FILE) {
            ResourceTextField textField = ((ResourceTextField) component);
            String current = textField.getText();
            String expected = (String) getDbValue(String.class, propName);
            boolean eq = valuesEqual(current, expected);

            if (!eq) {
                textField.setText(expected);
            }
        }
        else if (attrType == Attr.INTEGER) {
            if (attrSpec.isRangeSet()) {
                SpinnerNumberModel model = (SpinnerNumberModel) ((HSpinner) component).getModel();
                Object obj = model.getValue();
                String str = "";

                if (obj != null) {
                    str = obj.toString();
                }

                // The spinner's value is read back through its string form and parsed.
                int actual = Integer.parseInt(str);
                Integer expected = (Integer) getDbValue(Integer.class, propName);
                boolean eq = integersEqual(Integer.valueOf(actual), expected);

                // When the spinner differs from the database, the database value replaces it
                // before the range check.
                if (!eq) {
                    actual = expected;
                }

                // make sure value is within the min/max range for the spinner
                int rMin = attrSpec.getLowIntRange();
                int rMax = attrSpec.getHighIntRange();

                // Out-of-range values go to the minimum, not the nearest bound: with a range of 1
                // to 8 and a stored 12, the spinner shows 1.
                if (actual < rMin || actual > rMax) {
                    actual = rMin;
                }
                // The bounds are read again from the spec on every refresh.
                model.setMinimum(rMin);
                model.setMaximum(rMax);
                model.setValue(actual);
            }
            else // no range
            {
                ResourceTextField textField = ((ResourceTextField) component);
                Integer iCurrent = null;

                // Text that is not a number leaves iCurrent null, which matches only a null
                // database value.
                try {
                    iCurrent = Integer.parseInt(textField.getText());
                }
                catch (NumberFormatException e) {
                }

                Integer expected = (Integer) getDbValue(Integer.class, propName);
                boolean eq = integersEqual(iCurrent, expected);

                if (!eq) {
                    textField.setIntegerText(expected);
                }
            }
        }
        else {
            assert false : "don't know about this AttrSpec type: " + attrType;
        }
    }

    /** Returns the database value of a property.
     * @param returnType class to which to cast to
     * @param propName name of the property
     * @return the value cast to returnType
     */
    final Object getDbValue(Class returnType, String propName) {
        // Reads the spec for the type and the Attr for the stored value, then falls back to the
        // spec's default of the same kind when the stored value is missing; returnType.cast throws
        // ClassCastException if the caller asks for the wrong class.
        Design design = designView.getDesign();
        AttrSpec attrSpec = getAttrSpec(design, propName);
        // this is possible if propert is being gotten during tcl running
        assert (attrSpec != null) : "Tcl command should not be running";

        Attr attr = getAttrType(design, propName);

        Object value = null;
        int attrType = attrSpec.getAttrType();
        if (attrType == Attr.ENUM) {
            value = returnType.cast(attr.getEnumVal());
            // A value Strings.isValid rejects is replaced by the spec's enum default.
            if (!Strings.isValid(value)) {
                value = returnType.cast(attrSpec.getEnumDefault());
            }
        }
        else if (attrType == Attr.STRING_LIST) {
            // String lists get no default fallback.
            value = returnType.cast(attr.getStringList());
        }
        else if (attrType == Attr.STRING ||
                attrType == Attr.HEX ||
                attrType == Attr.BINARY) {
            if (attrType == Attr.HEX) {
                value = returnType.cast(attr.getHexVal());
            }
            else if (attrType == Attr.BINARY) {
                value = returnType.cast(attr.getBinaryVal());
            }
            else // non-hex or binary
            {
                value = returnType.cast(attr.getStringVal());
            }

            // The fallback uses the same HEX, BINARY or STRING default as the getter chosen above.
            if (!Strings.isValid(value)) {
                if (attrType == Attr.HEX) {
                    value = returnType.cast(attrSpec.getHexDefault());
                }
                else if (attrType == Attr.BINARY) {
                    value = returnType.cast(attrSpec.getBinaryDefault());
                }
                else // non-hex or binary
                {
                    value = returnType.cast(attrSpec.getStringDefault());
                }
            }
        }
        else if (attrType == Attr.BOOLEAN) {
            // Boolean, file and integer values fall back to the default only when the getter
            // returns null.
            value = returnType.cast(attr.getBoolVal());
            if (value == null) {
                value = returnType.cast(attrSpec.getBoolDefault());
            }
        }
        else if (attrType == Attr.FILE) {
            value = returnType.cast(attr.getFileVal());
            if (value == null) {
                value = returnType.cast(attrSpec.getFileDefaultAsFile());
            }
        }
        else if (attrType == Attr.INTEGER) {
            value = returnType.cast(attr.getIntVal());
            if (value == null) {
                value = returnType.cast(attrSpec.getIntDefault());
            }
        }
        else {
            assert false : "don't know about this AttrSpec type: " + attrType + " in getDbVal";
        }

        return value;
    }

    /**
     * Case-sensitive form of valuesMatch.
     */
    final boolean valuesEqual(String current, String expected) {
        return valuesMatch(current, expected, false);
    }

    /**
     * Two strings that Strings.isValid rejects count as equal; otherwise current must be valid and
     * equal to expected. Example: with ignoreCase, Yes against YES gives true, and a valid current
     * against a null expected gives false.
     */
    final boolean valuesMatch(String current, String expected, boolean ignoreCase) {
        boolean result = false;

        if (Strings.isValid(current)) {
            if (ignoreCase) {
                result = current.equalsIgnoreCase(expected);
            }
            else {
                result = current.equals(expected);
            }
        }
        else if (!Strings.isValid(expected)) // current is bad, expected is bad
        {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Maps null and FALSE to false before comparing, so null and FALSE are equal while null and
     * TRUE are not.
     */
    final boolean booleansEqual(Boolean current, Boolean expected) {
        return (current == Boolean.TRUE ? true : false) == (expected == Boolean.TRUE ? true : false);
    }

    /**
     * Null-aware: null and null are equal, null and 5 are not.
     */
    final boolean integersEqual(Integer current, Integer expected) {
        return (current == null) ? expected == null : (current.equals(expected));
    }

    /* =========================================================================*
     * Interface Methods
     * =========================================================================*/
    public void handleTclEvent(HTclEvent event) {
        // Set only by the mode branches, so the dialog repaints once at the end after the buttons
        // change.
        boolean refresh = false;

        // Any event while the dialog is showing marks it dirty, whatever property it names, so
        // onCancel will then undo once.
        if (this.isShowing() && !dirty) {
            dirty = true;
        }

        if (event.getType() == RDITclEventType.PROPERTY_SET) {
            // The first word of the event's argument vector is the property name.
            StringVector argv = new StringVector(event.getDataCPtr());
            String propName = argv.first();

            // Bitstream names match by prefix ignoring case and the two voltage names by full
            // name; any of them with no widget is ignored by refreshComponent.
            if (propName.toLowerCase().startsWith("bitstream.") ||
                    propName.toUpperCase().equals("CONFIG_VOLTAGE") ||
                    propName.toUpperCase().equals("CFGBVS")) {
                refreshComponent(propName);
            }
            else if (propName.equalsIgnoreCase(BitstreamConfigDialog.COMPATIBLE_MODES_KEY) ||
                    propName.equalsIgnoreCase(BitstreamConfigDialog.CONFIG_MODE_KEY)) {
                // A mode-related property change re-derives the selected button from the mode
                // manager instead of reading the property's value.
                refresh = true;
                ConfigMode configMode = null;
                PAFloorplan floorplan = designView.getFloorplan();
                // The mode to show is the one non-JTAG entry in this list; JTAG entries are
                // skipped, and with no non-JTAG entry every button is cleared.
                List unsupportedModes = ConfigModeMgr.getInstance().getUnsupportedModes(floorplan);
                for (Iterator it = unsupportedModes.iterator(); it.hasNext();) {
                    ConfigMode mode = (ConfigMode) it.next();
                    if (!mode.isJtag()) {
                        // Should be at most one non-JTAG mode.
                        assert (configMode == null) : "can't have more than 1 non-JTAG mode";
                        configMode = mode;
                    }
                }
                // Select none.
                if (configMode == null) {
                    modeButtonGroup.clearSelection();
                }
                else { // Select a button.

                    Enumeration e = modeButtonGroup.getElements();

                    while (e.hasMoreElements()) {
                        AbstractButton button = (AbstractButton) e.nextElement();

                        // Buttons are matched by component name against the mode's name; no match
                        // leaves the current selection as it was.
                        if (button.getName().equals(configMode.getName())) {
                            modeButtonGroup.setSelected(button.getModel(), true);
                        }
                    }
                }

            }
        }
        else if (event.getType() == RDITclEventType.CONFIG_MODES_CHANGE) {
            // Same selection logic as the mode-property branch above, run for a config-modes
            // change event.
            refresh = true;
            ConfigMode configMode = null;
            PAFloorplan floorplan = designView.getFloorplan();
            List unsupportedModes = ConfigModeMgr.getInstance().getUnsupportedModes(floorplan);
            for (Iterator it = unsupportedModes.iterator(); it.hasNext();) {
                ConfigMode mode = (ConfigMode) it.next();
                if (!mode.isJtag()) {
                    // Should be at most one non-JTAG mode.
                    assert (configMode == null) : "can't have more than 1 non-JTAG mode";
                    configMode = mode;
                }
            }
            // Select none.
            if (configMode == null) {
                modeButtonGroup.clearSelection();
            }
            else { // Select a button.

                Enumeration e = modeButtonGroup.getElements();

                while (e.hasMoreElements()) {
                    AbstractButton button = (AbstractButton) e.nextElement();

                    if (button.getName().equals(configMode.getName())) {
                        modeButtonGroup.setSelected(button.getModel(), true);
                    }
                }
            }
        }

        if (refresh) {
            this.repaint();
        }
    }

    /*==========================================================================*
     * Util Methods
     *==========================================================================*/
    public static String getCategory(String key, DeviceInfo2 devInfo) {
        // Looks up the category of a property key in the device's global bitstream option data
        // through the bsoptions bindings, using the pointer from getCPtr.
        return bsoptions.HABSInUtil_getCategory(
                bsoptions.HABSInUtil_getGlobal(devInfo.getCPtr()), key);
    }

    /**
     * Ignores a close request while a property is being set, so the command group is not finished
     * in the middle of a write; otherwise finishes the group, clears dirty, hides the help window
     * and closes.
     */
    public void closeDialog() {
        if (updatingProperty) {
            return;
        }
        endCommandGroup();
        dirty = false;
        if (helpWindow != null) {
            helpWindow.setVisible(false);
        }
        super.closeDialog();
    }

}
