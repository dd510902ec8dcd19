/*
 * Adds nothing to SettingsSource; the distinct type marks the auxiliary group.
 */
package ui.dlg.byteplanner.wizard.model;

/**
 * The controller's auxiliary settings, shown on the memory options page after the main ones.
 */
public class AuxSettings extends SettingsSource {
    public AuxSettings(long adaptee_) {
        super(adaptee_);
    }
}
