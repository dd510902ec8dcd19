/*
 * A constraint-set selector for the constraints chooser panel that also holds a trailing "Create
 * Constraint Set..." entry. Item events record which set was just deselected. The action handler
 * then either opens a prompt to create a new set or rebuilds the owner's file table, dropping the
 * old set's files and adding the new set's. A newly created set is inserted above the create entry
 * and selected, and that selection runs the same rebuild. The previousSelection field links the
 * item handler to the action handler, so it relies on Swing firing item events before the action
 * event.
 */
package ui.dlg.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.validation.NameValidator;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;

class ConstraintSetComboBox extends ConstraintSetCombo
    implements ActionListener, ItemListener {
    /**
     * The set that was deselected most recently. It is consumed and cleared by each action that is
     * not a create action, and null means no table rebuild is pending.
     */
    private Object previousSelection;
    
    final ConstraintsChooserPanel owner;
    
    
    
    /**
     * The owner supplies the project handed to the base class; every later call on the panel and
     * its table goes through it.
     */
    public ConstraintSetComboBox(ConstraintsChooserPanel owner,
                                 DesignGroup top, ConstraintSetType type) {
        super(owner.m_project, top, ResourceStrings.ConstraintsChooserPanel_ADD_FILES_BELOW_TO_THIS_CONSTRAINT_SET, type);
        String defaultTip = "Add files below to this constraint set";
        this.owner = owner;
        
        init();
    }
    
    
    /**
     * The create entry is added after whatever the base class put in the list, so it sits last.
     * Listeners are attached only after that addItem, so adding items here runs neither handler.
     */
    private void init() {
        // add "Create Constraint Set..." item
        addItem("Create Constraint Set...");
        
        // Render to include icon on entry
        if (getItemCount() > 1) {
            // The existing renderer is wrapped only when real sets precede the create entry.
            setRenderer(new ComboSeparatorRenderer(this, getRenderer()));
        }
        
        // add listener to track previous selection
        addItemListener(this);
        
        // add listener to detect change
        addActionListener(this);
    }
    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // The create entry is skipped so that, after a new set is created and selected, the set
        // chosen before the prompt is still the one whose files get swapped out.
        if ((e.getStateChange() == ItemEvent.DESELECTED) &&
            (e.getItem() != "Create Constraint Set...")) {
            previousSelection = e.getItem();
        }
    }
    
    
    
    
    
    
    
    
    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // update the enabled state of make active
        owner.updateMakeActiveState();
        
        // Choosing the create entry leaves the table as it is and defers the prompt.
        if ((getSelectedItem() instanceof String) &&
            ((String)getSelectedItem()).equalsIgnoreCase("Create Constraint Set...")) {
            
            // invokeLater opens the modal input dialog only after the current selection event has
            // finished being dispatched.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    promptNewConstraintSet();
                }
            });
            
        } else {
            // Rebuild example: the previous set holds a and b, the table shows a, b and x, and the
            // new set holds b and c. The kept list is [x]; after clearing, the table holds x, b
            // and c.
            DesignGroup newSelection = getSelectedConstraintSet();
            if ((previousSelection != null) &&
                (!previousSelection.equals(newSelection))) {
                // To include only non-constraint set files
                List files = new ArrayList();
                // A previous selection that is not a DesignGroup keeps no files, so the table ends
                // up holding only the new set's files.
                if (previousSelection instanceof DesignGroup) {
                    for (Iterator iter = owner.getFiles(true).iterator(); iter.hasNext();) {
                        File file = (File) iter.next();
                        if (((DesignGroup)previousSelection).findFile(file) == null) {
                            files.add(file);
                        }
                    }
                }
                
                owner.clearFiles();
                
                // Re-add the files which were not part of the previous constraint set
                for (Iterator iter = files.iterator(); iter.hasNext();) {
                    File file = (File) iter.next();
                    owner.constraintTable.add(file);
                }
                
                // Add the files of  the new constraints set
                if (newSelection != null) {                
                    for (Iterator iter = ((ArrayList)newSelection.getSourceFiles()).iterator();
                        iter.hasNext();) {
                        SourceFile file = (SourceFile) iter.next();
                        // Skips files that are already re-added, so a file that is both outside
                        // the old set and inside the new one appears once.
                        if(!files.contains(file.getFile())) {
                            owner.constraintTable.add(file.getFile());
                        }                        
                    }
                }
                owner.constraintTable.sizeAllColumns();
            }
            // Clearing here means that re-firing the action with no change in selection does not
            // rebuild the table a second time.
            previousSelection = null;
        }
    }
    
    /**
     * @return boolean
     */
    public boolean promptNewConstraintSet() {
       // Returns true only when a set was created, mapped to its config file and selected. It
       // returns false on cancel, blank input, a duplicate, an invalid name or a null project.
       ConstraintSetNameFilter ignoreModel= new ConstraintSetNameFilter(owner.m_project);
        
        // The text field is pre-filled with the design manager's next suggested set name. With no
        // project there is no suggestion.
        String newconstraintSet =
            (String)MessageDialogs.showInputDialog(owner.dialog,
                                                "Enter Constraint Set Name",
                                                ResourceStrings.ConstraintsChooserPanel_ENTER_CONSTRAINT_SET_NAME,
                                                "Create Constraint Set",
                                                JOptionPane.PLAIN_MESSAGE,
                                                null,
                                                null,
                                                owner.m_project != null ?
                                                owner.m_project.getDesignMgr().nextConstraintSetName(
                                                ignoreModel) : null);
                                                
        // Null or all-whitespace input goes to the else branch as a cancel.
        if ((newconstraintSet != null) &&
            (newconstraintSet.trim().length() != 0)) {
            // Trim off white space prefix/postfix
            newconstraintSet = newconstraintSet.trim();
            
            String msg;
            // A name that already resolves to a file set in the design manager is rejected before
            // any validation.
            if ((owner.m_project) != null &&
                (owner.m_project.getDesignMgr().getFileSet(
                newconstraintSet) != null)) {
                msg =
                    "Constraint Set: \'" + newconstraintSet + "\' is already defined";
                MessageDialogs.showMessage(owner.dialog,
                                                             msg,
                                                             "Constraint Set Already Defined",
                                                             JOptionPane.ERROR_MESSAGE);
                // Call to reset combox state
                owner.getActiveCombo().actionPerformed(null);
                return false;
            } else {
                StringBuffer message = new StringBuffer();
                // NameValidator writes its reason into message first, and the name is appended
                // after that reason.
                if (!NameValidator.isValidName(
                    newconstraintSet, message)) {
                    message.append(
                        " \'" + newconstraintSet + "\' is not a valid constraint set name");
                    MessageDialogs.showMessageDialog(owner.dialog,
                                                                message,
                                                                "Invalid Constraint Set Name",
                                                                JOptionPane.ERROR_MESSAGE);
                    // Call to reset combox state
                    owner.getActiveCombo().actionPerformed(null);
                    return false;
                }
                
                // With a null project, nothing is created and the lookup below gives null, so the
                // method returns false.
                if (owner.m_project != null) {
                    DesignCommands.createConstraintSet(
                        owner.m_project,
                        newconstraintSet,
                        owner.getConstraintSetType().getID());
                }
                
                // Get the new constraintset
                DesignGroup constraintSet =
                    owner.m_project != null ?
                    owner.m_project.getDesignMgr().getFileSet(
                        newconstraintSet) : null;
                        
                if (constraintSet == null) {
                    return false;
                }
                
                // Map the new constraint set to config file
                if (owner.callbackMap == null) {
                    owner.callbackMap = new HashMap(2);
                }
                
                // The config file name is read from the set just created and kept per set in the
                // owner's callbackMap.
                String configFile = constraintSet.getConfigFileName();
                assert (configFile != null);
                owner.callbackMap.put(constraintSet,
                                                         configFile);
                
                // Add and rebuild; and update the selection
                insertItemAt(constraintSet, getItemCount() - 1);
                
                // Selecting the set fires the item and action events, so actionPerformed swaps the
                // table contents to the new set's files.
                setSelectedItem(constraintSet);
                return true;
            }
        } else {
            // Re-select first item
            if (!getItemAt(0).equals("Create Constraint Set...")) {
                // On cancel, index 0 is reselected unless index 0 is the create entry itself.
                setSelectedIndex(0);
            }
            return false;
        }
    }
    
    /**
     * The create entry gets HIcon.DUMMY, while real entries use the base class icon.
     */
    @Override
    protected HIcon getIconForObject(Object object) {
        if (object instanceof String &&
            ((String)object).equalsIgnoreCase("Create Constraint Set...")) {
            return HIcon.DUMMY;
        } else {
            return super.getIconForObject(object);
        }
    }

}
