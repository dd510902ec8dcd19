/*
 * Lists the two netlist formats, each pairing a numeric id with a source file type that supplies
 * its extensions, default extension and description; fromId finds a format by its id.
 */
package ui.cmd;

import java.util.List;

import ui.data.design.SrcFileType;

public enum NetlistFormat {
    EDIF(1, SrcFileType.getEdif()),
    VERILOG(2, SrcFileType.getVerilog());

    public int m_id;

    public SrcFileType m_srcType;

    NetlistFormat(int id, SrcFileType type) {
        m_id = id;
        m_srcType = type;
    }

    public List getExtensions() {
        return m_srcType.getTypeExtensions();
    }

    public String getDefaultExtension() {
        return m_srcType.getDefaultTypeExt();
    }

    public SrcFileType getSrcType() {
        return m_srcType;
    }

    public String getDescription() {
        return m_srcType.name();
    }

    public static NetlistFormat fromId(int id) {
        for (NetlistFormat flavor : values()) {
            // An id that matches no constant, such as 0 or 3, falls through the loop and yields
            // null, so callers must check the result.
            if (flavor.m_id == id)
                return flavor;
        }

        return null;
    }
}
