/*
 * Wraps one native power analysis item addressed by m_cPtr and reads each value through a
 * hapwrutilsi call, keeping no Java-side state. Column values come back as a StringVector. Child
 * rows and source types come back as iterators over native vectors, so a table of items can be
 * walked row by row with AnalysisItemIterator.nextItem. getObject turns the item's native object
 * into a UI Selectable, picking the wrapper from getCastType and resolving terminals through the
 * design's signal tree.
 */
package ui.data.power;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.BusTerminal;
import ui.data.common.NativeObject;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.noc.TrafficPath;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.project.Design;

public class AnalysisItem extends NativeObject {

    /** ******************************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the native object.
     ********************************************************************* */
    public AnalysisItem(long cPtr) {
        super(cPtr);
    }

    public StringVector getColValues() {
        return (new StringVector(hapwrutilsi.HAPWRAnalysisItem_getColValues(m_cPtr), false));
    }

    public AnalysisItemIterator getRowIterator() {
        // The native row vector is first turned into a native iterator; the returned
        // AnalysisItemIterator releases that iterator with delete_ItemIter in deleteCObject.
        long temp = hapwrutilsi.ItemVector_createIter(hapwrutilsi.HAPWRAnalysisItem_getRowValues(m_cPtr));
        return new AnalysisItemIterator(temp);
    }

    public SourceTypeIterator getSourceTypeIterator() {
        long temp = hapwrutilsi.SourceTypeVector_createIter(hapwrutilsi.HAPWRAnalysisItem_getSourceTypes(m_cPtr));
        return new SourceTypeIterator(temp);
    }
    
    public PowerObjectType getCastType() { return PowerObjectType.fromId(hapwrutilsi.HAPWRAnalysisItem_getCastType(m_cPtr)); }
    
    public Selectable getObject(Design design) {
        // Built before any branch so every failure path throws the same message naming the cast
        // type; building it already calls the native layer.
        IllegalStateException castError = new IllegalStateException("[PowerItem.getObject] can not cast to " + getCastType().name());
        long temp = hapwrutilsi.HAPWRAnalysisItem_getObj(m_cPtr);
        // Even a group item returns null here when its object pointer is zero.
        if (temp == 0) {
            //If this value is not set, return null
            return null;
        }
        // Group items yield a fresh SelectableGroup labelled with getGroupName, and the native
        // pointer is not wrapped.
        if (isGroupItem()) {
            return new SelectableGroup(ObjectType.NONE,getGroupName(),ObjectType.NONE.getResource());
        }
        PowerObjectType castType = getCastType();
        if (castType == PowerObjectType.NET) {
            try {
                return new Net(temp);
            }catch (Exception err) {
                throw castError;
            }
        }
        else if (castType == PowerObjectType.TERMINAL) {
            try {
                TerminalObject term = new  TerminalObject(temp);
                // A terminal is reported as its Signal from the design's signal tree; a missing
                // signal, or any exception during the lookup, becomes castError.
                Signal sig = design.getSigTree().getSignalOf(term);
                if (sig == null) {
                    throw castError;
                }
                return sig;
            } catch (Exception err) {
                throw castError;
            }
        }
        else if (castType == PowerObjectType.BUS_TERMINAL) {
            try {
                BusTerminal term = new  BusTerminal(temp);
                // Bus terminals are matched to a SignalBus by name rather than by object, and a
                // miss is handled as for terminals.
                SignalBus sig = design.getSigTree().getSigBusByName(term.getName());
                if (sig == null) {
                    throw castError;
                }
                return sig;
            } catch (Exception err) {
                throw castError;
            }
        }
        else if (castType == PowerObjectType.INSTANCE) {
            try {
                return new HierInstance(temp);
            }
            catch (Exception err) {
                throw castError;
            }
        }
        else if (castType == PowerObjectType.NOC_DATAPATH) {
            try {
                return new TrafficPath(temp);
            }
            catch (Exception err) {
                throw castError;
            }
        }
        // Any cast type outside the five handled ones ends here with castError.
        throw castError;
    }
    
    public float getPower() { return hapwrutilsi.HAPWRAnalysisItem_getPower(m_cPtr); } 
    
    public String getName() { return hapwrutilsi.HAPWRAnalysisItem_getName(m_cPtr); }
    
    public boolean isGroupItem() { return hapwrutilsi.HAPWRAnalysisItem_isGroupItem(m_cPtr); }
    public String getGroupName() { return hapwrutilsi.HAPWRAnalysisItem_getGroupName(m_cPtr); }
}
