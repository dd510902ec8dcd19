package ui.utils.swing.combobox;

/**
 * Combo box item that can be enabled, disabled or marked invalid.
 */
interface Enableable {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    /**
     * The renderer shows an invalid item in red only when it is enabled; disabled styling takes
     * precedence.
     */
    boolean isInvalid();
}
