/*
 * Listens for keys on a find dialog combo box. Enter runs the find button's action and Escape runs
 * the close button's; each first logs the combo box selection if the text changed. Any other key
 * marks the text as changed.
 */
package ui.views.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

import ui.utils.swing.SwingUtils;

class FindKeyListener extends KeyAdapter {

        final JComboBox comboBox;
        final FindInFilesDialog outer;

        FindKeyListener(FindInFilesDialog anOuter, JComboBox comboBox) {
            outer = anOuter;
            this.comboBox = comboBox;
        }

        public void keyPressed(KeyEvent event) {

            if (SwingUtils.isEnterKeyEvent(event)) {
                if (outer.m_isStrModified) {
                    outer.logComboBoxSelection(comboBox, false);
                }
                outer.findButton.m_strRunnable.run();
            } else if (SwingUtils.isEscapeKeyEvent(event)) {
                if (outer.m_isStrModified) {
                    outer.logComboBoxSelection(comboBox, false);
                }
                outer.m_closeButton.m_strRunnable.run();
            } else {
                outer.m_isStrModified = true;
            }
        }
    }
