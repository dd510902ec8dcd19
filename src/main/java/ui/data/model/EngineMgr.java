/*
 * Wraps the native engine manager, handing out per-design engines, the rule, netlist and tab
 * managers, and an iterator over all diagrams. Each accessor passes the stored pointer, plus the
 * native pointers of its arguments, to rsbenginei and wraps what comes back in a new Java object.
 */
package ui.data.model;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;
import ui.project.Design;
import ui.project.Project;

public class EngineMgr extends NativeObject
{

public EngineMgr(long cPtr)
{
	super(cPtr);
}

public Engine getEngine(RsbDiagramTree design)
{
	return new Engine(rsbenginei.RSBEngineMgr_getEngine(this.getCPtr(), design.getCPtr()));
}

public Collection collectDiagramItems(Project proj)
{
	// Diagrams are gathered into a HashSet, so the returned collection has no defined order.
	Set result = new HashSet();
	DiagramIter iter = this.createDiagramItr();
	while (iter.hasNext())
		result.add(iter.nextDesign(proj));
	return result;
}

public DiagramIter createDiagramItr()
{
	// The iterator is created with no owner object.
	return new DiagramIter(rsbenginei.RSBEngineMgr_createDiagramItr(this.getCPtr()), null);
}

public RuleMgr getRuleMgr()
{
	return new RuleMgr(rsbenginei.RSBEngineMgr_getRuleMgr(this.getCPtr()));
}

public boolean isDesignValidated(RsbDiagramTree design)
{
	return rsbenginei.RSBEngineMgr_isDesignValidated(this.getCPtr(), design.getCPtr(), true);
}

public boolean isDisabledForFlowNavigator(SourceFile fi)
{
	return rsbenginei.RSBEngineMgr_isDisabledForFlowNavigator(fi.getCPtr());
}

public String getDirForSaveDesignAs(RsbDiagramTree design, String dir, String lastDir, DesignGroup grp, String defaultName)
{
	return rsbenginei.RSBEngineMgr_getDirForSaveDesignAs(this.getCPtr(), design.getCPtr(), dir, lastDir, grp.getCPtr(), defaultName);
}

public RsbDiagramTree getCurrentDesign(Project prj)
{
	Design d;
	// The native current design is matched to a project design by pointer; null when the project
	// holds no design with that pointer.
	return ((d = prj.findDesignByPtr(rsbenginei.RSBEngineMgr_getCurrentDesign(this.getCPtr()))) == null)? null: d.getDesignSource();
}

public NetlistMgr getNetlistMgr()
{
	return new NetlistMgr(rsbenginei.RSBEngineMgr_getNetlistMgr(this.getCPtr()));
}

public BiTabManager getBITabMgr()
{
	long cPtr = rsbenginei.RSBEngineMgr_getBITabMgr(this.getCPtr());
	// A zero pointer means there is no tab manager, reported as null.
	if (cPtr != 0)
		return new BiTabManager(cPtr);
	return null;
}

}
