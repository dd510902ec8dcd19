package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * This is a base class for chipscope actions that depend on 
 * selections in the netlist view
 *
 */
public abstract class ChipScopeSelectionAction extends ViewCommand
{

    // saved selection; when null the view's current selection is used
    private Collection selection;
    
    /**
     * Constructor, used by derived classes
     */
    public ChipScopeSelectionAction(ViewContext2 context, Collection selection)
    {
        // A null selection means each query reads the view's live selection at the moment it is
        // asked.
        super(context);
        this.selection = selection;
    }

    /**
     * @return true if and only if an item is selected in the view such
     *             that their is a match in the netlist
     */
    public boolean hasNetlistSelection()
    {
        // Stops at the first netlist match; an empty selection returns false.
        Iterator it;
        boolean retval = false;
        Collection currentSelection;

        if (null != selection)
            currentSelection = selection;
        else
            currentSelection = m_windowContext.getSelection().getSelectedObjects();

        // exclude selections with no matched in netlist
        for (it = currentSelection.iterator(); it.hasNext(); ) 
        {
            Selectable obj = (Selectable)it.next();

            if (obj instanceof Net ||
                obj instanceof InstTerm)
            {
                retval = true;
                break;
            }

            // handle buses, assume all members are of the same type
            // as the first bit
            if (obj instanceof BusInstTerm)
            {
                BusInstTerm bus = (BusInstTerm)obj;

                // An empty bus is skipped, and only bit 0 is checked on the rule that all bits
                // share one type.
                if (bus.bitCount() > 0 &&
                    bus.getInstTermBit(0) instanceof InstTerm)
                {
                    retval = true;
                    break;
                }
            }

        }
        
        return retval;    
    }

    /**
     * True only when a debug core manager exists for the current netlist and holds a core that can
     * be deleted.
     */
    public boolean hasActiveChipScope()
    {
    	DebugCoreMgr chipScope = m_windowContext.getProject().getDebugCoreMgr(m_windowContext.getNetlist());

        return (null != chipScope && chipScope.hasDeletableCore());
             
    }

    /**
     * @return list of probes corresponding with selection
     */
    public ArrayList getSelectedProbes()
    {
        // A set removes nets that appear both as a loose selection and as a bus bit, so each probe
        // appears once.
        HashSet probes = new HashSet();
        Iterator currentSelection;

        if (null != selection)
            currentSelection = selection.iterator();
        else
            currentSelection = m_windowContext.getSelection().getSelectedObjects().iterator();

        // collect the selected nets, expanding buses into their bits
        for (; currentSelection.hasNext(); ) 
        {
            Selectable obj = (Selectable)currentSelection.next();
            if ( obj instanceof BusNet )
            {
                // Each bus is expanded into its bits, and only bits that are netlist nets become
                // probes.
                Iterator     busBits = ((BusNet)obj).iterator2();
                AHNet bus = null;

                for ( ; busBits.hasNext(); )
                {
                    bus = (AHNet)busBits.next();
                    if ( bus instanceof Net && !probes.contains(bus))
                        probes.add(bus);
                }
            }
            else if (obj instanceof Net && !probes.contains(obj))
            {
                probes.add(obj);
            }
        }

        // put into array list
        ArrayList signals = new ArrayList();
        // The result list is unordered, because it is copied from a hash set.
        signals.addAll(probes);
        
        return signals;
    }

    /**
     * @param selectState select state of signal
     * @return true if and only if an item is selected in the view with 
     *             matching selected attribute
     */
    public boolean hasSelectionWithState(boolean selectState)
    {
        boolean retval = false;
        Iterator currentSelection;

        if (null != selection)
            currentSelection = selection.iterator();
        else
            currentSelection = m_windowContext.getSelection().getSelectedObjects().iterator();

        // exclude selections with not matched state
        for (; currentSelection.hasNext(); ) 
        {
            Selectable obj = (Selectable)currentSelection.next();

            // Matches plain and bus nets whose debug mark equals the requested state; it stops at
            // the first match.
            if ((obj instanceof BusNet || 
                 obj instanceof AHNet) && 
                 m_windowContext.isMarkDebugApplicable(obj) == selectState)
            {
                retval = true;
                break;
            }
        }
        
        return retval;    
    }

    /**
     * @return true if and only if an item is selected in the view such
     *             that their is a match in the netlist and is currently
     *             selected as a trigger
     */
    public boolean hasChipScopeTriggerSelected()
    {
        boolean retval = false;
        Iterator currentSelection;
        // May be null when there is no project or netlist; the loop below calls it without a
        // check, so a debuggable candidate must not reach it then.
        DebugCoreMgr chipScopeCore = getChipScopeCore();

        //
        // bus nets count ALL spec'ed members as selection
        //
        if (null != selection)
            currentSelection = selection.iterator();
        else
            currentSelection = m_windowContext.getSelection().getSelectedObjects().iterator();

        // exclude selections with no matched in netlist
        for (; currentSelection.hasNext(); ) 
        {
            Selectable obj = (Selectable)currentSelection.next();

            // A bus counts when it is not marked for debug and any one of its bits is debuggable.
            if ( obj instanceof BusNet && !m_windowContext.isMarkDebugApplicable(obj))
            {
                Iterator busBits = ((BusNet)obj).iterator2();

                for ( ; busBits.hasNext(); )
                {
                    if (chipScopeCore.isDebuggableNet((AHNet)busBits.next()))
                    {
                        retval = true;
                        // This break only leaves the bit loop; the outer loop keeps going but the
                        // result stays true.
                        break;
                    }
                }
            }
            else if (obj instanceof AHNet &&
                     !m_windowContext.isMarkDebugApplicable(obj) && 
                     chipScopeCore.isDebuggableNet((Element2)obj))
            {
                retval = true;
                break;
            } 
        }
        
        return retval;    
    }

    /**
     * Returns null when there is no project or no netlist.
     */
    public DebugCoreMgr getChipScopeCore()
    {
    	
    	DebugCoreMgr chipScopeCore = null;
        if (m_project != null && m_windowContext.getNetlist() != null )
        {
            chipScopeCore = m_project.getDebugCoreMgr(m_windowContext.getNetlist());
        }
        return chipScopeCore;
       
    }
          
}
