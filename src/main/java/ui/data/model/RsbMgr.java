package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignIndex;
import ui.data.coregen.MsgMgrHandlesIterator;
import ui.data.rsb.rsbaggregatori;
import ui.data.rsb.rsbenginei;
import ui.utils.HSystem;

public class RsbMgr extends NativeObject
{

public RsbMgr(long cPtr)
{
	super(cPtr);
}

/**
 * The lookup goes through the root design, so every design in one hierarchy shares the same
 * manager.
 */
public static RsbMgr getMgrForDesign(RsbDiagramTree design)
{
	long cPtr = rsbenginei.HRSBMgr_getMgrForDesign(design.getRootDesign().getCPtr());

	if (cPtr != 0)
		return new RsbMgr(cPtr);
	return null;
}

public static RsbMgr getMgrForFileSet(DesignIndex index)
{
	// Standalone lab-tools mode, or a missing file set, has no manager, so null comes back before
	// any native call.
	if ((index.getDefaultSrcSet() == null) || HSystem.isLabtoolsStandaloneMode())
		return null;

	long cPtr = rsbenginei.HRSBMgr_getMgrForFileSet(index.getDefaultSrcSet().getCPtr());
	if (cPtr != 0)
		return new RsbMgr(cPtr);
	return null;
}

public EngineMgr getEngineMgr()
{
	long cPtr = rsbenginei.HRSBMgr_getIEngineMgr(this.getCPtr());
	// The interface pointer has to be cast to the concrete engine manager. A zero result returns
	// null.
	cPtr = rsbenginei.SWIGEngineMgr(cPtr);
	if (cPtr != 0)
		return new EngineMgr(cPtr);
	return null;
}

public Aggregator getAggregator()
{
	long cPtr = rsbenginei.HRSBMgr_getAggregator(this.getCPtr());
	// Same pattern as getEngineMgr: the aggregator interface is downcast first, and zero becomes
	// null.
	cPtr = rsbaggregatori.SWIGAggregator(cPtr);
	if (cPtr != 0)
		return new Aggregator(cPtr);
	return null;
}

public MsgMgrHandlesIterator getMsgMgrHandlesIter()
{
	// The false flag is passed to the iterator wrapper here.
	return new MsgMgrHandlesIterator(rsbenginei.HRSBMgr_createMsgMgrHandlesIter(this.getCPtr()), false);
}

public boolean hasStaleModuleRef()
{
	return rsbenginei.HRSBMgr_hasStaleModuleRef(this.getCPtr());
}

/** Whether a block design is open in the manager */
public boolean isActive()
{
	return rsbenginei.HRSBMgr_isActive(this.getCPtr());
}

/**
 * Refreshes the module references of the block designs; false when some could not be
 * refreshed, whose names are then added to refs.
 */
public boolean refreshModuleReferences(StringVector refs)
{
	return rsbenginei.HRSBMgr_refreshModuleReferences(this.getCPtr(), refs.getCPtr());
}

/** Whether a module that a block design references changed since it was last read */
public boolean hasModuleReferenceChanges()
{
	return rsbenginei.HRSBMgr_hasModuleReferenceChanges(this.getCPtr());
}

public boolean hasUpgradeableModuleRefs(StringVector entities)
{
	return rsbenginei.HRSBMgr_hasUpgradeableModuleRefs(this.getCPtr(), entities.getCPtr());
}

}
