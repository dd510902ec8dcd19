/*
 * Wraps any object with enabled and invalid flags, which HComboBoxRenderer reads to colour the
 * item and DisabledItemSelectionGuard reads to refuse selecting it. Text, equality and hash all
 * come from the wrapped object, so a ComboItem matches another ComboItem around an equal object
 * and also the bare object itself.
 */
package ui.utils.swing.combobox;

/**
 * Wraps a combo box item so the renderer can show it as enabled,
 * disabled or invalid.
 */
public class ComboItem implements Enableable {
    Object obj;

    boolean enabled;
    boolean invalid;

    public ComboItem(final Object obj, final boolean enabled, final boolean invalid) {
        this.obj = obj;
        this.enabled = enabled;
        this.invalid = invalid;
    }

    /**
     * When omitted, enabled defaults to true and invalid to false.
     */
    public ComboItem(final Object obj, final boolean enabled) {
        this(obj, enabled, false);
    }

    public ComboItem(final Object obj) {
        this(obj, true);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isInvalid() {
        return invalid;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setInvalid(final boolean invalid) {
        this.invalid = invalid;
    }

    @Override
    public String toString() {
        return obj.toString();
    }

    public Object getObject() {
        return obj;
    }

    /**
     * Only the wrapped object's hash counts, so toggling enabled or invalid leaves the hash
     * unchanged.
     */
    @Override
    public int hashCode() {
        return (31 * 17) + obj.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (other == obj) {
            return true;
        }

        if (other == null || obj == null) {
            return false;
        }

        // Another ComboItem is unwrapped before comparing; any other value is compared with the
        // wrapped object directly, so new ComboItem("x").equals("x") is true.
        if (other instanceof ComboItem) {
            return obj.equals(((ComboItem) other).getObject());
        } else {
            return obj.equals(other);
        }
    }
}
