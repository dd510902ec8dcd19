/*
 * JCheckBox with only a text constructor; its behavior is whatever listeners callers attach.
 */
package ui.utils.swing.checkbox;

import javax.swing.JCheckBox;

/**
 * Check box of the Pblock statistics panel's options and resource types; its listeners set the
 * wait cursor on it while the statistics are recomputed.
 */
public class CustomCheckBox extends JCheckBox {

    public CustomCheckBox(String text) {
        super(text);
    }
}
