/*
 * Customizes in-place renaming of waveform name rows so the text field spans the visible width of
 * the tree's scroll viewport rather than just its text. getTreeCellEditorComponent sizes the field
 * and, while the name tree holds no key listener yet, installs one that re-sizes it on each
 * keystroke. The custom container lays the field out after the icon offset worked out in
 * determineOffset. Editing is refused in robot mode or when the executive is read-only, and
 * stopping an edit writes the edited value into the tree node before the default stop runs.
 */
package ui.views.waveform.namevalue;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

import ui.utils.HSystem;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

//
// Class:	WaveformNameEditor
//

class WaveformNameEditor extends DefaultTreeCellEditor
{
    /**
     * Owning name tree; it supplies the scroll pane, the executive, name-node lookup, icons and
     * the shared key listener slot.
     */
    final WaveformNameTree nameTree;

    WaveformNameEditor(WaveformNameTree t, JTree tree, DefaultTreeCellRenderer renderer)
    {
        super(tree, renderer);
        nameTree = t;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
    {
        Component comp = super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
        // A null editor component is returned as is, before any sizing.
        if (comp == null)
        {
            return comp;
        }

        Rectangle rect = tree.getRowBounds(row);
        // A row with no bounds keeps the default editor size.
        if (rect == null)
        {
            return comp;
        }

        Dimension dim = editingComponent.getPreferredSize();
        // compute width based on the important dimensions
        int outer = nameTree.m_scrollPane.getViewport().getWidth(); // the outside width (as visible)
        int inner = rect.x; // the left inset where the indentation occurs
        // Width is the visible viewport width minus the icon offset, the row indentation and a
        // 5-pixel margin; e.g. viewport 400, offset 20 and indent 40 give 335. A zero or negative
        // result, from a narrow view or a deep row, leaves the preferred size unchanged.
        int compWidth = outer - offset - inner - 5;
        if (compWidth > 0)
        {
            dim.width = compWidth;
            // The bounds are set as well as the preferred size so the new width takes effect at
            // once, without waiting for another layout pass.
            editingComponent.setPreferredSize(dim);
            Rectangle r = editingComponent.getBounds();
            r.width = dim.width;
            editingComponent.setBounds(r);
        }

        // The listener is stored on the name tree and keeps the bounds of the row being edited
        // when it is created, so later edits reuse that listener and that row's indentation.
        if (nameTree.keyListener == null && editingComponent instanceof JTextField)
        {
            JTextField textField = (JTextField) editingComponent;
            nameTree.keyListener = new EditorWidthKeyListener(this, rect);
            textField.addKeyListener(nameTree.keyListener);
        }
        return comp;
    }

    @Override
    protected Container createContainer()
    {
        return new WaveformEditorContainer(this);
    }

    @Override
    public boolean isCellEditable(EventObject event)
    {
        // These checks come first, so no event of any kind can start an edit in robot mode or on a
        // read-only executive.
        if (HSystem.isRobotMode() || nameTree.waveformView.m_executive.isReadOnly())
        {
            return false;
        }
        boolean returnValue = true;
        if (event instanceof MouseEvent)
        {
            MouseEvent mouseEvent = (MouseEvent) event;
            // A double-click makes the cell editable at once: prepareForEditing is called and true
            // is returned, skipping the default click-count and timer checks.
            if (mouseEvent.getClickCount() > 1) // double-click
            {
                prepareForEditing();
            }
            else
            {
                returnValue = super.isCellEditable(event);
            }
        }
        else
        {
            returnValue = super.isCellEditable(event);
        }
        return returnValue;
    }

    @Override
    protected void determineOffset(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
    {
        // Both values are reset first, so a row without a name node gets no icon and a zero
        // offset.
        editingIcon = null;
        offset = 0;

        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        WVNameValue$WVNameNode nameNode = nameTree.lookupNameNode(node);
        if (nameNode == null)
        {
            return;
        }
        editingIcon = nameTree.getIconByName(nameNode.getIcon());
        if (editingIcon != null)
        {
            // The offset is the space in front of the text, the icon width plus the renderer's
            // icon-text gap; e.g. 16 + 4 = 20. The sizing code and the container subtract it from
            // the available width.
            offset = renderer.getIconTextGap() + editingIcon.getIconWidth();
        }
    }

    @Override
    public boolean stopCellEditing()
    {
        // The value is read from the tree's current editor and written to the node at the editing
        // path; when that node is a WaveformNameNode, its setUserObject checks the name and asks
        // the executive to rename.
        TreeCellEditor editor = nameTree.getCellEditor();
        if (editor != null)
        {   // save the string if the editor is valid...
            Object object2rename = editor.getCellEditorValue();
            TreePath path2Rename = nameTree.getEditingPath();
            if (path2Rename != null)
            {
                Object o = path2Rename.getLastPathComponent();
                // A null value or a null path component skips the write, but the default stop
                // still runs.
                if (o != null && object2rename != null)
                {
                    ((DefaultMutableTreeNode)o).setUserObject(object2rename);
                }
            }
        }
        // This comes after the write, because the default stop ends editing and the tree's editing
        // path is then no longer set.
        return super.stopCellEditing();
    }

    //
    // Class:	EditorWidthKeyListener
    //

    static class EditorWidthKeyListener extends KeyAdapter
    {
        /**
         * Editor whose component is widened and whose icon offset is subtracted.
         */
        final WaveformNameEditor editor;
        /**
         * Row bounds taken when the listener was created; only x, the indentation, is used.
         */
        final Rectangle bounds;

        EditorWidthKeyListener(WaveformNameEditor e, Rectangle b)
        {
            editor = e;
            bounds = b;
        }

        @Override
        public void keyTyped(KeyEvent ke)
        {
            Dimension dim = editor.editingComponent.getPreferredSize();
            // compute width based on the important dimensions
            int outer = editor.nameTree.m_scrollPane.getViewport().getWidth(); // the outside width (as visible)
            int inner = bounds.x; // the left inset where the indentation occurs
            // Same width rule as the first sizing but without the 5-pixel margin, so the field
            // grows 5 pixels after the first keystroke; e.g. viewport 400, offset 20 and indent 40
            // give 340.
            int compWidth = outer - editor.offset - inner;
            if (compWidth > 0)
            {
                dim.width = compWidth;
                editor.editingComponent.setPreferredSize(dim);
                Rectangle r = editor.editingComponent.getBounds();
                r.width = dim.width;
                editor.editingComponent.setBounds(r);
            }
        }
    }

    //
    // Class:	WaveformEditorContainer
    //

    static class WaveformEditorContainer extends DefaultTreeCellEditor.EditorContainer
    {
        final WaveformNameEditor editor;

        WaveformEditorContainer(WaveformNameEditor e)
        {
            // The qualified super call is needed because EditorContainer is an inner class of
            // DefaultTreeCellEditor and needs an enclosing editor instance.
            e.super();
            editor = e;
        }

        @Override
        public void doLayout()
        {
            // lastRow is the row last passed to getTreeCellEditorComponent, so the layout follows
            // the row being edited.
            Rectangle rect = editor.tree.getRowBounds(editor.lastRow);

            if (editor.editingComponent != null)
            {
                // Width is viewport width minus indentation minus 5, and the field gets that minus
                // the offset, which matches the first sizing.
                int width = editor.nameTree.m_scrollPane.getViewport().getWidth() - rect.x - 5;
                int containerHeight = getHeight();

                ComponentOrientation co = getComponentOrientation();
                // Left-to-right places the field after the offset, leaving room for the icon at
                // the left; right-to-left starts it at 0 and leaves the offset space at the right
                // end.
                if (co.isLeftToRight())
                {
                    editor.editingComponent.setBounds(editor.offset, 0, width - editor.offset, containerHeight);
                }
                else
                {
                    editor.editingComponent.setBounds(0, 0, width - editor.offset, containerHeight);
                }
            }
        }
    }
}
