/*
 * Swing panel for choosing a configuration memory part: four filter boxes (manufacturer, type,
 * density, width) and a reset button above a searchable table of parts. loadData asks LabTools for
 * the parts and gathers the distinct values of each property, with "All" at the head of each list.
 * The filter boxes, the table panel and the table are all held in panels as Refreshable items, so
 * reset and update walk them together, and getFilteredParts applies the boxes' current selections
 * to the loaded parts. Listeners go on in addNotify and come off in removeNotify, and selection
 * changes reach outside listeners through PartSelectionListener2.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.hwconfig.ConfigMemPartIterator;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

public class ConfigMemChooser extends JPanel implements ItemListener {
    /**
     * Head of every filter list; a box showing this value places no limit on its property in
     * getFilteredParts.
     */
    private static final String ALL = "All";
    private static final String ALL_REMAINING = "All Remaining";
    /**
     * Device whose parts are listed; the filter-key constructor leaves it null and loadData then
     * loads by filterKey instead.
     */
    private LabDevice m_part;
    ViewContext2 m_view;
    private MemPartTable m_table;
    /**
     * Every Refreshable that reset, update and setAdjusting walk, in this order: the four filter
     * boxes, the table panel, then the table.
     */
    private List panels;
    private PartSelectionListener2 m_tableListener;
    private AbstractFilterPanel tablePanel;
    private ManufacturerChooser manufacturerBox;
    private TypeChooser typeBox;
    private DensityComboBox densityBox;
    private WidthChooser widthBox;
    private ChooserBase[] filterBoxes;
    /**
     * Unfiltered parts from the last loadData; getFilteredParts narrows this list and never
     * changes it.
     */
    private List allParts;
    List manufacturers;
    List types;
    /**
     * Filled from a list sorted with Collections.sort, which is plain string order, so "128" comes
     * before "64" because '1' sorts before '6'.
     */
    List densities;
    List widths;
    /**
     * Used only in loadData, and only when fromDevices is true: true loads write parts for
     * m_part's part, false loads them for filterKey.
     */
    private boolean showAll = true;
    private String filterKey;
    /**
     * Picks the LabTools source in loadData: true means the write parts, false means
     * getCfgMemParts for the device's part.
     */
    private boolean fromDevices = false;
    static final Icon MEMORY_ICON = HIcon.MEMORY_DEVICE.getSmallIcon();

    /**
     * Filter-key form: no device, write parts for the key. When the key is not valid init is
     * skipped and no UI is built, so m_table stays null, and addNotify and removeNotify check for
     * that.
     */
    public ConfigMemChooser(ViewContext2 viewContext, String filterKey) {
        this.m_view = viewContext;
        this.m_part = null;
        this.fromDevices = true;
        this.showAll = false;
        this.filterKey = filterKey;
        // Only a valid key builds the UI, since loadData would otherwise query LabTools with it.
        if (Strings.isValid(this.filterKey)) {
            init();
        }
    }

    /**
     * Device form: showAll keeps its default of true, so with fromDevices the write parts of the
     * device's own part are loaded.
     */
    public ConfigMemChooser(ViewContext2 viewContext, LabDevice device, boolean fromDevices) {
        this.m_view = viewContext;
        this.m_part = device;
        this.fromDevices = fromDevices;
        init();
    }

    /**
     * Same as the device form, but the BorderLayout puts the given gaps between the filter panel
     * and the table.
     */
    public ConfigMemChooser(ViewContext2 viewContext, LabDevice labDevice, boolean fromDevices, int hgap, int vgap) {
        this.m_view = viewContext;
        this.m_part = labDevice;
        this.fromDevices = fromDevices;
        init(hgap, vgap);
    }

    public Object getSelection() {
        return m_table.getSelectedObject();
    }

    public void onDeviceChanged(LabDevice device) {
        // A null device, or the device already shown, is ignored. Otherwise the parts and filter
        // lists are reloaded for the new device, and the filters and table are refreshed.
        if ((device == null) || (device == m_part)) {
            return;
        }
        m_part = device;
        loadData();
        reset();
        update();
        m_table.update();
    }

    /**
     * Selects the item's row; null clears the table's selection.
     */
    public void setSelectedItem(Object item) {
        if (item == null) {
            m_table.getSelectionModel().clearSelection();
            m_table.update();
            return;
        }
        selectItem(item);
    }

    /**
     * Finds the item's row; if it is not among the current rows, reset is called and the lookup
     * tried once more before the row is selected.
     */
    public void selectItem(Object selectItem) {
        int item = m_table.findRow(selectItem);
        // A negative row means the item is not among the rows the table currently shows.
        if (item < 0) {
            reset();
            item = m_table.findRow(selectItem);
        }
        assert (item >= 0) : (selectItem + " is not visible in the gui");
        m_table.getSelectionModel().setSelectionInterval(item, item);
        m_table.update();
    }

    public void addPropertyListener(PropertyChangeListener l) {
        m_tableListener.addSelectionListener(l);
    }

    public void removePropertyListener(PropertyChangeListener l) {
        m_tableListener.removeSelectionListener(l);
    }

    public void attachKeyListener(KeyListener l) {
        m_table.addKeyListener(l);
    }

    public void detachKeyListener(KeyListener l) {
        m_table.removeKeyListener(l);
    }

    public void attachMouseListener(MouseListener l) {
        m_table.addMouseListener(l);
    }

    public void detachMouseListener(MouseListener l) {
        m_table.removeMouseListener(l);
    }

    /**
     * Listeners are installed before the component joins the hierarchy. The refresh is deferred
     * with invokeLater so it runs after the current event, and the current selection is then
     * selected again, which resets the filters if the refreshed rows hide it.
     */
    public void addNotify() {
        // Null only when the filter-key constructor skipped init, so there is nothing to listen
        // to.
        if (m_table == null) {
            super.addNotify();
            return;
        }
        installListeners();
        super.addNotify();
        // getSelection is read inside the deferred task, after update, so it reflects the table as
        // refreshed.
        SwingUtilities.invokeLater(() -> {
            update();
            Object selectItem = getSelection();
            if (selectItem != null) {
                selectItem(selectItem);
            }
        });
    }

    /**
     * Removes what addNotify installed, so a detached chooser no longer reacts to its boxes or its
     * table.
     */
    public void removeNotify() {
        if (m_table == null) {
            super.removeNotify();
            return;
        }
        uninstallListeners();
        super.removeNotify();
    }

    protected void init() {
        setLayout(new BorderLayout());
        buildUi();
    }

    protected void init(int hgap, int vgap) {
        setLayout(new BorderLayout(hgap, vgap));
        buildUi();
    }

    /**
     * The filter boxes must already exist, which buildUi ensures. Manufacturer and density are
     * placed on the left, type and width on the right, with 20-pixel struts between the groups and
     * the reset button row below, inside a titled border.
     */
    private JPanel buildFilterPanel() {
        HLabel manufacturerLabel = createFilterLabel("Manufacturer  ", 'm', manufacturerBox,
                ResourceStrings.CfgMemPartChooser_MANUFACTURER);
        HLabel typeLabel = createFilterLabel("Type  ", 'm', typeBox,
                ResourceStrings.CfgMemPartChooser_TYPE);
        HLabel densityLabel = createFilterLabel("Density (Mb) ", 'm', densityBox,
                ResourceStrings.CfgMemPartChooser_DENSITY);
        HLabel widthLabel = createFilterLabel("Width  ", 'm', widthBox,
                ResourceStrings.CfgMemPartChooser_WIDTH);
        // All four boxes get the manufacturer box's preferred size and a 1x1 minimum, so the two
        // columns line up.
        Dimension pSize = manufacturerBox.getPreferredSize();
        sizeComponents(pSize, new Dimension(1, 1), filterBoxes);

        JPanel leftLabels = createGridPanel(new HLabel[]{manufacturerLabel, densityLabel});
        // Caps the left label column's width at the box width while leaving its height free.
        leftLabels.setMaximumSize(new Dimension(pSize.width, Integer.MAX_VALUE));
        JPanel leftBoxes = createGridPanel(new ChooserBase[]{manufacturerBox, densityBox});

        JPanel rightLabels = createGridPanel(new HLabel[]{typeLabel, widthLabel});
        JPanel rightBoxes = createGridPanel(new ChooserBase[]{typeBox, widthBox});

        JPanel filters =
                createGridPanel(
                        new Component[] {
                                Box.createHorizontalStrut(20), leftLabels, leftBoxes,
                                Box.createHorizontalStrut(20), rightLabels, rightBoxes,
                                Box.createHorizontalStrut(20)});
        // createGridPanel gave a one-column GridLayout; swapping in a horizontal BoxLayout places
        // the seven pieces side by side in one row.
        filters.setLayout(new BoxLayout(filters, BoxLayout.LINE_AXIS));

        // create a reset filter panel.
        JPanel resetPanel = createResetPanel(false);

        JPanel p = createGridPanel(new Component[]{filters, resetPanel});
        // A vertical BoxLayout stacks the filter row above the reset button row.
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
        p.setBorder(new TitledBorder2("Filter"));

        return p;
    }

    /**
     * Every list is created anew, so a second call from onDeviceChanged replaces the old values
     * instead of adding to them. For example, parts made by B, A and B give manufacturers ["All",
     * "A", "B"].
     */
    private void loadData() {
        this.allParts = new ArrayList();
        this.manufacturers = new ArrayList();
        this.types = new ArrayList();
        this.densities = new ArrayList();
        this.widths = new ArrayList();

        List density = new ArrayList();

        // There are three sources. fromDevices with showAll gives the write parts for m_part's
        // part, and fromDevices without showAll gives the write parts for filterKey. Otherwise
        // every part for m_part's part is used. The first and third read m_part, so the device
        // constructors need a non-null device.
        ConfigMemPartIterator it = (this.fromDevices ? (this.showAll ? LabTools.getCfgMemPartsWrite(this.m_part.getPart()) : LabTools.getCfgMemPartsWrite(this.filterKey)) : LabTools.getCfgMemParts(this.m_part.getPart())).createIterator();
        for (; it.hasNext(); ) {
            CfgMemPart part = it.nextConfigMemPart();
            allParts.add(part);
            String manufacturer = part.getMemManufacturer();
            // The contains check keeps each value once; the order of first sight is then lost to
            // the sort.
            if (!manufacturers.contains(manufacturer)) {
                manufacturers.add(manufacturer);
            }
            String type = part.getMemType();
            if (!types.contains(type)) {
                types.add(type);
            }
            String densityVal = part.getMemDensity();
            if (!density.contains(densityVal)) {
                density.add(densityVal);
            }
            String width = part.getDataWidth();
            if (!widths.contains(width)) {
                widths.add(width);
            }
        }//for
        Collections.sort(manufacturers, Strings.getNaturalComparator());
        Collections.sort(types, Strings.getNaturalComparator());
        Collections.sort(widths, Strings.getNaturalComparator());

        // "All" is inserted after sorting so it stays at index 0 whatever the values sort to.
        manufacturers.add(0, ALL);
        types.add(0, ALL);
        widths.add(0, ALL);

        // Densities are gathered in a separate list and copied after "All", which gives the same
        // layout as the other lists but in plain string order.
        Collections.sort(density);
        densities.add(ALL);
        Iterator densityIter = density.iterator();
        while (densityIter.hasNext()) {
            String s = (String) densityIter.next();
            densities.add(s);
        }

    }

    /**
     * The order matters. loadData runs first so the value lists exist before the choosers are
     * built with this chooser. The filter panel needs the boxes, and reset runs only once panels
     * holds all six items.
     */
    protected void buildUi() {
        loadData();
        panels = new ArrayList();
        // Each box is assigned to its own field and also kept in filterBoxes, which sizing and
        // listener setup loop over.
        this.filterBoxes = new ChooserBase[]{manufacturerBox = new ManufacturerChooser(this),
                typeBox = new TypeChooser(this),
                densityBox = new DensityComboBox(this),
                widthBox = new WidthChooser(this)};
        panels.addAll(Arrays.asList(filterBoxes));
        add(buildFilterPanel(),
                BorderLayout.NORTH);
        String tabName = "Table";

        m_table = new MemPartTable(this, new PartTableModel(this), ResourceStrings.CfgMemPartChooser_TABLE);

        tablePanel = createTablePanel(m_table);
        JPanel p = tablePanel;
        p.setBorder(new TitledBorder2("Select Configuration Memory Part"));

        panels.add(tablePanel);
        panels.add(m_table);
        add(p, BorderLayout.CENTER);

        // Resets every filter box, the table panel and the table once, before any listener is
        // attached.
        reset();
        // Created last; installListeners uses it, so listeners can only be attached after buildUi
        // has finished.
        m_tableListener = new PartSelectionListener2(this);
    }

    public void reset() {
        Iterator iter = panels.iterator();
        while (iter.hasNext()) {
            Refreshable r = (Refreshable) iter.next();
            r.reset();
        }
    }

    public AbstractFilterPanel getTablePanel() {
        return this.tablePanel;
    }

    public JTextField getFilterTextField() {
        return this.tablePanel.getFilterField().getTextField();
    }

    public JTable getTable() {
        return this.m_table;
    }


    /**
     * Each Refreshable in panels is updated while the AbstractFilterPanel items are flagged as
     * adjusting; the flag is cleared once the loop ends.
     */
    protected void update() {
        setAdjusting(true);
        Iterator iter = panels.iterator();
        while (iter.hasNext()) {
            Refreshable r = (Refreshable) iter.next();
            r.update();
        }
        setAdjusting(false);
    }

    /**
     * Only the items in panels that are AbstractFilterPanel instances receive the flag; the rest
     * are skipped.
     */
    private void setAdjusting(boolean toAdjusting) {
        Iterator iter = panels.iterator();
        while (iter.hasNext()) {
            Refreshable r = (Refreshable) iter.next();
            if (r instanceof AbstractFilterPanel) {
                ((AbstractFilterPanel) r).setAdjusting(toAdjusting);
            }
        }
    }

    /**
     * Returns a new list of the parts whose four properties each equal the matching box's
     * selection, where "All" matches anything. For example, manufacturer "All" and type "T" with
     * the other two at "All" keeps every part of type T. Selected values must not be null, since
     * compareTo is called on them.
     */
    protected List getFilteredParts() {
        List table = new ArrayList();
        String manufacturer = manufacturerBox.getSelectedValue();
        boolean isManufacturerAll = (manufacturer.compareTo(ALL) == 0);
        String type = typeBox.getSelectedValue();
        boolean isTypeAll = (type.compareTo(ALL) == 0);
        String width = widthBox.getSelectedValue();
        boolean isWidthAll = (width.compareTo(ALL) == 0);
        String density = densityBox.getSelectedValue();
        boolean isDensityAll = (density.compareTo(ALL) == 0);
        Iterator partIter = allParts.iterator();

        while (partIter.hasNext()) {
            CfgMemPart part = (CfgMemPart) partIter.next();
            boolean isGoodPart = true;
            String curDensity = part.getMemDensity();
            // The else-if chain stops at the first property that does not match, so the later
            // checks are skipped for that part.
            if (!isManufacturerAll && part.getMemManufacturer().compareTo(manufacturer) != 0)
                isGoodPart = false;
            else if (!isTypeAll && part.getMemType().compareTo(type) != 0)
                isGoodPart = false;
            else if (!isDensityAll && curDensity.compareTo(density) != 0)
                isGoodPart = false;
            else if (!isWidthAll && part.getDataWidth().compareTo(width) != 0)
                isGoodPart = false;
            if (isGoodPart)
                table.add(part);
        }
        return table;
    }

    /**
     * Four box listeners plus the table model and selection listeners make up the full set.
     */
    private void installListeners() {
        // Removing first means a repeated addNotify does not register the same listeners twice.
        uninstallListeners();
        ChooserBase[] boxes = this.filterBoxes;
        int count = boxes.length;

        for (int i = 0; i < count; ++i) {
            ChooserBase box = boxes[i];
            box.addItemListener(this);
        }

        this.m_table.getModel().addTableModelListener(m_tableListener);
        this.m_table.getSelectionModel().addListSelectionListener(m_tableListener);
    }

    private void uninstallListeners() {
        ChooserBase[] boxes = this.filterBoxes;
        int count = boxes.length;

        for (int i = 0; i < count; ++i) {
            ChooserBase box = boxes[i];
            box.removeItemListener(this);
        }

        this.m_table.getModel().removeTableModelListener(m_tableListener);
        this.m_table.getSelectionModel().removeListSelectionListener(m_tableListener);
    }

    /**
     * A box change fires DESELECTED for the old item as well as SELECTED for the new one; reacting
     * only to SELECTED refreshes once per change.
     */
    public void itemStateChanged(ItemEvent e) {

        // The refresh walks every item in panels.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            update();
        }
    }

    /**
     * The label text comes from the box, aligned right, and carries the given hint resource.
     */
    private HLabel createFilterLabel(String labelText, char mnemonic, HComboBox box, HResource hint) {
        HLabel label = box.getLabelForComboBox(labelText, 11 /* ALIGN_RIGHT */, hint);
        label.setDisplayedMnemonic(mnemonic);
        // Linking the label to its box makes the mnemonic move focus to that box.
        label.setLabelFor(box);
        return label;
    }

    private void sizeComponents(Dimension preferred, Dimension min, Component[] propComps) {
        for (int i = 0; i < propComps.length; ++i) {
            propComps[i].setMinimumSize(min);
            propComps[i].setPreferredSize(preferred);
        }
    }

    /**
     * One-column GridLayout with one equal-height row per component; callers may replace the
     * layout afterwards, as buildFilterPanel does.
     */
    private JPanel createGridPanel(Component[] filterComponents) {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(filterComponents.length, 1));
        Component[] components = filterComponents;
        int count = filterComponents.length;

        for (int i = 0; i < count; ++i) {
            Component component = components[i];
            p.add(component);
        }

        return p;
    }

    /**
     * The button runs ResetAction with this chooser.
     */
    private JPanel createResetPanel(boolean hasColumnSelectActions) {
        String name = "Reset All Filters";
        Action resetAction = new ResetAction(this);
        // Swing uses NAME as the button text and SHORT_DESCRIPTION as its tooltip.
        resetAction.putValue(Action.NAME, name);
        resetAction.putValue(Action.SHORT_DESCRIPTION, name);
        resetAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.CfgMemPartChooser_RESET_ALL_FILTERS));
        ResourceButton2 btn = new ResourceButton2(resetAction, ResourceStrings.CfgMemPartChooser_RESET_ALL_FILTERS);
        JPanel pane = new JPanel();
        pane.add(btn);
        return pane;
    }

    /**
     * The table goes in a scroll pane that only shows a horizontal bar when needed, placed at the
     * CENTER of a TableSearchPanel whose search area is shown and which is given the table's
     * resource.
     */
    private AbstractFilterPanel createTablePanel(ExtendedTable table) {
        TableSearchPanel tablePanel = new TableSearchPanel(this, table.getResource(), table);

        tablePanel.setSearchPanelShowing(true);
        HScrollPane scrollPane = new HScrollPane(table);
        scrollPane.setAutoscrolls(true);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tablePanel.add(scrollPane, BorderLayout.CENTER);
        return tablePanel;
    }

    /**
     * Reports a property change to the listeners; PartSelectionListener2, in this package,
     * reports the selected part through it.
     */
    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }
}
