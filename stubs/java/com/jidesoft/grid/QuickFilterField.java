/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A search field: a short while after the text changes, applyFilter is called with it. The
 * options (case, wildcards, regular expressions, from start or end) are in its context menu.
 */
public class QuickFilterField extends JPanel {
    private JTextField _textField;
    private AbstractButton _button;
    private Timer _timer;
    private boolean _caseSensitive;
    private boolean _wildcardEnabled = true;
    private boolean _regexEnabled;
    private boolean _fromStart;
    private boolean _fromEnd;
    private boolean _configurationChanged;
    private String _hintText;
    private int _searchingDelay = 200;

    public QuickFilterField() {
        super(new BorderLayout());
        initComponents();
    }

    protected void initComponents() {
        _textField = createTextField();
        _button = createButton();
        setBorder(_textField.getBorder());
        _textField.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        setBackground(_textField.getBackground());
        add(_textField, BorderLayout.CENTER);
        add(_button, BorderLayout.EAST);
        _timer = new Timer(_searchingDelay, (ActionEvent e) -> applyFilter(getSearchingText()));
        _timer.setRepeats(false);
        _textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                _timer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                _timer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
                _timer.restart();
            }
        });
        _textField.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    createContextMenu().show(_textField, e.getX(), e.getY());
                }
            }
        });
    }

    protected JTextField createTextField() {
        return new JTextField(10);
    }

    /** The button that clears the text. */
    protected AbstractButton createButton() {
        JButton button = new JButton(getResetIcon()) {
            protected void paintComponent(Graphics g) {
                paintClearIcon(this, g);
            }
        };
        button.setRolloverIcon(getResetRolloverIcon());
        button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        button.setContentAreaFilled(false);
        button.setFocusable(false);
        button.addActionListener(e -> {
            _textField.setText("");
            _textField.requestFocusInWindow();
        });
        return button;
    }

    /** Paints the clear icon on the button while there is text. */
    public void paintClearIcon(javax.swing.JComponent component, Graphics g) {
        if (_textField == null || _textField.getText().isEmpty()) {
            return;
        }
        Icon icon = getResetIcon();
        if (icon != null) {
            icon.paintIcon(component, g, (component.getWidth() - icon.getIconWidth()) / 2, (component.getHeight() - icon.getIconHeight()) / 2);
        }
    }

    public Icon getResetIcon() {
        return new ClearIcon();
    }

    public Icon getResetRolloverIcon() {
        return getResetIcon();
    }

    /** The options of the search in a popup menu. */
    protected JidePopupMenu createContextMenu() {
        JidePopupMenu menu = new JidePopupMenu();
        JCheckBoxMenuItem caseItem = new JCheckBoxMenuItem("Case sensitive", _caseSensitive);
        caseItem.addActionListener(e -> setCaseSensitive(caseItem.isSelected()));
        menu.add(caseItem);
        JCheckBoxMenuItem fromStart = new JCheckBoxMenuItem("Match from start", _fromStart);
        fromStart.addActionListener(e -> setFromStart(fromStart.isSelected()));
        menu.add(fromStart);
        JCheckBoxMenuItem fromEnd = new JCheckBoxMenuItem("Match from end", _fromEnd);
        fromEnd.addActionListener(e -> setFromEnd(fromEnd.isSelected()));
        menu.add(fromEnd);
        menu.addSeparator();
        JCheckBoxMenuItem wildcard = new JCheckBoxMenuItem("Use wildcards", _wildcardEnabled);
        wildcard.addActionListener(e -> setWildcardEnabled(wildcard.isSelected()));
        menu.add(wildcard);
        JCheckBoxMenuItem regex = new JCheckBoxMenuItem("Use regular expressions", _regexEnabled);
        regex.addActionListener(e -> setRegexEnabled(regex.isSelected()));
        menu.add(regex);
        return menu;
    }

    private com.jidesoft.utils.WildcardSupport _wildcardSupport = new com.jidesoft.utils.DefaultWildcardSupport();
    private Color _mismatchColor = Color.RED;
    private Icon _filterIcon;

    public com.jidesoft.utils.WildcardSupport getWildcardSupport() {
        return _wildcardSupport;
    }

    public void setWildcardSupport(com.jidesoft.utils.WildcardSupport wildcardSupport) {
        _wildcardSupport = wildcardSupport;
    }

    public Color getMismatchColor() {
        return _mismatchColor;
    }

    public void setMismatchColor(Color mismatchColor) {
        _mismatchColor = mismatchColor;
    }

    public Icon getFilterIcon() {
        return _filterIcon;
    }

    public void setFilterIcon(Icon filterIcon) {
        _filterIcon = filterIcon;
    }

    /** The text of the field's own menu items. */
    protected String getResourceString(String key) {
        return GridResource.getResourceBundle(java.util.Locale.getDefault()).getString(key);
    }

    public JTextField getTextField() {
        return _textField;
    }

    public String getText() {
        return _textField.getText();
    }

    public void setText(String text) {
        _textField.setText(text);
    }

    /** The text searched for. */
    public String getSearchingText() {
        return _textField.getText();
    }

    public void setSearchingText(String text) {
        _textField.setText(text);
    }

    public String getHintText() {
        return _hintText;
    }

    public void setHintText(String hintText) {
        _hintText = hintText;
        // This stub only shows the hint as the field's tooltip, while the library draws it as grey
        // text inside the empty field.
        _textField.setToolTipText(hintText);
    }

    public int getSearchingDelay() {
        return _searchingDelay;
    }

    public void setSearchingDelay(int delay) {
        _searchingDelay = delay;
        _timer.setInitialDelay(Math.max(0, delay));
    }

    /** Called with the text once it has stopped changing. */
    public void applyFilter(String text) {
    }

    /** Applies the filter for the current text now. */
    public void applyFilter() {
        _timer.stop();
        applyFilter(getSearchingText());
    }

    public boolean isCaseSensitive() {
        return _caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        _caseSensitive = caseSensitive;
        setConfigurationChanged(true);
    }

    public boolean isWildcardEnabled() {
        return _wildcardEnabled;
    }

    public void setWildcardEnabled(boolean wildcardEnabled) {
        _wildcardEnabled = wildcardEnabled;
        setConfigurationChanged(true);
    }

    public boolean isRegexEnabled() {
        return _regexEnabled;
    }

    public void setRegexEnabled(boolean regexEnabled) {
        _regexEnabled = regexEnabled;
        setConfigurationChanged(true);
    }

    public boolean isFromStart() {
        return _fromStart;
    }

    public void setFromStart(boolean fromStart) {
        _fromStart = fromStart;
        setConfigurationChanged(true);
    }

    public boolean isFromEnd() {
        return _fromEnd;
    }

    public void setFromEnd(boolean fromEnd) {
        _fromEnd = fromEnd;
        setConfigurationChanged(true);
    }

    protected boolean isConfigurationChanged() {
        return _configurationChanged;
    }

    /** An option changed: the filter is applied again. */
    protected void setConfigurationChanged(boolean configurationChanged) {
        _configurationChanged = configurationChanged;
        if (configurationChanged && _timer != null) {
            _timer.restart();
        }
    }

    /** Whether the element's text matches the searched text, by the field's options. */
    protected boolean compare(String element, String searchingText) {
        return matches(element, searchingText);
    }

    /** The text an element is searched by. */
    protected String convertElementToString(Object element) {
        return element == null ? "" : element.toString();
    }

    /** Whether the element, by its text, matches the searched text. */
    public boolean matches(Object element, String searchingText) {
        return matches(convertElementToString(element), searchingText);
    }

    private final com.jidesoft.filter.AbstractFilter _fieldFilter = new com.jidesoft.filter.AbstractFilter() {
        public boolean isValueFiltered(Object value) {
            String text = getSearchingText();
            return text != null && !text.isEmpty() && !matches(value, text);
        }
    };

    /** The filter that hides the values not matching the current text. */
    public com.jidesoft.filter.Filter getFilter() {
        return _fieldFilter;
    }

    public boolean matches(String element, String searchingText) {
        if (searchingText == null || searchingText.isEmpty()) {
            return true;
        }
        if (element == null) {
            return false;
        }
        int flags = _caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        String regex;
        if (_regexEnabled) {
            regex = searchingText;
        }
        else if (_wildcardEnabled && (searchingText.indexOf('*') >= 0 || searchingText.indexOf('?') >= 0)) {
            StringBuilder sb = new StringBuilder();
            for (char c : searchingText.toCharArray()) {
                if (c == '*') {
                    sb.append(".*");
                }
                else if (c == '?') {
                    sb.append('.');
                }
                else {
                    sb.append(Pattern.quote(String.valueOf(c)));
                }
            }
            regex = sb.toString();
        }
        else {
            regex = Pattern.quote(searchingText);
        }
        if (_fromStart) {
            regex = "^" + regex;
        }
        if (_fromEnd) {
            regex = regex + "$";
        }
        try {
            return Pattern.compile(regex, flags).matcher(element).find();
        }
        catch (PatternSyntaxException e) {
            return false;
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (_textField != null) {
            _textField.setEnabled(enabled);
            _button.setEnabled(enabled);
        }
    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /** A small cross. */
    private static class ClearIcon implements Icon {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.GRAY);
            g.drawLine(x + 1, y + 1, x + 7, y + 7);
            g.drawLine(x + 7, y + 1, x + 1, y + 7);
        }

        public int getIconWidth() {
            return 9;
        }

        public int getIconHeight() {
            return 9;
        }
    }

    public Insets getInsets() {
        return super.getInsets();
    }
}
