/*
 * Nested table header whose column groups come from dot-separated column identifiers: "a.b.c"
 * places column c under group b inside group a. Each time the model changes, all groups are
 * cleared and rebuilt one column at a time in column-model order. Each column reuses the groups of
 * the column before it where the leading names match, so neighboring columns share group headers.
 * insertColumn is a recursive way to place one column by searching existing groups by header name.
 */
package ui.views.propertyeditor;

import com.google.common.collect.Iterables;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableColumnGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

class DottedNestedTableHeader extends NestedTableHeader
{
    public DottedNestedTableHeader(PropertyTable2 theTable, JTable jTable)
    {
        super(jTable);
        table = theTable;
    }

    protected void tableModelChanged(JTable jTable)
    {
        clearColumnGroups();

        // Holds the group chain of the previous column; it starts null and becomes empty after a
        // column without a dot.
        TableColumnGroup[] current = null;
        for (int i = 0; i < getColumnCount(); i++)
        {
            current = buildGroups(current, getColumnModel().getColumn(i));
        }
        // The base header is updated only after the groups are rebuilt.
        super.tableModelChanged(jTable);
    }

    // Splits the dotted column identifier into nested groups, reusing the
    // groups of the previous column where the leading names match.
    private TableColumnGroup[] buildGroups(TableColumnGroup currentGroups[],
                                           TableColumn tableColumn)
    {
        if (_columnGroups == null)
            _columnGroups = new Vector();

        // Splits on a literal dot. An identifier with no dot gives one part and returns an empty
        // chain, so the column joins no group and is not added to _columnGroups.
        String colOrMaps[] = tableColumn.getIdentifier().toString().split("\\.");
        List newGroups = new ArrayList();
        if (colOrMaps.length == 1)
        {
            return (TableColumnGroup[]) newGroups
                    .toArray(new TableColumnGroup[0]);
        }
        // Trace: the previous column "a.b.x" left the chain [A, B]. For "a.b.y", A and B are
        // reused and the column is added to B. For "a.c.z", A is reused, a new group C is added to
        // A, and the column goes into C. For "d.z", a new top-level group D is created.
        for (int i = 0; i < colOrMaps.length; i++)
        {
            Object lastChild;
            TableColumnGroup parent;
            // The last part is always the column itself, and it is added to the deepest group
            // built or reused so far.
            if (i == colOrMaps.length - 1)
            {
                parent = i != 0 ? (TableColumnGroup) newGroups
                        .get(newGroups.size() - 1) : null;
                lastChild = tableColumn;
            } else
            if (currentGroups != null && currentGroups.length > i &&
                    (i == 0 || newGroups.get(i - 1) == currentGroups[i - 1]) &&
                    currentGroups[i].getIdentifier().toString().equals(colOrMaps[i]))
            {
                newGroups.add(currentGroups[i]);
                // Skips the attach step below, because a reused group is already in the tree.
                continue;
            } else
            {
                TableColumnGroup group = new TableColumnGroup(this, colOrMaps[i]);
                newGroups.add(group);
                // The group just appended is last, so its parent is the entry before it.
                parent = i != 0 ? (TableColumnGroup) newGroups
                        .get(newGroups.size() - 2) : null;
                lastChild = group;
            }
            // Groups without a parent go directly into the header's top-level list.
            if (parent == null)
                _columnGroups.add(lastChild);
            else
                parent.add(lastChild);
        }

        return (TableColumnGroup[]) newGroups
                .toArray(new TableColumnGroup[newGroups.size()]);
    }

    /**
     * Walks the path one part at a time. A missing group is created by name and added at that
     * level, and the column is added to the group when one part remains. At top level, a one-part
     * path adds nothing.
     */
    private void insertColumn(Object parent,
                              TableColumn col,
                              String colOrMaps[])
    {
        HeaderNamePredicate predicate = new HeaderNamePredicate(this, colOrMaps);
        if (parent == null)
        {
            if (colOrMaps.length > 1)
            {
                if (_columnGroups == null)
                    _columnGroups = new Vector();
                Object child = (TableColumn) Iterables
                        .find(_columnGroups, predicate, null);
                if (child == null)
                {
                    child = new TableColumnGroup(this, colOrMaps[0]);
                    _columnGroups.add(child);
                }
                insertColumn(child, col, Arrays.copyOfRange(colOrMaps, 1, colOrMaps.length));
            }
        } else
        {
            TableColumnGroup group = (TableColumnGroup) parent;
            if (colOrMaps.length > 1)
            {
                Object child = (TableColumn) Iterables.find(group.getChildren(), predicate, null);
                if (child == null)
                {
                    child = new TableColumnGroup(this, colOrMaps[0]);
                    group.add(child);
                }
                insertColumn(child, col, Arrays.copyOfRange(colOrMaps, 1, colOrMaps.length));
            } else
            {
                group.add(col);
            }
        }
    }

    final PropertyTable2 table;

}
