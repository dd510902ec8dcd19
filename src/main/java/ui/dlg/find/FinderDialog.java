/*
 * Builds a Swing dialog in which the user picks an object type, fills in that type's finder panel
 * and options, and gets a read-only show_objects Tcl command that OK runs as a background task.
 * The find combo box drives the flow: showSelectedType swaps the card for the chosen type,
 * restores any saved of-objects text and adjusts the option check boxes. buildCommand then joins
 * the result name with buildFilterCommand, which pushes the check-box states into the current
 * Finder and asks it for its query. panelsByType caches one Finder per type, and its card in
 * cardPanel is keyed by the type's caption. getContentPanel must build the top panel before the
 * properties panel, because the check-box factories read the combo selection.
 */
package ui.dlg.find;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.finder.BdCellFinder;
import ui.dlg.finder.BdIntfNetFinder;
import ui.dlg.finder.BdIntfPinFinder;
import ui.dlg.finder.BdIntfPortFinder;
import ui.dlg.finder.BdNetFinder;
import ui.dlg.finder.BdPinFinder;
import ui.dlg.finder.BdPortFinder;
import ui.dlg.finder.BelFinder;
import ui.dlg.finder.BelPinFinder;
import ui.dlg.finder.CellFinder;
import ui.dlg.finder.ClockFinder;
import ui.dlg.finder.ClockRegionFinder;
import ui.dlg.finder.Finder;
import ui.dlg.finder.IoBanksFinder;
import ui.dlg.finder.NetsFinder;
import ui.dlg.finder.NodesFinder;
import ui.dlg.finder.PackagePinsFinder;
import ui.dlg.finder.PathGroupsFinder;
import ui.dlg.finder.PblocksFinder;
import ui.dlg.finder.PinsFinder;
import ui.dlg.finder.PipsFinder;
import ui.dlg.finder.PortsFinder;
import ui.dlg.finder.PrimitiveCellFinder;
import ui.dlg.finder.SiteFinder;
import ui.dlg.finder.SitePinFinder;
import ui.dlg.finder.TileFinder;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;

public class FinderDialog extends AbstractInfoDialog implements FrameworkEventListener
{
    /**
     * The view the dialog works on; it supplies the parent frame, the design, the floorplan flag
     * and the main window used by onOK, and it is passed to every Finder.
     */
    public ViewContext2 cpWindow;
    protected static String defaultTitle = "Find";
    private JPanel mainPanel;
    protected JPanel propertiesPanel;
    protected JPanel topPanel;
    public HComboBox findComboBox;

    protected CardLayout cardLayout;
    protected JPanel cardPanel;
    /**
     * Maps each ObjectType to its Finder, filled only through createAndCachePanel, so a type with
     * no entry has no card in cardPanel yet.
     */
    protected HashMap panelsByType;
    protected ResourceCheckBox openInNewTabCheckBox;

    protected ObjectType findType;
    protected ArrayList types;

    /**
     * Of-objects text saved per type by saveFilterText; showSelectedType puts it back into the
     * field when the user returns to that type.
     */
    protected HashMap<ObjectType, String> filterTextByType;

    protected ResourceCheckBox regExpCheckBox;
    protected ResourceCheckBox ignoreCaseCheckBox;
    protected ResourceCheckBox hierarchicalCheckBox;
    protected ResourceCheckBox uniqueNetsCheckBox;

    protected ResourceTextField resultNameField;
    /**
     * Keys are candidate result names that nextResultName must skip; it is created lazily on the
     * first call.
     */
    protected HashMap usedResultNames;

    protected ObjectsTextField ofObjectsField;

    protected CommandTooltipPanel commandPanel;
    private JPanel southPanel;

    protected boolean fromWindow;
    protected boolean isBlockDesign;
    protected boolean findReady;
    private Component focusComponent= null;
    /**
     * Cleared by limitToType, after which the type combo is hidden and fixed.
     */
    private boolean typeSelectable = true;

    /**
     * Uses the view's top-level frame as owner and fills the type list from initTypes; pass
     * noinit=true to defer init() until the caller is ready.
     */
    public FinderDialog(ViewContext2 cpWindow, boolean noinit)
    {
        super(cpWindow.getTopLevelFrame(), defaultTitle, false);
        this.cpWindow = cpWindow;
        findType = null;
        fromWindow = true;
        isBlockDesign = (this.cpWindow instanceof BlockDesignWindow);
        // Initial capacity only, sized to the block-design or floorplan type count; the map still
        // grows past it if needed.
        filterTextByType = new HashMap<>(isBlockDesign ? ObjectType.BD_TYPES_COUNT : ObjectType.FP_TYPES_COUNT);
        initTypes();

        if (!noinit)
        {
            init();
        }
    }

    /**
     * Like the first constructor, but the owner falls back to the view's frame only when parent is
     * null, and the type list is copied from the given list instead of built by initTypes.
     */
    public FinderDialog(Component parent, ViewContext2 cpWindow, String title, boolean noinit, List types, DialogOption option)
    {
        super((parent!=null)? parent : cpWindow.getTopLevelFrame(), title, false, option);
        this.cpWindow = cpWindow;
        findType = null;
        fromWindow = true;
        isBlockDesign = (this.cpWindow instanceof BlockDesignWindow);
        filterTextByType = new HashMap<>(isBlockDesign ? ObjectType.BD_TYPES_COUNT : ObjectType.FP_TYPES_COUNT);
        setTypes(types);

        if (!noinit)
        {
            init();
        }
    }

    /**
     * Dialog with one preset type: a non-null fixedFindType makes the title "Find " plus the type,
     * and the combo later holds only that type, disabled. init() always runs here.
     */
    public FinderDialog(ViewContext2 cpWindow, ObjectType fixedFindType, String title, Dialog parent)
    {
        super(parent, title, false);
        this.cpWindow = cpWindow;
        findType = fixedFindType;

        if (findType != null)
        {
            setTitle("Find " + findType);
        }

        fromWindow = false;
        isBlockDesign = (this.cpWindow instanceof BlockDesignWindow);
        filterTextByType = new HashMap<>(isBlockDesign ? ObjectType.BD_TYPES_COUNT : ObjectType.FP_TYPES_COUNT);
        initTypes();
        init();
    }

    /**
     * Focus is requested on a later event-queue turn, after super.init has built and laid out the
     * components, so that findComboBox exists and can accept focus.
     */
    public void init()
    {
        super.init();

        SwingUtilities.invokeLater(
                () -> {
                    findComboBox.requestFocus();
                });
    }

    protected ArrayList getTypes()
    {
        return types;
    }

    /**
     * A block-design view gets the seven BD types; any other view gets fifteen floorplan types in
     * the order they appear in the combo. Types not listed here, such as TIMING_CELL or CLOCK,
     * only appear when supplied through setTypes.
     */
    protected void initTypes()
    {
        if (isBlockDesign)
        {
            initBlockDesignTypes();
        }
        else
        {
            types = new ArrayList();
            types.add(ObjectType.INSTANCE);
            types.add(ObjectType.NET);
            types.add(ObjectType.PORT);
            types.add(ObjectType.INSTANCE_PIN);
            types.add(ObjectType.PBLOCK);
            types.add(ObjectType.ARC);
            types.add(ObjectType.NODE);
            types.add(ObjectType.BEL_PIN);
            types.add(ObjectType.BEL);
            types.add(ObjectType.SITE);
            types.add(ObjectType.SITE_PIN);
            types.add(ObjectType.TILE);
            types.add(ObjectType.IO_BANKS);
            types.add(ObjectType.CLOCK_REGIONS);
            types.add(ObjectType.PACKAGE_PINS);
        }
    }

    private void initBlockDesignTypes()
    {
        types = new ArrayList();
        types.add(ObjectType.BD_CELL);
        types.add(ObjectType.BD_PIN);
        types.add(ObjectType.BD_INTF_PIN);
        types.add(ObjectType.BD_PORT);
        types.add(ObjectType.BD_INTF_PORT);
        types.add(ObjectType.BD_NET);
        types.add(ObjectType.BD_INTF_NET);
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not reach this dialog.
     */
    protected void setTypes(List ltypes)
    {
        types = new ArrayList();
        types.addAll(ltypes);
    }

    protected String getInfoText()
    {
        return "Find objects by filtering Tcl properties and objects.";
    }

    protected HResource getInfoResource()
    {
        return PaResourceKeysTtoZ.TclFindDialog_FIND_OBJECTS_BY_FILTERING_TCL_PROPERTIES;
    }

    protected Component createActionContent()
    {
        return getContentPanel();
    }

    /**
     * Locks the dialog to one type: an empty resultName becomes "LIMIT_TYPE", and the name field,
     * type combo, ignore-case and new-tab boxes are hidden. Because the name field is then not
     * editable, updateResultName keeps this name. The dialog also becomes modal.
     */
    public void limitToType(ObjectType type, String resultName)
    {
        findType = type;
        typeSelectable = false;
        if(Strings.isEmpty(resultName))
            resultNameField.setText("LIMIT_TYPE");
        else
            resultNameField.setText(resultName);
        resultNameField.setEditable(false);
        resultNameField.setVisible(false);
        resultNameField.getLabelForComponent().setVisible(false);
        findComboBox.setSelectedItem(findType);
        findComboBox.setEnabled(false);
        findComboBox.setVisible(false);
        findComboBox.getLabelComponent().setVisible(false);
        ignoreCaseCheckBox.setVisible(false);
        openInNewTabCheckBox.setVisible(false);
        this.setModal(true);
    }

    /**
     * Registered on every Finder by createPanel, so changes in a finder panel reach here; event
     * types 7 and 270 both rebuild the command text and all other types are ignored.
     */
    public void handleEvent(FrameworkEvent event)
    {
        switch (event.getType())
        {
        case 7:
            updateCommand();
            break;
        case 270:
            updateCommand();
            break;
        default:
            break;
        }
    }

    /**
     * Returns "find_" plus the smallest suffix from 1 whose name is not a key in usedResultNames.
     * With a null or empty map the answer is "find_1"; if "find_1" and "find_2" are keys it
     * returns "find_3". The null branch also creates the map.
     */
    private String nextResultName()
    {
        String resultName = "find_";
        int suffix = 1;

        for (;;)
        {
            String newName = resultName + suffix;

            if (usedResultNames == null)
            {
                usedResultNames = new HashMap();

                return newName;
            }

            else if (usedResultNames.isEmpty())
            {
                return newName;
            }
            else if (!usedResultNames.containsKey(newName))
            {
                return newName;
            }

            suffix += 1;
        }
    }

    /**
     * Refreshes the proposed name only while the field is editable, so a name fixed by limitToType
     * survives; the command preview is rebuilt either way once the command panel exists.
     */
    protected void updateResultName()
    {
        if (resultNameField.isEditable())
        {
            String name = nextResultName();
            resultNameField.setText(name);
        }

        if (commandPanel != null)
        {
            commandPanel.setCommand(buildCommand());
        }
    }

    protected void addComboListeners()
    {
        findComboBox.addActionListener(new VisibilityUpdateListener(this));
    }

    /**
     * Lays out a two-row grid: "Result name:" with its field, then "Find:" with the type combo,
     * followed by a vertical spacer. It assigns resultNameField and findComboBox, which later
     * steps rely on.
     */
    protected JPanel createTopPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        int row = 0;
        SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(3, 2, 3, 3);
        String text = nextResultName();
        JLabel resultLabel = new HLabel("Result name:", JLabel.LEADING, PaResourceKeysTtoZ.TclFindDialog_RESULT_NAME);
        panel.add(resultLabel, c);

        // The field is filled with the next free result name; it and the focus-loss listener both
        // refer back to this dialog so the command can be refreshed.
        resultNameField = new RefreshTextField(this, text, PaResourceKeysTtoZ.TclFindDialog_RESULT_NAME);
        resultNameField.setColumns(12);
        resultNameField.addFocusListener(new FocusLostRefresher(this));
        SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(3, 3, 3, 3);
        c.weightx = 1;
        resultLabel.setLabelFor(resultNameField);
        panel.add(resultNameField, c);

        row += 1;
        SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(3, 2, 3, 3);
        JLabel findLabel = new HLabel("Find:", JLabel.LEADING, PaResourceKeysTtoZ.TclFindDialog_FIND);
        panel.add(findLabel, c);

        findComboBox = new HComboBox("Find", PaResourceKeysTtoZ.TclFindDialog_FIND);
        // Fifteen rows lets the fifteen floorplan types from initTypes show without scrolling.
        findComboBox.setMaximumRowCount(15);
        findComboBox.setRenderer(new TypeSeparatorComboBox(this, findComboBox.getRenderer()));


        // Without a preset type, only types that isTypeAvailable accepts enter the combo, in list
        // order; with a preset type the combo holds that one entry and is disabled.
        if (findType == null)
        {
            ArrayList list = getTypes();
            for (ObjectType type : (ArrayList<ObjectType>) list)
            {
                if (isTypeAvailable(type))
                {
                    findComboBox.addItem(type);
                }
            }
        }
        else
        {
            findComboBox.addItem(findType);
            findComboBox.setEnabled(false);
        }

        findLabel.setLabelFor(findComboBox);
        // Adds the listener after the items are in, so filling the combo above does not fire it.
        addComboListeners();
        SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.insets.set(3, 3, 3, 3);

        c.weightx = 1;
        panel.add(findComboBox, c);
        findLabel.setLabelFor(findComboBox);
        row += 1;
        c.insets.set(3, 6, 6, 6);
        SwingUtils.addVerticalSpacer(panel, c, row);

        return panel;
    }

    protected JPanel getTopPanel()
    {
        return topPanel;
    }

    public HComboBox getFindComboBox()
    {
        return findComboBox;
    }

    /**
     * The height argument is the preferred height of a text field, so every option check box lines
     * up with the text rows.
     */
    protected void createRegExpCheckBox(int height)
    {
        regExpCheckBox = new ResourceCheckBox("Regular expression", false, PaResourceKeysTtoZ.TclFindDialog_REGULAR_EXPRESSION);
        SwingUtils.setFixedHeight(regExpCheckBox, height);
    }

    protected void createIgnoreCaseCheckBox(int height)
    {
        ignoreCaseCheckBox = new ResourceCheckBox("Ignore case", false, PaResourceKeysTtoZ.TclFindDialog_IGNORE_CASE);
        SwingUtils.setFixedHeight(ignoreCaseCheckBox, height);
        // Ignore case is usable only while the regular-expression box is on; createOptionsPanel
        // applies the same rule again after restoring preferences.
        ignoreCaseCheckBox.setEnabled(regExpCheckBox.isActivelySelected());
    }

    /**
     * Reads the combo selection, so findComboBox must already exist. Block designs accept BD nets,
     * pins, cells, interface nets and interface pins; other views accept nets, instances, timing
     * cells and instance pins.
     */
    protected boolean isHierarchicalSupported()
    {
        ObjectType type = getSelectedType();

        if (isBlockDesign)
        {
            return ((type == ObjectType.BD_NET) ||
                    (type == ObjectType.BD_PIN) ||
                    (type == ObjectType.BD_CELL) ||
                    (type == ObjectType.BD_INTF_NET) ||
                    (type == ObjectType.BD_INTF_PIN));
        }
        else
        {
            return ((type == ObjectType.NET) ||
                    (type == ObjectType.INSTANCE) ||
                    (type == ObjectType.TIMING_CELL) ||
                    (type == ObjectType.INSTANCE_PIN));
        }
    }

    protected void createHierarchicalCheckBox(int height)
    {
        hierarchicalCheckBox = new ResourceCheckBox("Search hierarchically", false, PaResourceKeysTtoZ.TclFindDialog_SEARCH_HIERARCHICALLY);


        // Starts visible only for types from isHierarchicalSupported; updateCommand and
        // updateCheckBoxes change this later.
        hierarchicalCheckBox.setVisible(isHierarchicalSupported());
        SwingUtils.setFixedHeight(hierarchicalCheckBox, height);

    }

    /**
     * True only for the floorplan NET type; BD_NET does not count.
     */
    protected boolean isNetType()
    {
        ObjectType type = getSelectedType();
        return ((type == ObjectType.NET));
    }

    protected void createUniqueNetsCheckBox(int height)
    {
        // Starts checked, but buildFilterCommand uses it only while the box is also visible, that
        // is while isNetType held when its visibility was last set.
        uniqueNetsCheckBox = new ResourceCheckBox("Display unique nets", true, PaResourceKeysTtoZ.TclFindDialog_DISPLAY_UNIQUE_NETS);

        uniqueNetsCheckBox.setVisible(isNetType());
        SwingUtils.setFixedHeight(uniqueNetsCheckBox, height);
    }


    /**
     * Builds the card area with one Finder card per type, then the option check boxes and the
     * of-objects row beneath it. It needs createTopPanel to have run, since the check-box
     * factories read the combo selection.
     */
    protected JPanel createPropertiesPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        cardPanel = new JPanel(cardLayout = new CardLayout());
        cardPanel.setPreferredSize(SwingUtils.scaleSize(700, 200));
        TitledBorderHolder titledBorder = SwingUtils.createTitledBorderNoIndent("Properties");
        cardPanel.setBorder(titledBorder);
        // Recreating the cache here drops any panels from an earlier call; only panels built from
        // now on are looked up.
        panelsByType = new HashMap((isBlockDesign) ? ObjectType.BD_TYPES_COUNT : ObjectType.FP_TYPES_COUNT);

        // Without a preset type, each available entry of getTypes() gets a cached Finder and a
        // card named by its caption. The list must hold at least one entry, because its first
        // element is read directly.
        if (findType == null)
        {
            ArrayList list = getTypes();
            int offset = (isBlockDesign) ? ObjectType.FP_TYPES_COUNT : 0;

            if (isTypeAvailable((ObjectType) list.get(0)))
            {
                Finder ippanel = createAndCachePanel((ObjectType) list.get(0));

                if (ippanel != null)
                {
                    cardPanel.add(ippanel.getPanel(), ((ObjectType) list.get(0)).getCaption());
                }
            }

            for (int i = 1; i < list.size(); i++)
            {
                if (isTypeAvailable((ObjectType) list.get(i)))
                {
                    Finder ippanel = createAndCachePanel((ObjectType) list.get(i));

                    if (ippanel != null)
                    {
                        cardPanel.add(ippanel.getPanel(), ((ObjectType) list.get(i)).getCaption());
                    }
                }
            }
        }
        else
        {
            // With a preset type only that one card is built.
            Finder ippanel = createAndCachePanel(findType);
            cardPanel.add(ippanel.getPanel(), findType.getCaption());
        }

        panel.add(cardPanel, BorderLayout.CENTER);

        JPanel southPanel = new JPanel(new BorderLayout());
        String name = "Regular Expression";
        // This text field is never shown; it is built only to measure a text-row height for the
        // check boxes.
        ResourceTextField regExp = new ResourceTextField(PaResourceKeysTtoZ.TclFindDialog_REGULAR_EXPRESSION);
        int height = regExp.getPreferredSize().height;

        // Order matters: the ignore-case box reads the regular-expression box, and
        // createOptionsPanel below needs all four boxes.
        createRegExpCheckBox(height);
        createIgnoreCaseCheckBox(height);
        createHierarchicalCheckBox(height);
        createUniqueNetsCheckBox(height);

        JPanel optionsPanel = createOptionsPanel();
        southPanel.add(optionsPanel, BorderLayout.WEST);

        GridPanel ofObjectsPanel = new GridPanel(false, new Insets(3, 3, 3, 3));
        name = "Specify -of_objects option";
        // Field for the -of_objects argument; buildFilterCommand appends its text while the field
        // is enabled.
        ofObjectsField = new ObjectsTextField(cpWindow, this, PaResourceKeysTtoZ.TclFindDialog_SPECIFY_OF_OBJECTS_OPTION, false);
        ofObjectsField.setListener(new NoOpDialogListener(this));
        ofObjectsPanel.addComponent(1, 0, ofObjectsField, true);
        name = "Click Browse button to open Find dialog to specify -of_objects option.";
        JLabel l = ofObjectsPanel.createLabel(0, 0, "Of objects:", PaResourceKeysTtoZ.TclFindDialog_CLICK_BROWSE_BUTTON_TO_OPEN_FIND_DIALOG);
        // The label's mnemonic moves focus to the field's Browse button rather than to the text
        // itself.
        l.setLabelFor(ofObjectsField.getBrowseButton());
        southPanel.add(ofObjectsPanel, BorderLayout.SOUTH);




        panel.add(southPanel, BorderLayout.SOUTH);

        return panel;
    }

    protected JPanel getOptionsPanel()
    {
        return propertiesPanel;
    }

    /**
     * Restores the saved option states and lays the boxes out in one row: regular expression,
     * ignore case, then hierarchical and unique nets when they exist. The last box in the row gets
     * a grid width of 0 (GridBagConstraints.REMAINDER) and horizontal fill, so it ends the row.
     */
    protected JPanel createOptionsPanel()
    {
        // Saved defaults: regular expression off, ignore case off, hierarchical search on.
        boolean useRegExp = Preferences.getInstance()
                                       .getPreference("FindObjectsUseRegExp", false);
        boolean ignoreCase = Preferences.getInstance()
                                        .getPreference("FindObjectsNoCase", false);
        boolean hierSearch = Preferences.getInstance()
                                        .getPreference("FindObjectsHierSearch", true);
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.set(4, 4, 0, 0);
        c.weightx = 1;
        int j = 0;

        SwingUtils.resetGridBagConstraints(c, j, 0, 1, 1, GridBagConstraints.LINE_START);
        c.ipadx = 3;
        c.ipady = 3;
        panel.add(regExpCheckBox, c);
        j += 1;
        regExpCheckBox.setSelected(useRegExp);
        // Ignore case is enabled only when the restored regular-expression state is on, and its
        // saved value is applied only in that case.
        ignoreCaseCheckBox.setEnabled(regExpCheckBox.isSelected());

        if (ignoreCaseCheckBox.isEnabled())
        {
            ignoreCaseCheckBox.setSelected(ignoreCase);
        }

        if (hierarchicalCheckBox == null)
        {
            if (uniqueNetsCheckBox == null)
            {
                SwingUtils.resetGridBagConstraints(c, j, 0, 0, 1,
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(ignoreCaseCheckBox, c);
            }
            else
            {
                SwingUtils.resetGridBagConstraints(c, j, 0, 1, 1, GridBagConstraints.LINE_START);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(ignoreCaseCheckBox, c);
                j += 1;
                SwingUtils.resetGridBagConstraints(c, j, 0, 0, 1,
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(uniqueNetsCheckBox, c);
            }
        }
        else
        {
            SwingUtils.resetGridBagConstraints(c, j, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
            c.ipadx = 3;
            c.ipady = 3;
            panel.add(ignoreCaseCheckBox, c);
            j += 1;

            if (uniqueNetsCheckBox == null)
            {
                SwingUtils.resetGridBagConstraints(c, j, 0, 0, 1,
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
                // The saved hierarchical preference is applied only in this layout branch.
                hierarchicalCheckBox.setSelected(hierSearch);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(hierarchicalCheckBox, c);
            }
            else
            {
                SwingUtils.resetGridBagConstraints(c, j, 0, 1, 1, GridBagConstraints.LINE_START);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(hierarchicalCheckBox, c);
                j += 1;
                SwingUtils.resetGridBagConstraints(c, j, 0, 0, 1,
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
                c.ipadx = 3;
                c.ipady = 3;
                panel.add(uniqueNetsCheckBox, c);
            }
        }

        // Listeners are added only after the saved states are set, so restoring them does not fire
        // the listeners.
        if (hierarchicalCheckBox != null)
        {
            hierarchicalCheckBox.addActionListener(new HierSearchToggleListener(
                                                       this));
        }

        if (uniqueNetsCheckBox != null)
        {
            uniqueNetsCheckBox.addActionListener(new RefreshActionListener(this));
        }

        regExpCheckBox.addActionListener(new RegExpToggleListener(this));
        ignoreCaseCheckBox.addActionListener(new NoCaseToggleListener(this));

        return panel;
    }

    /**
     * Null-safe, so it can be called before the options panel exists.
     */
    public boolean isRegExp()
    {
        return (regExpCheckBox != null) && regExpCheckBox.isActivelySelected();
    }

    public boolean isIgnoreCase()
    {
        return (ignoreCaseCheckBox != null) && ignoreCaseCheckBox.isActivelySelected();
    }

    /**
     * With searchEnabled the current of-objects text is stored for the selected type; otherwise
     * that type's entry is removed. The selected type is also written back into findType. It does
     * nothing before the combo exists or when nothing is selected.
     */
    public void saveFilterText(boolean searchEnabled)
    {
        if (findComboBox == null)
        {
            return;
        }

        findType = getSelectedType();

        if (findType == null)
        {
            return;
        }

        if (searchEnabled)
        {
            filterTextByType.put(findType, ofObjectsField.getText());
        }
        else
        {
            filterTextByType.remove(findType);
        }

    }

    /**
     * Visibility of the hierarchical box is rechecked only when the current command mentions
     * "-hier", and the unique-nets box only when it mentions "-top_net_of_hierarchical_group".
     * Hierarchical search is enabled only while an of-objects field exists and its search is not
     * done. The command text is then rebuilt.
     */
    public void updateCommand()
    {
        if (commandPanel != null)
        {

            if (commandPanel.getCommand().contains("-hier"))
            {
                hierarchicalCheckBox.setVisible(isHierarchicalSupported());
            }

            if (uniqueNetsCheckBox != null)
            {
                if (commandPanel.getCommand().contains("-top_net_of_hierarchical_group"))
                {
                    uniqueNetsCheckBox.setVisible(isNetType());
                }
            }

            hierarchicalCheckBox.setEnabled((ofObjectsField != null) && !ofObjectsField.isSearchDone());

            commandPanel.setCommand(buildCommand());
        }
    }

    public void setHierarchicalEnabled(boolean b)
    {
        hierarchicalCheckBox.setEnabled(b);
    }

    /**
     * Called on every type change. It builds the type's card if missing, restores or clears the
     * saved of-objects filter, fixes the check boxes, refreshes the command and shows the card
     * whose name is the type's caption.
     */
    protected void showSelectedType()
    {
        ObjectType type = getSelectedType();

        if (type != null)
        {
            Finder panel = (Finder) panelsByType.get(type);

            if (panel == null)
            {
                panel = createAndCachePanel(type);
                cardPanel.add(panel.getPanel(), type.getCaption());
            }

            if (ofObjectsField != null)
            {
                // Of-objects is offered only for finders that report hierarchical capability. The
                // browse model is retargeted to the type before the saved text is restored.
                if (panel.isHierarchicalCapable())
                {
                    ofObjectsField.setEnabled(true);

                    OfObjectsDialog model = ofObjectsField.getModel();

                    if (model != null)
                    {
                        model.setObjectType(type);
                        model.refreshItems();
                    }

                    String filterSpecText = filterTextByType.get(type);

                    // No saved text means a fresh search. Saved text marks the search as done, and
                    // the field picks its sub-type from the text's prefix.
                    if (Strings.isEmpty(filterSpecText))
                    {
                        ofObjectsField.setText("");
                        ofObjectsField.setSearchDone(false);
                    }
                    else
                    {
                        ofObjectsField.setText(filterSpecText);
                        ofObjectsField.setSearchDone(true);
                        ObjectType filterSpecType = ofObjectsField.findTypeByPrefix(filterSpecText);
                        ofObjectsField.selectType(filterSpecType);
                    }
                }
                else
                {
                    ofObjectsField.setEnabled(false);
                }
            }


            updateCheckBoxes(panel);

            if (commandPanel != null)
            {
                String newCommand = buildCommand();
                commandPanel.setCommand(newCommand);
            }

            cardLayout.show(cardPanel, type.getCaption());
        }
    }

    /**
     * A finished of-objects search clears and disables hierarchical search. Net, cell and pin
     * finders (the BD finders in block designs) switch it on. Any other finder clears and hides
     * it. Nothing here makes the box visible again.
     */
    protected void updateCheckBoxes(Finder panel)
    {
        if (ofObjectsField.isEnabled() && ofObjectsField.isSearchDone())
        {
            hierarchicalCheckBox.setSelected(false);
            hierarchicalCheckBox.setEnabled(false);
        }
        else if (((!isBlockDesign) && ((panel instanceof NetsFinder) ||
        (panel instanceof CellFinder) ||
        (panel instanceof PinsFinder))) ||
            (isBlockDesign) && ((panel instanceof BdNetFinder) ||
                (panel instanceof BdPinFinder) ||
                (panel instanceof BdCellFinder) ||
                (panel instanceof BdIntfNetFinder) ||
                (panel instanceof BdIntfPinFinder) ||
                (panel instanceof BdPinFinder)
            ))
        {
            hierarchicalCheckBox.setSelected(true);
        }
        else
        {
            hierarchicalCheckBox.setSelected(false);
            hierarchicalCheckBox.setVisible(false);
        }
    }

    /**
     * The command field is read-only; its text changes only through setCommand.
     */
    protected CommandTooltipPanel createCommandPanel()
    {
        final CommandTooltipPanel panel = new CommandTooltipPanel();
        panel.getCommandField().setEditable(false);

        return panel;
    }

    /**
     * Removes the "-hier" token and the single space after it when it comes before "-of". Example:
     * "get_cells -hier -of_objects X" has "-hier" at 10 and "-of" at 16, so the result is
     * "get_cells -of_objects X". If "-hier" is absent the command is returned unchanged. If "-of"
     * is absent, indexOf gives -1, so the command is also returned unchanged.
     */
    protected String removeHierOption(String command)
    {
        int hierIndex = command.indexOf("-hier");

        if (hierIndex < 0)
        {
            return command;
        }

        int ofObjectsIndex = command.indexOf("-of");
        StringBuilder buf = new StringBuilder();

        if (hierIndex < ofObjectsIndex)
        {
            buf.append(command.substring(0, hierIndex));
            String s = command.substring(hierIndex);
            int endIndex = s.indexOf(" ") + 1;
            int spaceIndex = hierIndex + endIndex;
            buf.append(command.substring(spaceIndex));

            return buf.toString();
        }

        return command;
    }

    /**
     * The base-class check is consulted only while a long task is actually running; otherwise this
     * reports false straight away.
     */
    public boolean checkBackgroundProgressBar()
    {
        if (!HSystem.isLongTaskReallyRunning())
        {
            return false;
        }

        return super.checkBackgroundProgressBar();
    }

    /**
     * Returns null when the combo has no selection; callers such as showSelectedType check for
     * that.
     */
    public ObjectType getSelectedType()
    {
        ObjectType type = (ObjectType) findComboBox.getSelectedItem();

        return type;
    }

    /**
     * Stores the new-tab choice for the next dialog, calls the main window's updateEngine, then
     * runs FindObjectsTask under a TaskDialog, which reads its settings back from this dialog.
     */
    public void onOK()
    {
        m_isOK = true;
        Preferences.getInstance().setPreference("TclFindObjectsOpenNewTab", openInNewTabCheckBox.isSelected());
        cpWindow.getMainWindow().updateEngine(true);

        FindObjectsTask task = new FindObjectsTask(this);
        TaskDialog taskDialog = new TaskDialog(this, task);
        taskDialog.startLongTask();
    }

    /**
     * Wraps the filter query as the argument of show_objects, adding -name when Strings.isValid
     * accepts the result name. Example: name "find_1" and query Q give "show_objects -name find_1
     * [Q]".
     */
    public String buildCommand()
    {
        String command = "show_objects";

        if (Strings.isValid(resultNameField.getText()))
        {
            command += " -name ";
            command += resultNameField.getText();
        }

        command += " [";

        command += buildFilterCommand();

        command += "]";

        return command;
    }

    /**
     * Marker for a filter on the NAME property; its leading space is part of the match.
     */
    private final static String nameFilterPrefix = " NAME =~";
    private final static String filterOption = "-filter";

    /**
     * Determines if the command can be simplified to '[get_cells "U1"]'
     * instead of '[get_cells -filter {NAME =~ "U1"}]'.
     */
    private boolean shouldUseNameFilter(Finder finder, String filterCommandText)
    {
        // A finished of-objects search keeps the full -filter form.
        if (ofObjectsField.isEnabled() && ofObjectsField.isSearchDone())
        {
            return false;
        }

        // Shortening applies only when the finder has exactly one filter line and that line is a
        // NAME match.
        return Strings.isValid(filterCommandText) && (finder.getLineCount() == 1) &&
        filterCommandText.contains(nameFilterPrefix);
    }

    /**
     * Strips the filter option text from a command to be compatible with convenience
     * versions of getters like get_cells.
     */
    private String stripNameFilter(String text)
    {
        // optionStart is the space before "-filter", and quoteStart skips the marker plus one
        // separator. For "{ NAME =~ \"U1\"}" the value taken runs up to the first '}', giving
        // "\"U1\"". The text before the option, the value and the text after the brace are then
        // joined.
        if (Strings.isValid(text))
        {
            int optionStart = text.indexOf(filterOption) - 1;
            int filterStart = text.indexOf(nameFilterPrefix);
            int quoteStart = filterStart + nameFilterPrefix.length() + 1;
            int quoteEnd = text.indexOf('}');

            if ((quoteEnd > filterStart) && (filterStart > optionStart) && (text.length() > quoteEnd))
            {
                StringBuilder buf = new StringBuilder();
                buf.append(text.substring(0, optionStart));

                String val = text.substring(quoteStart, quoteEnd);

                if (regExpCheckBox.isSelected())
                {
                    // With regular expressions on, the first two double quotes become braces, so
                    // "\"U1\"" becomes "{U1}".
                    val = val.replaceFirst("\"", "{").replaceFirst("\"", "}");
                }

                buf.append(val);
                buf.append(text.substring(quoteEnd + 1));

                return buf.toString();
            }
        }

        return text;
    }

    /**
     * Copies the dialog options into the selected Finder before asking for its query. Hierarchical
     * and ignore-case count only while their boxes are enabled, and unique nets only while
     * visible. The -of_objects argument is added when the field is enabled and non-empty. A single
     * NAME filter may then be shortened.
     */
    public String buildFilterCommand()
    {
        String lobjectsFilterText = "";
        ObjectType type = getSelectedType();
        // Needs a cached Finder for the selected type; showSelectedType creates one before it
        // first builds the command.
        Finder panel = (Finder) panelsByType.get(type);

        panel.setHierarchical(hierarchicalCheckBox.isEnabled() && hierarchicalCheckBox.isSelected());
        panel.setRegexp(regExpCheckBox.isSelected());
        panel.setNocase(ignoreCaseCheckBox.isEnabled() && ignoreCaseCheckBox.isSelected());
        panel.setTopNetOfHierarchical(((uniqueNetsCheckBox != null) &&
            uniqueNetsCheckBox.isVisible() && uniqueNetsCheckBox.isSelected()));

        lobjectsFilterText += panel.buildQueryCommand();

        if (ofObjectsField.isEnabled())
        {
            // When a search has been done, the field text is reset before it is read for the
            // command.
            if (ofObjectsField.isSearchDone())
            {
                ofObjectsField.resetText();
            }

            String str = ofObjectsField.getText();

            if (Strings.isValid(str))
            {
                lobjectsFilterText += " -of_objects ";
                lobjectsFilterText += str;
            }
        }

        if (shouldUseNameFilter(panel, lobjectsFilterText))
        {
            lobjectsFilterText = stripNameFilter(lobjectsFilterText);
        }

        return lobjectsFilterText;
    }

    public boolean isFindReady()
    {
        return findReady;
    }

    public CommandPanel getCommandPanel()
    {
        return commandPanel;
    }

    /**
     * Built once and reused; it also creates commandPanel and openInNewTabCheckBox, which later
     * calls depend on.
     */
    public JPanel createSouthPanel()
    {
        if (southPanel == null)
        {
            this.commandPanel = createCommandPanel();
            // The new-tab box defaults to on when no preference has been stored.
            boolean openInNewTab = Preferences.getInstance()
                                              .getPreference("TclFindObjectsOpenNewTab", true);
            openInNewTabCheckBox = new ResourceCheckBox("Open in a new tab", openInNewTab, PaResourceKeysTtoZ.TclFindDialog_OPEN_IN_NEW_TAB);
            openInNewTabCheckBox.setSelected(openInNewTab);
            southPanel = new JPanel(new BorderLayout());
            southPanel.add(this.commandPanel, BorderLayout.CENTER);
            southPanel.add(openInNewTabCheckBox, BorderLayout.SOUTH);
        }

        return southPanel;
    }

    /**
     * Built on first call. The top panel must come first (it creates the combo and result field),
     * then the properties panel (the cache, cards and option boxes), then the south panel (the
     * command panel). showSelectedType runs last because it uses all of them.
     */
    public JPanel getContentPanel()
    {
        if (mainPanel == null)
        {
            mainPanel = new JPanel(new BorderLayout());
            mainPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
            topPanel = createTopPanel();
            mainPanel.add(topPanel, BorderLayout.NORTH);
            propertiesPanel = createPropertiesPanel();
            mainPanel.add(propertiesPanel, BorderLayout.CENTER);
            mainPanel.add(createSouthPanel(), BorderLayout.SOUTH);
            showSelectedType();
        }

        return mainPanel;
    }


    /**
     * In a block design a type is offered when isBDType is true. Otherwise design-object types
     * (instance, net, instance pin, port, pblock) need a non-empty design, and every other type
     * needs the view to be a floorplan.
     */
    protected boolean isTypeAvailable(ObjectType type)
    {

        if (isBlockDesign)
        {
            return type.isBDType();
        }
        else
        {
            switch (type)
            {

            case INSTANCE:
            case NET:
            case INSTANCE_PIN:
            case PORT:
            case PBLOCK:
                return (!cpWindow.getDesign().isEmpty());
            default:
                return cpWindow.isFloorplan();
            }
        }
    }

    /**
     * Returns null when no panel is cached for the selection.
     */
    protected Finder getCurrentPanel()
    {
        ObjectType type = getSelectedType();
        Finder panel = (Finder) panelsByType.get(type);

        return panel;
    }

    public Finder getPanelFor(ObjectType type)
    {
        return (Finder) panelsByType.get(type);
    }

    /**
     * Only non-null panels are cached, so a type with no finder never enters panelsByType.
     */
    protected Finder createAndCachePanel(ObjectType type)
    {
        Finder panel = createPanel(type);

        if (panel != null)
        {
            panelsByType.put(type, panel);
        }

        return panel;
    }

    /**
     * Maps each type to its Finder class; types not in the switch return null. Each new finder is
     * given this dialog as event listener, which routes its changes to handleEvent.
     */
    public Finder createPanel(ObjectType type)
    {
        Finder p = null;

        switch (type)
        {
        case INSTANCE:
            p = new CellFinder(cpWindow, this);

            break;
        case NET:
            p = new NetsFinder(cpWindow, this);

            break;
        case INSTANCE_PIN:
            p = new PinsFinder(cpWindow, this);

            break;
        case PORT:
            p = new PortsFinder(cpWindow, this);

            break;
        case PBLOCK:
            p = new PblocksFinder(cpWindow, this);

            break;
        case ARC:
            p = new PipsFinder(cpWindow, this);

            break;
        case NODE:
            p = new NodesFinder(cpWindow, this);

            break;
        case SITE_PIN:
            p = new SitePinFinder(cpWindow, this);

            break;
        case BEL_PIN:
            p = new BelPinFinder(cpWindow, this);

            break;
        case BEL:
            p = new BelFinder(cpWindow, this);

            break;
        case SITE:
            p = new SiteFinder(cpWindow, this);

            break;
        case TILE:
            p = new TileFinder(cpWindow, this);

            break;
        case TIMING_CELL:
            p = new PrimitiveCellFinder(cpWindow, this);

            break;
        case IO_BANKS:
            p = new IoBanksFinder(cpWindow, this);

            break;
        case CLOCK_REGIONS:
            p = new ClockRegionFinder(cpWindow, this);

            break;
        case CLOCK:
            p = new ClockFinder(cpWindow, this);
            break;
        case PATH_GROUP:
            p = new PathGroupsFinder(cpWindow, this);
            break;
        case PACKAGE_PINS:
            p = new PackagePinsFinder(cpWindow, this);
            break;
        case BD_NET:
            p = new BdNetFinder(cpWindow, this);

            break;
        case BD_PIN:
            p = new BdPinFinder(cpWindow, this);

            break;
        case BD_PORT:
            p = new BdPortFinder(cpWindow, this);

            break;
        case BD_CELL:
            p = new BdCellFinder(cpWindow, this);

            break;
        case BD_INTF_NET:
            p = new BdIntfNetFinder(cpWindow, this);

            break;
        case BD_INTF_PIN:
            p = new BdIntfPinFinder(cpWindow, this);

            break;
        case BD_INTF_PORT:
            p = new BdIntfPortFinder(cpWindow, this);

            break;
        default:
            break;
        }

        if (p != null)
        {
            p.addEventListener(this);
        }

        return p;
    }

    /**
     * Updates the result name and preview, queues the types still missing, and makes OK the
     * default button. Raising the window and focusing OK is deferred so it runs after the dialog
     * becomes visible.
     */
    protected void prepareAndShow()
    {
        updateResultName();
        addRemainingTypes();
        m_okButton.getRootPane()
                  .setDefaultButton(m_okButton);

        SwingUtilities.invokeLater(
            () ->
            {
                toFront();
                requestFocusInWindow();
                m_okButton.grabFocus();
            });
    }

    /**
     * Preparation runs before super.showDialog, so the name and command are current when the
     * dialog appears.
     */
    public void showDialog()
    {
        prepareAndShow();
        super.showDialog();
    }

    /**
     * Deferred to a later event-queue turn. Adds a combo entry and a card only for available types
     * with no cached panel, so types already built are not added twice.
     */
    protected void addRemainingTypes()
    {
        SwingUtilities.invokeLater(
            () ->
            {
                for (ObjectType type : (ArrayList<ObjectType>) getTypes())
                {
                    if (isTypeAvailable(type))
                    {
                        if (!panelsByType.containsKey(type))
                        {
                            findComboBox.addItem(type);
                            Finder panel = createAndCachePanel(type);
                            cardPanel.add(panel.getPanel(), type.getCaption());
                        }
                    }
                }
            });
    }

    /**
     * Collects all components of the given class in the currently shown finder panel.
     */
    public ArrayList findComponents(Class componentClass)
    {
        // Searches only the visible finder panel, so the result changes with the selected type.
        ArrayList components = new ArrayList(2);
        ComponentFinder.collectInstances(getCurrentPanel().getPanel(), componentClass, components);

        return (components);
    }

    /**
     * Returns the text of the first text field in the current finder panel,
     * cut at the first dot.
     */
    public String getObjectName()
    {
        String objectName = null;
        String fullName = null;
        ArrayList list = null;

        // Only the first matching text field counts. For "U1.A" the result is "U1", and text
        // without a dot is returned whole. If Strings.isValid rejects the part before the dot,
        // null is returned, as it is when the panel has no text field.
        list = findComponents(ResourceTextField.class);

        if (list.isEmpty())
        {
            return (objectName);
        }

        fullName = ((ResourceTextField) list.get(0)).getText();

        int dotPosition = fullName.indexOf('.');

        if (dotPosition != -1)
        {
            objectName = fullName.substring(0, dotPosition);

            if (!Strings.isValid(objectName))
            {
                objectName = null;
            }
        }
        else
        {
            objectName = fullName;
        }

        return (objectName);
    }

    /**
     * Returns the selection of the "Tile Type" combo box in the current finder panel.
     */
    public String getTileType()
    {
        HComboBox combo;
        ArrayList list = null;

        // Combos are matched by component name, and the first one named "Tile Type" wins; null
        // means the current panel has none.
        list = findComponents(HComboBox.class);

        for (Component component : (ArrayList<Component>) list)
        {
            combo = (HComboBox) component;

            if (combo.getName()
                     .equals("Tile Type"))
            {
                return (combo.getSelectedItem()
                             .toString());
            }
        }

        return (null);
    }

    /**
     * Returns the selection of the "Site Type" combo box in the current finder panel.
     */
    public String getSiteType()
    {
        HComboBox combo;

        ArrayList list = null;

        // Same lookup as getTileType, but it matches the combo named "Site Type".
        list = findComponents(HComboBox.class);

        for (Component component : (ArrayList<Component>) list)
        {
            combo = (HComboBox) component;

            if (combo.getName()
                     .equals("Site Type"))
            {
                return (combo.getSelectedItem()
                             .toString());
            }
        }

        return (null);
    }

    /**
     * Returns the selection of the "Type" or "BEL Type" combo box in the current finder panel.
     */
    public String getBelType()
    {
        HComboBox combo;

        ArrayList list = null;

        // The first combo named either "Type" or "BEL Type" wins, in the order the components were
        // collected.
        list = findComponents(HComboBox.class);

        for (Component component : (ArrayList<Component>) list)
        {
            combo = (HComboBox) component;

            if (combo.getName()
                     .equals("Type") || combo.getName()
                                             .equals("BEL Type"))
            {
                return (combo.getSelectedItem()
                             .toString());
            }
        }

        return (null);
    }

    public Component getFocusComponent()
    {
        return focusComponent;
    }

    public void setFocusComponent(Component focusComponent)
    {
        this.focusComponent = focusComponent;
    }

    /**
     * False once limitToType has fixed the type.
     */
    public boolean isTypeSelectable()
    {
        return typeSelectable;
    }
}
