package ui.data.coregen.editor;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * Each page of the Wizard contains an Component Panel
 */
public class WizardPage extends ResourceWizardPage
{
    /**
     * Each page contains an ElementPanel
     */
    private ElementPanel panel;

    /**
     * Panel that is told which page is shown
     */
    private ElementPanel navigator;

    /**
     * @param title
     *            - page title
     * @param panel
     *            - panel shown on this page
     * @param navigator
     *            - panel told about the shown page
     */
    public WizardPage( String title, ElementPanel panel,
            ElementPanel navigator )
    {
        super( title );
        this.panel = panel;
        this.navigator = navigator;
    }

    /**
     * Page name taken from the panel
     * 
     * @return name
     */
    @Override
    public String getName()
    {
        // Without a panel, the page falls back to the title-based name from the superclass.
        return ( ( panel == null ) ? super.getName() : panel.getName() );
    }

    /**
     * Return the panel contains on this page
     * @return panel
     */
    public ElementPanel getPanel()
    {
        return panel;
    }

    /**
     * Create a JComponent which fills the page
     * @return panel
     */
    public JComponent createWizardContent()
    {
        panel.setBorder( null );

        // The scroll pane is built once and stored on the panel, so later visits reuse the same
        // content.
        if ( panel.getScrollPane() == null )
        {
            final JScrollPane scrollPane = new JScrollPane(
                    panel.createWizardPanel( getName(), panel ),
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
            panel.setScrollPane( scrollPane );
        }

        return panel.getScrollPane();
    }

    /**
     * Setup Wizard Buttons with respect to the current Wizard Page.
     */
    @Override
    public void setupWizardButtons()
    {
        // The 3300 events are fired first for FINISH and CANCEL, before the back and next states
        // are set.
        fireButtonEvent( 3300, "FINISH" );
        fireButtonEvent( 3300, "CANCEL" );

        // Get current page and last page
        final int currentPage = getOwner().getPageList().getPageIndexByFullTitle(
                getTitle() );
        final int lastPage = getOwner().getPageList().getPageCount() - 1;

        panel.updatePageLabel( false );

        // The page is looked up by title, so two pages with the same full title resolve to the
        // first match.
        final WizardPage page = ( WizardPage ) getOwner().getPageList().getPage( currentPage );
        getOwner().getPageList().setSelectedItem( page );

        // Tell the navigator about the shown page unless the model is still loading
        if ( !navigator.getModel().getXPGTop().isLoading() )
        {
            navigator.selectPage( page.getTitle() );
        }

        /*
         * Back button state depends on the first page, next button state on
         * the last page.
         */
        if ( currentPage == 0 )
        {
            fireButtonEvent( 3302, "BACK" );
        }
        else
        {
            fireButtonEvent( 3301, "BACK" );
        }

        if ( currentPage == getOwner().getPageList().getPageCount() - 1 )
        {
            fireButtonEvent( 3302, "NEXT" );
        }
        else
        {
            fireButtonEvent( 3301, "NEXT" );
            fireButtonEvent( 3307, "NEXT" );
        }
    }
}
