/*
 * Declares the single operation that renders a constraint as SDC command text.
 */
package ui.data.timing.sdc;

public interface ConstraintText2 {

    String toSdcCommand();
}
