/*
 * Runs a modeless dialog for picking design objects by type (cells, clocks, nets, pins, ports,
 * pblocks, path groups), turning the user's choices into an SDC-style query command and running it
 * against the design through SdcCommands. findButtonOnTop chooses one of two layouts: an OLD tab
 * with a type combo, a per-type ObjectQueryPanel editor and a top Find button, or a NEW tab with
 * the inherited find combo, per-type Finder cards, an -of_objects field and a bottom Find button.
 * Below either layout sits a card panel of ResultsPanels keyed by type name, whose lists hold
 * matches and selections. getSelectedType2 and the command builders read the combo of whichever
 * tab exists, so editorsByType and resultsPanelsByType must share the same typeName keys. One
 * DialogEventAdapter listens to buttons, combos and result lists, and showDialog and closeDialog
 * pair up the modality and GUI-busy state.
 */
package ui.dlg.report2;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.PhyBlockVector;
import ui.data.ahier.Element2;
import ui.data.ahier.Netlist;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.timing.constraint.PinDirection;
import ui.data.timing.sdc.NamedLabel;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.find.FinderDialog;
import ui.dlg.find.ObjectType;
import ui.dlg.finder.Finder;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcCommands;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.ProbeList;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.CardPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.save.FindSource;
import ui.views.save.FindTask;
import ui.views.timing.PathSelectionHandler;

public class ObjectSelection
extends FinderDialog
               implements FocusListener, FindSource
{
	//--- Constants ----------------------------------------------------------
	//
	protected static final String WILDCARD = "*";

    /**
     * Tab titles. Only one of the two is ever added to optionTabs, and getSelectedType2,
     * getSelectedTypeName, buildCommand and getMatches compare the selected tab title with OLD to
     * decide which layout's controls to read.
     */
    public static final String OLD = "Old";
    public static final String NEW = "New";

	//--- Members ------------------------------------------------------------
	//
	protected String namePattern = WILDCARD;
	/**
	 * Shared by both Find buttons, both type combos and every results list. cleanup detaches it
	 * from the lists and may set it to null.
	 */
	protected DialogEventAdapter actionListener;
	/**
	 * Object types offered by this dialog, in caller order. The constructor asserts that it is
	 * non-empty, and it feeds the type combo, the editors and the result-panel names.
	 */
	protected List objectTypes;
	/**
	 * Lazily filled cache of objectTypes' toString names. It is built once and not rebuilt if
	 * objectTypes changes later.
	 */
	protected ArrayList<String> typeNames;
	/**
	 * Starts true. setHierarchical shows or hides the command field of every results panel, and
	 * isFindReady reports this flag.
	 */
	protected boolean hierarchical;
	/**
	 * The constructor sets this to false. When it is true, one ResultsPanel serves every type
	 * under the card name "".
	 */
	protected boolean singlePanelMode;
	protected JPanel typeSelectorPanel; //this panel is the container of typeLabel, typeCombo and typeGlue. 
	protected JLabel typeLabel;
	protected HComboBox typeCombo;
	                                
	/**
	 * Trailing horizontal glue in the type row. It is added with VARY but hidden when created.
	 */
	protected Component typeGlue;
	TabbedPane optionTabs;
	protected JPanel optionPanel;
	/**
	 * Editor currently placed in optionPanel, or null. While it is null, optionPanel stays hidden.
	 */
	protected Component optionComponent;
	            
	protected ResourceButton2 findButton;
	protected ResourceButton2 bottomFindButton;
	/**
	 * Chooses the layout: true builds the OLD tab with findButton, false the NEW tab with
	 * bottomFindButton. showDialog also uses it to pick the default button.
	 */
	boolean findButtonOnTop;
	protected CardPanel namesPanel;
	/**
	 * TreeMap from type name to ResultsPanel, filled by createNamesPanel. Lookups use typeName, or
	 * adjustName of the selected name, as the key, and a type without an entry yields null.
	 */
	protected Map resultsPanelsByType;
	/**
	 * True only when this dialog set the GUI busy in showDialog, so closeDialog clears only a busy
	 * state it took itself.
	 */
	private boolean guiBusyLocked;
	
	protected static String anyNamePattern = ".*";
	
	private Design m_design;
	/**
	 * Map from type name to ObjectQueryPanel, created by createEditors after the layout exists. It
	 * is null before that, which getEditor checks.
	 */
	private Map editorsByType;
	/**
	 * Set at the end of createEditors. buildCommand returns "" until then, so command refreshes
	 * triggered while the layout is being built produce nothing.
	 */
	private boolean initialized = false;

	private HResource infoResource;
	private String infoText;
	
	//--- Constructor --------------------------------------------------------
	//
	public ObjectSelection(Component parent, ViewContext2 context, List objTypes, ObjectType selectedType, boolean okCancel, String title, String infoText, HResource resId, boolean findButtonOnTop)
	{                                                                                  
		// okCancel selects OK/Cancel buttons; otherwise Yes/No/Cancel is used. Both kinds of
		// accept button end in onYes (see onOK and onNo).
		super(parent, context, title, false, objTypes, okCancel ? DialogOption.OK_CANCEL_OPTION : DialogOption.YES_NO_CANCEL_OPTION);
		this.infoText = infoText;
		this.infoResource = resId;
		                  
		m_design = context.getDesign();
		// A design with a netlist is required. The editors and the queries call getNetlist without
		// further checks.
		assert(m_design != null && m_design.getNetlist() != null);

		assert(objTypes != null && objTypes.size() > 0);
		objectTypes = objTypes;

		singlePanelMode = false;
		hierarchical = true;
		namePattern = WILDCARD;
		this.findButtonOnTop = findButtonOnTop;
		
		// These fields must be set before init4, because buildLayout reads hierarchical and
		// isSinglePanelMode while it creates the result panels.
		init4(selectedType, okCancel, findButtonOnTop);
	}

	/**
	 * Wires the dialog in a fixed order. The layout comes first, since addListeners walks the
	 * result panels it creates. The editors come next, since setOptionComponent and updateCommand
	 * need editorsByType and the initialized flag. Button state from the current selection comes
	 * last. Modality starts as modeless, and showDialog may raise it.
	 */
	private void init4(ObjectType selectedType, boolean okCancel, boolean findButtonOnTop)
	{
		buildLayout(okCancel, findButtonOnTop);
		addListeners();
		setModalityType(ModalityType.MODELESS);


		//Editors must be created before the option component is chosen
		createEditors(objectTypes);
		// The preset type goes into both combos, because only the combo of the tab that exists is
		// read later.
		if (Strings.isValid(selectedType))
		{
			typeCombo.setSelectedItem(selectedType);

			findComboBox.setSelectedItem(selectedType);
		}
		if (objectTypes.size() > 0)
		{
			// The current type comes from whichever tab exists. Its editor becomes the option
			// component, which also refreshes that type's command text.
			String currentType = typeName(getSelectedType2());
			setOptionComponent((Component) editorsByType.get(currentType));
		}
		updateButtons();
		// Both buttons may act as default; showDialog and the focus handlers decide which one the
		// root pane uses.
		findButton.setDefaultCapable(true);
		bottomFindButton.setDefaultCapable(true);
	}

	/**
	 * Builds one editor per type, keyed by typeName. Pin and port types get a DirectionAwareWidget
	 * and every other type a plain ObjectQueryPanel. A repeated type replaces the earlier editor
	 * under the same key. Setting initialized at the end lets buildCommand produce output.
	 */
	protected void createEditors(List objectTypes)
	{   
		editorsByType = new TreeMap();

		ObjectQueryPanel editor = null;

		for (Object objectType1 : objectTypes) {
			ObjectType objectType = (ObjectType) objectType1;
			String key = typeName(objectType);

			if (objectType == ObjectType.INSTANCE_PIN ||
				objectType == ObjectType.PORT)
			{
				editor = new DirectionAwareWidget(this, m_design.getNetlist(),
				                                  objectType);
			}
			else
			{
				editor = new ObjectQueryPanel(this, m_design.getNetlist(),
				                              objectType);
			}

			if (HLookAndFeel.isSyntheticaLNF())
			{
				SyntheticaBorders.styleContainer(editor);
			}
			editorsByType.put(key, editor);
		}
		initialized = true;
	}

	protected void addListeners()
	{
		// Buttons and combos send action events, and the result lists below send property changes,
		// all to the same adapter.
		bottomFindButton.addActionListener(actionListener);
		findButton.addActionListener(actionListener);
		typeCombo.addActionListener(actionListener);
		findComboBox.addActionListener(actionListener);

		// resultsPanelsByType is filled by createNamesPanel inside buildLayout, so this must run after
		// it.
		Iterator panelIter = resultsPanelsByType.values().iterator();

		while(panelIter.hasNext())
		{
			ResultsPanel panel = (ResultsPanel) panelIter.next();
			panel.getResultsList().addPropertyChangeListener(actionListener);
		}
	}
	
	/**
	 * The accept buttons are enabled only while the current type's ProbeList has entries in its
	 * selected-list model. For example, two picked nets give size 2 and Yes/No/OK turn on;
	 * clearing the selection gives 0 and they turn off. Only buttons the dialog actually has are
	 * touched.
	 */
	protected void updateButtons()
	{
		ObjectType type = getSelectedType2();
		ProbeList list = getSelectedList2(type); 
		int size = list.getSelectedList().getModel().getSize(); 
		
		if (hasNoButton())
		{
			getNoButton().setEnabled(size != 0);
		}
		if (hasYesButton())
		{
			getYesButton().setEnabled(size != 0);
		}
		if (hasOKButton())
		{
			getOKButton().setEnabled(size != 0);
		}
	}
	
	//--- Create panels ------------------------------------------------------
	//
	protected void buildLayout(boolean okCancel, boolean findButtonOnTop)
	{
		// The adapter is created before any control so that it exists when addListeners and
		// createFindTask use it.
		actionListener = new DialogEventAdapter(this);
		
		resultsPanelsByType = new TreeMap();
		typeSelectorPanel = createTypeSelector();
		optionPanel = createEmptyPanel();
		
		findButton = new ResourceButton2(
				"Find",
				PAResourceEtoH.GetObjectsDialog_FIND);
		// Widens the Find button by 21 pixels beyond its own preferred width; a preferred width of
		// 60 becomes 81.
		SwingUtils.setPreferredWidth(findButton, findButton.getPreferredSize().width + 21);


		// Glue on both sides centres the button in its row.
		Box findBox = Box.createHorizontalBox();
		findBox.setBorder(SwingUtils.createEmptyBorder(3, 3, 0, 3));
		findBox.add(Box.createHorizontalGlue());
		findBox.add(findButton);
		findBox.add(Box.createHorizontalGlue());
		
		namesPanel = createNamesPanel(okCancel);
		
		JPanel replyPanel = createReplyPanel();
		                                    
		// The OLD layout stacks the type selector, the option editor and the Find row vertically
		// with 6-pixel gaps, each at a fixed height.
		JPanel oldPanel = new JPanel();
		oldPanel.setBorder(SwingUtils.createEmptyBorder(0, 6, 6, 6));
		oldPanel.setLayout(new JideBoxLayout(oldPanel, JideBoxLayout.PAGE_AXIS,
		                                     6));
		oldPanel.add(typeSelectorPanel, JideBoxLayout.FIX);
		oldPanel.add(optionPanel, JideBoxLayout.FIX);
		oldPanel.add(findBox, JideBoxLayout.FIX);

		if (HLookAndFeel.isSyntheticaLNF())
		{
			SyntheticaBorders.styleContainer(oldPanel);
		}

		// The NEW layout places the inherited topPanel and propertiesPanel above the Find row
		// built by createSouthPanel.
		JPanel newPanel = new JPanel(new BorderLayout(0,0));
		newPanel.setBorder(SwingUtils.createEmptyBorder(0, 6, 6, 6));
		newPanel.add(topPanel, java.awt.BorderLayout.NORTH); // NOI18N
		newPanel.add(propertiesPanel, java.awt.BorderLayout.CENTER); // NOI18N
		newPanel.add(createSouthPanel(), java.awt.BorderLayout.SOUTH);

		if (HLookAndFeel.isSyntheticaLNF())
		{
			SyntheticaBorders.styleContainer(newPanel);
		}

		
		// Only one tab is ever added, and its title records which layout is in use.
		optionTabs = new TabbedPane(null, JTabbedPane.TOP,
		                            false, false, null);

		optionTabs.setHideOneTab(true);
		
		if (findButtonOnTop)
		{
			optionTabs.add(OLD, oldPanel); 
		}
		else
		{
			optionTabs.add(NEW, newPanel);
		}

		
		JPanel contentPane = new JPanel(new BorderLayout());
		JPanel header = new JPanel();
		header.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));
		header.setLayout(new JideBoxLayout(header, JideBoxLayout.PAGE_AXIS, 6));

		// The info panel is built only when a resource id was given, and it sits above the header.
		JPanel infoPanel = null;
		if (infoResource != null)
		{
			infoPanel = createInfoPanel();
			contentPane.add(infoPanel, BorderLayout.NORTH);
		}
		
		// The option tabs keep a fixed height while the names panel takes the remaining space.
		header.add(optionTabs, JideBoxLayout.FIX);
		header.add(namesPanel, JideBoxLayout.FLEXIBLE);
		
		contentPane.add(header, BorderLayout.CENTER);
		contentPane.add(replyPanel, BorderLayout.SOUTH);

		setContentPane(contentPane);

		if (HLookAndFeel.isSyntheticaLNF() && infoPanel != null)
		{       
			SwingUtils.setOpaquePanels(infoPanel, true);
		}

		
		// optionComponent is still null here because the editors are created after buildLayout.
		// The option area therefore starts hidden until setOptionComponent fills it.
		if (optionComponent == null)
		{
			optionPanel.setVisible(false);
		}
		
		// Keeps the natural width but fixes the preferred height at 760 scaled by
		// SwingUtils.scaleSize.
		setPreferredSize(new Dimension(getPreferredSize().width, SwingUtils.scaleSize(760.0f)));
	}


	//-------------------------------------------------------------------
	// Methods from Finder Dialog
	//-------------------------------------------------------------------
	protected String getCommand()
	{
		// Builds the NEW-layout query from the current Finder. Hierarchical search is on only when
		// the checkbox is both enabled and selected. Case-insensitive matching applies only
		// together with regexp, so ignore-case alone has no effect. With no current Finder the
		// result is "".
		String    result = "";
		Finder    finder = getCurrentPanel();

		if (finder == null)
		{
			return result;
		}
		else
		{
			finder.setHierarchical(this.hierarchicalCheckBox.isEnabled() &&
			                       this.hierarchicalCheckBox.isSelected());
			
			finder.setRegexp(regExpCheckBox.isSelected());
			finder.setNocase(regExpCheckBox.isSelected() && ignoreCaseCheckBox.isSelected());
		}


		result = finder.buildQueryCommand();
		return result;
	}

	@Override
	public String buildCommand()
	{
		// Appends the -of_objects text when it is valid. For example, query "Q" with field text
		// "F" gives "Q -of_objects F"; an invalid field leaves just "Q".
		String result = "";                                            
		String ofObjects = ofObjectsField.getText();

	    if (Strings.isValid(ofObjects))
	    {
	    	StringBuilder sb = new StringBuilder();
		    sb.append(getCommand()).append(" -of_objects ");
			sb.append(ofObjects);
		    result = sb.toString();
	    }
	    else
		{
			result = getCommand();
		}
		                 
		return result;
	}

	/**
	 * Fills the find combo from the inherited types list. Returning false for an empty list lets
	 * createTopPanel fall back to every available ObjectType.
	 */
	protected boolean addTypesFromList()
	{
		if (types.isEmpty())
		{
			return false;
		}

		Iterator iter = types.iterator();

		while (iter.hasNext())
		{
			ObjectType type = (ObjectType) iter.next();

			findComboBox.addItem(type);
		}
		return true;
	}


	@Override
	protected JPanel createTopPanel()
	{
		HPanel panel = new HPanel(new FlowLayout(FlowLayout.LEADING, 3, 3));

		panel.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
		findComboBox = new HComboBox("Find", PAResourceEtoH.GetObjectsDialog_FIND); //NOI18N
		// Shows up to 15 types before the popup scrolls.
		findComboBox.setMaximumRowCount(15);
		if (!addTypesFromList())
		{
			ObjectType[] allTypes = ObjectType.values();

			for (int n = 0, size = allTypes.length; n < size; n++)
			{
				if (isTypeAvailable(allTypes[n]))
				{
					findComboBox.addItem(allTypes[n]);
				}
			}
		}
		panel.add(findComboBox.getLabelForComboBox("Find names of type:", 10, PAResourceEtoH.GetObjectsDialog_FIND)); //NOI18N
		panel.add(findComboBox);     
		addComboListeners();
		return panel;
	}
	   
	@Override
	protected JPanel createPropertiesPanel()
	{
		// Only one Finder card is built up front: the preset findType, or else the first
		// ObjectType value if it is available. showSelectedType creates the other cards on demand.
		// The check boxes take their height from a sample text field so the rows line up.
		JPanel result = new JPanel(new BorderLayout());
		
		cardPanel = new JPanel( cardLayout = new CardLayout());
		cardPanel.setPreferredSize(SwingUtils.scaleSize(700, 200));
		TitledBorderHolder options = SwingUtils.createTitledBorderNoIndent("Options");
		cardPanel.setBorder(options);
		panelsByType = new HashMap<ObjectType, Finder>(ObjectType.values().length);
		// If findType is null and the first type is unavailable, the card panel starts empty.
		if (findType == null) 
		{
			ObjectType[] allTypes = ObjectType.values();
			if (isTypeAvailable(allTypes[0]))
			{
				Finder finder = createAndCachePanel(allTypes[0]);
				cardPanel.add(finder.getPanel(), allTypes[0].toString());
			}
		}
		else
		{
			Finder finder = createAndCachePanel(findType);
			cardPanel.add(finder.getPanel(), findType.toString());
		}
		result.add(cardPanel, BorderLayout.CENTER);
		
		JPanel southPanel = new JPanel(new BorderLayout());
		
		String msg = "Enter value";
		ResourceTextField textField = new ResourceTextField(PAResourceEtoH.GetObjectsDialog_ENTER_VALUE);
		int height = textField.getPreferredSize().height;

		createRegExpCheckBox(height);
		createIgnoreCaseCheckBox(height);
		createHierarchicalCheckBox(height);
		
		JPanel mainOptionsPanel = createOptionsPanel();
		southPanel.add(mainOptionsPanel, BorderLayout.WEST);
		
		GridPanel ofObjectsPanel = new GridPanel(false, new Insets(3, 3, 3, 3));

		msg = "Specify -of_objects option.";
		// The field is a FindObjectsDialogFactory, which getOfObjectsEditor relies on to reach its
		// Find dialog.
		ofObjectsField = new FindObjectsDialogFactory(cpWindow, this, PAResourceEtoH.GetObjectsDialog_SPECIFY_OF_OBJECTS_OPTION, true);
		ofObjectsField.setListener(new NoOpSelectionListener(this));
		ofObjectsPanel.addComponent(1, 0, ofObjectsField, true);

		msg = "Click Browse button to open Find dialog to specify -of_objects option.";
		// The label sits in column 0 and the field in column 1 of row 0, and the label is tied to
		// the field's Browse button.
		HLabel label = ofObjectsPanel.createLabel(0, 0, "Of Objects:", PAResourceEtoH.GetObjectsDialog_CLICK_BROWSE_BUTTON_TO_OPEN_FIND_DIALOG);
		label.setLabelFor(ofObjectsField.getBrowseButton());

		southPanel.add(ofObjectsPanel, BorderLayout.SOUTH);
		
		result.add(southPanel, BorderLayout.SOUTH);
		
		return result;
	}
	
	/**
	 * Returns the Find dialog behind the -of_objects field, or null when the field is another kind
	 * of editor.
	 */
	protected FindObjectsDialog getOfObjectsEditor()
	{
		if (ofObjectsField instanceof FindObjectsDialogFactory)
		{
			FindObjectsDialogFactory factory = (FindObjectsDialogFactory) ofObjectsField;
			return factory.getFindDialog();
		}
		return null;
	}

	@Override
	public JPanel createSouthPanel()
	{
		// Creates the inherited commandPanel as well, but only the centred Find button row is
		// placed in the returned panel.
		JPanel result;
		Box buttonsPanel;

		result = new JPanel(new BorderLayout(6, 6));
		result.setBorder(SwingUtils.createEmptyBorder(6, 3, 0, 3));
		
		commandPanel = createCommandPanel();
		
		// bottomFindButton is created here, so addListeners and showDialog depend on this method
		// running during buildLayout.
		bottomFindButton = createButton("Find", PAResourceEtoH.GetObjectsDialog_FIND);
		buttonsPanel = Box.createHorizontalBox();      
		buttonsPanel.add(Box.createHorizontalGlue());
		buttonsPanel.add(bottomFindButton);
		buttonsPanel.add(Box.createHorizontalGlue());
		
		result.add(buttonsPanel, BorderLayout.CENTER);
		
		return result;
	}

	/** 
	 *  Show the panel corresponding to the currently selected type.
	 */
	@Override
	protected void showSelectedType()
	{
		// Looks up the cached Finder for the chosen type, and on first selection of an available
		// type creates one and adds its card. Hierarchy-capable Finders enable the -of_objects
		// field and restore its text from filterTextByType. An empty entry clears the field and
		// marks no search done. A stored value refills the field, marks the search done and points
		// the Find dialog at the type. Other Finders disable the field. The command panel is then
		// rebuilt from the Finder.
		ObjectType type = (ObjectType)findComboBox.getSelectedItem();
		if (type != null)
		{
			Finder finder = (Finder)panelsByType.get(type);
			// For an unavailable type the Finder stays null, and only the card switch below still
			// runs.
			if (finder == null && isTypeAvailable(type))
			{
				finder = createAndCachePanel(type);
				cardPanel.add(finder.getPanel(), type.toString());
			}
			
			if (ofObjectsField != null && finder != null)
			{
				if (finder.isHierarchicalCapable())
				{
					ofObjectsField.setEnabled(true);
					String filterText = filterTextByType.get(type);
					if (Strings.isEmpty(filterText))
					{
						ofObjectsField.setText("");
						ofObjectsField.setSearchDone(false);
					}
					else
					{
						ofObjectsField.setText(filterText);
						ofObjectsField.setSearchDone(true);

						FindObjectsDialog findDialog = getOfObjectsEditor();
						if (findDialog != null)
						{
							findDialog.setObjectType(type);
							findDialog.refreshItems();
							ofObjectsField.selectType(ofObjectsField.findTypeByPrefix(filterText));
						}
					}
				}
				else
				{
					ofObjectsField.setEnabled(false);
				}
			}
			
			cardLayout.show(cardPanel, type.toString());
			
			if  (commandPanel != null && finder != null)
			{
				finder.setHierarchical(hierarchicalCheckBox.isEnabled() && hierarchicalCheckBox.isSelected());
				String command = finder.buildQueryCommand();
				commandPanel.setCommand(command);
			}
		}
	}

	@Override
	protected String getInfoText()
	{
		// Ensures a trailing period. "Pick nets" becomes "Pick nets.", "Pick nets." stays as it
		// is, and an invalid text yields "".
		String result = Strings.isValid(infoText) ? infoText : "";
		
		if (!result.isEmpty() && !result.endsWith("."))
		{
			result += ".";
		}
		
		return result;
	}

	@Override
	protected HResource getInfoResource()
	{
		return infoResource;
	}

	protected JPanel createTypeSelector()
	{
	JPanel    panel = new JPanel();
	    int       height;

	    panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.LINE_AXIS, 4));

		// The row height is taken from a sample text field so the combo matches text inputs
		// elsewhere.
		height = new ResourceTextField("Ay", PAResourceEtoH.GetObjectsDialog_AY).getPreferredSize().height;
		
		typeLabel = new HLabel("Find names of type:", 10, PAResourceEtoH.GetObjectsDialog_FIND_NAMES_OF_TYPE);
		typeLabel.setAlignmentX(Component.LEFT_ALIGNMENT); 

		typeCombo = new HComboBox("ObjectTypes", objectTypes.toArray(), PAResourceEtoH.GetObjectsDialog_OBJECTTYPES);
		typeCombo.setEditable(false);
		SwingUtils.setPreferredHeight(typeCombo, height);
		
		typeGlue = Box.createHorizontalGlue();
		panel.add(typeLabel, JideBoxLayout.FIX);
		typeCombo.setPreferredSize(new Dimension(100, typeCombo.getHeight()));
		panel.add(typeCombo, JideBoxLayout.FIX);
		panel.add(typeGlue, JideBoxLayout.VARY);
		
		typeGlue.setVisible(false);
		SwingUtils.setPreferredHeight(panel, Math.max(typeLabel.getPreferredSize().height, typeCombo.getPreferredSize().height));

		// A dialog that offers only PATH_GROUP has nothing to choose, so the whole selector row is
		// hidden.
		if ( objectTypes.size() == 1 && objectTypes.get(0).equals(ObjectType.PATH_GROUP))
		{
			// hide ObjectTypes combobox
			typeCombo.setVisible(false);
			typeLabel.setVisible(false);
			panel.setVisible(false);
		}
		return panel;
	}

	private JPanel createEmptyPanel()
	{
		JPanel panel = new HPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());

		return panel;
	}
	
	/**
	 * Runs inside buildLayout, before addListeners. Each panel's command text field reports focus
	 * to this dialog so that focusGained and focusLost can move the default button. In single
	 * panel mode one panel is registered under every type name, so lookups by any name still find
	 * it.
	 */
	private CardPanel createNamesPanel(boolean okCancel)
	{
		namesPanel = new CardPanel();
		namesPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 7));

		if (isSinglePanelMode())
		{
			ResultsPanel resultsPanel = new ResultsPanel(this, hierarchical, okCancel);
			resultsPanel.getCommandPanel().getTextField().addFocusListener(this);
			namesPanel.addCard(resultsPanel, "");

			for (String name : (Collection<String>) getTypeNames())
			{
				resultsPanelsByType.put(name, resultsPanel);
			}
		}
		else
		{
			for (String name: (Collection<String>) getTypeNames())
			{
				ResultsPanel resultsPanel = new ResultsPanel(this, hierarchical, okCancel);
				resultsPanel.getCommandPanel().getTextField().addFocusListener(this);
				namesPanel.addCard(resultsPanel, name);

				resultsPanelsByType.put(name, resultsPanel);
			}
		}

		return namesPanel;
	}

	/**
	 * Names come from toString, which matches the default typeName. A subclass that overrides
	 * typeName must keep these keys consistent, or panel lookups return null.
	 */
	protected Collection getTypeNames()
	{
		if (typeNames == null)
		{
			typeNames = new ArrayList(objectTypes.size());

			for (Iterator iter = objectTypes.iterator(); iter.hasNext();)
			{
				ObjectType type = (ObjectType) iter.next();

				typeNames.add(type.toString());
			}
		}
		return typeNames;
	}

	/**
	 * Hook that maps the selected combo name to the key used in resultsPanelsByType. By default
	 * the name is the key.
	 */
	protected String adjustName(String typeName)
	{
		return typeName;
	}

	/**
	 * Key for both editorsByType and resultsPanelsByType.
	 */
	protected String typeName(ObjectType objectType)
	{
		return objectType.toString();
	}


	public boolean isSinglePanelMode()
	{
		return singlePanelMode;
	}

	@Override
	public boolean isFindReady()
	{
		return hierarchical;
	}

	/**
	 * Also shows or hides the command field of every registered panel.
	 */
	public void setHierarchical(boolean flag)
	{
		hierarchical = flag;
		Iterator panelIter = resultsPanelsByType.values().iterator();

		while(panelIter.hasNext())
		{
			ResultsPanel panel = (ResultsPanel) panelIter.next();
			panel.setCommandVisible(flag);
		}
	}
	/**
	 * Hides the label and combo but leaves the row panel itself in place.
	 */
	public void setTypeSelectorVisible(boolean flag)
	{
		typeLabel.setVisible(flag);
		typeCombo.setVisible(flag);
	}

	/**
	 * Reads the combo of the tab that exists and returns the item's toString.
	 */
	public String getSelectedTypeName()
	{
		if (optionTabs.getSelectedTitle().equals(OLD))
		{
			return typeCombo.getSelectedItem().toString();
		}
		else
		{
			return findComboBox.getSelectedItem().toString();
		}
	}

	public ObjectType getSelectedType2()
	{
		if (optionTabs.getSelectedTitle().equals(OLD))
		{
			return (ObjectType)typeCombo.getSelectedItem();
		}
		else
		{
			return (ObjectType)findComboBox.getSelectedItem();
		}
	}

	/**
	 * Default hook that adds no extra options for any type.
	 */
	public String getTypeOptions(ObjectType objectType)
	{
		return "";
	}
	/**
	 * Replaces whatever editor was shown; null hides the area. invalidate marks the layout stale,
	 * and the current type's command is rebuilt so the text matches the new editor.
	 */
	public void setOptionComponent(Component comp)
	{
		optionPanel.removeAll();
		this.optionComponent = comp;
		if (optionComponent != null)
		{
			optionPanel.add(optionComponent, BorderLayout.CENTER);
			optionPanel.setVisible(true);
		}
		else
		{
			optionPanel.setVisible(false);
		}

		invalidate();
		
		updateCommand(getSelectedType2());
	}

	/**
	 * Looks up the results panel for the selected type name after adjustName, giving null when no
	 * panel has that key.
	 */
	public ResultsPanel getSelectedPanel()
	{
		String panelName = adjustName(getSelectedTypeName());
		return (ResultsPanel) resultsPanelsByType.get(panelName);
	}
	
	/**
	 * Requires a results panel registered under objectType's name.
	 */
	public CommandPanel getCommandComponent(ObjectType objectType)
	{
		String typeName = typeName(objectType);
		ResultsPanel panel = (ResultsPanel) resultsPanelsByType.get(typeName);
		return panel.getCommandPanel();
	}

	/**
	 * Requires a results panel registered under objectType's name.
	 */
	public ProbeList getSelectedList2(ObjectType objectType)
	{
		String typeName = typeName(objectType);
		return ((ResultsPanel) resultsPanelsByType.get(typeName)).getResultsList();
	}

	/**
	 * Yields "" only when the panel provides no command panel.
	 */
	public String getCommandString(ObjectType objectType)
	{
		CommandPanel commandComp = getCommandComponent(objectType);
		
		if (commandComp != null)
		{
			return commandComp.getCommand();
		}
		
		return "";
	}

	public String getSelectedCommand()
	{
		return getCommandString(getSelectedType2());
	}

	/**
	 * Joins the selected values' toString forms with single spaces. Values n1 and n2 give "n1 n2",
	 * and no selection gives "".
	 */
	public String getSelectedValuesText(ObjectType type)
	{
		ProbeList list = getSelectedList2(type);

		if (list != null)
		{
			StringBuilder text = new StringBuilder();

			Object[] values = list.getSelectedValues();

			for (int n = 0; n < values.length; n++)
			{
				text.append(values[n].toString()).append(" ");
			}
			return text.toString().trim();
		}
		return "";
	}

	/**
	 * Gathers the selections of every offered type in objectTypes order, skipping types with
	 * nothing selected. Nets "n1" and ports "p1 p2" give "n1 p1 p2".
	 */
	public String getAllSelectedText()
	{
		StringBuilder text = new StringBuilder();
		Iterator iter = objectTypes.iterator();

		while (iter.hasNext())
		{
			ObjectType type = (ObjectType) iter.next();
			String sel = getSelectedValuesText(type);

			if (Strings.isValid(sel))
			{
				text.append(sel).append(" ");
			}
		}

		return text.toString().trim();
	}

	/**
	 * Returns null before createEditors has run, or for a type without an editor.
	 */
	public ObjectQueryPanel getEditor(ObjectType objectType)
	{
		if (editorsByType != null)
		{
			String key = typeName(objectType);
			return (ObjectQueryPanel) editorsByType.get(key);
		}

		return null;
	}

	public ObjectQueryPanel getSelectedEditor()
	{
		return getEditor(getSelectedType2());
	}

	/**
	 * Swaps in the type's editor. Unless one panel serves all types, it also flips the names panel
	 * to that type's card.
	 */
	protected void showType(ObjectType objectType)
	{
		setOptionComponent(getEditor(objectType));

		if (!isSinglePanelMode())
		{
			String key = typeName(objectType);
			namesPanel.showCard(key);
		}
	}

	/**
	 * Writes the command into the type's command field with a tooltip wrapped at the tooltip line
	 * length. An empty command disables the tooltip.
	 */
	protected void updateCommand(ObjectType objectType)
	{
		String command = buildCommandFor(objectType);
		CommandPanel commandPanel = getCommandComponent(objectType);

		if (commandPanel != null)
		{
			commandPanel.setCommand(command);
			commandPanel.getTextField().setToolTipText(Strings.insertNewLines(
					command, HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true));
			commandPanel.getTextField().setToolTipEnabled(!command.isEmpty());
		}
	}

	/**
	 * Includes the current list selection, unlike the form that getMatches uses.
	 */
	public String buildCommandFor(ObjectType objectType)
	{
		return buildCommand(objectType, false);
	}
	
	/**
	 * With forBuildGuiCommand true the results list is ignored, so the command reflects only the
	 * editor (OLD) or the Finder filter (NEW). With false, the selected names are used as well.
	 * Before createEditors has run, and for types without a command name, the result is "".
	 */
	public String buildCommand(ObjectType objectType, boolean forBuildGuiCommand)
	{
		if (!initialized)
		{
			return "";
		}
		String cmdName = "";

		// Exactly seven types map to a command name; any other type returns "".
		if (objectType.equals(ObjectType.TIMING_CELL))
		{
			cmdName = "get_cells";
		}
		else if (objectType.equals(ObjectType.CLOCK))
		{
			cmdName = "get_clocks";
		}
		else if (objectType.equals(ObjectType.NET))
		{
			cmdName = "get_nets";
		}
		else if (objectType.equals(ObjectType.INSTANCE_PIN))
		{
			cmdName = "get_pins";
		}
		else if (objectType.equals(ObjectType.PORT))
		{
			cmdName = "get_ports";
		}
		else if (objectType.equals(ObjectType.PBLOCK))
		{
			cmdName = "get_pblocks";
		}
		else if (objectType.equals(ObjectType.PATH_GROUP))
		{
			cmdName = "get_path_groups";
		}
		else
		{
			return "";
		}

		StringBuilder command = new StringBuilder();

		command.append(cmdName);

		ObjectQueryPanel editor = getEditor(objectType);

		if (editor != null)
		{
			// The clock option is appended directly after the command name with no separator
			// added, so the editor's string must carry its own leading space.
			String clockOption = editor.getClockOption();

			if (Strings.isValid(clockOption))
			{
				command.append(clockOption);
			}
		}

		ProbeList list = null;
		
		if (!forBuildGuiCommand)
		{
			list = getSelectedList2(objectType);
		}
		// When the current SDC instance is not the top, names under it are shortened. With
		// instance "u1" and separator "/", the prefix is "u1/", and "u1/n5" becomes "n5".
		String instPrefix = null; 
		SdcCommands.setCurrentDesignContext(cpWindow.getDesign());
		if(! SdcCommands.isCurrInstTopInstance()) 
		{
			instPrefix = SdcCommands.currentInstance().getName() + 
				m_design.getNetlist().getHierSeparator();
		}
		
		// The enumerate option is offered only while every list entry is selected.
		if (list != null)
		{
			getSelectedPanel().setEnumerateEnabled(list.isAllSelected());
		}

		if (list != null && list.isSelectionEmpty())
		{
			// Empty value, don't create a command
			command.setLength(0);
		}
		else
		{
			// Names are listed when only some entries are chosen, or when all are chosen and
			// enumerate is ticked. With all entries chosen and enumerate off, the editor text or
			// Finder filter stands in for the names.
			if (list != null &&
			    (!list.isAllSelected() ||
			      getSelectedPanel().isEnumerateSelected()))
			{
				// Add list of names
				StringBuilder values = new StringBuilder();
				StringBuilder clockCommands = new StringBuilder();

				Object[] objValues = list.getSelectedValues();

				for (Object value1 : objValues) {
					if (values.length() > 0)
					{
						values.append(" ");
					}

					String value = value1.toString();

					if (instPrefix!= null && value.startsWith(instPrefix))
					{
						value = value.substring(instPrefix.length());
					}
					// For the CLOCK type, names that PathSelectionHandler recognises as clock
					// objects become sub-commands instead of plain names.
					if (objectType.equals(ObjectType.CLOCK) &&
						PathSelectionHandler.isClockObject(cpWindow, value))
					{
						if (clockCommands.length() > 0)
						{
							clockCommands.append(" ");
						}
						String clockCommand = PathSelectionHandler
								.buildClockCommand(cpWindow, value, true);

						clockCommands.append(clockCommand);
					}
					else
					{
						// With several values, each name goes through NameValidator.brace on its
						// own. A single name is passed through it once at the end instead.
						values.append(objValues.length > 1 ? NameValidator.brace(value) : value);
					}
				}

				// For nets n1 and n2 this gives "get_nets [list " + brace(n1) + " " + brace(n2) +
				// " ]", with any clock sub-commands placed before the closing bracket.
				if (objValues.length > 1)
				{
					command.append(" [list ");
					command.append(values);

					if (!values.toString().endsWith(" "))
					{
						command.append(" ");
					}
					command.append(clockCommands);
					command.append("]");
				}
				else
				{
					if (clockCommands.length() > 0)
					{
						// A single clock-object selection returns the sub-command alone, without
						// the get_clocks prefix or the clock option.
						if (objectType.equals(ObjectType.CLOCK))
						{
							return clockCommands.toString();
						}
						if (!values.toString().endsWith(" "))
						{
							command.append(" ");
						}
						command.append(clockCommands);
					}
					else
					{
						command.append(" ").append(NameValidator.brace(values.toString()));
					}
				}
			}
			else
			{
				// OLD appends the editor text after the command name and clock option. NEW
				// discards what was built so far and uses the filter command instead.
				if (optionTabs.getSelectedTitle().equals(OLD))
				{
					if (editor != null)
					{
						String string = editor.getString();

						if (Strings.isValid(string))
						{
							command.append(string);
						}
					}
				}
				else
				{
					command.setLength(0);
					String cmd = buildFilterCommand();

					command.append(cmd);
				}
			}
		}
		return command.toString();
	}

	@Override
	public Vector getMatches()
	{
		// Runs the query for the selected type and returns the results as a Vector. In the OLD
		// layout the command comes from buildCommand with the list ignored, so earlier selections
		// do not narrow a new search. Types without a case give an empty Vector.
		ObjectType objectType = getSelectedType2();
		String command; 

		if (optionTabs.getSelectedTitle().equals(OLD))
		{
			command = buildCommand(objectType, true);
		}
		else
		{
			command = buildFilterCommand();
		}

		switch (objectType)
		{
			case TIMING_CELL:
			{
				return getTimingCells(command);
			}
			case CLOCK:
			{
				return getClocks(command);
			}
			case NET:
			{
				return getNets(command);
			}
			case INSTANCE_PIN:
			{
				return getPins(command);
			}
			case PORT:
			{
				return getPorts(command);
			}
			case PBLOCK:
			{
				return getPblocks(command);
			}
			case PATH_GROUP:
			{
				return getPathGroups(command);
			}
		}

		return new Vector();
	}

	/**
	 * Copies the cells found, leaving out any the netlist marks hidden. Capacity is reserved for
	 * every cell found, including hidden ones.
	 */
	protected Vector getTimingCells(String command)
	{
		InstanceVector instances = new InstanceVector();
		SdcCommands.findCells(m_design, command, instances);
		
		int count = instances.size();
		Vector items = new Vector();
		
		if (count > 0)
		{
			items.ensureCapacity(count);
			InstanceIter iter = instances.createIter();
			
			while (iter.hasNext())
			{
				HierInstance inst = iter.nextInstance();
				
				if (!m_design.getNetlist().isHidden((Element2) inst))
				{
					items.add(inst);
				}
			}
		}
		return items;
	}
	
	/**
	 * Same pattern for nets: hidden nets are dropped.
	 */
	protected Vector getNets(String command)
	{
		NetVector nets = new NetVector();
		
		SdcCommands.findNets(m_design, command, nets);
		int count = nets.size();
		Vector items = new Vector();
		
		if (count > 0)
		{
			items.ensureCapacity(count);
			NetIter iter = nets.createIter();

			while (iter.hasNext())
			{
				Net net = iter.nextNet();
				
				if (!m_design.getNetlist().isHidden(net))
				{
					items.add(net);
				}
			}
		}
		return items;
	}

    /**
     * Same pattern for pins: hidden pins are dropped.
     */
    protected Vector getPins(String command)
    {
		InstTermVector pins = new InstTermVector();
        
        SdcCommands.findPins(m_design, command, pins); 
		int count = pins.size();
		Vector items = new Vector();
		
		if (count > 0)
		{
			items.ensureCapacity(count);
			InstTermIter iter = pins.createIter();

			while (iter.hasNext())
			{
				InstTerm pin = iter.nextInstTerm();
				
				if (!m_design.getNetlist().isHidden(pin))
				{
					items.add(pin);
				}
			}
		}
		return items;
	}
	
	/**
	 * Ports are copied without a hidden check.
	 */
	protected Vector getPorts(String command)
	{
		TerminalVector ports = new TerminalVector();
		SdcCommands.findPorts(m_design, command, ports);
		
		int count = ports.size();
		Vector items = new Vector();
		
		if (count > 0)
		{
			items.ensureCapacity(count);
			TerminalIter iter = ports.createIter();

			while (iter.hasNext())
			{
				items.add(iter.nextTerminal());
			}
		}
		return items;
	}
	
    /**
     * Clock names come back as strings and are wrapped as NamedLabel items.
     */
    protected Vector getClocks(String command)
    {
		StringVector clocks = new StringVector();
		
		SdcCommands.findClocks(m_design, command, clocks);

		Vector items = new Vector();
		
		addNames(clocks, items);
		                  
	    return items;
    }

    /**
     * Static clock query that passes every option straight to SdcCommands.getClocks and uses no
     * dialog state. It returns the names as NamedLabel items.
     */
    static
    public Vector queryObjects(Design design, String arg, boolean isREx,
	                              boolean ignoreCase, boolean hierarchical,
	                              boolean nameOnly, String regexpProc,
	                              String ofObjectsArg)
    {
	StringVector clocks = new StringVector();

	SdcCommands.getClocks(clocks, design, arg, isREx, ignoreCase,
				              hierarchical, nameOnly, regexpProc,
				              ofObjectsArg);
		Vector items = new Vector();

		addNames(clocks, items);

	    return items;
    }
    
    /**
     * Appends to items without clearing it; an empty name list leaves items unchanged.
     */
    static
    protected void addNames(StringVector clocks, Vector items)
    {
    	int count = clocks.size();
    	
    	if (count > 0)
    	{
    		items.ensureCapacity(count);
			StringIterator iter = clocks.createIter();

			while (iter.hasNext())
			{
				String name = iter.next();

				items.add(new NamedLabel(name));
			}
    	}
    }

    /**
     * Pblocks are copied without a hidden check.
     */
    protected Vector getPblocks(String arg)
    {
    	PhyBlockVector pblocks = new PhyBlockVector();
    	
		SdcCommands.findPBlocks(m_design, arg, pblocks);
		int count = pblocks.size();
		Vector items = new Vector();
		
		if (count > 0)
		{
			items.ensureCapacity(count);
			PBlockIter iter = pblocks.createIterator();

			while (iter.hasNext())
			{
				items.add(iter.nextBlock());
			}
		}
		return items;
    }
   
	/**
	 * Path group names come back as strings and are wrapped as NamedLabel items.
	 */
	protected Vector getPathGroups(String arg)
	{
		StringVector groupsVector = new StringVector();
		
		SdcCommands.findPathGroups(m_design, arg, groupsVector);

		Vector items = new Vector();
		
		addNames(groupsVector, items);
		                  
	    return items;
	}

	@Override
	public Netlist getHierarchy()
	{
		return m_design.getNetlist();
	}

	/**
	 * Each call creates a new task bound to this dialog and the shared adapter.
	 */
	public FindTask createFindTask()
	{
		return new FindTask(this, actionListener);
	}
	
	@Override
	public boolean checkBackgroundProgressBar()
	{
		return false;
	}
	
	@Override
	public void showDialog(int xPosition, int yPosition)
	{
		// If any visible modal dialog exists, this dialog becomes application-modal. Otherwise,
		// when the GUI is not already busy and not in robot mode, it marks the GUI busy and
		// records that it did so.
		if (hasModalDialog())
		{
			setModalityType(ModalityType.APPLICATION_MODAL);
		}
		else if (!HSystem.isGuiBusy() && !HSystem.isRobotRunningMode())
		{
			HSystem.setGuiBusy(true, BusyState.GET_OBJECTS_DIALOG);
			guiBusyLocked = true;
		}
		
		// The default button is set on a later event-thread turn, after super.showDialog has been
		// entered. The Find button of the layout that was built is used.
		SwingUtilities.invokeLater(() ->
		{
			if (findButtonOnTop)
			{
				getRootPane().setDefaultButton(findButton);
			}
			else
			{
				getRootPane().setDefaultButton(bottomFindButton);
			}
		});
		
		super.showDialog(xPosition, yPosition);
	}
	
	/**
	 * Scans every window of the process; only visible Dialogs that are modal count.
	 */
	private boolean hasModalDialog()
	{
		Window[] windows = Window.getWindows();
		
		for (Window window : windows)
		{
			if (window.isVisible() && window instanceof Dialog)
			{
				Dialog dialog = (Dialog) window;
				
				if (dialog.isModal())
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Adds a DIRECTION filter line holding the enum constant's name to the type's Finder, then
	 * refreshes the command. Nothing happens when the type has no Finder.
	 */
	public void setDirection(ObjectType type, PinDirection direction)
	{
		Finder finder = getPanelFor(type);
		
		if (finder != null && finder.getLineCount() >= 0)
		{
			finder.addLine("DIRECTION", direction.name());
			updateCommand();
		}
	}
	
	/**
	 * Adds an IS_VIRTUAL filter line of "true" or "false" and refreshes the command. Nothing
	 * happens when the type has no Finder.
	 */
	public void setVirtual(ObjectType type, boolean isVirtualValue)
	{
		Finder finder = getPanelFor(type);
		
		if (finder != null && finder.getLineCount() >= 0)
		{
			finder.addLine("IS_VIRTUAL", isVirtualValue ? "true" : "false");
			updateCommand();
		}
	}
	
	/**
	 * OK and No both act as Yes, so every accept button gives the same result.
	 */
	@Override
	public void onOK()
	{
		super.onYes();
	}

	@Override
	protected void onNo()
	{
		super.onYes();
	}

	@Override
	public void closeDialog()
	{
		// Returns to modeless so the next showDialog decides modality afresh. The busy state is
		// released only if showDialog set it.
		setModalityType(ModalityType.MODELESS);
		
		if (guiBusyLocked)
		{
			HSystem.setGuiBusy(false);
			guiBusyLocked = false;
		}
		
		super.closeDialog();
	}
	
	/**
	 * Release the listeners and models held by the result panels and clear the last find results.
	 */
	@Override
	public void cleanup()
	{
		if (resultsPanelsByType != null)
		{
			for (Iterator it = resultsPanelsByType.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				ResultsPanel panel = (ResultsPanel) entry.getValue();
				if (panel == null)
				{
					continue;
				}

				panel.getResultsList().removeListeners();
				panel.getResultsList().removePropertyChangeListener(actionListener);
				panel.setModel(FindTask.EMPTY_MODEL);
			}
			// Once the map is cleared, panel lookups by type return null, so the dialog cannot
			// serve queries afterwards.
			resultsPanelsByType.clear();
		}
		// The adapter is released only when it holds a last task; otherwise it stays referenced.
		if (actionListener != null && actionListener.lastTask != null)
		{
			actionListener.lastTask.clearResults();
			actionListener = null;
		}

		super.cleanup();
	}



	/**
	 * When the results list or the selected panel's command field has focus, Enter should accept.
	 * Yes becomes the default, set on a later event turn, if it is enabled; otherwise OK does.
	 * Focus anywhere else makes the bottom Find button the default.
	 */
	@Override
	public void focusGained(FocusEvent focusEvent)
	{
		ObjectType type = getSelectedType2();
		ProbeList list = getSelectedList2(type);        

		boolean listFlag = list.hasFocus();
		boolean textFlag = (focusEvent.getSource() == getSelectedPanel().getCommandPanel().getTextField());

		if (listFlag || textFlag)
    	{
    		if (m_yesButton != null && m_yesButton.isEnabled())
			{
				SwingUtilities.invokeLater(() -> getRootPane().setDefaultButton(m_yesButton));
			}
    		else if (m_okButton != null && m_okButton.isEnabled())
			{
    			getRootPane().setDefaultButton(m_okButton);
			}
    	}
    	else
    	{
    		getRootPane().setDefaultButton(bottomFindButton);
    	}
	}

	@Override
	public void focusLost(FocusEvent focusEvent)
	{
		ObjectType type = getSelectedType2();
		ProbeList list = getSelectedList2(type);        

		boolean listFlag = list.hasFocus();
		boolean textFlag = (focusEvent.getSource() == getSelectedPanel().getCommandPanel().getTextField());
		
		// Reads as (neither the list nor the text field) OR (both the selected and original lists
		// empty), because && binds tighter than ||. In either case Find becomes the default;
		// otherwise Yes or OK, as in focusGained.
		if (!listFlag && !textFlag ||
			getSelectedList2(type).getSelectedList().getModel().getSize() == 0 &&
			getSelectedList2(type).getOriginalList().getModel().getSize() == 0)
    	{
			getRootPane().setDefaultButton(bottomFindButton);
    	}
    	else
    	{
    		if (m_yesButton != null && m_yesButton.isEnabled())
			{
    			getRootPane().setDefaultButton(m_yesButton);
			}
    		else if (m_okButton != null && m_okButton.isEnabled())
			{
    			getRootPane().setDefaultButton(m_okButton);
			}
    	}
	}
}
