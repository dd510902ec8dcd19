package ui.dlg.criteria;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTextField;

import ui.cmd.PropertyCommands;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.Attr;
import ui.data.common.Regex;
import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Text filtering criteria: builds a matcher from the entered pattern and compares
 * property values against it.
 */
public class GenericCriteria extends PropertyCriteria {

    /**
     * The regular-expression form of the plain "*" wildcard, used when the dialog is in regexp
     * mode.
     */
    private static String MATCH_ALL = ".*";

    /**
     * The filtering pattern modeled as a regular expression.
     */
    protected String pattern;

    /**
     * The regular expression (matching engine) extracted from pattern.
     */
    protected Regex matcher;

    /**
     * Construct a matcher from the pattern.
     */
    protected void createMatcher() {
        // Case sensitivity follows the dialog's nocase setting at the moment the matcher is built.
        matcher = new Regex(pattern, isCaseSensitive());
    }

    /**
     * Clears the matcher
     */
    protected void clearMatcher() {
        matcher = null;
    }

    public GenericCriteria(Finder dialog, PropertyCriteria delegate) {
        super(dialog);
        // The property is copied from the delegate, and its type info only when there is no
        // property; dropping the delegate leaves this criteria standing alone.
        this.property = delegate.property;
        if (property == null) {
            m_type = delegate.m_type;
            typed = delegate.typed;
        }
        propertyName = delegate.propertyName;
        this.delegate = null;
    }

    public Component createEditor(GridPanel gridPanel, String name) {
        // This combo box is never shown; it only supplies a row height so the text field lines up
        // with combo editors.
        HComboBox choices = new HComboBox("dummy", null);
        int h = choices.getPreferredSize().height;
        ResourceTextField field = new HeightFixedTextField(this, "*", null, h);
        field.setName(name);
        field.addKeyListener(new RelayoutKeyListener(this, gridPanel));
        field.addFocusListener(new FocusCommitListener(this));
        field.setColumns(HSystem.isWindows() ? 25 : 23);
        return field;
    }

    public void setEditorValue(GridPanel gridPanel, Object editor, Object value) {
        if (editor instanceof ResourceTextField) {
            ResourceTextField field = (ResourceTextField) editor;
            // The value must be non-null; the grid lays out again to fit the new text.
            field.setText(value.toString());
            gridPanel.reLayout();
        }
    }

    /**
     * @param source
     * @param dest
     * @param operator
     * @param component The text field holding the filter pattern
     */
    @Override
    public void filterSelection(Collection source, Collection dest, Enum operator, Component component) {
        // The component must be a JTextField; its text replaces the stored pattern before
        // filtering.
        readText((JTextField)component);
        applyFilter(source, dest, operator);
    }

    /**
     * Filter the selection by a text value, used when filtering by a clicked node.
     * @param source
     * @param dest
     * @param operator
     * @param text
     */
    public void filterByText(Collection source, Collection dest, Enum operator, String text) {
        setPattern(text);
        applyFilter(source, dest, operator);
    }

    private void applyFilter(Collection source, Collection dest, Enum operator) {
        // CONTAINS and DOESNT_CONTAIN wrap a pattern that has no wildcard, so "abc" becomes
        // "*abc*". The widened pattern stays in the field after filtering.
        if ((operator.toString().equals(TextOperator.CONTAINS.toString())
                || operator.toString().equals(TextOperator.DOESNT_CONTAIN.toString()))
                && !Strings.isWildcard(pattern)) {
            pattern = "*" + pattern + "*";
        }
        createMatcher();
        // Items this criteria is not defined for are never added to dest, whatever the operator.
        for (Selectable item : (Collection<Selectable>) source) {
            if (!isDefinedFor(item)) {
                continue;
            }
            boolean matchVal = matchesSelectable(pattern, item);
            // MATCHES and CONTAINS keep matching items; every other operator keeps the items that
            // fail to match.
            if (operator.toString().equals(TextOperator.MATCHES.toString())
                    || operator.toString().equals(TextOperator.CONTAINS.toString())) {
                if (matchVal) {
                    dest.add(item);
                }
            } else {
                if (!matchVal) {
                    dest.add(item);
                }
            }
        }
        // The matcher lives only for one filter pass.
        clearMatcher();
    }

    /**
     * Reads the text from the filter text field. This action models the text as
     * a regular expression in a String (pattern).
     */
    private void readText(JTextField component) {
        setPattern(component.getText());
    }

    private void setPattern(String text) {
        // Spaces are stripped, and text that Strings.isValid rejects becomes "*".
        pattern = Strings.stripSpaces(text);
        if (!Strings.isValid(pattern)) {
            pattern = "*";
        }
    }

    public String getTrimmedText(JTextField field) {
        return Strings.stripSpaces(field.getText());
    }

    public String getDisplayText(Enum operator, Component component) {
        readText((JTextField) component);
        return getCaption() + " " + operator.toString() + " \"" + pattern + "\"";
    }

    /**
     * Gets the filter text for this criteria.
     *
     * @param operator
     */
    public String getFilterText(Enum operator, Component component) {
        Object value = null;
        if (component instanceof JTextField) {
            // Reading the field overwrites the pattern, and the wildcard additions below stay in
            // it after this returns.
            readText((JTextField) component);
        } else {
            return "";
        }
        String displayText;
        if (operator.toString().equals(TextOperator.MATCHES.toString())
                || operator.toString().equals(TextOperator.CONTAINS.toString())) {
            displayText = getCaptionUpper().toUpperCase() + " =~ ";
        } else {
            displayText = getCaptionUpper().toUpperCase() + " !~ ";
        }
        if (operator.toString().equals(TextOperator.CONTAINS.toString())
                || operator.toString().equals(TextOperator.DOESNT_CONTAIN.toString())) {
            // In regexp mode "abc*" becomes ".*abc*" and then ".*abc.*". A lone edge "*" gets a
            // "." rather than a second star. Outside regexp mode "abc" becomes "*abc*".
            String wildcard = "*";
            if (this.dialog.isRegexp()) {
                wildcard = MATCH_ALL;
            }
            if (!pattern.startsWith(wildcard)) {
                if (this.dialog.isRegexp()) {
                    if (pattern.charAt(0) == '*') {
                        pattern = "." + pattern;
                    } else {
                        pattern = wildcard + pattern;
                    }
                } else {
                    pattern = wildcard + pattern;
                }
            }
            if (!pattern.endsWith(wildcard)) {
                if (this.dialog.isRegexp()) {
                    if (pattern.endsWith("*")) {
                        pattern = new StringBuilder(pattern)
                                   .insert(pattern.length()-1, '.').toString();
                    } else {
                        pattern += wildcard;
                    }
                } else {
                    pattern += wildcard;
                }
            }
        }
        return displayText += " \"" + pattern + "\"";
    }

    @Override
    public Enum[] getOperators() {
        return TextOperator.values();
    }

    /**
     * Matches the item's property value against this filter's pattern.
     *
     * @param target The pattern passed by the caller
     * @param item The item whose property value is compared to the filter pattern
     * @return true if the property value matches the pattern (case handling as set
     *              in the dialog), false if not
     */
    protected boolean matchesSelectable(String target, Selectable item) {
        // Only Element2 items with the property set can match; every other item returns false.
        if (item instanceof Element2) {
            Element2 element = (Element2) item;
            Attr attr = PropertyCommands.getAttr(dialog.getDesign(), element, propertyName).getAttr(propertyName);
            if (attr != null) {
                Regex match = new Regex(this.pattern, this.dialog.isMatchCase());
                return match.matches(attr.toText((ConverterContext) null));
            }
        }
        return false;
    }

    protected boolean isCaseSensitive() {
        return !dialog.isNocase();
    }

    public String getPropertyName() {
        return propertyName;
    }
}
