/*
 * Builds a Swing panel for viewing and editing the delay values of IoDelayConstraint paths: a
 * status strip on top, a grid of value rows above a note area, and an Apply button below. Setting
 * paths fills up to six rows from the first path's cached entries, disables rows that do not fit
 * its min/max mode and hides the unused ones. Losing focus in a field and pressing Apply both run
 * applyDelays, which checks rise/fall ordering, writes the row values into every path and notifies
 * DelayChangeListener instances. The rows list and the paths list are the state all these steps
 * share, and rows are matched to entries purely by position.
 */
package ui.dlg.constraints;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.delay.constraint.CachedConstraints;
import ui.data.timing.sdc.delay.constraint.ConstraintEntry;
import ui.data.timing.io.constraint.DelayKind;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.textfield.LineNumberTextArea;

/**
 * Also serves as the ActionListener of its own Apply button; only the "apply" action command is
 * handled.
 */
public class DelayValuesPanel extends JPanel implements ActionListener {
    private GridPanel gridPanel;
    private StatusPanel statusPanel;
    /**
     * Read-only clock-period field, built outside the rows list, so validation, saving and
     * applying never read it.
     */
    ValueField clockPeriodField;
    /**
     * First editable row; setFocus puts the caret here.
     */
    ValueField constraintField;
    private ResourceButton2 m_applyButton;
    private DocumentChangeAdapter docListener;
    private static final String UNDEFINED = "undefined";
    /**
     * Shows the cached constraints' note, with one comma-separated part per line.
     */
    LineNumberTextArea messageLabel;
    private static final String DEFINED = "defined";
    /**
     * Holds only rows built with isEditable true, in grid order: the six constraint rows and never
     * the clock-period row. A row's index here is its link to an entry index in populateRows,
     * applyValues and saveValues.
     */
    private ArrayList rows = new ArrayList<>(6);
    /**
     * Set only by setModelObject; checkRows and validateRows fall back to it when paths is null.
     */
    private IoDelayConstraint model;
    protected ArrayList paths;
    protected TipHelper tip;
    protected MultilineLabel tipLabel;
    protected ArrayList listeners;
    protected JPanel parentPanel;
    /**
     * True while one of the value fields has focus; FieldFocusHandler sets and clears it.
     */
    boolean editing;

    /**
     * Document listeners are attached after init because createDelayPanel, called from init, is
     * what creates the rows they go on.
     */
    public DelayValuesPanel(JPanel parentPanel) {
        this.parentPanel = parentPanel;
        this.init();
        this.editing = false;
        this.attachDocumentListeners();
    }

    /**
     * Order matters here: the tip is created before any row, and createStatusPanel must run before
     * clearStatus, which hides the panel it assigns. The split pane gives the value grid three
     * quarters of the space and the note area the rest. The final update does nothing yet because
     * paths is still null.
     */
    protected void init() {
        this.listeners = new ArrayList();
        this.tip = this.createTip();
        this.setOpaque(false);
        this.setLayout(new BorderLayout());
        JideSplitPane pane = new ThemedSplitPane(0);
        pane.add(this.createDelayPanel());
        pane.add(this.createMessagePane(""));
        pane.setProportionalLayout(true);
        pane.setProportions(new double[]{0.75});
        pane.setShowGripper(true);
        this.add(pane);
        this.add(this.createStatusPanel(), "North");
        this.add(this.createReplyPanel(), "South");
        this.clearStatus();
        this.update();
    }

    /**
     * One shared DocumentChangeAdapter is registered on the text document of every row in rows.
     */
    protected void attachDocumentListeners() {
        this.docListener = new DocumentChangeAdapter();
        Iterator it = this.rows.iterator();

        while (it.hasNext()) {
            ConstraintRow row = (ConstraintRow) it.next();
            row.getField().getTextField().getDocument().addDocumentListener(this.docListener);
        }

    }

    public boolean isEditing() {
        return this.editing;
    }

    /**
     * The previous list is emptied in place before it is replaced, so a caller still holding it
     * sees it empty. A null list is accepted and leaves the rows as they are, because update skips
     * it.
     */
    public void setPaths(ArrayList paths) {
        if (this.paths != null) {
            this.paths.clear();
        }

        this.paths = paths;
        this.update();
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
    }

    protected JPanel createStatusPanel() {
        this.statusPanel = new StatusPanel();
        return this.statusPanel;
    }

    /**
     * Pinned to its preferred height so the strip at the bottom does not stretch vertically.
     */
    protected JPanel createReplyPanel() {
        GridPanel panel = new GridPanel(false, new Insets(3, 0, 0, 0));
        panel.setOpaque(false);
        panel.addComponent(0, 0, this.createApplyPanel(), true);
        SwingUtils.setFixedHeight(panel, panel.getPreferredSize().height);
        return panel;
    }

    /**
     * Puts the Apply button in column 1 between blank labels in columns 0 and 2; its "apply"
     * action command is what actionPerformed matches.
     */
    protected JPanel createApplyPanel() {
        GridPanel panel = new GridPanel(false, new Insets(3, 0, 0, 0));
        panel.setOpaque(false);
        this.m_applyButton = this.createButton("Apply", ResourceStrings.DelayValuesChooser_APPLY);
        this.m_applyButton.setActionCommand("apply");
        this.m_applyButton.setMnemonic('A');
        this.m_applyButton.addActionListener(this);
        this.m_applyButton.setDefaultCapable(false);
        panel.add(panel.createLabel(0, 0, "", (HResource) null));
        panel.addComponent(1, 0, this.m_applyButton, false);
        panel.add(panel.createLabel(2, 0, "", (HResource) null, true));
        return panel;
    }

    protected ResourceButton2 createButton(String actionString, HResource hr) {
        ResourceButton2 button = new ResourceButton2(actionString, hr);
        Dimension size = button.getPreferredSize();
        size.width = Math.max(60, Math.min(SwingUtils.scaleSize(120.0F), size.width));
        return button;
    }

    /**
     * Builds the clock-period row plus six editable rows, with grid rows counted from 1. The
     * editable rows start with a blank label and an undefined value, and populateRows later fills
     * or hides them.
     */
    protected HScrollPane createDelayPanel() {
        this.gridPanel = new GridPanel();
        if (HLookAndFeel.isSyntheticaLNF()) {
            this.gridPanel.setOpaque(true);
            this.gridPanel.setBackground(HColorUtils.getDialogPanelBackground());
        }

        int rownum = 0;
        // Assigns a static field of HResourceUtils, so this caption is shared state beyond this
        // panel; it is set before the clock-period row is built.
        HResourceUtils.ms_tipUseCaption = "Specify the period for the clock of this constraint.";
        // Uses the long addRow form with isEditable false, which keeps the clock-period row out of
        // rows; canBeNegative and canBeEdited are false as well.
        this.clockPeriodField = this.addRow(this.gridPanel, 0, ++rownum, "Clock period:", "ns", (Float) null, false, false, ResourceStrings.DelayValuesChooser_CLOCK_PERIOD, false, false);
        this.clockPeriodField.setEditable(false);
        this.clockPeriodField.setOpaque(false);
        // Each short-form call adds an editable row that accepts negative numbers, has no tip and
        // is recorded in rows.
        this.constraintField = this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        this.addRow(this.gridPanel, 0, ++rownum, " ", "", (Float) null, true, (HResource) null, true, false);
        HScrollPane scrollPane = new HScrollPane(this.gridPanel);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        return scrollPane;
    }

    /**
     * The note area is read-only, unfocusable and does not wrap, so long lines scroll inside the
     * JScrollPane instead; the flow panel keeps the text area at its preferred size.
     */
    public Component createMessagePane(String value) {
        this.messageLabel = new LineNumberTextArea(value, false, false, (HResource) null);
        this.messageLabel.setEditable(false);
        this.messageLabel.setFocusable(false);
        this.messageLabel.setLineWrap(false);
        this.messageLabel.setWrapStyleWord(false);
        this.messageLabel.setOpaque(false);
        JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 2));
        if (HLookAndFeel.isSyntheticaLNF()) {
            messagePanel.setOpaque(true);
            messagePanel.setBackground(HColorUtils.getDialogPanelBackground());
        }
        messagePanel.add(this.messageLabel);
        return new JScrollPane(messagePanel);
    }

    /**
     * Short form that delegates with isEditable true, so every row it creates is recorded in rows.
     */
    public ValueField addRow(GridPanel grid, int col, int row, String label, String units, final Float initialValue, boolean canBeNegative, HResource tip, boolean canBeEdited, boolean grow) {
        return this.addRow(grid, col, row, label, units, initialValue, true, canBeNegative, tip, canBeEdited, grow);
    }

    /**
     * Lays out the label, value field and unit label left to right from col; a null label or null
     * units skips that cell. isEditable decides whether the parts are kept in a ConstraintRow
     * added to rows, while canBeEdited only sets whether the field is editable. Example: col 0
     * with both label and units puts them in columns 0, 1 and 2.
     */
    public ValueField addRow(GridPanel grid, int col, int row, String label, String units, final Float initialValue, boolean isEditable, boolean canBeNegative, HResource tip, boolean canBeEdited, boolean grow) {
        ConstraintRow constraintRow = new ConstraintRow();
        JLabel labelComponent = null;
        if (label != null) {
            labelComponent = grid.createLabel(col, row, label, tip);
            if (isEditable) {
                constraintRow.setLabel(labelComponent);
            }

            ++col;
        }

        // Each field starts from initialValue and is ten columns wide, with the minimum width that
        // WideValueField enforces.
        ValueField valueField = new WideValueField(this, initialValue, 10, canBeNegative, tip);
        valueField.setEditable(canBeEdited);
        // Installs FieldFocusHandler, which commits and revalidates the values each time the field
        // loses focus.
        valueField.addFocusLostListener();
        valueField.getTextField().setHorizontalAlignment(SwingConstants.TRAILING);
        if (isEditable) {
            constraintRow.setField(valueField);
        }

        grid.addComponent(col++, row, valueField, grow);
        if (labelComponent != null) {
            labelComponent.setHorizontalAlignment(SwingConstants.LEADING);
            labelComponent.setLabelFor(valueField.getTextField());
        }

        if (units != null) {
            JLabel unitLabel = grid.createLabel(col, row, units, tip);
            if (isEditable) {
                constraintRow.setUnitLabel(unitLabel);
            }

            unitLabel.setHorizontalAlignment(SwingConstants.LEADING);
            unitLabel.setLabelFor(valueField.getTextField());
        }

        if (isEditable) {
            this.rows.add(constraintRow);
        }

        return valueField;
    }

    /**
     * Returns one "name: description" line per cached entry of the first path only. The list is
     * empty when paths is null or the first path has no cached constraints; when paths is set it
     * must hold at least one element, because get(0) is read directly.
     */
    public ArrayList getSummaryLines() {
        ArrayList lines = new ArrayList();
        if (this.paths == null) {
            return lines;
        } else {
            IoDelayConstraint path = (IoDelayConstraint) this.paths.get(0);
            CachedConstraints constraints = path.getCachedConstraints();
            if (constraints != null) {
                Iterator it = constraints.getEntries().iterator();

                while (it.hasNext()) {
                    ConstraintEntry entry = (ConstraintEntry) it.next();
                    lines.add(entry.getName() + ": " + entry.getDescription());
                }
            }

            return lines;
        }
    }

    public void setFocus() {
        if (this.constraintField != null) {
            this.constraintField.getTextField().requestFocus();
        }

    }

    /**
     * Needs a non-empty paths list and at most six cached entries, one per row, because entries
     * and rows are matched by index. Nothing changes when the first path has no cached
     * constraints.
     */
    protected void populateRows() {
        IoDelayConstraint ioDelayConstraint = (IoDelayConstraint) this.paths.get(0);
        CachedConstraints cachedConstraints = ioDelayConstraint.getCachedConstraints();
        if (cachedConstraints != null) {
            String note = cachedConstraints.getNote();
            if (note != null) {
                // Each comma in the note starts a new line, so "a,b" is shown as two lines.
                note = note.replaceAll(",", "\n");
                this.messageLabel.setText(note);
            }

            // The clock-period field shows the first path's scale.
            this.clockPeriodField.setValue3(ioDelayConstraint.getScale());
            int idx = 0;

            for (Iterator it = cachedConstraints.getEntries().iterator(); it.hasNext(); ++idx) {
                ConstraintEntry entry = (ConstraintEntry) it.next();
                JLabel label = ((ConstraintRow) this.rows.get(idx)).getLabel();
                // Labels get a trailing colon, and the field's component name copies that text.
                // Later lookups in findValue, getEdgeFor and saveValues therefore see "name:" and
                // not the bare name.
                label.setText(entry.getName() + ":");
                label.setVisible(true);
                label.setEnabled(true);
                ValueField valueField = ((ConstraintRow) this.rows.get(idx)).getField();
                String name = label.getText();
                valueField.setName(name);
                Float value = entry.getValue();
                valueField.setVisible(true);
                valueField.setEnabled(true);
                // The field is enabled at this point, so a missing value shows as "undefined".
                valueField.setValue3(value);
                JLabel unitLabel = ((ConstraintRow) this.rows.get(idx)).getUnitLabel();
                valueField.setToolTipText(entry.getDescription());
                if (unitLabel != null) {
                    unitLabel.setText(entry.getUnit());
                    unitLabel.setVisible(true);
                    unitLabel.setEnabled(true);
                }

                // Disable the rows that do not apply to the constraint's min/max mode
                MinMaxMode mode = ioDelayConstraint.getMode();
                // In MAX mode a row is disabled when its label contains "min" or "thd", contains
                // "are" or "afe" on a modified constraint, or contains "bre" or "bfe" on an
                // unmodified one. MIN mode mirrors this with "max" and "tsu", and the modified
                // cases are swapped. Example: the label "trce_dly_min:" in MAX mode is disabled.
                if (mode.equals(MinMaxMode.MAX)) {
                    String lineText = label.getText();
                    if (lineText.contains("min") || ioDelayConstraint.isModified() && lineText.contains("are") || ioDelayConstraint.isModified() && lineText.contains("afe") || !ioDelayConstraint.isModified() && lineText.contains("bre") || !ioDelayConstraint.isModified() && lineText.contains("bfe") || lineText.contains("thd")) {
                        label.setEnabled(false);
                        valueField.setEnabled(false);
                        // Setting the value again after disabling turns a missing value into
                        // "defined" instead of "undefined". isRowFilled and validateRow therefore
                        // do not count the disabled row as missing input.
                        valueField.setValue3(value);
                        if (unitLabel != null) {
                            unitLabel.setEnabled(false);
                        }
                    }
                } else if (mode.equals(MinMaxMode.MIN)) {
                    String lineText = label.getText();
                    if (lineText.contains("max") || ioDelayConstraint.isModified() && lineText.contains("bre") || ioDelayConstraint.isModified() && lineText.contains("bfe") || !ioDelayConstraint.isModified() && lineText.contains("are") || !ioDelayConstraint.isModified() && lineText.contains("afe") || lineText.contains("tsu")) {
                        label.setEnabled(false);
                        valueField.setEnabled(false);
                        valueField.setValue3(value);
                        if (unitLabel != null) {
                            unitLabel.setEnabled(false);
                        }
                    }
                }
            }

            // Rows past the last entry are blanked and hidden. Their empty label text is how
            // allEnabledFilled skips them, and it keeps findValue from ever matching them.
            for (int i = idx; i < this.rows.size(); ++i) {
                JLabel label = ((ConstraintRow) this.rows.get(i)).getLabel();
                ValueField valueField = ((ConstraintRow) this.rows.get(i)).getField();
                label.setText("");
                label.setVisible(false);
                valueField.setVisible(false);
                JLabel unitLabel = ((ConstraintRow) this.rows.get(i)).getUnitLabel();
                if (unitLabel != null) {
                    unitLabel.setText("");
                    unitLabel.setVisible(false);
                }
            }

            // Revalidates so the grid lays itself out again after rows were shown or hidden.
            this.gridPanel.revalidate();
        }
    }

    /**
     * Reads trce_dly_min and trce_dly_max once from the rows. Then, for every path that has cached
     * constraints, it passes the row at each entry's index through computeValue and stores the
     * result with assignValue. Every path is therefore expected to list its entries in the same
     * order as the first path, which filled the rows. It ends by validating with the status panel
     * shown.
     */
    public void applyValues() {
        if (this.paths != null) {
            Float min = this.findValue("trce_dly_min");
            Float max = this.findValue("trce_dly_max");

            Iterator it = this.paths.iterator();
            while (it.hasNext()) {
                IoDelayConstraint path = (IoDelayConstraint) it.next();
                if (path.getCachedConstraints() == null) {
                    continue;
                }
                ArrayList entries = path.getCachedConstraints().getEntries();
                int row = 0;

                Iterator it2 = entries.iterator();
                while (it2.hasNext()) {
                    ConstraintEntry entry = (ConstraintEntry) it2.next();
                    // A row showing "undefined", "defined" or any other non-numeric text yields
                    // null here.
                    Float value = ((ConstraintRow) this.rows.get(row++)).getField().getValue4();
                    String name = entry.getName();
                    path.assignValue(name, path.computeValue(name, value, min, max));
                }
            }

            this.validateWithStatus();
        }
    }

    /**
     * Returns the parsed value of the first row whose label starts with key; for example,
     * "trce_dly_min" matches the label "trce_dly_min:". Returns null when no row matches or when
     * the matching text is not a number.
     */
    protected Float findValue(String key) {
        Iterator it = this.rows.iterator();

        ConstraintRow row;
        do {
            if (!it.hasNext()) {
                return null;
            }

            row = (ConstraintRow) it.next();
        } while (!row.getLabel().getText().startsWith(key));

        return row.getField().getValue4();
    }

    /**
     * Runs only for a non-empty paths list: the rows are first filled from the first path, then
     * their values are pushed back into every path.
     */
    protected void update() {
        if (this.paths != null && !this.paths.isEmpty()) {
            this.populateRows();
            this.applyValues();
        }
    }

    /**
     * When paths is set, saveValues writes the row values into each path before applyValues
     * recomputes them.
     */
    public void commitValues() {
        if (this.paths != null) {
            this.saveValues(this.paths, this.rows);
        } else {
            this.setModel(this.rows);
        }

        this.applyValues();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // canApply is evaluated before applyDelays commits anything. The confirmation tip appears
        // only when validation passed and the event came from the Apply button.
        if (actionEvent.getActionCommand().equals("apply")) {
            boolean allDefined = this.canApply();
            if (this.applyDelays(allDefined)) {
                Object src = actionEvent.getSource();
                if (src.equals(this.m_applyButton)) {
                    this.showTip("Delay parameters applied.");
                }
            }
        }
    }

    /**
     * Validates quietly, leaving the status panel untouched.
     */
    public boolean isInputValid() {
        return this.validateRows(this.rows, true);
    }

    /**
     * Validates and shows any error, or hides the status panel when there is none.
     */
    public boolean validateWithStatus() {
        return this.validateRows(this.rows, false);
    }

    /**
     * True only when no visible row still shows "undefined".
     */
    public boolean canApply() {
        return this.checkRows(this.rows);
    }

    /**
     * Returns false when neither paths nor model is set. Otherwise it checks each path, or the
     * single model when paths is null.
     */
    protected boolean checkRows(ArrayList rows) {
        boolean applyOk = false;
        if (this.paths == null && this.model == null) {
            return applyOk;
        } else {
            applyOk = this.paths == null ? this.isRowFilled(this.model, rows) : this.checkPaths(this.paths, rows);
            return applyOk;
        }
    }

    /**
     * rtn starts true, each loop step stores the result for the next path, and the test that
     * follows breaks on false. With paths A failing and B after it, B is never checked; an empty
     * list returns true.
     */
    protected boolean checkPaths(ArrayList pathList, ArrayList rows) {
        boolean rtn = true;

        for (Iterator it = pathList.iterator(); it.hasNext(); rtn = this.isRowFilled((IoDelayConstraint) it.next(), rows)) {
            if (!rtn) {
                break;
            }
        }

        return rtn;
    }

    // A visible row still showing "undefined" blocks applying
    public boolean isRowFilled(IoDelayConstraint model, ArrayList rows) {
        // Disabled rows read "defined" and hidden rows are skipped, so only a visible, enabled row
        // with no value returns false.
        boolean applyOk = true;

        for (Iterator it = rows.iterator(); it.hasNext(); ) {
            ConstraintRow row = (ConstraintRow) it.next();
            boolean isUndefined = row.getField().getText().equals("undefined");
            boolean isVisible = row.getField().isVisible();
            if (isUndefined && isVisible) {
                applyOk = false;
                break;
            }
        }

        return applyOk;
    }

    /**
     * Validation runs, with status shown, before the rows are committed, and the rows are
     * committed whatever the result. Listeners receive true only when validation passed and
     * allDefined is true. FieldFocusHandler passes false, so a change of focus always notifies
     * false.
     */
    public boolean applyDelays(boolean allDefined) {
        boolean valid = this.validateWithStatus();
        this.commitValues();
        this.notifyListeners(valid && allDefined);
        return valid;
    }

    /**
     * Sizes the tip to the width of its longest line and the height of one label line times the
     * line count. For example, a two-line message whose longer line is 150 wide gets 150 by two
     * label heights. A HideTipTimer is created with a 5000 delay, and the tip is shown on the
     * event thread relative to parentPanel.
     */
    protected void showTip(String s) {
        String max = "";
        String[] strings = s.split("\n");

        for (String str : strings) {
            if (str.length() > max.length()) {
                max = str;
            }
        }

        JLabel label = new JLabel(max);
        int w = label.getPreferredSize().width;
        int h = label.getPreferredSize().height * strings.length;
        Dimension tipSize = new Dimension(w, h);
        this.tipLabel.setPreferredSize(tipSize);
        this.tipLabel.setRows(strings.length);
        this.tipLabel.setText(s);
        new HideTipTimer(this, 5000, true, false, "timer");
        SwingUtilities.invokeLater(() -> {
            TipHelper tip = this.getTip();
            tip.showRelativeTo(this.parentPanel);
        });
    }

    /**
     * Creates the label and the tip only once and leaves the tip hidden. init calls this before
     * tip is assigned, so the first call is the one that builds them.
     */
    protected TipHelper createTip() {
        if (this.tip == null) {
            this.tipLabel = new MultilineLabel("");
            this.tipLabel.setBackground(new Color(16776656));
            this.tip = new TipHelper(this.tipLabel, TipPosition.BOTTOM);
            this.tip.hide();
        }

        return this.tip;
    }

    /**
     * Creates the tip lazily if it is missing; HideTipTimer and showTip both reach the tip through
     * here.
     */
    protected TipHelper getTip() {
        if (this.tip == null) {
            this.tip = this.createTip();
        }

        return this.tip;
    }

    /**
     * quiet true leaves the status panel unchanged. With neither paths nor model set, this returns
     * false without validating anything.
     */
    protected boolean validateRows(ArrayList rows, boolean quiet) {
        boolean valid = false;
        if (this.paths == null && this.model == null) {
            return valid;
        } else {
            valid = this.paths == null ? this.validateRow(this.model, rows, quiet) : this.validatePaths(this.paths, rows, quiet);
            return valid;
        }
    }

    /**
     * Stops early in the same way as checkPaths: an empty list returns true, and the loop stops at
     * the first path whose rows fail.
     */
    protected boolean validatePaths(ArrayList pathList, ArrayList rows, boolean quiet) {
        boolean rtn = true;

        for (Iterator it = pathList.iterator(); it.hasNext(); rtn = this.validateRow((IoDelayConstraint) it.next(), rows, quiet)) {
            if (!rtn) {
                break;
            }
        }

        return rtn;
    }

    /**
     * Collects one value per delay kind from rows whose label the model maps to a kind, skipping
     * INVALID kinds and rows showing "undefined" or "defined". Each value goes through
     * computeValue with the trce_dly_min and trce_dly_max rows, so the check compares computed
     * values, not typed ones. A later row of the same kind overwrites an earlier one.
     */
    public boolean validateRow(IoDelayConstraint model, ArrayList rows, boolean quiet) {
        Float riseMin = null;
        Float riseMax = null;
        Float fallMin = null;
        Float fallMax = null;
        Float trce_dly_min = this.findValue("trce_dly_min");
        Float trce_dly_max = this.findValue("trce_dly_max");
        Iterator it = rows.iterator();

        while (it.hasNext()) {
            ConstraintRow row = (ConstraintRow) it.next();
            String cname = row.getLabel().getText();
            DelayKind ckind = model.getEdgeFor(cname);
            if (ckind.equals(DelayKind.INVALID)
                    || (row.getField().getText().equals("undefined") || row.getField().getText().equals("defined"))) {
                continue;
            }

            Float value = model.computeValue(cname, row.getField().getValue4(), trce_dly_min, trce_dly_max);
            if (ckind.equals(DelayKind.RISE_MIN)) {
                riseMin = value;
            } else if (ckind.equals(DelayKind.RISE_MAX)) {
                riseMax = value;
            } else if (ckind.equals(DelayKind.FALL_MIN)) {
                fallMin = value;
            } else if (ckind.equals(DelayKind.FALL_MAX)) {
                fallMax = value;
            }
        }

        return this.checkRiseFall(riseMin, riseMax, fallMin, fallMax, quiet);
    }

    /**
     * A pair is compared only when both its ends are known. Example: riseMin 2.0 and riseMax 1.5
     * give "Rise Min (2.0) is greater than Rise Max (1.5)", and a failing fall pair adds a second
     * line. Returns true when no message was built, and only a non-quiet call touches the status
     * panel.
     */
    protected boolean checkRiseFall(Float riseMin, Float riseMax, Float fallMin, Float fallMax, boolean quiet) {
        StringBuilder msg = new StringBuilder();
        if (riseMin != null && riseMax != null && riseMin > riseMax) {
            msg.append("Rise Min (").append(riseMin).append(") is greater than Rise Max (").append(riseMax).append(")");
        }

        if (fallMin != null && fallMax != null && fallMin > fallMax) {
            if (msg.length() > 0) {
                msg.append("\n");
            }

            msg.append("Fall Min (").append(fallMin).append(") is greater than Fall Max (").append(fallMax).append(")");
        }

        String err = msg.toString().trim();
        if (!quiet) {
            if (!err.isEmpty()) {
                this.showError(err);
            } else {
                this.clearStatus();
            }
        }

        return err.isEmpty();
    }

    /**
     * Skips rows with empty label text, which are the hidden ones, and rows whose field is
     * disabled. Returns false at the first remaining row whose text is empty or fails isTextValid,
     * and true otherwise, including when there are no rows.
     */
    protected boolean allEnabledFilled() {
        boolean rtn = true;
        Iterator it = this.rows.iterator();

        while (true) {
            ConstraintRow row;
            JLabel label;
            ValueField valueField;
            do {
                do {
                    if (!it.hasNext()) {
                        return rtn;
                    }

                    row = (ConstraintRow) it.next();
                    label = row.getLabel();
                } while (label.getText().isEmpty());

                valueField = row.getField();
            } while (!valueField.isEnabled());

            String text = valueField.getText();
            if (text == null || text.isEmpty() || !valueField.isTextValid()) {
                rtn = false;
                break;
            }
        }

        return rtn;
    }

    public void setModel(Object model) {
        this.setModelObject(model);
    }

    /**
     * Builds one CachedConstraints from all rows in order, named by label text and valued by the
     * parsed field. That same object is passed to refreshConstraints of every path, and cleanup
     * runs only after all paths have been refreshed.
     */
    public void saveValues(ArrayList paths, ArrayList rows) {
        CachedConstraints constraints = new CachedConstraints();
        Iterator itr = rows.iterator();

        while (itr.hasNext()) {
            ConstraintRow row = (ConstraintRow) itr.next();
            ConstraintEntry entry = new ConstraintEntry();
            entry.setName(row.getLabel().getText());
            entry.setValue(row.getField().getValue4());
            constraints.addEntry(entry);
        }

        IoDelayConstraint path;
        for (itr = paths.iterator(); itr.hasNext(); path.refreshConstraints(constraints)) {
            path = (IoDelayConstraint) itr.next();
        }

        constraints.cleanup();
    }

    /**
     * Null and anything that is not an IoDelayConstraint are ignored. Otherwise the model becomes
     * the only element of a fresh paths list, and setting that list fills the rows again.
     */
    public void setModelObject(Object o) {
        if (o != null && o instanceof IoDelayConstraint) {
            this.model = (IoDelayConstraint) o;
            ArrayList paths = new ArrayList();
            paths.add(this.model);
            this.setPaths(paths);
        }
    }

    /**
     * Shown at ERROR level with an empty path and source.
     */
    public void showError(String error) {
        this.showStatus(StatusLevel.ERROR, error, "", "");
    }

    /**
     * Hiding the strip is the only step; the last message stays in its text panel.
     */
    public void clearStatus() {
        this.statusPanel.setVisible(false);
    }

    /**
     * Recolours the strip for the level, sets the message and makes the strip visible.
     */
    public void showStatus(StatusLevel level, String message, String path, String source) {
        this.statusPanel.setLevel(level);
        this.statusPanel.getMessagePanel().setText(message);
        this.statusPanel.setVisible(true);
    }

    /**
     * Null listeners are dropped, and a listener added twice is notified twice.
     */
    public void addListener(DelayChangeListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }

    }

    /**
     * Listeners are notified in the order they were added.
     */
    protected void notifyListeners(boolean valid) {
        Iterator it = this.listeners.iterator();

        while (it.hasNext()) {
            DelayChangeListener l = (DelayChangeListener) it.next();
            l.onChanged(valid);
        }

    }
}
