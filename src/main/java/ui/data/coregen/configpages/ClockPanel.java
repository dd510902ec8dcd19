/*
 * Builds the clock configuration view: a PLL table at the top, the parameter tree in a split pane
 * below it, and a toolbar. createPllPanel fetches the PLL parameters from configView, lays out
 * their editors in a grid and records two calculated rows per PLL in rows. onModelAdded then
 * recalculates every row, and each row calls back into getReferenceFrequency to turn the selected
 * source into a frequency. The constructor therefore builds configView before the layout, and the
 * layout before the first recalculation.
 */
package ui.data.coregen.configpages;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.psconfig.BooleanChangeListener;
import ui.data.coregen.psconfig.PageViewFactory;
import ui.data.coregen.psconfig.ParamCheckBox2;
import ui.data.coregen.psconfig.ParamDescriptor;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.views.BaseView;
import ui.views.ViewType;

/**
 * Panel for the clock configuration page
 */
class ClockPanel extends BaseView implements ModelListener, HTclEventListener, FrameworkEventListener {
    /**
     * Source of every ParamDescriptor used by the PLL table and by getReferenceFrequency; it is
     * also the lower half of the split pane.
     */
    ParameterTreePanel configView = null;
    private final static String BROWSER_VIEW = "browser_view";
    private final static String GROUP_VIEW = "groupView";
    private boolean initialized;
    private JComponent toolbarSlot;
    /**
     * ClockRow and DividedClockRow entries in the order createPllPanel adds them, two per PLL in
     * the order APLL, NPLL, RPLL, PPLL; onModelAdded walks this list to refresh the computed
     * labels.
     */
    private Vector rows;
    final ClockingPage page;

    /**
     * Creates a new instance of ClockPanel
     */
    public ClockPanel(ClockingPage pg, HACGCJModel mod) {
        super(ViewType.CORE_VIEW, null);
        page = pg;
        // The tree is built from page.model, not from the mod argument; mod is used only for the
        // onModelAdded call at the end.
        configView =
                TreeFactory.of(page.model).createTree(
                        "Advance Clock Configuration", page.clockPage);
        long start = System.currentTimeMillis();
        rows = new Vector();
        initialized = true;
        // If the model calls onModelAdded before createLayout has run, rows is still empty and
        // nothing is recalculated.
        page.model.addListener((ModelListener) this);
        m_toolBar =
                PageViewFactory.createView("Clock Configuration",
                    configView, this);
        // createLayout fills rows through createPllPanel, so it must run before onModelAdded(mod)
        // below; otherwise the VCO and output labels would stay empty.
        createLayout();

        // First calculation of all computed labels from the current parameter values.
        onModelAdded(mod);
    }// ClockPanel

    /**
     * Stacks the PLL panel and the split pane in a one-column GridBagLayout; the toolbar goes
     * either west of this column or, under Synthetica, inside it between a separator and the split
     * pane.
     */
    private void createLayout() {
        JPanel main;
        if (!HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, BorderLayout.WEST);
        }
        main = new JPanel(new GridBagLayout());
        GridBagConstraints gridbag1 = new GridBagConstraints();
        gridbag1.fill = GridBagConstraints.HORIZONTAL;
        gridbag1.gridx = 0;
        gridbag1.gridy = 0;
        // gridy is set to 0 and then incremented, so the PLL panel lands in row 1 and row 0 stays
        // empty; each later component takes the next row.
        gridbag1.gridy++;
        // Ten-pixel insets frame only the PLL panel; they are reset to zero for everything below
        // it.
        gridbag1.insets = new Insets(10, 10, 10, 10);
        main.add(createPllPanel(), gridbag1);
        gridbag1.insets = new Insets(0, 0, 0, 0);
        gridbag1.gridy++;
        // Under Synthetica the toolbar was not placed west, so it is added here instead, below a
        // separator, and takes two extra rows.
        if (HLookAndFeel.isSyntheticaLNF()) {
            HPanel sep = new HPanel();
            sep.setBorder(((SyntheticaBorders) (null)).createSeparatorBorder(false));
            main.add(sep, gridbag1);
            gridbag1.gridy++;
            main.add(m_toolBar, gridbag1);
            gridbag1.gridy++;
        }
        // Only the split pane gets weight and BOTH fill, so it takes all extra space while the
        // rows above keep their preferred height.
        gridbag1.weightx = 1;
        gridbag1.weighty = 1;
        gridbag1.fill = GridBagConstraints.BOTH;
        // Vertical split pane that holds only the parameter tree.
        ThemedSplitPane splitPane =
                new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
        splitPane.add(configView);
        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);
        main.add(splitPane, gridbag1);
        add(main, BorderLayout.CENTER);
    }

    @Override
    public void handleEvent(FrameworkEvent frameworkEvent) {
        if (frameworkEvent.getType() == 7) {
            updateToolbar();
        }
    }// handleEvent

    @Override
    public void handleTclEvent(HTclEvent tclevent) {
        return;
    }

    /**
     * Adds the listener as another tree entry; earlier entries stay.
     */
    public void setModel(BooleanChangeListener model) {
        configView.addEntry(model);
    }

    public ParameterTreePanel getConfigView() {
        return configView;
    }// getConfigView

    /**
     * Builds the PLL table and returns it below the manual clock checkbox. For each of APLL, NPLL,
     * RPLL and PPLL it fetches the source, FBDIV, CLKOUTDIV and cross-domain divisor parameters
     * and creates two empty labels. It then registers a ClockRow that fills the VCO label and a
     * DividedClockRow that fills the output label. A second call would append another eight rows.
     */
    public HPanel createPllPanel() {
        ParamDescriptor clockconfig;
        ParamDescriptor apllFbdiv;
        ParamDescriptor apllSrcsel;
        ParamDescriptor apllClkoutdiv;
        ParamDescriptor apllToXpdDivisor;
        HLabel apllCalcLabel;
        HLabel apllDivLabel;
        // Checkbox parameter shown above the table; its editor is cast to ParamCheckBox2 further
        // down.
        clockconfig =
                configView.getParameter(ClockParamNames.pspmcManualClockEnable);
        // APLL
        apllFbdiv =
                configView.getParameter(ClockParamNames.psCrfApllCtrlFbdiv);
        apllSrcsel =
                configView.getParameter(ClockParamNames.psCrfApllCtrlSrcsel);
        apllClkoutdiv =
                configView
                    .getParameter(ClockParamNames.psCrfApllCtrlClkoutdiv);
        apllToXpdDivisor =
                configView
                    .getParameter(ClockParamNames.psCrfApllToXpdCtrlDivisor0);
        apllCalcLabel = createLabel("", null);
        apllDivLabel = createLabel("", null);
        // VCO row: FBDIV times the frequency of the selected source, written into apllCalcLabel.
        rows.add(new ClockRow(this, apllFbdiv, null, null, apllSrcsel,
            apllClkoutdiv, apllCalcLabel));
        // Output row: the same VCO value divided by CLKOUTDIV and then by the cross-domain
        // divisor, written into apllDivLabel; the constructor takes the divisor first and FBDIV
        // last.
        rows.add(new DividedClockRow(this, apllToXpdDivisor, null, null,
            apllSrcsel, apllClkoutdiv, apllFbdiv, apllDivLabel));
        // NPLL
        ParamDescriptor npllFbdiv =
                configView.getParameter(ClockParamNames.pmcCrpNpllCtrlFbdiv);
        ParamDescriptor npllSrcsel =
                configView.getParameter(ClockParamNames.pmcCrpNpllCtrlSrcsel);
        ParamDescriptor npllClkoutdiv =
                configView
                    .getParameter(ClockParamNames.pmcCrpNpllCtrlClkoutdiv);
        ParamDescriptor npllToXpdDivisor =
                configView
                    .getParameter(ClockParamNames.pmcCrpNpllToXpdCtrlDivisor0);
        HLabel npllCalcLabel = createLabel("", null);
        HLabel npllDivLabel = createLabel("", null);
        // NPLL, RPLL and PPLL repeat the APLL pattern with their own parameters and labels.
        rows.add(new ClockRow(this, npllFbdiv, null, null, npllSrcsel,
            npllClkoutdiv, npllCalcLabel));
        rows.add(new DividedClockRow(this, npllToXpdDivisor, null, null,
            npllSrcsel, npllClkoutdiv, npllFbdiv, npllDivLabel));
        // RPLL
        ParamDescriptor rpllFbdiv =
                configView.getParameter(ClockParamNames.psCrlRpllCtrlFbdiv);
        ParamDescriptor rpllSrcsel =
                configView.getParameter(ClockParamNames.psCrlRpllCtrlSrcsel);
        ParamDescriptor rpllClkoutdiv =
                configView
                    .getParameter(ClockParamNames.psCrlRpllCtrlClkoutdiv);
        ParamDescriptor rpllToXpdDivisor =
                configView
                    .getParameter(ClockParamNames.psCrlRpllToXpdCtrlDivisor0);
        HLabel rpllCalcLabel = createLabel("", null);
        HLabel rpllDivLabel = createLabel("", null);
        rows.add(new ClockRow(this, rpllFbdiv, null, null, rpllSrcsel,
            rpllClkoutdiv, rpllCalcLabel));
        rows.add(new DividedClockRow(this, rpllToXpdDivisor, null, null,
            rpllSrcsel, rpllClkoutdiv, rpllFbdiv, rpllDivLabel));
        // PPLL
        ParamDescriptor ppllFbdiv =
                configView.getParameter(ClockParamNames.pmcCrpPpllCtrlFbdiv);
        ParamDescriptor ppllSrcsel =
                configView.getParameter(ClockParamNames.pmcCrpPpllCtrlSrcsel);
        ParamDescriptor ppllClkoutdiv =
                configView
                    .getParameter(ClockParamNames.pmcCrpPpllCtrlClkoutdiv);
        ParamDescriptor ppllToXpdDivisor =
                configView
                    .getParameter(ClockParamNames.pmcCrpPpllToXpdCtrlDivisor0);
        HLabel ppllCalcLabel = createLabel("", null);
        HLabel ppllDivLabel = createLabel("", null);
        rows.add(new ClockRow(this, ppllFbdiv, null, null, ppllSrcsel,
            ppllClkoutdiv, ppllCalcLabel));
        rows.add(new DividedClockRow(this, ppllToXpdDivisor, null, null,
            ppllSrcsel, ppllClkoutdiv, ppllFbdiv, ppllDivLabel));
        // pllPanel receives the grid below: five rows (headers plus four PLLs) by eight columns.
        HPanel pllPanel = new HPanel(new GridBagLayout());
        HPanel crossdomPllPanel = new HPanel(new GridBagLayout());
        // The labels
        HLabel pllLabel =
                createLabel("PLL Name",
                    PAResourceEtoH.EverestClockingPage_PLL_NAME);
        String divLabel = "CLKOUTDIV";
        HLabel divLabel2 =
                createLabel("CLKOUTDIV",
                    PAResourceEtoH.EverestClockingPage_DIV_2);
        HLabel multiplierLabel =
                createLabel("Multiplier",
                    PAResourceEtoH.EverestClockingPage_MULTIPLIER);
        HLabel crossDomLabel = createLabel("Cross domain Path", null);
        HLabel divisorLabel = createLabel("Divisor", null);
        HLabel vcoLabel = createLabel("VCO (MHz)", null);
        HLabel endLabel = createLabel("Output Freq(MHz)", null);
        HLabel srcLabel =
                createLabel("Source",
                    PAResourceEtoH.EverestClockingPage_SOURCE);
        HLabel apllLabel =
                createLabel("APLL",
                    PAResourceEtoH.EverestClockingPage_APLL);
        HLabel npllLabel =
                createLabel("NPLL",
                    PAResourceEtoH.EverestClockingPage_NPLL);
        HLabel rpllLabel =
                createLabel("RPLL",
                    PAResourceEtoH.EverestClockingPage_RPLL);
        HLabel ppllLabel =
                createLabel("PPLL",
                    PAResourceEtoH.EverestClockingPage_PPLL);
        HLabel apllDomLabel = createLabel("APLL_TO_XPD", null);
        HLabel rpllDomLabel = createLabel("RPLL_TO_XPD", null);
        HLabel npllDomLabel = createLabel("NPLLP_TO_XPD", null);
        HLabel ppllDomLabel = createLabel("PPLL_TO_XPD", null);
        // offset is 0, so every column written as n - offset is simply column n.
        int offset = 0;
        // One constraints object is reused throughout; placeComponent changes only gridx and
        // gridy, so HORIZONTAL fill applies to every cell.
        GridBagConstraints gridbag = new GridBagConstraints();
        gridbag.fill = GridBagConstraints.HORIZONTAL;
        // Label column
        placeComponent(gridbag, 0, 0, pllPanel, pllLabel);
        placeComponent(gridbag, 1, 0, pllPanel, srcLabel);
        placeComponent(gridbag, 2, 0, pllPanel, multiplierLabel);
        placeComponent(gridbag, 3 - offset, 0, pllPanel, vcoLabel);
        placeComponent(gridbag, 4 - offset, 0, pllPanel, divLabel2);
        placeComponent(gridbag, 5 - offset, 0, pllPanel, crossDomLabel);
        placeComponent(gridbag, 6 - offset, 0, pllPanel, divisorLabel);
        placeComponent(gridbag, 7 - offset, 0, pllPanel, endLabel);
        // PLL column
        placeComponent(gridbag, 0, 1, pllPanel, apllLabel);
        placeComponent(gridbag, 0, 2, pllPanel, npllLabel);
        placeComponent(gridbag, 0, 3, pllPanel, rpllLabel);
        placeComponent(gridbag, 0, 4, pllPanel, ppllLabel);
        // SRC column
        placeComponent(gridbag, 1, 1, pllPanel, apllSrcsel.getEditor());
        placeComponent(gridbag, 1, 2, pllPanel, npllSrcsel.getEditor());
        placeComponent(gridbag, 1, 3, pllPanel, rpllSrcsel.getEditor());
        placeComponent(gridbag, 1, 4, pllPanel, ppllSrcsel.getEditor());
        // FBDIV column
        placeComponent(gridbag, 2, 1, pllPanel, apllFbdiv.getEditor());
        placeComponent(gridbag, 2, 2, pllPanel, npllFbdiv.getEditor());
        placeComponent(gridbag, 2, 3, pllPanel, rpllFbdiv.getEditor());
        placeComponent(gridbag, 2, 4, pllPanel, ppllFbdiv.getEditor());
        // VCO column
        placeComponent(gridbag, 3 - offset, 1, pllPanel, apllCalcLabel);
        placeComponent(gridbag, 3 - offset, 2, pllPanel, npllCalcLabel);
        placeComponent(gridbag, 3 - offset, 3, pllPanel, rpllCalcLabel);
        placeComponent(gridbag, 3 - offset, 4, pllPanel, ppllCalcLabel);
        // CLKOUTDIV column
        placeComponent(gridbag, 4, 1, pllPanel, apllClkoutdiv.getEditor());
        placeComponent(gridbag, 4, 2, pllPanel, npllClkoutdiv.getEditor());
        placeComponent(gridbag, 4, 3, pllPanel, rpllClkoutdiv.getEditor());
        placeComponent(gridbag, 4, 4, pllPanel, ppllClkoutdiv.getEditor());
        // cross domain column
        placeComponent(gridbag, 5 - offset, 1, pllPanel, apllDomLabel);
        placeComponent(gridbag, 5 - offset, 2, pllPanel, npllDomLabel);
        placeComponent(gridbag, 5 - offset, 3, pllPanel, rpllDomLabel);
        placeComponent(gridbag, 5 - offset, 4, pllPanel, ppllDomLabel);
        // cross domain divisors
        placeComponent(gridbag, 6 - offset, 1, pllPanel,
            apllToXpdDivisor.getEditor());
        placeComponent(gridbag, 6 - offset, 2, pllPanel,
            npllToXpdDivisor.getEditor());
        placeComponent(gridbag, 6 - offset, 3, pllPanel,
            rpllToXpdDivisor.getEditor());
        placeComponent(gridbag, 6 - offset, 4, pllPanel,
            ppllToXpdDivisor.getEditor());
        // cross domain divisor value
        placeComponent(gridbag, 7 - offset, 1, pllPanel, apllDivLabel);
        placeComponent(gridbag, 7 - offset, 2, pllPanel, npllDivLabel);
        placeComponent(gridbag, 7 - offset, 3, pllPanel, rpllDivLabel);
        placeComponent(gridbag, 7 - offset, 4, pllPanel, ppllDivLabel);
        CollapsiblePanel crossDomPanel =
                SwingUtils
                    .createCollapsibleArrowTitledPanel("Cross Domain PLL",
                        crossdomPllPanel,
                        PAResourceEtoH.EverestClockingPage_CROSS_DOMAIN_PLL);
        crossDomPanel.setCollapsed(true);
        CollapsiblePanel plloptsPanel =
                SwingUtils
                    .createCollapsibleArrowTitledPanel("PLL Options", pllPanel,
                        PAResourceEtoH.EverestClockingPage_PLL_OPTIONS);
        // The PLL table starts collapsed, so only its title shows until it is expanded.
        plloptsPanel.setCollapsed(true);
        gridbag.fill = GridBagConstraints.NONE;
        HPanel pllPnl = new HPanel(new BorderLayout(10, 10));
        pllPnl.add(plloptsPanel, BorderLayout.WEST);
        // The manual clock checkbox sits on top, with the collapsible PLL table below it on the
        // left.
        HPanel clocksPnl = new HPanel(new BorderLayout(10, 10));
        clocksPnl.add(clockconfig.getEditor(), BorderLayout.NORTH);
        clocksPnl.add(pllPnl, BorderLayout.WEST);
        clockconfig.getEditor().setBorder(
            SwingUtils.createEmptyBorder(1, 1, 1, 1));
        ((ParamCheckBox2) clockconfig.getEditor())
                .setWarnings(
                    "",
                    "Current PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?");
        return clocksPnl;
    }

    /**
     * Every label made here, whether header or computed value, gets an etched border; prop may be
     * null, as it is for the VCO and cross-domain headers.
     */
    private HLabel createLabel(String name, HResource prop) {
        HLabel label = new HLabel(name, prop);
        label.setBorder(BorderFactory.createEtchedBorder());
        return label;
    }

    /**
     * Sets only the position on the shared constraints and adds comp; fill, insets and weights
     * stay as the caller last set them.
     */
    private void placeComponent(GridBagConstraints gridbag1, int x, int y,
            JPanel panel, JComponent comp) {
        gridbag1.gridx = x;
        gridbag1.gridy = y;
        panel.add(comp, gridbag1);
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        // Each entry is cast to ClockRow, and DividedClockRow entries run their own overriding
        // recalculate; with rows empty, nothing happens.
        for (int i = 0; i < rows.size(); i++)
            ((ClockRow) (rows.get(i))).recalculate();
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
    }

    /**
     * Maps a source selection to a frequency in MHz. "REF_CLK" reads the REF_CLK frequency
     * parameter, "PL_ALT_REF_CLK" reads the PL alternate one, and any other name gives 0. A
     * missing parameter or a value that does not parse as a float also gives 0, so dependent
     * labels show 0.0 instead of failing. Example: source "REF_CLK" with the parameter at "33.333"
     * returns 33.333f.
     */
    float getReferenceFrequency(String clockname) {
        float refclock = 0.0F;
        String valueStr = null;
        ParamDescriptor value = null;
        if (clockname.equals("REF_CLK")) {
            value = configView.getParameter(ClockParamNames.pmcRefClkFreqMhz);
        } else if (clockname.equals("PL_ALT_REF_CLK")) {
            value =
                    configView
                        .getParameter(ClockParamNames.pmcPlAltRefClkFreqMhz);
        } else {
            return 0.0F;
        }
        if (value != null) {
            try {
                String string = value.getCurrentValue();
                refclock = Float.parseFloat(string);
            } catch (NumberFormatException nfe) {
                refclock = 0.0F;
            }
        }
        return refclock;
    }

}
