/*
 * Clock table model for the marked clocks that ClockTableModel excludes, so the two models split
 * create_clock constraints by their mark.
 */
package ui.dlg.constraints;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.data.timing.io.constraint.ConstraintModel;

public class ExistingClockTableModel extends ClockTableModel {
  public ExistingClockTableModel(ConstraintModel model) {
    super(model);
  }

  protected boolean isValidConstraint(Constraint constraint) {
    boolean result = super.isValidConstraint(constraint);
    if (constraint instanceof CreateClockConstraint) {
      // The mark alone decides for clock constraints; other types keep the superclass result.
      result = ((CreateClockConstraint) constraint).isMarked();
    }
    return result;
  }
}
