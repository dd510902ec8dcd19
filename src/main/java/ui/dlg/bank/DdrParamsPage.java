/*
 * Builds the DDR parameter wizard page: one panel per visible extended FPGA option, each with
 * notes, a name and an editor widget chosen by the option's type. Every listener made here writes
 * its value into paramSet and calls buildContent, which clears the content panel and rebuilds all
 * panels from the current design data, so edits never patch widgets in place. Leaving the page
 * moves to the wizard's next page and, when a system flag is set, writes every option to a dump
 * file.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.GridBagConstraints;
import java.io.PrintWriter;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.data.mig7series.mig7constantsi;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.ParamSet;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.spinner.DoubleSpinner;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;

public class DdrParamsPage extends AbstractPinWizardPage {

    /**
     * Read from the wizard's design data on each buildContent; this package's listeners write to
     * it directly, which works because their widgets only exist after a build has set it.
     */
    ParamSet paramSet;

    public DdrParamsPage(WizardDialog2 wizard, String title, HResource message) {
        super(wizard, title, message, true);
    }

    @Override
    protected void buildContent() {
        // Clearing the panel and zeroing rowCount first lets the page be rebuilt any number of
        // times from scratch.
        contentPanel.clearAll();
        rowCount = 0;
        paramSet = wizard.getDesignData().getParamSet();
        if (paramSet != null) {
            for (NamedSetting parmSetting : (List<NamedSetting>) paramSet.getExtendedFpgaOptions()) {
                // Hidden options get no panel here, though dump still writes them.
                if (!parmSetting.isVisible()) {
                    continue;
                }
                addParamPanel(parmSetting);
            }
        }
        contentPanel.revalidate();
    }

    /**
     * Lays out one option as a two-row grid: row 0 holds the detailed notes across both columns,
     * row 1 the display name in column 0 and the editor in column 1. The grid is then wrapped in
     * an outer panel that is added to the page.
     */
    private void addParamPanel(NamedSetting param) {
        NamedSetting displayParam = param;
        String header = displayParam.getDisplayName();

        // When the description is not valid, the display name becomes the panel title.
        GridPanel paramPanel = new GridPanel(Strings.isValid(displayParam.getDescription()) ? displayParam.getDescription() : header);

        int colId = 0;
        // Column weight for the editor: check boxes raise it to 4, spinners lower it to 0.2, and
        // every other widget keeps 0.3.
        double weight = 0.3;

        JComponent pane = createHtmlPane(toHtmlWithFont(displayParam.getDetailedNotes()), null);
        paramPanel.addComponent(colId, 0, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 2.0, pane);
        pane = createHtmlPane(toHtmlWithFont(header), null);
        // Post-increment puts the name in column 0 and leaves colId at 1 for the editor added
        // below.
        paramPanel.addComponent(colId++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1.0, pane);
        if (displayParam.isString()) {
            if (displayParam.hasRange()) {
                /* show combo */
                JComboBox combo = new JComboBox(displayParam.getRange().toArray());
                // The stored value is selected before the listener is attached, so filling it in
                // causes no update or rebuild.
                combo.setSelectedItem(displayParam.getValue());
                combo.addItemListener(new ComboParamListener(this, combo, displayParam));
                pane = combo;
            } else {
                /* show edit */
                ResourceTextField edit = new ResourceTextField(displayParam.getName(), null);
                edit.setText(displayParam.getValue());
                edit.addActionListener(new TextFieldActionListener(this, displayParam, edit));
                pane = edit;
            }
        } else {
            if (displayParam.isBool()) {
                /* show check */
                JCheckBox check = new JCheckBox();
                // "true" or "1", in any case, checks the box; any other value, "0" included,
                // leaves it unchecked. The listener writes back "1" or "0".
                check.setSelected(displayParam.getValue().equalsIgnoreCase("true") || displayParam.getValue().equalsIgnoreCase("1"));
                check.addItemListener(new CheckBoxParamListener(this, displayParam, check));
                pane = check;
                weight = 4;
            } else {
                if (displayParam.isInt() || displayParam.isFloat()) {
                    /* show spinner */
                    String value = displayParam.getValue();
                    // A numeric option whose value is not numeric returns before anything is
                    // added, so that option gets no panel at all.
                    if (!Strings.isNumeric(displayParam.getValue())) {
                        return;
                    }
                    // Equal minimum and maximum would give a spinner with a single allowed value,
                    // so a plain text field is shown instead.
                    if (displayParam.getMinimum() == displayParam.getMaximum()) {
                        /* show edit */
                        ResourceTextField edit = new ResourceTextField(displayParam.getName(), null);
                        edit.setText(displayParam.getValue());
                        edit.addActionListener(new EditFieldActionListener(this, displayParam, edit));
                        pane = edit;
                    } else {
                        HSpinner spinner;
                        // The stored text picks the spinner kind: "2.5" contains a dot and gets a
                        // FloatSpinner, while "400" gets a DoubleSpinner starting at 400.0.
                        if (value.contains(".")) {
                            spinner = new FloatSpinner(Float.valueOf(value), displayParam.getMinimum(), displayParam.getMaximum(), null);
                        } else {
                            spinner = new DoubleSpinner(Double.valueOf(value), Double.valueOf(displayParam.getMinimum()), Double.valueOf(displayParam.getMaximum()), null);
                        }
                        // One listener reacts to typed text and one to state changes; each
                        // compares with the stored value first, so repeating the same value does
                        // not rebuild.
                        spinner.addTextValueChangeListener(new ParamSpinnerTextListener(this, spinner, displayParam));
                        spinner.addChangeListener(new SpinnerStateListener(this, spinner, displayParam));
                        pane = spinner;
                        weight = 0.2;
                    }
                } else {
                    /* show label */
                    pane = new JLabel(displayParam.getValue());
                }
            }
        }
        paramPanel.addComponent(colId, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, weight, pane);
        paramPanel.setBackground(HColorUtils.getDialogPanelBackground());

        // Only these six option names get a titled frame around their panel; every other option
        // gets an untitled wrapper.
        final boolean addFrame =
                (param.getName().equalsIgnoreCase("DDR2_SDRAM")
                        || param.getName().equalsIgnoreCase("DDR3_SDRAM")
                        || param.getName().equalsIgnoreCase("LPDDR2_SDRAM")
                        || param.getName().equalsIgnoreCase("QDRIIPLUS_SRAM")
                        || param.getName().equalsIgnoreCase("RLDRAM_II")
                        || param.getName().equalsIgnoreCase("RLDRAM_III"));

        GridPanel wrapperPanel = addFrame ? new GridPanel(localize(param.getName())) : new GridPanel();
        int rowId = 0;
        // DDR2 and DDR3 also get a read DCI group box placed in row 0, which pushes the option
        // panel down to row 1.
        if ((param.getName().equalsIgnoreCase("DDR2_SDRAM") || param.getName().equalsIgnoreCase("DDR3_SDRAM"))) {
            GridPanel dci = new GridPanel(wizard.getModel().getDisplayNameFor(mig7constantsi.get_READDCI_GROUPBOX()));
            // The description is looked up first under the design's key prefix plus the option
            // name plus the label constant, then under the bare label constant if that gives no
            // valid text.
            String key = wizard.getDesignData().getKeyPrefix() + param.getName() + mig7constantsi.get_DCIDATA_DESCLABEL();
            String value = wizard.getModel().getDisplayNameFor(key);
            if (!Strings.isValid(value)) {
                value = wizard.getModel().getDisplayNameFor(mig7constantsi.get_DCIDATA_DESCLABEL());
            }
            pane = createHtmlPane(toHtmlWithFont(value), null);
            dci.addComponent(0, 0, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 2.0, pane);
            dci.setBackground(HColorUtils.getDialogPanelBackground());
            wrapperPanel.addComponent(0, rowId, dci, true);
            rowId++;
        }
        wrapperPanel.addComponent(0, rowId, paramPanel, true);
        addComponent(wrapperPanel);
    }

    @Override
    protected void goToNextPage() {
        // With no next page the wizard stays where it is.
        AbstractDialogPage nextPage = wizard.getNextPage();
        if (nextPage != null) {
            wizard.setCurrentPage(nextPage);
        }

        if (HSystem.dumpMig7SeriesData()) {
            // invokeLater runs the dump after the current event has finished, including the page
            // change above.
            SwingUtilities.invokeLater(() -> dump());
        }
    }

    @Override
    protected void dump() {
        // A null writer means no dump at all; with no parameter set the writer is still closed
        // with nothing written.
        PrintWriter writer = createDumpWriter(getDumpFilePath());
        if (writer != null) {
            if (paramSet != null) {
                // Writes every extended option, hidden ones included, unlike buildContent.
                for (NamedSetting param : (List<NamedSetting>) paramSet.getExtendedFpgaOptions()) {
                    dumpField(param, writer);
                }
            }
            writer.close();
        }
    }
}
