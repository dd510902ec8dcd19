package ui.dlg.simlib;

import ui.data.common.collections.StringVector;

/**
 * Keeps track of set compile options.
 *
 */
public class CompileOptions
{
    /**
     * Starts empty, never null; a setter may still store null, which the getter then returns.
     */
    private StringVector libraries = new StringVector();       // the libraries to compile (all), or a list
    private boolean forceCompile = false;        // force compile
    private boolean cleanBuild = false;        // clean build
    /**
     * Defaults to "all"; target below does too.
     */
    private String language = "all";     // the language to compile
    /**
     * Directory strings start empty, not null.
     */
    private String directory = "";        // the simulation dir
    private String outputDir = "";           // the compiled library destination
    private String tempDirectory = "";      // the temp/working directory
    private boolean keepTemp = false;          // whether to keep temp working directory files
    private boolean verbose = false;           // the amount of verbose output (true for verbose, and false for minimum output)
    private String target = "all";       // the compile target
    private StringVector extraLibraries = new StringVector(); // extra libraries to compile
    private String simulator = "";       // the simulator to compile for, empty for none
    private String simulatorExecPath = "";  // the simulator executable path, empty for the default
    private StringVector families = new StringVector(); // the device families to compile
    private String library = "";         // the library choice, such as "all"
    private boolean xilinxIp = false;          // whether the IP libraries are compiled too
    private boolean is32Bit = false;           // whether 32-bit libraries are compiled
    private StringVector miscOptions = new StringVector(); // other options, passed as given

    /**
     * Package-private, so options are only created within this package.
     */
    CompileOptions()
    {
    }


    /**
     * Keeps the given vector itself, so later changes by the caller show up here.
     */
    public void setLibraries( StringVector libraries )
    {
        this.libraries = libraries;
    }


    /**
     * Returns the stored vector itself; changes made to it alter these options.
     */
    public StringVector getLibraries()
    {
        return this.libraries;
    }


    public void setForceCompile( boolean flag )
    {
        this.forceCompile = flag;
    }


    public boolean isForceCompile()
    {
        return this.forceCompile;
    }


    public void setCleanBuild( boolean flag )
    {
        this.cleanBuild = flag;
    }


    public boolean isCleanBuild()
    {
        return this.cleanBuild;
    }


    public void setLanguage( String lang )
    {
        this.language = lang;
    }


    public String getLanguage()
    {
        return this.language;
    }


    public void setDirectory( String dir )
    {
        this.directory = dir;
    }


    public String getDirectory()
    {
        return this.directory;
    }


    public void setOutputDir( String outputDir )
    {
        this.outputDir = outputDir;
    }


    public String getOutputDir()
    {
        return this.outputDir;
    }


    public void setTempDirectory( String tempDirectory )
    {
        this.tempDirectory = tempDirectory;
    }


    public String getTempDirectory()
    {
        return this.tempDirectory;
    }


    public void setKeepTemp( boolean flag )
    {
        this.keepTemp = flag;
    }


    public boolean isKeepTemp()
    {
        return this.keepTemp;
    }


    public void setVerbose( boolean flag )
    {
        this.verbose = flag;
    }


    public boolean isVerbose()
    {
        return this.verbose;
    }


    public void setTarget( String target )
    {
        this.target = target;
    }


    public String getTarget()
    {
        return this.target;
    }


    /**
     * Same sharing as setLibraries: the given vector is kept, not copied.
     */
    public void setExtraLibraries( StringVector extraLibraries )
    {
        this.extraLibraries = extraLibraries;
    }


    public StringVector getExtraLibraries()
    {
        return this.extraLibraries;
    }

    public void setSimulator( String simulator )
    {
        this.simulator = simulator;
    }

    public String getSimulator()
    {
        return this.simulator;
    }

    public void setSimulatorExecPath( String simulatorExecPath )
    {
        this.simulatorExecPath = simulatorExecPath;
    }

    public String getSimulatorExecPath()
    {
        return this.simulatorExecPath;
    }

    public void setFamilies( StringVector families )
    {
        this.families = families;
    }

    public StringVector getFamilies()
    {
        return this.families;
    }

    public void setLibrary( String library )
    {
        this.library = library;
    }

    public String getLibrary()
    {
        return this.library;
    }

    public void setXilinxIp( boolean flag )
    {
        this.xilinxIp = flag;
    }

    public boolean isXilinxIp()
    {
        return this.xilinxIp;
    }

    public void set32Bit( boolean flag )
    {
        this.is32Bit = flag;
    }

    public boolean is32Bit()
    {
        return this.is32Bit;
    }

    public void setMiscOptions( StringVector miscOptions )
    {
        this.miscOptions = miscOptions;
    }

    public StringVector getMiscOptions()
    {
        return this.miscOptions;
    }

}
