/*
 * Stand-in for the native engine: the answers to the program's native calls (see EngineAgent).
 * Each call returns the empty value of its return type (0, false, null, "" for a String), except
 * for the engine's part of the start: tclInitFromJava, where the engine starts its command loop
 * and, in GUI mode, calls the program back to open its window, and for the constructors of engine
 * objects (new_..., create...Iter), which answer a fresh handle, as the program's wrappers refuse a
 * null one, its global managers (asked for with no argument: ...getGlobal..., ...getRoot...,
 * ..._get...Mgr, ..._getInstance), one handle each, and upcasts, which answer the
 * handle they are given; an iterator's next answers 0, its end. The source file types that the
 * program names are the engine's one table here; the host's application-data folder and version
 * are its facts (hostFact). The licence check always refuses.
 * With the system property engine.trace=true each call is printed on stderr with its arguments.
 */
package nativeengine;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Engine {

  private static final boolean TRACE = Boolean.getBoolean("engine.trace");

  private static long lastHandle;

  /** The engine's global managers, one handle each. */
  private static final Map<String, Long> globals = new ConcurrentHashMap<>();

  private Engine() {
  }

  /** The body of every native method of the program. */
  public static Object call(String className, String method, String desc, Object[] args) {
    if(TRACE)
      System.err.println("engine: " + className + "." + method + Arrays.deepToString(args));
    Object host = hostFact(method, args);
    if(host != null)
      return host;
    if(className.equals("ui.frmwork.driveri") && method.equals("tclInitFromJava"))
      startGui();
    Object known = sourceFileTypes(method, args);
    if(known != null)
      return known;
    if(desc.endsWith(")J")) {
      if(method.endsWith("_SWIGUpcast") && args.length > 0)
        return args[0];
      if(method.startsWith("new_") || method.matches("(.*_)?create\\w*Iter(ator)?"))
        return Long.valueOf(newHandle());
      // The application's licence feature exists; it is never licensed (its checks answer false).
      if(method.equals("LicenseMgr_getAppFeature"))
        return globals.computeIfAbsent(className + "." + method, k -> Long.valueOf(newHandle()));
      if(args.length == 0 && method.matches("(\\w+_)?get(Global|Root)\\w*|\\w+_get(\\w*Mgr|Instance)"))
        return globals.computeIfAbsent(className + "." + method, k -> Long.valueOf(newHandle()));
    }
    return emptyValue(desc.substring(desc.indexOf(')') + 1));
  }

  /**
   * The engine's source file types, which the program reads once at its start: those it names,
   * by name; their extension lists are empty.
   */
  private static final String[] SOURCE_FILE_TYPES = { "Verilog", "Verilog Header", "SystemVerilog",
    "Verilog Template", "VHDL", "VHDL 2008", "VHDL Package", "VHDL Template", "EDIF", "NGC", "NGO",
    "BMM", "ELF", "IP", "XCF", "NCF", "UCF", "XDC", "CORE", "DSP Design Sources", "Block Designs",
    "Design Checkpoint", "TCL", "IPX", "Memory File", "Hardware Containers", "MCS",
    "Memory Initialization Files", "XO Files", "CSV", "Text", "Unknown" };

  private static final Map<Long, String> typeNames = new ConcurrentHashMap<>();

  /** Positions of the open iterators over the source file types. */
  private static final Map<Long, Integer> typeIterators = new ConcurrentHashMap<>();

  private static Object sourceFileTypes(String method, Object[] args) {
    switch(method) {
      case "HDDATypeMgr_createSFTIter":
        synchronized(typeNames) {
          if(typeNames.isEmpty())
            for(String name : SOURCE_FILE_TYPES)
              typeNames.put(Long.valueOf(newHandle()), name);
        }
        long iter = newHandle();
        typeIterators.put(Long.valueOf(iter), Integer.valueOf(0));
        return Long.valueOf(iter);
      case "SFTIter_hasNext":
        Integer at = typeIterators.get(args[0]);
        return at == null ? null : Boolean.valueOf(at.intValue() < SOURCE_FILE_TYPES.length);
      case "SFTIter_next":
        Integer next = typeIterators.get(args[0]);
        if(next == null || next.intValue() >= SOURCE_FILE_TYPES.length)
          return null;
        typeIterators.put((Long) args[0], Integer.valueOf(next.intValue() + 1));
        return typeNames.entrySet().stream().filter(e -> e.getValue().equals(SOURCE_FILE_TYPES[next.intValue()]))
            .findFirst().get().getKey();
      case "HDDASrcFileType_getPrettyName":
        return typeNames.get(args[0]);
      default:
        return null;
    }
  }

  /**
   * The host's own facts the program asks: the user's application-data folder (under the user's
   * home), the product's version, that of the program's build (1.0), and whether a typed Tcl
   * command is complete.
   */
  private static Object hostFact(String method, Object[] args) {
    switch(method) {
      case "task_manager_isTclCommandComplete": return Boolean.valueOf(isTclComplete((String) args[0]));
      case "EnvUtils_getHDIAppDataDir": return System.getProperty("user.home") + "/.Acme";
      case "EnvUtils_getMajor": return "1";
      case "EnvUtils_getMinor": return "0";
      case "EnvUtils_getProductMajorMinorVersion": return "1.0";
      default: return null;
    }
  }

  /**
   * Tcl's test of a complete command: no brace, bracket or quote is left open (a backslash escapes
   * the next character; inside braces only braces count).
   */
  private static boolean isTclComplete(String command) {
    int braces = 0, brackets = 0;
    boolean quoted = false;
    for(int i = 0; i < command.length(); i++) {
      char c = command.charAt(i);
      if(c == '\\')
        i++;
      else if(braces > 0)
        braces += c == '{' ? 1 : c == '}' ? -1 : 0;
      else if(c == '"')
        quoted = !quoted;
      else if(c == '{' && !quoted)
        braces++;
      else if(c == '[')
        brackets++;
      else if(c == ']' && brackets > 0)
        brackets--;
    }
    return braces == 0 && brackets == 0 && !quoted;
  }

  private static synchronized long newHandle() {
    return ++lastHandle;
  }

  /** Stands in for System.loadLibrary: the engine's libraries are not loaded. */
  public static void loadLibrary(String name) {
    if(TRACE)
      System.err.println("engine: loadLibrary " + name);
  }

  /** Stands in for System.load. */
  public static void load(String path) {
    loadLibrary(path);
  }

  /** The engine starts no command loop here: it opens the program's window, as in GUI mode. */
  private static void startGui() {
    try {
      Class<?> app = Class.forName("ui.PlanAhead");
      Object instance = app.getMethod("sharedInstance").invoke(null);
      if(instance != null)
        app.getMethod("startGui").invoke(instance);
    } catch(ReflectiveOperationException e) {
      throw new IllegalStateException("engine stand-in: cannot start the window", e);
    }
  }

  private static Object emptyValue(String type) {
    switch(type.charAt(0)) {
      case 'Z': return Boolean.FALSE;
      case 'B': return Byte.valueOf((byte) 0);
      case 'C': return Character.valueOf((char) 0);
      case 'S': return Short.valueOf((short) 0);
      case 'I': return Integer.valueOf(0);
      case 'J': return Long.valueOf(0);
      case 'F': return Float.valueOf(0);
      case 'D': return Double.valueOf(0);
      default: return type.equals("Ljava/lang/String;") ? "" : null;
    }
  }
}
