/*
 * A scan-creation dialog for sweeps. The user picks a sweep mode, chooses property values in
 * SweepPropertyTablePanel, previews the resulting scans, and sets the reset-RX and run options.
 * Mode changes go through onSweepModeChanged, and description edits go through refreshPreview,
 * which pushes the current combinations to the preview tab, retitles it and re-evaluates the OK
 * button. Callers read the outcome through getSelectedProperties, getSelectedValues, getSweepMode,
 * isRunSweep and isResetRx, which depend on the panels built in createActionContent.
 */
package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;

public class SweepDialog extends CreateSioScanDialog {

    /**
     * Holds one explanatory text card per SweepMode, keyed by the mode's toString.
     */
    protected JPanel cardPanel;

    private SweepPropertyTablePanel propertiesTab;

    private SVGLoadListener previewTab;
    private HComboBox sweepModeCombo;
    private ResourceCheckBox runSweepBox;
    private ResourceCheckBox resetRxBox;

    /**
     * Package-visible so TabFocusListener can read the selected tab.
     */
    TabbedPane tabbedPane;

    public SweepDialog(ViewContext2 p, Link l) {
        super(p, l, ActionCommand.CREATE_SIO_SWEEP);

        setPreferredSize(SwingUtils.scaleSize(new Dimension(980, 850)));
        descriptionField.setText(SioManager.nextSweepName());
    }

    @Override
    protected Component createInfoContent() {
        return new HTextPanel("Select the sweep properties and values to create and optionally run a set of scans on the selected link.",
                ResourceStrings.CreateSioSweepDialog_SELECT_SWEEP_PROPERTIES_AND_VALUES);
    }

    @Override
    protected Component createActionContent() {
        JPanel mp = new JPanel(new BorderLayout(0, 6));

        mp.add(super.createActionContent(), BorderLayout.NORTH);

        // hide the inherited run-scan option
        runScanCheckBox.setVisible(false);

        mp.add(createPropertiesPanel(), BorderLayout.CENTER);
        mp.add(createOptionsPanel(), BorderLayout.SOUTH);

        // The combined panel becomes the dialog's content pane and is also returned to the caller.
        setContentPane(mp);

        return mp;
    }

    @Override
    protected void updateButtons() {
        // Calls that arrive before the OK button exists do nothing; refreshPreview calls this
        // while the panels are still being built.
        if (m_okButton == null) {
            return;
        }

        super.updateButtons();

        // This runs after the superclass, so this rule decides: OK needs a non-empty description
        // and a combination count above 0, and a count of 0 disables it.
        m_okButton.setEnabled(!descriptionField.isEmpty() && (propertiesTab.computeTotalCombinations() > 0));
    }

    protected JPanel createPropertiesPanel() {
        JPanel panel = new JPanel(new BorderLayout(3, 3));
        TitledBorder2 tb = new TitledBorder2("Sweep Properties");
        panel.setBorder(tb);

        String tbTitle = "Tabbed Pane";

        // The mode selector and its explanation cards sit above the tabs; they are built before
        // propertiesTab exists.
        panel.add(createSweepModePanel(), BorderLayout.NORTH);

        tabbedPane = new TabbedPane(1, 1,
                true, ResourceStrings.CreateSioSweepDialog_TABBED_PANE);
        tabbedPane.setTabShape(0);
        tabbedPane.addChangeListener(new TabFocusListener(this));
        panel.add(tabbedPane, BorderLayout.CENTER);

        // Tab order matters: properties are at index 0 and the preview at index 1, which
        // refreshPreview addresses by number.
        propertiesTab = new SweepPropertyTablePanel(this, planView, link);
        tabbedPane.addResourceTab("Set Properties & Values", propertiesTab, ResourceStrings.CreateSioSweepDialog_SET_PROPERTIES_VALUES);

        previewTab = new SVGLoadListener();
        tabbedPane.addResourceTab("Preview Scans", previewTab, ResourceStrings.CreateSioSweepDialog_PREVIEW_SCANS);

        // The first real refresh happens once both tabs exist; earlier calls return on the null
        // previewTab check.
        refreshPreview();

        return panel;
    }

    @Override
    protected void onDocumentChanged(DocumentEvent e) {
        // The preview picks up the new description before the superclass handles the edit.
        refreshPreview();

        super.onDocumentChanged(e);
    }

    private JPanel createSweepModePanel() {
        JPanel panel = new JPanel(new BorderLayout());

        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        HLabel label1 = new HLabel("Sweep mode: ", ResourceStrings.CreateSioSweepDialog_SWEEP_MODE);
        panel2.add(label1);

        sweepModeCombo = new HComboBox("Sweep mode", SweepMode.values(),
                ResourceStrings.CreateSioSweepDialog_SWEEP_MODE);
        label1.setLabelFor(sweepModeCombo);
        // The initial mode is set before the listener is attached, so no event reaches
        // onSweepModeChanged while propertiesTab is still null.
        sweepModeCombo.setSelectedItem(SweepMode.SEMI_CUSTOM);
        sweepModeCombo.setActionCommand("sweepMode");
        sweepModeCombo.addActionListener(new SweepModeListener(this));
        SwingUtils.setPreferredWidth(sweepModeCombo, sweepModeCombo.getPreferredSize().width + 20);
        label1.setLabelFor(sweepModeCombo);
        panel2.add(sweepModeCombo);
        panel.add(panel2, BorderLayout.WEST);

        // Lay out the cards.
        cardPanel = new JPanel(new CardLayout(7, 8));
        // Card names must equal the SweepMode toString values, since onSweepModeChanged shows
        // cards by that string.
        HTextPanel semiCustomText = new HTextPanel("For each property select values to be swept. The sweep will cover all combinations of property values.",
                ResourceStrings.CreateSioSweepDialog_FOR_EACH_PROPERTY_SELECT_VALUES_TOBE);
        cardPanel.add(SweepMode.SEMI_CUSTOM.toString(), semiCustomText);

        HTextPanel fullCustomText = new HTextPanel("For each property select values to be swept. "
                + "Repeated values are allowed. The sweep will cover the specified property values in left-to-right order.",
                ResourceStrings.CreateSioSweepDialog_FOR_EACH_PROPERTY_SELECT_VALUES_TOBE_SWEPT);
        cardPanel.add(SweepMode.FULL_CUSTOM.toString(), fullCustomText);

        HTextPanel exhaustiveText = new HTextPanel("For each property all values are automatically selected. The sweep will cover all combinations of property values.",
                ResourceStrings.CreateSioSweepDialog_FOR_EACH_PROPERTY_ALL_VALUES_AUTOMATICALLY);
        cardPanel.add(SweepMode.EXHAUSTIVE.toString(), exhaustiveText);

        ((CardLayout) cardPanel.getLayout()).show(cardPanel, SweepMode.SEMI_CUSTOM.toString());

        panel.add(cardPanel, BorderLayout.CENTER);

        return panel;
    }

    protected JPanel createOptionsPanel() {
        JPanel panel = new JPanel(new BorderLayout(3, 3));
        GridPanel grid = new GridPanel(false, new Insets(3, 0, 3, 0));

        int y = 0;

        // Reset RX starts unchecked and Run sweep starts checked; callers read them through
        // isResetRx and isRunSweep.
        resetRxBox = grid.createCheckBox(0, y, "Reset RX after applying Settings for each scan", false,
                ResourceStrings.CreateSioSweepDialog_RESET_RX_AFTER_APPLYING_SETTINGS, true, false);
        grid.addHorizontalGap(1, y++, true);

        runSweepBox = grid.createCheckBox(0, y, "Run sweep", true, ResourceStrings.CreateSioSweepDialog_RUN_SWEEP, true, false);

        panel.add(grid, BorderLayout.SOUTH);

        return panel;
    }

    @Override
    protected boolean isDescriptionUnique(String s) {
        return true;
    }

    public ArrayList getSelectedProperties() {
        // Returns null until the properties tab has been built.
        return (propertiesTab != null) ? propertiesTab.getSweepCombinations() : null;
    }

    public ArrayList getSelectedValues() {
        return (propertiesTab != null) ? propertiesTab.getQuotedSweepValues() : null;
    }

    final void onSweepModeChanged() {
        // The properties tab adapts to the new mode first, and then the matching explanation card
        // is shown.
        propertiesTab.applySweepMode();
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, getSweepMode().toString());
    }

    public SweepMode getSweepMode() {
        return (SweepMode) sweepModeCombo.getSelectedItem();
    }

    public void refreshPreview() {
        // Does nothing until createPropertiesPanel has made the preview tab.
        if (previewTab == null) {
            return;
        }
        previewTab.setDescription(descriptionField.getText());

        // The preview is rebuilt from the current combinations. For example, a countScans of 6
        // titles the tab "Preview 6 Scans", while no scans disables it and titles it "Preview
        // Scans".
        previewTab.setSweepCombinations(getSelectedProperties());

        tabbedPane.setEnabledAt(1, previewTab.hasScans());
        tabbedPane.setTitleAt(1, (previewTab.hasScans() ? "Preview " + previewTab.countScans() + " Scans" : "Preview Scans"));

        // The OK state is re-evaluated after every preview refresh.
        updateButtons();
    }

    public boolean isRunSweep() {
        return runSweepBox.isSelected();
    }

    public boolean isResetRx() {
        return resetRxBox.isSelected();
    }

}
