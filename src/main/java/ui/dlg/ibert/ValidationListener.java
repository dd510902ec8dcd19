/*
 * Callback that InputMask invokes after each validation or empty-field check.
 */
package ui.dlg.ibert;

public interface ValidationListener {
    void validationChanged();
}
