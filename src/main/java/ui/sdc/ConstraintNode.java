/*
 * Wraps one constraint category or command as a named tree entry whose starting count depends on
 * whether counts are kept.
 */
package ui.sdc;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.timing.sdc.ConstrCategory;

public class ConstraintNode extends SelectableGroup {

  private ConstrCategory constraint;

  ConstraintNode(ConstrCategory constraint, boolean countables) {
    super(ObjectType.XDC_COMMANDS);
    this.constraint = constraint;
    // Countable nodes start at 0 and others at -1; ConstraintTreeModel.increment treats any
    // negative count as 0.
    setCount(countables ? 0 : -1);
    setName(this.constraint.getName());
  }

  public ConstrCategory getConstraint() {
    return constraint;
  }
}
