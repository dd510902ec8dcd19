/*
 * Hosts a system-monitor chart that switches between a chart card and a "No content" placeholder
 * card, depending on whether a plot was found for the device. setConnected looks the plot up on
 * the Swing event thread and binds it to plotData and the chart panel. It then sets a refresh rate
 * of 1000 and registers the plot with the host's dashboard manager. Toolbar commands add, remove
 * and refresh sensors through the ChartPanel, and sensor colors are cached per sensor in colorMap.
 * cleanup stops the plot's refresh when no other dashboard still uses it, then releases the chart
 * and the colors.
 */
package ui.views.sysmon2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.sysmon.chart.ColorPicker;
import ui.data.labtools.LabTools;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.resource.ResourceStrings2;

public class MonitorView extends SysMonDashboardView
{
    /**
     * Card names used both to register the two cards in createContent and to pick one in
     * updateCardVisibility, so the strings must match in both places.
     */
    static final String CONNECTED = "Connected";
    static final String DISCONNECTED = "Disconnected";

    /**
     * CardLayout container that holds the chart card and the placeholder card; layoutPane also
     * hands it to optionsPanel.
     */
    protected JPanel cardPanel;

    /**
     * Set in createContent and nulled in cleanup, which is why most methods check it for null
     * before use.
     */
    private ChartPanel monitorPanel;

    /**
     * Raw map from each Sensor to the Color assigned to it. It is created in createContent and
     * cleared and nulled in cleanup, so the color methods rely on createContent having run and
     * cleanup not having run yet.
     */
    private transient Map colorMap;

    /**
     * Dashboard title that releaseIfEmpty compares against to leave this view's own dashboard out
     * of its count; it stays empty until setFilterTitle is called.
     */
    private String filterTitle = "";

    public MonitorView(ViewContext2 viewContext, LabConfig host)
    {
        super(viewContext, host);

        // Initial toolbar state only; updateToolbar later recomputes both buttons from the chart
        // panel.
        addButton.setEnabled(true);
        removeButton.setEnabled(false);
    }

    @Override
    protected Component createContent()
    {
        colorMap = new HashMap(); // map of Sensor instances to color instances
        cardPanel = new JPanel(new CardLayout());

        // The chart sits in the center of a BorderLayout wrapper, and that wrapper is the card
        // registered under CONNECTED.
        JPanel cardPnl = new JPanel(new BorderLayout());
        monitorPanel = new ChartPanel(host, this);
        cardPanel.add(cardPnl, CONNECTED);
        cardPnl.add(monitorPanel, BorderLayout.CENTER);

        JPanel emptyPanel = createEmptyPanel();
        cardPanel.add(emptyPanel, DISCONNECTED);

        return cardPanel;
    }

    @Override
    protected void layoutPane(JLayeredPane pane)
    {
        // Relies on createContent having already built cardPanel, which is passed with
        // dashboardController to optionsPanel; the options section starts closed.
        pane.setLayout(new BorderLayout());
        optionsPanel.setInheritsPopupMenu(true);
        optionsPanel.addPanels(dashboardController, cardPanel);
        optionsPanel.setOptionsOpen(false);
        pane.add(optionsPanel);
    }

    // placeholder shown while no probe is connected
    private JPanel createEmptyPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.white);
        JLabel label = new HLabel("No content", ResourceStrings2.SysMonDockableView_NO_CONTENT);
        label.setDoubleBuffered(false);
        label.setForeground(Color.gray);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        panel.add(label);
        return panel;
    }

    public String getFilterTitle()
    {
        return filterTitle;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();

        // Only refresh, new and remove are handled; any other command string matches no case and
        // does nothing.
        switch (command)
        {
            case "refresh":
                // The view's own refresh runs before the chart panel refreshes.
                refresh();
                if (monitorPanel != null)
                {
                    monitorPanel.refresh();
                }
                break;
            case "new":
                showAddDialog();
                updateToolbar();
                break;
            case "remove":
                if (monitorPanel != null)
                {
                    monitorPanel.removeSelectedSensors();
                    updateToolbar();
                }
                break;
        }
    }

    public void showAddDialog()
    {
        // getLocationOnScreen needs a component that is showing, so the toolbar's position is used
        // when the add button is not visible. The popup is anchored at that point with the add
        // button's size.
        Point p = addButton.isShowing() ? addButton.getLocationOnScreen() : m_toolBar.getLocationOnScreen();
        if (monitorPanel != null)
        {
            monitorPanel.showAddSensorPopup(p, addButton.getSize());
        }
    }

    private void updateCardVisibility()
    {
        CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
        // The card follows whether a plot is held, not the requested connection flag, so a failed
        // lookup in setConnected(true) still shows the placeholder.
        String cardName = plot != null ? CONNECTED : DISCONNECTED;
        cardLayout.show(cardPanel, cardName);
    }

    public void setConnected(boolean connected)
    {
        if (connected)
        {
            // Stops refresh on any plot held from before, ahead of the lookup that replaces it.
            if (plot != null)
            {
                plot.setRefreshRate(0);
            }

            // The lookup and binding run later on the Swing event thread, so callers see plot
            // updated only after this method returns; the captured flag is always true in this
            // branch.
            SwingUtilities.invokeLater(() ->
            {
                plot = LabTools.findSysMonByDeviceName(deviceName);
                plotData.setHwSysMon(plot);

                if (plot != null)
                {
                    monitorPanel.setConnected(connected);
                    // Refresh starts only once a plot was found. clearListeners then drops
                    // plotData listeners and chart sensors left from earlier, and the plot is
                    // registered with the host's dashboard manager when one exists.
                    plot.setRefreshRate(1000);
                    clearListeners();
                    if (host != null && host.getDashboardManager() != null)
                    {
                        host.getDashboardManager().register(plot.getDevice(), plot);
                    }
                }

                updateCardVisibility();
            });

        }
        else
        {
            // Disconnecting happens at once on the calling thread: the plot reference is dropped
            // without changing its refresh rate, and the placeholder card is shown.
            plot = null;
            plotData.setHwSysMon(plot);
            monitorPanel.setConnected(connected);
            updateCardVisibility();
        }
    }

    public void setFilterTitle(String title)
    {
        this.filterTitle = title;
    }


    /**
     * Uses monitorPanel without a null check, so it needs the chart panel to exist, as it does
     * inside setConnected.
     */
    public void clearListeners()
    {
        plotData.removeAllListeners();
        monitorPanel.clearSensors();
    }

    public void removeTarget(Sensor target)
    {
        if (monitorPanel != null)
        {
            monitorPanel.updateSensor(target);
        }
    }

    @Override
    public void updateToolbar()
    {
        // The superclass update runs first; then the add and remove buttons are set from what the
        // chart panel allows.
        super.updateToolbar();
        if (monitorPanel != null)
        {
            addButton.setEnabled(monitorPanel.canAddSensor());
            removeButton.setEnabled(monitorPanel.canRemoveSensor());
            monitorPanel.updateToolbar();

            // Copies the current plot's refresh rate into the dashboard controller.
            if (dashboardController != null && plot != null)
            {
                dashboardController.setRefreshRate(plot.getRefreshRate());
            }
        }
    }

    public void setDefaultColor(Sensor target, Color color) // set default sensor color if not overridden
    {
        // A color already stored by setColor or getSensorColor wins; this only fills an empty
        // slot.
        if (colorMap.get(target) == null)
        {
            colorMap.put(target, color);
        }
    }

    public void setColor(Sensor target, Color color)
    {
        // Null sensors and null colors are ignored, so setColor never stores a null key or value.
        if (target != null && color != null)
        {
            colorMap.put(target, color);
        }
    }

    public Color getColor(Sensor target)
    {
        // Returns null for a sensor that has no color yet, whereas getSensorColor assigns one.
        return (Color) colorMap.get(target);
    }

    @Override
    public Color getSensorColor(Sensor target, int curveIndex)
    {
        // Colors are assigned lazily and cached, so a sensor keeps its first color on later calls,
        // whatever curveIndex is passed.
        Color color = (Color) colorMap.get(target);
        if (color == null)
        {
            // more colors needed, pick one from the color picker avoiding those already in use
            ArrayList list = new ArrayList();
            // Collects every color now in the map, duplicates included, and hands that list with
            // curveIndex to ColorPicker.getColorAvoiding; the result is stored for this sensor.
            Iterator it = colorMap.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                list.add(entry.getValue());
            }
            color = ColorPicker.getColorAvoiding(curveIndex, list);
            colorMap.put(target, color);
        }
        return color;
    }

    /**
     * Counts the dashboards the host's manager has bound to this plot, minus each one whose valid
     * title equals a valid filterTitle, and stops the plot's refresh when the count reaches 0. For
     * example, with two bound dashboards and one of them titled as filterTitle, the count is 1 and
     * the plot keeps refreshing; with that dashboard alone, the count is 0 and the refresh rate is
     * set to 0.
     */
    private void releaseIfEmpty()
    {
        if (plot != null && host != null && host.getDashboardManager() != null)
        {
            // release plot from being retained if this is the last ref
            Collection coll = host.getDashboardManager().getViewsFor(plot);

            int sz = coll.size(); // sz is count of dashboard instances this plot is bound to
            Iterator it = coll.iterator();
            while (it.hasNext())
            {
                HardwareDashboard dialog = (HardwareDashboard) it.next();
                String title = dialog.getTitle();
                if (Strings.isValid(title))
                {
                    if (Strings.isValid(this.filterTitle) && title.equals(this.filterTitle))
                    {
                        sz--; // don't want to count this one, will be destroyed
                    }
                }
            }

            if (sz == 0)
            {
                plot.setRefreshRate(0);
            }
        }
    }

    @Override
    public void cleanup()
    {
        // Runs first, while plot and host are still set.
        releaseIfEmpty();

        if (colorMap != null)
        {
            colorMap.clear();
        }
        // colorMap is null from here on, so the color methods must not be called once cleanup has
        // run.
        colorMap = null;

        if (monitorPanel != null)
        {
            monitorPanel.cleanup();
        }
        monitorPanel = null;
        // The superclass cleanup runs last, after this view's own resources are released.
        super.cleanup();
    }
}
