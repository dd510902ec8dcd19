/*
 * Fills a combo box with the project's design sets, sorted in natural order, and maps the
 * selection back to a DesignGroup. The sets are read once from the design manager in the
 * constructor, so later changes to the sets do not show until a new box is built.
 */
package ui.dlg.addsource;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;

public class ConstraintSetComboBox extends HComboBox {
  private Project m_project;

  public ConstraintSetComboBox(Project p_project, HResource p_message) {
    super(p_message);
    m_project = p_project;
    for (final DesignGroup set : (ArrayList<DesignGroup>) getConstraintSets()) {
      addItem(set);
    }
  }

  private ArrayList getConstraintSets() {
    final ArrayList constraintSets = new ArrayList();
    final DesignIndex designIndex = m_project.getDesignMgr();

    for (final DesignGroup set : (ArrayList<DesignGroup>) designIndex.getDesignSets()) {
      constraintSets.add(set);
    }
    Collections.sort(constraintSets, Strings.getNaturalComparator());
    return constraintSets;
  }

  public DesignGroup getSelectedConstraintSet() {
    // A String selection yields null instead of a failed cast; any other selection is treated as a
    // DesignGroup.
    if (getSelectedItem() instanceof String) {
      return null;
    } else {
      return (DesignGroup) getSelectedItem();
    }
  }

  public void setSelectedConstraintSet(DesignGroup p_set) {
    setSelectedItem(p_set);
  }

  @Override
  protected HIcon getIconForObject(final Object p_object) {
    // Every item gets the constraint-set icon, whatever the object.
    return HIcon.CONSTRAINT_SET;
  }
}
