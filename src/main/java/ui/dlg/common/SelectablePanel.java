package ui.dlg.common;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.ColorHighlight;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * View-bound panel. A false ownSelection swaps the view's selection and highlight for private
 * ones.
 */
public abstract class SelectablePanel extends ui.dlg.common.selectablepanel.SelectablePanel {

    protected boolean ownSelection;
    public ViewContext2 view;

    protected SelectablePanel(ViewContext2 view, boolean ownSelection, HResource name) {
        super(view.getMainWindow(), name);
        this.view = view;
        this.m_selection = view.getSelection();
        this.m_highlight = view.getHighlight();
        this.ownSelection = ownSelection;
        initSelection();
    }

    protected SelectablePanel(ViewContext2 frame, HResource name) {
        this(frame, true, name);
    }

    public PAFloorplan getFloorplan() {
        return view.getFloorplan();
    }

    public Netlist getNetlist() {
        return getFloorplan() != null ? getFloorplan().getNetlist() : null;
    }

    @Override
    protected void initSelection() {
        if (!ownSelection) {
            m_selection = new SelectionModel();
            m_highlight = new ColorHighlight();
        }
        super.initSelection();
        // The superclass constructor may call initSelection before view is assigned, so the
        // listener is installed only once a view exists.
        if (view != null)
            installMouseListener();
    }

    protected void installMouseListener() {
        m_sortableTable.addMouseListener(new SelectablePanelMouseListener(this));
    }

    public void onDoubleClick(MouseEvent evt) {
        // by default, do nothing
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
     * Shows the given objects in the table in place of what it showed. The table dialogs load
     * their own models here; the base clears the table and hands the objects to removeObjects,
     * which fills it with the objects it is given (as removeRows does with the rows it keeps).
     */
    public void setObjects(Iterator it) {
        clearTable();
        removeObjects(it);
        sizeAllColumns();
    }

    /**
     * Rebinds to the shared models of the new view even if the panel was built with private ones.
     * No listener is re-registered here.
     */
    public void setView(ViewContext2 view) {
        this.view = view;
        this.m_selection = view.getSelection();
        this.m_highlight = view.getHighlight();
    }
}
