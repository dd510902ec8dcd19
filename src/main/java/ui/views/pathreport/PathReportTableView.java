package ui.views.pathreport;

import com.jidesoft.grid.HierarchicalTable;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import ui.actions.SubMenu;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.netlist.Net;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ParentComponentProvider;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.floorplan.FloorplanItem;

/**
 * Combined view: table + path report
 */
@SuppressWarnings("serial")
public class PathReportTableView extends BaseView implements FrameworkEventListener, ParentComponentProvider {
    /**
     * Client property read by ReportTable.getPreferredSize; ReportTable repeats the same literal,
     * so both strings must change together.
     */
    private static final String PREFERRED_WIDTH_KEY = "PathReportTableView.preferredReportWidth";

    private String documentTitle;

    /**
     * Shared by every DelayCell and reconfigured by refreshTiming, so all views format delays with
     * the digits of the last path refreshed.
     */
    static final DecimalFormat delayFormat = new DecimalFormat("0.000");

    static final Color tableForeground = UIManager.getColor("Table.foreground");

    /** Color of selected delay for path report */
    static final Color tableSelectionForeground = UIManager.getColor("Table.selectionForeground");

    private static final int DEFAULT_COLUMN_WIDTH = 20;

    final HierarchicalTable hierarchicalTable;

    int selectedIndex;

    boolean editorOpened;

    PathTableModel tableModel;

    Component parentComponent;

    /**
     * Constructs the view for the given view context.
     *
     * @param viewContext
     (required)
     */
    public PathReportTableView(ViewContext2 viewContext) {
        super(ViewType.PATH_TABLE, viewContext);
        editorOpened = false;

        add(new HScrollPane(hierarchicalTable = createTable()));
        assert viewContext != null && viewContext.getSelection() != null : "Neither project tab nor project tab's selection can be null";

        viewContext.getSelection().addEventListener(this);
    }

    /**
     * Shows the given timing path in the table.
     *
     * @param timingPath the path to show
     */
    public void refreshTiming(TimingPath timingPath) {

        // Falls back to three fraction digits when the path carries no units.
        int digits = 3;
        if (timingPath.getPathUnits() != null) {
            digits = timingPath.getPathUnits().getDisplayUnits().getFractionDigits();
        }

        // Set the format
        delayFormat.setMinimumFractionDigits(digits);
        delayFormat.setMaximumFractionDigits(digits);

        // Rows must be expanded before measuring, or updatePreferredWidth would miss the child
        // components of collapsed rows.
        tableModel.setTiming(timingPath);
        hierarchicalTable.expandAllRows();
        updatePreferredWidth();

        // The table's own selection model is swapped for an immutable one while the data-changed
        // event fires, so clearing rows does not run the selection handler; it is restored
        // afterwards.
        TableSelectionModel selectionModel = (TableSelectionModel) hierarchicalTable.getSelectionModel();
        // turn off executing selection event handler
        hierarchicalTable.setSelectionModel(HTableUtils.IMMUTABLE_SELECTION_MODEL);
        tableModel.fireTableDataChanged();
        hierarchicalTable.setSelectionModel(selectionModel);
    }

    public TimingPath getTiming() {
        return tableModel != null ? tableModel.getTiming() : null;
    }

    public HierarchicalTable getTable() {
        return hierarchicalTable;
    }

    @Override
    public Component getParentComponent() {
        return parentComponent;
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public String getDocumentTitle() {
        return this.documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    /**
     * Handles FW events.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        // Only events of type 7 trigger a repaint; every other event type is ignored.
        if (event.getType() == 7) {
            repaint();
        }
    }

    /**
     * Converts a report cell value to a selectable element. Returns null if the value has no selectable element.
     *
     *
     * @param objectAtLayoutPoint
     * @return the selectable element. Also cast the object as {@link Selectable}
     */
    static Selectable toSelectable(Object objectAtLayoutPoint) {
        // Values that are already Selectable are returned as is; for a TimingObject on a net, the
        // floorplan item wins when present; any other value yields null.
        if (objectAtLayoutPoint instanceof Selectable) {
            Selectable selectable = (Selectable) objectAtLayoutPoint;
            return selectable;
        }

        if (objectAtLayoutPoint instanceof TimingObject) {
            TimingObject timingObject = (TimingObject) objectAtLayoutPoint;
            Selectable selectable = timingObject.getSelectable();
            if (selectable instanceof Net) {
                FloorplanItem item = timingObject.getTimingPath().getFloorplanForElement(timingObject);

                // Prefer the floorplan item if there is one, otherwise fall back to the net.
                if (item != null) {
                    return item;
                }
            }
            return selectable;
        }

        return null;
    }

    /**
     * Returns the action to take when double-clicking a delay button in the path report table.
     *
     * @return the action to take when clicking a delay button
     */
    final PathDelayAction getDelayAction() {
        // An unknown or missing preference value maps to Display_menu through fromDisplayName.
        return PathDelayAction.fromDisplayName(Preferences.getInstance().getPreference("TIMING_PATH_DELAY_ACTION",
                PathDelayAction.Display_menu.toString()));
    }

    /**
     * Builds the URL to the data sheet that describes the specified site type.
     *
     * @param type the name of the site to search for
     *
     * @return the URL to the page describing the given site type
     */
    static String buildDatasheetUrl(String type, TimingPath timingPath) {
        // A null type returns null without touching timingPath; otherwise timingPath must be
        // non-null with a design and device model.
        if (type != null) {
            String result;
            String baseUrl = HSystem.getXilinxUrl() + "support/documentation/";
            // The type name is wrapped in URL-encoded double quotes so the viewer searches for the
            // exact phrase.
            String searchString = "#search=%22" + type + "%22";

            DeviceModel deviceModel = timingPath.getDesign().getDeviceModel();

            // Checks run in order and the first matching family wins; unmatched families get the
            // general data sheet index page without the search fragment.
            if (deviceModel.getPartInfo().isV7()) {
                result = baseUrl + "data_sheets/ds183_Virtex_7_Data_Sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isK7()) {
                result = baseUrl + "data_sheets/ds182_Kintex_7_Data_Sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isA7()) {
                result = baseUrl + "data_sheets/ds181_Artix_7_Data_Sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isZynq()) {
                result = baseUrl + "data_sheets/ds187-XC7Z010-XC7Z020-Data-Sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isV8()) {
                result = baseUrl + "data_sheets/ds893-virtex-ultrascale-data-sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isK8()) {
                result = baseUrl + "data_sheets/ds892-kintex-ultrascale-data-sheet.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isZynqUltraScalePlus()) {
                result = baseUrl + "data_sheets/ds925-zynq-ultrascale-plus.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isZynqUltraScalePlus()) {
                result = baseUrl + "data_sheets/ds925-zynq-ultrascale-plus.pdf" + searchString;
            } else if (deviceModel.getPartInfo().isKintexUltraScalePlus()) {
                result = baseUrl + "data_sheets/ds922-kintex-ultrascale-plus.pdf" + searchString;
            } else {
                result = baseUrl + "data_sheets.htm";
            }

            return result;
        }

        return null;
    }

    /**
     * Adds actions that the local select menu button and the table's popup menu display.
     *
     * @param menu the popup menu to populate
     * @param timingObject the object at which the user right-clicked in the report table
     * @param useSubMenu <code>true</code> if the items should be put under a Select submenu instead of directly into
     *            the menu
     * @param view source view
     */
    public static void populateMenu(JPopupMenu menu, TimingObject timingObject, boolean useSubMenu, BaseTab view) {
        // Nothing is added when there is no object or it has nothing selectable.
        if ((timingObject == null) || (timingObject.getSelectable() == null)) {
            return;
        }

        // With a submenu the items carry no prefix; without one each item text starts with "Select
        // ".
        JMenu selectMenu = useSubMenu ? new SubMenu("Select", PAResourceKey2.PathReportTableView_SELECT) : null;
        String prefix = useSubMenu ? null : "Select ";
        addMenuItem(prefix, timingObject.getSelectable(), menu, selectMenu, view);

        if (timingObject.hasInstTerm()) {
            addMenuItem(prefix, timingObject.getCounterpart(), menu, selectMenu, view);
        } else if (timingObject.isTerminal()) {
            addMenuItem(prefix, timingObject.getTerm().getPin(), menu, selectMenu, view);
        }
        addMenuItem(prefix, timingObject.getSiteDevice(), menu, selectMenu, view);

        // The submenu is attached only when at least one item landed in it, so an empty "Select"
        // entry never appears.
        if ((selectMenu != null) && (selectMenu.getItemCount() > 0)) {
            menu.add(selectMenu);
        }
    }

    /**
     * Adds a menu item that selects a selection item.
     *
     * @param itemPrefix prefix string for menu item text
     * @param item the object associated with the menu item
     * @param menu (possibly {@code null}) a menu directly containing the menu item
     * @param subMenu (possibly {@code null}) a sub menu containing the menu item and other menu items
     * @param view source view
     */
    private static void addMenuItem(String itemPrefix, Selectable item, JPopupMenu menu, JMenu subMenu, BaseTab view) {
        // Null items are skipped, which lets callers pass optional counterparts and extras
        // directly.
        if (item == null) {
            return;
        }

        Icon icon = view.getIconForObject(item, true);
        String itemName = item.getName();
        String typeName = item.getTypeName();
        String text = itemName;

        // Prefix the type name unless the item name already contains it.
        if (!itemName.equals(typeName) && !itemName.contains(typeName + " ")) {
            text = typeName + " " + itemName;
        }

        if (itemPrefix != null) {
            text = itemPrefix + text;
        }

        // truncate too long text
        text = Strings.truncate(text, 64);
        ui.actions.MenuItem menuItem = new ui.actions.MenuItem(text, (HResource) null);
        HToolTipUtils.setToolTipText(menuItem, text);

        if (icon != null) {
            menuItem.setIcon(icon);
        }

        if (subMenu != null) {
            subMenu.add(menuItem);
        } else {
            menu.add(menuItem);
        }

        menuItem.addActionListener(new SelectActionListener(view, item));
    }

    /**
     * Iterates through all table rows and stores the widest child component's preferred width as a client property,
     * which the table uses as its minimum preferred width.
     */
    private void updatePreferredWidth() {

        int maxWidth = 0;
        // Each row is refreshed first so its child component reflects the current timing before
        // its width is read.
        for (int i = 0; i < hierarchicalTable.getRowCount(); i++) {
            hierarchicalTable.refreshRow(i);
            Component comp = hierarchicalTable.getChildComponentAt(i);
            if (comp != null) {
                maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
            }
        }

        // Stored as an Integer; zero when there are no rows or no child components.
        hierarchicalTable.putClientProperty(PREFERRED_WIDTH_KEY, maxWidth);
    }

    /**
     * Creates the HierarchicalTable object and sets its properties.
     *
     * @return table
     */
    private HierarchicalTable createTable() {
        // Assumes the base tab is a ViewContext2; the model is created before the table that wraps
        // it.
        tableModel = new PathTableModel((ViewContext2) m_baseTab);

        HierarchicalTable result = new ReportTable(this, tableModel);
        result.setComponentFactory(new ChildTableFactory(this));
        result.setSelectionModel(new TableSelectionModel(this, result));
        result.setOpaque(true);
        disableCtrlArrowKeys(result);

        return result;
    }

    static String getDeviceName(Chip chip) {
        return chip.getName();
    }

    static String getDisplayName(PhyBlock inst, TimingPath timingPath) {
        return (timingPath != null) ? timingPath.getDesign().getNetlistFullName((Element2) inst) : inst.getName();
    }

    final void disableCtrlArrowKeys(JTable table) {
        InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        assert inputMap != null;

        // Binding these strokes to an empty action name stops the table from handling
        // ctrl+left/right, including the keypad variants.
        inputMap.put(KeyStroke.getKeyStroke("control LEFT"), "");
        inputMap.put(KeyStroke.getKeyStroke("control KP_LEFT"), "");
        inputMap.put(KeyStroke.getKeyStroke("control RIGHT"), "");
        inputMap.put(KeyStroke.getKeyStroke("control KP_RIGHT"), "");
    }
}
