/*
 * Panel that hosts the forwarded clock table: it builds a ForwardedClockTable with a
 * ForwardedClockValidator, turns sorting off, allows adding rows, and adds a menu entry that opens
 * ForwardedClockDialog for the selected clocks. The Schematic action gathers schematic elements
 * for the selected clocks and opens one schematic view. checkAll validates the names of dirty rows
 * and rejects names already used by project labels or by earlier rows, and it can show one
 * combined error dialog.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;

import ui.actions.MenuItem;
import ui.cmd.ConstraintCommands;
import ui.data.Selectable;
import ui.data.ahier.ElementVector;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.NamedLabel;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

//  ClassName:          ForwardedClockTablePanel
//
//  Description:        Table panel for forwarded (generated) clocks.

public class ForwardedClockTablePanel extends AbstractConstraintPanel
{
    {
        String description = "Table";
    }

    public ForwardedClockTablePanel(DialogContext wiz, ViewContext viewContext, AbstractConstraintsTableModel model)
    {
        super(wiz, viewContext, model, PAResourceEtoH.ForwardedClockTablePanel_TABLE);
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        super.editingStopped(e);
    }

    @Override
    protected ExtendedTable createJideTable()
    {
        // The panel passes itself as both the parent and the constraint panel; columns are sized
        // once, when the table is created.
        table = new ForwardedClockTable(this, this, getResource());
        table.sizeAllColumns();


        return table;
    }

    @Override
    protected Validator createValidator()
    {
        return new ForwardedClockValidator(this);
    }

    @Override
    protected boolean isSortable()
    {
        return false;
    }

    @Override
    protected boolean isAddable()
    {
        return true;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        // For the Schematic command, elements for every selected GeneratedClock are gathered into
        // one vector and other objects are skipped; every command, this one included, is then
        // passed to the superclass.
        if (e.getActionCommand().equals("Schematic"))
        {
            Collection selection = this.getSelection().getSelectedObjects();
            ElementVector elements = new ElementVector();
            Iterator iterator = selection.iterator();
            while(iterator.hasNext())
            {
                Object o = iterator.next();
                if (o instanceof GeneratedClock)
                {
                    GeneratedClock generatedClock = (GeneratedClock)o;

                    dialog.getConstraintsWizard().getClockSchematic(generatedClock.getHandle(), elements);
                }
            }
            // No view opens when no elements were gathered.
            if (elements.size() > 0)
            {
                ConstraintCommands.showSchematic(dialog.floorplan.getProject().getActiveDesign(), "Schematic - Forwarded Clocks", elements);
            }
        }
        super.actionPerformed(e);
    }

    /**
     * Each selected object is cast to GeneratedClock, so the selection must hold only those; with
     * all false, only editable clocks are kept.
     */
    final ArrayList getSelectedItems(boolean all)
    {
        ArrayList list = this.getSelectedObjects();
        ArrayList results = new ArrayList(list.size());
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Object o = iterator.next();
                GeneratedClock generatedClock = (GeneratedClock)o;
                if (all || generatedClock.isEditable())
                {
                    results.add(generatedClock);
                }
        }
        return results;
    }

    private boolean canEditSelection()
    {
        if (!hasSelectedObjects())
        {
            return false;
        }

        // Editing is offered only when at least one selected clock is editable.
        ArrayList items = this.getSelectedItems(false);
        return (!items.isEmpty());
    }

    @Override
    protected void onEditSelectedRows()
    {
        // Stopping table editing first commits any open cell edit, so the dialog starts from the
        // current values.
        table.editingStopped(new ChangeEvent(this));

        ForwardedClockDialog dialog = new ForwardedClockDialog(this);
        dialog.showDialog();

        super.onEditSelectedRows();
    }

    @Override
    protected void addCustomMenuItems(JPopupMenu popup)
    {
        // The menu entry is added only when canEditSelection holds.
        if (this.canEditSelection())
        {
            HResourceUtils.ms_tipUseCaption = "Configure the invert value.";
            MenuItem item = new MenuItem("Edit Selected Rows...", HIcon.EDIT, PAResourceEtoH.ForwardedClockTablePanel_EDIT_SELECTED_ROWS);
            item.setCheckable(false);
            item.addActionListener(new ShowForwardedClockDialogAction(this));
            popup.add(item);
        }
    }

    @Override
    protected String getDisplayName(Selectable constraint)
    {
        // A selectable that is not a GeneratedClock has no display name and gets null.
        if(constraint instanceof GeneratedClock)
            return ((GeneratedClock)constraint).getName();

        return null;
    }

    public boolean checkAll(boolean silent)
    {
        boolean valid = true;
        AbstractClockGroupTableModel model = getCustomTableModel();
        String errorMessage = "";
        String duplicateMessage = "";

        // check that there are no objects with the same name in project
        ArrayList allObjectNames = new ArrayList();
        // The name list starts with the labels of the dialog's NamedLabel items, resolved against
        // the view's netlist; other items are skipped.
        if(dialog.getLabelItems() != null)
        {
            Iterator iter = dialog.getLabelItems().iterator();
            while(iter.hasNext())
            {
                String label;
                Object item = iter.next();
                if(item instanceof NamedLabel)
                {
                    label = ((NamedLabel)item).getLabel(view.getNetlist());
                    allObjectNames.add(label);
                }
            }
        }

        for (int index = 0;index < model.getRowCount();index++)
        {
            GeneratedClock constraint = (GeneratedClock)model.getConstraint(index);
            // Only dirty, that is checked, rows are validated.
            if(constraint != null && constraint.isDirty())
            {
                String objectName = constraint.getName();

                // validateName returns an empty string for a valid name; once one error is found,
                // later names are not validated.
                if (errorMessage.isEmpty()) {
                    errorMessage = validateName(objectName);
                    if (!errorMessage.isEmpty())
                        valid = false;
                }

                // A row that is not being added is flagged when its name is already in the list; a
                // row being added skips the check and adds its name. For example, an added row
                // clkB followed by an edited row clkB flags the second, while two added rows clkB
                // are both accepted; only one duplicate message is kept.
                if(!constraint.isAdd() && duplicateMessage.isEmpty() && allObjectNames.contains(objectName))
                {
                    duplicateMessage = "Some clocks have duplicate names.\n ";
                    valid = false;
                }
                else
                {
                    allObjectNames.add(objectName);
                }
            }
        }

        // If not valid, provide message to user
        if (!valid)
        {
            // Silent mode only suppresses the dialog; the returned result is the same.
            if (!silent)
            {
                // The duplicate text ends with a newline, so the closing request starts on its own
                // line.
                String message = errorMessage + duplicateMessage + "Please specify valid values.";

                MessageDialogs.showMessage(dialog, message, "Forwarded Clocks", JOptionPane.ERROR_MESSAGE);
            }
        }

        return valid;
    }

    @Override
    protected SortableTable createTable()
    {
        // The sortable table the superclass asks for is the ForwardedClockTable built in
        // createJideTable.
        return createJideTable();
    }

}
