/*
 * Builds the output clocks tab: a grid of five PLLs that each show their source, multiplier,
 * fractional data, VCO frequency, DIV2, cross-domain divisor and output frequency, above a split
 * pane that holds the advanced clock tree. Every grid editor and every frequency input comes from
 * a descriptor fetched out of that tree, so the tree must exist before the layout is built. Each
 * PLL adds a FrequencyRow, which fills its VCO label, and a DivisorRow, which fills its output
 * label, to rows. onModelAdded refreshes every row, and the constructor calls it once so the
 * labels are filled at start-up. getRefFrequency turns a source name into a frequency for the
 * rows.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.views.BaseView;
import ui.views.ViewType;

/* Output clocks tab: PLL settings grid and the advanced clock configuration tree */
class OutputClocksView extends BaseView implements ModelListener, HTclEventListener, FrameworkEventListener {
    /* panels with GUI components */
    ParameterTreePanel clockTree = null;
    
    private static final String BROWSER_VIEW_KEY = "browser_view";
    private static final String GROUP_VIEW_KEY = "groupView";
    private boolean ready;
    private JComponent rootComponent;
    /**
     * Raw Vector of FrequencyRow objects, DivisorRow included, filled only by buildPllPanel: two
     * per PLL in the order apll, dpll, vpll, iopll, rpll, with the VCO row first in each pair.
     */
    private Vector rows;
    final ClockingPage owner;
    
    public OutputClocksView(ClockingPage clockingPage, HACGCJModel model) {
        super(ViewType.CORE_VIEW, null);
        this.owner = clockingPage;
        // Must come first: createLayout calls buildPllPanel, and buildPllPanel reads every
        // descriptor from this tree.
        clockTree = ConfigTreeFactory.getInstance(model).createTreePanel("Advance Clock Configuration");
        long startTime = System.currentTimeMillis();
        rows = new Vector();
        ready = true;
        // Registers on the owning page's model as a ModelListener, so model notifications reach
        // onModelAdded and onModelRemoved.
        owner.model.addListener(this);
        m_toolBar = PageViewFactory.createView("Clock Configuration", clockTree, this);
        // Must run before onModelAdded, because rows stays empty until buildPllPanel fills it, and
        // a refresh of an empty Vector would leave all labels blank.
        createLayout();
        onModelAdded(model);
    }
    
    private void createLayout() {
    	// Without Synthetica the toolbar sits west of the whole tab; with Synthetica it is placed
    	// inside the grid below instead.
    	if (!HLookAndFeel.isSyntheticaLNF()) {
    		add(m_toolBar, BorderLayout.WEST);
    	}
    	
    	JPanel center = new JPanel(new GridBagLayout());
    	
    	GridBagConstraints constraints = new GridBagConstraints();
    	constraints.fill = GridBagConstraints.HORIZONTAL;
    	constraints.gridx = 0;
    	constraints.gridy = 0;
    	// gridy goes from 0 to 1 before the first add, so row 0 of the grid stays empty and the
    	// PLL panel sits in row 1 with a 10-pixel margin on each side.
    	constraints.gridy++;
		constraints.insets = new Insets(10, 10, 10, 10);
    	center.add(buildPllPanel(), constraints);
    	// Resets the margin so that the cells after the PLL panel sit flush.
    	constraints.insets = new Insets(0, 0, 0, 0);

    	constraints.gridy++;

    	// With Synthetica the cells are: bordered placeholder in row 2, toolbar in row 3, split
    	// pane in row 4. Without it the split pane goes straight into row 2.
    	if (HLookAndFeel.isSyntheticaLNF()) {
    		HPanel placeholder = new HPanel();
    		placeholder.setBorder(SyntheticaBorders.createBorder(false));
    		center.add(placeholder, constraints);
    		constraints.gridy++;
    		center.add(m_toolBar, constraints);
    		constraints.gridy++;
    	}

    	// Only the split pane gets weight, so it takes all extra space while the PLL panel keeps
    	// its preferred height.
    	constraints.weightx = 1;
    	constraints.weighty = 1;
    	constraints.fill = GridBagConstraints.BOTH;
		// The split pane holds only the advanced clock tree; the gripper and proportional layout
		// apply to that single child.
		JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.add(clockTree);
		splitPane.setShowGripper(true);
		splitPane.setProportionalLayout(true);
    	center.add(splitPane, constraints);
    	
    	add(center, BorderLayout.CENTER);
    }
    
	@Override
	public void handleEvent(FrameworkEvent e) {
		if (e.getType() == 7) {
			updateToolbar();
		}
	}
	
    @Override
    public void handleTclEvent(HTclEvent event) {
    }
 
    public void setModel(BooleanChangeListener paramdescriptorinterface) {
    	clockTree.addEntry(paramdescriptorinterface);
    }
    
    public ParameterTreePanel getClockTree() {
    	return clockTree;
    }
    

    /**
     * For each PLL, fetches the descriptors, creates a VCO label and an output label, and
     * registers a FrequencyRow and a DivisorRow that write into them. Worked example: source value
     * 33.333, Multiplier 72, FracEnabled 0 gives a VCO label of about 2399.976; the DivisorRow
     * then halves this to about 1199.988 when DIV2 is 1, and divides by a divisor of 3 to about
     * 399.996. The override checkbox and the collapsible grid are returned in a container; the
     * grid's editors are the descriptors' own editors.
     */
    public HPanel buildPllPanel() {

		// Override Basic Clock Configuration
		ParamDescriptor overrideBasicClock = clockTree.getParameter(PsuParams.overrideBasicClock);

    	ParamDescriptor apllFbdiv = clockTree.getParameter(PsuParams.apllFbdiv);
    	ParamDescriptor apllCtrlSrcsel = clockTree.getParameter(PsuParams.apllCtrlSrcsel);
    	ParamDescriptor apllCtrlFracEnabled = clockTree.getParameter(PsuParams.apllFracCfgEnabled);
    	ParamDescriptor apllCtrlFracdata = clockTree.getParameter(PsuParams.apllCtrlFracdata);
    	ParamDescriptor apllCtrlDiv2 = clockTree.getParameter(PsuParams.apllCtrlDiv2);    	
    	ParamDescriptor apllToLpdDivisor0 = clockTree.getParameter(PsuParams.apllToLpdDivisor0);    	
   	    	
    	// Fetches the same parameter as apllCtrlSrcsel: that variable supplies the grid editor,
    	// while this one feeds the two rows.
    	ParamDescriptor apllSrcsel = clockTree.getParameter(PsuParams.apllCtrlSrcsel);
    	HLabel apllFreq = createLabel("", null);
    	HLabel apllOutputFreq = createLabel("", null);
    	// Both rows share the PLL's descriptors. The DivisorRow gets fbdiv as its multiplier and
    	// the cross-domain divisor as its own field, so the two labels always use the same
    	// multiplier and source.
    	rows.add(new FrequencyRow(this, apllFbdiv, apllCtrlFracEnabled, apllCtrlFracdata, apllSrcsel, apllCtrlDiv2, apllFreq));
    	rows.add(new DivisorRow(this, apllToLpdDivisor0, apllCtrlFracEnabled, apllCtrlFracdata, apllSrcsel, apllCtrlDiv2, apllFbdiv, apllOutputFreq));

    	// The dpll and vpll blocks repeat the apll pattern with their own descriptors and LPD
    	// cross-domain divisors.
    	ParamDescriptor dpllFbdiv = clockTree.getParameter(PsuParams.dpllFbdiv);
    	ParamDescriptor dpllCtrlSrcsel = clockTree.getParameter(PsuParams.dpllCtrlSrcsel);
    	ParamDescriptor dpllCtrlFracEnabled = clockTree.getParameter(PsuParams.dpllFracCfgEnabled);
    	ParamDescriptor dpllCtrlFracdata = clockTree.getParameter(PsuParams.dpllCtrlFracdata);
    	ParamDescriptor dpllCtrlDiv2 = clockTree.getParameter(PsuParams.dpllCtrlDiv2);    	
    	ParamDescriptor dpllToLpdDivisor0 = clockTree.getParameter(PsuParams.dpllToLpdDivisor0);    	
    	ParamDescriptor dpllSrcsel = clockTree.getParameter(PsuParams.dpllCtrlSrcsel);
    	HLabel dpllFreq = createLabel("", null);
    	HLabel dpllOutputFreq = createLabel("", null);
    	rows.add(new FrequencyRow(this, dpllFbdiv, dpllCtrlFracEnabled, dpllCtrlFracdata, dpllSrcsel, dpllCtrlDiv2, dpllFreq));
    	rows.add(new DivisorRow(this, dpllToLpdDivisor0, dpllCtrlFracEnabled, dpllCtrlFracdata, dpllSrcsel, dpllCtrlDiv2, dpllFbdiv, dpllOutputFreq));

    	ParamDescriptor vpllFbdiv = clockTree.getParameter(PsuParams.vpllFbdiv);
    	ParamDescriptor vpllCtrlSrcsel = clockTree.getParameter(PsuParams.vpllCtrlSrcsel);
    	ParamDescriptor vpllCtrlFracEnabled = clockTree.getParameter(PsuParams.vpllFracCfgEnabled);
    	ParamDescriptor vpllCtrlFracdata = clockTree.getParameter(PsuParams.vpllCtrlFracdata);
    	ParamDescriptor vpllCtrlDiv2 = clockTree.getParameter(PsuParams.vpllCtrlDiv2);
    	ParamDescriptor vpllToLpdDivisor0 = clockTree.getParameter(PsuParams.vpllToLpdDivisor0);    	
    	ParamDescriptor vpllSrcsel = clockTree.getParameter(PsuParams.vpllCtrlSrcsel);
    	HLabel vpllFreq = createLabel("", null);
    	HLabel vpllOutputFreq = createLabel("", null);
    	rows.add(new FrequencyRow(this, vpllFbdiv, vpllCtrlFracEnabled, vpllCtrlFracdata, vpllSrcsel, vpllCtrlDiv2, vpllFreq));
    	rows.add(new DivisorRow(this, vpllToLpdDivisor0, vpllCtrlFracEnabled, vpllCtrlFracdata, vpllSrcsel, vpllCtrlDiv2, vpllFbdiv, vpllOutputFreq));

    	// The iopll and rpll blocks use ToFpd cross-domain divisors, while the first three PLLs
    	// use ToLpd ones.
    	ParamDescriptor iopllFbdiv = clockTree.getParameter(PsuParams.iopllFbdiv);
    	ParamDescriptor iopllCtrlSrcsel = clockTree.getParameter(PsuParams.iopllCtrlSrcsel);
    	ParamDescriptor iopllCtrlFracEnabled = clockTree.getParameter(PsuParams.iopllFracCfgEnabled);
    	ParamDescriptor iopllCtrlFracdata = clockTree.getParameter(PsuParams.iopllCtrlFracdata);
    	ParamDescriptor iopllCtrlDiv2 = clockTree.getParameter(PsuParams.iopllCtrlDiv2);
    	ParamDescriptor iopllToFpdDivisor0 = clockTree.getParameter(PsuParams.iopllToFpdDivisor0);    	
    	ParamDescriptor iopllSrcsel = clockTree.getParameter(PsuParams.iopllCtrlSrcsel);
    	HLabel iopllFreq = createLabel("", null);
    	HLabel iopllOutputFreq = createLabel("", null);
    	rows.add(new FrequencyRow(this, iopllFbdiv, iopllCtrlFracEnabled, iopllCtrlFracdata, iopllSrcsel, iopllCtrlDiv2, iopllFreq));
    	rows.add(new DivisorRow(this, iopllToFpdDivisor0, iopllCtrlFracEnabled, iopllCtrlFracdata, iopllSrcsel, iopllCtrlDiv2, iopllFbdiv, iopllOutputFreq));

    	ParamDescriptor rpllFbdiv = clockTree.getParameter(PsuParams.rpllFbdiv);
    	ParamDescriptor rpllCtrlSrcsel = clockTree.getParameter(PsuParams.rpllCtrlSrcsel);
    	ParamDescriptor rpllCtrlFracEnabled = clockTree.getParameter(PsuParams.rpllFracCfgEnabled);
    	ParamDescriptor rpllCtrlFracdata = clockTree.getParameter(PsuParams.rpllCtrlFracdata);
    	ParamDescriptor rpllCtrlDiv2 = clockTree.getParameter(PsuParams.rpllCtrlDiv2);
    	ParamDescriptor rpllToFpdDivisor0 = clockTree.getParameter(PsuParams.rpllToFpdDivisor0);
    	ParamDescriptor rpllSrcsel = clockTree.getParameter(PsuParams.rpllCtrlSrcsel);
    	HLabel rpllFreq = createLabel("", null);
    	HLabel rpllOutputFreq = createLabel("", null);
    	rows.add(new FrequencyRow(this, rpllFbdiv, rpllCtrlFracEnabled, rpllCtrlFracdata, rpllSrcsel, rpllCtrlDiv2, rpllFreq));
    	rows.add(new DivisorRow(this, rpllToFpdDivisor0, rpllCtrlFracEnabled, rpllCtrlFracdata, rpllSrcsel, rpllCtrlDiv2, rpllFbdiv, rpllOutputFreq));

		HPanel middle = new HPanel(new GridBagLayout());
		HPanel bottom = new HPanel(new GridBagLayout());
		
		// gtp is fixed at 0, so the FRACDATA heading and editors are added and every "- ((gtp ==
		// 0) ? 0 : 1)" offset is zero, which gives grid columns 0 to 8.
		int gtp = 0;
		
		int column = 0;
		HLabel apllName = createLabel("Name", PAResourceKey2.PSSPanelClockingPage_NAME);
		HLabel apllRefClock = createLabel("Source", PAResourceKey2.PSSPanelClockingPage_SOURCE);
		HLabel fbDivisor = createLabel("Multiplier", PAResourceKey2.PSSPanelClockingPage_MULTIPLIER);
		HLabel fracEnabled = createLabel("FRACDATA", PAResourceKey2.PSSPanelClockingPage_FRACDATA);
		HLabel vcoFreq = createLabel("VCO (MHz)", PAResourceKey2.PSSPanelClockingPage_VCO);
		String div2Name = "DIV 2";
		HLabel div2 = createLabel("DIV2", PAResourceKey2.PSSPanelClockingPage_DIV_2);

		// Row headings show each PLL's feedback-divider descriptor name, not a fixed string.
		HLabel apllConfig = createLabel(apllFbdiv.getName(), null); 		
		HLabel dpllConfig = createLabel(dpllFbdiv.getName(), null); 		
		HLabel vpllConfig = createLabel(vpllFbdiv.getName(), null); 		
		HLabel iopllConfig = createLabel(iopllFbdiv.getName(), null); 		
		HLabel rpllConfig = createLabel(rpllFbdiv.getName(), null); 		
		HLabel crossDomainName = createLabel("Cross domain Path", PAResourceKey2.PSSPanelClockingPage_CROSS_DOMAIN_PATH);
		HLabel div = createLabel("Divisors", PAResourceKey2.PSSPanelClockingPage_DIVISORS);		
		HLabel outputFreq = createLabel("Output Freq(MHz)", PAResourceKey2.PSSPanelClockingPage_OUTPUT_FREQ);

		// The Cross domain Path column shows the divisor descriptor names in the same PLL order as
		// the rows.
		HLabel crossDomainApll = createLabel(apllToLpdDivisor0.getName(), null);
		HLabel crossDomainDpll = createLabel(dpllToLpdDivisor0.getName(), null);
		HLabel crossDomainVpll = createLabel(vpllToLpdDivisor0.getName(), null);
		HLabel crossDomainIopll = createLabel(iopllToFpdDivisor0.getName(), null);
		HLabel crossDomainRpll = createLabel(rpllToFpdDivisor0.getName(), null);

		
		ParamDescriptor videoSourceDescriptor = clockTree.getParameter(PsuParams.dpVideoFracEnabled);		
		ParamDescriptor audioSourceDescriptor = clockTree.getParameter(PsuParams.dpAudioFracEnabled);
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill    = GridBagConstraints.HORIZONTAL;

		// Add column headings
		addToGrid(c, column++, 0, middle, apllName);
		addToGrid(c, column++, 0, middle, apllRefClock);
		addToGrid(c, column++, 0, middle, fbDivisor);
		if(gtp == 0) {
			addToGrid(c, column++, 0, middle, fracEnabled);
		}
		addToGrid(c, column++ - ((gtp == 0) ? 0 : 1), 0, middle, vcoFreq);
		addToGrid(c, column++ - ((gtp == 0) ? 0 : 1), 0, middle, div2);
		addToGrid(c, column++ - ((gtp == 0) ? 0 : 1), 0, middle, crossDomainName);
		addToGrid(c, column++ - ((gtp == 0) ? 0 : 1), 0, middle, div);
		addToGrid(c, column++ - ((gtp == 0) ? 0 : 1), 0, middle, outputFreq);
		
		// Add row headings
		column = 0;
		// Data rows 1 to 5 follow the order apll, dpll, vpll, iopll, rpll, matching the order in
		// rows.
		addToGrid(c, column, 1, middle, apllConfig);
		addToGrid(c, column, 2, middle, dpllConfig);
		addToGrid(c, column, 3, middle, vpllConfig);
		addToGrid(c, column, 4, middle, iopllConfig);
		addToGrid(c, column, 5, middle, rpllConfig);
		
		// Add core controls and indicators
		column = 1;
		// Editors come from the descriptors, so an edit in the grid changes the parameter itself;
		// the labels show the new value only after the rows are refreshed.
		addToGrid(c, column, 1, middle, apllCtrlSrcsel.getEditor());
		addToGrid(c, column, 2, middle, dpllCtrlSrcsel.getEditor());		
		addToGrid(c, column, 3, middle, vpllCtrlSrcsel.getEditor());
		addToGrid(c, column, 4, middle, iopllCtrlSrcsel.getEditor());
		addToGrid(c, column, 5, middle, rpllCtrlSrcsel.getEditor());
		
		column = 2;
		addToGrid(c, column, 1, middle, apllFbdiv.getEditor());
		addToGrid(c, column, 2, middle, dpllFbdiv.getEditor());
		addToGrid(c, column, 3, middle, vpllFbdiv.getEditor());
		addToGrid(c, column, 4, middle, iopllFbdiv.getEditor());
		addToGrid(c, column, 5, middle, rpllFbdiv.getEditor());	

		column = 3;
		if(gtp == 0) {
			addToGrid(c, column, 1, middle, apllCtrlFracdata.getEditor());
			addToGrid(c, column, 2, middle, dpllCtrlFracdata.getEditor());
			addToGrid(c, column, 3, middle, vpllCtrlFracdata.getEditor());
			addToGrid(c, column, 4, middle, iopllCtrlFracdata.getEditor());
			addToGrid(c, column, 5, middle, rpllCtrlFracdata.getEditor());
		}
		column = 4 - ((gtp == 0) ? 0 : 1);		
		// The VCO labels created earlier are placed here; their text comes from the FrequencyRows.
		addToGrid(c, column, 1, middle, apllFreq);
		addToGrid(c, column, 2, middle, dpllFreq);
		addToGrid(c, column, 3, middle, vpllFreq);
		addToGrid(c, column, 4, middle, iopllFreq);
		addToGrid(c, column, 5, middle, rpllFreq);

		column = 5 - ((gtp == 0) ? 0 : 1);		
		addToGrid(c, column, 1, middle, apllCtrlDiv2.getEditor());
		addToGrid(c, column, 2, middle, dpllCtrlDiv2.getEditor());
		addToGrid(c, column, 3, middle, vpllCtrlDiv2.getEditor());
		addToGrid(c, column, 4, middle, iopllCtrlDiv2.getEditor());
		addToGrid(c, column, 5, middle, rpllCtrlDiv2.getEditor());

		column = 6 - ((gtp == 0) ? 0 : 1);		
		addToGrid(c, column, 1, middle, crossDomainApll);
		addToGrid(c, column, 2, middle, crossDomainDpll);
		addToGrid(c, column, 3, middle, crossDomainVpll);
		addToGrid(c, column, 4, middle, crossDomainIopll);
		addToGrid(c, column, 5, middle, crossDomainRpll);

		column = 7 - ((gtp == 0) ? 0 : 1);		
		addToGrid(c, column, 1, middle, apllToLpdDivisor0.getEditor());
		addToGrid(c, column, 2, middle, dpllToLpdDivisor0.getEditor());
		addToGrid(c, column, 3, middle, vpllToLpdDivisor0.getEditor());
		addToGrid(c, column, 4, middle, iopllToFpdDivisor0.getEditor());
		addToGrid(c, column, 5, middle, rpllToFpdDivisor0.getEditor());

		column = 8 - ((gtp == 0) ? 0 : 1);		
		// The output labels are filled by the DivisorRows.
		addToGrid(c, column, 1, middle, apllOutputFreq);
		addToGrid(c, column, 2, middle, dpllOutputFreq);
		addToGrid(c, column, 3, middle, vpllOutputFreq);
		addToGrid(c, column, 4, middle, iopllOutputFreq);
		addToGrid(c, column, 5, middle, rpllOutputFreq);
    	
		CollapsiblePanel sourceSelectionCrossDomainPLL = SwingUtils.createCollapsibleArrowTitledPanel("Cross Domain PLL", bottom, PAResourceKey2.PSSPanelClockingPage_CROSS_DOMAIN_PLL);
		sourceSelectionCrossDomainPLL.setCollapsed(true);
		
		
		// The whole PLL grid sits inside a collapsible panel that starts collapsed.
		CollapsiblePanel plloptions = SwingUtils.createCollapsibleArrowTitledPanel("PLL Options", middle, PAResourceKey2.PSSPanelClockingPage_PLL_OPTIONS);
		plloptions.setCollapsed(true);

		// Lay out the panel.
		c.fill = GridBagConstraints.NONE;
		// Layout of the returned container: the override checkbox editor to the north and the
		// collapsed PLL options to the west, with 10-pixel gaps.
		HPanel pll_container = new HPanel(new BorderLayout(10, 10));
		pll_container.add(plloptions, BorderLayout.WEST);
		HPanel container = new HPanel(new BorderLayout(10, 10));
		container.add(overrideBasicClock.getEditor(), BorderLayout.NORTH);
		container.add(pll_container, BorderLayout.WEST);		
		// The editor must be a ParamCheckBox2 for the warning setup that follows; any other editor
		// type throws ClassCastException at that cast.
		overrideBasicClock.getEditor().setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
		
  		// Add dialog warning text
		String warnTitle = "Current PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?";
		((ParamCheckBox2)overrideBasicClock.getEditor()).setWarnings("", warnTitle);
		
		return container;
    	
    }


    /**
     * A null resource is used for labels whose text is computed, such as descriptor names or
     * frequencies, rather than taken from a resource key.
     */
    private HLabel createLabel(String data, HResource res) {
    	HLabel lbl = new HLabel(data, res);
    	lbl.setBorder(BorderFactory.createEtchedBorder());
    	return lbl;
    }
    
    
    /**
     * Only gridx and gridy are overwritten, so fill and insets carry over from earlier calls.
     * Reusing one constraints object is possible because GridBagLayout stores a copy of the
     * constraints on each add.
     */
    private void addToGrid(GridBagConstraints c, int gridx, int gridy, JPanel gp, JComponent comp) {
    	c.gridx = gridx;
    	c.gridy = gridy;
    	gp.add(comp, c);
    }
        

	@Override
	public void onModelAdded(HACGCJModel model) {
		// Refreshes every row in Vector order and ignores the model argument. Each row catches
		// only NumberFormatException itself, leaving its label as it was, so one unparsable value
		// does not stop the later rows.
		for (int x = 0; x < rows.size(); ++x) {
			FrequencyRow row = (FrequencyRow)rows.get(x);
			row.refresh();
		}
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {

	}
	
	//  Look up the reference clock parameter by name and parse its current value as a float.
	//  Returns 0 for an unknown clock name or an unparsable value.
    float getRefFrequency(String clockrate)
    {
        // clockrate must be non-null, because equals is called on it. The five recognised names
        // each map to a frequency parameter in the clock tree.
        float curFreq = 0;
        ParamDescriptor p1 = null;
        if (clockrate.equals("PSS_REF_CLK"))
        {
           p1 = clockTree.getParameter(PsuParams.pssRefClkFreqmhz);
        }
        else if (clockrate.equals("PSS_ALT_REF_CLK"))
        {
            p1 = clockTree.getParameter(PsuParams.pssAltRefClkFreqmhz);        
        }
        else if (clockrate.equals("VIDEO_REF_CLK"))
        {
         p1 = clockTree.getParameter(PsuParams.videoRefClkFreqmhz);        
        }
        else if (clockrate.equals("AUX_REF_CLK"))
        {
         p1 = clockTree.getParameter(PsuParams.auxRefClkFreqmhz);        
        }
        else if (clockrate.equals("GT_REF_CLK"))
        {
            p1 = clockTree.getParameter(PsuParams.gtRefClkFreqmhz);
        }
        else
        {
        	// Any other source name gives 0, so both rows for that PLL show 0.0.
        	return 0;
        }
        
        // A recognised name whose parameter is missing from the tree also gives 0.
        if (p1 != null)
        {
        	try 
        	{
        		String curValue = p1.getCurrentValue();
            	// For example, "PSS_REF_CLK" with a current value of "33.333" returns 33.333f, and
            	// a non-numeric value falls back to 0.
            	curFreq = Float.parseFloat(curValue);
        	} 
        	catch (NumberFormatException e)
        	{
        		curFreq = 0;
        	}
        }

        return(curFreq);
    }
    
    
        
}
