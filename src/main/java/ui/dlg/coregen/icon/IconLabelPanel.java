package ui.dlg.coregen.icon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

import ui.icon.HIcon;

/**
 * this formats the icon to have gaps between the icon and text
 */
public class IconLabelPanel extends JXPanel {
    private JComponent component;

    /**
     * creates a new icon subgroup title panel
     *
     * @param c the non-image component for the title
     */
    public IconLabelPanel(JComponent c) {
        // c must be non-null here; setForeground is called on it before any null check.
        super(new BorderLayout(  ));
        component = c;
        component.setForeground(Color.gray);
        init();
    }

    /**
     * initializes the layout
     */
    private void init() {
        // init is rerun by setComponent, so old children are cleared first to avoid duplicating
        // them.
        removeAll(  );

        JPanel temp = new JPanel(  );
        temp.setLayout( new BoxLayout( temp, BoxLayout.PAGE_AXIS ) );

        JXPanel compPanel = new JXPanel(  );
        compPanel.setLayout( new BoxLayout( compPanel, BoxLayout.LINE_AXIS ) );

        JComponent iconPanel = this.createIconPanel(  );

        if (iconPanel != null) {
            compPanel.add( iconPanel );
        }

        // add the component
        compPanel.add( Box.createRigidArea( new Dimension( 9, compPanel.getHeight(  ) ) ) );
        
        if( component != null )
          compPanel.add( component );

        // Glue above and below centres the icon row vertically.
        temp.add( Box.createVerticalGlue(  ) );
        temp.add( compPanel );
        temp.add( Box.createVerticalGlue(  ) );

        add( temp, BorderLayout.CENTER );
    }

    /**
     * replaces the component and rebuilds the layout; null is ignored
     */
    public void setComponent( JComponent c ) {
      // A null argument keeps the current component and layout.
      if( c != null ) {
        component = c;
        component.setForeground( Color.gray );
        init();
      }
    }

    /**
     * creates the icon to be used
     */
    private JComponent createIconPanel(  ) {
        JComponent iconPanel = null;

        // The large icon is used; with the default getIcon returning null, no icon panel is added.
        if (getIcon(  ) != null) {
            JLabel l = new JXLabel( getIcon(  ).getLargeIcon(  ) );
            iconPanel = l;
        }
        return iconPanel;
    }

    /**
     * gets the icon, (null to do nothing)
     */
    protected HIcon getIcon(  ) {
        // override if you have an icon
        return null;
    }
}
