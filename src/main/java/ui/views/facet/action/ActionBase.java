package ui.views.facet.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.BaseObject;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.IpUtils;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;

/**
 * Base class for all object panel actions. Handles some general stuff like Project, TableSelection ....
 * 
 */
abstract public class ActionBase extends AbstractAction implements ResourceHolder
{

    /**
     * Caches the current target for the actions.
     */
    private IPComponentDefinition cachedTarget = null;

    /**
     * The context this action works in; it provides the selection and the project.
     */
    protected final ViewContext2 view;
    
    /**
     * Holds the resources associated with this action
     */
    private HResource m_resource;

    /**
     * The label becomes the action's NAME value, and the resource is kept for getResource.
     */
    public ActionBase(String label, ViewContext2 view, HResource resource)
    {
        super(label);
        this.view = view;
        m_resource = resource;
    }

    /**
     * Sets the name of this action.
     */
    public void setText(String text)
    {
        putValue(NAME, text);
    }

    /**
     * By default, Action items are enabled. Subclasses must override this method if this is not the correct behavior.
     */
    public boolean isEnabled()
    {
        // Always true; calling the inherited setEnabled does not change what this returns.
        return true;
    }

    /**
     * By default, Action items are visible. Subclasses must override this method if this is not the correct behavior.
     */
    public boolean isVisible()
    {
        return true;
    }

    /**
     * Returns the SelectionModel for this current ViewContext2
     * 
     * @return SelectionModel
     */
    protected SelectionModel getSelection()
    {
        ViewContext2 context = getView();
        // The assert is checked only when assertions are enabled.
        assert (context != null);
        return view.getSelection();
    }

    /**
     * Return the currently-selected project.
     * 
     * @return Project
     */
    public Project getProject()
    {
        ViewContext2 context = getView();
        assert (context != null);
        return view.getProject();
    }

    /**
     * The view context of this action.
     */
    protected ViewContext2 getView()
    {
        return view;
    }

    /**
     * Figure out the component to use as the target of a package action.
     * 
     * @return IPComponentDefinition or null
     */
    public IPComponentDefinition getCurrentTarget()
    {
        // The target is resolved again from the current selection on every call, so selection
        // changes are followed. When nothing maps, the default target is looked up.
        cachedTarget = null;
        if(cachedTarget != null){
            return cachedTarget;
        }
        SelectionModel selection = getSelection();
        if (selection == null)
        {
            return getDefaultTarget();
        }
        // Every BaseObject in the selection is converted in turn, so the last one decides the
        // result, even if its conversion is null.
        for ( Selectable selectable : (List<Selectable>) selection.getSelectionList() )
        {
            if (selectable instanceof BaseObject)
            {
                BaseObject next = (BaseObject) selectable;
                cachedTarget = IpUtils.asComponent(next);
            }
        }

        // Falls back to the packager's current IP when no selected object gave a component.
        return cachedTarget != null ? cachedTarget : getDefaultTarget();
    }

    /**
     * Return the default target for the model. The default Target is the current packager's IP.
     * 
     * @return an IPComponentDefinition or null
     */
    private IPComponentDefinition getDefaultTarget()
    {
        IpPackagerView packagerView = view.getProjectWorkspace().findCurrentIpPackager();
        // Null when the workspace has no packager view.
        return packagerView != null ? packagerView.getCurrentIp() : null;
    }

    /**
     * Returns all selected objects in the selection model that are of the given object kind.
     * 
     * @param kind
     * @return list of selected objects of that kind
     */
    public ArrayList getSelectedOfKind(ResourceItem kind)
    {
        ArrayList list = new ArrayList();
        SelectionModel selection = getSelection();
        // Without a selection model the result is an empty list, never null.
        if (selection == null)
        {
            return list;
        }
        for ( Selectable selectable : (List<Selectable>) selection.getSelectionList() )
        {
            // Each selectable's kind is compared with equals, so every selectable must return a
            // non-null kind.
            if (selectable.getKind().equals(kind))
            {
                list.add(selectable);
            }
        }

        return list;
    }
   
    public void setResource(HResource rsrc)
    {
        m_resource = rsrc;    
    }
    
    public HResource getResource()
    {
       return m_resource;    
    }
}
