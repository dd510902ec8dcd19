/*
 * Pairs a parameter id with its value while it waits in the queue for a batch commit.
 */
package ui.data.coregen.clockconfig;

class ParamEntry
{
    public String id;
    public String value;
    final ParamTreeTablePanel      owner;
    ParamEntry(ParamTreeTablePanel owner )
    {
        this.owner = owner;
    }
}
