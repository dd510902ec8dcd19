/*
 * Keeps a combo box of window layout names in step with the current tab: the tab's own layouts
 * come first, then the window layouts manager's layouts, then a save-as entry and, when the reset
 * command can run, a reset entry. init reconciles the existing model in place rather than
 * rebuilding it, so the selection survives a refresh.
 */
package ui;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.Command;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.combobox.HComboBox;
import ui.views.BaseTab;
import ui.views.commands.ResetLayoutCommand;

public class LayoutComboBox extends HComboBox implements ActionListener {

    /**
     * Holds the last index of the tab-layout group and of the user-layout group from the latest
     * init, for example [2, 4] after three tab layouts and two user layouts.
     */
    ArrayList cachedIndices = new ArrayList();

    String tip = "Select or save a window layout";

    final MainWinToolbarMgr toolbarMgr;

    public LayoutComboBox(MainWinToolbarMgr toolbarMgr) {
        super(ResourceStrings.MainWinToolbarMgr_SELECT_OR_SAVE_WINDOW_LAYOUT);
        this.toolbarMgr = toolbarMgr;

        init();
        setRenderer();
    }

    /**
     * Walks the wanted entries with a running index; a differing or missing element gets the
     * wanted value inserted ahead of it, so stale items collect at the end and are trimmed
     * afterwards.
     */
    public void init() {
        BaseTab tab = toolbarMgr.getBaseTab();
        if (tab == null) {
            removeAllItems();
            cachedIndices.clear();
            return;
        }
        Collection<String> layouts = (Collection<String>) toolbarMgr.getBaseTab().getLayoutNames();

        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();

        int index = 0;
        for (String s : layouts) {
            // DefaultComboBoxModel returns null past the end, so null here means the value is
            // appended.
            Object o = model.getElementAt(index);
            if (o == null || !o.equals(s)) {
                model.insertElementAt(s, index);
                // The first inserted entry becomes the selection, so a freshly filled box does not
                // start with nothing selected.
                if (index == 0 && s != null)
                    setSelectedItem(s);
                updatePrototypeDisplayValue(s);
            }
            index++;
        }

        List devLayouts = new ArrayList();
        // index - 1 is the position of the last tab layout, or -1 when the tab has none.
        devLayouts.add(index - 1);

        ArrayList<String> userLayouts = (ArrayList<String>) MainWindowUtils.getWindowLayoutsMgr().getLayoutNames();
        for (String s : userLayouts) {
            Object o = model.getElementAt(index);
            if (o == null || !o.equals(s)) {
                model.insertElementAt(s, index);
                if (index == 0 && s != null)
                    setSelectedItem(s);
                updatePrototypeDisplayValue(s);
            }
            index++;
        }
        devLayouts.add(index - 1);

        Object o = model.getElementAt(index);
        if (o == null || !o.equals(MainWinToolbarMgr.SAVE_LAYOUT_AS)) {
            model.insertElementAt(MainWinToolbarMgr.SAVE_LAYOUT_AS, index);
            if (index == 0 && MainWinToolbarMgr.SAVE_LAYOUT_AS != null)
                setSelectedItem(MainWinToolbarMgr.SAVE_LAYOUT_AS);
            updatePrototypeDisplayValue(MainWinToolbarMgr.SAVE_LAYOUT_AS);
        }
        index++;

        if ((new ResetLayoutCommand(toolbarMgr.getBaseTab())).canRun()) {
            o = model.getElementAt(index);
            if (o == null || !o.equals(MainWinToolbarMgr.RESET_LAYOUT_TEXT)) {
                model.insertElementAt(MainWinToolbarMgr.RESET_LAYOUT_TEXT, index);
                if (index == 0 && MainWinToolbarMgr.RESET_LAYOUT_TEXT != null)
                    setSelectedItem(MainWinToolbarMgr.RESET_LAYOUT_TEXT);
                updatePrototypeDisplayValue(MainWinToolbarMgr.RESET_LAYOUT_TEXT);
            }
            index++;
        }

        // Each step either matched an existing element or inserted one, so the index cannot pass
        // the model size.
        assert (index <= model.getSize()) : "index should never be more than item count";
        // get rid of any trailing items to avoid changing the selected one
        Object oldSelection = getSelectedItem();
        while (index != model.getSize())
            model.removeElementAt(model.getSize() - 1);

        // Trimming trailing items can move the selection; putting the earlier value back keeps a
        // still-present selection unchanged.
        Object newSelection = getSelectedItem();
        if (oldSelection == null ? newSelection != null : !oldSelection
                .equals(newSelection))
            setSelectedItem(oldSelection);

        if (!devLayouts.equals(cachedIndices)) {
            cachedIndices = new ArrayList(devLayouts);
        }

        // With no items the prototype value sets the width, so a missing prototype or one under
        // four characters is widened.
        if (model.getSize() == 0) {
            // make sure we don't have an empty box
            Object o2 = getPrototypeDisplayValue();
            if (o2 == null || o2.toString().length() < 4) {
                setPrototypeDisplayValue("AAAA");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setRenderer() {
        // Installed first so that getRenderer() on the next line returns it and it ends up inside
        // the wrapper.
        this.setRenderer(new LayoutComboRenderer(this));
        this.setRenderer(new ComboRendererWrapper(this, getRenderer()));
    }

    /**
     * Overridden so that Commands can be used as the objects managed by the
     * combo box.
     */
    @Override
    public String getCaption(Object selectedItem) {
        if (selectedItem instanceof Command) {
            Command command = (Command) selectedItem;
            return command.getShortName(true);
        } else {
            return super.getCaption(selectedItem);
        }
    }

    /**
     * Return the icon associated with this object.
     */
    @Override
    protected HIcon getIconForObject(Object selectedItem) {
        // Every entry is cast to String; a name the window layouts manager knows gets the
        // user-defined icon even if the tab also lists it.
        String layoutName = (String) selectedItem;
        if (layoutName.equals(MainWinToolbarMgr.SAVE_LAYOUT_AS))
            return HIcon.DUMMY;
        if (layoutName.equals(MainWinToolbarMgr.RESET_LAYOUT_TEXT))
            return HIcon.DUMMY;

        if (MainWindowUtils.getWindowLayoutsMgr().hasLayout(layoutName))
            return HIcon.USER_DEFINED_LAYOUT;

        return HIcon.LAYOUT;
    }

    @Override
    public Dimension getPreferredSize() {
        int w = super.getPreferredSize().width;
        // Width is at least 170; height ignores content and comes from the fixed SyntheticaBorders
        // size.
        w = Math.max(w, 170);
        int h = SyntheticaBorders.getFixedSize().height;
        return new Dimension(w, h);
    }

}
