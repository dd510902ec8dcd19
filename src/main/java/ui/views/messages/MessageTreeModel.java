/*
 * Builds the dialog's tree from its listener's messages, grouping each run of messages under the
 * command that preceded it.
 */
package ui.views.messages;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.views.crossprobe.MessageSeverity;

class MessageTreeModel extends DefaultTreeModel {

    final MessageDialog2 dialog;

    public MessageTreeModel(MessageDialog2 dialog) {
        super(new DefaultMutableTreeNode(), true);
        this.dialog = dialog;
        boolean unknownExists = false;
        DefaultMutableTreeNode lastParent = (DefaultMutableTreeNode) getRoot();
        for (Message2 message : (ArrayList<Message2>)dialog.m_msgListener.getMessages()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(message);
            // An unknown entry becomes a top-level node and the parent for the messages that
            // follow; entries before any command attach to the root. Example: cmdA, warn1, cmdB,
            // cmdC, err1 gives cmdA{warn1}, cmdB{}, cmdC{err1}.
            if (message.getLevel() == MessageSeverity.unknown) {
                unknownExists = true;
                ((DefaultMutableTreeNode) getRoot()).add(node);
                lastParent = node;
            } else {
                lastParent.add(node);
            }
        }
        // drop command nodes that collected no messages
        if (unknownExists) {
            // Nodes are collected first and removed afterward, since removing inside the loop
            // would shift child indexes. Messages attached directly to the root also have no
            // children, so they are removed too.
            ArrayList<DefaultMutableTreeNode> emptyNodes = new ArrayList<>();
            for (int i = 0; i < ((DefaultMutableTreeNode) getRoot()).getChildCount(); i++) {
                DefaultMutableTreeNode levelNode =
                    (DefaultMutableTreeNode) ((DefaultMutableTreeNode) getRoot()).getChildAt(i);
                if (levelNode.getChildCount() == 0) {
                    emptyNodes.add(levelNode);
                }
            }
            for (DefaultMutableTreeNode levelNode : emptyNodes) {
                levelNode.removeFromParent();
            }
        }
        nodeStructureChanged((TreeNode) getRoot());
    }

}
