/*
 * Tree model for the protocol-instance table. It fixes the column indexes that the table and view
 * use for name, value and data type, and leaves all behaviour to ObjectTreeModel.
 */
package ui.views.protoinsttree;

import java.util.ArrayList;

import ui.views.simobjects.ObjectTreeModel;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class ProtoInstTreeModel extends ObjectTreeModel {
    public static final int NAME_COLUMN = 0;
    public static final int VALUE_COLUMN = 1;
    public static final int DATA_TYPE_COLUMN = 2;

    public ProtoInstTreeModel (ArrayList reps, ProtoInstTreeView treeView, WVTree$WVTreeMessage msg) {
        super(reps, treeView, msg);
    }
}
