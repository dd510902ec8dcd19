/*
 * Base for list panels bound to a view context. By default they share the view's selection and
 * highlight. When ownSelection is false, initSelection swaps in a new SelectionModel and
 * ColorHighlight, then installs a listener that sends list double clicks to onDoubleClick. The
 * two-argument constructor always uses the view's models and does not call initSelection itself.
 * resizeScrollPane sizes the scroll pane to the list plus a small margin.
 */
package ui.dlg.common;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.ColorHighlight;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.views.ViewContext2;

public abstract class SelectablePanelBase extends SelectablePanelSuper {

    protected boolean ownSelection;
    public ViewContext2 view;


    /**
     * The view's models are set first, so initSelection can replace them when ownSelection is
     * false.
     */
    public SelectablePanelBase(ViewContext2 frame, boolean ownSelection, HResource name) {
        super(name);
        this.view = frame;
        this.ownSelection = ownSelection;
        m_selection = frame.getSelection();
        m_highlight = frame.getHighlight();
        initSelection();
    }

    public PAFloorplan getFloorplan() {
        return view.getFloorplan();
    }

    /**
     * Unlike the other constructor, this one leaves initSelection, and with it the double-click
     * listener, uncalled.
     */
    public SelectablePanelBase(ViewContext2 frame, HResource name) {
        super(name);
        this.view = frame;
        ownSelection = true;
        m_selection = frame.getSelection();
        m_highlight = frame.getHighlight();
    }

    @Override
    protected void initSelection() {
        if (!ownSelection) {
            // New models, so selecting here does not change the view's own selection.
            m_selection = new SelectionModel();
            m_highlight = new ColorHighlight();
        }
        super.initSelection();
        // Requires the list, so it only works after super.initSelection.
        installDoubleClickListener();
    }

    protected void installDoubleClickListener() {
        // Each call adds another listener, so calling it twice makes onDoubleClick run twice per
        // double click.
        list.addMouseListener(new DoubleClickListener2(this));
    }

    protected void onDoubleClick(MouseEvent evt) {
        // by default, do nothing
    }

    @Override
    protected void makeVisible(Selectable sel) {
        // do nothing by default
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // do nothing by default
    }

    @Override
    public Icon getIconForObject(Selectable sel) {
        return view.getIconForObject(sel, true);
    }

    public ViewContext2 getView() {
        return view;
    }

    /**
     * Example: a list preferring 200x100 gives a scroll pane of 202x102 on Windows and 205x105
     * elsewhere; revalidate then lays the panel out again.
     */
    public void resizeScrollPane() {
        int dim = 5;
        if (HSystem.isWindows())
            dim = 2;
        m_scrollPane.setPreferredSize(new Dimension(list.getPreferredSize().width + dim,
                list.getPreferredSize().height + dim));
        revalidate();
    }
}
