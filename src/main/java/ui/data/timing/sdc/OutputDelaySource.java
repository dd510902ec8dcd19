/*
 * Adds command text to the constraint view read when copying.
 */
package ui.data.timing.sdc;

public interface OutputDelaySource extends ConstraintView {
    String getText();
}
