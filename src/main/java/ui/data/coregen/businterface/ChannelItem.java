/*
 * Models one channel row. It owns the enable checkbox and the TX, RX and optional recovered-clock
 * combo boxes that the table shows as editors, and routes their action events to the owner panel.
 * applyState records the selection, enables the combos, then rebuilds their contents from the
 * group's options and picks defaults. The owner is notified through applyRefClockValue or
 * applyRxRecClock whenever a pick changes a combo. A choice's availability is checked against the
 * ChannelGroup that owner.quadRows lists under the choice's description, so choices already used
 * there are filtered out.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

public class ChannelItem implements Selectable
{
	final GtChannelsPanel config;
	protected GenSettingTreePanel owner;
	protected ChannelGroup group;
	protected String channelId;
	protected String m_dispName;
	protected String m_tooltip;
	protected String pins;
	protected ChoiceItem selectedTx;
	protected ChoiceItem selectedRx;
	protected ChoiceItem selectedRec;
	protected ResourceCheckBox enableBox;
	protected HComboBox rxCombo;
	protected HComboBox txCombo;
	protected HComboBox recCombo;
	protected boolean selected;

	public ChannelItem( GtChannelsPanel config_p, GenSettingTreePanel owner, ChannelGroup group, String id, String name, String tooltip, String pins )
	{
		this.config = config_p;
		this.owner = owner;
		this.group = group;
		// The channel joins the group's item list during construction, before the rest of its
		// setup.
		this.group.items.add( this );
		
		this.selected = false;
		this.channelId = id;
		this.m_dispName = name;
		this.m_tooltip = tooltip;
		// Missing pin text becomes an empty string, so the pins column never shows null.
		this.pins = ( pins != null ? pins : "" ) ;
		this.enableBox = new ResourceCheckBox( ( HResource )null );
		this.txCombo = new HComboBox( ( HResource )null );
		this.rxCombo = new HComboBox( ( HResource )null );
		// The recovered-clock combo exists only when the config has a recovered clock map. Later
		// uses check for null or for hasRecclkMap first.
		this.recCombo = config.hasRecclkMap ? new HComboBox( ( HResource )null ) : null;
		this.selectedTx = null;
		this.selectedRx = null;
		this.selectedRec = null;
		
		// Each command is the column's id name, a space, then the channel ID, which lets the
		// single owner listener tell which channel and column fired.
		enableBox.setActionCommand( Column.ENABLE.getIdName() + " " + channelId);
		enableBox.addActionListener( owner );
		
		rxCombo.setActionCommand( Column.RX_REFCLK.getIdName() + " " + channelId );
		rxCombo.addActionListener( owner );
		
		txCombo.setActionCommand( Column.TX_REFCLK.getIdName() + " " + channelId );
		txCombo.addActionListener( owner );
		
		if ( recCombo != null )
		{
			recCombo.setActionCommand(Column.RX_RECCLK.getIdName() + " " + channelId );
			recCombo.addActionListener( owner );
		}
		
		// Starts unselected, with every combo disabled.
		setEnabledState( false );
	}

	String getGroupLabel()
	{
		if ( group != null )
		{
			return group.label;
		}
		return null;
	}

	/**
	 * The checkbox follows the global enabled state and the quad-root flag. The TX, RX and
	 * recovered-clock combos also require this channel to be selected.
	 */
	void updateEnablement( boolean isQuadRoot_p )
	{
		boolean enabled = config.enabledState && isQuadRoot_p;
		enableBox.setEnabled( enabled );
		
		enabled = enabled && isSelected();
		rxCombo.setEnabled( enabled );
		txCombo.setEnabled( enabled );

		if ( recCombo != null )
		{
			enabled = enabled && isSelected();
			recCombo.setEnabled( enabled );
		}
	}

	void refreshGroup()
	{
		if ( group != null )
		{
			group.refreshParentCounts();
		}
	}

	public void updateComboItems( Boolean onlySpec_p )
	{
		// A null argument rebuilds both directions, TRUE only transmit and FALSE only receive. A
		// disabled combo is never rebuilt.
		boolean rebuildTx = ( ( onlySpec_p == null ) || onlySpec_p.booleanValue() ) && txCombo.isEnabled();
		boolean rebuildRx = ( ( onlySpec_p == null ) || !onlySpec_p.booleanValue() ) && rxCombo.isEnabled();

		// Current selections are read before the combos are emptied, so they can be reselected
		// after the rebuild.
		ChoiceItem txOption = ( rebuildTx ? getSelectedOption( true ) : null );
		ChoiceItem rxOption = ( rebuildRx ? getSelectedOption( false ) : null );
		ChoiceItem recOption = ( rebuildRx && config.hasRecclkMap ? getRecOption() : null );

		for ( boolean propagating : GtChannelsPanel.TRUE_FALSE )
		{
			if ( propagating ? rebuildTx : rebuildRx )
			{
				HComboBox combo = ( propagating ? txCombo : rxCombo );
				ChoiceItem cur = ( propagating ? txOption : rxOption );
				ArrayList choices = ( propagating ? group.txOptions : group.rxOptions );

				combo.removeAllItems();

				for ( Iterator j = choices.iterator(); j.hasNext(); )
				{
					ChoiceItem choice = ( ChoiceItem )j.next();
					boolean insert = true;

					// find all choices that are already being used
					ChannelGroup qcli = ( ChannelGroup )owner.quadRows.get( choice.m_description );
					if ( qcli != null )
					{
						if ( qcli.hasName( choice.m_group ) )
						{
							// already being used, don't allow re-use
							insert = false;
						}
						else if ( !config.sharePlls )
						{
							// Without PLL sharing, a choice already assigned in the opposite
							// direction in that quad is also excluded.
							insert = !qcli.hasAssigned( !propagating, choice.m_group );
						}
					}

					if ( insert )
					{
						combo.addItem( choice );

						// The previous value is reselected only if it passed the filter above.
						if ( ( cur != null ) && cur.m_value.equals( choice.m_value ) )
						{
							combo.setSelectedItem( choice );
						}
					}
				}
				// The recovered-clock combo is rebuilt in the receive pass.
				if ( config.hasRecclkMap && !propagating )
				{
					cur = recOption;
					HComboBox recComboBox =  recCombo ;
					recComboBox.removeAllItems();

                   for ( Iterator j = config.recclkItems.iterator(); j.hasNext(); )
 					{
  						ChoiceItem choice = ( ChoiceItem )j.next();
						boolean insert = false;

						boolean unset = choice.m_value.equals( config.recclkUnsetValue );
						// if this combo box has value != -unset-, we only want to allow "-unset-" and the current value
						if ( ( !unset && ( cur != null ) && choice.m_value.equals( cur.m_value ) ) || ( unset ) )
						{
							// current value, don't even try to find it again
							insert = true;
						}
						// search the known usage lists for this PLL selection
						else if ( !this.group.isNameTaken( choice.m_group ) )
						{
							insert = true;
						}
						if ( insert )
						{
							recComboBox.addItem( choice );
							if ( ( cur != null ) && cur.m_value.equals( choice.m_value ) )
							{
								recComboBox.setSelectedItem( choice );
							}
						}
					}
				}
			}
		}
	}

	public void applyState( boolean selected_p, boolean updateBox_p )
	{
		if ( updateBox_p )
		{
			enableBox.setSelected( selected_p );
		}
		
		// Only a real change of selection marks the owner for refresh.
		if ( this.selected != selected_p && this.owner != null )
		{
			this.owner.needsRefresh = true;
		}
		
		// Enablement must be set before the defaults are applied, because updateComboItems skips
		// disabled combos.
		setEnabledState( selected_p );

		// apply defaults to tx/rx combo boxes
		applyTxRxDefaults( selected_p );

		if ( config.hasRecclkMap )
		{
			applyRecDefault( selected_p );
		}
	}

	private void applyRecDefault( boolean userAction_p )
	{
		String recname = null;

		// recname stays null, so resolveName returns the unset value and the recovered clock is
		// set to it.
		updateComboItems( Boolean.valueOf( false ) );

		selectRec( resolveName( false, recname ), userAction_p );
	}

	private void applyTxRxDefaults( boolean userAction_p )
	{
		String byName = null;
		boolean propagating = false;

		// Transmit is rebuilt and picked before receive, so the receive pass can fall back to the
		// transmit combo's new selection in pickOption.
		updateComboItems( Boolean.valueOf( true ) );
		propagating = true;
		byName = null;
		selectInCombo( propagating, pickOption( propagating, byName ), userAction_p );

		updateComboItems( Boolean.valueOf( false ) );
		propagating = false;
		byName = null;
		selectInCombo( propagating, pickOption( propagating, byName ), userAction_p );
	}

	final void setEnabledState( boolean selected_p )
	{
		this.selected = selected_p; 
		
		// A combo is enabled only when the panel is enabled, the channel is selected and the
		// matching PLL is present; the recovered-clock combo follows the receive side.
		boolean enabled = ( config.enabledState ) && ( selected_p );
		boolean txEnabled = ( enabled ) && ( config.txPllPresent );
		boolean rxEnabled = ( enabled ) && ( config.rxPllPresent );

		txCombo.setEnabled( txEnabled );
		rxCombo.setEnabled( rxEnabled );
		if ( recCombo != null )
		{
			recCombo.setEnabled( rxEnabled );
		}
	}

	boolean isSelected()
	{
		return selected;
	}

	void selectRec( String match, boolean userAction_p )
	{
		if ( !config.hasRecclkMap )
		{
			return;
		}

		String cur = getRecName();

		// The owner is notified only when selectByValue returns true, with the userAction_p flag
		// inverted.
		boolean changed = GtChannelsPanel.selectByValue( getRecCombo(), match, true );

		if ( changed )
		{
			owner.applyRxRecClock( this, !userAction_p );
		}
	}

	void selectInCombo( boolean propagating_p, String match, boolean userAction_p )
	{
		boolean changed = GtChannelsPanel.selectByValue( getCombo( propagating_p ), match, true );

		if ( changed )
		{
			owner.applyRefClockValue( propagating_p, this, !userAction_p );
		}
	}

	// get combo box values
	ChoiceItem getSelectedOption( boolean propagating_p )
	{
		return GtChannelsPanel.selectedItem( getCombo( propagating_p ) );
	}

	String getSelectedName( boolean propagating_p )
	{
		return GtChannelsPanel.comboValue( getSelectedOption( propagating_p ) );
	}

	ChoiceItem getRecOption()
	{
		return GtChannelsPanel.selectedItem( getRecCombo() );
	}

	String getRecName()
	{
		return GtChannelsPanel.comboValue( getRecOption() );
	}

	// get combo box
	HComboBox getCombo( boolean propagating_p )
	{
		return ( propagating_p ? txCombo : rxCombo );
	}

	HComboBox getRecCombo()
	{
		return ( recCombo );
	}

	boolean isOptionAvailable( String name )
	{
		boolean available = false;

		// Looks the name up among the recovered-clock items. An unknown name, or one already
		// registered in this group, is not available.
		ChoiceItem choice = group.findGlobalOption( name );
		if ( choice == null )
		{
		}
		else
		{
			available = !group.hasName( choice.m_group );
		}

		return available;
	}

	/**
	 * A name is choosable when it is one of this direction's options and one of these holds: PLLs
	 * may be shared, no quad is listed under its description, or that quad has neither registered
	 * it nor assigned it in the opposite direction.
	 */
	boolean isChoosable( boolean propagating_p, String name )
	{
		boolean choosable = false;
		ChoiceItem choice = group.lookupOption( propagating_p, name );
		if ( choice == null )
		{
		}
		else if ( config.sharePlls )
		{
			choosable = true;
		}
		else
		{
			// find all choices that are already being used
			ChannelGroup qcli = ( ChannelGroup )owner.quadRows.get( choice.m_description );
			if ( qcli == null )
			{
				choosable = true;
			}
			else
			{
				choosable = !qcli.hasName( choice.m_group ) && !qcli.hasAssigned( !propagating_p, choice.m_group );
			}
		}

		return choosable;
	}

	String resolveName( boolean propagating_p, String resolve )
	{
		// Only a non-null, available name is kept; anything else falls back to the unset value.
		boolean availableInQuad = ( resolve != null ) && isOptionAvailable( resolve );

		if ( availableInQuad )
		{
			// if already set to the correct value, keep that value
			return resolve;
		}

		return config.recclkUnsetValue;
	}

	String pickOption( boolean propagating_p, String resolve )
	{
		// reuse a choice made by another selected channel of the group
		if ( ( ( config.txIsQpll ) && ( propagating_p ) && ( config.txPllPresent ) ) || 
			 ( ( config.rxIsQpll ) && ( !propagating_p ) && ( config.rxPllPresent ) ) )
		{
			for ( Iterator iterator = this.group.items.iterator(); iterator.hasNext(); )
			{
				ChannelItem cur = ( ChannelItem )iterator.next();
				if ( cur != this )
				{
					if ( cur.isSelected() )
					{
						String by = cur.getSelectedName( propagating_p );
						if ( ( !by.isEmpty() ) && ( isChoosable( propagating_p, by ) ) )
						{
							return by;
						}
					}
				}
			}
		}

		// check if a suggested choice is... suggested (where required)
		if ( ( resolve != null ) && ( !resolve.isEmpty() ) && ( isChoosable( propagating_p, resolve ) ) )
		{
			return resolve;
		}

		// check against default
		boolean propagatingDefault = ( !propagating_p ? config.samePll : true );
		String def = ( propagatingDefault ? config.txRefclkDefault : config.rxRefclkDefault );
		if ( isChoosable( propagating_p, def ) )
		{
			return def;
		}
		// check against "other" default
		def = ( propagatingDefault ? config.rxRefclkDefault : config.txRefclkDefault );
		if ( isChoosable( propagating_p, def ) )
		{
			return def;
		}
		// keep the current selection of this combo box
		String by = getSelectedName( propagating_p );
		if ( ( !by.isEmpty() ) && ( isChoosable( propagating_p, by ) ) )
		{
			return by;
		}
		// try the current selection of the other combo box
		by = getSelectedName( !propagating_p );
		if ( ( !by.isEmpty() ) && ( isChoosable( propagating_p, by ) ) )
		{
			return by;
		}
		// If nothing is choosable, the preferred default is returned anyway.
		return ( ( propagatingDefault ? config.txRefclkDefault : config.rxRefclkDefault ) );
	}

	public JComponent getEditor( int columnIndex )
	{
		Column col = Column.getColumns().get( columnIndex );

		return getEditorFor( col );
	}

	public JComponent getEditorFor( Column col )
	{
		// A negative column index has no editor.
		if ( col.getColumnIndex() < 0 )
		{
			return null;
		}
		else if ( col == Column.NAME || col == Column.DATA_PINS )
		{
			// Name and pins are plain text, so they have no editor.
			return null;
		}
		else if ( col == Column.RX_REFCLK || col == Column.TX_REFCLK )
		{
			HComboBox comboBox = ( col == Column.RX_REFCLK ? rxCombo : txCombo );
			return comboBox;
		}
		else if ( col == Column.RX_RECCLK )
		{
			return recCombo;
		}
		else if ( col == Column.ENABLE )
		{

			return enableBox;
		}

		return null;
	}

	@Override
	public String formatName( Object value_p )
	{
		return getName();
	}

	public ObjectType getFolderType( )
	{
		return ObjectType.CORE_FOLDER;
	}

	@Override
	public String getTypeName()
	{
		return null;
	}

	@Override
	public String getDescription2(boolean is_curDocFileRef_p )
	{
		return getId();
	}
	
	public void onActivate()
	{
	}

	public void onDeactivate()
	{
	}

	public String getId()
	{
		return channelId;
	}

	@Override
	public String getName()
	{
		return getId();
	}

	@Override
	public String toString()
	{
		return getId();
	}

	public boolean isValid() 
	{
		return true;
	}


	/**
	 * This method is used to return the tool tip of an item.
	 */
	public String getToolTip( )
	{
		return null;
	}

	public boolean isEnabled()
	{
		return true;
	}

	public Object getValue( int columnIndex )
	{
		Column col = Column.getColumns().get( columnIndex );

		if ( col == Column.NAME )
		{
			return m_dispName;
		}
		if ( col == Column.DATA_PINS )
		{
			return pins;
		}

		// overall selectable item does not have a value that is editable,
		// return self as a marker
		JComponent cellCompo = getEditorFor( col );
		// A disabled combo shows as an empty string, while the enable checkbox is returned even
		// when it is disabled.
		if ( cellCompo != null )
		{

			if ( cellCompo.isEnabled() || ( col == Column.ENABLE ) )
			{
				return cellCompo;
			}
			return "";
		}

		return this;
	}

	@Override
	public ResourceItem getKind()
	{
		return getFolderType();
	}
}
