/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The fields and options of a find and replace: find text, replace text, case, whole word,
 * regular expressions or wildcards, direction and origin; saveData copies them into it.
 */
public class FindAndReplacePanel extends JPanel {
    protected FindAndReplace _findAndReplace;
    protected JComboBox _findComboBox;
    protected JComboBox _replaceComboBox;
    protected JCheckBox _matchCaseCheckBox;
    protected JCheckBox _wholeWordCheckBox;
    protected JCheckBox _useCheckBox;
    protected JRadioButton _regexRadioButton;
    protected JRadioButton _wildcardsRadioButton;
    protected JRadioButton _forwardRadioButton;
    protected JRadioButton _backwardRadioButton;
    protected JRadioButton _fromCursorRadioButton;
    protected JRadioButton _entireScopeRadioButton;

    public FindAndReplacePanel(FindAndReplace findAndReplace) {
        super(new BorderLayout(6, 6));
        _findAndReplace = findAndReplace;
        installComponents();
        installListeners();
    }

    public FindAndReplace getFindAndReplace() {
        return _findAndReplace;
    }

    private String text(String key, String fallback) {
        FindAndReplaceTarget target = _findAndReplace.getTarget();
        String s = target == null ? null : target.getResourceString(key);
        return s == null ? fallback : s;
    }

    protected void installComponents() {
        JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
        fields.add(createFindComboBox());
        if (_findAndReplace.isReplace()) {
            fields.add(createReplaceComboBox());
        }
        add(fields, BorderLayout.NORTH);
        JPanel options = new JPanel(new GridLayout(1, 0, 6, 0));
        options.add(createOptionsPanel());
        options.add(createDirectionPanel());
        options.add(createOriginPanel());
        add(options, BorderLayout.CENTER);
        JComponent target = createTargetPanel();
        if (target != null) {
            add(target, BorderLayout.SOUTH);
        }
    }

    protected void installListeners() {
        JTextComponent editor = (JTextComponent) _findComboBox.getEditor().getEditorComponent();
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _findAndReplace.textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                _findAndReplace.textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                _findAndReplace.textChanged();
            }
        });
    }

    private JComponent labeled(String label, JComboBox combo) {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel(label), BorderLayout.WEST);
        panel.add(combo, BorderLayout.CENTER);
        return panel;
    }

    protected JComponent createFindComboBox() {
        _findComboBox = new JComboBox(_findAndReplace.getFindHistory());
        _findComboBox.setEditable(true);
        _findComboBox.setSelectedItem(_findAndReplace.getFindText());
        return labeled(text("FindAndReplace.find", "Find:"), _findComboBox);
    }

    protected JComponent createReplaceComboBox() {
        _replaceComboBox = new JComboBox(_findAndReplace.getReplaceHistory());
        _replaceComboBox.setEditable(true);
        _replaceComboBox.setSelectedItem(_findAndReplace.getReplaceText());
        return labeled(text("FindAndReplace.replaceWith", "Replace with:"), _replaceComboBox);
    }

    protected JComponent createOptionsPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(BorderFactory.createTitledBorder(text("FindAndReplace.options", "Options")));
        _matchCaseCheckBox = new JCheckBox(text("FindAndReplace.matchCase", "Match case"), _findAndReplace.isMatchCase());
        _wholeWordCheckBox = new JCheckBox(text("FindAndReplace.matchWholeWord", "Whole words only"), _findAndReplace.isMatchWholeWord());
        _useCheckBox = new JCheckBox(text("FindAndReplace.use", "Use:"), _findAndReplace.isUseRegexOrWildcards());
        panel.add(_matchCaseCheckBox);
        panel.add(_wholeWordCheckBox);
        panel.add(_useCheckBox);
        JPanel use = new JPanel(new GridLayout(0, 1));
        _regexRadioButton = new JRadioButton(text("FindAndReplace.regularExpressions", "Regular expressions"), !_findAndReplace.isUseWildcards());
        _wildcardsRadioButton = new JRadioButton(text("FindAndReplace.wildcards", "Wildcards"), _findAndReplace.isUseWildcards());
        ButtonGroup group = new ButtonGroup();
        group.add(_regexRadioButton);
        group.add(_wildcardsRadioButton);
        use.add(_regexRadioButton);
        use.add(_wildcardsRadioButton);
        panel.add(use);
        return panel;
    }

    protected JComponent createDirectionPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(BorderFactory.createTitledBorder(text("FindAndReplace.direction", "Direction")));
        _forwardRadioButton = new JRadioButton(text("FindAndReplace.forward", "Forward"), true);
        _backwardRadioButton = new JRadioButton(text("FindAndReplace.backward", "Backward"));
        ButtonGroup group = new ButtonGroup();
        group.add(_forwardRadioButton);
        group.add(_backwardRadioButton);
        panel.add(_forwardRadioButton);
        panel.add(_backwardRadioButton);
        return panel;
    }

    protected JComponent createOriginPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(BorderFactory.createTitledBorder(text("FindAndReplace.origin", "Origin")));
        _fromCursorRadioButton = new JRadioButton(text("FindAndReplace.fromCursor", "From cursor"), _findAndReplace.getOrigin() == FindAndReplace.ORIGIN_CURSOR);
        _entireScopeRadioButton = new JRadioButton(text("FindAndReplace.entireScope", "Entire scope"), _findAndReplace.getOrigin() != FindAndReplace.ORIGIN_CURSOR);
        ButtonGroup group = new ButtonGroup();
        group.add(_fromCursorRadioButton);
        group.add(_entireScopeRadioButton);
        panel.add(_fromCursorRadioButton);
        panel.add(_entireScopeRadioButton);
        return panel;
    }

    /** The target's own options, if it has any. */
    protected JComponent createTargetPanel() {
        FindAndReplaceTarget target = _findAndReplace.getTarget();
        return target == null ? null : target.getConfigurationPanel();
    }

    /** Puts the text in the find field and in the find and replace. */
    public void setFindText(String text) {
        _findAndReplace.setFindText(text);
        if (_findComboBox != null) {
            _findComboBox.getEditor().setItem(text);
        }
    }

    /** Copies the fields into the find and replace and adds the texts to its histories. */
    public void saveData() {
        Object find = _findComboBox.getEditor().getItem();
        _findAndReplace.setFindText(find == null ? "" : find.toString());
        remember(_findAndReplace.getFindHistory(), _findAndReplace.getFindText());
        if (_replaceComboBox != null) {
            Object replace = _replaceComboBox.getEditor().getItem();
            _findAndReplace.setReplaceText(replace == null ? "" : replace.toString());
            remember(_findAndReplace.getReplaceHistory(), _findAndReplace.getReplaceText());
        }
        _findAndReplace.setMatchCase(_matchCaseCheckBox.isSelected());
        _findAndReplace.setMatchWholeWord(_wholeWordCheckBox.isSelected());
        _findAndReplace.setUseRegexOrWildcards(_useCheckBox.isSelected());
        _findAndReplace.setUseRegex(_useCheckBox.isSelected() && _regexRadioButton.isSelected());
        _findAndReplace.setUseWildcards(_useCheckBox.isSelected() && _wildcardsRadioButton.isSelected());
        _findAndReplace.setOrigin(_fromCursorRadioButton.isSelected() ? FindAndReplace.ORIGIN_CURSOR : FindAndReplace.ORIGIN_ENTIRE_SCOPE);
    }

    private static void remember(java.util.Vector history, String text) {
        if (text != null && !text.isEmpty()) {
            history.remove(text);
            history.add(0, text);
        }
    }
}