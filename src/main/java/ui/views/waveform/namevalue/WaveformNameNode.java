/*
 * Tree node whose setUserObject turns an edit into a rename request instead of storing the value.
 * It finds the node's name-node data in the tree's m_nameNodeHM map and rejects names that fail
 * the string checks with an error dialog. It asks the executive to rename the wave object only
 * when the name differs. This method never replaces the stored user object.
 */
package ui.views.waveform.namevalue;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

//
// Class:	WaveformNameNode
//

class WaveformNameNode extends DefaultMutableTreeNode
{
    final WaveformNameTree tree;

    WaveformNameNode(WaveformNameTree t, Object userObject, boolean allowsChildren)
    {
        super(userObject, allowsChildren);
        tree = t;
    }

    @Override
    public void setUserObject(Object obj)
    {
        WVNameValue$WVNameNode nn;

        // Nodes with no map entry, and views with no executive, ignore the edit without any
        // message.
        if (tree.m_nameNodeHM.get(this) == null)
        {
            return;
        }
        if (tree.waveformView.m_executive == null)
        {
            return;
        }
        String newName = obj.toString();
        if (!Strings.isValid(newName) || !Strings.isValidISO(newName))
        {
            MessageDialogs.showTypedMessage(tree.waveformView.getTopLevelFrame(), "Please specify a valid name.", "Name Is Not Valid", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An unchanged name sends no rename; for example, setting "clk" on a node already named
        // "clk" does nothing.
        if (!((WVNameValue$WVNameNode)tree.m_nameNodeHM.get(this)).getName().equals(newName))
        {
            nn = ((WVNameValue$WVNameNode)tree.m_nameNodeHM.get(this));
            tree.waveformView.m_executive.renameWaveObject(nn.getNode().getWaveObjectID(), newName);
        }
    }
}
