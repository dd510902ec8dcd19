/*
 * Source set chooser for CreateBlockDesignDialog. It lists the project's design-source and
 * simulation file sets, preselects the active simulation set and appends a "Create Simulation
 * Set..." entry. Picking that entry makes SimulationSetActionListener call
 * promptForNewSimulationSet. That method asks for a name and inserts it as a String just before
 * the entry. The dialog then treats a DesignGroup selection as an existing set and a String as a
 * set still to be created.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;

class SimulationSetComboBox extends HComboBox
{
  private final static String NEW_SIM_SET_ITEM = "Create Simulation Set...";

  final CreateBlockDesignDialog owner;

  public SimulationSetComboBox(CreateBlockDesignDialog owner, HResource hResource)
  {
    super(hResource);

    this.owner = owner;

    // Without a project the combo gets no items, no separator renderer and no listener.
    if (owner.m_project == null)
    {
      return;
    }

    DefaultComboBoxModel model = new DefaultComboBoxModel();
    String maxName = "";
    Iterator iter = owner.m_project.getDesignMgr().getDesignGroups().iterator();
    while (iter.hasNext())
    {
      DesignGroup simSet = (DesignGroup) iter.next();
      FileSet fset = simSet.getFileSetType();
      if (fset.isDesignSourceSet() || fset.isSimulationSet())
      {
        // only design and simulation filesets are listed
      model.addElement(simSet);
      if (simSet.getName().length() > maxName.length())
        maxName = simSet.getName();
      }
    }

    setModel(model);
    DesignGroup defaultSet = owner.m_project.getActiveSimSetDesign();
    if (defaultSet != null)
      setSelectedItem(defaultSet);
    setRenderer(new SimulationSetCellRenderer(this, getRenderer(), owner));

    // Added after the selection is made, so the prompt entry is last; the separator in
    // SimulationSetCellRenderer depends on that.
    addItem(NEW_SIM_SET_ITEM);

    // The listener is attached last, so selection changes made during setup cannot trigger the
    // prompt. This includes the automatic selection DefaultComboBoxModel makes when addItem fills
    // an empty model.
    addActionListener(new SimulationSetActionListener(this, owner));
  }

  final void promptForNewSimulationSet()
  {
    // While a long task is running no prompt is shown, and the selection goes back to the active
    // simulation set, if there is one.
    if (HSystem.checkLongTaskRunning(owner))
    {
      DesignGroup saveSet = owner.m_project.getActiveSimSetDesign();
      if (saveSet != null)
        setSelectedItem(saveSet);
      return;
    }

    // Deferred with invokeLater, so the input prompt opens after the current action event has
    // finished.
    SwingUtilities.invokeLater(() -> 
    {
      String name = (String) MessageDialogs.promptForInput(owner, 
          "Enter Simulation Set Name", ResourceStrings.CreateNewDiagramDialog_ENTER_SIMULATION_SET_NAME,
          "Create Simulation Set", JOptionPane.DEFAULT_OPTION,null,null,owner.m_project.getDesignMgr().nextSimName());

      // Cancel or a blank answer selects index 0, the first listed set.
      if (name == null || name.trim().length() == 0)
      {
        setSelectedIndex(0);
        return;
      }

      name = name.trim();

      // Add it in only if it does not exist yet !!
      DesignGroup aSet = owner.m_project.getDesignMgr().getFileSet(name);
      if (aSet != null)
      {
        // Existing set has same name. Do not allow this. Tell user and reset back to default set.
        String message = "File Set: '" + name + "' is already defined";
        MessageDialogs.showMessage(owner, message, "Simulation Set Already Defined", JOptionPane.WARNING_MESSAGE);
        // A set that cannot be selected is not picked. The active simulation set is selected
        // instead, and that is aSet itself when aSet is the active set.
        if (!aSet.isSelectable())
        {
          if (aSet.equals(owner.m_project.getActiveSimSetDesign()))
            setSelectedItem(aSet);
          else
            setSelectedItem(owner.m_project.getActiveSimSetDesign());
        }
        else
          setSelectedItem(aSet);
        return; // no need to validate this name
      }

      // Do some simple name validation.
      StringBuffer msg = new StringBuffer();
      if (!NameValidator.isValidName(name, msg))
      {
        // Invalid name. Tell user and reset back to default set.
        msg.append(" '" + name + "' is not a valid simulation set name"); //$NON-NLS-1$ //$NON-NLS-2$
        MessageDialogs.showMessageDialog(owner, msg, "Invalid Simulation Set Name", JOptionPane.WARNING_MESSAGE);
        setSelectedItem(owner.m_project.getActiveSimSetDesign());
        return;
      }

      // Index count-2 is the item just before the trailing prompt entry. If it is a String, it is
      // an earlier typed name and is removed, so at most one new name is pending. For example,
      // [sources, sim_1, new_a, Create...] loses new_a, and new_b is inserted at index 2, giving
      // [sources, sim_1, new_b, Create...].
      int index = getItemCount() - 2;
      if (getItemAt(index) instanceof String)
        removeItemAt(index);
   
      insertItemAt(name, getItemCount() - 1);
      setSelectedItem(name);
    });
  }

  /**
   * Design source sets show the fixed label "Design Sources" instead of their own name; every
   * other item uses the superclass caption.
   */
  public String getCaption(Object object)
  {
    if (object instanceof DesignGroup
        && ((DesignGroup) object).getFileSetType().isDesignSourceSet())
    {
      return "Design Sources";
    }
    return super.getCaption(object);
  }

  /**
   * Existing sets get whatever icon the active project tab assigns them; any other object,
   * including the prompt entry itself, gets the closed-folder icon.
   */
  protected HIcon getIconForObject(Object object)
  {
    if (object instanceof DesignGroup)
    {
      DesignGroup aSet = (DesignGroup) object;
      return owner.designView.getActiveProjectTab().getHIconForObject(aSet);
    }

    // everything else is a new simulation set name
    return HIcon.CLOSED_FOLDER;
  }
}
