/*
 * Builds a panel that shows a NetlistView2 graph in a GridBagLayout, with a vertical scroll bar on
 * its right and a horizontal one below it, and links both bars to the graph through addAdjustable.
 * The panel registers as a model listener, so each afterUpdate shows or hides it by the widget
 * definition's visibility and rebuilds the schematic only while visible. The constructor ends with
 * one afterUpdate, so the first view already matches the model.
 */
package ui.data.coregen.editor;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import ui.jmodel.XPG_GuiGTWidget;
import ui.jmodel.XPG_JModel;
import ui.utils.swing.panel.HPanel;

public class ParamScrollPanel extends HPanel implements ParamFieldHost
{
    XPG_JModel paramModel;

    private NetlistView2 graph = null;

    private XPG_GuiGTWidget gtWidget = null;

    public ParamScrollPanel( XPG_JModel aParamModel, XPG_GuiGTWidget aWidgetDef )
    {
        super();
        paramModel = aParamModel;
        gtWidget = aWidgetDef;
        paramModel.addListener( this );
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout( gbl );

        graph = new NetlistView2( paramModel, aWidgetDef );
        addGridComponent( graph, gbl, gbc, GridBagConstraints.BOTH, 1.0, 1.0, 0, 0 );

        // Both bars span 0 to 255 with an extent of 10 and start at 128, roughly the middle of
        // that span.
        VerticalScrollBar2 vscrollBar = new VerticalScrollBar2( this, Adjustable.VERTICAL, 128, 10, 0, 255 );
        HorizontalScrollBar2 hscrollBar = new HorizontalScrollBar2( this, Adjustable.HORIZONTAL, 128, 10, 0, 255 );

        // The graph's cell has weight 1.0 in both directions, so it takes the spare space; the
        // vertical bar stretches only in height and the horizontal bar only in width.
        addGridComponent( vscrollBar, gbl, gbc, GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0 );
        graph.addAdjustable( vscrollBar );

        addGridComponent( hscrollBar, gbl, gbc, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1 );
        graph.addAdjustable( hscrollBar );

        this.afterUpdate( paramModel );
    }


    /**
     * The same GridBagConstraints object is reused for every child, which works because
     * GridBagLayout.setConstraints stores a copy, so later changes do not affect earlier
     * components.
     */
    private void addGridComponent( Component c, GridBagLayout gbl, GridBagConstraints gbc, int fill, double wx, double wy, int x, int y )
    {
        gbc.fill = fill;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.gridx = x;
        gbc.gridy = y;
        gbl.setConstraints( c, gbc );
        this.add( c );
    }


    /**
     * Methods that allows custom layout methods to be built into a row before
     * passing back to GroupsPanel for layout.
     *
     */
    @Override
    public void addLayoutComponents( LayoutRow2 aR, boolean aRowFlag, boolean aColFlag, boolean aLabelSide, String aAlign, String aDirection, String aBlank )
    {
        // The panel starts a new line when it is either first or last in the row, the same rule
        // the parameter fields use.
        aColFlag = aColFlag || aRowFlag;
        aR.addComponent( new LayoutComponent( this, aColFlag, false, aLabelSide ? 1 : 0, 1 ) );
    }


    /**
     * Part is to be updated on model changes. A No-Op in this class.
     *
     * @param _paramModel
     */
    @Override
    public void beforeUpdate( XPG_JModel _paramModel )
    {
        // No-Op
    }


    /**
     * Refresh this graph. Calls 'buildSchematic'.
     *
     * @param model JModel.
     */
    @Override
    public void afterUpdate( XPG_JModel model )
    {
        // A hidden widget skips buildSchematic, so the graph is rebuilt only while the panel is
        // shown.
        if ( gtWidget.getVisible() )
        {
            this.setVisible( true );
            graph.buildSchematic( paramModel );
        }
        else
        {
            this.setVisible( false );
        }
    }


    @Override
    public String getDefaultText()
    {
        return null;
    }
}
