/*
 * Callback for turning a dialog's OK button on or off; BytePlannerDialog implements it.
 */
package ui.dlg.byteplanner;

public interface OkEnabledListener {
    void setOkEnabled(boolean enabled);
}
