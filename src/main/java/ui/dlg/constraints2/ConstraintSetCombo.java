/*
 * A combo box of a project's constraint sets, filled at construction and on refresh from
 * loadConstraintSets in natural sort order; an optional set type narrows the list. Items are added
 * as DesignGroup objects, but the selection may also be a String, which getSelectedConstraintSet
 * turns into null. A String that starts with 'Create Constraint Set' gets the DUMMY icon. The set
 * whose text matches the project's simulation design is captioned with the active suffix.
 */
package ui.dlg.constraints2;

import java.util.ArrayList;
import java.util.Collections;

import ui.data.design.ConstraintSetType;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;

public class ConstraintSetCombo extends HComboBox {
   private static final String ACTIVE_SUFFIX = " (active)";
   private Project m_project;

   /**
    * Null in the first two constructors, which leaves the list unfiltered.
    */
   private ConstraintSetType setType;

   public ConstraintSetCombo(Project project, HResource res) {
      super(res);
      m_project = project;

      ArrayList<DesignGroup> fsets = loadConstraintSets();
      for (DesignGroup f : fsets) {
         addItem(f);
      }
   }

   public ConstraintSetCombo(Project project, DesignGroup fs, HResource res) {
      super(res);
      m_project = project;

      for (DesignGroup f : (ArrayList<DesignGroup>) loadConstraintSets()) {
         addItem(f);
      }

      if (fs != null) {
         selectConstraintSet(fs);
      }
   }

   public ConstraintSetCombo(Project project, DesignGroup fs, HResource res, ConstraintSetType setType) {
      super(res);

      m_project = project;
      // Must be assigned before loadConstraintSets runs, since the filter reads it.
      this.setType = setType;

      for (DesignGroup f : (ArrayList<DesignGroup>) loadConstraintSets()) {
         addItem(f);
      }

      if (fs != null) {
         selectConstraintSet(fs);
      }
   }

   /**
    * With no set type, returns the project's constraint sets unfiltered, or an empty list when there
    * is no project. With a set type, keeps sets that match the type or are not locked, plus source file
    * sets with no parent set. The result is sorted in natural order.
    */
   private ArrayList loadConstraintSets() {
      DesignIndex idx = m_project != null ? m_project.getDesignMgr() : null;
      ArrayList<DesignGroup> fsets = new ArrayList<DesignGroup>();
      if (setType == null) {
         fsets = idx != null ? idx.getConstraintSets() : fsets;
      } else if (idx != null) {
         for (DesignGroup f : idx.getConstraintSets()) {
            boolean isActive = f.getConstraintSetType() == setType;
            boolean isMutable = !f.isLocked();
            if (!isActive && !isMutable) {
               continue;
            }
            fsets.add(f);
         }

         // also offer file sets of the matching kind that have no parent set
         for (DesignGroup f : (Iterable<DesignGroup>) idx.getFileSets()) {
            if (f.getFileSetType().isSourceSet()) {
               if (f.getParentSet() == null) {
                  fsets.add(f);
               }
            }
         }
      }

      if (fsets != null) {
         // The source sets added above are sorted in with the constraint sets rather than kept at
         // the end.
         Collections.sort(fsets, Strings.getNaturalComparator());
      }
      return fsets;
   }

   public DesignGroup getSelectedConstraintSet() {
      Object o = getSelectedItem();
      // A String selection yields null here rather than failing the cast below.
      if (o instanceof String) {
         return null;
      }
      return (DesignGroup)getSelectedItem();
   }

   public void selectConstraintSet(DesignGroup fs) {
      setSelectedItem(fs);
   }

   public void refresh() {
      // Reloads using the current project and setType; this method does not restore the previous
      // selection.
      removeAllItems();
      for (DesignGroup f : (ArrayList<DesignGroup>) loadConstraintSets()) {
         addItem(f);
      }
   }

   protected HIcon getIconForObject(Object o) {
      if (o instanceof String) {
         String s = (String)o;
         // Only strings beginning with 'Create Constraint Set' get the DUMMY icon; every other
         // value, set or string, gets the constraint set icon.
         if (s.startsWith("Create Constraint Set")) {
            return HIcon.DUMMY;
         }
      }

      return HIcon.CONSTRAINT_SET;
   }

   public String getCaption(Object o) {
      if (o instanceof DesignGroup) {
         // Sets are matched to the simulation design by toString, so any object with the same text
         // gets the ' (active)' suffix.
         if (m_project.getSimDesign().toString().equals(o.toString())) {
            return o.toString() + ConstraintSetCombo.ACTIVE_SUFFIX;
         }
      }
      return super.getCaption(o);
   }
}
