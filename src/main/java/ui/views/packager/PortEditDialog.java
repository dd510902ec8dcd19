package ui.views.packager;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.IPComponentUtilities;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.PortDirection;
import ui.dlg.definition.base.PortRequirement;
import ui.dlg.componenttasks.AbstractionPortCommands;
import ui.dlg.componenttasks.PackagerActions;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog for adding one port, or for editing one or several selected ports; a null or empty list
 * means adding.
 */
class PortEditDialog extends AbstractInfoDialog
{
	private ResourceTextField displayNameField;
	private ResourceTextField descriptionField;
	private ResourceTextField masterWidthField;
	private ResourceTextField slaveWidthField;
	private ResourceTextField defaultValueField;
	private HComboBox masterPresenceBox;
	private HComboBox masterDirectionBox;
	private HComboBox slavePresenceBox;
	private HComboBox slaveDirectionBox;
	private HPanel simplePanel;
	private HPanel tristatePanel;

	ResourceCheckBox addressCheckBox;
	ResourceCheckBox dataCheckBox;
	ResourceCheckBox clockCheckBox;
	ResourceCheckBox resetCheckBox;
	ToggleAllBox tristateAddressCheckBox;
	ToggleAllBox tristateDataCheckBox;
	ToggleAllBox tristateClockCheckBox;
	ToggleAllBox tristateResetCheckBox;
	final PortTableBase owner;
	ArrayList ports;
	AbstractionDefinitionPort port;

	public PortEditDialog( PortTableBase owner )
	{
		super( owner.definitionView, "Add Port" );
		this.owner = owner;
		init();
	}

	public PortEditDialog( PortTableBase owner, ArrayList ports )
	{
		// A non-empty list gives the edit title; null or empty gives the add title.
		super(owner.definitionView,ports!=null&&ports.size()>0?  "Edit Port Properties":"Add Port"); 
		this.ports = ports;
		this.owner = owner;
		init();
	}

	@Override
	protected void init()
	{
		// The fields are created by super.init(), so visibility and population must run after it.
		super.init();
		updateVisibility();
		populateFields();
	}

	/**
	 * With one port the simple controls show its values. With several, each property shows the
	 * shared value, or "<multiple>" where the ports differ.
	 */
	private void populateFields()
	{
		if( ports == null )
		{
			return ;
		}
		else if( ports.size() == 1 )
		{			
			AbstractionDefinitionPort port = (AbstractionDefinitionPort)ports.get(0);

			defaultValueField.setText( port.getDefaultValue() );			
			masterPresenceBox.setSelectedItem( port.getMasterPresence() );
			masterDirectionBox.setSelectedItem( port.getMasterDirection() );
			// A width of -1 means unset and shows as an empty field; for example, -1 gives "" and
			// 8 gives "8".
			masterWidthField.setText( (port.getMasterWidth()==-1? "" : port.getMasterWidth() ).toString());
			slavePresenceBox.setSelectedItem( port.getSlavePresence() );
			slaveDirectionBox.setSelectedItem( port.getSlaveDirection() );
			slaveWidthField.setText( (port.getSlaveWidth()==-1? "" :port.getSlaveWidth()  ).toString());
			addressCheckBox.setSelected( port.getIsAddress() );
			dataCheckBox.setSelected( port.getIsData() );
			clockCheckBox.setSelected( port.getIsClock() );
			resetCheckBox.setSelected( port.getIsReset() );
		}
		else if( ports.size() > 1 )
		{
			// One set per property collects the distinct values of the selected ports
			Set<Object> defaultValues = new HashSet<Object>();
			Set<Object> masterPresences = new HashSet<Object>();
			Set<Object> masterDirections = new HashSet<Object>();
			Set<Object> masterWidths = new HashSet<Object>();
			Set<Object> slavePresences = new HashSet<Object>();
			Set<Object> slaveDirections = new HashSet<Object>();
			Set<Object> slaveWidths = new HashSet<Object>();
			Set<Object> isAddressValues = new HashSet<Object>();
			Set<Object> isDataValues = new HashSet<Object>();
			Set<Object> isClockValues = new HashSet<Object>();
			Set<Object> isResetValues = new HashSet<Object>();

			// Acc to each property store the values in sets
			for( int i = 0; i < ports.size(); i++ )
			{
				AbstractionDefinitionPort port = (AbstractionDefinitionPort)ports.get(i);

				defaultValues.add( port.getDefaultValue() );						
				masterPresences.add( port.getMasterPresence() );
				masterDirections.add( port.getMasterDirection() );
				masterWidths.add( port.getMasterWidth() );
				slavePresences.add( port.getSlavePresence() );
				slaveDirections.add( port.getSlaveDirection() );
				slaveWidths.add( port.getSlaveWidth() );
				isAddressValues.add( port.getIsAddress() );
				isDataValues.add( port.getIsData() );
				isClockValues.add( port.getIsClock() );
				isResetValues.add( port.getIsReset() );
			}

			// The marker "<multiple>" is what validateInput and applyChanges look for to skip a
			// field.
			String str = new String("<multiple>");

			if( defaultValues.size() == 1 )
			{
				defaultValueField.setText( (String)defaultValues.iterator().next() );
			}
			else
			{
				defaultValueField.setText( str );
			}

			if( masterDirections.size() == 1 )
			{
				masterDirectionBox.setSelectedItem( masterDirections.iterator().next() );
			}
			else
			{
				//add an item to combo box if the items of set are not same.
				masterDirectionBox.addItem( str );
				masterDirectionBox.setSelectedItem( str );
			}

			if( masterPresences.size() == 1 )
			{
				masterPresenceBox.setSelectedItem( ((String)masterPresences.iterator().next()).toString() );
			}
			else
			{
				//add an item to combo box if the items of set are not same.
				masterPresenceBox.addItem( str );
				masterPresenceBox.setSelectedItem( str );
			}

			if( masterWidths.size() == 1 )
			{
				//set the text if all port widths are same
				int val = (Integer)masterWidths.iterator().next();
				if(val== -1)
					masterWidthField.setText( "" );
				else
					masterWidthField.setIntegerText( val );
			}
			else
			{
				//Automatically the text will be set as <multiple> if port widths are not same
				masterWidthField.setText( str );
			}

			if( slaveDirections.size() == 1 )
			{
				slaveDirectionBox.setSelectedItem( ((String)slaveDirections.iterator().next()).toString() );
			}
			else
			{
				//add an item to combo box if the items of set are not same.
				slaveDirectionBox.addItem( str );
				slaveDirectionBox.setSelectedItem( str );
			}

			if( slavePresences.size() == 1 )
			{
				slavePresenceBox.setSelectedItem( ((String)slavePresences.iterator().next()).toString() );
			}
			else
			{
				//add an item to combo box if the items of set are not same.
				slavePresenceBox.addItem( str );
				slavePresenceBox.setSelectedItem( str );
			}

			if( slaveWidths.size() == 1 )
			{
				//set the text if all port widths are same
				int val = (Integer)slaveWidths.iterator().next();
				if(val == -1)
				{	slaveWidthField.setText( "" );	}
				else
					slaveWidthField.setIntegerText( val );
			}
			else
			{
				//Automatically the text will be set as <multiple> if port widths are not same
				slaveWidthField.setText( str );
			}

			if( isAddressValues.size() == 1 )
			{
				//Set the state based on the same values
				if( (Boolean)isAddressValues.iterator().next() == true )
					tristateAddressCheckBox.setState( 1 );
				else
					tristateAddressCheckBox.setState( 0 );
			}
			else
			{
				//if set contains more than one value then set it to intermediate state.
				tristateAddressCheckBox.setState( 2 );
			}

			if( isDataValues.size() == 1 )
			{
				if( (Boolean)isDataValues.iterator().next() == true )
					tristateDataCheckBox.setState( 1 );
				else
					tristateDataCheckBox.setState( 0 );
			}
			else
				tristateDataCheckBox.setState( 2 );

			if( isClockValues.size() == 1 )
			{
				if( (Boolean)isClockValues.iterator().next() == true )
					tristateClockCheckBox.setState( 1 );
				else
					tristateClockCheckBox.setState( 0 );
			}
			else	
				tristateClockCheckBox.setState( 2 );


			if( isResetValues.size() == 1 )
			{
				if( (Boolean)isResetValues.iterator().next() == true )
					tristateResetCheckBox.setState( 1 );
				else
					tristateResetCheckBox.setState( 0 );
			}
			else
				tristateResetCheckBox.setState( 2 );


		}
	}

	/**
	 * Name and description show only when adding. The tristate type panel replaces the simple one
	 * only for more than one port.
	 */
	private void updateVisibility()
	{
		boolean isSingular = false;
		if( ports != null )
		{
			isSingular = ports.size()>0?true:false;
		}  

		displayNameField.setVisible( !isSingular );
		descriptionField.setVisible( !isSingular );

		if( isSingular && ( ports.size() > 1 ))
		{
			//Enable tristate checkboxes
			tristatePanel.setVisible( true );
			simplePanel.setVisible( false );
		}
		else
		{
			tristatePanel.setVisible( false );
			simplePanel.setVisible( true );
		}
	}

	@Override
	protected String getInfoText()
	{
		String infoText = "Create a new port with the following properties";
		if( ports != null )
		{
			if( ports.size() > 1 )
			{
				infoText = "Edit the properties of the selected ports.";
			}
			else
			{
				infoText = "Edit the properties of the selected port.";
			}
		}

		return infoText;
	}

	@Override
	protected HResource getInfoResource()
	{
		// The resource is chosen only by whether ports is null, so an empty list also takes the
		// first branch.
		return ports!=null? ResourceStrings.BusDefinitionView_EDIT_PROPERTIES_OF_SELECTED 
				:ResourceStrings.BusDefinitionView_EDIT_PROPERTIES_OF_SELECTED_PORT;
	}

	@Override
	protected Component createActionContent()
	{
		// The outer panel 1 holds the field panel, the master and slave panels and the type panels
		GridPanel panel1 = new GridPanel();
		GridPanel panel2 = new GridPanel( false );
		GridPanel panel3 = new GridPanel( false );
		GridPanel panel4 = new GridPanel( false );
		int currentRow1 = 0;
		int currentRow2 = 0;
		int currentRow3 = 0;
		int currentRow4 = 0;

		displayNameField = panel2.createTextField( 0, currentRow2++, "Display Name:", "", ResourceStrings.BusDefinitionView_DISPLAY_NAME, true, true );
		descriptionField = panel2.createTextField( 0, currentRow2++, "Description:", "", ResourceStrings.BusDefinitionView_DESCRIPTION, true, true );
		defaultValueField = panel2.createTextField( 0, currentRow2, "Default Value:", "", ResourceStrings.BusDefinitionView_DEFAULT_VALUE, true, true );

		// Populate array with valid presence key strings
		ArrayList<String> presenceLabels = new ArrayList<String>();
		// UNKNOWN is left out, so it cannot be chosen as a presence.
		for ( PortRequirement req : PortRequirement.values() )
		{
			if ( req != PortRequirement.UNKNOWN )
			{
				presenceLabels.add( PortRequirement.getLabel( req ).toLowerCase() );
			}
		}

		// Populate array with valid directional key strings
		ArrayList<String> directionLabels = new ArrayList<String>();
		// PHANTOM is left out, so it cannot be chosen as a direction.
		for ( PortDirection direction : PortDirection.values() )
		{
			if ( direction != PortDirection.PHANTOM )
			{
				directionLabels.add( direction.toString().toLowerCase() );
			}
		}

		HPanel master = new HPanel( "Master" );
		String masterWidth = "Master Width";
		masterWidthField = panel3.createTextField( 0, currentRow3++, "Width:", "", ResourceStrings.BusDefinitionView_MASTER_WIDTH, true, true );
		String masterPresence = "Master Presence";
		masterPresenceBox = panel3.createComboBox( 0, currentRow3++, "Presence:", ResourceStrings.BusDefinitionView_MASTER_PRESENCE, presenceLabels.iterator(), false, true );
		String masterDirection = "Master Direction";
		masterDirectionBox = panel3.createComboBox( 0, currentRow3++, "Direction:", ResourceStrings.BusDefinitionView_MASTER_DIRECTION, directionLabels.iterator(), false, true );
		master.add(panel3);

		HPanel slave = new HPanel( "Slave" );
		String slaveWidth = "Slave Width";
		slaveWidthField = panel4.createTextField( 0, currentRow4++, "Width:", "", ResourceStrings.BusDefinitionView_SLAVE_WIDTH, true, true );
		String slavePresence = "Slave Presence";
		slavePresenceBox = panel4.createComboBox( 0, currentRow4++, "Presence:", ResourceStrings.BusDefinitionView_SLAVE_PRESENCE, presenceLabels.iterator(), false, true );
		String slaveDirection = "Slave Direction";
		slaveDirectionBox = panel4.createComboBox( 0, currentRow4++, "Direction:", ResourceStrings.BusDefinitionView_SLAVE_DIRECTION, directionLabels.iterator(), false, true );
		slave.add( panel4 );

		// Set default entry to Required
		masterPresenceBox.setSelectedItem( PortRequirement.REQUIRED.toString().toLowerCase() );		
		slavePresenceBox.setSelectedItem( PortRequirement.REQUIRED.toString().toLowerCase() );

		// Set default entry to in and out
		masterDirectionBox.setSelectedItem( PortDirection.IN.toString().toLowerCase() );
		slaveDirectionBox.setSelectedItem( PortDirection.OUT.toString().toLowerCase() );

		// if single port has been selected, enable simple checkboxes
		simplePanel = new HPanel( "Type" );
		simplePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		GridPanel PanelForCheckboxes = new GridPanel();

		addressCheckBox = PanelForCheckboxes.createCheckBox( 0, currentRow1, "Address", false, ResourceStrings.BusDefinitionView_ADDRESS, true, false );
		dataCheckBox = PanelForCheckboxes.createCheckBox( 1, currentRow1, "Data", false,ResourceStrings.BusDefinitionView_DATA, true, false );
		clockCheckBox = PanelForCheckboxes.createCheckBox( 2, currentRow1, "Clock", false, ResourceStrings.BusDefinitionView_CLOCK, true, false );
		resetCheckBox = PanelForCheckboxes.createCheckBox( 3, currentRow1, "Reset", false,ResourceStrings.BusDefinitionView_RESET, true, true );

		simplePanel.add(PanelForCheckboxes);

		// if more than 1 port has been selected, enable tristate checkboxes
		tristatePanel = new HPanel( "Type" );
		tristatePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		GridPanel PanelForTristateCheckboxes = new GridPanel();

		tristateAddressCheckBox= PanelForTristateCheckboxes.createTristateCheckBox(0, currentRow1, "Address",0, ResourceStrings.BusDefinitionView_ADDRESS, false);
		tristateDataCheckBox= PanelForTristateCheckboxes.createTristateCheckBox(1, currentRow1, "Data",0,  ResourceStrings.BusDefinitionView_DATA, false);
		tristateClockCheckBox= PanelForTristateCheckboxes.createTristateCheckBox(2, currentRow1, "Clock",0, ResourceStrings.BusDefinitionView_CLOCK, false);
		tristateResetCheckBox= PanelForTristateCheckboxes.createTristateCheckBox(3, currentRow1, "Reset",0, ResourceStrings.BusDefinitionView_RESET, true);

		tristatePanel.add(PanelForTristateCheckboxes);
		// Add panel for two check box groups
		panel1.addComponent( 0, currentRow1++, panel2, true );
		panel1.addComponent( 0, currentRow1, master, false );
		panel1.addComponent( 1, currentRow1++, slave, true );
		panel1.addComponent( 0, currentRow1++, simplePanel, true );
		panel1.addComponent( 0, currentRow1, tristatePanel, true );
		// Add listeners that clear type checkboxes which conflict with the selected one

		clockCheckBox.addActionListener( new ClockSelectListener( this ));
		tristateClockCheckBox.addActionListener( new TristateClockListener( this ) );
		resetCheckBox.addActionListener( new ResetSelectListener( this ) );
		tristateResetCheckBox.addActionListener( new TristateResetListener( this ) );

		AddressDataListener acdl = new AddressDataListener( this ); 
		TristateAddressDataListener tacl = new TristateAddressDataListener( this );

		addressCheckBox.addActionListener( acdl );
		dataCheckBox.addActionListener( acdl );
		tristateAddressCheckBox.addActionListener( tacl );
		tristateDataCheckBox.addActionListener( tacl );
		return panel1;
	}

	/**
	 * Returns every error message joined by newlines; an empty builder means the input is
	 * accepted.
	 */
	private StringBuilder validateInput()
	{
		StringBuilder errorMsg = new StringBuilder("");

		// Port Name Check
		if( ports == null || ports.size() == 0 )
		{
			// Spaces become underscores before the name check, just as in onOK, so both see the
			// same name.
			String displayName = displayNameField.getText().replace(' ', '_');
			if( !( displayName != null && IPComponentUtilities.isValidName( displayName ) &&
					Strings.isLegalObjectName( displayName ) ) )
			{
				errorMsg.append( "Please provide a valid name for the port.\n" );
			}
		}

		if( Strings.isValid(descriptionField.getText()) && !Strings.areLegalObjectNames(descriptionField.getText()))
		{
			errorMsg.append( "Please provide a valid description for the port.\n" );
		}		


		String masterWidthText = masterWidthField.getText();
		String slaveWidthText = slaveWidthField.getText();
		String defaultValueText = defaultValueField.getText();

		boolean isNumber1 = true;
		boolean isNumber2 = true;
		boolean isNumber3 = true;

		int masterWidth=0;
		int slaveWidth=0;

		// Skip the check when several ports are edited and the value is <multiple>
		if(ports == null || ports.size()<=1 || !masterWidthText.equals("<multiple>") ){

			if( !masterWidthText.equals("") )
			{
				try
				{
					masterWidth = Integer.parseInt( masterWidthText );
				}
				catch( NumberFormatException e )
				{
					isNumber1 = false;
					errorMsg.append( "Please provide a positive integer value for master width.\n" );
				}

				if( isNumber1 )
				{
					// Zero and negative widths are rejected; an empty field is allowed and leaves
					// the width at 0 here.
					if( Integer.parseInt( masterWidthText ) <= 0 )
						errorMsg.append( "Please provide a positive integer value for master width.\n" );
				}
			}
		}

		if(ports == null || ports.size()<=1 || !slaveWidthText.equals("<multiple>") ){
			if( !slaveWidthText.equals("") )
			{
				try
				{
					slaveWidth = Integer.parseInt( slaveWidthText );
				}
				catch( NumberFormatException e )
				{
					isNumber2 = false;
					errorMsg.append( "Please provide a positive integer value for slave width.\n" );			
				}

				if( isNumber2 )
				{
					if( Integer.parseInt( slaveWidthText ) <= 0 )
						errorMsg.append( "Please provide a positive integer value for slave width.\n" );
				}
			}
		}

		// Master and slave widths must match unless either is <multiple> for several ports
		if (((ports == null || ports.size() <= 1) || (!masterWidthText.equals( "<multiple>" ) && !slaveWidthText.equals( "<multiple>" ))) 
				&& errorMsg.toString().equals(""))
		{
			// An empty width counts as 0, so for example an empty master with slave 8
			// fails the match.
			if(masterWidth!=slaveWidth){
				errorMsg.append( "Please provide same port widths for master and slave.\n" );
			}
		}

		if(ports==null || ports.size() <= 1 || !defaultValueText.equals("<multiple>") )
		{

			try	
			{
				// The default value must parse as a number; an empty field fails here too, and
				// negative values are rejected below.
				Integer.parseInt(defaultValueText);
			}
			catch( NumberFormatException e )
			{
				isNumber3 = false;
				errorMsg.append( "Please provide a positive integer value for default value.\n" );
			}

			if( isNumber3 )
			{
				if( Integer.parseInt( defaultValueText ) < 0 )
					errorMsg.append( "Please provide a positive integer value for default value.\n" );
			}

		}
		// Ensure user doesn't select same direction on Master and Slave.
		if( (masterDirectionBox.getSelectedValue().equals( "in" ) || masterDirectionBox.getSelectedValue().equals( "out" )) 
				&& masterDirectionBox.getSelectedValue().equals( slaveDirectionBox.getSelectedValue() ) )
		{
			errorMsg.append( "Please provide different directions on Master and Slave.\n" );
		}

		return errorMsg;
	}

	@Override
	public void onOK()
	{
		// The name is built before validation so it matches what validateInput checked.
		String displayName = displayNameField.getText().replace(' ', '_');
		StringBuilder errorMsg =  validateInput(); 
		if(!errorMsg.toString().equals(""))
		{
			// Display popup if edit controls contain errors
			MessageDialogs.showMessage( this, errorMsg.toString(), "Edit Port" ,0);
			return;
		}
		// Perform Apply changes to selected ports.
		if(ports != null && ports.size()>0)
		{		
			// applyChangesToAll closes the dialog itself, so this branch returns before the add
			// path.
			applyChangesToAll();
			return;
		}
		// find the port using its name
		port = PackagerActions.findTargetItem( owner.getDefinition().getAbstractionDefinition(), displayName );

		if( port != null )
		{
			// Set the abstraction definition port description
			port.setDescription( descriptionField.getText() );		
			applyChanges( port );
		}

		super.onOK();	
	}

	//this function applies changes to the port object.
	private void applyChanges(AbstractionDefinitionPort port){


		// apply the default value if it was changed
		String str = defaultValueField.getText();
		String mul = "<multiple>";
		if( !str.equals( mul ) && !(port.getDefaultValue().equals(str)))
		{	
			AbstractionPortCommands.setDefaultValue(port, str);
		}
		// apply the master presence if it was changed
		str = masterPresenceBox.getSelectedValue().toLowerCase();
		if( !str.equals( mul ) && !(port.getMasterPresence().equals(str)))
		{	
			AbstractionPortCommands.setMasterPresence(port,str);
		}
		// apply the master direction if it was changed
		str = masterDirectionBox.getSelectedValue();
		if( !str.equals( mul ) && !(port.getMasterDirection().equals(str)))
		{	
			AbstractionPortCommands.setMasterDirection(port,str);
		}
		// apply the master width if it was changed, an empty field means -1
		str = masterWidthField.getText().equals("")? "-1":masterWidthField.getText() ;
		// A "<multiple>" width never reaches parseInt, because the first test fails first.
		if( !str.equals( mul ) && !(port.getMasterWidth()== Integer.parseInt(str) ))
		{	
			AbstractionPortCommands.setMasterWidth(port,Integer.parseInt(str));
		}
		// apply the slave presence if it was changed
		str = slavePresenceBox.getSelectedValue().toLowerCase();
		if( !str.equals( mul ) && !(port.getSlavePresence().equals(str)))
		{	
			AbstractionPortCommands.setSlavePresence(port,str);
		}
		// apply the slave direction if it was changed
		str = slaveDirectionBox.getSelectedValue();
		if( !str.equals( mul ) && !(port.getSlaveDirection().equals(str)))
		{	
			AbstractionPortCommands.setSlaveDirection(port,str);
		}
		// apply the slave width if it was changed, an empty field means -1
		str = slaveWidthField.getText().equals("")? "-1":slaveWidthField.getText();
		if( !str.equals( mul ) && !(port.getSlaveWidth()== Integer.parseInt(str) ))
		{	
			AbstractionPortCommands.setSlaveWidth(port,Integer.parseInt(str));
		}

		//applying check box selections to ports
		if( ports != null && ( ports.size() > 1 ) )
		{
			//check whether the state is changed from default state.
			if( tristateAddressCheckBox.getState() != 2 )
			{
				//  check if current port's address and user selection are same, if same no changes are required.
				if( port.getIsAddress() != tristateAddressCheckBox.isSelected() )
				{
					AbstractionPortCommands.setIsAddress(port,tristateAddressCheckBox.isSelected());
				}
			}

			if( tristateDataCheckBox.getState() != 2 )
			{
				//  check if current port's data and user selection are same, if same no changes are required.
				if( port.getIsData() != tristateDataCheckBox.isSelected() )
					AbstractionPortCommands.setIsData(port,tristateDataCheckBox.isSelected());
			}

			if( tristateClockCheckBox.getState() != 2 )
			{
				//  check if current port's clock and user selection are same, if same no changes are required.
				if( port.getIsClock() != tristateClockCheckBox.isSelected() )
					AbstractionPortCommands.setIsClock(port,tristateClockCheckBox.isSelected());
			}

			if( tristateResetCheckBox.getState() != 2 )
			{
				//  check if current port's reset and user selection are same, if same no changes are required.
				if( port.getIsReset() != tristateResetCheckBox.isSelected() )
					AbstractionPortCommands.setIsReset(port,tristateResetCheckBox.isSelected());
			}

		}  
		else 
		{// if a single port is edited, use the simple checkboxes
			//  check if current port's address and user selection are same, if same no changes are required.
			if( port.getIsAddress() != addressCheckBox.isSelected() )
				AbstractionPortCommands.setIsAddress(port,addressCheckBox.isSelected());

			//  check if current port's data and user selection are same, if same no changes are required.
			if( port.getIsData() != dataCheckBox.isSelected() )
				AbstractionPortCommands.setIsData(port,dataCheckBox.isSelected());

			//  check if current port's clock and user selection are same, if same no changes are required.
			if( port.getIsClock() != clockCheckBox.isSelected() )
				AbstractionPortCommands.setIsClock(port,clockCheckBox.isSelected());

			//  check if current port's reset and user selection are same, if same no changes are required.
			if( port.getIsReset() != resetCheckBox.isSelected() )
				AbstractionPortCommands.setIsReset(port,resetCheckBox.isSelected());
		} 
	}

	/*
	 * Applies the changes to every selected port.
	 */
	private void applyChangesToAll()
	{    
		// Changes are applied one port at a time, so each port is compared to its own current
		// values.
		for (Object selportObject : ports )
		{
			AbstractionDefinitionPort port = (AbstractionDefinitionPort)selportObject;
			applyChanges(port);
		}
		super.onOK();	
	}

}
