/*
 * Immutable channel choice that shows its display name as text and is identified by its value.
 */
package ui.data.coregen.businterface;

class ChannelRef extends Object {
   public final String m_dispName;

   public final String m_value;

   public final String m_description;

   public final String m_group;

   final GtChannelsPanel m_owner;

   @Override
   public boolean equals(Object o) {
		if (o == null || !(o instanceof ChannelRef)) {
			return false;
		}
		ChannelRef ref = (ChannelRef) o;
		// Only the values are compared, ignoring case, so "ab" and "AB" are equal whatever their
		// names, descriptions or groups.
		return m_value.equalsIgnoreCase(ref.m_value);
	}

	ChannelRef(final GtChannelsPanel parent, String dispName, String value,
			String description, String group) {
		m_owner = parent;
		m_dispName = dispName;
		m_value = value;
		m_description = description;
		m_group = group;
	}

	@Override
	public String toString() {
		return m_dispName;
	}

}
