/*
 * Launches clangd as a child process with a fixed command line. Its stdin and stdout, exposed
 * through ServerProcess, carry the LSP traffic, and a background thread copies its stderr with a
 * CLANGD prefix.
 */
package ui.data.lsp;

import java.io.IOException;
import java.util.Arrays;

import ui.utils.HSystem;
import ui.utils.PrefixedStreamPrinter;

public class ClangdProcess extends ServerProcess {
    private static final String CLANGD_PATH = "/proj/tools/clang-tools/bin/clangd";
    /**
     * Standard input framing, verbose logging and -j=4 for clangd's worker count.
     */
    private static final String[] CLANGD_COMMAND = new String[]{
            CLANGD_PATH,
            "-input-style=standard",
            "-log=verbose",
            "-j=4"
    };

    // region private
    private Process startClangd() {
        HSystem.out(String.format("Starting clangd... %s", Arrays.toString(CLANGD_COMMAND)));

        try {
            // If exec throws, process keeps its earlier value (null on a first start), and that
            // value is returned and stored by start.
            process = Runtime.getRuntime().exec(CLANGD_COMMAND);
            // The error stream is drained only after exec has succeeded, since pipeErrorStream
            // needs a live process.
            this.pipeErrorStream();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return process;
    }
    // endregion

    @Override
    public void start() {
        process = startClangd();
    }

    @Override
    public void terminate() {
        // Guards against a start whose exec failed.
        if (process != null) {
            process.destroy();
        }
    }

    private void pipeErrorStream() {
        if (process == null)
            return;

        new Thread(new PrefixedStreamPrinter(process.getErrorStream(), "CLANGD")).start();
    }
}
