/*
 * Enumerates the kinds of link a message record can carry, each pairing a numeric id from
 * messagemanageri with a display name. getString turns the id into the text that MessageLink uses
 * as a map key and as a record's type field, while getName gives the display name. forName maps a
 * token back to a constant through RuleParser.tokenLookup. getDisplayTypes returns the object-like
 * types, which MessageLink stores as pairs, apart from the file and line types it handles itself.
 */
package ui.frmwork.debug;

import java.util.ArrayList;

import ui.data.RsbObjectType;
import ui.data.ObjectType;
import ui.data.msgmgr.messagemanageri;

// Meta Link Types
public enum MetaType
{
    NONE(messagemanageri.get_META_NONE(), "node"), HD_FILE(messagemanageri.get_META_HD_FILE(), "file"), HD_LINE(messagemanageri.get_META_HD_LINE(), "line"),

    PIN(messagemanageri.get_META_PIN(), ObjectType.INST_TERM.getName()), BLOCK(messagemanageri.get_META_BLOCK(), ObjectType.INSTANCE.getName()), NET(messagemanageri.get_META_NET(), ObjectType.NET.getName()), IO_PORT(messagemanageri.get_META_IO_PORT(), ObjectType.PORT.getName()), INSTANCE(
            messagemanageri.get_META_INSTANCE(), ObjectType.INSTANCE.getName()), SITE(messagemanageri.get_META_SITE(), ObjectType.SITE.getName()), BD_EXTBLK(messagemanageri.get_META_HRSBMoBlk(), RsbObjectType.RSB_BLOCK.getName()), BD_EXTPORT(messagemanageri
            .get_META_HRSBMoExtPort(), RsbObjectType.RSB_EXTERNAL_PORT.getName()), BD_NET(messagemanageri.get_META_HRSBMoNet(), RsbObjectType.RSB_NET.getName()), BD_BIFCONN(messagemanageri.get_META_HRSBMoBifConn(), RsbObjectType.RSB_INTERFACE_CONN.getName()), BD_BLKPORT(
            messagemanageri.get_META_HRSBMoBlkPort(), RsbObjectType.RSB_BLOCK_PORT.getName()), BD_EXTBIF(messagemanageri.get_META_HRSBMoExtBif(), RsbObjectType.RSB_EXTERNAL_INTERFACE.getName()), BD_BLKBIF(messagemanageri.get_META_HRSBMoBlkBif(), RsbObjectType.RSB_BLOCK_INTERFACE
            .getName()), BD_ADDR_SPACE(messagemanageri.get_META_HRSBMoAddrSpace(), RsbObjectType.RSB_ADDR_SPACE.getName()), BD_ADDR_SEGMENT(messagemanageri.get_META_HRSBMoAddrSegment(), RsbObjectType.RSB_ADDR_SEGMENT.getName()), BD_ADDR_BLK(
            messagemanageri.get_META_HRSBMoAddrBlk(), RsbObjectType.RSB_ADDR_BLOCK.getName()), META_TCL(messagemanageri.get_META_TCL(), "tcl command"), META_NODE(messagemanageri.get_META_HDDMNode(), ObjectType.NODE.getName()),

    META_HDDMPIN(messagemanageri.get_META_HDDMPin(), ObjectType.PLACE_LOC_PIN.getName()), META_TILE(messagemanageri.get_META_HDDMTile(), ObjectType.TILE.getName()), META_BANK(messagemanageri
            .get_META_HDARPkgBank(), ObjectType.IOBANK.getName()), META_PHBLOCK(messagemanageri.get_META_HDPHBlock(), ObjectType.PHY_BLOCK.getName()), META_PKGPIN(messagemanageri.get_META_HDARPkgPin(), ObjectType.PACKAGE_PIN.getName()), META_DATA_HIER(
            messagemanageri.get_META_DISPLAY_HIERARCHY(), "data hierarchy");

    private int    m_id;                    // id from messagemanageri
    private String m_name;                 // display name

    /**
     * Only the id feeds the key text; the name is used only by getName.
     */
    MetaType(int id, String name)
    {
        this.m_id = id;
        m_name = name;
    }

    /**
     * The key comes from the id, not from m_name; BLOCK and INSTANCE share a display name but have
     * separate ids.
     */
    public String getString()
    {
        return messagemanageri.metaType2Str(m_id);
    }

    public static MetaType forName(String tokenName)
    {
        // A token missing from the lookup yields NONE, which getDisplayTypes leaves out, so
        // MessageLink.getTypeKeys skips it.
        MetaType mlt = (MetaType) RuleParser.tokenLookup.get(tokenName);
        if (mlt == null) return NONE;
        return mlt;
    }

    /**
     * These fixed keys name record fields with no enum constant; MessageLink uses them directly as
     * map keys and record types.
     */
    public static String getDetailedMsgKey()
    {
        return "DetailedMsg";
    }

    public static String getResolutionKey()
    {
        return "Resolution";
    }

    public static String getIdKey()
    {
        return "ID";
    }

    public static String getMsgLimitKey()
    {
        return "MsgLimit";
    }

    public static String getShowAllMsgKey()
    {
        return "ShowAllMsg";
    }

    // Note : case sensitive
    public String getName(boolean lowercase)
    {
        if (lowercase)
        {
            // For a name such as "I/O Port", the first three characters are kept and the rest
            // lowercased, giving "I/O port".
            if (m_name.startsWith("I/O")) // special rule for "I/O port" to lower case !
                return m_name.substring(0, 3) + m_name.substring(3).toLowerCase();
            else
                return m_name.toLowerCase();
        }
        return m_name;
    }

    // returns an ArrayList of the MetaTypes that are not
    // NONE, HD_FILE or HD_LINE
    public static ArrayList getDisplayTypes()
    {
        ArrayList types = new ArrayList();
        // A new list is built on each call, in declaration order, so callers may change it freely.
        for (MetaType type : values())
            if (!type.equals(MetaType.NONE) && !type.equals(MetaType.HD_FILE) && !type.equals(MetaType.HD_LINE))
                types.add(type);
        return types;
    }

}
