/*
 * Renders project-tree rows: for nodes holding a Selectable it picks the label, icon and font,
 * then greys the bracketed tail of the label. Counting nodes with children get their count
 * appended, and project nodes show their suffixed name and turn bold when active. File nodes take
 * their icon from the source file's type and extension.
 */
package ui.projects.tree;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.ToggleableNode;

class ProjectsCellRenderer extends TreeCellRendererBase 
{	
	final ProjectsPanel panel;
	
	ProjectsCellRenderer(ProjectsPanel panel) {
		this.panel = panel;
	}
	
	
	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) 
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		if (value instanceof CountingNode) 
		{
			CountingNode node = (CountingNode) value;
			if (node.getUserObject() instanceof Selectable) 
			{
				String label = getText(); 

				setText(label);

				label = (node instanceof ProjectNode) ? ((ProjectNode) node).getName() : label;
				
				if (node instanceof CountingNode) 
				{
					CountingNode countingNode = node;
					int count = countingNode.getCount();
					// The count is shown only for a node that has children; for example a project
					// named p with two folders becomes "p [OpenCL] (2)", while a childless node
					// keeps the base renderer's text.
					if ((count > 0) && (node.getChildCount() > 0)) {
						setText(label + " (" + count + ")");
					}
				}
				
				Icon icon = (node instanceof ProjectNode) ? ((ProjectNode) node).getIcon().getSmallIcon() 
						: HIcon.OPENED_FOLDER.getSmallIcon();

				
				// File nodes override the folder icon: Verilog headers get the constraints icon,
				// and an extension starting with c, which also covers cpp and cl, gets the V_FILE
				// icon.
				if (value instanceof ToggleableNode) 
				{
					SourceFile file = (SourceFile) ((ToggleableNode) value).getUserObject();
					
					icon = file.getIcon().getSmallIcon();
					if (file.getFileType().isVerilogHeader()) {
						icon = HIcon.CONSTRAINTS_FILE.getIcon();
					} 
					else if (file.getFileExtension().startsWith("cpp") || file.getFileExtension().startsWith("cl") || file.getFileExtension().startsWith("c")) {
						icon = HIcon.V_FILE.getIcon();
					}
				}
				
				setIcon(icon);
				applyStyles(getText());
				// The font is reset to plain on every call because this one component is returned
				// for each row, so a bold active project would otherwise carry over into later
				// rows.
				setFont(getFont().deriveFont(Font.PLAIN));
				if ((node instanceof ProjectNode) && ((ProjectNode) node).isActive()) {
					setFont(getFont().deriveFont(Font.BOLD));
				}
			}
		}
		
		return this;
	}

	/**
	 * Greys out the part of the label starting at "(" or "[".
	 */
	protected void applyStyles(final String str) {
		clearStyleRanges();
		setText(str);
		// Both ranges run to the end of the text, and a bracket at index 0 is left ungreyed; in "p
		// [OpenCL] (2)" greying starts at the "[".
		int idx = str.indexOf("(");
		if (idx > 0) {
			addStyleRange(new StyleRange(idx, str.length() - idx, Font.PLAIN, Color.gray));
		}
		idx = str.indexOf("[");
		if (idx > 0) {
			addStyleRange(new StyleRange(idx, str.length() - idx, Font.PLAIN, Color.gray));
		}
	}

	
	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension(d.width + SwingUtils.scaleSize(10.0F), d.height);
	}
}
