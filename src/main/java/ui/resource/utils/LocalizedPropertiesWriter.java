package ui.resource.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.PAEnvUtils;
import ui.utils.Strings;

/*
 * Gathers localization info from the xpflows command sources and HAXPFlowStep.cxx
 * and appends it to a 'pa.properties' file.
 
--------------- 

gui-localize-command is in front of a command 
and gui-localize-argument is BEFORE the set of code lines that do the following:

//gui-localize-command: <command name>
files:  xpflows/<command_name><version>x.cxx
* 
// gui-localize-command: place
// gui-localize-argument: cons_auto_opt <Automatically optimize placement>

OR

// gui-localize-argument: <argument name>
hCommand_Place -> setDescription("Description text");

*/
public class LocalizedPropertiesWriter {

    /**
     * Must equal HResourceUtils' "pa" + ".engine." so that written keys match getEngineKey.
     */
    public static final String ENGINE_KEY_PREFIX   = "pa.engine.";
    
    private static final String PREFIX          = "pa";
    private static final String SUFFIX          = ".properties";
    
    private static final String DOT = ".";
    
    private static final String KEY_VALUE_SEPARATOR = "=";
    private static final String LINE_SEPARATOR = "\n";
    
    /**
     * The trailing '/' lets PREFIX + SUFFIX be appended directly to form the output path.
     */
    private static final String LOCALE_DOC_DIR = "/src/doc/locale/";

    private static final String FLOW_STEP_SOURCE_PATH = "/src/shared/runs/base/xperiment/HAXPFlowStep.cxx";
    private static final String XPFLOWS_SOURCE_DIR = "/src/shared/runs/vivado/xpflows/";

    private static final String COMMAND_COMMENT_PREFIX = "// gui-localize-command: ";
    private static final String ARGUMENT_COMMENT_PREFIX = "// gui-localize-argument: ";
    // Map to hold latest file numbers
    Map versionsByBaseName;

    /**
     * Package-private so LatestFileFilter can fill this and versionsByBaseName: base name to
     * newest File, and base name to its raw version number.
     */
    Map latestFilesByBaseName;
    private String xpflowsDir;
    private String localeDir;

    private File outputFile;

    private Pattern commandPattern;
    private Pattern argumentPattern;
    private Pattern argumentWithDescriptionPattern;
    private Pattern setDescriptionPattern;
    private Pattern setDescriptionStartPattern;
    private Pattern setDescriptionEndPattern;

    //Java PrintWriter for writing the properties entries out
    private PrintWriter m_pw;

    /**
     * Construction does all the work: it scans the sources and appends to doc/locale/pa.properties
     * under the install root.
     */
    public LocalizedPropertiesWriter() {

        initialize();    
    }

    /**
     * Entries are appended to this file instead of the default pa.properties.
     */
    public LocalizedPropertiesWriter(File outputFile) {
        this.outputFile = outputFile;
        initialize();
    }

    //Method to initialize our internal data
    private void initialize() {
        final PAEnvUtils envUtils = PAEnvUtils.sharedInstance();

        // Setup Map of HashMap to keep track of latest versions and latest files
        versionsByBaseName = new HashMap();

        latestFilesByBaseName = new HashMap();

        this.xpflowsDir = envUtils.getInstallRoot() + XPFLOWS_SOURCE_DIR;

        this.localeDir = envUtils.getInstallRoot() + LOCALE_DOC_DIR;

        this.commandPattern = Pattern.compile ("\\s*" + COMMAND_COMMENT_PREFIX + "(.*)");
        this.argumentPattern = Pattern.compile ("\\s*" + ARGUMENT_COMMENT_PREFIX + "(.*)");
        // For "// gui-localize-argument: cons_auto_opt <Automatically optimize placement>", group
        // 1 is "cons_auto_opt " (trimmed later) and group 2 is the text inside the angle brackets.
        this.argumentWithDescriptionPattern = Pattern.compile ("\\s*" + ARGUMENT_COMMENT_PREFIX + "(.*)\\s*\\<\\s*(.*)\\s*\\>.*");

        //Pattern used to find the setDescription call with the description argument is on same line
        this.setDescriptionPattern = Pattern.compile (".*->(\\s*)setDescription(\\s*)\\((.*)\\)(\\s*;)");

        //Pattern used to find the setDescription call
        this.setDescriptionStartPattern = Pattern.compile (".*->(\\s*)setDescription(\\s*)\\((.*)");
        this.setDescriptionEndPattern = Pattern.compile ("(\\s*)(.*)\\)(\\s*;)");


        // listFiles is called only for the filter's side effect of filling the maps. Its result is
        // ignored.
        final File xpflowsDir = new File (this.xpflowsDir);

        if ( xpflowsDir.exists() && xpflowsDir.isDirectory() ) { 
            //Record the latest file per base name in the specified directory
            xpflowsDir.listFiles (new LatestFileFilter(this));
        }        

        // Files come out in HashMap order, so the order of commands in the output is not fixed.
        File[] localefiles = new File[latestFilesByBaseName.size()];

        //Create an array of latest files
        int i=0;
        for (Iterator baseNameIter = latestFilesByBaseName.keySet().iterator(); baseNameIter.hasNext(); ) { 
            final String baseName = (String) baseNameIter.next();

            localefiles[i++] = (File) latestFilesByBaseName.get (baseName);
        }

        // write the localized properties
        this.writeFiles (localefiles);
    }

    //Method to process a file and append localized data
    private void appendEntries (File src) { 

        String line = null;
        BufferedReader reader = null;
        String currentEntryPrefix = "";

        final int FINDING_COMMAND = 0;
        final int FINDING_ARGUMENT = 1;

        // Once a command comment is seen, the state never returns to FINDING_COMMAND. Every later
        // argument in the file takes that command's prefix.
        int lookingFor = FINDING_COMMAND;

        try { 
            // A missing or non-regular source file, or no open writer, is skipped without output.
            if (src == null || m_pw == null || !src.isFile()) {
                return;
            }

            //Now create the reader object for the input file
            reader = new BufferedReader (new FileReader (src));

            Matcher commandMatcher, argumentMatcher, argumentWithDescriptionMatcher;

            //Run through all the lines in the xpflows file
            while ((line = reader.readLine()) != null) {
                if (lookingFor == FINDING_COMMAND)  {
                    commandMatcher = this.commandPattern.matcher (line);

                    //Look for a line starting with gui-localize-command comment
                    if (commandMatcher.matches()) { 
                        currentEntryPrefix = ENGINE_KEY_PREFIX + commandMatcher.group(1) + DOT;

                        lookingFor = FINDING_ARGUMENT;
                    }
                } else { 
                    argumentMatcher = this.argumentPattern.matcher (line);
                    argumentWithDescriptionMatcher = this.argumentWithDescriptionPattern.matcher (line);

                    //Look for line starting with gui-localize-argument comment
                    if (argumentMatcher.matches()) { 
                        // A description in angle brackets on the comment line takes precedence
                        // over a following setDescription call.
                        if (argumentWithDescriptionMatcher.matches()) { 
                            String entry = argumentWithDescriptionMatcher.group(1).trim() + KEY_VALUE_SEPARATOR;
                            m_pw.append (currentEntryPrefix + entry + argumentWithDescriptionMatcher.group(2) + LINE_SEPARATOR);
                            m_pw.flush();
                        } else { 
                            //Look for setDescription line that matches the argument
                            String desc = argumentMatcher.group(1).trim() + KEY_VALUE_SEPARATOR;

                            // The setDescription call must be on the line directly after the
                            // argument comment. At end of file, readLine gives null and the
                            // exception handler ends this file.
                            String nextLine = reader.readLine();
                            // One-line call: only the first quoted string on the line becomes the
                            // value.
                            if (nextLine.endsWith (");")) { 

                                Matcher setDescriptionMatcher = this.setDescriptionPattern.matcher (nextLine);	

                                if (setDescriptionMatcher.matches()) { 
                                    //Get all the qualified strings
                                    ArrayList strings = Strings.getAllQuotedStrings (nextLine);
                                    if (strings.size() > 0) { 
                                        String entry = (String) strings.get(0);

                                        m_pw.append (currentEntryPrefix + desc + entry + LINE_SEPARATOR);
                                        m_pw.flush();
                                    }
                                } 
                            } else { 
                                // Two-line call: the first quoted string of each line is
                                // concatenated, so "Auto" and "matic" give "Automatic". No third
                                // line is read.
                                Matcher setDescriptionStartMatcher = this.setDescriptionStartPattern.matcher (nextLine);

                                if (setDescriptionStartMatcher.matches()) { 
                                    //Get all the qualified strings
                                    ArrayList strings = Strings.getAllQuotedStrings (nextLine);

                                    if (strings.size() > 0) { 
                                        desc += (String) strings.get (0);
                                    }

                                    //Now look at next line
                                    nextLine = reader.readLine();

                                    Matcher setDescriptionEndMatcher = this.setDescriptionEndPattern.matcher (nextLine);

                                    if (setDescriptionEndMatcher.matches()) { 
                                        //Get all the qualified strings
                                        strings = Strings.getAllQuotedStrings (nextLine);

                                        if (strings.size() > 0) { 
                                            desc += (String) strings.get (0);

                                            m_pw.append (currentEntryPrefix + desc + LINE_SEPARATOR);
                                        }
                                    } else { 
                                        //Since no description, just write out name of command
                                        m_pw.append (currentEntryPrefix + desc + LINE_SEPARATOR);
                                    }

                                    m_pw.flush();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { 
            // Errors are printed and swallowed, so the remaining files are still processed.
            e.printStackTrace();
        } finally {             
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) { 
                e.printStackTrace();
            }
        }
    }

    //Method to write out all the data
    private void writeFiles (File[] latestLocaleFiles) {
        // With no versioned xpflows file, nothing is written, not even the flow-step entries.
        if (latestLocaleFiles == null || latestLocaleFiles.length < 1)
            return;

        try { 
            //Create a writer for our file

            File out = null;

            if (this.outputFile != null) { 

                out = this.outputFile;

            } else { 
                out = new File(this.localeDir + PREFIX + SUFFIX);
            }

            // Append mode means a rerun adds duplicate lines. When the file is loaded, Properties
            // keeps the last value for a duplicate key.
            m_pw = new PrintWriter(new FileOutputStream(out, true));

            // First append entries from src/shared/runs/base/xperiment/HAXPFlowStep.cxx
            appendEntries (new File(PAEnvUtils.sharedInstance().getInstallRoot() + FLOW_STEP_SOURCE_PATH));
            File latestFile = null;

            //Write each file to the output file
            for (File file : latestLocaleFiles) { 
                latestFile = file;

                appendEntries (latestFile);
            }		 

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //Make sure to close the PrintWriter by the time we reach this point
            //If null, an exception happened so no point in this
            if (m_pw != null)
                m_pw.close();
        }
    }

}
