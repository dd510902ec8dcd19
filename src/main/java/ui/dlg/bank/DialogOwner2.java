/*
 * Builds and maintains one wizard page of options for a single controller, chosen by
 * controllerIndex. Each visible NamedSetting from the controller's OptionStores becomes a label
 * plus an editor inside bordered grid panels, with a details pane below. buildContent sorts the
 * stores into groups and calls addField for each visible setting; addField records the editor in
 * componentMap and the owning store in fieldOwners. onValuesApplied uses both maps to refresh the
 * clock, memory part, memory type and data width messages, and combo status lists, without
 * rebuilding the layout. Both methods recompute canProceed and post a Next button event from it.
 * goToNextPage validates the model and picks the next page; dump and dumpField write the chosen
 * settings to a text file.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.BankModel;
import ui.dlg.migcfg.views.DataWidthParam;
import ui.dlg.migcfg.views.FrequencyParam;
import ui.dlg.migcfg.views.MemoryPartParam;
import ui.dlg.migcfg.views.MemoryTypeParam;
import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.FieldPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HyperlinkIconPanel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.ResourceTextField;

public class DialogOwner2 extends AbstractPinWizardPage {
    /**
     * Maps each NamedSetting placed by addField to the OptionStore it came from. onValuesApplied
     * looks the store up here to check its param type and rebuild the typed wrapper from
     * op.getCPtr().
     */
    private HashMap fieldOwners = new HashMap();
    /**
     * Index of the controller this page edits. It is used for the page title suffix, the
     * controller name and data lookups, and the last-controller test in goToNextPage.
     */
    int controllerIndex;
    protected GridPanel detailsPanel;
    /**
     * Whether Next may be enabled. buildContent and onValuesApplied reset it to true; only a
     * memory part, memory type or data width warning, or a data width error, sets it to false.
     */
    private boolean canProceed;

    /**
     * The title gets the index appended, so pageTitle "X" with controllerIdx 1 becomes "X1".
     * goToNextPage looks pages up using the same suffix scheme.
     */
    public DialogOwner2(WizardDialog2 wizard, int controllerIdx, String pageTitle, HResource resource) {
        super(wizard, pageTitle + controllerIdx, resource, true);
        controllerIndex = controllerIdx;
    }

    @Override
    public JComponent createWizardContent() {
        // The map is cleared before buildContent refills it through addField, so no editor from an
        // earlier build stays mapped.
        componentMap.clear();
        contentPanel = new GridPanel(false);
        detailsPanel = new GridPanel(false);
        buildContent();
        contentPanel.setScrollableTracksViewportWidth(true);
        contentPanel.setBackground(HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground());
        contentPanel.setOpaque(true);

        HPanel container = new HPanel(new BorderLayout());
        container.setBorder(null);
        PropertyPanel panel = new PropertyPanel(contentPanel);

        // Deferred to the event dispatch thread so the scroll reset runs after the new content has
        // been added.
        SwingUtilities.invokeLater(() -> panel.setScrollPosition(new Dimension(0, 0)));
        // The controller name is fetched by index from the model's name list and localized for the
        // titled border.
        String string = (String) wizard.getModel().getControllerNames().get(controllerIndex);
        panel.setBorder(SwingUtils.createTitledBorderNoIndent("Options for Controller " + controllerIndex + " - " + localize(string)));
        container.add(panel, BorderLayout.CENTER);
        // The details pane sits in the SOUTH slot of the outer container, not inside the
        // PropertyPanel that wraps contentPanel.
        container.add(detailsPanel, BorderLayout.SOUTH);
        return container;
    }

    /**
     * These labels are created in addField only for particular setting names, and onValuesApplied
     * later updates them in place. They stay null on a page that has no such setting.
     */
    private JLabel clockPeriodLabel;
    private FieldPanel clkErrorLabel;
    private HyperlinkIconPanel clkWarningLabel;
    private FieldPanel memPartLabel;

    private FieldPanel memTypeLabel;
    private FieldPanel dataWidthLabel;

    @Override
    protected void buildContent() {

        // Clearing the panel and resetting rowCount and canProceed lets buildContent run again on
        // the same page without stacking old rows.
        contentPanel.clearAll();
        rowCount = 0;
        canProceed = true;

        BankModel bankModel = wizard.getModel().getControllerData(controllerIndex);
        // li1 gets the clocking store at the front, then frequency and CCIO-check stores in
        // arrival order. li3 gets ECC and data mask stores, and li2 gets everything else. The
        // latency store is held aside. For example, arrival order frequency then clocking gives
        // li1 = [clocking, frequency].
        ArrayList li1 = new ArrayList();
        ArrayList li2 = new ArrayList();
        ArrayList li3 = new ArrayList();

        OptionStore latency = null;
        for (OptionStore op : (List<OptionStore>) bankModel.getControllerParams()) {
            if (op.getParamType() == bankModel.getClockingTypeId()) {
                li1.add(0, op);
            } else if (op.getParamType() == bankModel.getFrequencyId() ||
                    op.getParamType() == bankModel.getCcioCheckId()) {
                li1.add(op);
            } else if (op.getParamType() == bankModel.getEccId() ||
                    op.getParamType() == bankModel.getDataMaskId()) {
                li3.add(op);
            } else if (op.getParamType() == bankModel.getLatencyParamId()) {
                latency = op;
            } else {
                li2.add(op);
            }
        }

        // The groups are added in this order, so the general options always appear between the
        // clocking group and the ECC/data mask group.
        addGroup(li1);
        addGroup(li2);
        addGroup(li3);

        // Within the latency store, the bank machine setting and the ordering setting each get
        // their own bordered panel. All remaining visible settings share a third panel.
        if (latency != null) {
            String bankMachin = "nBankMachineComboBox";
            String order = "OrderingComboBox";
            ArrayList other = new ArrayList();
            GridPanel bp = null;
            GridPanel op = null;


            // Names are matched without regard to case. Each of the first two panels is created
            // only when its setting is visible.
            for (NamedSetting param : (List<NamedSetting>) latency.getConfigParams()) {
                if (bankMachin.equalsIgnoreCase(param.getName())) {
                    if (param.isVisible()) {
                        bp = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
                        addField(latency, param, bp, 0);
                    }

                } else if (order.equalsIgnoreCase(param.getName())) {
                    if (param.isVisible()) {
                        op = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
                        addField(latency, param, op, 0);
                    }
                } else {
                    other.add(param);
                }
            }

            // A panel is added only if its setting was visible, because bp and op stay null
            // otherwise.
            if (bp != null) {
                addComponent(bp);
            }
            if (op != null) {
                addComponent(op);
            }


            GridPanel other1 = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
            int row = 0;
            // row++ passes the current count and then increments it; addField places the field on
            // the row after the one it receives. So the first visible setting lands on row 1, the
            // second on row 2.
            for (NamedSetting par : (ArrayList<NamedSetting>) other) {
                if (par.isVisible()) {
                    addField(latency, par, other1, row++);
                }
            }
            // row is still 0 only when no remaining setting was visible, so an empty bordered box
            // is never added.
            if (row > 0) {
                addComponent(other1);
            }
        }
        detailsPanel.clearAll();
        // The details pane is rebuilt from the model's current details text on every build.
        detailsPanel.addComponent(0, 0, createHtmlPane(toHtmlWithFont(bankModel.getDetails()), null), true);
        contentPanel.revalidate();
        detailsPanel.revalidate();

        // enable or disable Next on the event dispatch thread
        SwingUtilities.invokeLater(() -> fireButtonEvent(canProceed ? 3301 : 3302, "NEXT"));
    }

    /**
     * All stores in the list share one bordered panel. Each addField return value becomes the next
     * call's starting row, so the extra rows a field adds for messages are not reused by the
     * following field.
     */
    private void addGroup(ArrayList li) {
        GridPanel ph = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
        int row = 0;
        for (Object o : li) {
            OptionStore op = (OptionStore) o;
            for (NamedSetting param : (List<NamedSetting>) op.getConfigParams()) {
                if (param.isVisible()) {
                    // The post-increment is overwritten by the assignment, so addField receives
                    // the last used row. Trace: row 0 gives field row 1. A clock period field on a
                    // frequency store then adds message rows 2 and 3 and returns 3.
                    row = addField(op, param, ph, row++);
                }
            }
        }
        // No panel is added for an empty list or one with only invisible settings.
        if (row > 0) {
            addComponent(ph);
        }
    }

    /**
     * Places a label and an editor for one setting on the row after the given one, plus any extra
     * rows. It returns the last row used, which callers feed into the next call.
     */
    private int addField(OptionStore op, NamedSetting par, GridPanel phase, int row) {
        JComponent comp;
        int col = 0;
        row++;
        // This is the horizontal weight for the editor cell. Check boxes change it to 0.1 and
        // spinners to 0.2.
        double weight = 0.3;
        String noteString = par.getDetailedNotes();
        toHtmlWithFont(Strings.isValid(noteString) ? noteString : par.getName());

        // The label shows the detailed notes when Strings.isValid accepts them, and the setting
        // name otherwise.
        EditorPane label = createHtmlPane(toHtmlWithFont(Strings.isValid(noteString) ? noteString : par.getName()), null);

        // The fixed latency check's label takes the whole-row form and leaves col at 0. The PHY
        // latency label goes to column 2 with weight 0.5, leaving col at 3. All others go to
        // column 0 with weight 5, leaving col at 1 for the editor.
        if (par.getName().equalsIgnoreCase("V6FixedLatencyCheck")) {
            phase.addComponent(col, row, label, true);
        } else if (par.getName().equalsIgnoreCase("V6PhyLatencyComboBox")) {
            col = col + 2;
            phase.addComponent(col++, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, .5, label);
        } else
            phase.addComponent(col++, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 5, label);

        // Editor choice: string with range gets an IconComboBox, string without range gets a text
        // field, bool gets a check box, int or float gets a spinner or fixed label, and anything
        // else gets a plain label.
        if (par.isString()) {
            if (par.hasRange()) {
                IconComboBox combo = new IconComboBox(this, par.getName(), par.getRange().toArray(), null);
                // The selection is set before the item listener is attached, so the initial value
                // does not reach OptionComboListener as a change.
                combo.setSelectedItem(par.getValue());
                OptionComboListener listener = new OptionComboListener(this, combo, par, op);
                combo.addItemListener(listener);
                comp = combo;
            } else {
                ResourceTextField tf = new ResourceTextField(par.getName(), null);
                tf.setText(par.getValue());
                OptionTextListener tel = new OptionTextListener(this, op, par, tf);
                // The text is set before the listener is added, and the listener is registered as
                // an action listener rather than on each edit.
                tf.addActionListener(tel);
                comp = tf;
            }
        } else if (par.isBool()) {
            JCheckBox cb = new JCheckBox();

            // Only "true" or "1", in any case, checks the box; any other value leaves it
            // unchecked.
            cb.setSelected(par.getValue().equalsIgnoreCase("true") || par.getValue().equalsIgnoreCase("1"));
            ParamCheckBoxListener pcl = new ParamCheckBoxListener(this, op, par, cb);
            cb.addItemListener(pcl);
            comp = cb;
            weight = 0.1;
        } else if (par.isInt() || par.isFloat()) {
            String value = par.getValue();
            // A non-numeric value returns before any editor is made, leaving only the label on the
            // row. The setting is then not recorded in componentMap or fieldOwners.
            if (!Strings.isNumeric(par.getValue()))
                return row;
            // When minimum equals maximum there is nothing to choose, so the value is shown in an
            // etched read-only label.
            if (par.getMinimum() != par.getMaximum()) {
                HSpinner spinner;

                // A decimal point in the current value picks a FloatSpinner. Otherwise the value
                // is parsed as an integer with step 1, e.g. "400" gives SpinnerNumberModel(400,
                // min, max, 1). Swing's SpinnerNumberModel constructor throws if the value lies
                // outside min..max.
                if (value.contains(".")) {
                    spinner = new FloatSpinner(Float.valueOf(value), par.getMinimum(), par.getMaximum(), null);
                } else {
                    SpinnerNumberModel model = new SpinnerNumberModel(Integer.parseInt(value), par.getMinimum(), par.getMaximum(), 1);
                    spinner = new HSpinner(model, null);
                }
                // One listener reacts to typed text and the other to model changes, so both ways
                // of editing the spinner reach the setting.
                SpinnerValueListener tcl = new SpinnerValueListener(this, spinner, par, op);
                SpinnerChangeListener scl = new SpinnerChangeListener(this, spinner, par, op);
                spinner.addTextValueChangeListener(tcl);
                spinner.addChangeListener(scl);
                comp = spinner;
                weight = 0.2;
            } else {
                JLabel label1 = new JLabel(par.getValue());
                label1.setBorder(BorderFactory.createEtchedBorder());
                comp = label1;
            }
        } else
            comp = new JLabel(par.getValue());

        // The editor follows the setting's enabled flag; labels are not affected.
        comp.setEnabled(par.isEnabled());

        BankModel bankModel = wizard.getModel().getControllerData(controllerIndex);
        // The memory part combo gets a Create Custom Part button unless the memory name is
        // RLDRAM_II or RLDRAM_III, compared without regard to case. The combo and button are
        // stacked in a small sub-panel.
        boolean hasCreateCustomPart = !(bankModel.getMemoryName().equalsIgnoreCase("RLDRAM_II") || bankModel.getMemoryName().equalsIgnoreCase("RLDRAM_III"));
        hasCreateCustomPart = hasCreateCustomPart && par.getName().equalsIgnoreCase("MemoryPartCombo");
        if (hasCreateCustomPart) {     // create a combox featuring the "create custom part"
            GridPanel p1 = new GridPanel(true, new Insets(3, 3, 3, 3));
            p1.setBackground(HColorUtils.getDialogPanelBackground());
            JComponent button = createCustomPartButton();
            p1.addComponent(0, 0, comp, true);
            p1.addComponent(0, 1, button, true);
            phase.addComponent(col, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, weight, p1);
        } else if (par.getName().equalsIgnoreCase("ClkPeriodParamSpinner")) {
            GridPanel p1 = new GridPanel(true, new Insets(3, 3, 3, 3));
            p1.setBackground(HColorUtils.getDialogPanelBackground());
            clockPeriodLabel = new JLabel(wizard.getModel().getControllerData(controllerIndex).getFrequency() + " MHz");
            clockPeriodLabel.setBorder(BorderFactory.createEtchedBorder());
            p1.addComponent(0, 0, comp, false);
            p1.createLabel(1, 0, "ps  ", null);
            p1.addComponent(2, 0, clockPeriodLabel, true);
            phase.addComponent(col, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 0.1, p1);
        } else if (par.getName().equalsIgnoreCase("V6FixedLatencyCheck")) {
            row++;
            EditorPane label1 = createHtmlPane(toHtmlWithFont(par.getDisplayName()), null);
            phase.addComponent(col++, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, label1);
            phase.addComponent(col, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, comp);
        } else if (par.getName().equalsIgnoreCase("V6PhyLatencyComboBox")) {
            // A disabled PHY latency combo gets "NA" inserted at the top and selected, so it shows
            // NA instead of a real choice.
            if (!par.isEnabled() && comp instanceof HComboBox) {
                ((HComboBox) comp).insertItemAt("NA", 0);
                ((HComboBox) comp).setSelectedItem("NA");
            }
            phase.addComponent(col, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, weight, comp);
        } else {
            phase.addComponent(col, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, weight, comp);
        }

        // Message rows are added under four specific settings, but only when the owning store's
        // param type matches the id expected for that setting. The typed wrapper is built from the
        // store's pointer.
        if (par.getName().equalsIgnoreCase("ClkPeriodParamSpinner")) {
            if (op.getParamType() == bankModel.getFrequencyId()) {
                FrequencyParam fp = new FrequencyParam(op.getCPtr());
                String memLabel = fp.getWarningLabel();
                String memLabel2 = fp.getWarningLabel2();

                // Hidden placeholders are created first so the fields are never null for
                // onValuesApplied, even when there is no message yet. They are replaced by visible
                // panels when a message is present.
                clkErrorLabel = createTextFieldPanel("", null);
                clkErrorLabel.setVisible(false);
                clkWarningLabel = new HyperlinkIconPanel(HIcon.WARNING.getMenuIcon(), "", null);
                clkWarningLabel.setVisible(false);

                if (!memLabel.isEmpty()) {
                    clkErrorLabel = createTextFieldPanel(memLabel, null);
                    clkErrorLabel.setVisible(true);
                }
                if (!memLabel2.isEmpty()) {
                    clkWarningLabel.setText(toHtmlColored(memLabel2, "orange"));
                    clkWarningLabel.setVisible(true);
                }
                // Only the error label gets this orange-brown colour; the second message is
                // coloured orange through its HTML instead.
                Color c = new Color(214, 116, 24);
                clkErrorLabel.setForeground(c);
                clkErrorLabel.setBorder(BorderFactory.createEmptyBorder());
                clkWarningLabel.setBorder(BorderFactory.createEmptyBorder());


                // Both clock message rows are added even when hidden, so a clock period field uses
                // three rows in total.
                row++;
                phase.addComponent(0, row++, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, clkErrorLabel);
                phase.addComponent(0, row, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, clkWarningLabel);
            }
        } else if (par.getName().equalsIgnoreCase("MemoryPartCombo")) {
            if (op.getParamType() == bankModel.getMemoryPartId()) {
                MemoryPartParam mem = new MemoryPartParam(op.getCPtr());
                IconComboBox memoryPartCombo = (IconComboBox) comp;
                // Parts named in the warning and obsolete lists are passed to the combo's status
                // marking.
                memoryPartCombo.setStatusLists(mem.getWarningIconParts(), mem.getObsoleteParts());
                String memLabel = mem.getWarningLabel();
                String infoLabel = mem.getInfoLabel();
                memPartLabel = createTextFieldPanel("", null);
                memPartLabel.setVisible(false);
                // A warning blocks Next. An info label is shown only when there is no warning,
                // through createComboPanel, and does not block Next.
                if (!memLabel.isEmpty()) {
                    canProceed = false;
                    memPartLabel = createTextFieldPanel(memLabel, null);
                    memPartLabel.setVisible(true);
                } else if (!infoLabel.isEmpty()) {
                    memPartLabel = createComboPanel(infoLabel, null);
                    memPartLabel.setVisible(true);
                }
                memPartLabel.setForeground(Color.blue);
                memPartLabel.setBorder(BorderFactory.createEmptyBorder());
                row++;
                phase.addComponent(0, row, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, memPartLabel);
            }
        } else if (par.getName().equalsIgnoreCase("MemType")) {
            if (op.getParamType() == bankModel.getMemoryTypeId()) {
                MemoryTypeParam mem = new MemoryTypeParam(op.getCPtr());
                IconComboBox typeCombo = (IconComboBox) comp;
                typeCombo.setStatusLists(mem.getWarningParts(), new ArrayList<>());
                String memLabel = mem.getWarningLabel();
                memTypeLabel = createTextFieldPanel("", null);
                memTypeLabel.setVisible(false);
                // A memory type warning blocks Next and is shown in the message row below the
                // combo.
                if (!memLabel.isEmpty()) {
                    canProceed = false;
                    memTypeLabel = createTextFieldPanel(memLabel, null);
                    memTypeLabel.setVisible(true);
                }
                memTypeLabel.setForeground(Color.blue);
                row++;
                phase.addComponent(0, row, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, memTypeLabel);
            }
        } else if (par.getName().equalsIgnoreCase("DATA_WIDTH")) {
            if (op.getParamType() == bankModel.getDataWidthId()) {
                DataWidthParam dp = new DataWidthParam(op.getCPtr());
                // The cast is guarded because DATA_WIDTH may have produced a different editor,
                // such as a spinner or label.
                if (comp instanceof IconComboBox) {
                    IconComboBox widthCombo = (IconComboBox) comp;
                    widthCombo.setStatusLists(dp.getWarningDataWidths(), new ArrayList<>());
                }
                String l = dp.getWarningLabel();
                String l1 = dp.getErrorLabel();
                dataWidthLabel = createTextFieldPanel("", null);
                dataWidthLabel.setVisible(false);

                // Both a warning and an error block Next. When both are present, the warning text
                // is the one shown.
                if (!l.isEmpty()) {
                    canProceed = false;
                    dataWidthLabel = createTextFieldPanel(l, null);
                    dataWidthLabel.setVisible(true);
                } else if (!l1.isEmpty()) {
                    canProceed = false;
                    dataWidthLabel = createTextFieldPanel(l1, null);
                    dataWidthLabel.setVisible(true);
                }
                dataWidthLabel.setForeground(Color.blue);
                row++;
                phase.addComponent(0, row, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, dataWidthLabel);
            }
        }
        // Recorded last so onValuesApplied finds both the editor and its owner. Settings that
        // returned early for non-numeric values are not recorded.
        componentMap.put(par, comp);
        fieldOwners.put(par, op);
        return row;
    }

    /**
     * Refreshes the existing labels and combo status lists after values change, instead of
     * rebuilding the page. It depends on addField having created the message labels for each
     * setting that findField returns.
     */
    @Override
    protected void onValuesApplied() {
        if (clockPeriodLabel != null) {
            // The frequency is read again from the controller data, since a new clock period can
            // change it.
            clockPeriodLabel.setText(wizard.getModel().getControllerData(controllerIndex).getFrequency() + " MHz");
        }
        // Reset before the checks below. The clock messages are shown or hidden but never block
        // Next.
        canProceed = true;
        BankModel bankModel = wizard.getModel().getControllerData(controllerIndex);

        NamedSetting clk = findField("ClkPeriodParamSpinner");
        if (clk != null) {
            OptionStore op = (OptionStore) fieldOwners.get(clk);
            // The param type check makes sure the pointer is read as a FrequencyParam only from
            // the frequency store.
            if (op != null && op.getParamType() == bankModel.getFrequencyId()) {
                FrequencyParam fp = new FrequencyParam(op.getCPtr());
                String memLabel = fp.getWarningLabel();
                String memLabel2 = fp.getWarningLabel2();
                if (!memLabel.isEmpty()) {
                    clkErrorLabel.setVisible(true);
                    clkErrorLabel.setText(memLabel);
                    clkErrorLabel.setIcon((HIcon.WARNING).getMenuIcon());
                } else {
                    clkErrorLabel.setVisible(false);
                }
                if (!memLabel2.isEmpty()) {
                    clkWarningLabel.setVisible(true);
                    clkWarningLabel.setText(toHtmlColored(memLabel2, "orange"));
                    clkWarningLabel.setIcon((HIcon.WARNING).getMenuIcon());
                } else {
                    clkWarningLabel.setVisible(false);
                }
            }
        }

        NamedSetting field = findField("MemoryPartCombo");
        if (field != null) {
            OptionStore op = (OptionStore) fieldOwners.get(field);
            if (op != null && op.getParamType() == bankModel.getMemoryPartId()) {
                MemoryPartParam mem = new MemoryPartParam(op.getCPtr());
                JComponent comp = (JComponent) componentMap.get(field);
                if (comp instanceof IconComboBox) {
                    IconComboBox memoryPartCombo = (IconComboBox) comp;
                    memoryPartCombo.setStatusLists(mem.getWarningIconParts(), mem.getObsoleteParts());
                }
                String memLabel = mem.getWarningLabel();
                String IldLabel = mem.getInfoLabel();

                // A warning takes priority over info and blocks Next. Info swaps in the
                // information icon and does not block. When neither is present the label is
                // hidden.
                if (!memLabel.isEmpty()) {
                    memPartLabel.setVisible(true);
                    canProceed = false;
                    memPartLabel.setText(memLabel);
                    memPartLabel.setIcon((HIcon.WARNING).getMenuIcon());
                } else if (!IldLabel.isEmpty()) {
                    memPartLabel.setVisible(true);
                    memPartLabel.setText(IldLabel);
                    memPartLabel.setIcon((HIcon.INFORMATION).getIcon());
                } else
                    memPartLabel.setVisible(false);
            }
        }
        NamedSetting typeField = findField("MemType");
        if (typeField != null) {
            OptionStore op = (OptionStore) fieldOwners.get(typeField);
            if (op != null && op.getParamType() == bankModel.getMemoryTypeId()) {
                MemoryTypeParam mem = new MemoryTypeParam(op.getCPtr());
                JComponent comp = (JComponent) componentMap.get(typeField);
                if (comp instanceof IconComboBox) {
                    IconComboBox typeCombo = (IconComboBox) comp;
                    typeCombo.setStatusLists(mem.getWarningParts(), new ArrayList<>());
                }
                // Only the text and visibility change; the memory type label keeps the colour set
                // in addField.
                String l = mem.getWarningLabel();
                if (!l.isEmpty()) {
                    canProceed = false;
                    memTypeLabel.setText(l);
                    memTypeLabel.setVisible(true);
                } else {
                    memTypeLabel.setVisible(false);
                }
            }
        }
        NamedSetting dataWidthField = findField("DATA_WIDTH");
        if (dataWidthField != null) {
            OptionStore op = (OptionStore) fieldOwners.get(dataWidthField);
            if (op.getParamType() == bankModel.getDataWidthId()) {
                DataWidthParam dp = new DataWidthParam(op.getCPtr());
                JComponent comp = (JComponent) componentMap.get(dataWidthField);
                if (comp instanceof IconComboBox) {
                    IconComboBox typeCombo = (IconComboBox) comp;
                    typeCombo.setStatusLists(dp.getWarningDataWidths(), new ArrayList<>());
                }

                String l = dp.getWarningLabel();
                String l1 = dp.getErrorLabel();

                // The same priority as in addField applies: the warning is shown before the error,
                // and either one blocks Next.
                if (!l.isEmpty()) {
                    canProceed = false;
                    dataWidthLabel.setText(l);
                    dataWidthLabel.setVisible(true);
                } else if (!l1.isEmpty()) {
                    canProceed = false;
                    dataWidthLabel.setText(l1);
                    dataWidthLabel.setVisible(true);
                } else
                    dataWidthLabel.setVisible(false);
            }

        }
        NamedSetting latencyFild= findField("V6PhyLatencyComboBox");
        JComponent comp;
        // A still-disabled PHY latency combo gets "NA" inserted at index 0 and selected again
        // after values are applied.
        if (latencyFild !=null && !latencyFild.isEnabled()) {
            comp = (JComponent) componentMap.get(latencyFild);
            if (comp instanceof HComboBox) {
                ((HComboBox)comp).insertItemAt("NA", 0);
                ((HComboBox)comp).setSelectedItem("NA");
            }
        }


        // The details text is rebuilt, since applied values can change the model's details.
        detailsPanel.clearAll();
        detailsPanel.addComponent(0, 0, createHtmlPane(toHtmlWithFont(bankModel.getDetails()), null), true);
        detailsPanel.revalidate();
        // enable or disable Next on the event dispatch thread
        SwingUtilities.invokeLater(() -> fireButtonEvent(canProceed ? 3301 : 3302, "NEXT"));
    }

    @Override
    protected void goToNextPage() {
        // Runs validation under a wait cursor, then picks the next page. AXI interfaces go to
        // their own page; otherwise the last controller jumps to Memory Options and earlier ones
        // use the default next page.
        BankModel bankModel = wizard.getModel().getControllerData(controllerIndex);
        SwingUtils.setCursor(wizard, SwingUtils.WAIT_CURSOR);
        bankModel.validateControllerOptionsOnNext();
        SwingUtils.setCursor(wizard, SwingUtils.DEFAULT_CURSOR);
        String title;
        // The interface name is compared without regard to case. The target page is reset before
        // it is shown; if no page has that title, the current page stays.
        if ("AXI".equalsIgnoreCase(wizard.getModel().getInterfaceName())) {
            // AXI Parameter Page
            title = "AXI Parameter" + controllerIndex;
            AbstractDialogPage page = wizard.getPageByTitle(title);
            if (page != null) {
                page.reset();
                wizard.setCurrentPage(page);
            }
        } else {
            // The last controller is the one whose index equals the selected count minus one; with
            // 2 controllers, index 1 is last. Memory options are reset before the page titled
            // "Memory Options0" is shown.
            if (controllerIndex == wizard.getModel().getSelectedNoOfControllers() - 1) {
                // Memory Options Page
                wizard.getModel().resetMemoryOptions();
                title = "Memory Options" + 0;
                AbstractDialogPage page = wizard.getPageByTitle(title);
                if (page != null) {
                    page.reset();
                    wizard.setCurrentPage(page);
                }
            } else
                super.goToNextPage();
        }

        // dump the settings when enabled
        if (HSystem.dumpMig7SeriesData()) {
            // The dump is deferred to the event dispatch thread so it runs after navigation
            // finishes.
            SwingUtilities.invokeLater(this::dump);
        }
    }

    /**
     * Creates the Create Custom Part button shown beside the memory part combo. Its action opens a
     * dialog through OpenDialogAction bound to this page.
     */
    JComponent createCustomPartButton() {
        ResourceButton2 btn = new ResourceButton2("Create Custom Part", PaResourceKeys.MigControllerOptoinsPage_CREATE_CUSTOM_PART);
        btn.addActionListener(new OpenDialogAction(this));
        return btn;
    }
    @Override
    protected void dump() {
        // Lists the setting names passed to dumpFields; sets maps each name to its setting.
        List<String> items= Arrays.asList("ClkPeriodParamSpinner","MemoryFPGAClockRatio","vccAuxComboBox","VoltageSelCombo","MemType","MemoryPartCombo",
                "DeepMemory","ECC","DATA_WIDTH","nBankMachineComboBox","OrderingComboBox","V6FixedLatencyCheck",  "V6PhyLatencyComboBox","DATA_MASK");
        HashMap<String,NamedSetting> sets= new HashMap<>();
        // If no writer is created, nothing is written and no model data is read.
        PrintWriter pw= createDumpWriter(getDumpFilePath());

        if(pw != null) {
            BankModel bankModel = wizard.getModel().getControllerData(controllerIndex);
            if (bankModel != null) {
                for (OptionStore opt : (List<OptionStore>) bankModel.getControllerParams()) {
                    for (NamedSetting ns : (List<NamedSetting>) opt.getConfigParams()) {
                        // Settings are keyed by name, so when two stores share a name, the later
                        // one replaces the earlier.
                        sets.put(ns.getName(), ns);
                    }
                }
            }
            dumpFields(pw, sets, items);

            // The controller's details text is written after the fields, and then the writer is
            // closed.
            pw.println("Memory Details:" + wizard.getModel().getControllerData(controllerIndex).getDetails());
            pw.close();
        }
    }

    @Override
    protected void dumpField(NamedSetting setting, PrintWriter pw) {
        // Null or invisible settings produce no output at all, not even separator lines.
        if(setting == null || !setting.isVisible())
            return;
        pw.println("------------------------------------------------------------");
        pw.println("DetailedNotes:" + setting.getDetailedNotes());
        pw.println("WidgetType:" + setting.getWidgetType());
        pw.println("Value:" + setting.getValue());
        // "NA" is both the default for settings without a range or numeric bounds and the marker
        // for "nothing appended yet" in the loops below.
        String values = "NA";
        if (setting.getName().equalsIgnoreCase("MemoryPartCombo") ||
                setting.getName().equalsIgnoreCase("MemType") ||
                setting.getName().equalsIgnoreCase("DATA_WIDTH")
        ) {
            // For these three names, every store holding a same-named setting is checked, and its
            // range is listed with status markers from the typed wrapper for that store.
            for (OptionStore opt : (List<OptionStore>) wizard.getModel().getControllerData(controllerIndex).getControllerParams()) {
                for (NamedSetting ns : (List<NamedSetting>) opt.getConfigParams()) {
                    if(setting.getName().equalsIgnoreCase(ns.getName())) {
                        if (setting.getName().equalsIgnoreCase("MemoryPartCombo")) {
                            MemoryPartParam mem = new MemoryPartParam(opt.getCPtr());
                            List<String> icons = mem.getWarningIconParts();
                            List<String> infos = mem.getObsoleteParts();
                            for (String v : (List<String>) ns.getRange()) {
                                // The first value gets no separator. Trace: range [A, B] with B in
                                // the warning list gives "A", then "A, <warning>B". A value in the
                                // obsolete list gets an "<info>" prefix.
                                String v1 = values.equalsIgnoreCase("NA") ? "" : values+", ";

                                if (icons.contains(v)) {
                                    v1 += "<warning>";
                                }
                                if (infos.contains(v)) {
                                    v1 += "<info>";
                                }
                                values = v1 + v;
                            }
                        } else if (setting.getName().equalsIgnoreCase("MemType")) {
                            MemoryTypeParam mem = new MemoryTypeParam(opt.getCPtr());

                            List<String> icons = mem.getWarningParts();

                            // Memory types have only a warning list, so only "<warning>" prefixes
                            // appear here.
                            for (String v : (List<String>) ns.getRange()) {
                                String v1 = values.equalsIgnoreCase("NA") ? "" : values+", ";

                                if (icons.contains(v)) {
                                    v1 += "<warning>";
                                }

                                values = v1 + v;
                            }
                        } else if (setting.getName().equalsIgnoreCase("DATA_WIDTH")) {
                            DataWidthParam dp = new DataWidthParam(opt.getCPtr());
                            List<String> icons = dp.getWarningDataWidths();
                            // Data widths are marked the same way, using the warning widths from
                            // DataWidthParam.
                            for (String v : (List<String>) ns.getRange()) {
                                String v1 = values.equalsIgnoreCase("NA") ? "" : values+", ";

                                if (icons.contains(v)) {
                                    v1 += "<warning>";
                                }
                                values = v1 + v;
                            }
                        }
                    }
                }
            }
        } else {
            // Other settings list their range joined by ", ". Numeric settings without a range
            // print minimum and maximum, e.g. "1-8". Anything else keeps "NA".
            if (setting.hasRange()) {
                values = (String) setting.getRange().stream().collect(Collectors.joining(", "));
            } else if (setting.isInt() || setting.isFloat()) {
                values = setting.getMinimum() + "-" + setting.getMaximum();
            }

        }
        pw.println("RangeOfValues:" + values);
        // The enabled flag is printed last, so a disabled setting is still listed with its value
        // and range.
        pw.println("Enabled:" + setting.isEnabled());
        pw.println("------------------------------------------------------------");
    }

}
