/*
 * Holds two separate mutable flags for a combo box item, enabled and invalid, which callers set
 * and the renderer reads; nothing here ties one flag to the other.
 */
package ui.utils.swing.combobox;

/**
 * A combo box item that can be marked invalid, so the renderer shows it as such. It starts
 * enabled and valid.
 */
public class ValidatableItem implements Enableable {
    private boolean enabled = true;
    private boolean invalid = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(final boolean invalid) {
        this.invalid = invalid;
    }
}
