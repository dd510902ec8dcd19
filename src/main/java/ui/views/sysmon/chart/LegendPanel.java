/*
 * Lists one legend entry per sensor plotted in a chart panel and lets the user remove sensors, add
 * sensors and change their colors through a right-click popup menu and the Delete key. Entries are
 * LegendEntry objects kept in a DefaultListModel, and findEntry lookups keep each sensor to at
 * most one entry. Changes made here are forwarded to the chart panel.
 */
package ui.views.sysmon.chart;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.Selectable;
import ui.data.labtools.sysmon.Sensor;
import ui.dlg.common.SelectablePanelBase;
import ui.frmwork.Preferences;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.FilterableResourceList;
import ui.views.sysmon2.ChartPanel;

/**
 * Panel showing a list of entries for each plot in the chart. This panel allows modifying some properties of the plots (such as the color).
 */
public class LegendPanel extends SelectablePanelBase {

    ChartPanel chartPanel;

    /**
     * Holds LegendEntry objects; doRemoveRows swaps in a new empty model, so most methods check it
     * for null before use.
     */
    DefaultListModel listModel;

    private JMenu colorMenu;

    protected AbstractAction removeAction;

    protected AbstractAction addAction;

    /**
     * Screen coordinates of the latest right click, stored by processRightMouseEvent and read by
     * AddSensorAction; null until the first right click.
     */
    Point lastRightClick; // for placing dialog

    public LegendPanel(ChartPanel panel) {
        super(panel.getContext(), true, ResourceStrings2.SysMonLegendPanel_SYSMONLEGENDPANEL);
        this.chartPanel = panel;
        setPreferredSize(SwingUtils.scaleSize(120, 300));
        notifyRowsRemoved(null);
        initRemoveKey();
        list.addMouseListener(createMouseListener());
        if ( m_scrollPane != null) {
            SwingUtils.setEmptyBorder( m_scrollPane);
        }
    }

    private void initRemoveKey() {

        final String REMOVE_KEY = "Remove";

        // Tie the delete action to the delete key
        list.getActionMap().put(REMOVE_KEY, getRemoveAction());

        // getInputMap() with no condition is the WHEN_FOCUSED map, so Delete removes sensors only
        // while the list has keyboard focus.
        list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), REMOVE_KEY);

    }

    @Override
    protected void makeVisible( final Selectable aO) {
        // no children to show
    }

    @Override
    public Selectable getObject( int i) {
        if (i >= 0 && i < listModel.size()) {
            return ((LegendEntry) listModel.get(i)).getSource();
        }
        return null;
    }

    /**
     * Both actions refresh their enabled state when fetched, so the menu reflects the current
     * entry count and whether the chart accepts more sensors.
     */
    @Override
    protected void initPopup( JPopupMenu popup) {
        String tooltip = "Remove selected sensor(s)";
        JMenuItem menuItem = new MenuItem(getRemoveAction(), ResourceStrings2.SysMonLegendPanel_REMOVE_SELECTED_SENSOR);
        popup.add(menuItem);

        tooltip = "Add sensor(s)";
        menuItem = new MenuItem(getAddSensorAction(), ResourceStrings2.SysMonLegendPanel_ADD_SENSOR);
        popup.add(menuItem);

        buildColorMenu();
        // add returns the added item, so the whole color submenu is disabled while the legend has
        // no entries.
        popup.add(colorMenu).setEnabled(listModel != null && !listModel.isEmpty());
    }

    @Override
    public Icon getIconForObject(final Selectable aO) {
        return null;
    }

    /**
     * Ignores the items passed in and drops every entry by installing a fresh empty model, then
     * reapplies single selection and the legend cell renderer to the list.
     */
    @Override
    protected void doRemoveRows(Iterator items) {
        listModel = new DefaultListModel();
        setModel(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new LegendCellRenderer());
    }

    @Override
    public void processRightMouseEvent(MouseEvent e) {
        // Recorded before delegating so the add-sensor popup can be placed where the user clicked.
        lastRightClick = e.getLocationOnScreen();
        super.processRightMouseEvent(e);
    }

    @Override
    protected FilterableResourceList createList() {
        list = new LegendList(this, ResourceStrings2.SysMonLegendPanel_SELECTABLE_LIST);
        return list;
    }

    /**
     * Creates the action once, but recomputes its enabled state from canRemove on every call, so
     * removing is allowed only while more than one sensor is listed; addEntry calls this to
     * refresh that state.
     */
    public AbstractAction getRemoveAction() {
        if (removeAction == null) {
            removeAction = new RemoveAction(this, "Remove", HIcon.REMOVE_ROW.getIcon());
            removeAction.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_R);
            removeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
            removeAction.setEnabled(true);
        }
        removeAction.setEnabled(canRemove());
        return removeAction;
    }

    public AbstractAction getAddSensorAction() {
        if (addAction == null) {
            addAction = new AddSensorAction(this, "Add Sensor(s)", HIcon.ADD.getIcon());
        }
        // Enabled only when the chart panel reports it can take another sensor, checked on each
        // fetch.
        addAction.setEnabled(chartPanel.canAddSensor());
        return addAction;
    }

    /**
     * Builds the submenu only on the first call; later calls reuse it. Each palette color gets an
     * item labelled by its 1-based position, a mnemonic character counting up from '1', and a
     * ColorAction applying that color.
     */
    public void buildColorMenu() {
        if (colorMenu == null) {
            colorMenu = new SubMenu("Change Color", ResourceStrings2.SysMonLegendPanel_CHANGE_COLOR);
            int m = 1;
            char mnemonic = '1';
            for ( final Color color : Preferences.getInstance().getViewColors()) {
                String indx = Integer.toString(m++);
                String tooltip = "Color " + indx;
                JMenuItem menuItem = new MenuItem("Color " + indx, ResourceStrings2.SysMonLegendPanel_COLOR);
                HToolTipUtils.setToolTipText(menuItem, tooltip);
                menuItem.setMnemonic(mnemonic++);
                menuItem.setEnabled(true);
                menuItem.addActionListener(new ColorAction(this, color));
                menuItem.setIcon(new ColorIcon(color));
                colorMenu.add(menuItem);
            }
        }
    }

    /**
     * Asks each entry to refresh its shown value, then repaints via updateUI;
     * PlotView.updateLegend calls this after each new point.
     */
    public void updateValue() {
        if (listModel != null && listModel.size() > 0) {
            for ( final Object o : listModel.toArray()) {
                if (o instanceof LegendEntry) {
                    ((LegendEntry) o).updateValue();
                }
            }
        }
        updateUI();
    }

    public ArrayList getSourceList() {
        ArrayList list = new ArrayList();
        if (listModel != null && listModel.size() > 0) {
            for ( final Object o : listModel.toArray()) {
                if (o instanceof LegendEntry) {
                    list.add(((LegendEntry) o).getSource());
                }
            }
        }
        return list;
    }

    public void clearEntries() {
        listModel.removeAllElements();
    }

    /**
     * Ignored when the sensor already has an entry. Calling getRemoveAction re-evaluates removal,
     * so adding a second entry enables it.
     */
    public void addEntry( Sensor aSensor, Color c) {
        if (findEntry(aSensor) == null) {
            LegendEntry entry = new LegendEntry(aSensor, c);
            listModel.addElement(entry);
            getRemoveAction();
            updateUI();
        }
    }

    private LegendEntry findEntry(final Sensor aSensor) {
        if (aSensor != null && listModel != null && listModel.size() > 0) {
            for ( final Object o : listModel.toArray()) {
                if (o instanceof LegendEntry) {
                    LegendEntry entry = (LegendEntry) o;
                    if (entry.getSource().equals(aSensor)) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    public Color getEntryColor( Sensor sensor) {
        if (sensor == null) {
            return null;
        }
        LegendEntry entry = findEntry(sensor);
        if (entry != null) {
            return entry.getColor();
        }
        return null;
    }

    public boolean canRemove() {
        return (listModel != null && listModel.size() > 1);
    }

    /**
     * The chart panel is told first, even when the legend has no entry for the sensor; the entry
     * is cleared only after it leaves the model.
     */
    public void removeEntry( Sensor sensor) {
        chartPanel.removeSensor(sensor);
        LegendEntry entry = findEntry(sensor);
        if (entry != null) {
            listModel.removeElement(entry);
            entry.clear();
            updateUI();
        }
    }

    /**
     * Sets the color for a given sensor.
     * The sensor must exist.
     */
    public void setEntryColor( Sensor sensor, Color color) {
        // Only the legend entry changes here; unlike ColorAction, the chart panel's sensor color
        // is not updated. Null arguments or an unknown sensor do nothing.
        if (sensor != null && color != null) {
            LegendEntry entry = findEntry(sensor);
            if (entry != null) {
                entry.setColor(color);
            }
        }
    }

    @Override
    public void cleanup() {
        if (listModel != null) {
            listModel.clear();
        }
        super.cleanup();
    }
}
