package ui.frmwork.str.robot;
import java.awt.Component;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import ui.dlg.common.chooser.completion.ChooserComponents;
import ui.dlg.common.chooser.completion.ChooserSidebar;
import ui.frmwork.HRobotTest;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.debug.ExceptionListener;
import ui.utils.file.HFileUtils;
import ui.utils.svg.SvgCanvas2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.spinner.HSpinner;
import ui.views.BaseView;

/**
 * Robot is a basic class unit for writing robot tests.
 *
 */
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {
    
    /**
     * The start value is 150 - 85 = 65 ms. The field is static and setAutoDelay overwrites it, so
     * a delay set by one robot carries over to every HRobot loaded by the same class loader.
     */
    protected static int DEFAULT_AUTO_DELAY = 150 - 85;

    protected Robot m_awtRobot;

    /**
     * Set when the robot is created and reset each time execRobotTestThread starts a test thread.
     */
    protected long m_robotTestStartTime = TimeUtils.now();

    /**
     * Defaults to false, which means all robot steps run without single-stepping.
     */
    protected boolean m_isEnableStepRunSupport = false;
    
    /**
     * Defaults to true. It is changed through setWaitForIdle and read through isWaitForIdle.
     */
    protected boolean m_isWaitForIdle = true;
    
    protected Thread m_robotTestThread;

    /**
     * selectSVGCanvas event.
     * 
     * @param componentType, the component resource enum id.
     * @param id, the element id.
     */
    protected boolean selectSVGCanvas(HResource componentType, String id, boolean useRelativeCoord,
                                      boolean relativeToBox, boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        // Unlike the tab and tree selectors, no resource substitution or synthetic selection is
        // tried before the canvas is searched for.
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        SvgCanvas2 comp = (SvgCanvas2)findComponent(SvgCanvas2.class, componentType, null, true);
        // A missing canvas is logged as an error with the current time, and false is returned
        // without any click.
        if (comp == null) {
            HRobotUtils.error("Error encountered (" + TimeUtils.getDateTimeAsString() + "). Exiting Robot...", true);
            return false;
        }
        
        HRobotUtils.message("Select HSVGCanvas (selectSVGCanvas): " + componentType.getEnumName() + " " + id); //$NON-NLS-1$ //$NON-NLS-2$

        clickSvgElement(comp, id, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
        return true;
    }
    
    /**
     * selectTab event.
     * 
     * @param componentType, the container component resource enum id.
     * @param tabId, the tab resource enum id.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(HResource componentType, HResource tabId, String tabName, int position) {
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        HResource tId = ResourceSubstitutor.substituteResource(this, tabId);
        String tName = ResourceSubstitutor.substituteText(this, cType, tabName);

        // Check if we can perform a synthetic selection of the tab.
        if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tName, null)) {
            return (true);
        }
                
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(cType, null, tId, tName);
        if (comp == null) {
            return (false);
        }
        // The tab name is matched as a starts-with string, and the tab is treated as having no
        // icon.
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param tabName, the tab name.
     * @param useExactMatch, true, if a tab name has an exact match; 
     *                       otherwise, false if the tab name starts-with string.
     * @param hasIcon, true, if tab has an icon.
     */
    protected boolean selectTab(String componentName, String tabName, int position, boolean useExactMatch, boolean hasIcon) {        
        // With no type and no tab id, the pane is found by component name and tab name only.
        return selectTab((HResource)null, componentName, (HResource)null, tabName, position, useExactMatch, hasIcon);
    }

    /**
     * selectTab event.
     * 
     * @param componentType, the container component resource enum id.
     * @param componentName, the container component name.
     * @param tabId, the tab resource enum id.
     * @param tabName, the tab name.
     * @param useExactMatch, true, if a tab name has an exact match; 
     *                       otherwise, false if the tab name starts-with string.
     * @param hasIcon, true, if tab has an icon.
     */
    protected boolean selectTab(HResource componentType, String componentName, HResource tabId, String tabName, int position,
                                boolean useExactMatch, boolean hasIcon) {
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(componentType, componentName, tabId, tabName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tabName, useExactMatch, hasIcon));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentType, the tab resource enum id.
     * @param tabName, the tab name.
     */
    protected boolean selectTab(HResource componentType, String tabName, int i) {
        // Perform any substitutions, if applicable.
        HResource resourceId = ResourceSubstitutor.substituteResource(this, componentType);
        // componentType acts as the tab id here. It is substituted and then passed to
        // findTabbedPane as the tab, with no container type or name.
        String tName = ResourceSubstitutor.substituteText(this, resourceId, tabName);

        // Check if we can perform a synthetic selection of the tab.
        if (ResourceSubstitutor.performSyntheticaSelection(this, resourceId, tName, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.  
        JTabbedPane comp = findTabbedPane(null, null, resourceId, tName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(String componentName, String tabName, int position) {
        return (selectTab(componentName, null, tabName, position));
    }
    
    /**
     * selectTab event.
     * 
     * @param componentName, the container component name.
     * @param componentType, the container component resource enum id.
     * @param tabName, the tab name.
     * @param position, the tab position.
     */
    protected boolean selectTab(String componentName, HResource componentType, String tabName, int position) {
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        String cName = ResourceSubstitutor.substituteText(this, cType, componentName);
        String tName = ResourceSubstitutor.substituteText(this, cType, tabName);
        
        // Check if we can perform a synthetic selection of the tab.
        if (!HRobotUtils.isWallE()) {
            if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tName, null)) {
                return (true);
            }
        }
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the tabbed pane control.
        JTabbedPane comp = findTabbedPane(cType, cName, null, tName);
        if (comp == null) {
            return (false);
        }
        return (selectTab2(comp, tName, false, false));
    }
    
    /**
     * selectTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     */
    protected boolean selectTable(HResource componentType, String componentName, int i) {
        return (selectTable(componentType, componentName, i, false, false, false, false, false));
    }
    
    /**
     * selectTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     */
    protected boolean selectTable(HResource componentType, String componentName, int i,
                                  boolean isHeaderByDefault, boolean useRelativeCoord,
                                  boolean relativeToBox, boolean relativeToElementById, boolean proportionalCoord) {
        // Dialogs are dismissed before substitution here. The tab and tree selectors instead
        // substitute and try a synthetic selection first.
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, cType, null, true);
        if (comp == null) {
            return (false);
        }

        // A null type is logged as an empty string. The flags are logged in the order they are
        // passed on.
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + componentName + " (" + isHeaderByDefault + ", " + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // No column is given here: the column name is null and the column index is -1.
        selectTableCell(comp, componentName, i, null, -1, false, isHeaderByDefault, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord);
                
        return (true);
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(HResource componentType, String componentName, int position, String columnName, int columnIndex) {
        return (selectTable(componentType, componentName, position, columnName, columnIndex, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentType, the component resource enum id.
     * @param componentName, the cell name.
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(HResource componentType, String componentName, int position, String columnName, int columnIndex,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);

        // The GUI is updated after substitution and before the table is searched for.
        _updateGui();

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, cType, null, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + componentName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, componentName, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     */
    protected boolean selectTable(String componentName, String cellName, int position) {
        return (selectTable(componentName, cellName, position, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     */
    protected boolean selectTable(String componentName, String cellName, int position,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTable(componentName, cellName, position, null, -1, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(String componentName, String cellName, int position, String columnName, int columnIndex) {
        return (selectTable(componentName, cellName, position, columnName, columnIndex, false, false, false, false, false));
    }
    
    /**
     * selectTable event: 
     * 
     * @param componentName, the component name.
     * @param cellName, the cell name or label name (e.g., "Cancel").
     * @param position, the cell position.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTable(String componentName, String cellName, int position, String columnName, int columnIndex,
                                  boolean useRelativeCoord, boolean relativeToBox,
                                  boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Lookup is by component name only. The name is not substituted before the search.
        _updateGui();
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table (selectTable): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + cellName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, cellName, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);   
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(HResource componentType, String headerName, int position) {
        return (selectTableHeader(componentType, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(HResource componentType, String headerName, int position,
                                        boolean useRelativeCoord, boolean relativeToBox,
                                        boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
                
        // The header is located inside the table found here, so a missing table returns false
        // before any header is searched for.
        HRobotUtils.message("Select Table Header (selectTableHeader): " + //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(String componentName, String headerName, int position) {
        return (selectTableHeader(componentName, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTableHeader(String componentName, String headerName, int position,
                                        boolean useRelativeCoord, boolean relativeToBox,
                                        boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Table Header (selectTableHeader): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);

        return (true);
    }
    
    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position) { 
        return (selectTree(componentType, treePath, position, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position, boolean explorePath) {
        return (selectTree(componentType, treePath, position, explorePath, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTree(componentType, treePath, position, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTree event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step; not used here.
     */
    protected boolean selectTree(HResource componentType, String treePath, int position, boolean explorePath,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        
        // Perform any substitutions, if applicable.
        HResource cType = ResourceSubstitutor.substituteResource(this, componentType);
        // The tree path is substituted with the substituted type, so a type-specific substitution
        // can change the path.
        String tPath = ResourceSubstitutor.substituteText(this, cType, treePath);
        
        // Check if we can perform a synthetic selection of the tree element.
        if (ResourceSubstitutor.performSyntheticaSelection(this, cType, tPath, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the JTree control.
        JTree comp = _getTree(cType, null);
        // A missing tree returns false without logging.
        if (comp == null) {
            return (false);
        }
                        
        HRobotUtils.message("Select Tree (selectTree): " +  //$NON-NLS-1$
                (cType != null ? cType.getEnumName() : "") + " " + tPath +  //$NON-NLS-1$ //$NON-NLS-2$
                 " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTreePath(comp, tPath, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation, false, true);
            
        return (true);
    }
    
    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(String componentName, String treePath, int position) {
        
        return (selectTree(componentName, treePath, position, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTree(String componentName, String treePath, int position, boolean explorePath) {
        return (selectTree(componentName, treePath, position, explorePath, false, false, false, false, false));
    }

    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     */
    protected boolean selectTree(String componentName, String treePath, int position,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        return (selectTree(componentName, treePath, position, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation));
    }
    
    /**
     * selectTree event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param explorePath, whether to traverse the tree path step by step; not used here.
     */
    protected boolean selectTree(String componentName, String treePath, int position, boolean explorePath,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        
        // Perform any substitutions, if applicable.
        String cName = ResourceSubstitutor.substituteText(this, null, componentName);
        // With no resource type given, both the component name and the tree path are substituted
        // as plain text, and the synthetic check sees no type.
        String tPath = ResourceSubstitutor.substituteText(this, null, treePath);
        
        // Check if we can perform a synthetic selection of the tree element.
        if (ResourceSubstitutor.performSyntheticaSelection(this, null, tPath, null)) {
            return (true);
        }
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // Find the JTree control.  
        JTree comp = _getTree(null, cName);
        // Lookup uses the substituted name, while the log line below prints that same substituted
        // name.
        if (comp == null) {
            return (false);
        }
                        
        HRobotUtils.message("Select Tree (selectTree): " + //$NON-NLS-1$
                cName + " " + tPath + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTreePath(comp, tPath, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation, false, true);
            
        return (true);
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTreeTable(HResource componentType, String treePath, int position, String columnName, int columnIndex, boolean explorePath) {
        return (selectTreeTable(componentType, treePath, position, columnName, columnIndex, explorePath, false, false, false, false, false));
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentType, the component resource enum id.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     * @param explorePath, whether to traverse the tree path step by step.
     */
    protected boolean selectTreeTable(HResource componentType, String treePath, int position, String columnName, int columnIndex, boolean explorePath,
                                      boolean useRelativeCoord, boolean relativeToBox,
                                      boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select Tree Table (selectTreeTable): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "")  + " " + treePath + //$NON-NLS-1$ //$NON-NLS-2$
                " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // explorePath is passed through here. The name-based overload passes false in its place.
        selectTableCell(comp, treePath, position, columnName, columnIndex, explorePath, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     */
    protected boolean selectTreeTable(String componentName, String treePath, int position, String columnName, int columnIndex, boolean explorePath) {
        return (selectTreeTable(componentName, treePath, position, columnName, columnIndex, explorePath, false, false, false, false, false));
    }
    
    /**
     * selectTreeTable event.
     * 
     * @param componentName, the component name.
     * @param treePath, the tree path.
     * @param position, the position of like tree component types.
     * @param columnName, the table column header name.
     * @param columnIndex, the column index.
     * @param explorePath, not used here.
     */
    protected boolean selectTreeTable(String componentName, String treePath, int position, String columnName, int columnIndex, boolean explorePath,
                                      boolean useRelativeCoord, boolean relativeToBox,
                                      boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
    
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select Tree Table (selectTreeTable): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + " " + //$NON-NLS-1$ //$NON-NLS-2$
                treePath + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        selectTableCell(comp, treePath, position, columnName, columnIndex, false, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);    
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(HResource componentType, String headerName, int position) {
        // The short overloads go through selectTableHeader, so their log line reads "Select Table
        // Header" rather than "Select Tree Table Header".
        return (selectTableHeader(componentType, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentType, the component resource enum id.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(HResource componentType, String headerName, int position,
                                            boolean useRelativeCoord, boolean relativeToBox,
                                            boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Tree Table Header (selectTreeTableHeader): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") +  //$NON-NLS-1$
                " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(String componentName, String headerName, int position) {
        return (selectTableHeader(componentName, headerName, position, false, false, false, false, false));
    }
    
    /**
     * selectTreeTableHeader event: 
     * 
     * @param componentName, the component name.
     * @param headerName, the header name or header label name (e.g., "Cancel").
     * @param position, the header position.
     */
    protected boolean selectTreeTableHeader(String componentName, String headerName, int position,
                                            boolean useRelativeCoord, boolean relativeToBox,
                                            boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);
                        
        // Find the JTable control.  
        JTable comp = (JTable)findComponent(JTable.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
                
        HRobotUtils.message("Select Tree Table Header (selectTreeTableHeader): " +  //$NON-NLS-1$
                (Strings.isValid(componentName) ? componentName : "") + //$NON-NLS-1$
                " " + headerName + " (" + useRelativeCoord + ", " + relativeToBox + ", " + relativeToElementById + ", " + proportionalCoord + ", " + ignoreValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        clickTableHeader(comp, headerName, position, useRelativeCoord, relativeToBox, relativeToElementById, proportionalCoord, ignoreValidation);
                
        return (true);
    }
    
    /**
     * selectView event.
     * 
     * @param componentName, the component name.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(String componentName, String viewName, int x, int y, int width, int height) {
        return (selectView(componentName, viewName, x, y, width, height, false, false, false, false, false));
    }

    /**
     * selectView event.
     * 
     * @param componentName, the component name.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(String componentName, String viewName, int x, int y, int width, int height,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the view control.
        BaseView comp = (BaseView)findComponent(BaseView.class, (HResource)null, componentName, false);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select View InternalFrame (selectView): " + //$NON-NLS-1$
                                                componentName + " " + viewName); //$NON-NLS-1$
        
        // Whether x, y, width and height are absolute or relative is decided by the flags passed
        // with them.
        clickPanel(comp, x, y, width, height, useRelativeCoord, relativeToBox, relativeToElementById,
                   proportionalCoord, ignoreValidation);            
        
        return (true);
    }
    
    /**
     * selectView event.
     * 
     * @param componentType, the component resource enum id.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(HResource componentType, String viewName, int x, int y, int width, int height) {
        return (selectView(componentType, viewName, x, y, width, height, false, false, false, false, false));
    }

    /**
     * selectView event.
     * 
     * @param componentType, the component resource enum id.
     * @param viewName, the view name.
     * @param x, the x-coordinate of the event location.
     * @param y, the y-coordinate of the event location.
     * @param width, the width.
     * @param height, the height.
     */
    protected boolean selectView(HResource componentType, String viewName, int x, int y, int width, int height,
                                 boolean useRelativeCoord, boolean relativeToBox,
                                 boolean relativeToElementById, boolean proportionalCoord, boolean ignoreValidation) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the view control.
        BaseView comp = (BaseView)findComponent(BaseView.class, componentType, null, false);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Select View InternalFrame (selectView): " + //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + viewName); //$NON-NLS-1$ //$NON-NLS-2$
        
        clickPanel(comp, x, y, width, height, useRelativeCoord, relativeToBox, relativeToElementById,
                   proportionalCoord, ignoreValidation);            
        
        return (true);
    }
    
    /**
     * setAutoDelay event.
     * 
     * @param ms, the delay in milliseconds for all subsequent robot mouse and keyboard operations.
     */
    protected void setAutoDelay(int ms) {
        // The static value is stored before m_awtRobot is used. If m_awtRobot is null, the call
        // throws NullPointerException, but every instance already sees the new delay.
        DEFAULT_AUTO_DELAY = ms;
        m_awtRobot.setAutoDelay(DEFAULT_AUTO_DELAY);
    }
    
    /**
     * Enables single-step, run mode support.
     * 
     * @param hasSupport, true, to run each robot step; otherwise, false, to run all robot steps.
     */
    protected void setEnableStepRunSupport(final boolean hasSupport) {
        m_isEnableStepRunSupport = hasSupport;
    }
    
    /**
     * setFileChooser event.
     * 
     * @param filePath, the file path to select.
     */
    protected void setFileChooser(String filePath) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        // The chooser must be showing before the file name field is filled. Dialogs are dismissed
        // first, so a stray dialog cannot cover it.
        waitForFileChooser();
        
        _updateGui();
        
        // The path goes through processFilePath before it is typed. Passing false means
        // keepInputTextIntact is off for the text setter.
        setTextComponentText(ChooserComponents.fileNameField, processFilePath(filePath), false);

        // The name is typed and the queue is allowed to go idle before the Open button is looked
        // up and clicked, so Open acts on the typed name.
        _waitForIdle();
        
        clickComponentCenter(ChooserComponents.findOpenButton());
        
        _updateGui();
    }
    
    /**
     * setFileChooser event.
     * 
     * @param filePaths, the file paths to select.
     */
    protected void setFileChooser(String[] filePaths) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        waitForFileChooser();
        
        _updateGui();
        
        // Join the quoted paths together, separated by spaces.
        ArrayList<String> fp = new ArrayList<String>(filePaths.length);
        for (String filePath : filePaths) {
            fp.add(processFilePath(filePath));
        }
        
        // Each path is wrapped in double quotes, and the paths are separated by a single space.
        // For example, the paths a.v and b.v become "a.v" "b.v". An empty array yields an empty
        // string. A null array has already thrown NullPointerException when filePaths.length is
        // read above.
        String str = "";
        for (int i=0; i<fp.size(); i++) {
            str += "\"" + fp.get(i) + "\"";
            
            if (i+1 < fp.size()) {
                str += " ";
            }
        }

        setTextComponentText(ChooserComponents.fileNameField, str, false);

        _waitForIdle();
        
        clickComponentCenter(ChooserComponents.findOpenButton());
        
        _updateGui();
        
        // This overload resets the auto delay after the Open click and the GUI update.
        resetAutoDelay();
    }
    
    /**
     * setFolderChooser event.
     * 
     * @param folderPath, the folder path to select.
     */
    protected void setFolderChooser(String folderPath) {
        
        dismissUnexpectedDialogs(true, true, true, true, true);
        
        waitForDialogShowing();
        
        // A trailing "/" is added when the path lacks a separator at its end. For example, C:/work
        // becomes C:/work/, while C:/work/ is left as is.
        if (!HFileUtils.doesEndWithFileSeparator(folderPath)) {
            folderPath += "/";
        }
        // The path field is clicked before its text is set. The OK button is looked up only after
        // the text is in place and the queue has gone idle.
        clickComponentCenter(ChooserSidebar.pathField);
        
        setTextComponentText(ChooserSidebar.pathField, folderPath, false);

        _waitForIdle();
        
        clickComponentCenter(ChooserSidebar.findOkButton());
        
        _updateGui();                
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentType, the component resource enum id.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(HResource componentType, String spinnerValue) {
        return (setSpinner(componentType, spinnerValue, false));
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentType, the component resource enum id.
     * @param spinnerValue, the spinner component text value to set.
     * @param autoCommit, indicates whether the value should be committed while typing.
     */
    protected boolean setSpinner(HResource componentType, String spinnerValue, boolean autoCommit) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = (HSpinner)findComponent(JSpinner.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Set Spinner: " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + spinnerValue); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, autoCommit));
    }
    
    /**
     * setSpinner event.
     * 
     * @param componentName, the component name.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(String componentName, String spinnerValue) {
        return (setSpinner(componentName, spinnerValue, false));
    }
    
    /**
     * setSpinner event.  When several spinners are found, the one whose label component
     * has the given name is used.
     * 
     * @param componentName, the component name; not used here.
     * @param headingText, not used here.
     * @param labelText, the name of the spinner's label component.
     * @param spinnerValue, the spinner component text value to set.
     */
    protected boolean setSpinner(String componentName, String headingText, String labelText, String spinnerValue) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = null;
        ArrayList<Component> value = new ArrayList<Component>();
        comp = (HSpinner)findComponent(HSpinner.class, null, null, true, value);
        // When findComponent finds one spinner or none, the label is never checked and its result
        // is used as is. When it finds several, the first HSpinner whose label component's name
        // equals labelText wins. If none matches, the spinner returned by findComponent is kept.
        // labelText must not be null in that case, or equals throws NullPointerException.
        if (value.size() > 1) {
            for (Component component : value) {
                if (!(component instanceof HSpinner)) {
                    continue;
                }
                HSpinner sp = (HSpinner)component;
                // Spinners without a label component are passed over. A label component with a
                // null name simply fails to match.
                Component labeledComp = sp.getLabelForComponent();
                if (labeledComp != null) {
                    String label = labeledComp.getName();
                    if (labelText.equals(label)) {
                        comp = sp;
                        break;
                    }
                }
            }
                        
        }
        if (comp == null) {
            return (false);
        }
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, false));
    }

    /**
     * setSpinner event.
     * 
     * @param componentName, the component name.
     * @param spinnerValue, the spinner component text value to set.
     * @param autoCommit, indicates whether the value should be committed while typing.
     */
    protected boolean setSpinner(String componentName, String spinnerValue, boolean autoCommit) {
        dismissUnexpectedDialogs(true, true, true, true, true);

        // Find the JSpinner control.  
        HSpinner comp = (HSpinner)findComponent(JSpinner.class, null, componentName, true);
        if (comp == null) {
            return (false);
        }
        
        // Set the spinner.
        return (setSpinnerValue(comp, spinnerValue, autoCommit));
    }
    
    /**
     * setText event.
     * 
     * @param componentType, the component resource enum id.
     * @param inputText, the input text.
     */
    protected boolean setText(HResource componentType, String inputText) {
        return setText(componentType, inputText, false);
    }

    /**
     * setText event.
     * 
     * @param componentType, the component resource enum id.
     * @param inputText, the input text.
     * @param keepInputTextIntact, passed on to the text setter.
     */
    protected boolean setText(HResource componentType, String inputText, boolean keepInputTextIntact) {
        // The Tcl command input needs its console tab selected first.
        if (componentType == RdiResource.CommandsInput_TYPE_TCL_COMMAND_HERE) {
            // There is a 300 ms pause before and after the tab switch. The result of selectTab is
            // not checked, so the text component lookup below runs whether or not the console tab
            // was found.
            _waitForIdle(300);
            // The console pane is found by its tab name alone, with no container type, container
            // name or tab id.
            selectTab((HResource)null, (HResource)null, "Tcl Console", 0);
            _waitForIdle(300);
        }
        
        // Find the JTextComponent control.  
        JTextComponent comp = (JTextComponent)findComponent(JTextComponent.class, componentType, null, true);
        if (comp == null) {
            return (false);
        }
        
        HRobotUtils.message("Set Text (setText): " +  //$NON-NLS-1$
                (componentType != null ? componentType.getEnumName() : "") + " " + inputText); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Set the text component.
        setTextComponentText(comp, inputText, keepInputTextIntact);
            
        return (true);
    }
    
    /**
     * setText event.
     * 
     * @param componentName, the component name.
     * @param inputText, the input text.
     */
    protected boolean setText(String componentName, String inputText) {
        return setText(componentName, inputText, false);
    }

    /**
     * setText event to a JTextComponent.
     * 
     * @param componentName, the component name.
     * @param inputText, the input text.
     * @param keepInputTextIntact, passed on to the text setter.
     */
    protected boolean setText(String componentName, String inputText, boolean keepInputTextIntact) {
        // Perform any substitutions, if applicable.
        String cName = ResourceSubstitutor.substituteText(this, null, componentName);
        // With no resource type given, both the component name and the input text are substituted
        // as plain text.
        String text = ResourceSubstitutor.substituteText(this, null, inputText);
        
        // Check if we can perform a synthetic input of the text.
        if (ResourceSubstitutor.performSyntheticaSelection(this, null, cName, text)) {
            return (true);
        }
        
        // Find the JTextComponent control.  
        JTextComponent comp = (JTextComponent)findComponent(JTextComponent.class, null, cName, true);
        if (comp == null) {
            return (false);
        }
        
        // Set the text component.
        setTextComponentText(comp, text, keepInputTextIntact);
            
        return (true);
    }
     
    /**
     * Sets whether the robot waits for idle.
     * 
     * @param isWaitForIdle, true, to wait for idle; otherwise, false.
     */
    protected void setWaitForIdle(boolean isWaitForIdle) {
        // Only the flag is stored here, and later waits read it. Steps already in progress are not
        // affected.
        m_isWaitForIdle = isWaitForIdle;
    }
    
    /**
     * Indicates whether the robot waits for idle.
     * 
     * @return, true, to wait for idle; otherwise, false.
     */
    public boolean isWaitForIdle() {
        return (m_isWaitForIdle);
    }

    /**
     * snooze event that keeps the Robot Test Thread waiting for a long time.
     */
    protected void snooze() {
        HRobotUtils.message("Snoozing... (" + TimeUtils.getDateTimeAsString() + ")", true);
        // 50 passes of 50,000 ms hold this thread for 2,500,000 ms, about 41 minutes 40 seconds.
        for (int i=0; i<50; i++) {
            delay(50 * 1000);
        }
    }
    
    /**
     * Starts the robot test thread with minimum priority.
     */
    protected void execRobotTestThread() {
        // The start time is reset on every launch, so elapsed time counts from the latest start.
        // Each call also replaces m_robotTestThread with a new thread that runs this object's
        // run().
        m_robotTestStartTime = TimeUtils.now();
        m_robotTestThread = new Thread(this, "Robot Test Thread");
        // Minimum priority is set before start(), so it applies from the thread's first step.
        m_robotTestThread.setPriority(Thread.MIN_PRIORITY);
        m_robotTestThread.start();
    }
    
    /**
     * Takes a screen capture and writes it to file.
     * 
     * @param fileName, the file name to write to.
     */
    private void takeWindowScreenCapture(String fileName)  {
        SwingUtils.takeScreenCapture((Window) null, fileName);
    }
    
    /**
     * Takes a screen capture and writes it to file.
     * 
     * @param fileName, the file name to write to.
     */
    protected void takeScreenCapture(String fileName)  {
        // The capture is written to the given file name.
        SwingUtils.takeScreenCapture(fileName);
    }
    
    // Types the text, first giving focus to the named component, if any.
    protected boolean type(HResource componentType, String componentName, String inputText) {
        // Find the editable component.
        JComponent component = null;
        // The lookup runs only when a type or a non-empty name is given. With neither, focus is
        // left where it is and the text goes to the current focus owner.
        if (componentType != null || Strings.isValid(componentName)) {
            boolean findOnly = true;
            component = ComponentFinder.findNamedComponentOnEdt(null, componentType, componentName, findOnly, true);           
        }
        
        // Type the text.
        boolean errorFirstTime = true;
        if (component != null && !SwingUtils.hasFocus(component, errorFirstTime)) {
            final JComponent editableComponent = component;
            try {
                // invokeAndWait runs the focus request on the event dispatch thread and blocks
                // until it has run, so typing starts only after focus has been requested.
                // invokeAndWait throws an Error when called from the event dispatch thread itself,
                // so this method has to run on the robot test thread. Checked exceptions are
                // swallowed here, and the text is still typed into whatever currently has focus.
                SwingUtilities.invokeAndWait(() -> editableComponent.requestFocus());
            } catch (Exception e) { } 
        }
        typeText(inputText);
        
        // Returns true even when no component was found or focus could not be requested.
        return (true);
    }
    
    /**
     * type robot event KeyEvent.VK_ENTER.
     */
    protected void typeEnter() {
        type(KeyEvent.VK_ENTER);
    }
    
    /**
     * type robot event KeyEvent.VK_ESCAPE.
     */
    protected void typeEscape() {
        type(KeyEvent.VK_ESCAPE);
    }
    
    /**
     * Presses the keys in order and releases them in reverse order.
     * 
     * @param keyEvents, variable argument number of keys to type.
     */
    protected void type(int ... keyEvents) {
        type(keyEvents, 0, keyEvents.length);
    }
    
    /**
     * Presses the keys in order and releases them in reverse order.
     * 
     * @param keyEvents, the keys to type.
     * @param offset, where in the array to begin.
     * @param length, total no. of array elements to process
     */
    protected void type(int[] keyEvents, int offset, int length) {
        // A zero length ends the recursion without reading the array, so an empty key list types
        // nothing. The sum of offset and length must stay within the array, or keyPress throws
        // ArrayIndexOutOfBoundsException.
        if (length == 0) {
            return;
        }
        // Each call presses one key and recurses before releasing it. Keys therefore go down in
        // array order and come up in reverse: type(VK_CONTROL, VK_SHIFT, VK_S) presses Ctrl,
        // Shift, S, then releases S, Shift, Ctrl. The modifiers stay held for the whole chord. The
        // recursion depth equals length.
        keyPress(keyEvents[offset]);
        type(keyEvents, offset + 1, length - 1);
        keyRelease(keyEvents[offset]);
    }
    
    /**
     * typeAltKey presses or releases the Alt key.
     * @param pressKey, true, to press the key; otherwise, false, to release it.
     */
    protected void typeAltKey(boolean pressKey) {
        if (pressKey) {
            keyPress(KeyEvent.VK_ALT);
        } else {
            keyRelease(KeyEvent.VK_ALT);
        }
    }

}
