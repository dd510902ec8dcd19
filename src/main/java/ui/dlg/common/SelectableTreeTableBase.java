/*
 * Base for tree-table panels bound to a view context. They use the view's selection and highlight,
 * or a new SelectionSync and ColorHighlight when ownSelection is false. After the base setup,
 * initSelection adds a mouse listener that routes single presses to onSingleClick and double
 * clicks to doubleClick. setView moves this panel's event listener to a new view's selection, and
 * cleanup detaches it and releases the view.
 */
package ui.dlg.common;

import javax.swing.Icon;

import ui.data.ColorHighlight;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.SelectionSync;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public abstract class SelectableTreeTableBase extends SelectableTreeTablePanel {

    private boolean ownSelection;

    public ViewContext2 view;

    public SelectableTreeTableBase(
            ViewContext2 view,
            boolean ownSelection,
            HResource name) {

        // Both constructors set ownSelection before calling initSelection, because that method
        // reads it.
        super(view.getMainWindow(), name);

        this.view = view;
        this.m_selection = view.getSelection();
        this.m_highlight = view.getHighlight();
        this.ownSelection = ownSelection;
        initSelection();

    }

    public SelectableTreeTableBase(ViewContext2 view, boolean ownSelection, boolean useIncludedFiles, boolean useFileBoundaries, HResource name) {
        // Same as the other constructor, except that the file flags are passed on to the base.
        super(view.getMainWindow(), useIncludedFiles, useFileBoundaries, name);
        this.view = view;
        this.m_selection = view.getSelection();
        this.m_highlight = view.getHighlight();
        this.ownSelection = ownSelection;
        initSelection();
    }

    public ViewContext2 getView() {
        return view;
    }

    @Override
    protected void initSelection() {
        if (!ownSelection) {
            // A SelectionSync instead of the view's model keeps this panel's selection apart from
            // the view.
            m_selection = new SelectionSync();
            m_highlight = new ColorHighlight();
        }
        super.initSelection();
        // Added after the base setup; each call to initSelection attaches one more listener.
        installMouseListener();
    }

    private void installMouseListener() {

        //
        //	listen for single and double click events
        //

        m_treeTable.addMouseListener(new TreeTableMouseListener(this));
    }

    /**
     * Hook called from TreeTableMouseListener on a single press.
     */
    protected void onSingleClick() {
        // by default, do nothing
    }

    /**
     * Hook called from TreeTableMouseListener on a double click.
     */
    protected void doubleClick() {
        // do nothing by default
    }

    /**
     * Defaults describe an empty panel: no items and a null item for any index.
     */
    public int getNumItems() {
        return 0;
    }

    public Selectable getItem2(int i) {
        return null;
    }

    @Override
    public void cleanup() {
        // The base cleanup runs first; afterwards this panel stops listening to the selection and
        // drops the view and its models.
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
        // The cast relies on m_highlight coming from the view or from a new ColorHighlight.
        return (ColorHighlight) m_highlight;
    }

    @Override
    public Icon getIconForObject(Selectable sel) {

        return getView().getIconForObject(sel, true);

    }

    public PAFloorplan getFloorplan() {

        // Read from the view on every call; nothing is cached.
        PAFloorplan floorplan = view.getFloorplan();

        return floorplan;
    }

    public void setView(ViewContext2 view) {
        this.view = view;
        // The listener is moved from the old selection to the new one, so the old view's events
        // stop reaching this panel. Any private selection made when ownSelection was false is
        // replaced too.
        if (this.m_selection != null)
            this.m_selection.removeEventListener(this);
        this.m_selection = view.getSelection();
        this.m_selection.addEventListener(this);
        this.m_highlight = view.getHighlight();
    }
}
