/*
 * Shows the floorplan's timing constraints in up to two views, a tree table and a flat table,
 * stacked in a CardLayout so one is visible at a time. The panel registers as a timing model
 * listener and turns model events (adds, removals, clears, refreshes, saves) into row changes on
 * whichever views exist. The tree view is built only when the owner is not editable, so treeView
 * is null-checked at each use here. Loading runs once from the constructor, and cleanup must be
 * called to unregister the listener.
 */
package ui.views.treetable;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstrListener;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintFactory;
import ui.data.timing.sdc.InputDelayConstraint;
import ui.data.timing.sdc.OutputDelayConstraint;
import ui.data.timing.sdc.PathEntry;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.BaseConstraint;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.target.specifier.TargetData;
import ui.views.xdc2.ConstraintsView;

@SuppressWarnings({ "serial", "unchecked" })
public class ConstraintsPanel extends HPanel implements ConstrListener, ConstraintsView
{
    // Card keys for the CardLayout; switchView and the constructor must use the same names that
    // were given to add.
    private static String TREE_CARD_NAME = "tree";
    private static String TABLE_CARD_NAME = "table";

    XdcEditorViewerPanel owner;
    ViewContext2  context;  
    private JPanel cardPanel;
    private XdcViewerTablePanel tableView;
    private XdcViewerTreeTablePanel treeView;

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public ConstraintsPanel(XdcEditorViewerPanel owner) 
    { 
        // context and owner must be set before the factory methods below, since createTreeView
        // reads owner and both views are built with context.
        context = owner.getProject();
        assert (context.getFloorplan() != null);
        this.owner = owner;
        treeView = createTreeView();
        tableView = createTableView();
        cardPanel = new JPanel(new CardLayout());
        // A view that was not created is left out, so with no tree view the table is the only card
        // and is shown by default.
        if (treeView != null)
            cardPanel.add(treeView, TREE_CARD_NAME);
        if (tableView != null)
            cardPanel.add(tableView, TABLE_CARD_NAME);
        setLayout(new BorderLayout());
        add(cardPanel, BorderLayout.CENTER);
        if (treeView != null)
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, TREE_CARD_NAME);
        // Registered before initialize loads the rows; cleanup is the matching removal.
        context.getFloorplan().getTimingModel().addManagerListener(this);
        initialize();
    }   
    
    protected void onActivated() {}


    public void switchView(boolean toTree)
    {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, toTree ? TREE_CARD_NAME : TABLE_CARD_NAME);
        // Owner action states are refreshed because several checks below read the selection of
        // whichever view is visible.
        owner.updateActions();
    }
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    /** Makes the constraint the selection, which the tree and table views follow */
    public void selectConstraint(Constraint c)
    {
        context.getSelection().setSelection(c, this);
    }

    public XdcViewerTreeTablePanel getTreeView()
    {
        return treeView;
    }
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public XdcViewerTablePanel getTableView()
    {
        return tableView;
    }
    
    // ------------------------------------------------------------------------------
    // 
    // This is meant to be called only once from the constructor.
    // ------------------------------------------------------------------------------
    protected void initialize()
    {
        clearTables();        
        loadConstraints();  
    }
    
    // ------------------------------------------------------------------------------
    //
    // Constraint Factory Methods
    // ------------------------------------------------------------------------------
    protected XdcViewerTreeTablePanel createTreeView()
    {
        // An editable owner gets no tree view, and every caller in this class treats the null as
        // absent.
        return (owner.isEditable()) ? null : new XdcViewerTreeTablePanel(context, owner);
    }

    protected XdcViewerTablePanel createTableView()
    {
        return new XdcViewerTablePanel(context, owner);
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public ActionCommand getCommand()
    {
        return ActionCommand.CREATE_TIMING_CONSTRAINT;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public String getCommandKey()
    {
        return ActionCommand.CREATE_TIMING_CONSTRAINT.getKey();
    }

    // ------------------------------------------------------------------------------
    // checks below correspond to ActionCommand settings

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean canEditSelection()
    {
        // Editing and moving are never offered from this panel.
        return false;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean canMoveSelection()
    {
        return false;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean hasDeletableSelection()
    {
        // True as soon as one selected Constraint reports canDelete; non-constraint selections are
        // ignored.
        for (Object obj : getSelectedObjects())
        {
            if ( (obj instanceof Constraint) 
                    && ((Constraint)obj).canDelete())
            {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean hasSingleEditableSelection()
    {
        // Exactly one object must be selected, and it must be an enabled Constraint.
        if (getSelectedObjects().size() != 1)
            return false;
        for (Object obj : getSelectedObjects())
        {
            if ( (obj instanceof Constraint) 
                    && ((Constraint)obj).isEnabled() )
            {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean hasSelectedConstraint()
    {
        return (getSelectedConstraint() != null);
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public boolean canReportTiming()
    {
        // A missing constraint, or one whose command and comment are both non-empty strings,
        // cannot be reported; otherwise only the six path and delay commands qualify. Example: a
        // SET_MAX_DELAY constraint with a null comment returns true.
        Constraint c = getSelectedConstraint();
        if (c == null
            || (c.getCommand() != null && !c.getCommand().isEmpty()
                && c.getComment() != null && !c.getComment().isEmpty()) )
        {
            return false;
        }
        SdcCommand t = c.getType();
        return (t == SdcCommand.SET_FALSE_PATH
                || t == SdcCommand.SET_INPUT_DELAY
                || t == SdcCommand.SET_OUTPUT_DELAY
                || t == SdcCommand.SET_MULTICYCLE_PATH
                || t == SdcCommand.SET_MAX_DELAY
                || t == SdcCommand.SET_MIN_DELAY
                );
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    private Constraint getSelectedConstraint()
    {
        // Takes the first object of the shared selection and accepts it only if the table view
        // holds a row with its id; tableView must be non-null here.
        Selectable sel = context.getSelection().getFirst();
        if (sel instanceof Constraint && tableView.containsConstraint((Constraint)sel))
            return (Constraint)sel;
        return null;
    }

    //--------------------------------------------------------------------------------
    //
    //--------------------------------------------------------------------------------
    private Collection getSelectedObjects()
    {
        // The visible card decides which view's selection counts; with neither visible, an empty
        // list is returned.
        if (treeView != null && treeView.isVisible())
            return treeView.getSelectedObjects();
        if (tableView != null && tableView.isVisible())
            return tableView.getSelectedObjects();
        return new ArrayList();
    }

    // ------------------------------------------------------------------------------
    // Deletes the selected constraints that can be deleted; large selections
    // are handed to the owner.
    // ------------------------------------------------------------------------------
    public void deleteSelected()
    {
        // array feeds the selection removal and ids feeds the deletion; both hold only constraints
        // whose canDelete is true.
        ArrayList array = new ArrayList();
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Object obj : getSelectedObjects())
        {
            if (obj instanceof Constraint)
            {
                Constraint c = (Constraint) obj;
                if (c.canDelete() )
                {
                    array.add(c);
                    ids.add(c.getId());
                }
            }
        }
        // The chosen constraints are dropped from the shared selection before the model removes
        // them.
        if (array.size() > 0)
            context.getSelection().removeObjects(array.iterator(), this);
 
        // Up to 50 ids go straight to the timing model, and 51 or more go to the owner's batch
        // delete. An empty id list still reaches removeConstraints.
        int max = 50;
        if (ids.size() <= max )
           owner.getFloorplan().getTimingModel().removeConstraints(ids);  
        else 
           owner.getOwner().deleteConstraintsBatch(ids);
   }
    
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public void reportTiming()
    {
        Constraint c = getSelectedConstraint();        
        // Re-checks canReportTiming, so a direct call for an unsupported constraint shows a
        // message naming its type instead of running.
        if (!canReportTiming())
        {
            String m = (c != null)
                        ? "Report timing is not supported for " + c.getType()
                        : "Report timing is not supported for this constraint type";
            MessageDialogs.showTypedMessage(PlanAhead.sharedInstance().getActiveMainWindow(), 
                                         m,
                                         "Cannot Report Timing", 2);
            return;
        }
        // The report runs through the registered REPORT_TIMING handler; if it is missing or is not
        // a ReportTimingAction, nothing happens.
        CommandHandler h = context.findCommand(ActionCommand.REPORT_TIMING);
        if (h == null || (! (h instanceof ReportTimingAction)) )
            return;

        // Endpoints stay null when a constraint supplies none, and through stays empty except for
        // path entries.
        TargetData start = null;
        TargetData end = null;
        ArrayList<TargetData> through = new ArrayList<TargetData>();
        // Path entries give start, end and through points. Input delays give only a start and
        // output delays only an end, each target taken from getComment2.
        if (c instanceof PathEntry)
        {
            start = ((PathEntry)c).getPrimaryTarget();
            end = ((PathEntry)c).getSecondaryTarget();
            TargetData[] pts = ((PathEntry)c).getTargets();
            if (pts != null)
                through.addAll(Arrays.asList(pts));
        }
        else if (c instanceof InputDelayConstraint)
        {
            start = new TargetData();
            start.setTarget(((InputDelayConstraint)c).getComment2());
        }
        else if (c instanceof OutputDelayConstraint)
        {
            end = new TargetData();
            end.setTarget(((OutputDelayConstraint)c).getComment2());
        }
        
        // The group is named from the command name and the stamp; for example, command name N with
        // stamp 7 gives N_7.
        String groupName = c.getType().getCommandName() + "_" + c.getStamp();
        ((ReportTimingAction)h).runWithGroup(groupName, start, through, end);
    }

    @Override
    public void refresh()
    {
    }
    
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public void clearTables()
    {
        // clearTables empties both views outright, while resetTables below asks the tree to drop
        // all constraint rows and the table only its stale ones.
        if (treeView != null)
            treeView.clearTable();
        if (tableView != null)
            tableView.clearTable();
    }
    
    // ------------------------------------------------------------------------------
    // Used by the model listener when constraints are refreshed.
    // ------------------------------------------------------------------------------
    public void resetTables()
    {
        if (treeView != null)
            treeView.removeAllConstraintRows();
        if (tableView != null)
            tableView.removeStaleRows();
    }

    // ------------------------------------------------------------------------------
    // Loads the constraints in a task dialog, or directly if a long task is
    // already running.
    // ------------------------------------------------------------------------------
    public void loadConstraints()
    {
        // Nothing is loaded without a view, a floorplan or a constraint list from the timing
        // model.
        if (treeView == null && tableView == null)
            return;
        PAFloorplan fp = context.getFloorplan();
        if (fp == null)
            return;
        if (fp.getTimingModel().getConstraints() == null)
            return;
        // When a long task is already running, rows are added synchronously on the calling thread
        // instead of opening another task dialog.
        if (!HSystem.isLongTaskRunning())
        {
            LoadConstraintsTask task = new LoadConstraintsTask(this);
            new TaskDialog(this, task).startLongTask();
        }
        else
            populateConstraints();    
    } 
    
    private void populateConstraints()
    {
        // The filter flags are read once, so a filter change during the loop takes effect only at
        // the next reload.
        boolean showingValid = owner.isValidShown();
        boolean showingInvalid = owner.isInvalidShown();
        ArrayList list = context.getFloorplan().getTimingModel().getConstraints();
        if (list == null)
            return;
        Iterator it = list.iterator();
        Constraint c;
        while (it.hasNext())
        {
            c = (Constraint)it.next();
            // The two tests are exclusive on the type id, so a constraint is added at most once:
            // valid ones when valid constraints are shown, and SC_INVALID_TIMING ones when invalid
            // constraints are shown.
            if (showingValid && c.getTypeId() != SdcCommand.SC_INVALID_TIMING.getId())
                addConstraint(c);
            if (showingInvalid && c.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId())
                addConstraint(c);
        }
        // add invalid ones
        if (showingInvalid)
            loadInvalidConstraints();
        // Unlike the task path, which ends with setRefreshing(true), this direct path passes
        // false.
        setRefreshing(false);
    }
    
    final void setRefreshing(boolean refreshing)
    {
        // The flag goes to both views, then the owner's constraints table refreshes its action
        // states.
        if (treeView != null)
            treeView.displayRows(refreshing);
        if (tableView != null)
            tableView.refreshTable(refreshing);
owner.getOwner().getConstraintsTable().updateActions();
    }
    
    //---------------------------------------------------------------
    // Loads the invalid constraints, reporting progress on the task status.
    //---------------------------------------------------------------
    final void loadInvalidConstraints()
    {
        // Entries come from the model's missing-constraints list; a null or empty list returns
        // before the task status is touched.
        ArrayList list = context.getFloorplan().getTimingModel().getMissingConstraints();
        if (list == null || list.size() == 0)
            return;
        TaskStatus ts = CommandsProcessor.getTaskStatus();
        int total = list.size();
        // Progress is determinate only when there is more than one entry.
        ts.setDeterminate(total > 1);
        ts.setState(TaskStatus.RUNNING);
        int index = 0;
        Iterator it = list.iterator();
        TimingConstraint c;
        while (it.hasNext())
        {
            c = (TimingConstraint)it.next();
            if (c instanceof ui.data.constraint.Constraint)
            {
                // The counter advances only for ui.data.constraint.Constraint entries, while total
                // counts every entry. With 4 invalid entries out of 4, progress goes 25, 50, 75,
                // 100, but a mixed list stops short of 100.
                index++;
                ts.setPercentComplete(((double)(100*index)) / total);
                ts.changeStatus("Loading invalid constraint " + index + " of " + total);
                addInvalidConstraint((ui.data.constraint.Constraint)c);
            }
        } 
    }
    
    // ------------------------------------------------------------------------------
    // Adds a constraint to the views, sizing the columns when the first row
    // arrives on the event thread.
    // ------------------------------------------------------------------------------
    public void addConstraint(Constraint c)
    {
        // setFileRef's return value replaces c, so the views receive whatever object the factory
        // hands back.
        if (c instanceof BaseConstraint)
            c = ConstraintFactory.setFileRef((BaseConstraint)c);
        if (treeView != null)
        {
            // The size is read before the add, so columns are sized only when the first row
            // arrives. Sizing also happens only on the event dispatch thread, since
            // LoadConstraintsTask calls this too.
            int tableSize = treeView.getTableSize();
            treeView.addConstraintRow(c);
            if (tableSize == 0 && SwingUtilities.isEventDispatchThread())
                treeView.sizeAllColumns();
        }
        if (tableView != null)
        {
            int tableSize = tableView.getTableSize();
            tableView.addConstraint(c);
            if (tableSize == 0 && SwingUtilities.isEventDispatchThread())
                tableView.resizeColumns();
        }
    }
    
    // Adds to both views without the file-reference step or the column sizing that addConstraint
    // does.
    private void addToViews(Constraint c)
    {
        if (treeView != null)
            treeView.addConstraintRow(c);
        if (tableView != null)
            tableView.addConstraint(c);
    }
    
    // ------------------------------------------------------------------------------
    // Add an invalid constraint.
    // ------------------------------------------------------------------------------
    private void addInvalidConstraint(ui.data.constraint.Constraint c)
    {
        if (treeView != null)
            treeView.addConstraintRow(c);
        if (tableView != null)
            tableView.addConstraint(c);
    }
    
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public void removeConstraint(Constraint c)
    {
        if (treeView != null)
            treeView.removeConstraintRow(c);
        if (tableView != null)
            tableView.removeConstraint(c);
    }
    
    public void onConstraintRemoved(Constraint c)
    {
    }
    
    public int getRowIndex(ConstrCategory category)
    {
        int index = 0;
        return index;
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    public void copySelectedNames()
    {
        StringBuilder b = new StringBuilder();
        Collection selNames = null;
        if (treeView != null && treeView.isVisible())
            selNames = treeView.getSelectedObjectsOfType(ObjectType.XDC_COMMAND);
        else if (tableView != null && tableView.isVisible())
            selNames = tableView.getSelectedObjectsOfType(ObjectType.XDC_COMMAND);
        if (selNames != null)
        {
            for (Iterator it = selNames.iterator(); it.hasNext(); )
            {
                Selectable s = (Selectable)it.next();
                if (s != null && (s instanceof Constraint))
                    b.append(((Constraint)s).getCommand()).append("\n");
            }
        }
        HUtils.copyToClipboard(b.toString());
    }

    @Override
    public void onConstrSelected(Constraint c)
    {
        // Selecting a constraint adds it to the views when valid constraints are shown, with no
        // check for a row the views already have.
        if (c != null && owner.isValidShown())
        {
            addConstraint(c);
        }
    }

    @Override
    public void onSelectionChanged(Collection l)
    {
        // Every element must be a Constraint or the cast fails; each one is handed to
        // onConstraintRemoved, which is empty in this class.
        if (l != null)
        {
            Iterator it = l.iterator();
            Constraint c;
            while (it.hasNext())
            {
                c = (Constraint)it.next();
                onConstraintRemoved(c);
            }
        }
    }
    
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    @Override
    public void onConstrsMoved(ArrayList moved, ArrayList oldLocations)
    {
        int sz = moved.size();
        assert (sz == oldLocations.size());
        Iterator it = moved.iterator();
        Constraint c;
        while (it.hasNext())
        {
            c = (Constraint)it.next();
        }
        // Only the owner's action states are refreshed; no rows are moved.
        owner.updateActions();
    }

    @Override
    public void onConstrsRemoved(Collection deled)
    {
        // Each removed constraint leaves both views.
        Iterator it = deled.iterator();
        Constraint c;
        while (it.hasNext())
        {
            c = (Constraint)it.next();
            removeConstraint(c);
        }
    }

    @Override
    public void onCleared()
    {
        clearTables();
    }

    @Override
    public void onRefreshed()
    {
        resetTables();
    }

    @Override
    public void onSaved()
    {
        // After a save, the views are refreshed with the flag false.
        setRefreshing(false);
    }

    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    @Override
    public void onConstrAdded(Constraint c)
    {
        // A constraint is added only while invalid constraints are shown and the timing model
        // reports it as unique.
        if (c != null && owner.isInvalidShown() 
                && context.getFloorplan().getTimingModel().isUnique(c))
        {
            addToViews(c);
        }
    }
    
    // ------------------------------------------------------------------------------
    //
    // ------------------------------------------------------------------------------
    @Override
    public void onDataChanged(ui.data.constraint.Constraint c)
    {
        // Same gate for invalid constraints, using isPendingUnique.
        if (c != null && owner.isInvalidShown() 
                && context.getFloorplan().getTimingModel().isPendingUnique(c))
        {
            addInvalidConstraint(c);
        }  
    }

    @Override
    public void setAdjusting(boolean v)
    {
    }

    @Override
    public void onDone()
    {
        // Completion triggers a full synchronous reload.
        reload();
    }

    public void reload()
    {
        // Clears, then repopulates on the calling thread without a task dialog, ending with
        // setRefreshing(false).
        clearTables();
        populateConstraints();        
    }

    @Override
    public void cleanup()
    {
        // The listener is removed only while a floorplan exists, and both views are cleaned up
        // before the superclass.
        if (context.getFloorplan() != null)
            context.getFloorplan().getTimingModel().removeManagerListener(this);
        if (treeView != null)
            treeView.cleanup();
        if (tableView != null)
            tableView.cleanup();
        super.cleanup();
    }

    
}// end class
