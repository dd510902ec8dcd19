/*
 * Static helpers for launching and inspecting experiment runs. Some forward to native utility
 * calls, while the rest read user preferences, each with a default. The boolean multije argument
 * picks the multiple-run or single-run variant of a setting. The four public static flags hold the
 * chosen remote or LSF mode, and isRemoteLaunch and isLsfLaunch read them back. Native step
 * lookups return null for a zero pointer, except getBitgenRunStep, which always wraps.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;

/**
 * A class for managing project experiments utility methods.
 */
public class ExperimentUtils {
    /**
     * These flags start false, so isRemoteLaunch and isLsfLaunch report false until something
     * assigns them.
     */
    public static boolean remoteMultiple = false;
    public static boolean remoteSingle = false;
    public static boolean lsfSingle = false;
    public static boolean lsfMultiple = false;

    public static String getDefaultMhJobCmd() {
        return xperimenti.HAXPUtils_getDefaultMHJobCmd();
    }

    public static String getDefaultLsfCmd() {
        return xperimenti.HAXPUtils_getDefaultLSFCmd("");
    }

    public static boolean checkHostname(ExperimentRun exprun, StringVector hostname) {
        return xperimenti.HAXPUtils_getHostname(exprun.getCPtr(), hostname.getCPtr());
    }

    public static int testHosts(StringVector hostnames, String remoteSetup, StringVector output, StringVector error, TaskStatus taskStatus) {
        return xperimenti.HAXPUtils_testHosts(hostnames.getCPtr(), remoteSetup, output.getCPtr(), error.getCPtr(), taskStatus.getCPtr());
    }

    public static boolean canOpenRunResults(ExperimentRun exprun) {
        return xperimenti.HAXPUtils_canOpenRunResults(exprun.getCPtr(), false);
    }

    public static ExperimentRunStep getBitgenRunStep(ExperimentRun exprun) {
        long runstep = xperimenti.HAXPUtils_getBitgenRunStep(exprun.getCPtr());
        // There is no zero check here, unlike in the other lookups, so a missing step still yields
        // a wrapper.
        return new ExperimentRunStep(runstep, exprun);
    }

    public static ExpFlowStep getBitgenFlowStep(ExperimentFlow exflow) {
        long flowstep = xperimenti.HAXPUtils_getBitgenFlowStep(exflow.getCPtr());
        if (flowstep == 0) {
            return null;
        } else {
            return new ExpFlowStep(flowstep);
        }
    }

    public static ExperimentRunStep getPostRouteRunStep(ExperimentRun exprun) {
        long runstep = xperimenti.HAXPUtils_getPostRoutePhysOptDcpRunStep(exprun.getCPtr());
        if (runstep == 0) {
            return null;
        } else {
            return new ExperimentRunStep(runstep, exprun);
        }
    }

    /**
     * Returns null when the native lookup finds no matching step in the flow.
     */
    public static ExpFlowStep getPostRouteFlowStep(ExperimentFlow exflow) {
        long flowstep = xperimenti.HAXPUtils_getPostRoutePhysOptDcpFlowStep(exflow.getCPtr());
        if (flowstep == 0) {
            return null;
        } else {
            return new ExpFlowStep(flowstep);
        }
    }

    public static String getProjectId(Project project) {
        return project.getProjectId();
    }

    public static String getRemoteJobCmd() {
        // Falls back to the native default from getDefaultMhJobCmd when the preference holds no
        // value.
        return Preferences.getInstance().getPreference("REMOTE_JOB_CMD", getDefaultMhJobCmd());
    }

    public static String getLsfRunCmd() {
        return Preferences.getInstance().getPreference("LSF_RUN_CMD", getDefaultLsfCmd());
    }

    public static boolean validateLsf(String command, StringVector hosts, String use_message) {
        return xperimenti.HAXPUtils_validateLSF(command, hosts.getCPtr(), use_message);
    }

    public static ArrayList getJobEmailAddresses() {
        ArrayList emailTokens = new ArrayList();
        // Returns an empty list when SEND_JOB_EMAIL is off; otherwise the stored address text is
        // split by Strings.tokenizeString.
        if (Preferences.getInstance().getPreference("SEND_JOB_EMAIL", false)) {
            String emails = Preferences.getInstance().getPreference("JOB_EMAIL_ADDR", "");
            emailTokens = Strings.tokenizeString(emails);
        }
        return emailTokens;
    }

    public static String getPreJobScript() {
        // Null means the script is disabled. Otherwise the stored PRE_JOB_SCRIPT preference is
        // returned, or its empty default.
        if (!Preferences.getInstance().getPreference("RUN_PRE_JOB_SCRIPT", false)) return null;
        return Preferences.getInstance().getPreference("PRE_JOB_SCRIPT", "");
    }

    public static String getPostJobScript() {
        if (!Preferences.getInstance().getPreference("RUN_POST_JOB_SCRIPT", false)) return null;
        return Preferences.getInstance().getPreference("POST_JOB_SCRIPT", "");
    }

    public static boolean isLaunchRemotelyEnabled(boolean multije) {
        return Preferences.getInstance().getPreference(
            multije ? "LAUNCH_REMOTELY_MULTIPLE_RUNS" : "LAUNCH_REMOTELY", false);
    }

    public static boolean isLaunchLsfEnabled(boolean multije) {
        // Reports true only when project settings enable LSF for runs and the matching preference
        // is also set; if either is off, the result is false.
        if (ProjectSettings.isEnableLsfForRuns()) {
          return Preferences.getInstance().getPreference(
              multije ? "LAUNCH_LSF_MULTIPLE_RUNS" : "LAUNCH_LSF", false);
        } else {
          return false;
        }
    }

    public static boolean isRemoteLaunch(boolean multije) {
        return multije ? remoteMultiple : remoteSingle;
    }

    public static boolean isLsfLaunch(boolean multije) {
        return multije ? lsfMultiple : lsfSingle;
    }

    public static boolean isEmailEveryJob() {
        return Preferences.getInstance().getPreference("JOB_EMAIL_EVERY_JOB", false);
    }

    public static int getNumJobs(boolean multije) {
        // Defaults to one job when the preference holds no value.
        return Preferences.getInstance().getPreference(
            multije ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", 1);
    }

    public static ArrayList getJobEmailPairs() {
        ArrayList tuples = Preferences.getInstance().getJobEmailPairs();
        ArrayList pairs = new ArrayList();
        // Each triplet must hold a String, an Integer and a Boolean, or a ClassCastException is
        // thrown. Only enabled entries become (address, number) pairs; for example, [(a, 2, true),
        // (b, 5, false)] gives the single pair (a, 2).
        for (Iterator iter = tuples.iterator(); iter.hasNext();) {
            Triplet tuple = (Triplet)iter.next();
            String email = (String)tuple.getObj1();
            int number =  ((Integer)tuple.getObj2()).intValue();
            boolean enabled = ((Boolean)tuple.getObj3()).booleanValue();
            if (enabled) {
                pairs.add(new Pair(email, Integer.valueOf(number)));
            }
        }
        return pairs;
    }
}
