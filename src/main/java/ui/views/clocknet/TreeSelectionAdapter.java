package ui.views.clocknet;

import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.RowMapper;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.Selectable;
import ui.data.SelectionModel;

/**
 * The TreeSelectionAdapter class is a model for the selection
 * that is based on the UI.data model instead of tree paths.
 */
class TreeSelectionAdapter implements TreeSelectionModel
{
    private SelectionModel m_selection;
    private TreePath leadPath;
    final ClockNetworksPanel view;
    // the tree selection listeners of this model
    private final EventListenerList listenerList = new EventListenerList();

    // ========================================================================
    /**
     * Constructor
     */
    public TreeSelectionAdapter(ClockNetworksPanel view)
    {
        this.view = view;

        // current selection
        leadPath = null;

        // selection list model
        m_selection = view.getClockTab().getSelection();
    }

    // ========================================================================
    @Override
    public void setSelectionMode(int mode)
    {
    }

    // ========================================================================
    @Override
    public int getSelectionMode()
    {
        return 0;
    }

    // ========================================================================
    //Set the selection to path.  If this represents a change, then
    //the TreeSelectionListeners are notified.  If <code>path</code> is
    //null, this has the same effect as invoking <code>clearSelection</code>.
    @Override
    public void setSelectionPath(TreePath path)
    {
        // A null path becomes a null array, which clears the selection and adds nothing.
        TreePath[] paths = (path == null) ? null : new TreePath[] {path};

        setSelectionPaths(paths);
    }

    // ========================================================================
    /**
     * Sets the selection to paths.  If this represents a change, then the
     * TreeSelectionListeners are notified.  If <code>paths</code> isnull,
     * this has the same effect as invoking <code>clearSelection</code>.
     *
     * @param paths new selection
     */
    @Override
    public void setSelectionPaths(TreePath[] paths)
    {
        // clear current selection
        if(!m_selection.getSelectables().isEmpty())
        {
            // The existing selection is always cleared first, so this replaces rather than extends
            // it.
            m_selection.clearSelected(view.clockTree);
        }

        // if given a null list, we are done
        if(paths == null)
            return;

        // save the last paths as the lead selection
        TreePath oldLeadPath = leadPath;
        // The last path given becomes the lead path that listeners and context menus read.
        leadPath = (paths.length > 0) ? paths[paths.length - 1] : null;

        // slect the paths
        Set objList = new HashSet();

        for(int i = 0; i < paths.length; i++)
        {
            Selectable obj = view.clockTree.getSelectable(paths[i]);
            // Objects already selected are skipped so the selection model gets each object only
            // once.
            if(m_selection.getSelectables().contains(obj))
            {
                continue;
            }

            objList.add(obj);
        }

        // The tree is passed as the source so the selection model can tell this change came from
        // the tree.
        m_selection.addAllFromIterator(objList.iterator(), view.clockTree);

        // notify all the other listeners of the change
        fireSelectionChange(oldLeadPath);

    }

    // ========================================================================
    @Override
    public void addSelectionPath(TreePath path)
    {
        TreePath[] paths = (path == null) ? null : new TreePath[] {path};

        addSelectionPaths(paths);
    }

    // ========================================================================
    @Override
    public void addSelectionPaths(TreePath[] paths)
    {
        // if the given list is null, we are done
        if(paths == null)
            return;

        // save the last selected object as the lead selection
        TreePath oldLeadPath = leadPath;
        // An empty but non-null array would throw here, as paths.length - 1 is -1.
        leadPath = paths[paths.length - 1];

        // slect the paths
        Set objList = new HashSet();

        for(int i = 0; i < paths.length; i++)
        {
            Selectable obj = view.clockTree.getSelectable(paths[i]);
            if(m_selection.getSelectables().contains(obj))
            {
                continue;
            }

            objList.add(obj);
        }

        m_selection.addAllFromIterator(objList.iterator(), view.clockTree);

        // notify all of the changes
        fireSelectionChange(oldLeadPath);
    }

    // ========================================================================
    @Override
    public void removeSelectionPath(TreePath path)
    {
        TreePath[] paths = (path == null) ? null : new TreePath[] {path};

        removeSelectionPaths(paths);

    }

    // ========================================================================
    @Override
    public void removeSelectionPaths(TreePath[] paths)
    {
        // if the given list is null, we are done
        if(paths == null)
            return;

        // save the last selected objects as the lead selection
        TreePath oldLeadPath = leadPath;
        leadPath = paths[paths.length - 1];

        // collect the currently selected objects of the paths
        Set objList = new HashSet();

        for(int i = 0; i < paths.length; i++)
        {
            Selectable obj = view.clockTree.getSelectable(paths[i]);
            // Only objects that are currently selected are passed on for removal.
            if(!m_selection.getSelectables().contains(obj))
            {
                continue;
            }

            objList.add(obj);
        }

        m_selection.removeAndCollect(objList.iterator(), view.clockTree);

        // notify listeners
        fireSelectionChange(oldLeadPath);

    }

    // ========================================================================
    @Override
    public TreePath getSelectionPath()
    {
        // The real selection lives in the design selection model; the path and row queries below
        // report nothing, and only isPathSelected and the lead path carry data.
        return null;
    }

    // ========================================================================
    @Override
    public TreePath[] getSelectionPaths()
    {
        return new TreePath[0];
    }

    // ========================================================================
    @Override
    public int getSelectionCount()
    {
        return 0;
    }

    // ========================================================================
    @Override
    public boolean isPathSelected(TreePath path)
    {
        Selectable obj = view.clockTree.getSelectable(path);
        return m_selection.isSelectedItem(obj);
    }

    // ========================================================================
    @Override
    public boolean isSelectionEmpty()
    {
        // Always false, so the tree never takes the fast path for an empty selection.
        return false;
    }

    // ========================================================================
    @Override
    public void clearSelection()
    {
        m_selection.clear(this);
    }

    // ========================================================================
    @Override
    public void setRowMapper(RowMapper newMapper)
    {
    }

    // ========================================================================
    @Override
    public RowMapper getRowMapper()
    {
        return null;
    }

    // ========================================================================
    @Override
    public int[] getSelectionRows()
    {
        return new int[0];
    }

    // ========================================================================
    @Override
    public int getMinSelectionRow()
    {
        return 0;
    }

    // ========================================================================
    @Override
    public int getMaxSelectionRow()
    {
        return 0;
    }

    // ========================================================================
    @Override
    public boolean isRowSelected(int row)
    {
        return false;
    }

    // ========================================================================
    @Override
    public void resetRowSelection()
    {
    }

    // ========================================================================
    @Override
    public int getLeadSelectionRow()
    {
        return 0;
    }

    // ========================================================================
    @Override
    public TreePath getLeadSelectionPath()
    {
        return leadPath;
    }

    // ========================================================================
    @Override
    public void addPropertyChangeListener(PropertyChangeListener obj)
    {
    }

    // ========================================================================
    @Override
    public void removePropertyChangeListener(PropertyChangeListener obj)
    {
    }

    // ========================================================================
    @Override
    public void addTreeSelectionListener(TreeSelectionListener listener)
    {
        listenerList.add(TreeSelectionListener.class, listener);
    }

    // ========================================================================
    @Override
    public void removeTreeSelectionListener(TreeSelectionListener listener)
    {
        listenerList.remove(TreeSelectionListener.class, listener);
    }

    // ========================================================================
    /**
     * Forward any changes in the selection to the listeners of this model
     *
     * @param oldLeadPath old lead selection path
     */
    protected void fireSelectionChange(TreePath oldLeadPath)
    {
        // fire tree-based selection event
        TreePath paths[] = new TreePath[0];
        // An event with no paths says only that the selection changed; listeners must query the
        // design selection model for what.
        boolean isNew[] = new boolean[0];
        TreeSelectionEvent event = new TreeSelectionEvent(this, paths, isNew, oldLeadPath, leadPath);
        fireValueChanged(event);
    }

    // ========================================================================
    protected void fireValueChanged(TreeSelectionEvent event)
    {
        Object[] listeners = listenerList.getListenerList();
        // Listener pairs are walked from last to first, notifying the most recently added listener
        // first.
        for(int i = listeners.length-2; i>=0; i -=2)
        {
            if(listeners[i]==TreeSelectionListener.class)
            {
                ((TreeSelectionListener)listeners[i+1]).valueChanged(event);
            }
        }
    }
}
