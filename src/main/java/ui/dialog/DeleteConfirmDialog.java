/*
 * Asks the user to confirm deleting, unassigning or unplacing a set of design objects shown in a
 * tab, and then carries the action out. The constructor groups the objects by kind into
 * selectionsByType, adds up the nested pblock count and notes whether any port interface has
 * signals. createActionContent builds one of two layouts. When several kinds are present it shows
 * a checkbox list with one row per kind, plus an optional "Pblock children" row. When only one
 * kind is present it shows checkboxes specific to that kind. onOK turns the checked rows into an
 * ordered list of types, runs extra prompts for constraint sets and SVF targets, and hands the
 * list to a ConfirmTask. performDelete acts on one type at a time and reads the widgets and row
 * indexes that createActionContent left in the fields.
 */
package ui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.CommandsProcessor;
import ui.PABaseTab;
import ui.PACommandsProcessor;
import ui.cmd.DebugCommands;
import ui.cmd.DesignCommands;
import ui.cmd.DesignCommands2;
import ui.cmd.HwCommands;
import ui.cmd.PblockCommands2;
import ui.cmd.PortCommands;
import ui.cmd.RpmCommands;
import ui.cmd.TclCommands;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeSet;
import ui.data.chipscope.ProbeVector;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentRun;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.labtools.HwTarget;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.ScanVector;
import ui.data.labtools.siolink.SioLinkGroupVector;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.siolink.SioSweepVector;
import ui.data.rpm.RpmNode;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Row indexes, checkboxes and the grouped objects are kept in fields so that onOK and
 * performDelete can read them after the dialog content is built.
 */
public class DeleteConfirmDialog extends MessageDialog {

    /**
     * Taken from the tab in the constructor; it is the target of most removal commands in
     * performDelete.
     */
    transient Floorplan floorplan;

    /**
     * Holds every object passed in, in the order given. pruneScanObjects may remove scans from it
     * after OK, and selectablesOfType reads it afterwards.
     */
    private ArrayList selectables;

    /**
     * Created only in the multi-kind layout and stays null otherwise; onOK and performDelete test
     * it for null to tell which layout is in use.
     */
    ResourceCheckBoxList objectList;

    /**
     * Created only in the multi-kind layout; it maps each kind row to its type. The "Pblock
     * children" row has no entry here.
     */
    HashMap typesByIndex; // key:int index, data:ResourceItem

    /**
     * Each kind row maps to the icon the tab returns for the first object of that kind.
     */
    HashMap iconsByIndex; // key:int index, data:Icon

    /**
     * Sum of countAllBlocks over every selected pblock; when positive, the multi-kind list gets an
     * extra "Pblock children" row.
     */
    private int pblockChildCount;

    /**
     * Index of the "Pblock children" row, or -1 when there is none. onOK skips this row and
     * performDelete reads whether it is checked.
     */
    int pblockChildIndex;

    /**
     * Index of the pblock kind row in the multi-kind list, or -1.
     */
    int physBlockIndex;

    /**
     * Set once any selected port interface reports at least one flat signal; further interfaces
     * are not checked after that.
     */
    private boolean hasPortInterface;

    /**
     * Exists only in the single-kind layout. It is the "Remove Pblock children" box for pblocks or
     * the "delete unconnected ports" box for port interfaces, and null for any other kind.
     */
    private ResourceCheckBox removeChildrenBox;

    /**
     * Created, checked by default, only when the single kind is a constraint set (FILE_SET);
     * deleteConstraintSets reads it.
     */
    private ResourceCheckBox deleteDirBox;

    /**
     * Kind of the first object passed in; in the single-kind layout it is the kind of every
     * object.
     */
    private ResourceItem selectionType;

    /**
     * Shared processor used to open command groups, so several removal commands can be grouped.
     */
    transient PACommandsProcessor commandsProcessor = (PACommandsProcessor)CommandsProcessor.sharedInstance();

    private static final String CONFIRM_PREFIX = "Confirm ";


    transient PABaseTab tab;
    /**
     * Used when unplacing, to swap internal instances for their source term.
     */
    private transient Netlist netlist;

    /**
     * Chooses the wording of the captions and whether OK runs the task directly or inside a
     * progress dialog.
     */
    ConfirmAction mode;

    /**
     * When non-null, a "Don't show this dialog again" box is added, and checking it stores false
     * under this preference key on OK.
     */
    private String dontShowKey;
    private ResourceCheckBox m_dontShowBox;



    /**
     * Maps each kind to the list of selected objects of that kind. More than one key selects the
     * multi-kind layout, and key iteration order sets the row order.
     */
    private HashMap selectionsByType;
    /**
     * Only exists in the multi-kind layout; its title carries the running count of checked
     * objects.
     */
    private TitledBorder2 countBorder;


    /**
     * Creates delete/unassign/unplace confirm dialog.
     *
     * @param tab        Tab displaying objects.
     * @param components Objects to be deleted/unplaced/unassigned.
     * @param mode       Delete/unplace/unassign mode.
     */
    public DeleteConfirmDialog(PABaseTab tab, Collection components, ConfirmAction mode) {

        // Passes no preference key, so no "Don't show" box is created.
        this(tab, components, mode, null);
    }

    public DeleteConfirmDialog(PABaseTab tab, Collection components, ConfirmAction mode, String dontShowKey) {
        // The title is "Confirm " followed by the mode's capitalized caption.
        super(tab.getTopLevelFrame(), 3, CONFIRM_PREFIX + mode.getCapitalizedCaption());

        // Grouping runs before the tab-derived fields are assigned; it only needs the collection.
        init(components);

        this.tab = tab;
        this.dontShowKey = dontShowKey;
        floorplan = this.tab.getFloorplan();
        netlist = this.tab.getNetlist();
        this.mode = mode;

        // Called only after the mode, tab, preference key and grouped objects are all in place.
        init();

        final String CONFIRM_DELETE_ALL = "delete";
        final String CONFIRM_DELETE = "unassign";
        final String CONFIRM_RESET = "unplace";
        final String CONFIRM_UNPLACE = "close";
    }


    /**
     * Creates dialog to confirm deletions.
     *
     * @param context     VC owning objects.
     * @param components  Objects to be deleted.
     */
    public DeleteConfirmDialog(ViewContext2 context, Collection components) {
        // The context serves as the tab, and the mode is fixed to DELETE.
        this(context, components, ConfirmAction.DELETE);
    }

    /**
     * Precondition: components is non-empty and holds only Selectable objects; an empty collection
     * makes the first iterator().next() throw. Example: two nets and one pblock whose
     * countAllBlocks is 3 give {NET:[n1,n2], PHY_BLOCK:[pb]} and pblockChildCount 3.
     */
    private void init(Collection components) {

        selectables = new ArrayList();
        selectionsByType = new HashMap();
        iconsByIndex = new HashMap();


        // Only the first element decides selectionType, which matters in the single-kind layout.
        selectionType = ((Selectable)components.iterator().next()).getKind();
        for (Selectable selectable : (Collection<Selectable>)components) {

            // A list is created the first time a kind is seen; later objects of that kind are
            // appended in input order.
            Collection selectableGroup = (Collection)selectionsByType.get(selectable.getKind());
            if (selectableGroup == null) {
                selectableGroup = new ArrayList();
                selectionsByType.put(selectable.getKind(), selectableGroup);
            }

            selectableGroup.add(selectable);

            if (selectable.getKind() == ObjectType.PHY_BLOCK) {
                PhyBlock parentPb = (PhyBlock)selectable;
                pblockChildCount += parentPb.countAllBlocks();
            }

            if (!hasPortInterface && selectable.getKind() == ObjectType.PORT_INTERFACE) {
                if (((SignalInterface)selectable).getFlatSignalCount() > 0) {
                    hasPortInterface = true;
                }
            }
        }

        // The flat list keeps the caller's order; the first element drives the single-kind message
        // and the project check in onOK.
        selectables.addAll(components);
    }

    @Override
    protected String getInfoText() {

        String infoText;
        String action = mode.getCaption();

        if (selectionsByType.size() > 1) {
            infoText = "OK to " + action + " the following objects?";
        } else {
            int count = selectables.size();
            // In the single-kind case the first object's type name stands for all of them.
            Selectable firstItem = (Selectable)selectables.iterator().next();
            String typeName = firstItem.getTypeName().toLowerCase();

            if (count == 1) {
                // The name is cut from the front to at most 65 characters, so the end of a long
                // hierarchical name stays visible.
                infoText = "OK to " + action + " " + typeName + " '" + Strings.truncateFromFront(firstItem.getName(), 65, true) + "'?";
            } else {
                infoText = "OK to " + action + " these " + Strings.wordifyNumber(count, false) + " " +
                    Strings.pluralize(typeName) + "?";
            }

        }

        return infoText;
    }

    @Override
    protected HResource getInfoResource() {
       final String CONFIRM_DELETE_ALL = "OK to delete?";
       final String CONFIRM_DELETE = "OK to unassign?";
       final String CONFIRM_RESET = "OK to unplace?";
       final String CONFIRM_UNPLACE = "OK to close?";

        ResourceStrings resource = null;
        switch (mode) {
        case DELETE:
            resource = ResourceStrings.ConfirmDelete_OK_TO_DELETE;
            break;
        case UNASSIGN:
            resource = ResourceStrings.ConfirmDelete_OK_TO_UNASSIGN;
            break;
        case UNPLACE:
            resource = ResourceStrings.ConfirmDelete_OK_TO_UNPLACE;
            break;
        }
        return resource;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = getGridPanel();

        int currRow = 0;

        Selectable firstSelectable = (Selectable)selectables.iterator().next();

        // Reset to -1 so that a row which is never created cannot match a real index in onOK or
        // performDelete.
        physBlockIndex = -1;
        pblockChildIndex = -1;

        if (selectionsByType.size() > 1) {
            typesByIndex = new HashMap();

            DefaultListModel listModel = new DefaultListModel();
            int index = 0;

            final Set keySet = selectionsByType.keySet();
            // Rows follow HashMap key order, not the order in which the objects were selected.
            for (final Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {

                ResourceItem rt = (ResourceItem)iterator.next();

                Collection coll = (Collection)selectionsByType.get(rt);
                int size = coll.size();

                Selectable firstDish = (Selectable)coll.iterator().next();

                String startElement = "";

                String description;
                // A single object is labelled by type name and quoted name; several are labelled
                // with the pluralized type name and a count such as " (2)", which updateTitle
                // later parses back out.
                if (size == 1) {
                    description = startElement + firstDish.getTypeName() + " '" + firstDish.getName() + "'";
                } else {
                    description = startElement + Strings.pluralize(firstDish.getTypeName()) + " (" + size + ")";
                }

                description = Strings.capitalizeFirstChar(description);

                if (rt == ObjectType.PHY_BLOCK) {
                    physBlockIndex = index;
                }

                listModel.addElement(description);
                // Boxed int keys match the int lookups in onOK through autoboxing.
                typesByIndex.put(index, rt);

                iconsByIndex.put(index, tab.getIconForObject(firstDish, false));

                index++;
            }

            // This row comes after every kind row, so its index equals the number of kinds, and it
            // has no typesByIndex entry.
            if (pblockChildCount > 0) {
                String pblockString = "Pblock children (" + pblockChildCount + ")";

                pblockChildIndex = index;

                listModel.addElement(pblockString);
            }

            countBorder = new TitledBorder2("Objects to " + mode.getCaption() + ": ");

            JPanel listHolder = getJPanel();
            listHolder.setBorder(countBorder);
            final String objtodel = "Objects To Delete CheckBox List";
            objectList = new FilteredCheckBoxList(this, listModel, ResourceStrings.ConfirmDelete_OBJECTS_TO_DELETE_CHECKBOX_LIST);

            // Checks rows 0 to kinds-1, so every kind starts checked while the "Pblock children"
            // row, one index past them, starts unchecked.
            objectList.getCheckBoxListSelectionModel().addSelectionInterval(0, typesByIndex.size() - 1);
            objectList.setCellRenderer(new IconListRenderer(this));
            objectList.getCheckBoxListSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
            objectList.setBackground(getBackground());

            listHolder.add(objectList);
            listHolder.add(createButtonsPanel(), BorderLayout.SOUTH);

            // Must come after the initial checking and after countBorder is created, so the first
            // title reflects the default checked rows.
            updateTitle();

            panel.addComponent(0, currRow, listHolder, true);
            currRow++;
        } else {

            // Single-kind layout: no list is created, and objectList stays null.
            int count = selectables.size();
            String typeName = firstSelectable.getTypeName().toLowerCase();

            if (selectionType == ObjectType.PHY_BLOCK) {
                // Starts unchecked; updateRemoveChildrenEnabled enables it only when some selected
                // pblock has children.
                removeChildrenBox = new ResourceCheckBox("Remove Pblock children", false, ResourceStrings.ConfirmDelete_REMOVE_PBLOCK_CHILDREN);
                updateRemoveChildrenEnabled();
                panel.addComponent(1, currRow, removeChildrenBox, true);
                currRow++;
            } else if (selectionType == ObjectType.PORT_INTERFACE) {
                // Reuses removeChildrenBox; it is enabled only when some selected interface has
                // flat signals, and performDelete reads it as stripScopeNets.
                removeChildrenBox = new ResourceCheckBox("Delete all unconnected ports belonging to interfaces", false, ResourceStrings.ConfirmDelete_DELETE_ALL_UNCONNECTED_PORTS_BELONGING);
                updatePortInterfaceEnabled();
                panel.addComponent(1, currRow, removeChildrenBox, true);
                currRow++;
            }

            if (selectionType == ObjectType.FILE_SET) {
                // Add check box for deleting directory
                deleteDirBox = new ResourceCheckBox("Also delete constraints set directory on disk", true, ResourceStrings.ConfirmDelete_ALSO_DELETE_CONSTRAINTS_SET_DIRECTORY);
                panel.addComponent(1, currRow, deleteDirBox, true);
                currRow++;

                // Check if any open DesignSessions use one of the deleted constraint sets
                LinkedHashSet sessions = new LinkedHashSet();
                // Open designs whose top design is one of the selected constraint sets are the
                // ones that will be closed.
                for (Design session : (CopyOnWriteArrayList<Design>)getProject().getDesignSessions()) {
                    if (selectables.contains(session.getTopDesign())) {
                        sessions.add(session);
                    }
                }

                // With one selected set the note speaks of all designs using it. With several, it
                // counts the sessions, e.g. 2 gives "Note: 2 designs will be automatically
                // closed."
                if (sessions.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    if (count == 1) {
                        sb.append("Note: all open designs using this ").append(typeName).append(" will be automatically closed.");
                    } else {
                        sb.append("Note: ").append(sessions.size()).append(sessions.size() == 1 ? " design" : " designs").append(" will be automatically closed.");
                    }

                    String infoText = "Note: all specified designs will be automatically closed.";
                    panel.addComponent(1, currRow, new HLabel(sb.toString(), ResourceStrings.ConfirmDelete_NOTE_ALL_SPECIFIED_DESIGNS_WILL_BE), false, false);
                }
            }
        }

        // In the multi-kind layout currRow is 1 here, so the box sits below the list.
        if (dontShowKey != null) {
            m_dontShowBox = panel.createCheckBox(0, currRow, "Don't show this dialog again", false, ResourceStrings.ConfirmDelete_DONT_SHOW_THIS_DIALOG_AGAIN, true, true);
        }

        return panel;
    }

    private JPanel createButtonsPanel() {
        // Centered flow with a 5-pixel horizontal gap and a 7-pixel empty top border, separating
        // the buttons from the list.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        Border emptyBorder = SwingUtils.createEmptyBorder(7, 0, 0, 0);
        buttonPanel.setBorder(emptyBorder);

        ResourceButton2 selectAllButton = new ResourceButton2("Select All", ResourceStrings.ConfirmDelete_SELECT_ALL);
        ResourceButton2 clearSelectionButton = new ResourceButton2("Select None", ResourceStrings.ConfirmDelete_SELECT_NONE);

        selectAllButton.addActionListener(new SelectAllListener(this));
        clearSelectionButton.addActionListener(new ClearSelectionListener(this));

        buttonPanel.add(selectAllButton);
        buttonPanel.add(clearSelectionButton);
        return buttonPanel;
    }

    /**
     * Updates title so that number objects to delete always reflects the sum of checked items.
     */
    final void updateTitle() {
        // Adds the count in parentheses from each checked label, or 1 for a label without one.
        // Example: checked "Nets (12)", "Pblock 'top'" and "Pblock children (3)" give 12 + 1 + 3 =
        // 16. Text between the first "(" and first ")" that is not an integer adds nothing.
        int sum = 0;

        for (final Object selectedValue : objectList.getCheckedValues()) {
            String label = selectedValue.toString();
            int startIndex = label.indexOf("(");
            int endIndex = label.indexOf(")");

            if (startIndex > -1 && endIndex > -1) {
                String s = label.substring(startIndex + 1, endIndex);
                try {
                    sum += Integer.parseInt(s);
                } catch (final NumberFormatException e) {
                    /* doesn't count towards sum */
                }
            } else { // labels without a count stand for a single object
                sum += 1;
            }
        }

        String title = "Objects to " + mode.getCaption() + ": " +
                       Strings.commafyNumber(Integer.valueOf(sum));

        // countBorder exists only in the multi-kind layout, so this method must only be called
        // there.
        countBorder.setTitle(title);

        // The border title is not redrawn by setTitle alone here, so the dialog is repainted.
        repaint();
    }

    /**
     * returns whether the selectable of the specified type represents an object whose
     * number of items is worth counting.
     */
    final boolean isCountedType(ResourceItem type) {
        // Returns false for the listed ObjectType values and true for every other type, including
        // ResourceItems that are not ObjectType. onOK counts only these types when deciding
        // whether to open a command group.
        boolean totalize = true;
        if (type instanceof ObjectType) {
            switch ((ObjectType)type) {
            case NETLIST:
            case RPM:
            case RPM_GROUP:
            case DEBUG_CORE:
            case DEBUG_PORT:
            case HW_TARGET:
            case HW_TARGET_XVC:
                totalize = false;
                break;
            case PATH:
            default:
                break;
            }
        }
        return totalize;
    }

    /**
     * Runs the delete/unassign/unplace of the checked object types.
     */
    @Override
    public void onOK() {

        // When the first object is a project and its pane vetoes closing, the method returns
        // before super.onOK or any deletion.
        if (selectables != null && selectables.size() > 0 &&
            ((Selectable)selectables.get(0)).getKind() == ObjectType.PROJECT &&
            tab.getProjectPane().isCloseVetoed()) {
            return;
        }

        // clear selection manually, sometimes this doesn't happen otherwise
        tab.getSelection().clearSelected(this);

        // m_dontShowBox is non-null here because createActionContent creates it whenever
        // dontShowKey is non-null.
        if (dontShowKey != null && m_dontShowBox.isSelected()) {
            Preferences.getInstance().setPreference(dontShowKey, false);
        }

        // Get the collection of resource types to be deleted
        ArrayList resourceTypes = new ArrayList();

        // keep track of the number of object types that comprise the collection
        int resourceCount = 0;

        // Multi-kind layout: the checked rows decide which types are acted on.
        if (objectList != null) {
            ListSelectionModel selectionModel = objectList.getCheckBoxListSelectionModel();

            int minIndex = selectionModel.getMinSelectionIndex();
            int maxIndex = selectionModel.getMaxSelectionIndex();

            boolean found_PORT_INTERFACE_type = false;
            boolean found_DEBUG_CORE_type = false;

            // ListSelectionModel reports -1 for min and max when nothing is checked, so an
            // all-unchecked list leaves resourceTypes empty.
            if (minIndex >= 0 && maxIndex >= 0) { // at least one selected

                for (int i = minIndex; i <= maxIndex; i++) {
                    // The "Pblock children" row is not a type; performDelete reads its checked
                    // state when deleting pblocks.
                    if (selectionModel.isSelectedIndex(i) && (pblockChildIndex != i)) {

                        ResourceItem rt = (ResourceItem)typesByIndex.get(i);

                        // Example: checked Nets, Instances and RPMs give resourceCount 2, because
                        // RPM is not counted.
                        if (isCountedType(rt)) {
                            resourceCount++;
                        }

                        // Debug nodes are dropped here; debug cores and port interfaces are held
                        // back so they can be appended at the end.
                        if (rt == ObjectType.PORT_INTERFACE) {
                            found_PORT_INTERFACE_type = true;
                        } else if (rt == ObjectType.DEBUG_CORE) {
                            found_DEBUG_CORE_type = true;
                        } else if (rt != ObjectType.DEBUG_NODE) {
                            resourceTypes.add(rt);
                        }
                    }
                }

                // Debug cores and port interfaces are added once, after the other types
                if (found_DEBUG_CORE_type) {
                    resourceTypes.add(ObjectType.DEBUG_CORE);
                }

                if (found_PORT_INTERFACE_type) {
                    resourceTypes.add(ObjectType.PORT_INTERFACE);
                }

            } // at least one selection
        } else {
            // Single-kind layout: the one kind is always acted on.
            resourceTypes.add(selectionType);
        }

        // Move these RSB types to the front of the list
        if (resourceTypes.contains(RsbObjectType.RSB_NET)) {
            // Each move inserts at index 0, so the later moves end up in front. Example:
            // [RSB_BLOCK, RSB_NET, RSB_NET_BUNDLE] becomes [RSB_NET, RSB_BLOCK, RSB_NET_BUNDLE]
            // and then [RSB_NET_BUNDLE, RSB_NET, RSB_BLOCK].
            resourceTypes.remove(RsbObjectType.RSB_NET);
            resourceTypes.add(0, RsbObjectType.RSB_NET);
        }

        if (resourceTypes.contains(RsbObjectType.RSB_INTERFACE_CONN)) {
            resourceTypes.remove(RsbObjectType.RSB_INTERFACE_CONN);
            resourceTypes.add(0, RsbObjectType.RSB_INTERFACE_CONN);
        }

        if (resourceTypes.contains(RsbObjectType.RSB_NET_BUNDLE)) {
            resourceTypes.remove(RsbObjectType.RSB_NET_BUNDLE);
            resourceTypes.add(0, RsbObjectType.RSB_NET_BUNDLE);
        }


        // Runs after the type list is built but before the extra prompts; a refusal in those
        // prompts returns with nothing deleted.
        super.onOK();


        if (resourceTypes.contains(ObjectType.FILE_SET)) {
            // Confirm deleting constraint sets
            if (!confirmConstraintSetsClosable()) return;
        }

        if (resourceTypes.contains(ObjectType.HW_TARGET) || resourceTypes.contains(ObjectType.HW_TARGET_XVC)) {
            // Confirm deleting SVF targets
            if (!confirmSvfTargetsDelete()) {
                return;
            }
        }

        // Only more than one counted type opens a group here; performDelete opens its own groups
        // in further cases.
        if (resourceCount > 1) {
            commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
        }

        boolean saveStatus = false;
        // A save is requested only when a current design exists and one of the netlist-editing
        // types is being removed.
        if (tab.getProject().hasCurrentDesign()) {
            if (resourceTypes.contains(ObjectType.INSTANCE) || resourceTypes.contains(ObjectType.NET) ||
                resourceTypes.contains(ObjectType.PORT) || resourceTypes.contains(ObjectType.INST_TERM) ||
                resourceTypes.contains(ObjectType.BUS_PIN) || resourceTypes.contains(ObjectType.BUS_NET)  || resourceTypes.contains(ObjectType.BUS_PORT)) {
                saveStatus = true;
            }
        }

        // Remove scan objects whose sweep is also being deleted.
        pruneScanObjects(resourceTypes);

        // Final copies are needed for capture by the task object.
        final boolean performSave = saveStatus;
        final ArrayList resources = resourceTypes;
        final PABaseTab finalTab = tab;

        // The task receives the dialog, the tab's top tab, the save flag and the ordered type
        // list.
        Task task = new ConfirmTask(this, finalTab.getPlanAheadTab(), performSave, resources);
        // Modes other than DELETE run the task on the calling thread and report FAILED if a
        // CommandFailedException is thrown. DELETE runs it as a long task inside a progress
        // dialog.
        if (!mode.equals(ConfirmAction.DELETE)) {
            
            // endTask is reached with DONE or FAILED only for CommandFailedException; any other
            // exception skips it.
            int status = TaskStatus.DONE;
            try {
                task.runTask();
            } catch (CommandFailedException cmdFailedEx) {
                status = TaskStatus.FAILED;
            }
            task.endTask(status);

        } else {
            new TaskDialog(tab.getTopLevelFrame(), task).startLongTask();
        }

    }

    /**
     * Deletes, unassigns or unplaces the given objects of one type.
     *
     * @param type Item type.
     */
    final void performDelete(ResourceItem type, ArrayList components, boolean startCommandGroup) throws CommandFailedException {

        PortCommands portCommands = new PortCommands();
        RpmCommands rpmCommands = new RpmCommands();
        DebugCommands debugCommands = new DebugCommands();

        // Nets and bus nets share one removal command.
        if ((type == ObjectType.NET) || (type == ObjectType.BUS_NET)) {
                TclCommands.removeNets(floorplan, components);
        } else if (type == ObjectType.INSTANCE) {

            HashSet instances = new HashSet(components.size());

            // Internal instances are replaced by their source term, and the HashSet collapses
            // duplicates, so an instance reached twice is unplaced once.
            if (mode == ConfirmAction.UNPLACE) {
                // unplace the objects

                for (final Iterator iterator = components.iterator(); iterator.hasNext(); ) {
                    HierInstance instance = (HierInstance)iterator.next();

                    if (netlist.isInternalInstance(instance)) {
                        instance = netlist.getSourceTerm(instance);
                    }

                    instances.add(instance);
                }

                // Unplacing runs in its own progress dialog, separate from the caller's task.
                runUnplaceTask(instances);

            } else if (mode == ConfirmAction.UNASSIGN) {
                // Remove instances from their pblocks

                // Create a map of pblocks to Lists of instances.
                HashMap pblockCellsMap = new HashMap();

                // Instances are grouped by pblock so that each pblock gets one removal command. An
                // instance whose pblock lookup returns null goes into a fresh list that is never
                // stored in the map, so no command is issued for it.
                for (final Iterator iterator = components.iterator(); iterator.hasNext(); ) {
                    HierInstance instance = (HierInstance)iterator.next();

                    PhyBlock pb = floorplan.getBlockForInstance(instance, true);
                    ArrayList commaSepCells = null;

                    if (pb != null && pblockCellsMap.containsKey(pb)) {
                        commaSepCells = (ArrayList)pblockCellsMap.get(pb);
                    } else {
                        commaSepCells = new ArrayList();
                        if (pb != null) {
                            pblockCellsMap.put(pb, commaSepCells);
                        }
                    }
                    commaSepCells.add(instance);
                }
                // Prepare for a start group if necessary
                if (!commandsProcessor.isStartGroupPending() && pblockCellsMap.size() > 1) {
                    commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
                }

                // Now we have a map of pblocks to a collection of its instances
                for (final Iterator iterator = pblockCellsMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry mapEntry = (Map.Entry)iterator.next();

                    PhyBlock pb = (PhyBlock)mapEntry.getKey();
                    ArrayList commaSepCells = (ArrayList)mapEntry.getValue();
                    PblockCommands2.removeCellsFromPblock(floorplan, pb, commaSepCells);
                }


                // End of unassign
            } else {
                // Delete path: runs only with a current design, keeps only AHInstance objects, and
                // lets the set drop duplicates before removing the cells.
                if (tab.getProject().hasCurrentDesign()) {
                    // delete the cells

                    Set instSet = new HashSet();
                    instSet.addAll(Floorplan.filterByType(floorplan, components, AHInstance.class));
                    List hierCellPaths = new ArrayList();
                    for (final Iterator iterator = instSet.iterator(); iterator.hasNext(); ) {
                        AHInstance instance = (AHInstance)iterator.next();
                        hierCellPaths.add(instance);
                    }

                    if (!hierCellPaths.isEmpty()) {
                        TclCommands.removeCells(floorplan, hierCellPaths);
                    }
                }
            }

        } else if (type == ObjectType.PHY_BLOCK) {

            // The flag comes from the single-kind checkbox when present, otherwise from the
            // "Pblock children" row of the list; it stays false in neither case.
            boolean removeChildren = false;
            if (removeChildrenBox != null) {
                removeChildren = removeChildrenBox.isSelected();
            } else if (objectList != null) {
                removeChildren = objectList.getCheckBoxListSelectionModel().isSelectedIndex(pblockChildIndex);
            }


            PblockCommands2.deletePblocks(floorplan, components, removeChildren);

        } else if (type == ObjectType.FILE_SET) {
            // Ignores components and re-reads the constraint sets from selectables.
            deleteConstraintSets();
        } else if (type == ObjectType.DEBUG_CORE) {
            debugCommands.removeDebugCore(getProject(), getDesign(), components);
        } else if (type == ObjectType.DEBUG_PORT) {
            debugCommands.removeDebugPort(getProject(), getDesign(), components);
        } else if ((type == ObjectType.INST_TERM) || (type == ObjectType.BUS_PIN)) {
            TclCommands.removePins(floorplan, components);
        } else if (type == ObjectType.PORT) {

            // Before deleting, placed unconnected ports are unplaced inside a command group, so
            // the unplace and the delete can be grouped together.
            if (mode == ConfirmAction.DELETE) {
                if (tab.getFloorplan().hasPlacedPorts(components, true)) {
                    if (!commandsProcessor.isStartGroupPending()) {
                        commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
                    }
                    removeUnconnectedPorts(tab.getFloorplan(), components);
                }

                portCommands.deletePorts(getProject(), getDesign(), components);
            } else { // unplace pins
                // In non-delete modes only ports whose term is currently placed are passed to
                // unplacePorts.
                ArrayList nodes = new ArrayList();
                for (int i=0; i < components.size(); i++) {
                    final Signal port = (Signal)components.get(i);
                    if (floorplan.getFloorplanApi().isPlacedTerm(port.getTerm())) {
                        nodes.add(port);
                    }
                }

                portCommands.unplacePorts(floorplan, nodes);
            }
        } else if (type == ObjectType.PORT_BUS) {
            // Every bit of every bus is gathered. If any bus has placed bits, unconnected placed
            // bits are unplaced before the buses are deleted.
            boolean removedPorts = false;
            ArrayList nodes = new ArrayList();

            for (int i=0; i < components.size(); i++) {
                final SignalBus signalBus = (SignalBus)components.get(i);
                nodes.addAll(signalBus.collectBits());

                if (tab.getFloorplan().hasPlacedPorts(signalBus.collectBits(), true)) {
                    removedPorts = true;
                }
            }

            if (removedPorts) {
                if (!commandsProcessor.isStartGroupPending()) {
                    commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
                }

                removeUnconnectedPorts(tab.getFloorplan(), nodes);
            }

            portCommands.deleteBusPorts(getProject(), getDesign(), components);
        } else if (type == ObjectType.PATH) {
            // The tab must also be a ViewContext here; selected paths are handed to the timing
            // results view.
            ViewContext vc = (ViewContext)tab;
            vc.getTimingResultsView().updatePathList(components);
        } else if ((type == ObjectType.DEBUG_PROBE)) {
            // Only DebugProbe instances are kept, and no command is issued when none remain.
            ProbeVector probeVector = new ProbeVector();
            for (int i = 0; i < components.size(); i++) {
                Object o = components.get(i);
                if (o instanceof DebugProbe) {
                    probeVector.add((DebugProbe)o);
                }
            }

            if (probeVector.size() > 0) {
                HwCommands.deleteProbes(probeVector);
            }
        } else if ((type == ObjectType.DEBUG_PROBE_SET)) {
            ArrayList probeSets = new ArrayList();
            for (int i = 0; i < components.size(); i++) {
                Object o = components.get(i);
                if (o instanceof ProbeSet) {
                    // Probe sets are passed to the delete command by name.
                    probeSets.add(((ProbeSet)o).getName());
                }
            }
            
            if (!probeSets.isEmpty()) {
                HwCommands.deleteProbeSets(probeSets);
            }
        } else if (type == ObjectType.DEBUG_NODE) {
            // debug nodes need no action here
        } else if (type == ObjectType.HW_SIO_LINK) {
            SioLinkVector links = new SioLinkVector();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);
                if (object instanceof Link) {
                    links.add((Link)object);
                }
            }

            if (links.size() > 0) {
                HwCommands.removeLinks(links);
            }
        } else if (type == ObjectType.HW_SIO_LINK_GROUP) {
            SioLinkGroupVector groups = new SioLinkGroupVector();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);

                // Link groups that SioManager no longer reports are skipped.
                if (object instanceof LinkGroup && SioManager.hasLinkGroup((LinkGroup)object)) {
                    groups.add((LinkGroup)object);
                }
            }

            if (groups.size() > 0) {
                HwCommands.removeLinkGroups(groups);
            }
        } else if (type == ObjectType.HW_SIO_SCAN) {
            // Scans are stopped through HwCommands.stopScans rather than deleted; pruneScanObjects
            // has already dropped scans whose sweep is also selected.
            ScanVector scanVector = new ScanVector();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);

                if (object instanceof HwSioScan) {
                    scanVector.addScan((HwSioScan)object);
                }
            }

            if (scanVector.size() > 0) {
                HwCommands.stopScans(scanVector);
            }
        } else if (type == ObjectType.HW_SIO_SWEEP) {
            SioSweepVector sweepVector = new SioSweepVector();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);

                if (object instanceof Group) {
                    sweepVector.addSweep((Group)object);
                }
            }

            if (sweepVector.size() > 0) {
                HwCommands.removeSweeps(sweepVector);
            }
        } else if (type == ObjectType.HW_TARGET || type == ObjectType.HW_TARGET_XVC) {

            // Remove SVF targets only
            ArrayList targetVector = new ArrayList();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);

                // Targets that are not SVF targets are ignored.
                if (object instanceof HwTarget && ((HwTarget)object).isSvfTarget()) {
                    targetVector.add((HwTarget)object);
                }
            }

            if (targetVector.size() > 0) {
                HwCommands.deleteHwTargets(targetVector);
            }
        } else if (type == ObjectType.HW_CONFIG_MEMORY) {

            ArrayList devices = new ArrayList();

            for (int i = 0; i < components.size(); i++) {
                Object object = components.get(i);
                if (object instanceof CfgMemDevice) {
                    CfgMemDevice dev = (CfgMemDevice)object;
                    devices.add(dev);
                }
            }

            if (devices.size() > 0) {
                HwCommands.deleteCfgMems(devices);
            }
        }
        else if (type == RsbObjectType.RSB_EXTERNAL_INTERFACE ||
                 type == RsbObjectType.RSB_EXTERNAL_PORT ||
                 type == RsbObjectType.RSB_NET ||
                 type == RsbObjectType.RSB_HIERBLOCK ||
                 type == RsbObjectType.RSB_BLOCK ||
                 type == RsbObjectType.RSB_COMMENT_BLOCK ||
                 type == RsbObjectType.RSB_BLOCK_INTERFACE ||
                 type == RsbObjectType.RSB_BLOCK_PORT ||
                 type == RsbObjectType.RSB_NET_BUNDLE ||
                 type == RsbObjectType.RSB_PIN_BUNDLE ||
                 type == RsbObjectType.RSB_INTERFACE_CONN) {
            // Every listed RSB type is removed with one call against the current design's source.
            DesignCommands2.deleteObjects(tab.getProject(), tab.getDesign().getDesignSource(), components);
        }
        else {

            // Group the commands when several objects are handled.
            if (components.size() > 1) {
                // Opened only when the caller asked for it, more than one object is handled and no
                // group is pending.
                if (startCommandGroup && (!commandsProcessor.isStartGroupPending())) {
                    commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
                }
            }

            // Used only for port interfaces: deletes unconnected placed ports and is also passed
            // on to deletePortInterface.
            boolean stripScopeNets = removeChildrenBox != null && removeChildrenBox.isSelected();

            int compIndex = 0;


            for (Selectable selectable : (ArrayList<Selectable>)components) {

                boolean firstObject = (compIndex == 0 || compIndex == components.size() - 1);

                // Tells deleteRpm whether this is the final object of the batch.
                boolean lastObject = (compIndex == components.size() - 1);
                compIndex++;

                // Each object is cleared from highlight and selection coloring before it is
                // removed.
                if (tab.getProject() != null) {
                    tab.getHighlight().removeSelected(java.util.Collections.singletonList(selectable));
                    tab.getSelection().removeColor(selectable, tab);
                }

                if (type == ObjectType.RPM || type == ObjectType.RPM_GROUP) {
                    RpmNode rpm = (RpmNode)selectable;
                    rpmCommands.deleteRpm(floorplan, rpm, lastObject);
                } else if (type == ObjectType.XDC_COMMAND) {
                    Constraint constraint = (Constraint)selectable;
                    // Removes the constraint from selection and from the timing model by id.
                    selectTimingCommand(floorplan, constraint);

                } else if (type == ObjectType.PORT_INTERFACE) {
                    SignalInterface portInterface = (SignalInterface)selectable;
                    boolean removeUnconnectedPorts = false;
                    // Ports are unplaced only when the box is checked and the interface has placed
                    // ports.
                    if (stripScopeNets && tab.getFloorplan().hasPlacedInterfacePorts(portInterface, true)) {
                        removeUnconnectedPorts = true;
                    }

                    if (!commandsProcessor.isStartGroupPending() && removeUnconnectedPorts) {
                        commandsProcessor.startCommandGroup(tab.getProject(), tab.getDesign());
                    }

                    if (removeUnconnectedPorts) {
                        Collection ports = portInterface.getFlatSignalCollection();
                        removeUnconnectedPorts(tab.getFloorplan(), ports);
                    }

                    portCommands.deletePortInterface(getProject(), getDesign(), portInterface, stripScopeNets);
                } else if (type == ObjectType.PROJECT) {
                    Project proj = (Project)selectable;

                    final Project globProj = proj;
                    // Closing the project is deferred to the event thread and shown in its own
                    // progress dialog.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {

                            showProjectDialog(globProj);
                        }
                    });
                }
            }

        }

    }

    private Project getProject() {
        return tab.getProject();
    }

    private Design getDesign() {
        return tab.getDesign();
    }

    /**
     * Sorts the given selectables with the level comparator.
     */
    final void sortSelectables(List list) {
        // Ordering is defined by LevelComparator, which receives this dialog.
        Collections.sort(list, new LevelComparator(this));
    }

     /**
     * returns a collection of selectables that match the specified type.
     */
     final ArrayList selectablesOfType(ResourceItem type) {
        // Kind is compared by identity. The result keeps the order of selectables and reflects any
        // scans already pruned.
        ArrayList selectables = new ArrayList();

        for (Selectable selectable : (ArrayList<Selectable>)this.selectables) {

            if (selectable.getKind() == type) {
                selectables.add(selectable);
            }
        }

        return selectables;
    }

    private void updateRemoveChildrenEnabled() {
        // Disabled first, then enabled on the first pblock with children. The cast relies on every
        // selectable being a PhyBlock, which holds in the single-kind pblock layout.
        removeChildrenBox.setEnabled(false);
        for (PhyBlock pb : (ArrayList<PhyBlock>)selectables) {
            if (pb.hasChildren()) {
                removeChildrenBox.setEnabled(true);
                return;
            }
        }
    }

    private void updatePortInterfaceEnabled() {
        // Same pattern as for pblocks: enabled on the first interface with flat signals; every
        // selectable must be a SignalInterface.
        removeChildrenBox.setEnabled(false);
        for (SignalInterface pi : (ArrayList<SignalInterface>)selectables) {
            if (pi.getFlatSignalCount() > 0) {
                removeChildrenBox.setEnabled(true);
                return;
            }
        }
    }



    /**
     * Unplaces only ports that are placed and not connected. Those that remain connected or
     * unplaced are left alone, and no command runs when none qualify.
     */
    private void removeUnconnectedPorts(Floorplan context, Collection ports) {
        PortCommands portCommands = new PortCommands();
        ArrayList nodes = new ArrayList();

        final ConstraintsHandler floorplanApi = context.getFloorplanApi();

        for (final Iterator iterator = ports.iterator(); iterator.hasNext(); ) {
            Signal port = (Signal)iterator.next();

            // A bit counts as connected when its parent bus is connected, even if the bit itself
            // is not; the cast assumes every bit is a ComplementSignal.
            final boolean connected = (port.isBit() && ((ComplementSignal)port).getParentBus().isConnected()) ||
               port.isConnected();

            if (!connected && floorplanApi.isPlacedTerm(port.getTerm())) {
                nodes.add(port);
            }
        }


        if (nodes.size() > 0) {
            portCommands.unplacePorts(context, nodes);
        }
    }

    /**
     * Synchronized on the class, so two calls for different floorplans still run one at a time.
     */
    private static synchronized void selectTimingCommand(Floorplan context, Constraint constraint) {

        SelectionModel sel = context.getSelection();

        if (sel.isSelectedItem(constraint)) {
            // removes node if it is selected.
            sel.remove(constraint, context);
        }

        ((PAFloorplan)context).getTimingModel().removeConstraint(Integer.valueOf(constraint.getId()));
    }

    /**
     * Runs the project close as a long task with its own progress dialog.
     */
    private void showProjectDialog(Project project) {

        CloseProjectTask cpTask = new CloseProjectTask(this, project);
        TaskDialog dlgProgress = new TaskDialog(tab.getTopLevelFrame(), cpTask);
        dlgProgress.startLongTask();
    }

    /**
     * Runs unplace task for all specified instances.
     * @param instances Collection&lt;DesObject&gt; collection of instances to unplace
     */
    private void runUnplaceTask(Collection instances) {
        // Runs as a separate long task with its own progress dialog, apart from the caller's task.
        TaskDialog dlgProgress = new TaskDialog(tab.getTopLevelFrame(), new UnplaceInstancesTask(this, instances));
        dlgProgress.startLongTask();
    }

    /**
     * Asks whether open designs with unsaved edits to the constraint sets may be closed
     * and checks that no run uses the constraint sets.
     *
     * @return <code>true</code>  if the constraint sets may be deleted,
     *         <code>false</code> if user cancels or a run uses one of them.
     */
    private boolean confirmConstraintSetsClosable() {

        /* 1. Find out what designs are affected */
        LinkedHashSet openSessionsUnchanged = new LinkedHashSet(); // DesignSession objects whose designs we are closing
        // Counts only affected sessions with unsaved changes; affected but unchanged sessions do
        // not trigger the prompt.
        int changedSessionCount = 0;

        for (Design session : (CopyOnWriteArrayList<Design>)tab.getProject().getDesignSessions()) {
            if (selectables.contains(session.getTopDesign())) {
                openSessionsUnchanged.add(session);
                if (session.hasUnsavedChanges()) {
                    changedSessionCount++;
                }
            }
        }


        /* 2. If there unsaved changes affecting multiple open designs,
           give user a choice to go ahead and close them, or cancel. */
        if (changedSessionCount > 0) {
            StringBuilder msg = new StringBuilder(); // dialog message

            msg.append("You have unsaved edits to ");
            msg.append((selectables.size() == 1) ? "this constraint set" : "these constraint sets");
            msg.append(" in ").append(changedSessionCount).append(" open design");
            msg.append((changedSessionCount == 1) ? "." : "s.");
            msg.append(" OK to close ");
            msg.append((changedSessionCount == 1) ? "this design" : "these designs");
            msg.append(" without saving?");

            int retVal = MessageDialogs.showOptionsDialog(tab.getTopLevelFrame(),
                                              msg.toString(),
                                              "Close Designs", 2, 2);

            // Only a return of 0 lets deletion continue; any other choice cancels.
            if (retVal != 0) {
                return false;
            }
        }

        /* 3. If any of the constraint sets is in use by experiment runs prompt and fail */
        CommandsProcessor cp = CommandsProcessor.sharedInstance();
        // Stops at the first set with runs, so at most one such message is shown per OK.
        for (Selectable selectable : (ArrayList<Selectable>)selectablesOfType(ObjectType.FILE_SET)) {
            ArrayList usingRuns = getProject().getExperimentMgr().getRunsFor((DesignGroup)selectable);
            if (usingRuns.size() > 0) {
                StringBuilder msg = new StringBuilder(); // dialog message

                if (usingRuns.size() == 1) {
                    msg.append("Constraint set '").append(selectable.getName())
                       .append("' is being used by run '").append(((ExperimentRun)usingRuns.get(0)).getName()).append("'.");
                } else { // definitely >1
                    msg.append("Constraint set '").append(selectable.getName())
                       .append("' is being used by ").append(usingRuns.size()).append("runs.");
                }

                msg.append(
                  " In order to delete this constraint set, please first update the run to use different constraint set, or delete the run.");

                MessageDialogs.showTypedMessage(tab.getTopLevelFrame(), msg.toString(), "Confirm Delete", 2);
                return false;
            }
        }

        return true;
    }


    /**
     * Confirm that the user wants to remove an SVF target and proceed with the delete.
     *
     * @return Return true to proceed with the delete, false otherwise
     */
    private boolean confirmSvfTargetsDelete() {
        // Only SVF targets need this prompt; when none are selected it returns true without
        // asking.
        ArrayList targetVector = new ArrayList();

        Iterator it = selectables.iterator();
        while (it != null && it.hasNext()) {
            Object o = it.next();
            if (o instanceof HwTarget && ((HwTarget)o).isSvfTarget()) {
                targetVector.add((HwTarget)o);
            }
        }

        boolean deleteTarget = false;

        if (targetVector.isEmpty()) {
            return true;
        }

        // One target is named in the message; several are shown by count instead.
        String msg = "OK to delete SVF target '" + ((HwTarget)targetVector.get(0)).getName() + "'?";
        if (targetVector.size() > 1) {
            msg = "OK to delete to " + targetVector.size() + " SVF targets?";
        }

        int ret = MessageDialogs.showOptionsDialog(tab.getTopLevelFrame(), msg, "Confirm Delete", 2, 3);
        // Only a return of 0 confirms; any other choice leaves deleteTarget false and cancels the
        // whole OK.
        if (ret == 0) {
            deleteTarget = true;
        }

        return deleteTarget;
    }

    /**
     * Delete any selected ConstraintSets. Call this AFTER we have verified that none are
     * in use by experiment runs.
     */
    private void deleteConstraintSets() {
        // Once set it stays true, and the checkbox state is the same for every set, so all sets
        // get the same directory choice.
        boolean isFileRemovalNeeded = false;

        for (Selectable selectable : (ArrayList<Selectable>)selectablesOfType(ObjectType.FILE_SET)) {
            if (deleteDirBox != null && deleteDirBox.isSelected()) {
                isFileRemovalNeeded = true;
            }

            DesignCommands.deleteConstraintSet(getProject(), (DesignGroup)selectable, isFileRemovalNeeded);
        }

    }

    /*
     * Drops scans from the selectables whose sweep is also being deleted.
     */
    private void pruneScanObjects(ArrayList resTypes) {
        // Acts only when both scans and sweeps are being removed. A scan whose sweep is among the
        // selected sweeps is dropped from selectables, so it is not stopped separately.
        if (resTypes.contains(ObjectType.HW_SIO_SCAN) && resTypes.contains(ObjectType.HW_SIO_SWEEP)) {
            ArrayList scanList = selectablesOfType(ObjectType.HW_SIO_SCAN);
            ArrayList groupList = selectablesOfType(ObjectType.HW_SIO_SWEEP);

            // scanList is a separate list, so removing from selectables inside this loop does not
            // disturb the iteration.
            Iterator ssIt = scanList.iterator();
            while (ssIt != null && ssIt.hasNext()) {
                Object o = ssIt.next();
                if (o instanceof HwSioScan) {
                    HwSioScan sio = (HwSioScan)o;
                    Group ssm = sio.getSweep();

                    if (ssm != null && groupList.contains(ssm)) {
                        selectables.remove(o);
                    }
                }
            }
        }
    }


}
