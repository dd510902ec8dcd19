/*
 * Base for tree panels bound to a view context; ExpandCollapseAction works on its tree. Selection
 * and highlight come from the view, or from a new SelectionSync and ColorHighlight when own is
 * false. initSelection then binds the tree to whichever selection is in use and adds a mouse
 * listener that routes single presses and double clicks to hooks. cleanup cleans the tree first,
 * then detaches from the selection and releases the view.
 */
package ui.dlg.common;

import javax.swing.Icon;

import ui.data.ColorHighlight;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.SelectionSync;
import ui.dlg.common.selectablepanel.SelectablePanel2;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public abstract class SelectableTreeViewPanel extends SelectablePanel2 {

    private boolean ownSelection;
    public ViewContext2 view;

    protected SelectableTreeViewPanel(ViewContext2 view, HResource name) {
        // The two-argument form shares the view's selection.
        this(view, true, name);
    }

    protected SelectableTreeViewPanel(ViewContext2 frame, boolean own, HResource name) {
        super(name);
        // Set before initSelection, which reads it.
        this.ownSelection = own;
        this.view = frame;
        this.m_selection = frame.getSelection();
        this.m_highlight = frame.getHighlight();
        initSelection();
    }

    public ViewContext2 getView() {
        return view;
    }

    @Override
    protected void initSelection() {
        if (!ownSelection) {
            m_selection = new SelectionSync();
            m_highlight = new ColorHighlight();
        }
        super.initSelection();
        // Binding happens after the override, so the tree follows the private SelectionSync when
        // one was made.
        tree.setupSelection(m_selection, this);
        installMouseListener();
    }

    private void installMouseListener() {

        //
        //	listen for single and double click events
        //

        tree.addMouseListener(new TreeViewMouseListener(this));
    }

    /**
     * Hook called from TreeViewMouseListener on a single press.
     */
    protected void onSingleClick() {
        // by default, do nothing
    }

    /**
     * Hook called from TreeViewMouseListener on a double click.
     */
    protected void doubleClick() {
        // do nothing by default
    }

    @Override
    public void cleanup() {
        // The tree is cleaned before the base cleanup, which skips this step when tree is null.
        if (tree != null) {
            tree.cleanup();
        }
        super.cleanup();
        if (m_selection != null) {
            m_selection.removeEventListener(this);
        }
        m_selection = null;
        m_highlight = null;
        view = null;
    }

    @Override
    public SelectionModel getSelection() {
        return m_selection;
    }

    @Override
    public ColorHighlight getHighlight() {
        return (ColorHighlight) m_highlight;
    }

    @Override
    public Icon getIconForObject(Selectable sel) {

        return getView().getIconForObject(sel, true);

    }

    public void setView(ViewContext2 view) {
        this.view = view;
        // The panel's listener moves to the new selection, but setupSelection is not called again
        // here.
        if (this.m_selection != null)
            this.m_selection.removeEventListener(this);
        this.m_selection = view.getSelection();
        this.m_selection.addEventListener(this);
        this.m_highlight = view.getHighlight();
    }

}
