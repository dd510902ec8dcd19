/*
 * Callback telling listeners whether the latest delay change passed validation.
 */
package ui.dlg.constraints;

public interface DelayChangeListener {
    void onChanged(boolean valid);
}
