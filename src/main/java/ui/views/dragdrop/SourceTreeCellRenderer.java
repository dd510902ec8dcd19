/*
 * Draws each node of the source tree as a styled label. The tree node class picks the icon, any
 * suffix text, the font weight and the enabled, red or gray state. The project's design manager
 * decides the active and target marks, and the selection model decides the selected look.
 * getTreeCellRendererComponent resets the shared label, then runs one branch for the node's type.
 * getDesignIcon supplies IP icons, optionally with an out-of-context badge. setStyledText finishes
 * every tree node by graying any suffix and adding the top-level line style.
 */
package ui.views.dragdrop;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.design.Design;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignInstantiation;
import ui.data.design.SourceFile;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.ViewContext2;
import ui.views.hierarchy.nodes.CountedDesignNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.DesignItemNode;
import ui.views.hierarchy.nodes.DesignNode;
import ui.views.hierarchy.nodes.FixedCountNode;
import ui.views.hierarchy.nodes.FolderNode;
import ui.views.hierarchy.nodes.LabToolsNode;
import ui.views.hierarchy.nodes.PartitionEntryNode;
import ui.views.hierarchy.nodes.PartitionNode;
import ui.views.hierarchy.nodes.PlainNode;
import ui.views.hierarchy.nodes.TextNode;
import ui.views.hierarchy.nodes.ToggleableNode;

class SourceTreeCellRenderer extends TreeCellRendererBase {

    /**
     * Project whose main window and design manager supply IP icons and decide which constraint or
     * simulation set is marked active.
     */
    private Project m_project;
    /**
     * Items selected here are drawn as selected even when the tree row itself is not selected.
     */
    private SelectionModel m_selection;
    /**
     * Only its flat flag is read, to append the library to HDL file names in flat mode.
     */
    private ModelKind renderOptions;

    /**
     * Create a SourceTreeCellRenderer
     *
     * @param project The context project
     * @param selection The context selection model
     * @param renderOptions Rendering options
     */
    SourceTreeCellRenderer( Project project, SelectionModel selection, ModelKind renderOptions ) {
        m_project = project;
        m_selection = selection;
        this.renderOptions = renderOptions;
    }

    @Override
	public Component getTreeCellRendererComponent ( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
        // Set for PlainNode rows and for toggleable children of a PlainNode; it turns on the extra
        // line style in setStyledText.
        boolean topLevel = false;

        // Any value that is not a DefaultMutableTreeNode is returned as the renderer with none of
        // its text, icon or style updated.
        if ( value instanceof DefaultMutableTreeNode ) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
            // The user object must implement Selectable; the cast fails for any other object.
            Selectable obj = (Selectable)node.getUserObject();

            // Set the item if it's in the selected list, but not selected
            if ( !sel && ( m_selection.isSelectedItem( obj ) ) ) {
                sel = true;
            }
            // No focus if not selected
            if ( !sel )
                hasFocus = false;

            // Selection and focus are settled before the base class applies its highlight. An item
            // selected elsewhere therefore gets the selected colors, and an unselected row never
            // shows focus.
            super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );

            // The same label is reused for every row, so font, enabled state and tooltip are reset
            // here before any branch changes them.
            setFont( getFont().deriveFont( Font.PLAIN ) );
            setEnabled( true );
            setToolTipText( null );
            // Captured before any suffix is added; the partition branches reset the text to this
            // value.
            String rootName = getText();

            // If necessary, append a string with the number of files in files nodes
            if ( node instanceof CountingNode ) {
                CountingNode countingNode = (CountingNode)node;
                int nodeCt = countingNode.getCount();
                // A count is shown only when it is positive and the node has children; e.g. a node
                // reading Sources with count 3 becomes Sources (3).
                if ( nodeCt > 0 && countingNode.getChildCount() > 0 ) {
                    setText( rootName + " (" + nodeCt + ")" );
                }
            }

            // Only the first matching branch runs, so a node that matches several of these types
            // gets the treatment of the earliest check.
            if ( value instanceof ToggleableNode ) {
                ToggleableNode tNode = (ToggleableNode)value;
                // Toggleable nodes must carry a SourceFile; the icon starts as that file's own
                // small icon.
                SourceFile src = (SourceFile)tNode.getUserObject();
                Icon icon = src.getIcon().getSmallIcon();
                setToolTipText( null );

                if ( src.getFileType().isIp() ) {
                    // IP files use the project-tab icon with container information, which may add
                    // an out-of-context badge.
                    icon = getDesignIcon( src, true );

                    if ( src.getCompositeFile().isLocked() ) {
                        String lockedText = "IP is locked";
                        // Locked IP gets a detailed tooltip built from the locked caption, the
                        // current node text and the lock reason.
                        setToolTipText( HToolTipUtils.generateDetailedToolTipText( PAResourceEtoH.FileSetCellRenderer_IP_LOCKED.getDescription() + ": " + getText(), src.getCompositeFile().getLockedReason() ) );
                    }
                }
                // Mark children of plain nodes
                if ( tNode.getParent() instanceof PlainNode ) {
                    topLevel = true;
                }

                // Set an icon
                setIcon( icon );

                // Mark target and top nodes
                if ( tNode.isHighlighted() ) {
                    String ending = "target";
                    setToolTipText( getText() + " (" + PAResourceEtoH.FileSetCellRenderer_TARGET + ")" );
                    setText( getText() + " (" + ending + ")" );
                }
                else if ( tNode.isHidden() ) {
                    String ending = "top";
                    setToolTipText( getText() + " (" + PAResourceEtoH.FileSetCellRenderer_TOP + ")" );
                    setText( getText() + " (" + ending + ")" );
                }
                else if ( src.getFileType().isHdl() && renderOptions.isFlat() ) {
                    // The library suffix is added only when the node is neither target nor top, so
                    // a row gets at most one of these suffixes; e.g. an HDL file in library L
                    // shown flat reads name [L].
                    setText( getText() + " [" + src.getLibrary() + "]" );
                }

                // Files under the group that isTargetDesign accepts are bolded, matching the bold
                // active label of that group.
                if ( (tNode.getParent() instanceof CountedDesignNode) &&
                        isTargetDesign( (DesignGroup)((CountedDesignNode)node.getParent()).getUserObject() ) ) {
                    setFont( getFont().deriveFont( Font.BOLD ) );
                }
                setEnabled( src.isEnabled() );
                if ( !src.isAvailable() ) {
                    setForeground( Color.red );
                }
            }
            else if ( value instanceof CountedDesignNode ) {
                DesignGroup group = (DesignGroup)obj;
                setIcon( group.getFileSetType().getFolderIcon(expanded).getSmallIcon() );
                // A group is marked active when it is the default constraint set or the default
                // simulation set and more than one such set exists; with a single set nothing is
                // marked.
                if( isTargetDesign( group ) || isTopDesign( group )) {
                    String ending = "active";
                    setToolTipText( getText() + " (" + PAResourceEtoH.FileSetCellRenderer_ACTIVE + ")" );
                    setText( getText() + " (" + ending + ")" );
                    setFont( getFont().deriveFont( Font.BOLD ) );
                }
            }
            else if ( value instanceof TextNode ) {
                setIcon( HIcon.LIBRARY.getSmallIcon() );
            }
            else if ( ( value instanceof FixedCountNode ) || ( value instanceof DesignItemNode ) ) {
                SourceFile src = (SourceFile)node.getUserObject();

                // IP files get the project-tab icon with container information; the cast assumes
                // getDesignIcon returned an ImageIcon.
                setIcon( src.getFileType().isIp() ?  (ImageIcon)getDesignIcon( src, true ) : src.getIcon().getSmallIcon() );
                setEnabled( src.isEnabled() );
                setToolTipText( null );
                if ( !src.isAvailable() ) {
                    setForeground( Color.red );
                }
            }
            else if ( value instanceof FolderNode ) {
                if ( expanded ) {
                    setIcon( HIcon.OPENED_FOLDER.getSmallIcon() );
                }
                else {
                    setIcon( HIcon.CLOSED_FOLDER.getSmallIcon() );
                }
            }
            else if ( value instanceof DesignNode ) {
                DesignFileObject dfo = (DesignFileObject)node.getUserObject();
                boolean isTopModule = dfo.isTop();
                boolean isOutOfContext = dfo.isOutOfContext();
                SourceFile src = dfo.getSourceFile();
                // Icon precedence: hidden instantiation first, then PR flavor, then an available
                // source's own or IP icon; otherwise the missing-file icon stays.
                Icon icon = HIcon.MISSING_FILE_OBJECT.getSmallIcon();

                if ( dfo.getInstantiationType() == DesignInstantiation.HIDDEN_INSTANTIATION ) {
                    icon = HIcon.ENCRYPTED_DG_NODE.getSmallIcon();
                }
                else if ( dfo.isPrFlavor() ) {
                    icon = HIcon.PR_FLAVOR.getSmallIcon();
                }
                else if ( ( null != src ) && ( src.isAvailable() ) ) {
                    if ( src.getFileType().isIp() ) {
                        icon = getDesignIcon( src, false );
                    }
                    else {
                        icon = src.getIcon().getSmallIcon();
                    }
                }
                // A top module gets the top badge; a block or out-of-context object gets the
                // out-of-context badge; anything else keeps the plain icon.
                Icon selectedIcon = ( isTopModule ) ? HIcon.createDoubleIcon( icon, HIcon.TOP.get10Icon() ) :
                    ( !dfo.isBlock() && !isOutOfContext ) ? icon : HIcon.createDoubleIcon( icon, HIcon.OOC.get10Icon() );

                // Set an icon
                if ( src != null ) {
                    // Without a source file, the enabled state reset at the start is kept.
                    setEnabled( src.isEnabled() );
                }

                setIcon( selectedIcon );

                // Top modules are bold; a non-top object that is inactive is drawn gray instead.
                if ( isTopModule ) {
                    setFont( getFont().deriveFont( Font.BOLD ) );
                }
                else if ( dfo.isInactive() ) {
                    setForeground( Color.gray );
                }
            }
            else if ( value instanceof PlainNode ) {
                topLevel = true;
            }
            else if ( value instanceof PartitionNode ) {
                setText( rootName );
                setIcon( HIcon.PR_FLAVOR.getSmallIcon() );
            }
            else if ( value instanceof PartitionEntryNode ) {
                setText( rootName );
                setIcon( HIcon.PR_INSTANCE.getSmallIcon() );
            }
            else if ( value instanceof LabToolsNode ) {
                setIcon( HIcon.REPORT_OBJECT.getSmallIcon() );
            }
            // Every tree node ends here, so the final text, including any suffix added above, is
            // styled once.
            setStyledText( getText(), topLevel );
        }
        return this;
	}

    private Icon getDesignIcon( SourceFile src, boolean containerInfo ) {
        // Falls back to the file's own small icon when the project has no main window or the
        // window has no active project tab.
        MainWindow mw = PlanAhead.sharedInstance().getMainWindow( m_project );
        ViewContext2 ui = (mw != null) ? mw.getActiveProjectTab() : null;
        Icon icon = ( ui != null ) ? ui.getIconForObject( src, true ) : src.getIcon().getSmallIcon();

        if ( containerInfo ) {
            if ( src.getFileType().isIp() && src.isComposite() ) {
                Design container = src.getCompositeFile();
                SourceFile topModule = ( null != container ) ? container.getParentSrcFile() : null;
                // The badge is added for a composite IP whose container or parent source is
                // missing, or whose parent is a block design in hierarchical out-of-context mode.
                if ( ( topModule == null ) || ( ( topModule.getFileType().isBlockDesigns() ) && ( topModule.getOutOfContextMode() == Design.oocHierarchical ) ) ) {
                    icon = HIcon.createDoubleIcon( icon, HIcon.OOC.get10Icon() );
                }
            }
        }
        return icon;
    }

    private boolean isTargetDesign( DesignGroup group ) {
        // Requires more than one constraint set, so a project with only the default set shows no
        // mark.
        return ( ( m_project.getDesignMgr().getDefaultConstrsSet().equals( group ) ) && ( m_project.getDesignMgr().countConstraintSets() > 1 ) );
    }

    private boolean isTopDesign( DesignGroup group ) {
        // Same rule for simulation sets: the default one counts only when more than one exists.
        return ( ( m_project.getDesignMgr().getDefaultSimSet().equals( group ) ) && ( m_project.getDesignMgr().getSimSetCount() > 1 ) );
    }

    /**
     * Use style ranges to display the portion of the text after "(" or "[" in the tree as gray.
     *
     * @param text the text to be displayed in the tree.
     * @param boldChars whether to add a red line style to the whole text
     */
	protected void setStyledText( String text, boolean boldChars ) {
        // Old ranges are cleared first because the label is reused for every row.
        clearStyleRanges();
        setText( text );

        int pos = text.indexOf( "(" );
        // Grays from the first ( to the end, e.g. name (top) has ( at index 5 and grays 5
        // characters; [ is checked only when no ( appears after index 0.
        if ( pos > 0 ) {
            addStyleRange( new StyleRange( pos, text.length() - pos, Font.PLAIN, Color.gray ) );
        }
        else {
            pos = text.indexOf( "[" );
            if ( pos > 0 ) {
                addStyleRange( new StyleRange( pos, text.length() - pos, Font.PLAIN, Color.gray ) );
            }
        }
        if ( boldChars ) {
            // This range has no start or length and pairs black text with a red line color, for
            // rows flagged as top level.
            addStyleRange( new StyleRange( 0, Color.BLACK, 4, Color.RED ) );
        }
    }
}
