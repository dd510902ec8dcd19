package ui.data.signal;

import ui.data.ObjectType;
import ui.data.ResourceItem;

/**
 * A pseudo-signal group representing signals not yet placed. 
 *
 */
public class UnplacedSignalGroup extends SignalGroup
{
	public UnplacedSignalGroup() {
		super(10L);
	}
	
    public UnplacedSignalGroup(long cPtr) { super(cPtr); }
    
    @Override
    public String formatName(Object context) { return getName(); }

    @Override
    public ResourceItem getKind() { return ObjectType.SIGNAL_GROUP; }

    @Override
    public String getTypeName() { return getKind().getName(); }

    @Override
    public String getDescription2(boolean isVerbose) { return getName(); }

    /**
     * The name is fixed, so every instance reads the same in formatName, toString and both
     * descriptions.
     */
    @Override
    public String getName() { 
        return "<Unplace>";
    }

    @Override
    public String toString() { return getName(); }
    
    /**
     * Returns null; callers must handle a pseudo-group that has no ports.
     */
    @Override
    public ui.data.signal.SignalIterator getPorts() { return null; }

}
