/*
 * Holds the channels of one tree folder and tracks which clock names they use. idsByName maps a
 * registered name to the ID of the channel holding it, while txAssigned and rxAssigned map a clock
 * name to the set of channel IDs assigned to it in the transmit or receive direction. ChannelItem
 * reads these tables through hasName, hasAssigned and isNameTaken to filter the choices it offers,
 * and txOptions and rxOptions supply the candidate choices per direction. refresh counts the real
 * and selected items and reports them through updateCountsInSlr.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ChannelGroup extends BankBasedTreeFolder
{
	String groupKey;
	String label;
	CustomizerTreeRow parentRow;
	/**
	 * Filled by the ChannelItem constructor, which appends itself, so the order is creation order;
	 * it decides which channel getFirstItem returns and which channel pickOption consults first.
	 */
	ArrayList<ChannelItem> items; // Array[ChannelItem]

	HashMap<String,String> idsByName;
	HashMap txAssigned; // maps { group name : String -> HashSet[channel ID : String] }
	/**
	 * Receive-side counterpart of txAssigned, keyed the same way.
	 */
	HashMap rxAssigned;
	ArrayList rxOptions;
	ArrayList txOptions;
	final GtChannelsPanel config;
	
	public ChannelGroup( GtChannelsPanel config, CustomizerTreeRow parentRow, String label, String bankLabelValue, String displayLabel,
			ArrayList txChoices, ArrayList rxChoices, String key, GenSettingTreePanel owner )
	{
		super( config, bankLabelValue, displayLabel );
		this.config = config;
		this.txOptions = txChoices;
		this.rxOptions = rxChoices;
		this.rxAssigned = new HashMap<String, HashSet>();
		this.txAssigned = new HashMap<String, HashSet>();
		this.idsByName = new HashMap<String, String>();
		this.items = new ArrayList<ChannelItem>();
		this.parentRow = parentRow;
		this.label = label;
		this.groupKey = key;
	}

	public ChannelItem getFirstItem()
	{
		if ( items == null || items.isEmpty() )
		{
			return null;
		}
		return items.get( 0 );
	}

	/**
	 * Compares the match with each ChoiceItem's m_value ignoring case, and the first hit wins.
	 * propagating_p does not affect the search, and a null match returns null.
	 */
	ChoiceItem findOption( boolean propagating_p, String match, Collection options )
	{
		if ( match == null )
		{
			return null;
		}
		for ( Iterator option = options.iterator(); option.hasNext(); )
		{
			ChoiceItem choice = ( ChoiceItem )option.next();
			if ( match.equalsIgnoreCase( choice.m_value ) )
			{
				return choice;
			}
		}
		return null;
	}

	// looks up a recovered clock choice by value
	ChoiceItem findGlobalOption( String match )
	{
		return findOption( false, match, config.recclkItems );
	}

	ChoiceItem lookupOption( boolean propagating_p, String match )
	{
		// True searches the transmit options and false the receive options.
		return findOption( propagating_p, match, ( propagating_p ? txOptions : rxOptions ) );
	}

	/**
	 * Returns the ID set for this name and direction. An empty set is created and stored only when
	 * createIfNecessary_p is set, and an empty name yields null.
	 */
	HashSet getAssignedSet( boolean propagating_p, String associateName, boolean createIfNecessary_p )
	{
		if ( associateName.isEmpty() )
		{
			return null;
		}

		HashSet set = null;
		if ( propagating_p )
		{
			set = ( HashSet )txAssigned.get( associateName );
			if ( createIfNecessary_p && ( set == null ) )
			{
				set = new HashSet<String>();
				txAssigned.put( associateName, set );
			}

		}
		else
		{
			set = ( HashSet )rxAssigned.get( associateName );
			if ( createIfNecessary_p && ( set == null ) )
			{
				set = new HashSet<String>();
				rxAssigned.put( associateName, set );
			}
		}
		return set;
	}

	public boolean hasAssigned( boolean propagating_p, String associateName )
	{
		HashSet set = getAssignedSet( propagating_p, associateName, false );
		return ( ( set != null ) && ( !set.isEmpty() ) );
	}

	public boolean hasName( String name )
	{
		return ( idsByName.containsKey( name ) );
	}

	public boolean isNameTaken( String name )
	{
		// A name counts as taken when it is registered or has at least one assignment in either
		// direction.
		return ( hasName( name ) || hasAssigned( true, name ) || hasAssigned( false, name ) );
	}

	public void clearAssignments()
	{
		txAssigned.clear();
		rxAssigned.clear();
		idsByName.clear();
	}

	public boolean registerName( ChannelItem instance, String pll )
	{
		// Null and the unset placeholder value are never registered.
		if ( ( pll == null ) || ( pll.equalsIgnoreCase( config.recclkUnsetValue ) ) )
		{
			return false;
		}
		// put replaces any earlier holder, so a duplicate name moves to this channel but the
		// method reports false.
		String old = idsByName.put( pll, instance.getId() );
		if ( old != null )
		{
			return false;
		}
		return true;
	}

	public boolean unregisterName( ChannelItem instance, String pll )
	{
		if ( pll == null || pll.equalsIgnoreCase( config.recclkUnsetValue ) )
		{
			return false;
		}
		// Removes the name only when this channel is its current holder.
		String old = idsByName.get( pll );
		if ( old == null || !old.equals( instance.getId() ) )
		{
			return false;
		}
		idsByName.remove( pll );
		return true;
	}

	public boolean addAssignment( boolean propagating_p, ChannelItem instance, String pll )
	{
		if ( ( instance == null ) || ( pll.isEmpty() ) )
		{
			return false;
		}
		HashSet set = getAssignedSet( propagating_p, pll, true );
		if ( set == null )
		{
			return false;
		}
		// False when the channel ID was already in the set, as HashSet.add reports.
		return set.add( instance.getId() );
	}

	public boolean removeAssignment( boolean propagating_p, ChannelItem instance, String pll )
	{
		if ( instance == null )
		{
			return false;
		}
		HashSet set = getAssignedSet( propagating_p, pll, false );
		if ( set == null )
		{
			return false;
		}
		// False when the ID was not assigned to this name.
		return set.remove( instance.getId() );
	}

	void refreshParentCounts()
	{
		// Counts are refreshed on the parent row's folder when there is one, otherwise on this
		// group.
		if ( this.parentRow != null && this.parentRow.folder != null )
		{
			this.parentRow.folder.refresh();
		}
		else
		{
			this.refresh();
		}
	}

	@Override
	public void refresh()
	{
		int selectedNum = 0;
		int itemNum = 0;

		for ( Iterator iterator = items.iterator(); iterator.hasNext(); )
		{
			ChannelItem cur = ( ChannelItem )iterator.next();
			// Null entries are skipped. For example, three channels of which one is selected
			// report 1 selected of 3.
			if ( cur != null )
			{
				itemNum++;
				if ( cur.isSelected() )
				{
					selectedNum++;
				}
			}
		}
		this.updateCountsInSlr( selectedNum, itemNum, this.groupKey );
	}

}
