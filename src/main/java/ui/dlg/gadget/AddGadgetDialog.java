/*
 * Collects a dashboard gadget's settings: its name, report category, run type and stage, reports,
 * view type, orientation, checked statistics and the hide-unused flag. On OK it checks the input,
 * builds a GadgetDescriptor, and then either creates and adds a new gadget to the project or
 * applies the differences to the edited one. Both public constructors go through the private one
 * and then call initialize(). The edit constructor must set the key, descriptor and edit flag
 * first, because loadFromGadget reads them. Listener classes in this package read the
 * package-private combos and lists to keep the stage boxes, statistics, report text and
 * orientation in step.
 */
package ui.dlg.gadget;

import com.jidesoft.chart.Orientation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import ui.PABaseTab;
import ui.data.common.collections.StringIterator;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BaseTab;
import ui.views.dashboard.DashboardGadgets;
import ui.views.dashboard.DashboardPanel;
import ui.views.dashboard.GadgetDescriptor;
import ui.views.dashboard.ReportCategory;
import ui.views.dashboard.ReportDashboard;
import ui.views.dashboard.RunStep;
import ui.views.dashboard.RunType;
import ui.views.dashboard.StepSelection;
import ui.views.dashboard.ViewType;

public class AddGadgetDialog extends AbstractInfoDialog
{
	
	/**
	 * Implementation step names offered in the stages box, in this order; the synthesis box offers
	 * only the synth step instead.
	 */
	private static final String [] stageNames = {
			RunStep.ALL_STEPS.getName(),
			RunStep.OPT_DESIGN.getName(),
			RunStep.PLACE_DESIGN.getName(), 
			RunStep.PHYS_OPT_DESIGN.getName(),
			RunStep.POST_ROUTE_PHYS_OPT_DESIGN.getName(),
			RunStep.ROUTE_DESIGN.getName()};
	
	public static String separator = "#";
	
	/**
	 * Gadgets from the dashboard's gadget manager, refilled by refreshGadgetNames each time a
	 * default name is generated; nextGadgetName tests candidate names against it.
	 */
	private ArrayList existingGadgetNames;
	
	/**
	 * Edited gadget key (name)
	 */
	private String m_key;
	
	/**
	 * Edited gadget descriptor
	 */	
	private GadgetDescriptor descriptor;
	
	/**
	 * Project reference
	 */
	private Project m_project;
	
	/**
	 * Current dashboard reference
	 */
	private DashboardPanel dashboard;
	/**
	 * Gadget name; in edit mode it is disabled, because the name is the key used to apply changes.
	 */
	private ResourceTextField nameField;
	
	
	/**
	 * Combobox from which user selects gadget type
	 */
    HComboBox gadgetTypeBox;
    
    /** 
     * Combobox from which user selects stage by which to generate reports in case implementation run is selected
     */
    HComboBox stagesBox;
     
    /** 
     * Combobox from which user selects stage by which to generate reports in case synthesis run is selected
     */
    HComboBox synthStageBox; 

	/**
	 * View type; ViewTypeListener enables orientationBox only while the graph view is chosen.
	 */
	HComboBox viewTypeBox;
	
	/**
	 * Checked entries become the gadget's selected statistics; the model is refilled by
	 * populateStatistics whenever the gadget type changes.
	 */
	ResourceCheckBoxList statisticsList;
	DefaultListModel statisticsModel;
	private JScrollPane statisticsScroll;
	HComboBox orientationBox;
	
	private ResourceCheckBox hideUnusedCheck;
	/**
	 * Set only by the edit constructor, before initialize(); it decides whether the form is loaded
	 * from the descriptor, whether a default name is generated, and whether OK creates or updates.
	 */
	private boolean isEditMode;
	private HPanel statisticsPanel;
	private ResourceRadioButton implementationRadio;
	private ResourceRadioButton synthesisRadio;
	/**
	 * Grid holding a reports label and the chooser; the run type listeners revalidate it after
	 * swapping the stage boxes.
	 */
	GridPanel reportsGrid;
	
	/**
	 * Tri-state box over the statistics list: 0 means none checked, 1 means all checked and 2
	 * means some checked.
	 */
	ToggleAllBox selectAllCheck;
	
	
	/**
	 * Set by validateInput: 0 makes any returned message a blocking error, while -1 makes onOK ask
	 * for confirmation instead.
	 */
	private int validationState;
	
    ReportsChooser reportsChooser;
     
    private HPanel reportsPanel;
    /**
     * One label shared by both stage combos; the run type listeners point it at whichever combo is
     * visible.
     */
    HLabel stagesLabel;
    
    /**
     * Constructor for creating new gadget
     * @param t parent
     * @param rd current dashboard reference
     */
	public AddGadgetDialog(BaseTab t, DashboardPanel rd)
    {
		this(t, rd, "Configure Gadget");
		initialize();
    }
	
	
    /**
     * Constructor for editing existing gadget
     * @param t parent
     * @param d edited gadget descriptor
     * @param name edited gadget name
     * @param rd current dashboard reference
     */
    public AddGadgetDialog(BaseTab t, DashboardPanel rd, String name, GadgetDescriptor d)
    {
        this(t, rd, "Edit Gadget");
        this.m_key = name;
        this.descriptor = d;
        isEditMode = true;
        initialize();
        // The name is set after initialize() so that it replaces the generated one. It is locked
        // because m_key identifies the gadget when changes are applied, and black keeps the
        // disabled text readable.
        nameField.setText(name);
        nameField.setEnabled(false);
        nameField.setDisabledTextColor(Color.BLACK);
    }
    
    
    /**
     * The cast requires the parent tab to be a PABaseTab; any other tab throws ClassCastException
     * here.
     */
    private AddGadgetDialog(BaseTab t, DashboardPanel rd, String title) {
        super(t.getTopLevelFrame (), title);
        m_project = ((PABaseTab) t).getProject ();
        this.dashboard = rd;
    }
	
	
	/**
	 * Runs init() and then, in edit mode, loads the form from the descriptor, which needs the
	 * form's combos and lists to exist. It then fixes the minimum width at 400 scaled pixels and
	 * keeps the preferred height.
	 */
	private void initialize() {
       init();
       if (isEditMode) {
    	   loadFromGadget();
       }        
       setMinimumSize(new Dimension(SwingUtils.scaleSize(400.0F), getPreferredSize().height));
	}
	
    /**
     * Rebuilt from scratch on each call, so gadgets added since the last call are seen.
     */
    private void refreshGadgetNames() {
    	existingGadgetNames = new ArrayList();
    	for (int i = 0; i < dashboard.getGadgetManager().getGadgets().length; i++) {
    		existingGadgetNames.add((dashboard.getGadgetManager().getGadgets())[i]); 
    	}
    }
	
    @Override
    protected JComponent getDefaultFocusComponent()
    {
        return getOkButton();
    }
	
    @Override
    public void showDialog() {
        // In create mode a fresh default name is generated each time the dialog is shown. It
        // replaces the one set while the form was built, so gadgets added in between are taken
        // into account.
        if (!isEditMode) {
        	nameField.setText(nextGadgetName());
        }
    	
        // Read-only projects can open the dialog but cannot save from it.
        getOkButton().setEnabled(!m_project.isReadOnly());
        getOkButton().setSelected(true);
        super.showDialog();
    }
    
    @Override
    protected String getInfoText() {
    	return "Configure options to add/edit a new gadget to dashboard";
    }

    @Override
    protected HResource getInfoResource() {
        String text = "Configure options to add/edit a new gadget to dashboard";
        return ResourceStrings2.ProjectDashboardGadgetConfigureDialog_CONFIGURE_OPTIONS_TO_ADD_EDIT_NEW;
    }

    @Override
    protected Component createActionContent() {
        HPanel top = new HPanel();
        top.setLayout(new BorderLayout());
        top.add(createOptionsPanel());
        return top;
    }

    /**
     * Returns the prefix plus the lowest index, counting up from 1, that is not in
     * existingGadgetNames. For example, with gadget_1 and gadget_2 present, the index goes 1, 2, 3
     * and gadget_3 is returned.
     */
    private String nextGadgetName() {
        refreshGadgetNames();
    	String prefix = gadgetNamePrefix();
        int index = 1;
        String name = prefix + index;
        while (existingGadgetNames.contains(name))
        {
            index ++;
            name = prefix + index;
        }
        return name;
    }


    private String gadgetNamePrefix() {
		return "gadget_";
	}


	private HPanel createOptionsPanel() {
    	GridPanel options = new GridPanel(false); //Options Panel
    	GridPanel mainOptions = new GridPanel(false);	//Panel with the hide unused data option
    	GridPanel user = new GridPanel(false);
    	
    	// Row counter for the user grid; the last component placed on a row increments it.
    	int currentRow = 0;
    	
    	//User settings panel
        nameField = user.createTextField(0, currentRow++, "Name:", "", 'N', ResourceStrings2.ProjectDashboardGadgetConfigureDialog_NAME, true, true);
        nameField.setText(nextGadgetName());
        
        
    	// Gadget type choices are all report categories; each change repopulates the statistics
    	// through GadgetTypeListener.
    	List  v = ReportCategory.getValues();
    	gadgetTypeBox = new HComboBox("Gadget Type", v.toArray(), ResourceStrings2.ProjectDashboardGadgetConfigureDialog_GADGET_TYPE);
        user.createLabel(0, currentRow, "Type: ", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_TYPE, gadgetTypeBox, 'T');
        gadgetTypeBox.addItemListener(new GadgetTypeListener(this));
        user.addComponent(1, currentRow++, gadgetTypeBox, true);
        
        ButtonGroup r = new ButtonGroup();
        implementationRadio = new ResourceRadioButton("Implementation", r, true, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_IMPLEMENTATION);
      
        synthesisRadio =  new ResourceRadioButton("Synthesis", r, false, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_SYNTHESIS);
       
        user.createLabel(0, currentRow, "Run Type: ", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_RUN_TYPE, false);
        user.addComponent(1, currentRow, implementationRadio, false);
        user.addComponent(2, currentRow++, synthesisRadio, true);
        
        // Synthesis can only be chosen when the project has a current experiment run.
        if(m_project.getCurrentExperimentRun() == null){
        	synthesisRadio.setEnabled(false);
        }
        
        stagesBox = new HComboBox("Stages", stageNames, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_STAGES);
        stagesLabel = user.createLabel(0, currentRow, "Stages: ", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_STAGES, stagesBox, 'g');
        
        synthStageBox = new HComboBox(new String[] {RunStep.SYNTH_DESIGN.getName()}, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_STAGES);

        
        // Both stage combos occupy the same cell and only one is shown at a time; the synthesis
        // combo starts hidden because the implementation radio starts selected.
        user.addComponent(1, currentRow, stagesBox, true);
        user.addComponent(1, currentRow++, synthStageBox, true);
        
        synthStageBox.setVisible(false);
        
        // Must run after the radios exist, since it attaches their listeners, and before the
        // reports row is added, since it creates reportsChooser.
        initReportsPanel();
        
        // Changing the view type enables or disables orientation through ViewTypeListener.
        viewTypeBox = new HComboBox("View Type", ViewType.getValues().toArray(), ResourceStrings2.ProjectDashboardGadgetConfigureDialog_VIEW_TYPE);
        user.createLabel(0, currentRow, "View Type: ", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_VIEW_TYPE, viewTypeBox, 'V');
        user.addComponent(1, currentRow++, viewTypeBox, true);
        viewTypeBox.addItemListener(new ViewTypeListener(this));
       

        orientationBox = new HComboBox( "Orientation", new String[]{
        		"Horizontal",
        		"Vertical"
        }, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_ORIENTATION);
        user.createLabel(0, currentRow, "Orientation: ", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_ORIENTATION, orientationBox, 'O');
        user.addComponent(1, currentRow++, orientationBox, true);
        
        // Creates selectAllCheck and the statistics list, which initSelections fills below.
        createStatisticsPanel();
        
        int leftOffset = 8;
        int rightOffset = 7;
        
        hideUnusedCheck = new ResourceCheckBox("Hide unused data", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_HIDE_UNUSED_DATA);
        hideUnusedCheck.setMnemonic('H');
        hideUnusedCheck.setBorder(SwingUtils.createEmptyBorder(0, leftOffset, 0, rightOffset));
        
        user.addComponent(0, currentRow, new HLabel("Reports:", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_REPORTS), false);
        user.addComponent(1, currentRow, reportsChooser, true);
       
        options.addComponent(0, 0, user, true);
        mainOptions.addComponent(0, 0, hideUnusedCheck, true);
        
        // Stacks the form at the top, the statistics list in the stretching centre and the
        // hide-unused option at the bottom.
        HPanel distribution = new HPanel(false);
        distribution.setLayout(new BorderLayout());
        distribution.add(options, BorderLayout.NORTH);
        distribution.add(statisticsPanel, BorderLayout.CENTER);
        distribution.add(mainOptions, BorderLayout.SOUTH);
        
        
        // Runs last because it needs the statistics model, list and select-all box created above.
        initSelections();
        
          
        return distribution;
    }


	/**
	 * After initial creation set selections to default
	 */
	private void initSelections() {
		// Defaults for a new gadget: hide unused data is on and every statistic of the selected
		// gadget type is checked.
		hideUnusedCheck.setSelected(true);   
        populateStatistics(gadgetTypeBox.getSelectedItem().toString());
        setAllStatistics(true);
	}


	private void initReportsPanel() {
		
		synthesisRadio.addItemListener(new SynthesisSelectListener(this));
		
		implementationRadio.addItemListener(new ImplementationSelectListener(this));
		
    	reportsGrid = new GridPanel(false);
    	reportsPanel = new HPanel(false);
    	reportsPanel.setLayout(new BorderLayout());
    	reportsPanel.setBorder(SwingUtils.createTitledBorder("Reports", true));
    	reportsChooser = new ReportsChooser(m_project, this);
    	reportsChooser.setPreferredWidth(200);
    	
    	reportsGrid.addComponent(0, 0, new HLabel("Reports:", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_REPORTS), false);
    	reportsGrid.addComponent(1, 0, reportsChooser, true);
	}

    /**
     * Maps the combo's displayed name back to its category; ReportsChooser uses it when it opens
     * the report selection.
     */
    public ReportCategory getSelectedGadgetType(){
    	return ReportCategory.fromName(gadgetTypeBox.getSelectedItem().toString());
    }

    /**
     * Returns the step from whichever stage combo matches the run type radio.
     */
    public String getSelectedStages(){
    	if(implementationRadio.isSelected()){
	    	return stagesBox.getSelectedValue();
    	} else{
    		return synthStageBox.getSelectedValue();
    	}
    }
    /**
     * Create panel with check-box list from which user selects statistics
     */
	private void createStatisticsPanel() {
	
		selectAllCheck = new ToggleAllBox("Select All", ResourceStrings2.ProjectDashboardGadgetConfigureDialog_SELECT_ALL);
		selectAllCheck.addActionListener(new SelectAllListener(this));
		
		statisticsPanel = new HPanel(false);
		statisticsPanel.setLayout(new BorderLayout());
		
		Border titledBorder = SwingUtils.createTitledBorder("Statistics", true);
		statisticsPanel.setBorder(titledBorder);
		
		statisticsModel = new DefaultListModel();
		
		String title = "Statistics CheckBox List";
		statisticsList = new ResourceCheckBoxList(statisticsModel, ResourceStrings2.ProjectDashboardGadgetConfigureDialog_STATISTICS_CHECKBOX_LIST);

		// A click anywhere on a row toggles its check box, not only a click on the box itself;
		// four rows are visible before scrolling.
		statisticsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		statisticsList.setClickInCheckBoxOnly(false);

		statisticsList.setVisibleRowCount(4);
		statisticsScroll = new JScrollPane(statisticsList);
		
		
		
		// Keeps the select-all box in step with clicks on the list.
		statisticsList.addMouseListener(new StatisticsMouseListener(this));

		statisticsPanel.add(selectAllCheck, BorderLayout.NORTH);
		statisticsPanel.add(statisticsScroll, BorderLayout.CENTER);
		
	}
	
	/**
	 * Repopulate statistics-list upon change of gadget-type selection.
	 */
	@SuppressWarnings("unchecked")
	final void populateStatistics(String type) {
		// The category's keys become the list entries in the order they are returned. All of them
		// are then checked and the select-all box is updated, so a type change starts with
		// everything selected.
		List values = ReportDashboard.getKeysFor(ReportCategory.fromName(type));
		
		statisticsModel.clear();
		
		for(String value : (List<String>)values) {
			statisticsModel.addElement(value);
		}
		statisticsList.selectAll();
		statisticsList.revalidate();
		
		updateSelectAllState();
	}


	/**
	 * Maps the checked count to the tri-state: all checked gives 1, some give 2 and none give 0,
	 * so 3 of 5 checked gives 2. An empty list counts as all checked (0 equals 0) and gives 1.
	 * Nothing happens while selectAllCheck is unset.
	 */
	private void updateSelectAllState() {
        if (selectAllCheck!=null) {
            if ( statisticsList.getCheckedValues().size() == statisticsModel.size() ) {
                selectAllCheck.setState(1);
            } else if ( statisticsList.getCheckedValues().size() > 0) {
                selectAllCheck.setState(2);                   
            } else {
                selectAllCheck.setState(0);
            }
        }
	}


	/**
	 * Checks or unchecks every statistic, then refreshes the select-all state.
	 */
	private void setAllStatistics(boolean select_all) {
		if (select_all) {
			statisticsList.selectAll();
		} else {
			statisticsList.clearCheckBoxListSelection();
		}
		updateSelectAllState();
	}
	
	/**
	 * Load data into dialog form from edited gadget
	 */
	@SuppressWarnings("unchecked")
	private void loadFromGadget() {
		// Statistics start unchecked. When the gadget type actually changes, GadgetTypeListener
		// repopulates the list and clears the report text.
		setAllStatistics(false);
		gadgetTypeBox.setSelectedItem(descriptor.getGadget().getName()); // due to initialised data on statistics, this will load its values (done by listeners)
		viewTypeBox.setSelectedItem(descriptor.getViewType().getName());
		
		// A null orientation leaves the combo at its current choice; index 0 is horizontal and 1
		// is vertical, matching onOK.
		if (descriptor.getOrientation() != null) {
			if (descriptor.getOrientation() == Orientation.horizontal) {
				orientationBox.setSelectedIndex(0);		
			} else {
				orientationBox.setSelectedIndex(1);
			}
		}
		
		// The stored step is set on the implementation combo whatever the run type is.
		stagesBox.setSelectedItem(descriptor.getStepName());
		
		StepSelection selection = descriptor.getConfig();
		
		// Changing the radio fires the run type listeners, which clear the report text, so the
		// saved reports are restored only after this step.
		if(selection.getMode() != null){
			if(selection.getMode().equals(RunType.IMPL)){
				implementationRadio.setSelected(true);
				
			}
			else{
				synthesisRadio.setSelected(true);
			}
			
		}
		
		if(Strings.isValid(selection.getMergedSteps())){
			reportsChooser.setReportText(selection.getMergedSteps());
		}
		
		
		reportsChooser.setSubReports(selection.isIncludeDefaults());
		reportsChooser.setExtraOptions(selection.isCustom());
		
		// Repopulated explicitly because setSelectedItem fires no item event when the type already
		// matched, so the listener may not have run. Saved steps then replace the all-checked
		// default; if none were saved, every statistic stays checked.
		populateStatistics(descriptor.getGadget().getName());
		if (descriptor.getSelectedSteps().size() > 0) {
			statisticsList.clearCheckBoxListSelection();
			for (String choice : (List<String>) descriptor.getSelectedSteps()) {
				statisticsList.select(statisticsModel.indexOf(choice));	
			}
			updateSelectAllState();
		}
		
		
		hideUnusedCheck.setSelected(descriptor.isCollapsed());
	}
	
	
	/**
	 * Maps the radio to a run type; synthesis is assumed whenever implementation is not selected.
	 */
	public RunType getImplementationType() {
		return implementationRadio.isSelected()? RunType.IMPL : RunType.SYNTH;
	}
	
	@Override
	public void onOK() {
		String reportSelection = null;
		ReportCategory gadgetName = ReportCategory.fromName(gadgetTypeBox.getSelectedItem().toString());
		
		
		RunType type = implementationRadio.isSelected()? RunType.IMPL : RunType.SYNTH;
		
		
		// Checked statistics as strings, used both for validation and as the descriptor's selected
		// steps.
		List statisticsFromList = new ArrayList();
        for (Object obj : statisticsList.getCheckedValues()) {
        	statisticsFromList.add(obj.toString());
        }

        
        String message = validateInput(statisticsFromList);
        
        // With validation state 0, any non-empty message is an error and the method returns
        // without saving.
        if (Strings.isValid(message) && this.validationState == 0) {
            MessageDialogs.showTypedMessage (this, message, "Configuration error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // State -1 asks for confirmation instead. On yes the view type is forced to table before
        // the descriptor is built; on anything else nothing is saved.
        if(validationState == -1){
        	int option = MessageDialogs.showTypedOptionDialog(this, message, "Confirm", JOptionPane.YES_NO_OPTION);
        	if(option != JOptionPane.OK_OPTION){
        		return;
        	}
        	viewTypeBox.setSelectedItem(ViewType.TABLE.getName());
        }
        

    	ViewType vt = ViewType.fromName(viewTypeBox.getSelectedItem().toString());
    	
    	Orientation orientation = orientationBox.getSelectedIndex() == 0? Orientation.horizontal : Orientation.vertical;
    	
    	// The stage comes from whichever stage combo is visible, and the run type listeners keep
    	// that in line with the radios.
    	String staName = stagesBox.isVisible()? stagesBox.getSelectedValue() : synthStageBox.getSelectedValue();
    	
    	StepSelection reportSelection1 = new StepSelection(m_project, type, reportsChooser.getText(), reportsChooser.isSubReports());
    	
		reportSelection1.setCustom(reportsChooser.isExtraOptions());
		
    	// An empty name falls back to the field's hint text, the same rule validateInput uses.
    	String gadgetNameString = (Strings.isValid(nameField.getText())) ? nameField.getText() :  nameField.getHintText();
    	GadgetDescriptor gadget  = new GadgetDescriptor(m_project, gadgetName, vt,  reportSelection1, staName, statisticsFromList,  orientation, hideUnusedCheck.isSelected());
    	
    	// New gadgets are created and then added under the chosen name. An edit calls applyChanges
    	// under the original key only when the new descriptor differs from the old one.
    	if (!isEditMode) {
    		DashboardGadgets.createGadget(m_project, gadgetNameString, gadget.getGadget().getSpecValue());    		
    		DashboardGadgets.addGadget(m_project, gadgetNameString, gadget);  		
    	} else if (!gadget.isSameAs(descriptor)) {
    		DashboardGadgets.applyChanges(m_project, m_key, descriptor, gadget);
    	}
    	super.onOK();
    }
   
    
    /**
     * Validate input prior to accepting. 
     * @param newSelection selected statistics
     * @return possible error message or empty string
     */
    private String validateInput(List newSelection) {
        // Checks run in order and stop at the first failure, focusing the field to fix. For new
        // gadgets the name must be present and unique, then at least one statistic and at least
        // one report are required. Uniqueness is tested against the current dashboard's gadget
        // names, not existingGadgetNames. Every path sets validationState to 0, and an empty
        // string means all checks passed.
        String error = "";
        String gadgetName = (Strings.isValid(nameField.getText())) ? nameField.getText() :  nameField.getHintText();
        
        if (!isEditMode) {
	        if (!Strings.isValid(gadgetName)) {
	            error = "Please enter gadget name.";
	            validationState = 0;
	            nameField.requestFocusInWindow();
	            return error;
	        }
        
	        for (StringIterator names = m_project.getDashboardMgr().getCurrentDashboard().getGadgetNames().createIter(); names.hasNext(); )
	        {
	            String name = names.next();
	            if (name.equals(gadgetName))
	            {
	                error = "Gadget with name " + name + " already exists. Please specify different gadget name.";
	                validationState = 0;
	                nameField.requestFocusInWindow();
	                return error;
	            }
	        }        
        }
        
        
        if (newSelection.size() == 0) {
    		error = "Please choose at least one statistic.";
    		statisticsScroll.requestFocusInWindow();
    		validationState = 0;
    		return error;
    	}
        
        if (!Strings.isValid( reportsChooser.getText())) {
    		error = "To configure the gadget please choose at least one report at Reports.";
    		validationState = 0;
    		reportsChooser.requestFocusInWindow();
    		return error;
    	}	    
    
        validationState = 0;
    	return error;
    }
    

}
