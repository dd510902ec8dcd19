/*
 * Bridges an editor to a native source-scanning assist. The constructor creates the assist; the
 * object then points it at a design group's files, feeds it temporary text, and relays its
 * diagnostics and fold regions to listeners registered per file name. Diagnostics go out as a
 * round of DiagnosticMarker events: START, one ADD per error, warning or info record, then END.
 * Folds go out the same way as FoldEvents, with code regions taken from the assist and comment
 * regions found by reading a file line by line. Lookups and insert points cross to the native side
 * with line and column raised by one.
 */
package ui.data.parse;

import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.design.DesignGroup;
import ui.data.srcscan.srcscani;
import ui.views.editor.CodeEditor2;

public class DataModel extends NativeObject
{
	/**
	 * Handle of the native assist made in the constructor; every EditorAssist call passes it.
	 */
	private long assistPtr;
	/**
	 * Maps each file name to its listener list. A key exists only while its list is non-empty,
	 * because the remove methods drop keys whose list becomes empty.
	 */
	private final Map foldListeners;
	private final Map parseListeners;
	/**
	 * Maps each file name to the first text given to setTempFile for it. fireCommentFolds opens
	 * this value as a file path.
	 */
	private Map tempFiles;
	/**
	 * Name of the design group last accepted by setFile. It is null until then and after release.
	 */
	private String currentFileName;

	public static boolean canRun() {
		return true;
	}

	/**
	 * Deletes the native assist. The other assist methods keep passing assistPtr to srcscani, so
	 * call this last.
	 */
	public void release() {
		currentFileName = null;
		srcscani.delete_EditorAssist(assistPtr);
	}

	/**
	 * The assist is built from this object's own native handle, so super must run first. assistPtr
	 * is zero only until the last line runs.
	 */
	public DataModel(long cPtr)
	{
		super(cPtr);
		this.assistPtr = 0L;
		this.foldListeners = new HashMap();
		this.parseListeners = new HashMap();
		this.tempFiles = new HashMap();
		this.currentFileName = null;
		this.assistPtr = srcscani.new_EditorAssist(this.getCPtr());
	}

	public String getCurrentFileName() {
		return currentFileName;
	}

	/**
	 * Loads a design group's files into the assist only when its name differs from the last one.
	 * The same name again returns true with no native call, and null returns false. The name is
	 * recorded before the native call, so after a failed addFilesFrom, a repeat call with that
	 * name returns true.
	 */
	public boolean setFile(DesignGroup designGroup) {
		if (designGroup != null) {
			if (currentFileName == null || !designGroup.getName().equals(currentFileName)) {
				currentFileName = designGroup.getName();
				return srcscani.EditorAssist_addFilesFrom(assistPtr, designGroup.getCPtr());
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public String getTempFile(String fileName) {
		return (String)tempFiles.get(fileName);
	}

	/**
	 * Only the first text for a name is kept in tempFiles, yet every call passes its text to the
	 * assist. For example, setting "a" and then "b" for one name leaves "a" in the map and "b" on
	 * the native side. clearTempFile removes both.
	 */
	public boolean setTempFile(String fileName, String modelText) {
		if(!tempFiles.containsKey(fileName)) {
			tempFiles.put(fileName, modelText);
		}
		return srcscani.EditorAssist_setTempFile(assistPtr, fileName, modelText);
	}

	public boolean clearTempFile(String fileName) {
		tempFiles.remove(fileName);
		return srcscani.EditorAssist_clearTempFile(assistPtr, fileName);
	}

	public List getParseListeners(String fileName) {
		return (List)this.parseListeners.get(fileName);
	}

	public List getFoldListeners(String fileName) {
		return (List)this.foldListeners.get(fileName);
	}

	/**
	 * Creates the file's list on first use and ignores a listener that is already present, so
	 * adding the same listener twice still notifies it once.
	 */
	public void addParseListener(String fileName, MessageListener messageListener) {
		List parseListeners;
		if (this.parseListeners.containsKey(fileName)) {
			parseListeners = (List)this.parseListeners.get(fileName);
		} else {
			parseListeners = new ArrayList();
			this.parseListeners.put(fileName, parseListeners);
		}

		if (!parseListeners.contains(messageListener)) {
			parseListeners.add(messageListener);
		}
	}

	/**
	 * Works like addParseListener, but for fold listeners.
	 */
	public void addFoldListener(String fileName, FoldListener foldListener) {
		List foldListeners;
		if (this.foldListeners.containsKey(fileName)) {
			foldListeners = (List)this.foldListeners.get(fileName);
		} else {
			foldListeners = new ArrayList();
			this.foldListeners.put(fileName, foldListeners);
		}

		if (!foldListeners.contains(foldListener)) {
			foldListeners.add(foldListener);
		}
	}

	/**
	 * Drops the file's key once its list is empty. getParseListeners then returns null for that
	 * file, and the notify loops skip it.
	 */
	public void removeParseListener(String fileName, MessageListener messageListener) {
		if (parseListeners.containsKey(fileName)) {
			List list = (List)parseListeners.get(fileName);
			if (list.contains(messageListener)) {
				list.remove(messageListener);
			}

			if (list.isEmpty()) {
				parseListeners.remove(fileName);
			}
		}
	}

	public void removeFoldListener(String fileName, FoldListener foldListener) {
		if (foldListeners.containsKey(fileName)) {
			List list = (List)foldListeners.get(fileName);
			if (list.contains(foldListener)) {
				list.remove(foldListener);
			}

			if (list.isEmpty()) {
				foldListeners.remove(fileName);
			}
		}
	}

	public void refresh() {
		srcscani.EditorAssist_refresh(assistPtr);
	}

	// Part of the parse ping-pong:
	// init.
	public void notifyParseInit() {
		// Sends START to each file that currently has parse listeners.
		for (Object o : parseListeners.keySet()) {
			String key = (String) o;
			fireParseInit(key);
		}
	}

	/**
	 * Lines and type are -1 because a START marker carries no position.
	 */
	public void fireParseInit(String filename) {
		List parseListeners = getParseListeners(filename);
		if (parseListeners != null) {
			fireParseEvent(parseListeners, new DiagnosticMarker(DiagnosticAction.START, -1, -1, -1, "Init for Parse"));
		}
	}

	/**
	 * For each file with listeners, walks a fresh native iterator of parse records. It sends one
	 * ADD marker per record whose type equals the assist's error, warning or info type. Zero
	 * handles and records of any other type are skipped. Listeners see a full round only when this
	 * runs between notifyParseInit and notifyParseCleanup.
	 */
	public void fireParseResults() {
		for (Object o : parseListeners.keySet()) {
			String fileName = (String) o;

			List parseListeners = getParseListeners(fileName);
			if (parseListeners == null) {
				continue;
			}

			int errorCount = 0;

			long errorsIter = createParseInfoIter(fileName);
			// A zero iterator handle means there are no records for the file, so the loop never
			// starts.
			while (errorsIter != 0 && parseInfoHasNext(errorsIter)) {
				long parseInfo = parseInfoNext(errorsIter);
				if (parseInfo == 0) {
					continue;
				}

				ParseInfo ok = new ParseInfo(parseInfo);
				if (ok == null) {
					continue;
				}

				int startLine = ok.getStartLineNumber() - 1;
				int endLine = ok.getEndLineNumber() - 1;
				int type = ok.getType();
				String message = ok.getMessage();
				// Newlines are removed and angle brackets escaped so the text is not read as
				// markup; for example, a<b becomes a&lt;b.
				message = message.replace("\n", "");
				message = message.replace("<", "&lt;");
				message = message.replace(">", "&gt;");
				if (type == getErrorType() || type == getWarningType() || type == getInfoType()) {
					++errorCount;
					fireParseEvent(parseListeners, new DiagnosticMarker(DiagnosticAction.ADD, startLine, endLine, type, message));
				}
			}
		}
	}

	// cleanup.
	public void notifyParseCleanup() {
		for (Object o : parseListeners.keySet()) {
			String key = (String) o;
			fireParseCleanup(key);
		}
	}

	public void fireParseCleanup(String filename) {
		List parseListeners = getParseListeners(filename);
		if (parseListeners != null) {
			fireParseEvent(parseListeners, new DiagnosticMarker(DiagnosticAction.END, -1, -1, -1, "Parse Cleanup"));
		}
	}

	/**
	 * Calls the listeners in list order by index; every element must be a MessageListener.
	 */
	public void fireParseEvent(List list, DiagnosticMarker event) {
		for (int i = 0; i < list.size(); i++) {
			((MessageListener) list.get(i)).onParseEvent(event);
		}
	}

	/**
	 * Returns a raw native iterator handle; zero means none, which callers check before calling
	 * parseInfoHasNext.
	 */
	public long createParseInfoIter(String fileName) {
		return srcscani.EditorAssist_createParseInfoIter(assistPtr, fileName);
	}

	public boolean parseInfoHasNext(long parseInfoIter) {
		return srcscani.ParseInfoIter_hasNext(parseInfoIter);
	}

	public long parseInfoNext(long parseInfoIter) {
		return srcscani.ParseInfoIter_next(parseInfoIter);
	}

	/**
	 * The type codes are read from the assist on every call. fireParseResults compares each
	 * record's type against these three getters.
	 */
	public int getErrorType() {
		return srcscani.EditorAssist_getErrorType(assistPtr);
	}

	public int getWarningType() {
		return srcscani.EditorAssist_getWarningType(assistPtr);
	}

	public int getInfoType() {
		return srcscani.EditorAssist_getInfoType(assistPtr);
	}

	/** The type a lookup reports when it has nothing on the position */
	public int getNoInfoType() {
		return srcscani.EditorAssist_getNoInfoType(assistPtr);
	}

	/**
	 * Opens a fold round for one file with a START event at line -1.
	 */
	public void fireFoldInit(String filename) {
		List foldListeners = getFoldListeners(filename);
		if (foldListeners != null) {
			fireFoldEvent(foldListeners, new FoldEvent(MessageChange.START, -1, -1));
		}
	}

	/**
	 * Walks the assist's fold records twice. The first pass only counts non-zero records, and
	 * above 500 the method returns before sending anything, comment folds included. At exactly
	 * 500, every record is sent. The second pass sends one ADD event of kind CODE per record, and
	 * comment folds follow.
	 */
	public void fireFoldRegions(String filename) {
		List foldListeners = getFoldListeners(filename);
		if (foldListeners == null) {
			return;
		}

		long iterTemp = createFoldInfoIter(filename);
		int count = 0;
		while (iterTemp != 0 && foldInfoHasNext(iterTemp)) {
			long foldInfo = foldInfoNext(iterTemp);
			if (foldInfo != 0) {
				++count;
			}
		}

		// No folding at all when there are too many regions.
		if (count > 500) {
			return;
		}

		// A new iterator is needed because the counting pass ran the first one until hasNext
		// turned false.
		long iter = createFoldInfoIter(filename);
		while (iter != 0 && foldInfoHasNext(iter)) {
			long info = foldInfoNext(iter);
			if (info == 0) {
				continue;
			}

			// Fire event for RSB folding.
			FoldInfo foldInfo = new FoldInfo(info);
			if (foldInfo == null) {
				continue;
			}

			// Start and end are passed through unchanged, unlike parse records, which are lowered
			// by one.
			int startLine = foldInfo.getStartLineNumber();
			int endLine = foldInfo.getEndLineNumber();

			fireFoldEvent(foldListeners, new FoldEvent(MessageChange.ADD, startLine, endLine));
		}

		// Fire blocks of comment events.
		fireCommentFolds(filename);
	}

	// Detects comment blocks for folding, using the comment delimiters of the file's JIDE language spec.
	public void fireCommentFolds(String filename) {
		List foldListeners = getFoldListeners(filename);
		if (foldListeners == null) {
			return;
		}

		LanguageSpec spec = getLanguageSpec2(new File(filename));
		if (spec == null) {
			return;
		}

		// Line-comment runs are scanned only when the line-comment string is non-empty.
		// Block-comment scanning needs both block strings to be non-null.
		String lineCommentString = spec.getLineComment();
		String blockCommentOpenString = spec.getBlockCommentStart();
		String blockCommentCloseString = spec.getBlockCommentEnd();

		// Quit if we don't have any comment characters to go on.
		if ((lineCommentString == null || lineCommentString.isEmpty()) &&
			(blockCommentOpenString == null || blockCommentOpenString.isEmpty() || blockCommentCloseString == null || blockCommentCloseString.isEmpty())) {
			return;
		}

		// Comment folds are detected in the temporary file only; without one nothing is done.
		String testFileName = getTempFile(filename);
		if (testFileName == null) {
			return;
		}

		// The stored temp-file value is read as a path, not as text.
		File sourceFile = new File(testFileName);

		try (LineNumberReader lineReader = new LineNumberReader(new FileReader(sourceFile))) {
			String lineString;
			// multipleStartLine holds the start of whichever run is open. singleLine marks an open
			// run of line comments and multipleLine an open block comment, and each one blocks the
			// other's detection until it closes.
			int multipleStartLine = 0;
			int multipleStartColumn = 0;
			int multipleEmptyLineCount = 0;
			boolean singleLine = false;
			boolean multipleLine = false;

			while ((lineString = lineReader.readLine()) != null) {
				// Worry about line comment blocks first.
				if (lineCommentString != null && !lineCommentString.isEmpty()) {
					String trimmedLine = lineString.trim();
					if (!multipleLine) {
						// A run opens on a line whose trimmed text starts with the line-comment
						// string. After readLine, the reader's count is the 1-based number of that
						// line.
						if (!singleLine && trimmedLine.startsWith(lineCommentString)) {
							// If we found a line that starts as the beginning of a comment block, go mark as scanning for the next ending block end.
							singleLine = true;
							multipleEmptyLineCount = 0;
							multipleStartLine = lineReader.getLineNumber();
						} else if (singleLine) {
							if (trimmedLine.isEmpty()) {
								// Treat an empty line as a continuation successive comment line; go from there.
								++multipleEmptyLineCount;
							} else if (trimmedLine.startsWith(lineCommentString)) {
								// Reset the empty line count, it's just a continuing comment block that follows another comment block, we'll catch
								// the next comment block end.
								multipleEmptyLineCount = 0;
							} else if (!trimmedLine.startsWith(lineCommentString)) {
								singleLine = false;
								// This works because we move forward, past this comment line, while open, then backwards to the one that has context,
								// past the empties.
								int endLine = lineReader.getLineNumber() - 1 - multipleEmptyLineCount;
								multipleEmptyLineCount = 0;
								if (multipleStartLine < endLine) {
									// Found start of multiple-line comment block AND at least one line AND not empty line or comment block after this
									// comment block.
									fireFoldEvent(foldListeners, new FoldEvent(MessageChange.ADD, FoldStyle.COMMENT, multipleStartLine, endLine));
								}
							}
						}
					}
				}

				// Then block comments.
				if (blockCommentOpenString != null && blockCommentCloseString != null) {
					if (!singleLine) {
						// A block opens only on a line that holds the open string but not the
						// close string. A block comment that opens and closes on one line is never
						// folded.
						if (!multipleLine && lineString.contains(blockCommentOpenString) && !lineString.contains(blockCommentCloseString)) {
							// Detected adjacent multiline construct start, note two indices.
							multipleLine = true;
							multipleStartLine = lineReader.getLineNumber() - 1;
							// The start column is the index just past the open string, plus one.
							// For a two-character open string at index 2, it is 5.
							multipleStartColumn = lineString.indexOf(blockCommentOpenString) + blockCommentOpenString.length() + 1;
						} else if (multipleLine && lineString.contains(blockCommentCloseString)) {
							// Detected a line that can end the previous multiline construct. Note the end block start, and
							// the end index.
							multipleLine = false;
							// The end line is the reader's count minus one, and the end column is
							// the close string's index plus one. For a close string at index 1,
							// the end column is 2.
							int endLine = lineReader.getLineNumber() - 1;
							int endColumn = lineString.indexOf(blockCommentCloseString) + 1;

							fireFoldEvent(foldListeners, new FoldEvent(MessageChange.ADD, FoldStyle.COMMENT, multipleStartLine, multipleStartColumn, endLine, endColumn));
						}
					}
				}
			}
		} catch (IOException ex) {
			// A read failure ends the scan; folds that were already sent stay in place.
			ex.printStackTrace();
		}
	}

	/**
	 * Picks the spec by the language name that CodeEditor2 derives from the file. fireCommentFolds
	 * returns when the result is null.
	 */
	protected static LanguageSpec getLanguageSpec2(File file) {
		String filename = CodeEditor2.languageFor(file);
		LanguageSpec spec = LanguageSpecManager.getInstance().getLanguageSpec(filename);
		return spec;
	}

	/**
	 * Closes a fold round for one file with an END event.
	 */
	public void fireFoldCleanup(String filename) {
		List foldListeners = getFoldListeners(filename);
		if (foldListeners != null) {
			fireFoldEvent(foldListeners, new FoldEvent(MessageChange.END, -1, -1));
		}
	}

	public void fireFoldEvent(List list, FoldEvent event) {
		for (int i = 0; i < list.size(); i++) {
			((FoldListener) list.get(i)).onFoldEvent(event);
		}
	}

	public long createFoldInfoIter(String fileName) {
		return srcscani.EditorAssist_createFoldInfoIter(assistPtr, fileName);
	}

	public boolean foldInfoHasNext(long foldInfoIter) {
		return srcscani.FoldInfoIter_hasNext(foldInfoIter);
	}

	public long foldInfoNext(long foldInfoIter) {
		return srcscani.FoldInfoIter_next(foldInfoIter);
	}

	public DefinitionRef lookup(String fileName, int line, int column, boolean includeText) {
		long ref = srcscani.EditorAssist_lookup(assistPtr, fileName, line + 1, column + 1, includeText);
		return new DefinitionRef(ref);
	}

	public String getOriginalFilenameFromFileId(long fileId) {
		return srcscani.EditorAssist_getOriginalFilenameFromFileId(assistPtr, fileId);
	}

	public String getOriginalFilename(String fileName) {
		return srcscani.EditorAssist_getOriginalFilename(assistPtr, fileName);
	}

	/**
	 * Raises line and column by one, as lookup does; offset is passed on unchanged.
	 */
	public void setInsertPoint(String fileName, int line, int column, int offset) {
 	    srcscani.EditorAssist_setInsertPoint(assistPtr, fileName, line + 1, column + 1, offset);
	}

	/**
	 * Returns the raw long from the assist without wrapping it.
	 */
	public long pushCharacter(char c) {
		return srcscani.EditorAssist_pushCharacter(assistPtr, c);
	}

	/**
	 * These four read native cache constants directly and do not use assistPtr.
	 */
	public int getXrPending() {
		return srcscani.get_Cache_XR_PENDING();
	}

	public int getXrNothing() {
		return srcscani.get_Cache_XR_NOTHING();
	}

	public int getXrDeclaration() {
		return srcscani.get_Cache_XR_DECLARATION();
	}

	public int getXrReference() {
		return srcscani.get_Cache_XR_REFERENCE();
	}
}
