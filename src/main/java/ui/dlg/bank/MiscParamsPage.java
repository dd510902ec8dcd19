/*
 * Builds the page of miscellaneous memory-interface options, showing a fixed list of options in a
 * fixed order, each as a panel with notes, a bold name and a widget picked by the option's type.
 * Unlike the DDR page, its listeners call setParam, which stores the value and then applies values
 * to the existing widgets without rebuilding. Each widget is registered in componentMap under its
 * setting and enabled according to that setting. LPDDR2 designs skip straight to the IO planning
 * page, and dump writes the listed options with their ranges.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.GridBagConstraints;
import java.io.PrintWriter;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.data.mig7series.mig7constantsi;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.ParamSet;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.spinner.DoubleSpinner;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;

public class MiscParamsPage extends AbstractPinWizardPage {

    /**
     * Option keywords in display order; each is looked up in the parameter set when the page is
     * built or dumped.
     */
    private String[] optionNames = {
            mig7constantsi.get_CLOCKSELECTION_COMBOBOX(),
            mig7constantsi.get_REFCLOCK_SELECTION_COMBOBOX(),
            mig7constantsi.get_SYSRESET_POLARITYSELECTION_COMBOBOX(),
            mig7constantsi.get_DEBUGEN_COMBOBOX(),
            mig7constantsi.get_DATADEPTH_EN_COMBOBOX(),
            mig7constantsi.get_INTERNALVREF_CHECKBOX(),
            mig7constantsi.get_LOWPOWER_COMBOBOX(),
            mig7constantsi.get_XADC_COMBOBOX()
    };

    /**
     * Set by buildContent; setParam and dump read it, so setParam relies on a build having run
     * first.
     */
    private ParamSet paramSet;

    public MiscParamsPage(WizardDialog2 wizard, String title, HResource message) {
        super(wizard, title, message, true);
    }

    @Override
    protected void buildContent() {
        contentPanel.clearAll();
        rowCount = 0;
        paramSet = wizard.getDesignData().getParamSet();
        if (paramSet != null) {
            for (String optionName : optionNames) {
                NamedSetting param = paramSet.getFpgaOptionParamByKeyword(optionName);
                // A keyword with no matching option, or a hidden option, is skipped rather than
                // treated as an error.
                if (param == null || !param.isVisible()) {
                    continue;
                }
                addParamPanel(param);
            }
        }
        contentPanel.revalidate();
    }

    private void addParamPanel(NamedSetting param) {
        NamedSetting displayParam = param;
        // The description is used as the title as it stands, with no fallback to the display name.
        GridPanel paramPanel = new GridPanel(param.getDescription());
        
        int colId = 0;
        double weight = 0.3;
        
        JComponent pane = createHtmlPane(toHtmlWithFont(displayParam.getDetailedNotes()), null);
        paramPanel.addComponent(colId, 0, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 2.0, pane);
        pane = createHtmlPane(boldTitle(displayParam.getDisplayName()), null);
        paramPanel.addComponent(colId++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1.0, pane);
        
        if (displayParam.isString()) {
            if (displayParam.hasRange()) {
                /* show combo */
                JComboBox combo = new JComboBox(displayParam.getRange().toArray());
                // The stored value is selected before the listener is added, so the initial value
                // causes no setParam call.
                combo.setSelectedItem(displayParam.getValue());
                combo.addItemListener(new MiscComboListener(this, combo, displayParam));
                pane = combo;
            } else {
                /* show edit */
                ResourceTextField edit = new ResourceTextField(param.getName(), null);
                edit.setText(param.getValue());
                edit.addActionListener(new MiscTextListener(this, param, edit));
                pane = edit;
            }
        } else {
            if (displayParam.isBool()) {
                /* show check */
                JCheckBox check = new JCheckBox();
                // Only "true", in any case, checks the box, which matches what MiscCheckListener
                // writes back.
                check.setSelected(displayParam.getValue().equalsIgnoreCase("true"));
                check.addItemListener(new MiscCheckListener(this, displayParam, check));
                pane = check;
                weight = 4;
            } else {
                if (displayParam.isInt() || displayParam.isFloat()) {
                    /* show spinner */
                    String value = displayParam.getValue();
                    // A non-numeric value in a numeric option returns early, so the option gets
                    // neither a panel nor a componentMap entry.
                    if (!Strings.isNumeric(displayParam.getValue())) {
                        return;
                    }
                    // Equal bounds mean a range with one value, so a text field is shown instead
                    // of a spinner.
                    if (displayParam.getMinimum() == displayParam.getMaximum()) {
                        /* show edit */
                        ResourceTextField edit = new ResourceTextField(param.getName(), null);
                        edit.setText(param.getValue());
                        edit.addActionListener(new SettingChangeListener(this, displayParam, edit));
                        pane = edit;
                    } else {
                        HSpinner spinner;
                        // The stored text picks the spinner kind: "0.5" gives a FloatSpinner, "8"
                        // gives a DoubleSpinner at 8.0.
                        if (value.contains(".")) {
                            spinner = new FloatSpinner(Float.valueOf(value), displayParam.getMinimum(), displayParam.getMaximum(), null);
                        } else {
                            spinner = new DoubleSpinner(Double.valueOf(value), Double.valueOf(displayParam.getMinimum()), Double.valueOf(displayParam.getMaximum()), null);
                        }
                        spinner.addTextValueChangeListener(new MiscSpinnerTextListener(this, spinner, displayParam));
                        spinner.addChangeListener(new MiscSpinnerStateListener(this, spinner, displayParam));
                        pane = spinner;
                        weight = 0.2;
                    }
                } else {
                    /* show a label */
                    pane = new JLabel(param.getValue());
                }
            }
        }
        // Every widget, labels included, takes the setting's enabled flag at build time.
        pane.setEnabled(param.isEnabled());
        componentMap.put(param, pane);
        paramPanel.addComponent(colId, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, weight, pane);
        addComponent(paramPanel);
    }

    /**
     * Single update path for all misc listeners: stores the value, then calls
     * applyValuesToComponents to refresh the widgets already on the page instead of rebuilding
     * them.
     */
    final void setParam(String name, String value) {
        paramSet.updateValue(name, value);
        applyValuesToComponents();
    }

    /**
     * Adds bold tags unless the title already contains "<b>", then applies the page font, so
     * "Clock" becomes "<b>Clock</b>" before toHtmlWithFont.
     */
    private String boldTitle(String title) {
        if (!title.contains("<b>"))
            title = "<b>" + title + "</b>";
        return toHtmlWithFont(title);
    }

    @Override
    protected void goToNextPage() {

        /* LPDDR2 jumps straight to the IO planning page */
        if (wizard.getDesignData().getMemoryType().contains("LPDDR2_SDRAM")) {
            // The page is found by its exact title; if none matches, the wizard stays on this
            // page.
            AbstractDialogPage nextPage = wizard.getPageByTitle("IO Planning Options");
            if (nextPage != null) {
                wizard.setCurrentPage(nextPage);
            }
        } else {
            // Every other memory type goes to the normal next page.
            super.goToNextPage();
        }
    }

    @Override
    protected void dump() {
        PrintWriter writer = createDumpWriter(getDumpFilePath());
        if (writer != null) {
            if (paramSet != null) {
                for (String optionName : optionNames) {
                    NamedSetting param = paramSet.getFpgaOptionParamByKeyword(optionName);
                    if (param == null || !param.isVisible())
                        continue;
                    /* for debugging */
                    String range = "NA";
                    if (param.hasRange()) {
                        range = (String) param.getRange().stream().collect(Collectors.joining(", "));
                    } else if (param.isInt() || param.isFloat()) {
                        range = param.getMinimum() + "-" + param.getMaximum();
                    }
                    // The display name fills the first two fields, and the enabled flag is written
                    // as "true" or "false".
                    dumpFieldValues(writer, param.getDisplayName(), param.getDisplayName(), param.getDetailedNotes(), param.getWidgetType(), param.getValue(), range,
                            param.isEnabled() ? "true" : "false");
                }
            }
            writer.close();
        }
    }
}
