/*
 * Runs one language server connection for a project. start picks a clangd process for C or a
 * localhost socket for HDL, wires it to the given client through an lsp4j launcher, sends
 * initialize and keeps the text document service. The did methods forward editor events as
 * notifications, while formatting, completion, references, definition and hover send requests and
 * block on get() for the reply. start must come first, since until then textDocumentService is
 * null and only didOpen, sendDidChange and hoverText check for that. terminate cancels the
 * listener and stops the server, after which start can run again.
 */
package ui.data.lsp;

import com.jidesoft.editor.tokenmarker.Token;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionList;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.DefinitionParams;
import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.DidSaveTextDocumentParams;
import org.eclipse.lsp4j.DocumentFormattingParams;
import org.eclipse.lsp4j.DocumentRangeFormattingParams;
import org.eclipse.lsp4j.FormattingOptions;
import org.eclipse.lsp4j.Hover;
import org.eclipse.lsp4j.HoverParams;
import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.MarkedString;
import org.eclipse.lsp4j.MarkupContent;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.ReferenceContext;
import org.eclipse.lsp4j.ReferenceParams;
import org.eclipse.lsp4j.ServerCapabilities;
import org.eclipse.lsp4j.TextDocumentContentChangeEvent;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextDocumentItem;
import org.eclipse.lsp4j.TextDocumentPositionParams;
import org.eclipse.lsp4j.TextEdit;
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier;
import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.launch.LSPLauncher;
import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;

import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

public class LanguageServerSession {
    /**
     * Port on localhost where an HDL server is expected to listen.
     */
    private static final int HDL_PORT = 5007;

    // region private
    private Project m_project;
    /**
     * Root URI that start passes to the server in initialize.
     */
    private String rootUri;
    /**
     * Set at the end of start even when initialize failed or timed out; terminate clears it.
     */
    private boolean initialized;
    private LanguageClient client;
    private ServerProcess serverProcess;
    private TextDocumentService textDocumentService;
    /**
     * Future of the launcher's read loop; terminate cancels it.
     */
    private Future listeningFuture;
    private Launcher launcher;
    /**
     * Stays null when initialize gives no answer within the wait.
     */
    private ServerCapabilities serverCapabilities;
    private LanguageType type;
    // endregion

    public LanguageServerSession(Project project, LanguageType type) {
        this.m_project = project;
        this.type = type;
    }

    // region common
    public static boolean isFrankEnabled() {
        // True in frank mode whatever the settings; otherwise both the project-wide LSP setting
        // and the user preference must be on.
        return HSystem.isFrankMode() || (isCommonEnabled() && Preferences.isLspEnabled());
    }

    public static boolean isCommonEnabled() {
        return ProjectSettings.isLspServerEnabled();
    }

    public static void debugPrint(Object object) {
        // Prints only when the JVM's user.name property equals one fixed login name.
        if (System.getProperty("user.name").equals("devuser")) {
            System.out.println(object);
        }
    }

    // endregion

    // region start
    public void start(LanguageClient client, String filePath) {
        // A second call is ignored, so the client and server set up first stay in use until
        // terminate.
        if (isInitialized()) {
            return;
        }

        this.client = client;

        File file = new File(filePath);

        setRootUri(toUri(file));
        // The second assignment is the one that counts: for /w/src/a.c the root becomes the URI of
        // /w/src, the file's folder.
        setRootUri(toUri(new File(file.getParent())));

        switch (type) {
            case C:
                this.serverProcess = new ClangdProcess();
                break;
            case HDL:
                this.serverProcess = new SocketProcess(HDL_PORT);
                break;
            default:
                // UNKNOWN has no server and fails here, before any process or socket is opened.
                throw new IllegalStateException("unsupported language server type");
        }

        // The process or socket must exist before the launcher takes its streams.
        this.serverProcess.start();

        launcher = LSPLauncher.createClientLauncher(
                client,
                serverProcess.getInputStream(),
                serverProcess.getOutputStream()
        );

        // Listening starts before initialize is sent, so that the reply can be read and complete
        // the future.
        listeningFuture = launcher.startListening();

        // The remote proxy turns calls on this interface into JSON-RPC messages to the server.
        LanguageServer server = (LanguageServer) launcher.getRemoteProxy();
        textDocumentService = server.getTextDocumentService();

        InitializeParams init = new InitializeParams();
        init.setRootUri(getRootUri());
        // LSP lets the server use the client's process id to tell whether the client is still
        // alive.
        init.setProcessId((int) ProcessHandle.current().pid());

        Future future = server.initialize(init);

        try {
            // Waits at most five seconds; on timeout or failure the error is printed, the
            // capabilities stay unset and the session is still marked initialized.
            InitializeResult result = (InitializeResult) future.get(5, TimeUnit.SECONDS);
            this.serverCapabilities = result.getCapabilities();
        } catch (InterruptedException | ExecutionException | TimeoutException exception) {
            exception.printStackTrace();
        }

        this.initialized = true;
    }

    private String toUri(File file) {
        // normalize removes . and .. segments, so every method that goes through toUri builds the
        // same URI string for a file.
        return file.toURI().normalize().toString();
    }

    private String getRootUri() {
        return this.rootUri;
    }

    private void setRootUri(String value) {
        this.rootUri = value;
    }

    public boolean isInitialized() {
        return initialized;
    }
    // endregion

    // region events
    public void didOpen(File file, String text) {
        // The URI sent here is how the server knows the document in later requests, so every other
        // method builds it the same way through toUri.
        TextDocumentIdentifier identifier = toIdentifier(file);
        setRootUri(toUri(file.getParentFile()));
        String id = languageId(file);

        DidOpenTextDocumentParams params = new DidOpenTextDocumentParams();
        // The opening text is sent as version 1; sendDidChange also sends version 1 each time.
        params.setTextDocument(new TextDocumentItem(identifier.getUri(), id, 1, text));

        // Calls made before start are dropped without notice.
        if (textDocumentService != null) {
            textDocumentService.didOpen(params);
        }
    }

    private TextDocumentIdentifier toIdentifier(File file) {
        String uri = toUri(file);

        return new TextDocumentIdentifier(uri);
    }

    private String languageId(File file) {
        String extension = HFileUtils.getExtension(file);
        // A file of no known kind gets an empty language id.
        String id = "";

        if (HFileUtils.isVhdlFile(extension)) {
            id = "vhdl";
        } else if (HFileUtils.isSystemVerilogFile(extension)) {
            id = "systemverilog";
        } else if (HFileUtils.isCFile(extension)) {
            id = "c";
        } else if (HFileUtils.isCppFile(extension)) {
            id = "cpp";
        }

        return id;
    }

    public void didSave(File file, String text) {
        TextDocumentIdentifier identifier = toIdentifier(file);
        setRootUri(toUri(file.getParentFile()));

        DidSaveTextDocumentParams params = new DidSaveTextDocumentParams();
        params.setTextDocument(identifier);

        // Sends only the identifier, not the text argument; it must follow start, because
        // textDocumentService is used here without a null check.
        textDocumentService.didSave(params);
    }

    /**
     * No didClose notification is sent; the method does nothing.
     */
    public void didClose(File file) {
    }

    public void didChange(File _file, String text, int line, int start, int endLine, int endCharacter, int replaceRangeLength) {
        sendDidChange(_file, text, line, start, endLine, endCharacter, replaceRangeLength);
    }

    /**
     * Same as didChange; both end in sendDidChange.
     */
    public void didChangeTextRange(File _file, String text, int line, int start, int endLine, int endCharacter, int replaceRangeLength) {
        sendDidChange(_file, text, line, start, endLine, endCharacter, replaceRangeLength);
    }

    private void sendDidChange(File _file, String text, int line, int start, int endLine, int endCharacter, int replaceRangeLength) {
        if (_file == null) {
            return;
        }

        // Every change carries version 1, the same number that didOpen sends.
        VersionedTextDocumentIdentifier versionId = versionedIdentifier(_file, 1);
        Range range = new Range(
                new Position(line, start),
                new Position(endLine, endCharacter)
        );

        List changeEvents = new ArrayList(1);
        // One incremental event per call, in which text replaces the range.
        TextDocumentContentChangeEvent change = new TextDocumentContentChangeEvent(text);
        change.setRange(range);
        change.setRangeLength(replaceRangeLength);

        changeEvents.add(change);

        DidChangeTextDocumentParams params = new DidChangeTextDocumentParams(versionId, changeEvents);

        if (textDocumentService != null) {
            textDocumentService.didChange(params);
        }
    }

    private VersionedTextDocumentIdentifier versionedIdentifier(File file, int version) {
        String uri = toUri(file);
        VersionedTextDocumentIdentifier identifier = new VersionedTextDocumentIdentifier(version);
        identifier.setUri(uri);

        return identifier;
    }

    // endregion

    // region format
    public String format(File _file, int tabSize, boolean insertSpaces) {
        TextDocumentIdentifier identifier = toIdentifier(_file);
        FormattingOptions options = new FormattingOptions(tabSize, insertSpaces);
        DocumentFormattingParams params = new DocumentFormattingParams(identifier, options);
        List formattingResult = null;

        try {
            // get() blocks the caller until the server answers, with no timeout.
            formattingResult = (List) textDocumentService.formatting(params).get();
            HSystem.axcellOut(formattingResult);
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        // A failed request gives null; otherwise the server is assumed to return at least one
        // edit, and only the first edit's text is used.
        if (formattingResult == null) {
            return null;
        }

        return ((TextEdit) formattingResult.get(0)).getNewText();
    }

    public String formatRange(File _file, int tabSize, boolean insertSpaces, int startLine, int startColumn, int endLine, int endColumn) {
        TextDocumentIdentifier identifier = toIdentifier(_file);
        FormattingOptions options = new FormattingOptions(tabSize, insertSpaces);

        Range range = new Range(
                new Position(startLine, startColumn),
                new Position(endLine, endColumn)
        );

        // The end position is exclusive in LSP, which is why formatAtCaret passes column 0 of the
        // next line to cover one whole line.
        DocumentRangeFormattingParams params = new DocumentRangeFormattingParams(range);
        params.setOptions(options);
        params.setTextDocument(identifier);
        List formattingResult = null;

        try {
            HSystem.axcellOut(params);
            // Blocks without a timeout, as format does.
            formattingResult = (List) textDocumentService.rangeFormatting(params).get();
            HSystem.axcellOut(formattingResult);
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        // Same rule as format: null on failure, otherwise the first edit's text.
        return (formattingResult == null) ? null : ((TextEdit) formattingResult.get(0)).getNewText();
    }

    /**
     * Formats the line the caret stands on (the caret's column does not narrow it), with the
     * editor's tab settings; returns the line's new text as formatRange does.
     */
    public String formatAtCaret(File _file, int line, int column) {
        return formatRange(_file, Preferences.getTabSize(), Preferences.isReplaceTabWithSpace(), line, 0, line + 1, 0);
    }
    // endregion

    // region intellisense
    public List completionLabels(File _file, int line, int character) {
        Position position = new Position(line, character);
        TextDocumentIdentifier identifier = toIdentifier(_file);
        CompletionParams params = new CompletionParams(identifier, position);
        Either either = null;

        try {
            // Blocks until the completion reply arrives.
            either = (Either) textDocumentService.completion(params).get();
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        // Assumes the response is a CompletionList (right side); a plain item list (left side)
        // throws here. A failed request gives an empty list.
        List completionItems = (either == null) ? new ArrayList() : ((CompletionList) either.getRight()).getItems();
        int size = completionItems.size();
        // Only the labels are kept; details, kinds and insert texts are dropped, and the server's
        // order is preserved.
        List _result = new ArrayList(size);
        Iterator items = completionItems.iterator();

        while (items.hasNext()) {
            CompletionItem item = (CompletionItem) items.next();
            _result.add(item.getLabel());
        }

        return _result;
    }
    // endregion

    // region document lexer
    public Token tokenAt(File _file, int line, int character) {
        return null;
    }
    // endregion

    // region symbols
    public List getSymbols(File _file) {
        return null;
    }
    // endregion

    // region queries
    public List findReferences(File file, int line, int character, boolean includeDeclaration) {
        ReferenceContext context = new ReferenceContext(includeDeclaration);
        Position position = new Position(line, character);
        TextDocumentIdentifier identifier = toIdentifier(file);
        ReferenceParams params = new ReferenceParams(context);
        params.setPosition(position);
        params.setTextDocument(identifier);

        // Stays empty when the request fails, so callers get an empty list rather than null.
        ArrayList result = new ArrayList();

        CompletableFuture future = textDocumentService.references(params);

        try {
            // Blocks until the server replies.
            List locations = (List)future.get();
            Iterator iterator = locations.iterator();

            while (iterator.hasNext()) {
                result.add((Location)iterator.next());
            }
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        return result;
    }

    public Location gotoDefinition(File file, int line, int character) {
        Position position = new Position(line, character);
        TextDocumentIdentifier identifier = toIdentifier(file);
        DefinitionParams params = new DefinitionParams();
        params.setPosition(position);
        params.setTextDocument(identifier);

        List locations = null;

        try {
            // Takes the left side, a plain list of locations; a reply given as location links
            // leaves locations null and the method returns null.
            locations = (List) textDocumentService.definition(params).get().getLeft();
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        // Only the first location is returned; an empty or missing list gives null.
        return ((locations == null) || (locations.size() == 0)) ? null : (Location) locations.get(0);
    }

    public String hoverText(File _file, int line, int character) {
        if (_file == null) {
            return null;
        }

        List labels = null;
        Position position = new Position(line, character);
        TextDocumentIdentifier identifier = toIdentifier(_file);
        HoverParams params = new HoverParams();
        params.setPosition(position);
        params.setTextDocument(identifier);

        Hover _hover = null;

        try {
            if (textDocumentService != null) {
                // Skipped before start; _hover then stays null and the method returns null.
                _hover = textDocumentService.hover(params).get();
            }
        } catch (InterruptedException | ExecutionException exception) {
            exception.printStackTrace();
        }

        if (_hover == null) {
            return null;
        }

        String _hovertext = "";
        Either _contents = _hover.getContents();
        // Hover contents are either a list of strings and marked strings on the left or one markup
        // block on the right, and only one side is set.
        labels = (List) _contents.getLeft();
        MarkupContent markupContent = (MarkupContent) _contents.getRight();

        if (labels != null && !labels.isEmpty()) {
            Iterator t = labels.iterator();

            while (t.hasNext()) {
                Either either = (Either) t.next();

                // Plain strings are appended with no line break after them.
                if (either.getLeft() != null && !((String) either.getLeft()).isEmpty()) {
                    _hovertext = _hovertext + (String) either.getLeft();
                }

                if (either.getRight() != null) {
                    // An empty marked string is skipped by continue, so it adds neither text nor a
                    // separator.
                    if (((MarkedString) either.getRight()).getValue().isEmpty()) {
                        continue;
                    }

                    _hovertext = _hovertext + ((MarkedString) either.getRight()).getValue();
                    _hovertext = _hovertext + "\r\n";
                }

                // A <hr> follows a marked string with a language only when the hover has more than
                // one entry; for [code "int x" in c, text "doc"] the result is int x, CRLF, <hr>,
                // doc.
                if (either.getRight() == null || ((MarkedString) either.getRight()).getLanguage() == null || labels.size() <= 1) {
                    continue;
                }

                _hovertext = _hovertext + "<hr>";
            }
        } else if (markupContent != null) {
            _hovertext = _hovertext + markupContent.getValue();
            _hovertext = _hovertext + "\r\n";
        }

        // Convert to HTML.
        if (!_hovertext.isEmpty()) {
            // Each CRLF becomes <br>, so the example above turns into <html> int x<br><hr>doc
            // </html>.
            _hovertext = _hovertext.replaceAll("\r\n", "<br>");
            // The regex \\\\ matches a single backslash, so every backslash is deleted; a\_b
            // becomes a_b.
            _hovertext = _hovertext.replaceAll("\\\\", "");
            _hovertext = "<html> " + _hovertext + " </html>";
        }

        // An empty result maps to null, so callers test for a single case.
        return _hovertext.isEmpty() ? null : _hovertext;
    }
    // endregion

    // region servers
    public void terminate() {
        if (listeningFuture != null) {
            // Stops reading server messages before the process or socket underneath goes away.
            listeningFuture.cancel(true);
        }

        if (serverProcess != null) {
            serverProcess.terminate();
        }

        // Cleared so that start can run again on this session.
        this.initialized = false;
    }
    // endregion
}
