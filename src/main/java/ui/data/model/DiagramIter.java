/*
 * Walks the native list of diagram systems, turning each native entry into an RsbDiagramTree tied
 * to the given project. Check hasNext before nextDesign; deleteCObject frees the native iterator
 * and remove does nothing.
 */
package ui.data.model;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsb.rsbenginei;
import ui.project.Project;

public class DiagramIter extends AbstractIter
{

public DiagramIter(long cPtr, OwnedNativeObject owner)
{
	super(cPtr, owner);
}

@Override
public void deleteCObject()
{
	rsbenginei.delete_RSBSystemIter(this.getCPtr());
}

public boolean hasNext()
{
	return rsbenginei.RSBSystemIter_hasNext(this.getCPtr());
}

public RsbDiagramTree nextDesign(Project project)
{
	return new RsbDiagramTree(rsbenginei.RSBSystemIter_next(this.getCPtr()), project);
}

public void remove()
{
}

}
