/*
 * Serves as a name-taken test rather than a real comparator: compare always returns 0 and hashCode
 * is constant. equals, given a String, checks it against the project's existing constraint set
 * names.
 */
package ui.dlg.constraints2;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import ui.data.design.DesignGroup;
import ui.project.Project;

class ConstraintSetNameFilter implements Comparator {
   final Project project;

   ConstraintSetNameFilter(Project project) {
      this.project = project;
   }

   public int compare(Object o1, Object o2) {
      return 0;
   }

   public int hashCode() {
      return 42;
   }

   public boolean equals(Object obj) {
      if (obj == this)
         return true;

      // Case is ignored, so 'Constrs_1' matches an existing 'constrs_1'; objects other than
      // Strings and this filter itself are never equal.
      if (obj instanceof String) {
         String s = (String)obj;
         Collection fs = project.getDesignMgr().getConstraintSets();
         for (Iterator iterator = fs.iterator(); iterator.hasNext(); ) {
            DesignGroup fileSet = (DesignGroup)iterator.next();
            if (s.equalsIgnoreCase(fileSet.getName())) {
               return true;
            }
         }
      }

      return false;
   }
}
