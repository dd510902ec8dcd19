/*
 * Passes attribute writes and reads on a design's objects to native property bindings, with one
 * typed setter per attribute kind. Each setter makes the design the current SDC context, then
 * passes the netlist pointer, the subject's second native pointer, the name, the value and the
 * source info pointer. Every method does nothing when the design is null. The getters fill a new
 * AttrMap using the project and design pointers instead of the netlist, do not set the design
 * context, and return the map empty for a null design.
 */
package ui.cmd;

import ui.data.common.AttrMap;
import ui.data.common.CPtrHolder;
import ui.data.common.SourceInfo;
import ui.data.common.collections.DoubleList;
import ui.data.common.collections.IntList;
import ui.data.common.collections.StringList;
import ui.frmwork.propertyi;
import ui.project.Design;
import ui.sdc.SdcCommands;

public class PropertyCommands {
    
    public static void clearAttr(Design _design, CPtrHolder _subj, String _name) {
        if (_design != null) {
            // Makes the design the current SDC context before clearing the attribute on its
            // netlist.
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.clearAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name);
        }
    }
    
    /**
     * For a non-null design, _info must be non-null, because its pointer is read unconditionally.
     */
    public static void setBoolAttr(Design _design, CPtrHolder _subj, String _name, boolean _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setBoolAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    public static void setIntAttr(Design _design, CPtrHolder _subj, String _name, int _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setIntAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    public static void setDoubleAttr(Design _design, CPtrHolder _subj, String _name, double _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setDoubleAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    public static void setStrAttr(Design _design, CPtrHolder _subj, String _name, String _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setStrAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    /**
     * The list value is passed by its native pointer, so it must be non-null as well.
     */
    public static void setIntListAttr(Design _design, CPtrHolder _subj, String _name, IntList _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setIntListAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value.getCPtr(), _info.getCPtr());
        }
    }
    
    public static void setDoubleListAttr(Design _design, CPtrHolder _subj, String _name, DoubleList _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setDoubleListAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value.getCPtr(), _info.getCPtr());
        }
    }
    
    public static void setStrListAttr(Design _design, CPtrHolder _subj, String _name, StringList _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setStrListAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value.getCPtr(), _info.getCPtr());
        }
    }
    
    /**
     * Hex and binary values travel as strings to separate native calls.
     */
    public static void setHexAttr(Design _design, CPtrHolder _subj, String _name, String _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setHexAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    public static void setBinaryAttr(Design _design, CPtrHolder _subj, String _name, String _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setBinaryAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    /**
     * Enum values are passed as their string names.
     */
    public static void setEnumAttr(Design _design, CPtrHolder _subj, String _name, String _value, SourceInfo _info) {
        if (_design != null) {
            SdcCommands.setCurrentDesignContext(_design);
            propertyi.setEnumAttr(_design.getNetlist().getCPtr(), _subj.getCPtr2(), _name, _value, _info.getCPtr());
        }
    }
    
    public static AttrMap getAttrs(Design _design, CPtrHolder _obj) {
        // The map is created before the null check, so callers always get an AttrMap and never
        // null.
        AttrMap result = new AttrMap();
        if (_design != null) {
            propertyi.getAttrs(_design.getProject().getCPtr(), _design.getCPtr(), _obj.getCPtr2(), result.getCPtr());
        }
        return result;
    }
    
    /**
     * Reads one named attribute into a new map, which stays empty for a null design.
     */
    public static AttrMap getAttr(Design _design, CPtrHolder _obj, String _name) {
        AttrMap result = new AttrMap();
        if (_design != null) {
            propertyi.getAttr(_design.getProject().getCPtr(), _design.getCPtr(), _obj.getCPtr2(), _name, result.getCPtr());
        }
        return result;
    }

}
