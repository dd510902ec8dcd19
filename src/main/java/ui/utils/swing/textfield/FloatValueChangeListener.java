/*
 * No-argument callback, run by FloatField's key adapter after each key release.
 */
package ui.utils.swing.textfield;

public interface FloatValueChangeListener {
    void valueChanged();
}
