/*
 * A static helper that copies the file reference from a constraint's base into the constraint.
 */
package ui.data.timing.sdc;

/**
 * Prepares constraints for the views.
 */
public class ConstraintFactory {
	/**
	 * Takes the constraint's file reference from its SDC base, as the constraint manager does
	 * after a rename, and returns the constraint. Without a base the reference is left as it is.
	 */
	public static Constraint setFileRef(BaseConstraint constraint) {
		// getBase returns a BaseConstraint from another package, so that type is written out in
		// full; the return relies on the parameter type being usable as a Constraint.
		ui.data.timing.attribute.model.BaseConstraint base = constraint.getBase();
		if (base != null) {
			constraint.setFileRef(base.getFile());
		}
		return constraint;
	}
}
