package ui;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ui.utils.Strings;

/**
 * This class specifically loads the JaCoCo agent code.
 */
public class CodeCoverage
{

   /// Name of the environment variable to enable this coverage code
   private static final String ENABLE_ENV = "JAVACC";
   /// Name of the environment variable to specify the coverage output file
   private static final String OUTFILE_ENV = "JAVACC_OUTFILE";
   /// Default coverage output file.
   private static final String DEFAULT_OUTFILE = "jacoco.exec";

   /**
    * This method looks at env variables to determine the coverage data file, then calls the JaCoCo code to dump
    * the coverage data.
    */
   public static void dumpCoverageData() {
      // Coverage is written only when JAVACC is set to any value, even an empty one.
      if (System.getenv(ENABLE_ENV) != null) {
         String outputFile = getOutputFile();
         System.out.println("==============  writing code coverage data ==============");
         try {
            // The agent is reached through reflection, so there is no compile-time dependency; if
            // the agent is not loaded, this throws ClassNotFoundException, which is printed and
            // ignored.
            Class agentClass = CodeCoverage.class.getClassLoader().loadClass("org.jacoco.agent.rt.RT");
            Method getAgent = agentClass.getMethod("getAgent");

            // getAgent is static, so it is invoked with a null target.
            Object agent = getAgent.invoke(null);
            {
               Method getVersion = agent.getClass().getMethod("getVersion");
               String version = (String) getVersion.invoke(agent);
               Method getSessionId = agent.getClass().getMethod("getSessionId");
               String sessionId = (String) getSessionId.invoke(agent);
               System.out.println("JaCoCo Version: " + version);
               System.out.println("JaCoCo Session: " + sessionId);
            }
            byte[] data;
            {
               Method getExecutionData = agent.getClass().getMethod("getExecutionData", boolean.class);
               // Passing false reads the execution data without resetting it, so a later dump
               // still includes this data.
               data = (byte[])getExecutionData.invoke(agent, false);
            }
            // An existing file is overwritten. If write fails, close is skipped and the stream
            // stays open.
            FileOutputStream exec = new FileOutputStream(outputFile);
            exec.write(data);
            exec.close();
         }  catch (IllegalAccessException e) {
            e.printStackTrace();
         } catch (InvocationTargetException e) {
            e.printStackTrace();
         } catch (NoSuchMethodException e) {
            e.printStackTrace();
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
         } catch (FileNotFoundException e)
         {
            e.printStackTrace();
         } catch (IOException e)
         {
            e.printStackTrace();
         }

      }
   }

   /**
    * Return the environment variable indicating the file name to use when writing the code coverage data.
    * @return file name to use in writing code coverage data
    */
   private static String getOutputFile() {
      String file = System.getenv(OUTFILE_ENV);
      // The default file name is used when JAVACC_OUTFILE is unset or Strings.isValid rejects its
      // value.
      return Strings.isValid(file) ? file : DEFAULT_OUTFILE;
   }

   /// Prevent instantiation.
   private CodeCoverage() {  }
}
