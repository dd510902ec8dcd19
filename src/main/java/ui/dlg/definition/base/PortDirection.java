package ui.dlg.definition.base;

/**
 * Direction of an IP component
 */
public enum PortDirection {
	
	/**
	 * IP Component's Port is Input. 
	 */
	IN,
    /**
     * IP Component's Port is Output
     */
    OUT,
    /**
     * IP Component's Port is bidirectional.
     */
    INOUT, 
    /**
     * IP Component's Port is phantom.
     */
    PHANTOM;
	
	/**
	 * Get the IP Component Direction of the given string.
	 * @param direction
	 * 			the name of the direction
	 * @return the direction of the given string, 
	 * 			null if direction does not match any IP component direction
	 */
	public static PortDirection fromName(String direction) {
		// Returns null when the name matches no direction.
		return lookup(direction, null);
	}
	
	/**
	 * Returns a direction if found, otherwise returns the fall back.
	 * @param direction name of the direction
	 * @param fallback direction to fall back to if the name not found in direction list
	 * @return a direction that matches name if found, otherwise the fallback.
	 */
	private static PortDirection lookup(String direction, PortDirection fallback) {
		for (PortDirection enumDirection : values()) {
			// Names are matched against the constant names ignoring case, so "inout" gives INOUT.
			// A null name matches nothing.
			if (enumDirection.toString().equalsIgnoreCase(direction)) {
				return enumDirection;
			}
		}
		return fallback;
	}
	/**
	 * Gets the opposite direction.
	 * 
	 * @return the opposite of this direction at the extremities
	 * 			in and out direction corresponds their opposite. For the rest of the directions, 
	 * 			there is no opposite and this object is returned instead.
	 */
	public PortDirection opposite() {
        // Only IN and OUT swap; INOUT and PHANTOM return themselves.
        switch (this) {
        	case IN:
            	return OUT;
            case OUT:
            	return IN;
        }
        return this;
	}
}
