/*
 * Maps a fixed set of source kinds to numeric ids and to SrcFileType descriptors, and finds a kind
 * from an id or from a file's extension. Both lookups scan the values in declaration order, return
 * the first match, and return null when nothing matches.
 */
package ui.cmd;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ui.data.design.SrcFileType;
import ui.utils.file.HFileUtils;

public enum SourceFileType {
    VHDL(1, SrcFileType.getVhdl()),
    VERILOG(2, SrcFileType.getVerilog()),
    XDC(3, SrcFileType.getXdc()),
    UCF(4, SrcFileType.getUcf()),
    CSV(0, SrcFileType.getCsv());
    
    public int m_id;
    public SrcFileType m_srcType;
    
    private SourceFileType(int _id, SrcFileType _srcType) {
        m_id = _id;
        m_srcType = _srcType;
    }
    
    public List<String> getExtensions() {
        // A missing descriptor yields an empty list, so fromFile skips that constant instead of
        // failing.
        return (m_srcType != null) ? m_srcType.getTypeExtensions() : Collections.emptyList();
    }
    
    public String getDefaultExtension() {
        return (m_srcType != null) ? m_srcType.getDefaultTypeExt() : null;
    }
    
    public SrcFileType getSourceType() {
        return m_srcType;
    }

    public String getDescription() {
        return (m_srcType != null) ? m_srcType.name() : null;
    }

    public static SourceFileType fromId( int _id ){
        for ( SourceFileType b : SourceFileType.values() )
            if ( b.m_id == _id ) return b;
        return null;
    }
        
    public static SourceFileType fromFile(File _f) {
        String ext = HFileUtils.getExtension(_f);
        
        for ( SourceFileType b : SourceFileType.values() )
            if ( b.getExtensions().contains(ext) ) return b;
        
        return null;
    }
}
