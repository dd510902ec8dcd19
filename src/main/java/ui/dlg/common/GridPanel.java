/*
 * A Swing form panel that places labeled controls on a GridBagLayout grid, addressed by column x
 * and row y, with optional extra areas below the grid. Each create method builds a control,
 * optionally puts a label in column x and shifts the control to x + 1, then places it through
 * addComponent, which writes into one shared GridBagConstraints. The trailing boolean that many
 * create methods call enabled is handed to addComponent as its spanning flag. When true, the
 * control takes the rest of the row and stretches; when false, it stays in one cell.
 * Preferred-size overrides and minimums set through setters take effect in getPreferredSize, and
 * the Scrollable methods let the panel serve as a scroll pane view.
 */
package ui.dlg.common;

import com.jidesoft.combobox.ColorExComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.jide.checkbox.LabeledCheckBox;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.wizard.ColorComboBox2;
import ui.utils.swing.CaptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.renderer.FolderIconListCellRenderer;
import ui.utils.swing.spinner.FloatRangeSpinner;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.DoubleField;
import ui.utils.swing.textfield.FloatField;
import ui.utils.swing.textfield.HtmlPane;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.StringValidator;

/**
 * The outer panel uses BorderLayout: the grid panel sits at NORTH, and addToCenter and addToBottom
 * fill CENTER and SOUTH.
 */
public class GridPanel extends HPanel implements Scrollable {

    /**
     * Padding around every grid cell unless a constructor receives other insets: 2 pixels above
     * and below, 3 left and right.
     */
    public static final Insets DEFAULT_INSETS = new Insets(2, 3, 2, 3);
    protected static final int TEXT_FIELD_LEN = 12;
    private static final String CHOOSE_LOCATION_TEXT = "Choose Location...";
    /**
     * Inner panel that holds every control added by the create and addComponent methods; clearAll,
     * removeComponent, isEmpty and getContentPanel act on it alone, not on the center or bottom
     * areas.
     */
    protected JPanel m_gridPanel;
    protected GridBagLayout m_gbLayout;
    /**
     * One constraints object is reused for every placement; GridBagLayout.setConstraints stores a
     * copy, so each call sets only the fields it needs and inherits the rest from whatever the
     * previous call left.
     */
    protected GridBagConstraints m_gbConstraints;
    private JPanel centerPanel;
    private JPanel bottomPanel;
    /**
     * The label most recently made by createLabel, createMessageLabel or createVerticalComboBox,
     * returned by getLastLabel; the multi-line helpers do not update it.
     */
    private HLabel lastLabel;
    /**
     * A null override or minimum means none is set; getPreferredSize applies the overrides first
     * and then raises the result to the minimums.
     */
    private Integer preferredWidthOverride;
    private Integer preferredHeightOverride;
    private Integer minWidth;
    private Integer minHeight;
    private Object userObject;
    /**
     * Both false by default, so an enclosing viewport keeps the panel at its preferred size and
     * shows scroll bars instead of squeezing it.
     */
    private boolean tracksViewportWidth = false;
    private boolean tracksViewportHeight = false;

    public GridPanel() {
        this(true);
    }

    public GridPanel(boolean withBorder) {
        this(withBorder, DEFAULT_INSETS);
    }

    /**
     * Builds with no default empty border, then installs a titled border in its place.
     */
    public GridPanel(String withTitle) {
        this(false, DEFAULT_INSETS);
        setBorder(new TitledBorder2(withTitle));
    }

    public GridPanel(boolean withBorder, Insets insets) {
        this(withBorder ? getDefaultBorder() : null, insets);
    }

    public static Border getDefaultBorder() {
        return SwingUtils.createEmptyBorder(7, 10, 10, 10);
    }

    public GridPanel(Border border) {
        this(border, DEFAULT_INSETS);
    }

    /**
     * Wires the grid panel into the outer BorderLayout and primes the shared constraints that
     * every later placement starts from.
     */
    public GridPanel(Border border, Insets insets) {
        super();
        m_gridPanel = new JPanel();
        m_gbLayout = new GridBagLayout();
        m_gridPanel.setLayout(m_gbLayout);

        setLayout(new BorderLayout());
        // At NORTH the grid keeps its preferred height at the top, and any extra height goes to
        // whatever addToCenter places at CENTER.
        add(m_gridPanel, BorderLayout.NORTH);

        m_gbConstraints = new GridBagConstraints();
        SwingUtils.resetGridBagConstraints(m_gbConstraints, 0, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        m_gbConstraints.insets = insets;
        // With zero weights, cells do not grow with the panel until a placement asks for weight.
        m_gbConstraints.weightx = 0;
        m_gbConstraints.weighty = 0;

        if (border != null) {
            setBorder(border);
        }
    }

    // returns radioButtons.length when none is selected
    public static int getSelectedRadioIndex(ResourceRadioButton[] radioButtons) {
        // Scans from index 0 and stops at the first selected button; with buttons [a, b, c] and
        // only b selected, the loop stops with i = 1.
        int i = 0;
        while (i < radioButtons.length && !radioButtons[i].isSelected()) {
            ++i;
        }
        return i;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call changes only this panel, so the loop visits every descendant,
        // including the grid, center and bottom contents, and sets each one's enabled state
        // directly.
        super.setEnabled(enabled);
        final Deque<Component> deque = new ArrayDeque<>();
        deque.addAll(Arrays.asList(getComponents()));

        while (!deque.isEmpty()) {
            // pop takes from the head while children are appended at the tail, so the walk runs
            // level by level through the whole tree.
            final Component comp = deque.pop();
            comp.setEnabled(enabled);

            if (comp instanceof Container) {
                deque.addAll(Arrays.asList(((Container) comp).getComponents()));
            }
        }
    }

    @Override
    public void setOpaque(boolean opaque) {
        // The null check is needed because these overrides can run from the superclass
        // constructor, before m_gridPanel is assigned; afterwards, the inner grid panel follows
        // the outer panel's opacity and background.
        super.setOpaque(opaque);
        if (m_gridPanel != null) {
            m_gridPanel.setOpaque(opaque);
        }
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (m_gridPanel != null) {
            m_gridPanel.setBackground(bg);
        }
    }

    @Override
    public void setPreferredWidth(int width) {
        // Stores the value instead of calling super, so it only takes effect when getPreferredSize
        // reads it.
        preferredWidthOverride = width;
    }

    @Override
    public void setPreferredHeight(int height) {
        preferredHeightOverride = height;
    }

    public void setPreferredSize(int width, int height) {
        setPreferredWidth(width);
        setPreferredHeight(height);
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public boolean hasUserObject() {
        return userObject != null;
    }

    /**
     * Minimums act as lower bounds on the reported preferred size and are checked after any
     * preferred-size override.
     */
    public void setMinWidth(int width) {
        minWidth = width;
    }

    public void setMinHeight(int height) {
        minHeight = height;
    }

    public void setMinSize(int width, int height) {
        setMinWidth(width);
        setMinHeight(height);
    }

    public void addToCenter(Component comp) {
        addToCenter(comp, null);
    }

    public void addToCenter(Component comp, int top, int right, int bottom, int left) {
        addToCenter(comp, new ScaledEmptyBorder(top, right, bottom, left));
    }

    /**
     * Each call builds a fresh BorderLayout wrapper for comp and stores it in centerPanel, which
     * setPreferredCenterSize later resizes.
     */
    public void addToCenter(Component comp, Border border) {
        centerPanel = new JPanel(new BorderLayout());
        // Gives the center area a scaled 200 by 200 starting size, so it has room even when comp
        // reports a small preferred size.
        centerPanel.setPreferredSize(SwingUtils.scaleSize(200, 200));
        if (border != null) {
            centerPanel.setBorder(border);
        }

        centerPanel.add(comp);
        add(centerPanel, BorderLayout.CENTER);
    }

    public void addToBottom(Component comp) {
        addToBottom(comp, null);
    }

    /**
     * Like addToCenter, but the wrapper goes to SOUTH and keeps the component's own preferred
     * size.
     */
    public void addToBottom(Component comp, Border border) {
        bottomPanel = new JPanel(new BorderLayout());
        if (border != null) {
            bottomPanel.setBorder(border);
        }

        bottomPanel.add(comp);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    public HLabel createLabel(int x, int y, String text, HResource resource) {
        return createLabel(x, y, text, resource, false);
    }

    public HLabel createLabel(int x, int y, String text, HResource resource, int horizontalAlignment, boolean enabled) {
        return createLabel(x, y, text, resource, null, horizontalAlignment, enabled);
    }

    /**
     * Records the label as lastLabel; enabled is passed to addComponent, so true makes the label
     * span the rest of the row.
     */
    public HLabel createLabel(int x, int y, String text, HResource resource, Icon icon, int horizontalAlignment, boolean enabled) {
        final HLabel label = new HLabel(text, icon, horizontalAlignment, resource);
        lastLabel = label;
        addComponent(x, y, label, enabled);
        return label;
    }

    public HLabel createLabel(int x, int y, String text, HResource resource, Component targetComponent, Character mnemonic) {
        return createLabel(x, y, text, resource, null, targetComponent, mnemonic, false);
    }

    public HLabel createLabel(int x, int y, String text, HResource resource, Component targetComponent, Character mnemonic, boolean enabled) {
        return createLabel(x, y, text, resource, null, targetComponent, mnemonic, enabled);
    }

    public HLabel createLabel(int x, int y, String text, HResource resource, boolean enabled) {
        return createLabel(x, y, text, resource, null, enabled);
    }

    /**
     * Same as the alignment overload but always aligned LEADING.
     */
    public HLabel createLabel(int x, int y, String text, HResource resource, Icon icon, boolean enabled) {
        final HLabel label = new HLabel(text, icon, SwingConstants.LEADING, resource);
        lastLabel = label;
        addComponent(x, y, label, enabled);
        return label;
    }

    /**
     * When targetComponent is non-null it becomes the label's labelFor target, and the mnemonic,
     * if any, is shown on the label.
     */
    public HLabel createLabel(int x, int y, String text, HResource resource, Icon icon,
                              Component targetComponent, Character mnemonic, boolean enabled) {
        final HLabel label;

        // For a combo-box target, the combo box supplies its own label through
        // getLabelForComboBox; otherwise a plain HLabel is made.
        if (targetComponent == null || !(targetComponent instanceof HComboBox)) {
            lastLabel = label = new HLabel(text, icon, SwingConstants.LEADING, resource);
        } else {
            lastLabel = label = ((HComboBox) targetComponent).getLabelForComboBox(text, SwingConstants.LEADING, resource);
        }

        if (mnemonic != null) {
            label.setDisplayedMnemonic(mnemonic);
        }

        addComponent(x, y, label, enabled);

        // labelFor is wired only after the label is in the grid; a null target leaves the label
        // unattached.
        if (targetComponent != null) {
            label.setLabelFor(targetComponent);
        }

        return label;
    }

    /**
     * Places a CaptionPane built from the url in one cell; it does not become lastLabel.
     */
    public CaptionPane createHyperlinkHelpLabel(int x, int y, String url, HResource resource) {
        final CaptionPane label = new CaptionPane(url, resource);
        addComponent(x, y, label, false);
        return label;
    }

    public HtmlPane createFocusableLabel(int x, int y, String text, HResource resource) {
        return createFocusableLabel(x, y, text, resource, false);
    }

    public HtmlPane createFocusableLabel(int x, int y, String text, HResource resource, boolean enabled) {
        return createFocusableLabel(x, y, text, resource, null, enabled);
    }

    /**
     * With an icon, the icon takes column x and the text moves to x + 1; without one, the text
     * sits at x.
     */
    public HtmlPane createFocusableLabel(int x, int y, String text, HResource resource, Icon icon, boolean enabled) {
        final HtmlPane label = new HtmlPane(text, resource);
        if (icon != null) {
            // Passing false keeps the icon in one cell, and the delegate's labelEnabled default of
            // true anchors it NORTHWEST.
            createImageIcon(x, y, icon, false);
            x++;
        }
        addComponent(x, y, label, enabled);
        return label;
    }

    /**
     * Like a plain label but with 5 units of empty space on the left; it always stays in one cell.
     */
    public HLabel createMessageLabel(int x, int y, String text, HResource resource) {
        final HLabel label = new HLabel(text, resource);
        lastLabel = label;
        label.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));
        addComponent(x, y, label, false);
        return label;
    }

    public ResourceTextField createTextField(int x, int y, String labelText, String value, HResource fieldResource, boolean editable, boolean enabled) {
        return createTextField(x, y, labelText, value, null, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    public ResourceTextField createTextField(int x, int y, String labelText, String value, Character mnemonic,
                                             HResource fieldResource, boolean editable, boolean enabled) {
        return createTextField(x, y, labelText, value, mnemonic, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    /**
     * With labelText, the label takes column x and the field x + 1. horizontalAlignment aligns the
     * label, not the field. A null labelText puts the field at x with no label.
     */
    public ResourceTextField createTextField(int x, int y, String labelText, String value, Character mnemonic,
                                             int horizontalAlignment, HResource fieldResource, boolean editable, boolean enabled) {
        JLabel label = null;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            x++;
        }
        final ResourceTextField field = new ResourceTextField(fieldResource);
        // setTextField fills in the initial text and the editable flag before the field is placed.
        setTextField(field, value, fieldResource, editable);
        addComponent(x, y, field, enabled);
        if (label != null) {
            label.setHorizontalAlignment(horizontalAlignment);
            label.setLabelFor(field);
            if (mnemonic != null) {
                label.setDisplayedMnemonic(mnemonic);
            }
        }
        return field;
    }

    /**
     * Columns run: optional label, then the field, then the leadingUnit label if given, then the
     * trailingUnit label if given. Example: x = 0, labelText "Width", no leadingUnit, trailingUnit
     * "(px)" gives label 0, field 1 and a gray trailing label at 2.
     */
    public ResourceTextField createTextField(int x, int y, String labelText, String value, Character mnemonic,
                                             String leadingUnit, String trailingUnit, int horizontalAlignment, HResource fieldResource, boolean enabled) {
        JLabel label = null;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            x++;
        }
        final ResourceTextField field = new ResourceTextField(fieldResource);
        setTextField(field, value, fieldResource, enabled);
        // The field gets weightx 1 and horizontal fill, so it absorbs spare width while the unit
        // labels keep their natural size.
        addComponent(x++, y, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, field);
        if (Strings.isValid(leadingUnit)) {
            // Goes through createLabel, so this unit label also becomes lastLabel, unlike the
            // trailing unit label below.
            createLabel(x++, y, leadingUnit, (HResource) null);
        }
        if (Strings.isValid(trailingUnit)) {
            final JLabel unitLabel = new JLabel(trailingUnit, SwingConstants.LEADING);
            addComponent(x, y, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0, unitLabel);
            // The gray test trims only the start: " (mm)" turns gray, but "(mm) " does not,
            // because endsWith sees the trailing space.
            if (trailingUnit.trim().startsWith("(") && trailingUnit.endsWith(")")) {
                unitLabel.setForeground(Color.GRAY);
            }
        }
        if (label != null) {
            label.setHorizontalAlignment(horizontalAlignment);
            label.setLabelFor(field);
            if (mnemonic != null) {
                label.setDisplayedMnemonic(mnemonic);
            }
        }
        return field;
    }

    /**
     * Uses the unit-aware createTextField with true for its last flag, which makes the field
     * editable. It then sets the mask of digits and a decimal point, a maximum of 8 characters, a
     * width of 15 columns and right-aligned text.
     */
    public ResourceTextField createNumberFieldWithUnit(int x, int y, String labelText, String value, String leadingUnit, String trailingUnit, HResource fieldResource) {
        final ResourceTextField numberField = createTextField(x, y, labelText, value, null, leadingUnit, trailingUnit, SwingConstants.LEADING, fieldResource, true);
        numberField.setMaskWithRefresh("0123456789.", true);
        numberField.setMaxLength(8);
        numberField.setColumns(15);
        numberField.setHorizontalAlignment(SwingConstants.TRAILING);
        return numberField;
    }

    public FloatField createFloatField(int x, int y, String labelText, float value, boolean isNegativeNumbersAllowed, HResource fieldResource, boolean editable, boolean enabled) {
        return createFloatField(x, y, labelText, value, isNegativeNumbersAllowed, null, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    public FloatField createFloatField(int x, int y, String labelText, float value, boolean isNegativeNumbersAllowed, Character mnemonic,
                                       HResource fieldResource, boolean editable, boolean enabled) {
        return createFloatField(x, y, labelText, value, isNegativeNumbersAllowed, mnemonic, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    /**
     * The label sits at x and the FloatField at x + 1; the label's labelFor points at the inner
     * text field, so its mnemonic lands focus on the editable part rather than the wrapper.
     */
    public FloatField createFloatField(int x, int y, String labelText, float value, boolean isNegativeNumbersAllowed, Character mnemonic, int labelAlignment,
                                       HResource fieldResource, boolean VisibleRightAligned, boolean enabled) {
        JLabel label = null;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            x++;
        }

        final FloatField floatField = new FloatField(value, SwingConstants.LEADING, isNegativeNumbersAllowed, fieldResource);
        addComponent(x, y, floatField, enabled);
        if (label != null) {
            label.setHorizontalAlignment(labelAlignment);
            label.setLabelFor(floatField.getTextField());
            if (mnemonic != null) {
                label.setDisplayedMnemonic(mnemonic);
            }
        }

        return floatField;
    }

    public DoubleField createDoubleField(int x, int y, String labelText, double value, boolean isNegativeNumbersAllowed, HResource fieldResource, boolean editable, boolean enabled) {
        return createDoubleField(x, y, labelText, value, isNegativeNumbersAllowed, null, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    public DoubleField createDoubleField(int x, int y, String labelText, double value, boolean isNegativeNumbersAllowed, Character mnemonic,
                                         HResource fieldResource, boolean editable, boolean enabled) {
        return createDoubleField(x, y, labelText, value, isNegativeNumbersAllowed, mnemonic, SwingConstants.LEADING, fieldResource, editable, enabled);
    }

    /**
     * Mirrors createFloatField with a DoubleField, including wiring the label to the inner text
     * field.
     */
    public DoubleField createDoubleField(int x, int y, String labelText, double value, boolean isNegativeNumbersAllowed, Character mnemonic, int labelAlignment,
                                         HResource fieldResource, boolean VisibleRightAligned, boolean enabled) {
        JLabel label = null;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            x++;
        }

        final DoubleField floatField = new DoubleField(value, SwingConstants.LEADING, isNegativeNumbersAllowed, fieldResource);
        addComponent(x, y, floatField, enabled);
        if (label != null) {
            label.setHorizontalAlignment(labelAlignment);
            label.setLabelFor(floatField.getTextField());
            if (mnemonic != null) {
                label.setDisplayedMnemonic(mnemonic);
            }
        }

        return floatField;
    }

    public ResourceTextField createAutoresizableTextField(int x, int y, String labelText, HResource labelResource, String textToInsert, boolean editable, boolean enabled) {
        return createAutoresizableTextField(x, y, labelText, labelResource, textToInsert, null, editable, enabled);
    }

    /**
     * Builds an ordinary labeled text field, then attaches a ReLayoutKeyAdapter holding this
     * panel, so key events on the field can act on this panel.
     */
    public ResourceTextField createAutoresizableTextField(int x, int y, String labelText, HResource labelResource, String textToInsert, Character mnemonic, boolean editable, boolean enabled) {
        final ResourceTextField textField = createTextField(x, y, labelText, textToInsert, mnemonic, labelResource, editable, enabled);
        textField.addKeyListener(new ReLayoutKeyAdapter(this));
        return textField;
    }

    /**
     * A label is added only when Strings.isValid accepts labelText; otherwise the validating field
     * takes column x itself.
     */
    public OverlayTextField2 createValidatingTextField(int x, int y, String labelText, HResource labelResource,
                                                       String text, StringValidator validator, boolean enabled) {
        final JLabel label;
        if (Strings.isValid(labelText)) {
            label = createLabel(x, y, labelText, labelResource);
            x++;
        } else {
            label = null;
        }

        final OverlayTextField2 textField = new OverlayTextField2(labelResource);
        textField.setEditable(true);
        // A null validator leaves the field without one.
        if (validator != null) {
            textField.setValidator(validator);
        }

        textField.setText(text);
        addComponent(x, y, textField, enabled);
        if (label != null) {
            label.setHorizontalAlignment(SwingConstants.LEADING);
            label.setLabelFor(textField);
        }
        return textField;
    }

    /**
     * A read-only text field whose border is swapped for the field's own empty border, so the
     * value appears as plain text in the grid.
     */
    public ResourceTextField createPropertyField(int x, int y, String labelText, String value, HResource fieldResource, boolean enabled) {
        final ResourceTextField field = createTextField(x, y, labelText, value, fieldResource, false, enabled);
        field.setBorder(field.getEmptyBorder());
        return field;
    }

    /**
     * Sets only the text and editable state; callers use it to fill fields before placement.
     */
    public void setTextField(JTextField field, String value, HResource fieldResource, boolean editable) {
        field.setText(value);
        field.setEditable(editable);
    }

    public HTextPanel createMultiLinePanel(int x, int y, String labelText, String text, HResource fieldResource, boolean enabled) {
        return createMultiLinePanel(x, y, labelText, SwingConstants.LEADING, text, fieldResource, enabled);
    }

    /**
     * The label is placed with isLabel true, which anchors it NORTHWEST so it stays level with the
     * first line of a taller text panel; it does not become lastLabel.
     */
    public HTextPanel createMultiLinePanel(int x, int y, String labelText, int alignment, String text, HResource fieldResource, boolean enabled) {
        final JLabel label;
        if (labelText != null) {
            label = new HLabel(labelText, alignment, fieldResource);
            addComponent(x, y, label, false, true);
            x++;
        } else {
            label = null;
        }

        final HTextPanel textPanel = new HTextPanel(text, fieldResource);
        addComponent(x, y, textPanel, enabled);
        if (label != null) {
            label.setDisplayedMnemonic('@');
            label.setLabelFor(textPanel);
        }
        return textPanel;
    }

    /**
     * Same layout as createMultiLinePanel, with a ResourceMultilineLabel as the target instead of
     * an HTextPanel.
     */
    public ResourceMultilineLabel createMultiLineLabel(int x, int y, String labelText, int alignment, String text, HResource fieldResource, boolean enabled) {
        final JLabel label;
        if (labelText != null) {
            label = new HLabel(labelText, alignment, fieldResource);
            addComponent(x, y, label, false, true);
            x++;
        } else {
            label = null;
        }

        final ResourceMultilineLabel multilineLabel = new ResourceMultilineLabel(text, fieldResource);
        addComponent(x, y, multilineLabel, enabled);
        if (label != null) {
            label.setDisplayedMnemonic('@');
            label.setLabelFor(multilineLabel);
        }
        return multilineLabel;
    }

    public ResourceMultilineLabel createMultiLineLabel(int x, int y, String labelText, String text, HResource fieldResource, boolean enabled) {
        return createMultiLineLabel(x, y, labelText, SwingConstants.LEADING, text, fieldResource, enabled);
    }

    public HyperlinkButton createLink(int x, int y, String url, HResource fieldResource, ActionListener link) {
        return createLink(x, y, url, null, fieldResource, link, false);
    }

    public HyperlinkButton createLink(int x, int y, String text, HResource fieldResource, ActionListener link, boolean enabled) {
        return createLink(x, y, text, null, fieldResource, link, enabled);
    }

    /**
     * Left-aligned text and an empty border make the button read as inline link text; link is
     * registered as its action listener.
     */
    public HyperlinkButton createLink(int x, int y, String text, Icon icon, HResource fieldResource, ActionListener link, boolean enabled) {
        final HyperlinkButton hyperlinkButton = new HyperlinkButton(text, icon, fieldResource);
        hyperlinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        hyperlinkButton.setBorder(SwingUtils.createEmptyBorder());
        hyperlinkButton.addActionListener(link);
        addComponent(x, y, hyperlinkButton, enabled);
        return hyperlinkButton;
    }

    public HyperlinkButton createLinkNorth(int x, int y, String text, HResource fieldResource, ActionListener link) {
        return createLinkNorth(x, y, text, null, fieldResource, link, false);
    }

    /**
     * Always one cell with NORTHWEST anchor, horizontal fill and weightx 1, so the link pins to
     * the top-left of a tall row and takes spare width.
     */
    public HyperlinkButton createLinkNorth(int x, int y, String text, Icon icon, HResource fieldResource, ActionListener link, boolean enabled) {
        final HyperlinkButton hyperlinkButton = new HyperlinkButton(text, icon, fieldResource);
        hyperlinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        hyperlinkButton.setBorder(SwingUtils.createEmptyBorder());
        hyperlinkButton.addActionListener(link);
        addComponent(x, y, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 1, hyperlinkButton);
        return hyperlinkButton;
    }

    public FloatRangeSpinner createSpinnerWithMetricsAndRange(int y, String labelText, float value, String unit, HResource fieldResource) {
        return createSpinnerWithMetricsAndRange(y, labelText, value, Float.MIN_VALUE, Float.MAX_VALUE, unit, fieldResource);
    }

    /**
     * Always uses columns 0 and 1 of row y: the label in one cell at 0, the spinner in one cell at
     * 1.
     */
    public FloatRangeSpinner createSpinnerWithMetricsAndRange(int y, String labelText, float value, float minValue, float maxValue, String unit, HResource fieldResource) {
        int x = 0;
        final HLabel label = createLabel(x++, y, labelText, fieldResource, false);
        final FloatRangeSpinner floatRangeSpinner = createSpinnerWithMetricsAndRange(x, y, value, minValue, maxValue, unit, fieldResource, false);
        if (label != null) {
            label.setLabelFor(floatRangeSpinner);
        } else {
            LabelNameUtils.applyNameFromText(floatRangeSpinner, labelText);
        }

        return floatRangeSpinner;
    }

    public FloatRangeSpinner createSpinnerWithMetricsAndRange(int x, int y, float value, String unit, HResource fieldResource, boolean enabled) {
        return createSpinnerWithMetricsAndRange(x, y, value, Float.MIN_VALUE, Float.MAX_VALUE, unit, fieldResource, enabled);
    }

    public FloatRangeSpinner createSpinnerWithMetricsAndRange(int x, int y, float value, float minValue, float maxValue, String unit, HResource fieldResource, boolean enabled) {
        final FloatRangeSpinner floatRangeSpinner = new FloatRangeSpinner(value, minValue, maxValue, unit, fieldResource);
        addComponent(x, y, floatRangeSpinner, enabled);
        return floatRangeSpinner;
    }

    /**
     * The label, if any, takes column x and the spinner moves to x + 1; the spinner steps by 1.
     */
    public HSpinner createSpinner(int x, int y, String labelText, Character mnemonic,
                                  HResource fieldResource, int minValue, int maxValue, int initialValue, boolean actEnabled, boolean enabled) {
        final JLabel label;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            if (mnemonic != null) {
                label.setDisplayedMnemonic(mnemonic);
            }
            x++;
        } else {
            label = null;
        }

        // Clamps into range because the SpinnerNumberModel constructor rejects a value outside
        // minimum and maximum. With min 1 and max 10, 15 becomes 10 and -3 becomes 1. If min
        // exceeds max, the constructor still throws.
        initialValue = Math.min(maxValue, Math.max(minValue, initialValue));

        final SpinnerNumberModel numberModel = new SpinnerNumberModel(initialValue, minValue, maxValue, 1);
        final HSpinner spinner = new HSpinner(numberModel, fieldResource);
        addComponent(x, y, spinner, enabled);
        if (label != null) {
            label.setLabelFor(spinner);
        }
        return spinner;
    }

    /**
     * Like the other createSpinner, plus an optional unit label in the column after the spinner,
     * grayed when the unit is parenthesized.
     */
    public HSpinner createSpinner(int x, int y, String labelText, Character mnemonic, String unit, HResource fieldResource,
                                  int minValue, int maxValue, int initialValue, boolean actEnabled, boolean enabled) {
        final JLabel label;
        if (labelText != null) {
            label = createLabel(x, y, labelText, fieldResource);
            if (mnemonic != null) label.setDisplayedMnemonic(mnemonic);
            x++;
        } else {
            label = null;
        }

        initialValue = Math.min(maxValue, Math.max(minValue, initialValue));

        final SpinnerNumberModel numberModel = new SpinnerNumberModel(initialValue, minValue, maxValue, 1);

        final HSpinner spinner = new HSpinner(numberModel, fieldResource);
        // With a unit, the spinner is kept to one cell so the unit label fits beside it, and the
        // enabled flag moves to the unit label.
        addComponent(x, y, spinner, Strings.isValid(unit) ? false : enabled);
        if (Strings.isValid(unit)) {
            x++;
            final JLabel unitLabel = createLabel(x, y, unit, (HResource) null, enabled);
            if (unit.trim().startsWith("(") && unit.endsWith(")")) {
                unitLabel.setForeground(Color.GRAY);
            }
        }
        if (label != null) label.setLabelFor(spinner);
        return spinner;
    }

    /**
     * Sets the value and resource, then switches the editable parts. The editor's text fields and
     * the spinner's direct JComponent children are set to the editable flag, while the spinner
     * itself keeps its own enabled state.
     */
    public void setSpinner(HSpinner spinner, int value, HResource fieldResource, boolean editable) {
        spinner.setValue(value);
        spinner.setResource(fieldResource);
        Component comp;
        final JComponent spinnerEditor = spinner.getEditor();
        int cc = spinnerEditor.getComponentCount();
        for (int i = 0; i < cc; ++i) {
            comp = spinnerEditor.getComponent(i);
            if (comp instanceof JTextField) {
                final JTextField textField = (JTextField) comp;
                textField.setEnabled(editable);
            }
        }

        cc = spinner.getComponentCount();
        for (int i = 0; i < cc; ++i) {
            comp = spinner.getComponent(i);
            if (comp instanceof JComponent) {
                final JComponent compB = (JComponent) comp;
                compB.setEnabled(editable);
            }
        }
    }

    /**
     * With a non-null url, a CaptionPane help label takes column x and the combo box x + 1;
     * otherwise the combo box sits at x under a generic name.
     */
    public HComboBox createComboBoxLink(int x, int y, String url, HResource resource, Iterator items, boolean listEnabled, boolean enabled) {
        final HComboBox comboBox;
        // The resource goes to the combo box only when Strings.isValid rejects the url; with a
        // valid url it is carried by the help label.
        final HResource comboResource = Strings.isValid(url) ? null : resource;
        if (url != null) {
            comboBox = new HComboBox(url, comboResource);
            createHyperlinkHelpLabel(x++, y, url, resource);
        } else {
            comboBox = new HComboBox("Combo Box", comboResource);
        }
        while (items != null && items.hasNext()) {
            comboBox.addItem(items.next());
        }
        // Leaves the width unbounded but caps the height at the preferred height, so layouts that
        // honor maximum size stretch it only horizontally.
        comboBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, comboBox.getPreferredSize().height));
        comboBox.setEditable(listEnabled);
        addComponent(x, y, comboBox, enabled);
        return comboBox;
    }

    /**
     * With labelText, the label is at x and the combo box at x + 1; items, if non-null, are added
     * in iteration order.
     */
    public HComboBox createComboBox(int x, int y, String labelText, HResource resource, Iterator items, boolean listEnabled, boolean enabled) {
        final HComboBox comboBox;
        final JLabel label;
        if (labelText != null) {
            // The combo box exists before the label because createLabel, given an HComboBox
            // target, asks that combo box to produce the label.
            comboBox = new HComboBox(labelText, resource);
            label = createLabel(x, y, labelText, resource, comboBox, null);
            x++;
        } else {
            label = null;
            comboBox = new HComboBox("Combo Box", resource);
        }
        while (items != null && items.hasNext()) {
            comboBox.addItem(items.next());
        }
        comboBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, comboBox.getPreferredSize().height));
        comboBox.setEditable(listEnabled);
        addComponent(x, y, comboBox, enabled);
        if (label != null) {
            label.setLabelFor(comboBox);
        }
        return comboBox;
    }

    public ColorExComboBox createColorComboBox(int x, int y, String labelText, HResource resource, boolean listEnabled, boolean enabled) {
        return createColorComboBox(x, y, labelText, resource, listEnabled, false, enabled);
    }

    /**
     * scale selects a ScaledPopupFactory built with this panel; otherwise a ColorComboBox2 is
     * used. The resource's description becomes the tooltip.
     */
    public ColorExComboBox createColorComboBox(int x, int y, String labelText, HResource resource, boolean listEnabled, boolean scale, boolean enabled) {
        final ColorExComboBox comboBox;
        final JLabel label;

        if (scale) {
            comboBox = new ScaledPopupFactory(this);
        } else {
            comboBox = new ColorComboBox2();
        }

        if (resource != null) {
            comboBox.setToolTipText(resource.getDescription());
        }

        if (labelText != null) {
            label = createLabel(x, y, labelText, resource, comboBox, null);
            x++;
        } else {
            label = null;
        }

        comboBox.setEditable(listEnabled);
        addComponent(x, y, comboBox, enabled);

        if (label != null) {
            label.setLabelFor(comboBox);
        }
        return comboBox;
    }

    /**
     * Copies the array into a list and delegates to createComboBox; an empty array gives an empty
     * combo box.
     */
    public HComboBox createStringComboBox(int x, int y, String puffertext, HResource resource, String[] stringList, boolean listEnabled, boolean enabled) {
        final ArrayList<String> list = new ArrayList<>(stringList.length);
        list.addAll(Arrays.asList(stringList));
        return createComboBox(x, y, puffertext, resource, list.iterator(), listEnabled, enabled);
    }

    /**
     * Stacks the label above the combo box in its own BorderLayout panel, which then takes a
     * single grid position at x, y; the label becomes lastLabel.
     */
    public HComboBox createVerticalComboBox(int x, int y, String puffertext, Iterator items, boolean listEnabled, boolean enabled, HResource resource) {
        final JPanel panel = new JPanel(new BorderLayout());
        final HLabel label = lastLabel = new HLabel(puffertext, resource);
        panel.add(label, BorderLayout.NORTH);
        final HComboBox comboBox = new HComboBox(resource);
        while (items != null && items.hasNext()) {
            comboBox.addItem(items.next());
        }
        comboBox.setEditable(listEnabled);
        panel.add(comboBox, BorderLayout.CENTER);
        addComponent(x, y, panel, enabled);
        label.setLabelFor(comboBox);
        return comboBox;
    }

    /**
     * Same stacked layout as the other overload, with the resource parameter earlier in the
     * argument list.
     */
    public HComboBox createVerticalComboBox(int x, int y, String puffertext, HResource resource, Iterator items, boolean listEnabled, boolean enabled) {
        final JPanel panel = new JPanel(new BorderLayout());
        final HLabel label = lastLabel = new HLabel(puffertext, resource);
        panel.add(label, BorderLayout.NORTH);
        final HComboBox comboBox = new HComboBox(resource);
        while (items != null && items.hasNext()) {
            comboBox.addItem(items.next());
        }
        comboBox.setEditable(listEnabled);
        panel.add(comboBox, BorderLayout.CENTER);
        addComponent(x, y, panel, enabled);
        label.setLabelFor(comboBox);
        return comboBox;
    }

    /**
     * A non-editable combo box; a ChooseLocationListener built with this panel, the combo box,
     * selectText and reLayoutNc reacts to its actions.
     */
    public HComboBox createDirectoryChooserComboBox(int x, int y, String puffertext, HResource resource, Iterator items, String selectText, Component reLayoutNc, boolean enabled) {
        final HComboBox comboBox = createComboBox(x, y, puffertext, resource, items, false, enabled);
        comboBox.setRenderer(new FolderIconListCellRenderer());
        comboBox.addActionListener(new ChooseLocationListener(this, comboBox, selectText, reLayoutNc));
        // Order matters: the folder renderer is set first, so SeparatorCellRenderer wraps it as
        // the delegate it receives from getRenderer.
        comboBox.setRenderer(new SeparatorCellRenderer(this, comboBox.getRenderer()));

        return comboBox;
    }

    /**
     * Always placed in one cell; the action string is what the listener sees as the event's
     * command.
     */
    public ResourceButton2 createButton(int x, int y, String buttonText, HResource buttonResource, String action, ActionListener listener) {
        final ResourceButton2 button = new ResourceButton2(buttonText, buttonResource);
        button.setActionCommand(action);
        button.addActionListener(listener);
        addComponent(x, y, button, false);
        return button;
    }

    public ResourceButton2 createButton(int x, int y, String argButtonText, Icon buttonIcon, HResource buttonResource, String action, ActionListener listener, boolean enabled) {
        final ResourceButton2 button = new ResourceButton2(argButtonText, buttonIcon, buttonResource);
        button.setActionCommand(action);
        button.addActionListener(listener);
        addComponent(x, y, button, enabled);
        return button;
    }

    /**
     * The caption, small icon and resource all come from the Command.
     */
    public ResourceButton2 createButton(int x, int y, Command command, String action, ActionListener listener, boolean enabled) {
        final ResourceButton2 button = new ResourceButton2(command.getCaption(), command.getSmallIcon(), command.getResource());
        button.setActionCommand(action);
        button.addActionListener(listener);
        addComponent(x, y, button, enabled);
        return button;
    }

    /**
     * Passes labelEnabled true, so a non-spanning icon is anchored NORTHWEST.
     */
    public JComponent createImageIcon(int x, int y, Icon icon, boolean enabled) {
        return createImageIcon(x, y, icon, enabled, true);
    }

    public JLabel createImageIcon(int x, int y, Icon icon, boolean enabled, boolean labelEnabled) {
        final HLabel label = new HLabel(icon, (HResource) null);
        addComponent(x, y, label, enabled, labelEnabled);
        return label;
    }

    public ToggleAllBox createTristateCheckBox(int x, int y, String text, int horizontalAlignment, HResource resource, boolean enabled) {
        final ToggleAllBox checkBox = new ToggleAllBox(text, horizontalAlignment, resource);
        addComponent(x, y, checkBox, enabled);
        return checkBox;
    }

    /**
     * selectEnabled sets the check box's own enabled state, while enabled only decides whether it
     * spans the rest of the row.
     */
    public ResourceCheckBox createCheckBox(int x, int y, String text, boolean selected, HResource resource, boolean selectEnabled, boolean enabled) {
        final ResourceCheckBox checkBox = new ResourceCheckBox(text, selected, resource);
        checkBox.setEnabled(selectEnabled);
        addComponent(x, y, checkBox, enabled);
        return checkBox;
    }

    public ResourceCheckBox createCheckBox(int x, int y, Command command, boolean checked, boolean enabled) {
        final ResourceCheckBox checkBox = new ResourceCheckBox(command.getCaption(), checked, command.getResource());
        addComponent(x, y, checkBox, enabled);
        return checkBox;
    }

    /**
     * The initial state is read from Preferences under preferenceID, with initialState as the
     * fallback; a PreferenceCheckListener holding the id and check box handles later clicks.
     */
    public ResourceCheckBox createCheckBox(int x, int y, String checkBoxText, HResource resource, String preferenceID, boolean initialState, boolean enabled) {
        final ResourceCheckBox checkBox = new ResourceCheckBox(checkBoxText, Preferences.getInstance().getPreference(preferenceID, initialState), resource);
        addComponent(x, y, checkBox, enabled);
        checkBox.addActionListener(new PreferenceCheckListener(this, preferenceID, checkBox));
        return checkBox;
    }

    public ResourceCheckBox createCheckBox(int x, int y, Command command, RenderElement element, boolean enabled) {
        // The initial state comes from whether Preferences reports the RenderElement as enabled;
        // an OptionCheckListener tracks changes.
        final ResourceCheckBox checkBox = new ResourceCheckBox(command.getCaption(), Preferences.getInstance().isEnabled(element), command.getResource());
        addComponent(x, y, checkBox, enabled);
        checkBox.addActionListener(new OptionCheckListener(this, element, checkBox));
        return checkBox;
    }

    /**
     * Reads the stored preference like the text overload, but attaches a PreferenceToggleListener.
     */
    public ResourceCheckBox createCheckBox(int x, int y, Command command, String preferenceID, boolean initialState, boolean enabled) {
        final ResourceCheckBox checkBox = new ResourceCheckBox(command.getCaption(), Preferences.getInstance().getPreference(preferenceID, initialState), command.getResource());
        addComponent(x, y, checkBox, enabled);
        checkBox.addActionListener(new PreferenceToggleListener(this, preferenceID, checkBox));
        return checkBox;
    }

    public LabeledCheckBox createMultilineCheckBox(int x, int y, String text, boolean selected, HResource resource, boolean checkBoxEnabled, boolean enabled) {
        final LabeledCheckBox checkBox = new LabeledCheckBox(text, resource, selected);
        checkBox.setEnabled(checkBoxEnabled);
        addComponent(x, y, checkBox, enabled);
        return checkBox;
    }

    public LabeledCheckBox createMultilineCheckBox(int x, int y, Command command, boolean checked, boolean enabled) {
        final LabeledCheckBox checkBox = new LabeledCheckBox(command.getCaption(), command.getResource(), checked);
        addComponent(x, y, checkBox, enabled);
        return checkBox;
    }

    /**
     * selectEnabled drives the button's enabled state; enabled only decides spanning.
     */
    public ResourceRadioButton createRadioButton(int x, int y, String text, HResource resource, ButtonGroup buttonGroup, boolean selectEnabled, boolean selected, boolean enabled) {
        final ResourceRadioButton radioButton = new ResourceRadioButton(text, selected, resource);
        if (buttonGroup != null) {
            buttonGroup.add(radioButton);
        }
        radioButton.setEnabled(selectEnabled);
        // Selection is set again after joining the group, because ButtonGroup.add deselects a
        // selected button when the group already has a selection. Calling setSelected(true) here
        // makes this button the group's choice and clears the previous one.
        radioButton.setSelected(selected);
        addComponent(x, y, radioButton, enabled);
        return radioButton;
    }

    public ResourceRadioButton createRadioButton(int x, int y, Command command, ButtonGroup buttonGroup, boolean selected, boolean selectEnabled, boolean enabled) {
        final ResourceRadioButton radioButton = new ResourceRadioButton(command.getCaption(), selected, command.getResource());
        if (buttonGroup != null) {
            buttonGroup.add(radioButton);
        }
        radioButton.setEnabled(selectEnabled);
        radioButton.setSelected(selected);
        addComponent(x, y, radioButton, enabled);
        return radioButton;
    }

    /**
     * RadioOption receives the group, icon and selection directly and handles group membership
     * itself.
     */
    public RadioOption createMultilineRadioButton(int x, int y, Command command, HIcon icon, ButtonGroup buttonGroup, boolean selected, boolean selectEnabled, boolean enabled) {
        final RadioOption radioButton = new RadioOption(command.getCaption(), icon, command.getResource(), buttonGroup, selected);
        radioButton.setEnabled(selectEnabled);
        addComponent(x, y, radioButton, enabled);
        return radioButton;
    }

    public RadioOption createMultilineRadioButton(int x, int y, String text, HResource resource, HIcon icon, ButtonGroup buttonGroup, boolean selected, boolean selectEnabled, boolean enabled) {
        final RadioOption radioButton = new RadioOption(text, icon, resource, buttonGroup, selected);
        radioButton.setEnabled(selectEnabled);
        addComponent(x, y, radioButton, enabled);
        return radioButton;
    }

    public RadioOption createMultilineRadioButton(int x, int y, String text, HResource resource, Icon icon, ButtonGroup buttonGroup, boolean selected, boolean selectEnabled, boolean enabled) {
        final RadioOption radioButton = new RadioOption(text, icon, resource, buttonGroup, selected);
        radioButton.setEnabled(selectEnabled);
        addComponent(x, y, radioButton, enabled);
        return radioButton;
    }

    /**
     * All buttons share one new ButtonGroup inside a sub-panel that takes a single grid position;
     * the array is returned in option order for getSelectedRadioIndex.
     */
    public ResourceRadioButton[] createRadioButtonsPanel(int x, int y, int cc, String title, Object[] options, HResource[] resources, int selectedIndex, boolean flowLayout, boolean enabled) {
        final HPanel panel;
        ResourceRadioButton radioButton;

        if (flowLayout) {
            panel = new HPanel(new FlowLayout());
        } else {
            // Zero rows means as many rows as needed: cc = 2 with 5 options gives 3 rows of two,
            // with 3-pixel gaps.
            panel = new HPanel(new GridLayout(0, cc, 3, 3));
        }

        if (title != null) {
            panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2(title), SwingUtils.createEmptyBorder(2, 5, 5, 5)));
        }

        final ButtonGroup buttonGroup = new ButtonGroup();
        // From here cc holds the option count, not the column count used above.
        cc = options.length;
        final ResourceRadioButton[] radioButtons = new ResourceRadioButton[cc];

        for (int i = 0; i < cc; ++i) {
            // Each option is cast to String, and resources, when given, needs an entry for every
            // option. A selectedIndex outside the range leaves every button unselected.
            radioButton = new ResourceRadioButton((String) options[i], i == selectedIndex, resources != null ? resources[i] : null);
            radioButtons[i] = radioButton;
            buttonGroup.add(radioButton);
            panel.add(radioButton);
        }
        addComponent(x, y, panel, enabled);
        return radioButtons;
    }

    /**
     * Delegates with isLabel false, so a non-spanning component anchors WEST.
     */
    public void addComponent(int x, int y, Component comp, boolean horizontalAlignment) {
        addComponent(x, y, comp, horizontalAlignment, false);
    }

    // true: the component takes the rest of the row and stretches horizontally
    public void addComponent(int x, int y, Component comp, boolean horizontalAlignment, boolean isLabel) {
        final int gridwidth, anchor, fill;
        final double weightx;

        if (horizontalAlignment) {
            gridwidth = GridBagConstraints.REMAINDER;
            anchor = GridBagConstraints.CENTER;
            fill = GridBagConstraints.HORIZONTAL;
            weightx = 2;
        } else {
            gridwidth = 1;
            // A label anchored NORTHWEST stays at the top of a row made tall by a multi-line
            // neighbor.
            anchor = isLabel ? GridBagConstraints.NORTHWEST : GridBagConstraints.WEST;
            fill = GridBagConstraints.NONE;
            weightx = 0;
        }
        addComponent(x, y, gridwidth, anchor, fill, weightx, comp);
    }

    /**
     * Sets position, width, anchor, fill and horizontal weight. gridheight, weighty and insets
     * keep their current values, which addComponentY resets after its own use.
     */
    public void addComponent(int x, int y, int gridwidth, int anchor, int fill, double weightx, Component comp) {
        m_gbConstraints.gridx = x;
        m_gbConstraints.gridy = y;
        m_gbConstraints.gridwidth = gridwidth;
        m_gbConstraints.anchor = anchor;
        m_gbConstraints.fill = fill;
        m_gbConstraints.weightx = weightx;
        m_gbLayout.setConstraints(comp, m_gbConstraints);
        m_gridPanel.add(comp);
    }

    /**
     * Changes gridheight and weighty on the shared constraints for this component only, then
     * restores them to a single row with no vertical weight.
     */
    public void addComponentY(int x, int y, int gridheight, int anchor, int fill, double weightY, Component comp) {
        // gridwidth and weightx are not set here, so they carry over from the most recent
        // addComponent call.
        m_gbConstraints.gridx = x;
        m_gbConstraints.gridy = y;
        m_gbConstraints.gridheight = gridheight;
        m_gbConstraints.anchor = anchor;
        m_gbConstraints.fill = fill;
        m_gbConstraints.weighty = weightY;
        m_gbLayout.setConstraints(comp, m_gbConstraints);
        m_gridPanel.add(comp);
        m_gbConstraints.gridheight = 1;
        m_gbConstraints.weighty = 0;
    }

    /**
     * An empty label that spans the rest of the row with weight 2, taking up spare horizontal
     * space.
     */
    public void addGap(int x, int y) {
        addComponent(x, y, new JLabel(), true);
    }

    /**
     * A one-space label gives the gap the width of a space; horizontalAlignment chooses between
     * one cell and the rest of the row.
     */
    public void addHorizontalGap(int x, int y, boolean horizontalAlignment) {
        addComponent(x, y, new JLabel(" "), horizontalAlignment);
    }

    /**
     * A one-space label spanning the row gives the row a text line's height.
     */
    public void addVerticalGap(int x, int y) {
        addComponent(x, y, new JLabel(" "), true);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void clearAll() {
        // Clears only the grid; components added to the center or bottom areas stay.
        m_gridPanel.removeAll();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        // Reports the same size as getPreferredSize, including overrides and minimums.
        return getPreferredSize();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public boolean getScrollableTracksViewportWidth() {
        return tracksViewportWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScrollableTracksViewportWidth(boolean tracksViewportWidth) {
        this.tracksViewportWidth = tracksViewportWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public boolean getScrollableTracksViewportHeight() {
        return tracksViewportHeight;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScrollableTracksViewportHeight(boolean tracksViewportHeight) {
        this.tracksViewportHeight = tracksViewportHeight;
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        if (orientation == SwingConstants.VERTICAL) {
            // Scrolls a fifth of the visible extent per unit: a 400-pixel-high view moves 80
            // pixels per arrow click.
            return visibleRect.height / 5;
        }
        return visibleRect.width / 5;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        if (orientation == SwingConstants.VERTICAL) {
            // A block step is one full visible height or width.
            return visibleRect.height;
        }
        return visibleRect.width;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Component getFirstVisibleComp() {
        // Looks up the grid panel's child at the top-left corner of this panel's visible area.
        final Rectangle visibleRect = getVisibleRect();
        return m_gridPanel.getComponentAt(visibleRect.x, visibleRect.y);
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getFirstVisibleIndex() {
        final Rectangle visibleRect = getVisibleRect();
        // GridBagLayout.location maps the point to a grid cell; its y is the row index.
        return m_gbLayout.location(visibleRect.x, visibleRect.y).y;
    }

    public void addPadding(int x, int y, int space) {
        // Builds space + 1 spaces, so space = 3 yields 4 spaces, and zero or a negative value
        // yields one.
        final StringBuilder sb = new StringBuilder(" ");
        for (int i = 0; i < space; ++i) {
            sb.append(" ");
        }
        addComponent(x, y, new HLabel(sb.toString(), (HResource) null), false);
    }

    public void setPreferredCenterSize(Dimension dim) {
        // Only valid after addToCenter, which creates centerPanel; before that centerPanel is
        // null.
        centerPanel.setPreferredSize(dim);
    }

    public void reLayout() {
        // invalidate and doLayout lay out the grid panel at once, revalidate queues the ancestors
        // for layout, and repaint redraws the result.
        m_gridPanel.invalidate();
        m_gridPanel.doLayout();
        m_gridPanel.revalidate();
        m_gridPanel.repaint();
    }

    public void removeComponent(Component component) {
        m_gridPanel.remove(component);
    }

    /**
     * May be null if no label-producing helper has been called yet.
     */
    public HLabel getLastLabel() {
        return lastLabel;
    }

    @Override
    public Dimension getPreferredSize() {
        // Starts from the layout's size and applies overrides, then minimums. Example: layout 300
        // by 150, width override 400 and minHeight 200 give 400 by 200. An override of width 100
        // with minWidth 250 yields 250, because the minimum is applied last.
        final Dimension superSize = super.getPreferredSize();
        if (preferredWidthOverride != null || preferredHeightOverride != null) {
            if (preferredWidthOverride != null) {
                superSize.width = preferredWidthOverride;
            }
            if (preferredHeightOverride != null) {
                superSize.height = preferredHeightOverride;
            }
        }

        if (minWidth != null || minHeight != null) {
            if (minWidth != null) {
                superSize.width = Math.max(minWidth, superSize.width);
            }
            if (minHeight != null) {
                superSize.height = Math.max(minHeight, superSize.height);
            }
        }

        return superSize;
    }

    public JPanel getContentPanel() {
        return m_gridPanel;
    }

    /**
     * Counts only the grid panel's children; center and bottom contents do not count.
     */
    public boolean isEmpty() {
        return m_gridPanel.getComponentCount() == 0;
    }
}
