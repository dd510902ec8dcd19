/*
 * Draws find-result tree nodes with the library's styled renderer, then strikes through and colors
 * red any node whose interpreter is a CodeEditor2 with a file that HFileUtils reports as not
 * valid. The interpreter is read from the node's user object. The font is only changed when its
 * strikethrough state differs from the wanted one.
 */
package ui.views.editor;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultIntepreter;
import com.jidesoft.search.FindResultTreeCellRenderer;
import com.jidesoft.search.FindResults;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.io.File;
import java.text.AttributedCharacterIterator.Attribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.file.HFileUtils;

/**
 * Creates a new cell renderer showing the appropriate results.
 */
class ResultTreeCellRenderer extends FindResultTreeCellRenderer {

    /**
     * Create the renderer used to display Find in File Nodes
     */
    ResultTreeCellRenderer(FindInFilesTree tree, ResultsTree resultsTree) {
        super();
        m_tree = tree;
        m_context = resultsTree;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component ret = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        
        // strike through and color red if the file is not valid
        FindResultIntepreter intepreter = resolveInterpreter(value);
        // The file stays null for other interpreter types and for the "Found usages" group, so
        // those nodes are never struck through.
        File file = intepreter instanceof CodeEditor2 ? ((CodeEditor2) intepreter).getFile() : null;
        
        if (setStrikethrough(file != null && !HFileUtils.isValid(file))) {
            setForeground(Color.red);
        }
        
        return ret;
    }

    // if the user object is the "Found usages" result, don't return an interpreter
    private FindResultIntepreter resolveInterpreter(Object value) {
        Object userObj = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        FindResultIntepreter ret = null;

        if (userObj instanceof FindResult) {
            ret = ((FindResult) userObj).getIntepreter();

        } else if (userObj instanceof FindResults) {
            ret = ((FindResults) userObj).getIntepreter();
        }

        // A "Found usages" group yields null even if it has an interpreter, while its child nodes
        // still resolve their own.
        return userObj instanceof FindResults && "Found usages".equals(((FindResults) userObj).getName()) 
                ? null : ret;
    }

    private boolean setStrikethrough(boolean strike) {
        Font font = getFont();
        if (font == null){
            return false;
        }

        // A new font is derived only when the current state differs from the wanted one. For
        // example, a struck font with strike false gets a STRIKETHROUGH value other than
        // STRIKETHROUGH_ON, which clears the line.
        if (TextAttribute.STRIKETHROUGH_ON.equals(font.getAttributes().get(TextAttribute.STRIKETHROUGH)) != strike) {
            Map<Attribute, Object> attributes = new HashMap<Attribute, Object>();
            attributes.put(TextAttribute.STRIKETHROUGH, strike ? TextAttribute.STRIKETHROUGH_ON : Integer.valueOf(-1));
            setFont(font.deriveFont(attributes));
        }

        // Returns the requested flag, not whether the font changed. A null font returns false, so
        // red is skipped.
        return strike;
    }

    final ResultsTree m_context;
    final FindInFilesTree m_tree;
    
}
