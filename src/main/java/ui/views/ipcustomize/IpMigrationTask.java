/*
 * Base task for migrating a MIG-based IP. generateAndCheck runs generation for generatedIp.
 * migrateProjectFiles parses the MIG output file for the component and XML names, writes a
 * migrated project XML into the IP source directory, and moves the generated files out of its _tmp
 * subdirectory. Helper methods copy port parameters, create or register the IP in the project, and
 * report errors. generatedIp, messages, generatedDesigns and the names read from the output file
 * are shared across these calls, so generatedIp must be set before any of them runs.
 */
package ui.views.ipcustomize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.Mig7SeriesDataMgr;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.migcfg.views.MigDeviceSupport;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class IpMigrationTask extends CustomizeIpTask implements ui.dlg.common.CancelListener{

    /**
     * Holds the enabled source files recorded by registerDesign, which showDesignDialog later
     * offers to the user.
     */
    protected List generatedDesigns = new ArrayList();
    private boolean cancelled;  // user cancel IP generation
    protected ArrayList pendingFiles = new ArrayList();
    /**
     * Set by migrateProjectFiles to mig_a.prj or mig_b.prj.
     */
    protected String newXmlName = new String();
    /**
     * Set from the last component_name line of the MIG output file.
     */
    protected String componentName = new String();
     /**
     * Main constructor.
     * @param viewCtx The view context at the time the action was made, including the selected object
     * @param iDef The IP catalog definition to migrate
     */    
    public IpMigrationTask(ViewContext2 viewCtx, IpDataSummary iDef) {
        super(viewCtx, iDef);
    }
 
    protected boolean generateAndCheck() {
        TaskStatus ts = new TaskStatus(getTaskInitialMessage());  
        CoreGenService coreGen = m_project.getIpMgr();

        // Returns true when the caller should stop: either generateModule returned nonzero, or the
        // user cancelled. Cancellation is checked only after generation returns 0.
        if (coreGen.generateModule(generatedIp, m_project.getDesignMgr().getActiveGroup(), messages, ts) != 0) {
            return true;
        } else if (isCancelled()) {
            return true;
        }
        else return false;
    }

    protected ArrayList readPortParams() {
        StringVector paramNames = new StringVector();
        generatedIp.getPortParams(paramNames);
        return FamilyEntryConverter.toPairs(paramNames);
    }

    protected void setComponentParams(String netlistName, ArrayList vec) {
         StringVector paramNames = new StringVector();
         StringVector paramValues = new StringVector();
         
         Iterator itVec = vec.iterator();
         while(itVec.hasNext()) {
             Pair entry = (Pair)itVec.next();            
             // COMPONENT_NAME is skipped in any letter case. All other pairs go out in a single
             // setIPParams call, which is made even when both lists are empty.
             if (((String) entry.getFirst()).compareToIgnoreCase("COMPONENT_NAME") != 0) {
                paramNames.pushBack((String)entry.getFirst());
                paramValues.pushBack((String)entry.getSecond());
             }
        }
        DesignCommands.setIPParams(netlistName, paramNames, paramValues);
    }

    /**
     * Returns the value of the first COMPONENT_NAME pair (case-insensitive), or the generated IP's
     * module name when there is none; later duplicates are ignored.
     */
    protected String findComponentName(ArrayList vec) {
        String tempComSet = generatedIp.getModuleName();
        String tempCom = tempComSet;
        
        Iterator itVec = vec.iterator();
         while(itVec.hasNext()) {
            Pair entry = (Pair)itVec.next();            
            if (((String) entry.getFirst()).compareToIgnoreCase("COMPONENT_NAME") == 0) {
                tempCom = (String) entry.getSecond();
                break;
            }    
        }    
        return tempCom;
    }
    
    /**
     * Reads the component name and XML file name from the MIG output file, writes the migrated XML
     * into the module directory, and moves the files out of "_tmp". Returns false when the MIG
     * output file cannot be read, and nothing is migrated.
     */
    protected boolean migrateProjectFiles() {      
        MigDeviceSupport migSupport = openIpFileRef(generatedIp);
        String outFileFullName = migSupport.getOutFileName();
        //now parse the file
        String xmlPrjName = null;
        String xmlComp = new String();
        try { 
            FileReader outPut = new FileReader( outFileFullName );
            BufferedReader buffRead = new BufferedReader( outPut );

            final String inCompStrName = "SET_PARAMETER component_name";
            final String inXmlFileName ="SET_PARAMETER xml_input_file";
            String mOutLine;
            while( (mOutLine = buffRead.readLine()) != null) {
                // The value is cut at the marker's length from the start of the line, not at the
                // position where contains found the marker. A later matching line overwrites an
                // earlier one. For example, "SET_PARAMETER component_name  ddr" gives "ddr" after
                // trim.
                if( mOutLine.contains( inCompStrName )) {
                    int idx = inCompStrName.length();
                    componentName = mOutLine.substring(idx, mOutLine.length());
                    componentName = componentName.trim();
                }
                if( mOutLine.contains( inXmlFileName )) {
                    int idx = inXmlFileName.length();
                    // Not trimmed here; the last match is trimmed once, after the loop.
                    xmlComp = mOutLine.substring(idx, mOutLine.length());
                }                
            }
            buffRead.close();
        } catch( FileNotFoundException fnf ){
            System.out.println( "Unable to open file '" + outFileFullName + "'" );
            // Both read failures print to standard output and return false before any file is
            // written or moved.
            return false;
        }catch( IOException ioe ){
            System.out.println( "Error reading file '" + outFileFullName + "'" );
            return false;
        }        
        xmlPrjName = xmlComp.trim();

        newXmlName = generatedIp.getXPGTop().getParamValue("XML_INPUT_FILE"); 
        File tempFile = new File(newXmlName);    
        final String migTrue = "mig_b.prj";
        // An input named mig_a.prj (any case) gives mig_b.prj, and any other name gives mig_a.prj,
        // so the new name always differs from the current file's name.
        if (tempFile.getName().equalsIgnoreCase("mig_a.prj")) {
            newXmlName = migTrue;
        } else {
            newXmlName = "mig_a.prj";     
        }
        // The source XML is read from the _tmp subdirectory, and the migrated copy is written to
        // the IP source directory itself.
        String tempPath = (HFileUtils.appendFileSeparator(generatedIp.getIPSrcDir(false))+ "_tmp");
        String srcXMLFileFullName = HFileUtils.appendFileSeparator(tempPath) + xmlPrjName;
        String revXMLFileFullName = HFileUtils.appendFileSeparator(generatedIp.getIPSrcDir(false)) + newXmlName;
        try {
            migSupport.migrateXmlFile(srcXMLFileFullName, revXMLFileFullName);
        } catch (Exception e) {
            // A failed migration is only logged through HSystem.debug; the method carries on and
            // still moves files.
            HSystem.debug(e);
        }
        
        ArrayList files = new ArrayList();
        try {
            // If listing fails, files stays empty and nothing is moved.
            files = HFileUtils.getAllFiles(new File(tempPath));
        } catch (IOException ex) {
        }
        
        // Move the files out of the "_tmp" directory
        Iterator fIterator = files.iterator();
        while (fIterator.hasNext()) {
            File f = (File)fIterator.next();
            String s = f.getAbsolutePath();
            // The _tmp directory itself is skipped. Each target path is the absolute path with the
            // first occurrence of _tmp removed.
            if (s.compareTo(tempPath) != 0 && f.exists()) {
                if (!f.getName().equals("_tmp")) {                
                    String targetPath = s.replaceFirst("_tmp", "");
                    File newFile = new File(targetPath);
                    try {
                        if (false) throw new IOException();
                        // Move failures are ignored and the loop continues with the next file.
                        HFileUtils.move(f,newFile);
                    } catch (IOException ex) {
                    }
                }
            }           
        }    
        // Returns true whenever the output file was read, regardless of any migration or move
        // failure.
        return true;
    }
    
    /**
     * Empty by default; subclasses can override it.
     */
    protected void hookBeforeMigration() {
        
    }
    
    protected SourceFile registerDesign(CoreGenModule genIP) {
        // Only an enabled source file matching the IP's path is recorded and returned; otherwise
        // the result is null and nothing is recorded.
        SourceFile sf = m_project.getDesignMgr().findSourceFile(new File(genIP.getFilePath()));
        if ((sf != null) && sf.isEnabled()) {
            generatedDesigns.add(sf);
            return sf;
        }
        
        return null;
    }   

    protected void createIpInProject(String compName) {
        String dirName = "";
        // Without a default IP location, an empty directory name is passed. Otherwise the
        // DEFAULT_IP_LOCATION preference is read, with the project directory name as its second
        // argument.
        if (m_project.hasDefaultIpLocation()) {
            Preferences prefs = Preferences.getInstance();   
            dirName = prefs.getPreference("DEFAULT_IP_LOCATION", m_project.getDirectoryName());
        }
        DesignCommands.createIP(m_project, designSet, compName, ipDefinition.getVendor(), 
                                ipDefinition.getLibrary(), ipDefinition.getInternalName(), 
                                ipDefinition.getVersion(), dirName);
    }
    
    protected MigDeviceSupport openIpFileRef(CoreGenModule genIP) {
        MigDeviceSupport migDevSupport;
        // Each call builds a new MigDeviceSupport around the IP's MIG data manager.
        Mig7SeriesDataMgr migDataMgr = genIP.getMigIPDataMgr();
        migDevSupport = new MigDeviceSupport(migDataMgr);
        return migDevSupport;
    }   

    protected void showDesignDialog() {
        // Block design files cause an IllegalStateException before the dialog is built; a null or
        // empty list shows nothing.
        if (generatedDesigns != null && generatedDesigns.size() > 0) {
                //Add source dialog expects only non BD source files
                if (SrcFileType.containsType(generatedDesigns, SrcFileType.getBlockDesigns())) {
                    // should not be BD files
                    throw (new IllegalStateException("should not contain BD files"));
                }            
                SimpleOutputProductDialog dialog = new SimpleOutputProductDialog(view, generatedDesigns, true, true);
                dialog.showDialog();  
        }
    }
    
    protected boolean checkGenerationResult(int runStatus, CoreGenService coreGen) {

        // A cancelled run returns true (stop) without showing any message.
        if (runStatus == TaskStatus.CANCELED) {
            return true;
        }
        
        // The operators group as (listener present and empty and no IP generated) or messages
        // non-empty. Either case counts as failure and returns true.
        if ((m_msgListener != null) && ((m_msgListener.hasAnyMessages() == false) && (generatedIp == null))
            || !messages.isEmpty()) {         
            String s = "Failed to launch IP customization dialog.";

            // The generic text is replaced by the first message when there is one.
            if (messages.size() > 0) {
                StringIterator si = messages.createIter();
                s = si.next();
            }
            MessageDialogs.showMessage(view.getTopLevelFrame(), s,
                             "Error", JOptionPane.ERROR_MESSAGE);
            return true;
        } 
        // When the listener holds only non-fatal messages, they are shown in the plan-ahead tab
        // and the method returns false so the run continues.
        if ((m_msgListener != null) && m_msgListener.hasAnyMessages()) {
            // Show non-fatal warning messages, if any
            showMessages(view.getPlanAheadTab());
        }
        return false;
    }
    
    protected boolean checkErrorState(int runStatus) {

        if (runStatus == TaskStatus.CANCELED) {
            return true;
        }

        // Any message stops the run, and only the first one is shown.
        if (!messages.isEmpty()) {
            MessageDialogs.showMessage(view.getTopLevelFrame(), messages.createIter().next(),
                             "Error", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        
        return false;
    }
    
    protected void releaseGeneratedIp() {
         // Releases the IP, but generatedIp keeps its value.
         if (generatedIp != null) {
            coreGenService.release(generatedIp);
        }   
    }
    
    @Override
    public void cancelPerformed() {
        // Never reset in this class; generateAndCheck reads it after generation returns.
        cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }    
}
