/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** A component whose key bindings a combo box may run on its behalf. */
public interface ProcessKeyBinding {
    boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed);
}