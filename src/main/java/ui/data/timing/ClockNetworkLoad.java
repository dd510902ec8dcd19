/*
 * Wraps one native node of a clock network load tree; the node is a clock, a terminal, an instance
 * terminal or a bucket of loads. The constructor reads the node's kind once and caches it, and
 * getSelectable dispatches on it. Navigation methods such as getParent, getTopClock, getLoads and
 * getBucket each build a fresh wrapper, or return null when the native pointer is zero.
 */
package ui.data.timing;

import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;

public class ClockNetworkLoad extends NativeObject
{
	
	public ClockNetworkLoad(long cptr)
	{
		super(cptr);	
		// fromType throws IllegalStateException when the native code matches no
		// ClockNetworkLoadType, so a node of unknown kind fails here instead of being wrapped.
		type = ClockNetworkLoadType.fromType(timingi.ClockNWLoadObj_getType(m_cPtr));
	}
	
	public ClockNetworkLoadType getType() { return type; }
	
	public ClockNetworkLoadVector getLoads()
	{
		long cptr = timingi.ClockNWLoadObj_getLoads__SWIG_0(getCPtr());
			
		return cptr != 0 ? new ClockNetworkLoadVector(cptr) : null;
	}
	
	public void setLoads(ClockNetworkLoadVector loads)
	{
		timingi.ClockNWLoadObj_getLoads__SWIG_1(getCPtr(), loads.getCPtr());
	}
	
	public ClockNetworkLoad getTopClock()
	{
		long cptr = timingi.ClockNWLoadObj_getTopClock(getCPtr());
		
		return cptr != 0 ? new ClockNetworkLoad(cptr) : null;
	}
	
	public ClockNetworkLoad getParent()
	{
		long cptr = timingi.ClockNWLoadObj_getParent(getCPtr());
		
		return cptr != 0 ? new ClockNetworkLoad(cptr) : null;
	}
	
	public ClockNetwork getClock()
	{
		long cptr = timingi.ClockNWLoadObj_getClock(m_cPtr);
		
		return cptr != 0 ? new ClockNetwork(cptr, this) : null;
	}
	
	public TerminalObject getTerminal()
	{
		long cptr = timingi.ClockNWLoadObj_getTerminal(m_cPtr);

		return cptr != 0 ? new TerminalObject(cptr) : null;
	}
	
	public InstTerm getInstTerm()
	{
		long cptr = timingi.ClockNWLoadObj_getInstTerm(m_cPtr);
				
		return cptr != 0 ? new InstTerm(cptr) : null;
		
	}
	
	public ClockNetworkLoadVector getBucket()
	{
		long cptr = timingi.ClockNWLoadObj_getBucket(m_cPtr);

		return cptr != 0 ? new ClockNetworkLoadVector(cptr) : null;
	}
	
	public String getLabel()
	{
		return timingi.ClockNWLoadObj_getName(m_cPtr);
	}
	
	public int getSize()
	{
		return (int) timingi.ClockNWLoadObj_getSize(m_cPtr);
	}
	
	/**
	 * The bucket kind is wrapped as a ClockNetBucketNode around this node. The other three kinds
	 * return the matching getter's result, which is null for a zero pointer. The throw is reached
	 * only if the switch has no case for the type.
	 */
	public Selectable getSelectable()
	{
		switch(getType())
		{
			case ClockNetwork: return getClock();
			case Terminal: return getTerminal();
			case InstTerm: return getInstTerm();
			case Bucket: return new ClockNetBucketNode(this);
		}
			
		throw new IllegalStateException("ClockNWLoadObj.getSelectable: unknown type");
	}
	
	/**
	 * The native call returns an integer flag and any nonzero value counts as true; isToClock and
	 * isToNonClock use the same rule.
	 */
	public boolean isClockRoot()
	{
		return (timingi.ClockNWLoadObj_isClockRoot(m_cPtr) != 0);
	}
	
	public String getClockRoot()
	{
		return timingi.ClockNWLoadObj_getClockRoot(m_cPtr);
	}
	
	public boolean isToClock()
	{
		return (timingi.ClockNWLoadObj_toClock(m_cPtr) != 0);
	}
	
	public boolean isToNonClock()
	{
		return (timingi.ClockNWLoadObj_toNonClock(m_cPtr) != 0);
	}
	
	public String toString() { return getSelectable().getName() + " (" + getType() + ")"; }

	private ClockNetworkLoadType type;
}
