/*
 * No-argument callback, run by DoubleField's key adapter after every key release.
 */
package ui.utils.swing.textfield;

public interface ValueChangeListener {
    void valueChanged();
}
