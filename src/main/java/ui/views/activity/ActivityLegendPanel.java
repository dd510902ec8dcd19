/*
 * Shows the activity channels being plotted as a sorted list, each with its own color, and lets
 * the user add, remove and recolor them through the right-click menu, the Delete key and a hint
 * button shown while the list is empty. setChannels merges an incoming collection into the list
 * model and uses pairIndex, keyed by (mc, pc), to keep channels that are already listed. It then
 * sorts the model and shows or hides the overlay. The controller is read from the caller's map and
 * receives the requests made by AddChannelsAction, RemoveChannelsAction and LegendMenuListener.
 * The model is created by doRemoveRows, so the constructor must trigger that call before it binds
 * keys and listeners.
 */
package ui.views.activity;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.Selectable;
import ui.data.labtools.buffer.ActivityChannel;
import ui.dlg.common.SelectablePanelBase;
import ui.frmwork.resource.HResource;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.activitychannels.LabelCellRenderer;

public class ActivityLegendPanel extends SelectablePanelBase {

    private static final String EMPTY_HINT = "No channels selected, press";

    /**
     * Map supplied by the caller, with the controller under key 3; clearAll empties this same map
     * object, so the caller sees it emptied too.
     */
    Map channelMap;

    /**
     * Maps a (mc, pc) Pair to the listed ActivityChannel, so setChannels can skip channels already
     * shown and drop the entry when a channel leaves.
     */
    private Map pairIndex;

    /**
     * Package-visible so the action and listener classes can reach it; they do nothing while it is
     * null, as after clearAll or cleanup.
     */
    ActivityMonitorController controller;

    /**
     * Replaced by a new model on every doRemoveRows call and set to null by cleanup, which is why
     * getChannelCount and canRemove check for null.
     */
    DefaultListModel listModel;

    /**
     * The color menu.
     */
    private JMenu colorMenu;

    /**
     * Both actions are built lazily by their getters and then reused; each getter call resets the
     * enabled state.
     */
    protected AbstractAction removeAction;

    protected AbstractAction addAction;

    /**
     * The screen location of the last right mouse click.
     */
    Point lastMouseLocation;

    /**
     * The color table for plotting.
     */
    protected static Color[] colors = ChannelColors.getPaletteColors();

    private OverlayPanel overlay;

    /**
     * Upper bound used to enable the Add popup item, taken from controller.getIndex() in the
     * constructor and in setChannelMap.
     */
    private int maxChannels;

    /**
     * Constructor.
     */
    public ActivityLegendPanel(ViewContext2 vc, Map channelMap) {
        super(vc, true, (HResource) null);

        String prefix = "HbmActivitiesLegendPanel";

        this.channelMap = channelMap;
        // The controller is stored under key 3.
        this.controller = (ActivityMonitorController) channelMap.get(3);
        maxChannels = controller.getIndex();
        pairIndex = new HashMap();

        setPreferredSize(SwingUtils.scaleSize(120, 300));

        // Builds the list model through doRemoveRows before the remove key and mouse listener are
        // bound to list.
        notifyRowsRemoved(null);

        bindRemoveKey();

        list.addMouseListener(createMouseListener());

        if (m_scrollPane != null) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }

        buildOverlay();
    }

    /*
     * Sets up the overlay shown while no channels are displayed.
     */
    private void buildOverlay() {
        if (m_scrollPane != null) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }
        // The overlay wraps the scroll pane and covers it with a hint row: text, an Add button
        // wired to LegendMenuListener, then more text.
        overlay = new OverlayPanel(m_scrollPane);
        JPanel panel = OverlayPanel.createHintPanel();
        String hint = "Add activity monitory channels";

        panel.add(OverlayPanel.createHintLabel(EMPTY_HINT, (HResource) null));
        panel.add(OverlayPanel.createHintButton(HIcon.ADD, "Add Activity Channels",
                (HResource) null, new LegendMenuListener(this)));
        panel.add(OverlayPanel.createHintLabel(" to set up Activity Monitor.", (HResource) null));
        overlay.setOverlayComponent(panel);

        // Shown at start because the list is still empty; setChannels hides it once any channel is
        // listed.
        overlay.setOverlayVisible(true);

        add(overlay, BorderLayout.CENTER);
    }

    private void bindRemoveKey() {
        String id = "Remove";

        // The bound action is the shared instance, so the enabled flag set by later
        // getRemoveAction calls also applies to the Delete key.
        list.getActionMap().put(id, getRemoveAction());

        list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), id);
    }

    public ArrayList getChannels() {
        // Copies the model into a new list, so callers can change the result without touching the
        // displayed channels.
        ArrayList list = new ArrayList();
        for (int i = 0; i < listModel.size(); i++) {
            ActivityChannel sc = (ActivityChannel) listModel.get(i);
            list.add(sc);
        }

        return list;
    }

    public int getChannelCount() {
        // There is no model before the constructor builds it or after cleanup, so the count is 0
        // then.
        if (listModel == null) {
            return 0;
        }

        return listModel.size();
    }

    @Override
    public Selectable getObject(int row) {
        // Rows outside 0 to size-1, such as -1, give null instead of throwing.
        if ((row < 0) || (row >= listModel.size())) {
            return null;
        }

        return (Selectable) listModel.get(row);
    }

    @Override
    protected void doRemoveRows(Iterator it) {
        // The iterator is not read: each call installs a new empty model with single selection and
        // the channel renderer, and pairIndex is left as it is.
        listModel = new DefaultListModel();
        String clsName = "List";
        setModel(listModel);
        list.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new LabelCellRenderer());
    }

    public AbstractAction getAddAction() {
        // Created once, then re-enabled on every call.
        if (addAction == null) {
            addAction = new AddChannelsAction(this, "Add Activity Channels",
                    HIcon.ADD.getIcon());
        }
        addAction.setEnabled(true);
        return addAction;
    }

    public AbstractAction getRemoveAction() {
        if (removeAction == null) {
            removeAction = new RemoveChannelsAction(this, "Remove",
                    HIcon.REMOVE_ROW.getIcon());
            removeAction.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_R);
            removeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                    KeyEvent.VK_DELETE, 0, true));
            removeAction.setEnabled(true);
        }
        // Recomputed on each call, so the action reflects the list size as of the latest call.
        removeAction.setEnabled(canRemove());
        return removeAction;
    }

    private boolean canRemove() {
        // True only with two or more channels listed; with one channel the remove action is
        // disabled.
        return (listModel != null) && (listModel.size() > 1);
    }

    public void buildColorMenu() {

        // Built once on the first popup; later calls return at once, so the items follow the
        // palette that was read at class load.
        if (colorMenu == null) {
            String name = "Change Color";
            colorMenu = new SubMenu(name, (HResource) null);

            JMenuItem selection;
            int ndx = 1;
            for (Color color : colors) {
                name = "Color " + ndx++;
                String desc = "Color";
                selection = new MenuItem(name, (HResource) null);
                HToolTipUtils.setToolTipText(selection, name);
                // ndx has already been incremented, so the first color gets '1' + 2 - 2 = '1',
                // matching its label "Color 1".
                selection.setMnemonic((char) ('1' + ndx - 2));
                selection.setEnabled(true);
                // Each item passes its own palette color to ColorChangeListener.
                selection.addActionListener(new ColorChangeListener(this, color));
                selection.setIcon(new ColorIcon(color));
                colorMenu.add(selection);
            }
        }

    }

    //  Sets up a new channel set.
    public void setChannels(Collection channels) {
        // Counts every incoming channel, listed or not, so a new channel's default color follows
        // its position: the third channel with no color gets colorFor(2) even if the first two
        // were already listed.
        int i = 0;

        // Add new channels not currently displayed.
        for (Object channel1 : channels) {
            ActivityChannel channel = (ActivityChannel) channel1;
            Pair pair = new Pair(channel.getMc(), channel.getPc());
            // Identity is the (mc, pc) pair, so a channel already listed keeps its object
            // and its color.
            ActivityChannel old = (ActivityChannel) pairIndex.get(pair);
            if (old == null) {

                // A channel that arrives with a color keeps it.
                if (channel.getColor() == null) {
                    channel.setColor(ChannelUtils.colorFor(i));
                }
                pairIndex.put(pair, channel);

                listModel.addElement(channel);
            }
            i++;
        }

        //  Remove old channels.
        ArrayList v = new ArrayList();
        // Stale entries are searched for only when the list holds more channels than the incoming
        // collection; each is then dropped from both the model and pairIndex, so if it comes back
        // later it counts as new.
        if (listModel.size() > channels.size()) {
            for (i = 0; i < listModel.size(); i++) {
                ActivityChannel channel = (ActivityChannel) listModel.get(i);
                if (!channels.contains(channel)) {
                    v.add(channel);
                }
            }
            // Removal runs after the scan so that the indexed loop over listModel is not shifted
            // by removals.
            for (Object ve : v) {
                ActivityChannel channel = (ActivityChannel) ve;
                listModel.removeElement(channel);
                pairIndex.remove(new Pair(channel.getMc(), channel.getPc()));
            }
        }

        // At last, sort the channels for display.
        sortChannels();

        updateUI();

        // Hide the empty label overlay if there are any channels currently
        // displayed.
        overlay.setOverlayVisible(listModel.size() <= 0);
    }

    /**
     * Re-populates the list model in sorted order.
     */
    private void sortChannels() {
        // Copies the elements out, sorts them by the channels' natural ordering and refills the
        // model, so every element must be a Comparable ActivityChannel.
        ArrayList list = new ArrayList();
        for (int k = 0; k < listModel.size(); k++) {
            list.add((ActivityChannel) listModel.get(k));
        }
        Collections.sort(list);

        listModel.removeAllElements();
        for (Object aList : list) {
            listModel.addElement((ActivityChannel) aList);
        }
    }

    /**
     * Called to see if the list has any currently selected entries.
     *
     * @return true if the list has 1 or more currently selected entries.
     */
    public boolean hasSelection() {
        if (list == null || list.isEmpty()) {
            return false;
        }

        Object[] selections = list.getSelectedValues();
        return selections != null && selections.length > 0;
    }

    /* Remembers where the right mouse button was pressed. */
    @Override
    public void processRightMouseEvent(MouseEvent ev) {
        // Saved to position the add channels dialog.
        lastMouseLocation = ev.getLocationOnScreen();
        super.processRightMouseEvent(ev);
    }

    /* Sets up the right button menu selections. */
    @Override
    protected void initPopup(JPopupMenu menu) {
        String name = "Remove selected activity monitor channel(s)";
        JMenuItem action = menu.add(new MenuItem(getRemoveAction(), (HResource) null));
        // The remove item is enabled for any non-empty list, while the action itself is enabled
        // only for two or more channels.
        action.setEnabled(listModel != null && !listModel.isEmpty());

        name = "Add activity monitor channel(s)";
        action
                = menu.add(new MenuItem(getAddAction(), (HResource) null));
        // Adding stays possible while fewer than maxChannels are listed: with maxChannels 4 and
        // four channels shown, the item is disabled.
        action.setEnabled(listModel != null
                && listModel.size() < maxChannels);

        buildColorMenu();

        // The color submenu is enabled only when at least one channel is listed.
        menu.add(colorMenu).setEnabled(listModel != null && !listModel.isEmpty());
    }

    @Override
    public void cleanup() {
        // Drops the map, controller, model and overlay references; a null listModel is the case
        // that getChannelCount and canRemove handle.
        channelMap = null;
        controller = null;

        if (listModel != null) {
            listModel.clear();
        }

        listModel = null;
        overlay = null;

        super.cleanup();
    }

    public void clearAll() {
        // Empties the model, the index and the caller's map and drops the controller; after that,
        // the add and remove actions and the hint button do nothing until setChannelMap supplies a
        // new map.
        listModel.clear();
        pairIndex.clear();
        channelMap.clear();
        controller = null;
    }

    public void setChannelMap(Map channelMap) {
        // Reads the map the same way as the constructor, so key 3 must hold an
        // ActivityMonitorController; pairIndex becomes empty, so the next setChannels treats every
        // incoming pair as unlisted.
        this.channelMap = channelMap;
        this.controller = (ActivityMonitorController) channelMap.get(3);
        maxChannels = controller.getIndex();
        pairIndex = new HashMap();
    }
}
