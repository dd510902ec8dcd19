package ui.frmwork.debug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import ui.data.common.ProjectSettings;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

/**
 * MetaLinks store data associated with a message log entry.
 * The internal data structure is a Map whose keys are taken from
 * the more descriptive display string of the MetaType enum.
 * The keys are dynamically inserted when data is added.
 * The data are ArrayLists of Pairs (data, context) parsed from
 * the source record.
 * Accessor methods are provided to retrieve each field.
 * The canonical form of the record is as follows:
 * type;-;data;-;context;-;process_group;-;
 * where the type category can be one of the MetaType enum values and
 * the fields are delimited by the pattern ;-;
 */
public class MessageLink
{

    /**
     * String.split takes this as a regex. It has no metacharacters, so it matches literally. A
     * field that contains ";-;" itself will shift every later field when read back.
     */
    private final static String SEPARATOR = ";-;"; // to separate fields

    /**
     * Key is a MetaType getString text or one of the fixed keys. Value is an ArrayList of
     * Pair(msg, context), kept in insertion order.
     */
    private HashMap             entries   = new HashMap();
    /**
     * Stays UNKNOWN unless a constructor sets it.
     */
    private ProcessGroup        kind      = ProcessGroup.UNKNOWN;

    // Convenience prototypes to map from other modules to MLT structure
    public MessageLink(File file)
    {
        // A null file leaves the link with no entries.
        if (file != null) addEntry(getFileTypeName(), HFileUtils.getAbsolutePath(file), "");
    }

    /**
     * Builds the entries from a list of MetaEntry objects, an id message
     * and a pair of detailed message and resolution.
     * 
     * @param outputList
     * @param id_message
     * @param resolution
     */
    public MessageLink(ArrayList outputList, String id_message, Pair resolution)
    {
        // An empty list stores nothing, and resolution is not read. A null list throws.
        if (outputList.size() > 0) // only store if there is something to say.
        {
            kind = firstKind(outputList); // gets the process that created the record

            ArrayList files = collectFiles(outputList); // handle files
            ArrayList lines = collectLines(outputList); // handle lines
            // Files and lines are paired only by position. A file with no line at its index gets
            // no line entry, and lines beyond the file count are dropped. Empty paths are skipped
            // before pairing, so files ["", "a.v"] with lines ["3", "7"] pair a.v with 3.
            for (int i = 0; i < files.size(); i++)
            {
                File file = (File) files.get(i);
                addEntry(getFileTypeName(), HFileUtils.getAbsolutePath(file), "");
                if (lines.size() > i)
                {
                    // A non-numeric line is stored as "-1".
                    int line = parseLine((String) lines.get(i));
                    addEntry(getLineTypeName(), Integer.toString(line), "");
                }
            }

            ArrayList pairs = null; // handle MetaTypes with resolution rule parsing

            for (MetaType type : (ArrayList<MetaType>) MetaType.getDisplayTypes())
            {
                pairs = pairsOfType(outputList, type); // collect all of the pairs for a given type
                // Replaces any list already under this key rather than appending to it.
                if (pairs.size() > 0) putEntries(type.getString(), pairs);
            }

            // handle ids, details and resolutions
            boolean hasIdMessage = Strings.isValid(id_message);
            // Resolution must be non-null whenever outputList is non-empty.
            String detailedMsg = (String) resolution.getFirst();
            String resolutionStr = (String) resolution.getSecond();

            // The detail and the resolution are stored only when the id message is valid.
            if ((hasIdMessage) && (Strings.isValid(detailedMsg))) addEntry(getDetailedMsgKey(), detailedMsg.trim(), "");
            if ((hasIdMessage) && (Strings.isValid(resolutionStr)))
            {
                ArrayList meta = new ArrayList();
                // Only the data texts of the parsed entries are kept, joined by single spaces.
                // Their values and contexts are dropped; data "see" and "file" give "see file".
                RuleParser.parseInto(resolutionStr.trim(), meta, ProcessGroup.UNKNOWN);
                String res = "";
                for (Iterator i = meta.iterator(); i.hasNext();)
                {
                    MetaEntry me = (MetaEntry) i.next();
                    res += me.getData() + " ";
                }
                addEntry(getResolutionKey(), res.trim(), "");
            }
            // The id is stored untrimmed; the detail and the resolution are trimmed.
            if (hasIdMessage) addEntry(getIdKey(), id_message, "");
        }
    }

    // Deserializes entry data in internal format
    public MessageLink(String entries)
    {
        if (Strings.isValid(entries))
        {
            // Fields are read in groups of four. "a;-;b;-;;-;3;-;" splits to ["a", "b", "", "3"].
            // An empty context in the middle is kept, but trailing empty strings are removed.
            String[] data = entries.split(SEPARATOR);
            String type = null;
            String msg = null;
            String context = null;
            for (String match : data)
            {
                if (type == null)
                    type = match;
                else if (msg == null)
                    msg = match;
                else if (context == null) // allow empty context
                    context = match;
                else
                // note: context can be blank
                {
                    // Get the process kind to which object receives the deserialized entries.
                    // Ideally all processes are the same.
                    kind = parseKind(match);

                    addEntry(type, msg, context);
                    type = null;
                    msg = null;
                    context = null;
                }
            }
            // A trailing partial group is still added. "a;-;b" gives type "a", msg "b" and a null
            // context.
            if ((type != null) || (msg != null)) addEntry(type, msg, context);
        }
    }

    /**
     * Duplicates are appended, not merged.
     */
    private void addEntry(String type /* textual type */, String msg, String context)
    {
        if (entries.containsKey(type))
        {
            ArrayList lst = (ArrayList) entries.get(type);
            lst.add(new Pair(msg, context));
        }
        else
        {
            ArrayList lst = new ArrayList();
            lst.add(new Pair(msg, context));
            entries.put(type, lst);
        }
    }

    // one key for many values
    private void putEntries(String type /* textual type */, ArrayList pairs)
    {
        entries.put(type, pairs);
    }

    private ArrayList filterByType(ArrayList metaEntries, MetaType inType)
    {
        ArrayList filteredEntries = new ArrayList();
        for (Iterator iterator = metaEntries.iterator(); iterator.hasNext();)
        {
            MetaEntry entry = (MetaEntry) iterator.next();
            if (entry.getType() == inType) filteredEntries.add(entry);
        }

        return filteredEntries;
    }

    private ArrayList pairsOfType(ArrayList metaEntries, MetaType inType)
    {
        ArrayList pairs = new ArrayList();
        for (Iterator iterator = metaEntries.iterator(); iterator.hasNext();)
        {
            MetaEntry entry = (MetaEntry) iterator.next();
            if (entry.getType() == inType)
            {
                // A valid value takes precedence over the raw data.
                String msg = Strings.isValid(entry.getValue()) ? entry.getValue() : entry.getData();
                String context = entry.getContext();
                pairs.add(new Pair(msg, context));
            }
        }

        return pairs;
    }

    private ArrayList collectFiles(ArrayList metaEntries)
    {
        ArrayList files = new ArrayList();
        for (Iterator iterator = filterByType(metaEntries, MetaType.HD_FILE).iterator(); iterator.hasNext();)
        {
            MetaEntry entry = (MetaEntry) iterator.next();
            String path = entry.getData();
            if (Strings.isValid(path)) files.add(new File(path));
        }
        return files;
    }

    private ArrayList collectLines(ArrayList metaEntries)
    {
        ArrayList linenumbers = new ArrayList();
        for (Iterator iterator = filterByType(metaEntries, MetaType.HD_LINE).iterator(); iterator.hasNext();)
        {
            MetaEntry entry = (MetaEntry) iterator.next();
            linenumbers.add(entry.getData());
        }
        return linenumbers;
    }

    /**
     * Only the first entry's kind is used; later kinds are ignored.
     */
    private ProcessGroup firstKind(ArrayList metaEntries)
    {
        for (Iterator iterator = metaEntries.iterator(); iterator.hasNext();)
        {
            MetaEntry entry = (MetaEntry) iterator.next();
            return entry.getKind();
        }
        return ProcessGroup.UNKNOWN;
    }

    private ProcessGroup parseKind(String kindID)
    {
        try
        {
            // Non-numeric text gives UNKNOWN.
            return ProcessGroup.fromId(Integer.valueOf(kindID));
        }
        catch (NumberFormatException e)
        {
            return ProcessGroup.UNKNOWN;
        }
    }

    private String getLineTypeName()
    {
        return MetaType.HD_LINE.getString();
    }

    private String getFileTypeName()
    {
        return MetaType.HD_FILE.getString();
    }

    private static String getMsgLimitKey()
    {
        return MetaType.getMsgLimitKey();
    }

    private static String getShowAllMsgKey()
    {
        return MetaType.getShowAllMsgKey();
    }

    private String getDetailedMsgKey()
    {
        return MetaType.getDetailedMsgKey();
    }

    private String getResolutionKey()
    {
        return MetaType.getResolutionKey();
    }

    private String getIdKey()
    {
        return MetaType.getIdKey();
    }

    /**
     * returns true if entries for the file type are present
     */
    public boolean hasFiles()
    {
        return entries.containsKey(getFileTypeName());
    }

    /**
     * returns true if the link holds file entries and nothing else (no lines, objects, ids,
     * details or resolutions), as a link built from a File does.
     */
    public boolean isFileOnly()
    {
        return hasFiles() && entries.size() == 1;
    }

    /**
     * returns true if multiple files present.
     */
    public boolean hasMultipleFiles()
    {
        // Counts stored entries, so the same path added twice also counts as multiple.
        return hasFiles() && ((ArrayList) entries.get(getFileTypeName())).size() > 1;
    }

    /**
     * returns true if entries for line numbers are present
     */
    public boolean hasLines()
    {
        return entries.containsKey(getLineTypeName());
    }

    /**
     * returns true if any display types are present and the project setting allows it
     */
    public boolean hasAnyType()
    {
        // Always false while the project setting is off, whatever entries exist.
        if (ProjectSettings.isSchematicHierarchyEnabled())
        {
            Iterator iterator = MetaType.getDisplayTypes().iterator();
            while (iterator.hasNext())
            {
                MetaType type = (MetaType) iterator.next();
                boolean retval = entries.containsKey(type.getString());
                if (retval) return retval;
            }
        }
        return false;
    }

    /**
     * returns true if entries for record msg limit is present
     */
    public boolean hasMsgLimit()
    {
        return entries.containsKey(getMsgLimitKey());
    }

    /**
     * returns true if message should be displayed regardless of global limit
     */
    public boolean hasShowAllMsg()
    {
        return entries.containsKey(getShowAllMsgKey());
    }

    /**
     * returns true if the link is one of the links CrossProbe acts on besides files and named
     * objects: the message limit or the show-all link
     */
    public boolean isCrossProbe()
    {
        return hasMsgLimit() || hasShowAllMsg();
    }

    /**
     * returns true if any entry names an http or file URL
     */
    public boolean isUrlLink()
    {
        Iterator it = entries.values().iterator();
        while (it.hasNext())
        {
            Iterator pairs = ((ArrayList) it.next()).iterator();
            while (pairs.hasNext())
            {
                Object first = ((Pair) pairs.next()).getFirst();
                if (first instanceof String)
                {
                    String msg = ((String) first).toLowerCase();
                    if (msg.startsWith("http://") || msg.startsWith("https://") || msg.startsWith("file:")) return true;
                }
            }
        }
        return false;
    }

    /**
     * returns true if detailed message is present
     */
    public boolean hasDetailedMsg()
    {
        return entries.containsKey(getDetailedMsgKey());
    }

    /**
     * returns true if a resolution is present
     */
    public boolean hasResolution()
    {
        return entries.containsKey(getResolutionKey());
    }

    /**
     * returns true if an id is present
     */
    public boolean hasId()
    {
        return entries.containsKey(getIdKey());
    }

    /**
     * @return the value of the Id entry
     */
    public String getID()
    {
        return hasId() ? (String) ((Pair) ((ArrayList) entries.get(getIdKey())).get(0)).getFirst() : "";

    }

    /**
     * @return the value of the Id entry without brackets
     */
    public String getIdUnbracketed()
    {
        // Removes every bracket anywhere in the id. For example, "[X-1]" becomes "X-1".
        if (hasId()) return ((String) ((Pair) ((ArrayList) entries.get(getIdKey())).get(0)).getFirst()).replace("[", "").replace("]", "");
        return "";
    }

    /**
     * returns a list of Files, if any files entries present
     * otherwise returns an empty list
     */
    public ArrayList getFiles()
    {
        ArrayList fileList = new ArrayList();
        if (hasFiles())
        {
            ArrayList linkList = (ArrayList) entries.get(getFileTypeName());
            for (Iterator i = linkList.iterator(); i.hasNext();)
            {
                Pair link = (Pair) i.next();
                fileList.add(new File((String) link.getFirst()));
            }
        }
        return fileList;
    }

    /**
     * returns first file in files list, if any files entries are present
     * otherwise returns null
     */
    public File getFirstFile()
    {
        ArrayList files = getFiles();
        if (files.size() > 0) return (File) files.get(0);
        return null;
    }

    /**
     * returns a list of line numbers, if any line entries present
     * otherwise returns an empty list
     */
    public ArrayList getLines()
    {
        ArrayList lineList = new ArrayList();
        if (hasLines())
        {
            ArrayList linkList = (ArrayList) entries.get(getLineTypeName());
            for (Iterator i = linkList.iterator(); i.hasNext();)
            {
                Pair link = (Pair) i.next();
                // Unparsable entries become -1, so the list is as long as the stored line entries.
                lineList.add(parseLine((String) link.getFirst()));
            }
        }
        return lineList;
    }

    /**
     * returns first line number in line list, if any line entries are present
     * otherwise returns -1
     */
    public int getFirstLine()
    {
        ArrayList lines = getLines();
        // -1 also results when the first stored line does not parse.
        if (lines.size() > 0) return (Integer) lines.get(0);
        return -1;
    }

    /**
     * attempts to parse valid input into an int,
     * inputs that violate format constraints result in -1
     * 
     * @param msg - possible int string
     * @return the int value of the string or -1
     */
    private int parseLine(String msg)
    {
        int line = -1;
        if (Strings.isValid(msg))
        {
            try
            {
                // parseInt rejects surrounding whitespace, so " 12" gives -1.
                line = Integer.parseInt(msg);
            }
            catch (NumberFormatException e)
            {
            } // line remains -1
        }
        return line;

    }

    /**
     * returns a collection of the keys that name display metatypes
     */
    public ArrayList getTypeKeys()
    {
        ArrayList typeList = new ArrayList();
        Set keys = entries.keySet();
        for (Iterator i = keys.iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            // Keys that RuleParser.tokenLookup does not map to a display type are left out. This
            // covers the fixed keys and the file and line keys.
            if (MetaType.getDisplayTypes().contains(MetaType.forName(key))) typeList.add(key);
        }
        return typeList;
    }

    /**
     * returns an ArrayList of entries for a given type
     * each list item is a Pair containing essential data and context data
     * ArrayList { Pair (String, String) {first, second} }
     * NOTE: key must be a MetaType string
     */
    public ArrayList getEntries(String key)
    {
        // Returns the stored list itself, so changes by the caller alter this link. Returns null
        // for an absent key.
        return (ArrayList) entries.get(key);
    }

    public String getDetailedMsg()
    {
        return hasDetailedMsg() ? (String) ((Pair) ((ArrayList) entries.get(getDetailedMsgKey())).get(0)).getFirst() : "";
    }

    /**
     * returns the first resolution format string
     */
    public String getResolution()
    {
        return hasResolution() ? (String) ((Pair) ((ArrayList) entries.get(getResolutionKey())).get(0)).getFirst() : "";
    }

    /**
     * @return if MLT has entries in it, true implies it has at least one
     *         file, line or other link entry
     */
    public boolean hasEntries()
    {
        return (entries.size() > 0);
    }

    /**
     * serializes the first entry of every key
     */
    public String serialize()
    {
        return serializeAll();
    }

    /**
     * serialize the first entry of the id, detailed message and resolution
     */
    public String serializeHeader()
    {
        // The order is fixed as id, then detailed message, then resolution. Absent parts add
        // nothing.
        String id = hasId() ? serializeFirstEntry(getIdKey()) : "";
        String detailedMsg = hasDetailedMsg() ? serializeFirstEntry(getDetailedMsgKey()) : "";
        String resolution = hasResolution() ? serializeFirstEntry(getResolutionKey()) : "";
        return id + detailedMsg + resolution;
    }

    // returns the first file and the first line entry serialized
    public String getLocation()
    {
        String file = "";
        String line = "";
        if (hasFiles()) file = (String) ((Pair) ((ArrayList) entries.get(getFileTypeName())).get(0)).getFirst();
        if (hasLines()) line = (String) ((Pair) ((ArrayList) entries.get(getLineTypeName())).get(0)).getFirst();
        return serializeLocation(file, line);
    }

    /**
     * formats the line and file in a way consistent with the
     * serialization of MetaLinkTypes; empty fields are left out.
     */
    public String serializeLocation(String file, String line)
    {
        // Empty file or line fields produce no record.
        StringBuilder record = new StringBuilder();
        if (Strings.isValid(file))
        {
            record.append(serializeField(getFileTypeName(), file));
        }
        if (Strings.isValid(line))
        {
            record.append(serializeField(getLineTypeName(), line));
        }
        return record.toString();
    }

    // MetaType argument restricted to display types
    public String serializeType(MetaType type, String msg, String context, ProcessGroup kind)
    {
        // Returns "" when msg is invalid or the type is not a display type.
        StringBuilder record = new StringBuilder();
        if ((Strings.isValid(msg))
                && MetaType.getDisplayTypes().contains(type))
            record.append(formatRecord(type.getString(), msg, context, kind));
        return record.toString();
    }

    /**
     * The field and context are empty. The mere presence of the key, read through hasMsgLimit, is
     * the flag.
     */
    public static String serializeMsgLimit()
    {
        return formatRecord(getMsgLimitKey(), "", "", ProcessGroup.UNKNOWN);
    }

    public static String serializeShowAllMsg()
    {
        return formatRecord(getShowAllMsgKey(), "", "", ProcessGroup.UNKNOWN);
    }

    public ProcessGroup getKind()
    {
        return kind;
    }

    // Output a canonical string
    public String serializeAll()
    {
        StringBuilder record = new StringBuilder();
        Set keys = entries.keySet();
        // Records follow HashMap iteration order, not insertion order.
        for (Iterator i = keys.iterator(); i.hasNext();)
        {
            String key = (String) i.next();
            record.append(serializeFirstEntry(key));
        }
        return record.toString();
    }

    private String serializeFirstEntry(String key)
    {
        String msg = "";
        String context = "";
        // The key must be present, or this throws. An empty list writes an empty msg and context.
        ArrayList lst = (ArrayList) entries.get(key);
        if (lst.size() > 0)
        {
            msg = (String) ((Pair) lst.get(0)).getFirst();
            context = (String) ((Pair) lst.get(0)).getSecond();
        }
        return formatRecord(key, msg, context, kind);
    }

    private String serializeField(String type, String field)
    {
        return formatRecord(type, field, "", ProcessGroup.UNKNOWN);
    }

    /**
     * Every field, including the last, is followed by the separator. formatRecord("ID", "[X-1]",
     * "", UNKNOWN) gives "ID;-;[X-1];-;;-;" followed by UNKNOWN's id and ";-;".
     */
    private static String formatRecord(String type, String field, String context, ProcessGroup kind)
    {
        StringBuilder record = new StringBuilder();
        record.append(type).append(SEPARATOR);
        record.append(field).append(SEPARATOR);
        record.append(context).append(SEPARATOR);
        record.append(kind.getID()).append(SEPARATOR);
        return record.toString();
    }

}
