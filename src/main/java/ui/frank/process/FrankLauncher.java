/*
 * Configures and starts an external program: callers set an installation, a working directory, an
 * argument string and environment pairs, then call launch. launch builds the command from the
 * installation path plus the space-split arguments, lays the pairs over the inherited environment,
 * starts the program and wraps it in a FrankProcess. Two threads echo the child's standard output
 * and error with "FRANK OUT" and "FRANK ERR" prefixes. A start failure is only printed, so the
 * returned FrankProcess then holds no Process and reports itself not alive.
 */
package ui.frank.process;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.utils.HSystem;
import ui.utils.PrefixedStreamPrinter;
import ui.utils.collection.couples.Pair;

public class FrankLauncher {
        private FrankInstallation installation;

        private List environmentVars = new ArrayList();

        private Path workingDir;
        private String arguments;

        /**
         * Precondition: installation, workingDir and arguments must all be set, or buildCommand or
         * workingDir.toFile() throws NullPointerException before anything starts.
         */
        public FrankProcess launch() {
            // The wrapper exists before start is tried, so a FrankProcess is returned even when
            // start throws.
            FrankProcess process = new FrankProcess(this);

            ProcessBuilder processBuilder = new ProcessBuilder(buildCommand());
            processBuilder.directory(workingDir.toFile());

            applyEnvironment(processBuilder.environment());

            try {
                Process ps = processBuilder.start();
                process.setProcess(ps);

                (new Thread(new PrefixedStreamPrinter(ps.getInputStream(), "FRANK OUT"))).start();
                (new Thread(new PrefixedStreamPrinter(ps.getErrorStream(), "FRANK ERR"))).start();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return process;
        }

        private void applyEnvironment(Map env) {
            for (Iterator i = environmentVars.iterator(); i.hasNext();) {
                Pair var = (Pair) i.next();
                // A pair whose key is already in the environment overwrites it, a later pair with
                // the same key wins over an earlier one, and keys not listed keep their inherited
                // values.
                env.put(var.getFirst(), var.getSecond());
            }
        }

        private List buildCommand() {
            List command = new ArrayList();

            // Register the Frank bin
            command.add(installation.getDirectory().toString());

            // Split arguments (poor man's parsing)
            String[] opts = arguments.split(" ");

            // Every single space is a separator, so "-a  b" gives the tokens "-a", "" and "b", an
            // empty argument included, and a quoted value containing spaces is split apart as
            // well.
            for (int idx = 0; idx < opts.length; idx++) {
                command.add(opts[idx].trim());
            }

            HSystem.axcellOut(Arrays.toString(command.toArray(new String[]{})));

            return command;
        }

        public FrankInstallation getInstallation() {
            return installation;
        }

        public void setInstallation(FrankInstallation installation) {
            this.installation = installation;
        }

        public void addEnvironmentVar(Pair envVar) {
            if (!environmentVars.contains(envVar))
                environmentVars.add(envVar);
        }

        public void removeEnvironmentVar(Pair envVar) {
            environmentVars.remove(envVar);
        }

        public Pair[] getEnvironmentVars() {
            return (Pair[]) environmentVars.toArray(new Pair[environmentVars.size()]);
        }

        public Path getWorkingDir() {
            return workingDir;
        }

        public void setWorkingDir(Path workingDir) {
            this.workingDir = workingDir;
        }

        public String getArguments() {
            return arguments;
        }

        public void setArguments(String arguments) {
            this.arguments = arguments;
        }

        /**
         * Replaces the whole list at once and, unlike addEnvironmentVar, keeps any duplicates
         * present in the given array.
         */
        public void setEnvironmentVars(Pair[] values) {
            this.environmentVars.clear();
            this.environmentVars.addAll(Arrays.asList(values));
        }

    }
