/*
 * Stacks a header panel and a check-box editor in one JLayeredPane, the editor drawn above the
 * header and shifted 12 pixels down so it overlaps the header's top area. Header and body are set
 * first; layoutPanels then builds a new pane from them, which getLayeredPane returns.
 */
package ui.dlg.layout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import ui.frmwork.GuiElement;
import ui.frmwork.ParamTemplate;

/**
 * Panel that places a header panel and a check box editor on top of each other
 * in a layered pane.
 */
public class LayeredDialogPanel
    extends HCEDBasePanel
    implements LayoutParticipant
{
    HCEDBasePanel header  = null;

    int offsetX;
    int offsetY;

    protected JLayeredPane layers = null;

    CheckBoxParamEditor body = null;

    /**
     * Creates default instance
     */
    public LayeredDialogPanel(ParamTemplate         context,
                               GuiElement            param )
    {
        super(context,
              param );
    }

    /**
     * Null until layoutPanels has run with both header and body set.
     */
    @Override
    public JLayeredPane getLayeredPane() {
        return layers;
    }

    public void setHeader( HCEDBasePanel _header ) {
        header  = _header;
    }

    public HCEDBasePanel getHeader()
    {
        return header;
    }

    public void setBody( CheckBoxParamEditor _body ) {
        body  = _body;
    }

    public CheckBoxParamEditor getBody()
    {
        return body;
    }

    protected void layoutPanels()
    {
        // Components added by an earlier layout are removed first.
        if ( layers != null )
            layers.removeAll();

        // Both parts are required; with either missing the method stops after clearing the old
        // pane and builds nothing new.
        if ( ( header == null ) || ( body == null ) )
            return;

        layers = new JLayeredPane();
        int ml = 0, mt = 0;

        int dx = 0;
        int dy = 0;

        if ( header != null )
        {
            // The header's preferred size is read after the border and a 5-pixel top strut are
            // added, so both count toward it.
            header.setBorder( createBorder(" ") );
            header.getPanel().setBackground( null );
            JPanel panel1 = header.getPanel();
            panel1.add( Box.createVerticalStrut( 5 ), BorderLayout.NORTH );
            header.setOpaque(true);
            dx = header.getPreferredSize().width;
            dy = header.getPreferredSize().height;
            // The header sits on layer 0 at the origin with its preferred size.
            layers.add( header, Integer.valueOf( 0 ), 0 );
            header.setBounds( ml, mt, dx, dy );
        }

        // The pane is sized 5 wider and 10 taller than the header: a 200 by 60 header gives 205 by
        // 70.
        layers.setPreferredSize( new Dimension( dx + 5, dy + 10 ) );

        // The body is wrapped in a transparent BorderLayout panel on layer 1, which JLayeredPane
        // paints above layer 0, placed 12 pixels below the top at the body's preferred size.
        JPanel p1 = new JPanel( new BorderLayout() );
        p1.add( body, BorderLayout.PAGE_START );
        p1.setBounds( ml + 0,
                      mt + 12,
                      body.getPreferredSize().width,
                      body.getPreferredSize().height );
        p1.setOpaque(false);
        layers.add( p1, Integer.valueOf( 1 ), 0 );

    }



    @Override
	public void layoutInto( LayoutRow row,
                            boolean fillComponent,
                            boolean stretchComponent,
                            boolean endRow,
                            String constraints,
                            String columnConstraints,
                            String rowConstraints )
    {
    }

    @Override
	public String getParamName() {
        return super.getParamName();
    }

}
