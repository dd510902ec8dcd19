/*
 * Adds nothing to SettingsSource; the distinct type marks the extra group.
 */
package ui.dlg.byteplanner.wizard.model;

/**
 * The controller's extra settings, shown on the memory options page after the main ones.
 */
public class ExtraSettings extends SettingsSource {
    public ExtraSettings(long adaptee_) {
        super(adaptee_);
    }
}
