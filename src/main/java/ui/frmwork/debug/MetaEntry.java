/*
 * Holds one parsed part of a message record: its meta type, data text, optional property value,
 * context and the process group that produced it. MessageLink reads these and takes the value over
 * the data whenever the value is valid.
 */
package ui.frmwork.debug;

public class MetaEntry
{
    private MetaType      type;       // mlt type
    private String        data;       // type data
    private String        m_value;    // property value
    private String        context;    // context info of the entry
    private ProcessGroup  kind;       // the process that created the mlt

    /**
     * Builds an untyped entry: type NONE, with empty value and context.
     */
    MetaEntry(String in, ProcessGroup kind)
    {
        this(MetaType.NONE, in, "", "", kind);
    }

    MetaEntry(MetaType tin, String din, String value, String context, ProcessGroup kind)
    {
        this.type = tin;
        data = din;
        m_value = value;
        this.context = context;
        this.kind = kind;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public MetaType getType()
    {
        return type;
    }

    public String getValue()
    {
        return m_value;
    }

    public String getContext()
    {
        return context;
    }

    public ProcessGroup getKind()
    {
        return kind;
    }

    /**
     * Compares the trimmed data, so " : " also counts; data must not be null.
     */
    public boolean isColon()
    {
        return data.trim().equals(":");
    }
}
