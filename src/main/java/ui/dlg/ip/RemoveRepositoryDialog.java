package ui.dlg.ip;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.HtmlPane;
import ui.views.ViewContext2;

/**
 * Asks the user to confirm removing the selected IP repositories from the project, and on OK
 * writes back the project's repository path list without their paths and reloads the IP catalog.
 * The constructor builds the content with createPanels and then installs it as the content pane.
 */
public class RemoveRepositoryDialog extends BaseDialog  {
   
    private ViewContext2 view;
    private Collection repositories;
    private JPanel m_contentPanel;

    public RemoveRepositoryDialog(ViewContext2 viewContext, Collection selectedRepositories) {
      super(viewContext.getTopLevelFrame(),"Remove Repository" );
      view = viewContext;
      repositories = selectedRepositories;
      
      m_contentPanel = new JPanel(new BorderLayout());      
      createPanels();
      setContentPane(m_contentPanel);
    }
    
    private void createPanels() {
        GridPanel mainPanel = new GridPanel( );        
        mainPanel.setBorder(SwingUtils.createEmptyBorder( 15, 15, 15, 15 ) );
        int rowCount = 0;
        int yIconRow = rowCount;
        mainPanel.createImageIcon( 0, yIconRow, UIManager.getIcon("OptionPane.questionIcon"), false );

        // Builds the message from the count: for one repository it reads "OK to remove the <count
        // in words> selected repository from the project?", and for more than one the word ends in
        // "ies"; an empty collection inserts no count phrase.
        String unlinkFiles = "OK to remove the ";
        if (repositories.size() >0) {
            unlinkFiles += Strings.wordifyNumber(repositories.size(), false)+" selected repositor";
            if (repositories.size() >1)
                unlinkFiles += "ies";
            else 
                unlinkFiles += "y";                
        }
        
        unlinkFiles += " from the project?";
        String msg = "OK to remove the selected files from the project?";
        // The built message is shown with a resource key whose own text is the generic files
        // wording in msg.
        mainPanel.addComponent( 1, yIconRow, new HtmlPane(unlinkFiles,ResourceStrings2.RemoveIPRepositoriesDialog_OK_TO_REMOVE_SELECTED_FILES), true );      
        m_contentPanel.add( mainPanel, BorderLayout.CENTER );
        m_contentPanel.add( createReplyPanel(), BorderLayout.SOUTH );
    }

    @Override
    public void onOK() {      
        // Starts from the project's current repository paths, so paths that were not selected are
        // kept in their original order.
        ArrayList paths = IPRepositoryUtils.getRepositoryPaths(view.getProject().getRepositoryConfig());
        
        Iterator reposIt = repositories.iterator();
        while (reposIt.hasNext()) {
            Object obj = reposIt.next();
            // Only IPRepository entries are used; other objects in the selection are ignored.
            if (obj instanceof IPRepository) {
                String path = ((IPRepository)obj).getRepositoryPath();
                if (paths.contains(path)) {
                    // ArrayList.remove(Object) removes only the first equal entry, so a path
                    // listed twice in the config keeps one copy.
                    paths.remove(path);
                }
            }
        }
        
        StringVector stringVector = new StringVector();
        reposIt = paths.iterator();
        while (reposIt.hasNext()) {
            stringVector.pushBack((String)reposIt.next());
            
        }
        
        // The new list is written before the catalog reloads, so the reload sees the reduced set,
        // and the dialog closes only after both calls return.
        DesignCommands.setIPRepoPaths(view.getProject(), stringVector);
        DesignCommands.reloadIPCatalog(view.getProject(), false);
        super.onOK();    
    }
}
