/*
 * Turns a mnemonic key code into a keyboard shortcut: a press of that key with Alt held down.
 */
package ui.frmwork.shortcut;

import com.jidesoft.shortcut.KeyboardShortcut;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

/**
 * The shortcut a menu mnemonic gives: Alt with the mnemonic key.
 */
public class MnemonicShortcut extends KeyboardShortcut {

	public MnemonicShortcut(int mnemonic) {
		super(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_DOWN_MASK));
	}
}
