/*
 * Constraint with an empty label, which takes all other behavior from BaseConstraint.
 */
package ui.data.timing.attribute.model;

import ui.data.timing.sdc.ConstraintText2;

public class UnsupportedConstraint extends BaseConstraint implements ConstraintText2 {

  protected UnsupportedConstraint(long cPtr) {
    super(cPtr);
  }

  @Override
  public String getLabel() {
    return "";
  }
}
