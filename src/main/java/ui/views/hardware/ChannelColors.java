/*
 * Static helpers for the hardware debug views. They resolve per-project session folders, falling
 * back to "." when there is no project or no hardware session manager, and check bit widths, radix
 * values and hex keys. They also keep a per-object "gui info" string in the lthwdatai store: every
 * edit reads the stored string, parses it into name/value pairs, changes the list, then joins it
 * and writes it back whole. Further helpers rebuild the view selection around a hardware object,
 * open sample data from CSV files or from the first CSV entry inside an ".ila" zip archive, and
 * format numbers for display.
 */
package ui.views.hardware;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.chipscope.DebugProbe;
import ui.data.common.AttrSpec;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwSessionManager;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.radix.DataTable;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.HFileView;
import ui.dlg.ibert.RefreshDeviceDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;
import ui.views.options.ChannelNode;
import ui.views.project.DashboardManager;
import ui.views.propertyeditor.PropertyEditor;

public class ChannelColors
{
    /**
     * Separators of the stored gui info string. parsePairs splits on every comma and then at the
     * first "=", so names and values must not contain a comma, but a value may contain "=".
     */
    public static final String listSeparator = ",";
    public static final String pairSeparator = "=";
    
    static public String    expSuffix       = "_exp";
    
    static public String    probeLabel          = "Probe";
    static public String    nameKey             = "name";
    static public String    coreKey             = "core";
    static public String    keyKey              = "key";
    static public String    optionHiddenKey     = "OptionIsHidden";
    static public String    propertiesKey       = "Properties";
    static public String    propertyKey         = "Property";
    static public String    objectsKey          = "Objects";
    static public String    objectKey           = "Object";
    static public String    typeKey             = "type";
    
    // SysMon keys.
    static public String    sysMonTableKey              = "SysMon_table";
    static public String    sysMonPlotKey               = "SysMon_plot";
    static public String    sysMonSensorKey             = "SysMon_sensor";
    static public String    sysMonNameKey               = "SysMon_name";
    static public String    sysMonSensorColorKey        = "SysMon_sensor_color";
    static public String    sysMonRefreshRateKey        = "SysMon_plot_refresh_rate";
    static public String    sysMonTrackTimeKey          = "SysMon_plot_track_time";
    
    private static final String sampleKeyword = "sample";
    public static final String radixPrefix = "radix -";
    
    /**
     * A value is valid when it lies in [0, 2^bitWidth), and must also be even when isEven is set.
     * With bitWidth 3 the bound is 8: 6 passes with isEven, 7 passes only without it, and 8 always
     * fails.
     */
    static public boolean isValidBitValue(int bitWidth, int value, boolean isEven)
    {
        int maxValue = (int) Math.pow(2,bitWidth);
        int isValid;
        if (isEven == true)
           isValid = ((value >= 0) && (value % 2 == 0) && (value < maxValue))  ? 1 : 0;
        else
          isValid = ((value >= 0) && (value < maxValue))  ? 1 : 0;
        return (isValid == 1 ? true : false);
    }
    
    /**
     * Raises 2 to the value and compares it with the largest power of two not above dataWidth /
     * numOfBits. For dataWidth 32 and numOfBits 4 there are 8 samples: value 3 gives 8 and passes,
     * value 4 gives 16 and fails. A zero numOfBits throws ArithmeticException from the division.
     */
    static public boolean isPowerOfTwoInRange(int dataWidth, int numOfBits, int value)
    {
        int numSamples = dataWidth / numOfBits;
        int power = (int) Math.pow(2,value);
        int maxPower = floorPowerOfTwo(numSamples);
        return (power >= 0) && (power <= maxPower);
    }
     
    /** Get the folder where views (dashboard/debug project) can get 
     *  persisted at runtime.
     */ 
    static public String getDeviceFolder(Project project, LabDevice device)
    {
        // Without a hardware session manager the current directory "." is returned instead of a
        // dashboard folder.
        HwSessionManager hwSessionMgr = project.getHwSessionMgr();
        return (hwSessionMgr != null) ? hwSessionMgr.getDashboardDir(device) : ".";
    }
    
    static public String getWorkspacePath(Project project)
    {
        // A null project and a project without a session manager both give ".", the same fallback
        // used by the two helpers below.
        if (project == null)
            return ".";
            
        HwSessionManager hwSessionMgr = project.getHwSessionMgr();
        return (hwSessionMgr != null) ? hwSessionMgr.getHwDir() : ".";
    }
    
    static public String getWorkspaceFolder(Project project)
    {
        if (project == null)
            return ".";
            
        HwSessionManager hwSessionMgr = project.getHwSessionMgr();
        return (hwSessionMgr != null) ? hwSessionMgr.getTopDir() : ".";
    }
    
    static public String getSettingPath(Project project, String deviceName)
    {
        if (project == null)
            return ".";        
        HwSessionManager hwSessionMgr = project.getHwSessionMgr();
        // The device name is handed to the session manager, which maps it to a settings directory;
        // setChannelExpanded uses the result to find an ILA bus plot node.
        return (hwSessionMgr != null) ? hwSessionMgr.getDirForPath(deviceName) : ".";
    }
    
    static public String getConfigFile(Project project, IbertSelectable ibert)
    {
        // Builds the path from the folder of the core's device plus the IBERT name and ".xml"; a
        // folder "d" and a name "x" give "d/x.xml".
        return getDeviceFolder(project, ibert.getCore()) + "/" + ibert.getName() + ".xml";
    }
    
    static public int floorPowerOfTwo(int num)
    {
        // Walks the powers 1, 2, 4, ... until one reaches or passes num. An exact match is
        // returned as is, otherwise the power just below: 12 goes 1, 2, 4, 8, 16 and returns 8,
        // while 8 returns 8 and 1 returns 1.
        assert(num > 0);

        int numFound = 1;
        int powerTwo = 0;
        for (powerTwo = 0; powerTwo < 100; powerTwo++)
        {
            numFound = (int) Math.pow(2, powerTwo);
            if (numFound == num)
                return numFound;
            else if (numFound > num)
                return (int) Math.pow(2, powerTwo-1);
        }
        return 1;
    }
    
    /** Tells whether the argument project is a new project.
    */
    static public boolean isDefaultProject(Project p_project)
    {
        // For LabTools standalone mode, assume a new project.
    
        if (HSystem.isLabtoolsStandaloneMode())
            return true;

        if (!p_project.getName().equals("New Project"))
            return false;           // If the project has already been named, it is not the default.

        // A default project also needs no design group with source files, and only "Dummy" or
        // program-debug design sessions.
        Iterator itr = p_project.getDesignMgr().getDesignGroups().iterator();
        while(itr.hasNext())
        {
            if (!((DesignGroup)itr.next()).getSourceFiles().isEmpty()) // If there's a site, it is not the default.
                return false;
        }

        CopyOnWriteArrayList sessions = p_project.getDesignSessions();
        itr = sessions.iterator();
        while(itr.hasNext())
        {
            Design dmt = (Design)itr.next();
            if (!dmt.getName().equals("Dummy") && !dmt.isProgramDebug()) // Only a Dummy design is a default design.
                return false;
        }
        return true;
    }

    /** Tells whether the argument path represents an ".nky" file that exists.
    */
    static public boolean isExistingNkyFile(String nkyPath) 
    {
        // Null, invalid or wrongly suffixed paths return false without touching the file system.
        // Any exception from the existence check also yields false.
        if (!Strings.isValid(nkyPath) || !nkyPath.endsWith(".nky"))
            return false;
            
        try 
        {
            return (new File(nkyPath)).exists();
        }
        catch (Exception exc)
        {
            return false;
        }
    }

    /** Pads / left the argument string, remaining characters are filled with zeros.
    */
    static public String padLeft(String s, int len)
    {
        if (Strings.isValid(s))
        {
            // Strings already at or past len are returned unchanged, not truncated. For example
            // "1F" with len 8 gives "0000001F".
            int remainingCharacters = len - s.length();
            
            String result = "";
            while (remainingCharacters > 0)
            {
                result = result + "0";
                remainingCharacters--;
            }
            
            return result + s;
        } 
        else 
            return s;
    }
    
    /** Pads a hex key on the left with zeros to the given digit count and puts a separator
     *  after every four digits, the form the key fields' masks show: "1F" for 8 digits gives
     *  "0000_001F".
    */
    static public String formatKey(String key, int digits)
    {
        String padded = padLeft(key, digits);
        if (!Strings.isValid(padded))
            return padded;
        StringBuilder sb = new StringBuilder();
        // The separator goes before every index that is a multiple of four, counted from the left.
        // A key longer than digits is therefore grouped from its left end: "12345" with 4 digits
        // gives "1234_5".
        for (int i = 0; i < padded.length(); ++i)
        {
            if (i > 0 && i % 4 == 0)
                sb.append("_");
            sb.append(padded.charAt(i));
        }
        return sb.toString();
    }
    
    // Open the hardware dashboard view if it exists.
    static public void openHardwareDashboard(ViewContext2 vc)
    {
        CommandHandler dashboard = vc.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);
        // Runs the command only when it is registered and currently enabled; otherwise nothing
        // happens.
        if ((dashboard != null) && dashboard.canRunCommand())
            dashboard.runCommand();
    }
    
    static public boolean isSameHexValue(String macro1, String macro2)
    {
        if (!Strings.isValid(macro1) || !Strings.isValid(macro2))
            return false;
        
        try 
        {
            // Compares numeric values, so "0A" and "a" match. Text that is not hex, or that is
            // beyond the int range, gives false.
            return Integer.parseInt(macro1, 16) == Integer.parseInt(macro2, 16);
        } 
        catch (NumberFormatException exc)
        {
            return false;
        }
    }
    
    /**
     * True when the project's main window has the hardware manager (program and debug) open.
     */
    public static boolean isHardwareManagerOpen(Project project)
    {
        ui.MainWindow mainWindow = ui.PlanAhead.sharedInstance().getMainWindow(project);
        // A missing main window or tab counts as closed.
        return mainWindow != null && mainWindow.getPlanAheadTab() != null && mainWindow.getPlanAheadTab().isProgramDebugOpen();
    }

    // Parse a "name=value,name=value" list into pairs.
    public static ArrayList parsePairs(String s)
    {
        ArrayList pairs = new ArrayList();
        
        // Strings shorter than five characters yield an empty list, so a lone short entry such as
        // "a=1" parses to nothing.
        if (s.length() < 5)
            return pairs;

        int start = 0;
        // A string that begins with ",=" has those two characters skipped before tokenizing.
        if (s.indexOf(listSeparator+pairSeparator) == 0)       // Empty names are OK, so this could start with "=".
            start = 2;
        
        String strpairs = s.substring(start, s.length());
        // StringTokenizer drops empty tokens, so consecutive commas add no pairs.
        for (StringTokenizer objTk = new StringTokenizer(strpairs, listSeparator); objTk.hasMoreTokens(); )
        {
            String item = objTk.nextToken();
            int index = item.indexOf(pairSeparator);
            // Items without "=" are ignored. An item "k=" gives the pair ("k", "").
            if (index < 0)
                continue;
            String p1 = item.substring(0, index);
            String p2 = item.substring(index+1, item.length());
            pairs.add(new Pair(p1, p2));     
        }
        
        return pairs;
    }
    
    public static ArrayList getGuiInfoPairs(PropertyEditor editor, LabDevice device, Selectable object)
    {
        ArrayList pairs = new ArrayList();
        
        String clas = "";
        
        // A LabDevice is looked up with an empty class and name. Any other object needs a
        // non-empty CLASS property, otherwise an empty list is returned and the store is not
        // queried.
        if (!(object instanceof LabDevice))
        {
            clas = getSelectableClass(editor, object);
            if (clas.isEmpty())
                return pairs;
        }
        
        StringVector result = new StringVector();
        
        // Only the first string the engine returns is parsed; a failed call or an empty result
        // leaves the list empty.
        if ((lthwdatai.getGuiInfo(device.getName(), clas, (object instanceof LabDevice) ? "" : object.getName(), result.getCPtr()) == true) && (result.size() > 0))
            pairs = parsePairs(result.firstOrEmpty());
        
        return pairs;
    }
    
    public static String joinPairs(ArrayList pairs)
    {
        // Writes each pair as "name=value," and then drops the final comma: [(a,1),(b,2)] gives
        // "a=1,b=2", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        
        Iterator itr = pairs.iterator();
        while (itr.hasNext())
        {
            Pair objPair = (Pair) itr.next();
            
            sb.append((String) objPair.getFirst()).append(pairSeparator);
            sb.append((String) objPair.getSecond()).append(listSeparator);
        }
        
        String result = sb.toString();
        
        if (result.endsWith(listSeparator))
            result = result.substring(0, result.length()-1);
            
        return result;
    }
    
    public static void clearGuiInfo(PropertyEditor editor, LabDevice device, Selectable object)
    {
        // The class lookup runs for every object, LabDevice included, and an empty class ends the
        // call without writing. When it goes on, a LabDevice is cleared under an empty class and
        // name, and the empty string replaces all of the object's stored pairs.
        String clas = getSelectableClass(editor, object);
        if (clas.isEmpty())
            return;
            
        lthwdatai.setGuiInfo(device.getName(), (object instanceof LabDevice) ? "" : clas, (object instanceof LabDevice) ? "" : object.getName(), "");
    }
    
    /**
     * Has the engine read the stored gui info of the object again, so that the dashboards it
     * lists are reloaded. Like getGuiInfoPairs, a LabDevice is looked up with an empty class and
     * name.
     */
    public static void reloadDashboards(PropertyEditor editor, LabDevice device, Selectable object)
    {
        String clas = "";
        if (!(object instanceof LabDevice))
        {
            clas = getSelectableClass(editor, object);
            if (clas.isEmpty())
                return;
        }

        // Nothing is returned; the engine rereads the stored string itself.
        lthwdatai.reloadGuiInfo(device.getName(), clas, (object instanceof LabDevice) ? "" : object.getName());
    }

    public static void removeGuiInfoEntry(PropertyEditor editor, String key, LabDevice device, Selectable object)
    {
        String clas = getSelectableClass(editor, object);
        if (clas.isEmpty())
            return;
            
        int index = -1;
        int count = 0;
        
        // Read-modify-write: the current pairs are fetched, the first pair whose name equals key
        // is dropped, and the joined list is written back. Later duplicates stay.
        ArrayList pairs = getGuiInfoPairs(editor, device, object);
        
        Iterator itr = pairs.iterator();
        while (itr.hasNext())
        {
            Pair objPair = (Pair) itr.next();
            if (((String) objPair.getFirst()).equals(key))
            {
                index = count;
                break;
            }
            
            count++;
        }
        
        if (index != -1)
            pairs.remove(index);
        
        // The write happens even when key was absent, storing the same list again.
        lthwdatai.setGuiInfo(device.getName(), (object instanceof LabDevice) ? "" : clas, (object instanceof LabDevice) ? "" : object.getName(), joinPairs(pairs));
    }
    
    public static void putGuiInfoEntry(PropertyEditor editor, String key, String value, LabDevice device, Selectable object)
    {
        String clas = getSelectableClass(editor, object);
        if (clas.isEmpty())
            return;
            
        int index = -1;
        int count = 0;
        
        ArrayList pairs = getGuiInfoPairs(editor, device, object);
        
        Iterator itr = pairs.iterator();
        while (itr.hasNext())
        {
            // Only the first pair with a matching name is considered. It is replaced in place, so
            // the order of entries is kept; an unknown key is appended at the end.
            Pair objPair = (Pair) itr.next();
            if (((String) objPair.getFirst()).equals(key))
            {
                index = count;
                if (((String) objPair.getSecond()).equals(value))
                    return;
                break;
            }
            
            count++;
        }
        
        if (index == -1)
            pairs.add(new Pair(key, value));
        else
        {
            pairs.set(index, new Pair(key, value));
        }
        
        lthwdatai.setGuiInfo(device.getName(), (object instanceof LabDevice) ? "" : clas, (object instanceof LabDevice) ? "" : object.getName(), joinPairs(pairs));
    }
    
    private static String getSelectableClass(PropertyEditor editor, Selectable selectable)
    {
        Object val = null;
        
        // CLASS is read through the editor only for Tcl-backed objects with a live underlying
        // handle. Every other object, or a null value, gives "", which makes the gui info helpers
        // do nothing.
        if (selectable instanceof TclAnyAccessor && ((TclAnyAccessor) selectable).getSelf() != null)
            val = editor.getValue(selectable, "CLASS");
            
        return (val != null) ? val.toString() : "";
    }
    
    // Replace the model's selection with the argument object and its related items.
    static public void addToSelection(ViewContext2 vc, Selectable selectable)
    {
        // Returns while the probes view is syncing selection or a command is adjusting, so those
        // selection changes do not re-enter here.
        if (vc.getProbesView().isSyncingSelection() || CommandHandler.isAdjusting())
          return;

        SelectionModel selection = vc.getSelection();
        
        ArrayList list = new ArrayList();
        list.add(selectable);
        
        // iLA
        if (selectable instanceof DeviceOptions)
        {
            // If the options object is already selected, the selection is left alone. Otherwise it
            // is replaced by the object plus every selected ILA probe whose hardware ILA is that
            // object.
            Iterator itr = selection.getSelectables().iterator();
            
            while (itr.hasNext())
            {
                Selectable next = (Selectable) itr.next();
                if (selectable.equals(next))
                    return;
                
                if (next instanceof DebugProbe && ((DebugProbe) next).isIla())
                {
                    if (selectable.equals(LabTools.findHwIla((DebugProbe) next)))
                        list.add(next);
                }
            }
            
            selection.replaceAll(list.iterator(), vc);
            
        }
        // VIO
        else if (selectable instanceof VioSelectable)
        {
            // Same rule for a VIO core: keep the selection if the VIO is in it, else select the
            // VIO together with the selected VIO fields that belong to it.
            Iterator itr = selection.getSelectables().iterator();
            
            while (itr.hasNext())
            {
                Selectable next = (Selectable) itr.next();
                if (selectable.equals(next))
                    return;
                
                if (next instanceof LabToolsField)
                {
                    if (selectable.equals(LabTools.getHwVioOf(new ui.data.labtools.HwProbe(((LabToolsField) next).getCPtr()))))
                        list.add(next);
                }
            }
            
            selection.replaceAll(list.iterator(), vc);
        }
        else if (selectable instanceof LabConfig)
        {
            // A LabConfig replaces the selection by itself unless it is already selected. Objects
            // of any other type leave the selection unchanged.
            Iterator itr = selection.getSelectables().iterator();
            
            while (itr.hasNext())
            {
                Selectable next = (Selectable) itr.next();
                if (next.equals(selectable))
                    return;
            }
            selection.replaceAll(list.iterator(), vc);  // Only a single label can be selected at a time.
        }
    }            

    /** Show the device dialog and refresh device if necessary.
     */
    static public void showDeviceDialog(Component component, ViewContext2 vc, LabDevice device)
    {
      // The device becomes the selection before the dialog opens, and the refresh command below is
      // run without arguments.
      vc.getSelection().setSelection(device, component);
      
      RefreshDeviceDialog dlg = new RefreshDeviceDialog(vc, device);
      dlg.showDialog();

      if (dlg.isOK())
      {
        // The probes file is set only when the dialog path differs. Every OK, even with an
        // unchanged path, still runs the refresh, while cancel does nothing more.
        if(!dlg.getProbesPath().equals(device.getProbesFile()))
        {
          HwCommands.setProbesFile(device,dlg.getProbesPath());
        }

        CommandHandler refreshCmd = vc.findCommand(ActionCommand.REFRESH_DEVICE);
        refreshCmd.runCommand();
      }
    }

    /** Read the first line of a CSV File.
     */
    static public String readCsvFirstLine(String samplePath) throws IOException
    {
        // Returns null for an empty path, a non-CSV extension, or a missing or unreadable file.
        // Read errors propagate as IOException, and an empty file gives null from readLine.
        if (Strings.isEmpty(samplePath))
            return null;
            
        String fileExtension = HFileUtils.getExtension(samplePath);
            
        if (!HFileView.isCSVExtension(fileExtension))
            return null;
            
        File sampleFile = new File(samplePath);
        if (!(sampleFile.exists() && HFileUtils.isReadable(sampleFile)))
            return null;
        
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(sampleFile));
            String result = reader.readLine();
            return result;
        }
        finally
        {
            if (reader != null)
                reader.close();
        }
    }
    
    /** A bus plot data header starts with the sample column.
     */
    static public boolean isValidHeader(String header)
    {
        if (Strings.isEmpty(header))
            return false;

        // Only the text before the first comma is checked: "Sample in Buffer,a,b" passes because
        // its first column starts with "sample" once lowercased.
        return isSampleName(header.split(listSeparator, 2)[0]);
    }

    static public boolean isSampleName(String name)
    {
        if (Strings.isEmpty(name))
            return false;
            
        return name.trim().toLowerCase().startsWith(sampleKeyword);
    }
    
    static public boolean isRadixName(String name)
    {
        if (Strings.isEmpty(name))
            return false;
            
        // Trimming and lowercasing mean " Radix - Hex" matches the prefix "radix -".
        return name.trim().toLowerCase().startsWith(radixPrefix);
    }
    
    /** Open a Data File - either an iLA or CSV file.
     */
    static public DataTable openDataFile(String dataPath) throws IOException
    {
        if (Strings.isEmpty(dataPath))
            return null;
        
        String fileExtension = HFileUtils.getExtension(dataPath);
            
        // CSV paths become a table read directly from the file. ILA archives are scanned for their
        // first entry ending in ".csv", and null is returned for other types or when nothing
        // matches.
        if (HFileView.isCSVExtension(fileExtension))
        {
            File sampleFile = new File(dataPath);
            if (!(sampleFile.exists() && HFileUtils.isReadable(sampleFile)))
                return null;
           
            return new DataTable(dataPath);
        }
        else if (HFileView.isIlaExtension(fileExtension))
        {
            ZipFile zipFile = null;
            
            // Only the exact lowercase extension "ila" is opened; other extensions HFileView
            // accepts as ILA fall through to null.
            if (Strings.isValid(fileExtension) && fileExtension.compareTo("ila") == 0)
            {
                File sampleFile = new File(dataPath);
                // The ZipFile is created before the existence check, so a missing archive surfaces
                // as an IOException from its constructor.
                zipFile = new ZipFile(sampleFile);
                if (sampleFile.exists())
                {
                    for (Enumeration en = zipFile.entries(); en.hasMoreElements(); )
                    {
                        ZipEntry e = (ZipEntry) en.nextElement();
                        // Our purpose here is to open the first csv file found if any exist.
                        if ((e.getName()).endsWith(".csv"))
                        {
                            return new DataTable(zipFile.getInputStream(e), dataPath);
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /** Create a DataTable from the input stream and assign it the 
        specified name.
     */
    static public DataTable createCaptureReader(InputStream dataStream, String key)
    {
        // Returns null for an empty key or a null stream instead of building a table.
        if (Strings.isEmpty(key) || dataStream == null)
            return null;
        
        return new DataTable(dataStream, key);
    }
    
    static public BigInteger parseSignedBits(int radix, String digit, int numOfBits)
    {
        // Reads the digits in the given radix as a two's complement number whose sign bit is bit
        // numOfBits. Only radix 2, 8 and 16 are accepted.
        if (Strings.isEmpty(digit) || (radix != 2 && radix != 8 && radix != 16))
            return null;
        
        BigInteger bigValue = null;
           
        try
        {
            bigValue = new BigInteger(digit, radix);
            // Zero with bit numOfBits flipped, i.e. 2^numOfBits, the weight of the sign bit.
            BigInteger bigWeight = new BigInteger("0", radix).flipBit(numOfBits);
         
            // Worked case: radix 16, "1F", numOfBits 4 gives 31 with bit 4 set. Clearing it leaves
            // 15, 16 - 15 = 1, negated gives -1. Without the sign bit the value comes back as
            // parsed, e.g. "7" gives 7.
            if (bigValue.testBit(numOfBits))
            {
                bigValue = bigValue.flipBit(numOfBits);
                bigValue = bigWeight.subtract(bigValue);
                bigValue = bigValue.negate();
            }
        }
        catch (Exception exc)
        {
            // Bad digits or a negative bit index end here with null, which the finally block
            // returns.
            bigValue = null;
        }
        finally
        {
            return bigValue;
        }
    }  
    
    /** Round to required scale.
     */
	static public double roundToScale(Float valueToRound, int scale) 
    {
		try {
			// BigDecimal holds the float's exact binary value and rounds it HALF_UP: 1.25f with
			// scale 1 gives 1.3. Any exception, a null input included, gives 0.0.
			return (new BigDecimal(valueToRound.floatValue())).setScale(scale, RoundingMode.HALF_UP).doubleValue();
		} catch (Exception e) {
			return 0.0;
		}
	}
    
    /** Parse a String and return the corresponding double value.
     */
	static public double parseDoubleOrDefault(String valueToParse, double defaultVal) 
    {
		try {
			// For example "1.5e3" gives 1500.0 and "abc" gives defaultVal; only
			// NumberFormatException is mapped to the default.
			return Double.parseDouble(valueToParse);
		} catch (NumberFormatException num) {
			return defaultVal;
		}
	}
    
    /** Return the default color palette.
     */
    static public Color[] getPaletteColors()
    {
        // A fresh array of 27 colors, indexes 0 to 26, is built on each call, so changes a caller
        // makes to it do not reach other callers.
        Color customColors[] = new Color[] {
                new Color(255, 128, 0),   //  0 orange    FF8000   16744448
                new Color( 0,   0, 255),  //  1 blue      0000FF   255
                new Color(255,   0, 0),   //  2 red       FF0000   16711680
                new Color(255, 255, 0),   //  3 yellow    FFFF00   16776960
                new Color(0,   255, 255), //  4 cyan      00FFFF   65535
                new Color(255,  0, 255),  //  5 pink      FF00FF   16711935

                new Color(102, 102, 102), //  6 dark grey 666666   6710886
                new Color(  0, 128, 255), //  7 sky-blue  0080FF   33023
                new Color(127,   0, 255), //  8 purple    7f00FF   8323327
                new Color(  0,	255, 128),	 //	9 jade-green	00FF80				
                new Color(128,  128, 255),  //10 sky-blue	8080FF				
                new Color(102, 0, 0),                    // 11  DARKRED    
                new Color(0, 102, 0),                    // 12  DARKGREEN    
                new Color(128, 255, 0),                  // 13  LIGHTGREEN    
                new Color(0, 0, 102),                    // 14  DARKBLUE    
                new Color(204, 0, 204),                  // 15  LIGHTPURPLE    
                new Color(0, 102, 51),                   // 16  DARKSEAGREEN    
                new Color(102, 51, 0),                   // 17  BROWN    
                new Color(51, 0, 102),                   // 18  VIOLET    
                new Color(255, 0, 127),                  // 19  DEEPPINK    
                new Color(0, 102, 102),                  // 20  DARKTEAL    
                new Color(204, 255, 204),                // 21  TEAKLIME    
                new Color(255, 204, 204),                // 22  PINKTISH    
                new Color(204, 255, 255),                // 23  LIGHTTEAL    
                new Color(153, 0, 0),                    // 24  BRICKRED    
                new Color(0, 0, 153),                    // 25  STRONGBLUE    
                new Color(0, 153, 0)                     // 26  GRASSGREEN    
            }; 
        
            return customColors;
    }
    
    static public int getTickStep(int window)
    {
        // Maps the known window sizes to tick steps: 50 gives 2, 100 gives 5, 500 gives 10, and
        // any other size gives 1.
        switch (window)
        {
            case 50:
                    return 2;
            case 100:
                    return 5;
            case 500:
                    return 10;
            default:
                    return 1;
                    
        }
    }
    static public boolean isWindowCountReadOnly(ViewContext2 vc, DeviceOptions options)
    {
        if (vc == null || options == null)
            return false;
        
        PropertyListProvider provider = new PropertyListProvider(vc.getDesign());
        
        if (provider != null)
        {
            try {
                // Read-only follows the CONTROL.WINDOW_COUNT property spec; a missing spec or any
                // exception counts as editable.
                AttrSpec spec = provider.getModel().getPropertySpec(options, "CONTROL.WINDOW_COUNT");
                
                return spec == null ? false : (spec.isReadOnly());
            }
            catch (Exception ex)
            {
                 return false;
            }        
        }
        else
            return false;
        
    }
    // Print a header and footer for the entry; its lines are read through but not printed.
    static public void dumpZipEntry(ZipEntry entry, InputStream stream) throws IOException
    {
        // The caller's stream is read to its end and then closed by this method, so it cannot be
        // reused afterwards.
        BufferedReader is = new BufferedReader(new InputStreamReader(stream));
        
        try {
            System.out.println("************************   File <" + entry.getName() + ">   **********************");
            
            int lineNumber = 0;
            
            for (String line = is.readLine(); line != null; line = is.readLine())
            {
            }
            
            System.out.println("------------------------------------------ End of File ---------------------------------------");
        }
        finally {
            if (stream != null)
                HFileUtils.closeQuietly(stream);
        }
    }
    
    static public void setChannelExpanded(ViewContext2 vc, String iLAName, boolean expand )
    {
        if (Strings.isValid(iLAName))
        {
            // The ILA name is mapped to its settings path, which is then used as the key to find
            // the bus plot node.
            String path = getSettingPath(vc.getProject(), iLAName);
            
            if (Strings.isValid(path))
            {
                if (vc == null)
                    return;
                
                DashboardManager location = (DashboardManager) vc.getProjectWorkspace();
                ChannelNode iLSBuNode = null;
                    
                    
                if (location != null)
                {
                    // No node for the path leaves everything unchanged; a found node takes the
                    // requested expanded state.
                    iLSBuNode = location.findIlaBusPlot(path);
                
                    if (iLSBuNode != null)
                        iLSBuNode.setExpanded(expand);
                }   
            }
        }
    }
}
