/*
 * Guava predicate that accepts a ViewContext2 whose design equals the stored one; DesignSaver uses
 * it with Iterables.find to locate a design's project tab.
 */
package ui.data.design;

import com.google.common.base.Predicate;

import ui.project.Design;
import ui.views.ViewContext2;

class TabDesignPredicate implements Predicate {

  final Design project;

  TabDesignPredicate(Design project) {
    this.project = project;
  }

  public boolean matchesDesign(ViewContext2 input) {
    return project.equals(input.getDesign());
  }

  @Override
  public boolean apply(Object input) {
    return matchesDesign((ViewContext2) input);
  }
}
