/*
 * Combo box UI for HintComboBox. It supplies the ArrowButton and an editor field wired to a
 * case-insensitive ListDataIntelliHints, which it stores in the combo.
 */
package ui.views.packagetable;

import com.jidesoft.hints.ListDataIntelliHints;
import com.jidesoft.swing.SelectAllUtils;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class HintComboBoxUI extends BasicComboBoxUI {

    /**
     * Ignores the component and makes a new UI on each call.
     */
    public static ComboBoxUI createHintUI(JComponent c) {
        return new HintComboBoxUI();
    }

    @Override
    protected JButton createArrowButton() {
        return new ArrowButton(this);
    }

    @Override
    protected ComboBoxEditor createEditor() {
        ComboBoxEditor editor = new BasicComboBoxEditor.UIResource();
        JTextField editorField = (JTextField) editor.getEditorComponent();
        // SelectAllUtils makes the editor's text selected when the field gains focus.
        SelectAllUtils.install(editorField);
        // Only works on a HintComboBox; any other combo type fails this cast.
        HintComboBox combo = (HintComboBox) comboBox;
        // Starts with no choices; HintComboBox fills the list from its items when typing starts.
        combo.hints = new ListDataIntelliHints(editorField, new String[0]);
        combo.hints.setCaseSensitive(false);
        return editor;
    }
}
