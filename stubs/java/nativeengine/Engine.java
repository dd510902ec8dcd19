/*
 * Stand-in for the native engine: the answers to the program's native calls (see EngineAgent).
 * Each call returns the empty value of its return type (0, false, null, "" for a String), except
 * for the engine's part of the start: tclInitFromJava, where the engine starts its command loop
 * and, in GUI mode, fires its START_GUI event, on which the program opens its window (the engine's
 * Tcl event types have one id each, from 1, 0 being none), and for the constructors of engine
 * objects (new_..., create...Iter), which answer a fresh handle, as the program's wrappers refuse a
 * null one, its global managers (asked for with no argument: ...getGlobal..., ...getRoot...,
 * ..._get...Mgr, ..._getInstance), one handle each unless the caller compares it with 0, and
 * upcasts, which answer the handle they are given; an iterator's next answers 0, its end. Any
 * other handle (a long answer) is decided by the calling code, read from its bytecode: where it
 * hands the answer to an object's constructor without comparing it with 0 first (a vector,
 * iterator, manager or result given by value), the answer is a fresh handle of an empty object;
 * where it compares it with 0 (none, no current project or design, no default part; not in an
 * assert) or does anything else with it, the answer is 0; but an iterator (an answer the caller
 * makes an ...Iter or ...Iterator object of, after a 0 test or not) always exists: an empty one.
 * The engine's part of the end: handed the Tcl command exit (or exit CODE) to run, the engine
 * ends the program with that code; no other command is run. The source file types that the
 * program names are the engine's one table here; the host's application-data folder, version,
 * product and build lines, and Tcl's completeness test of a typed command, are its facts
 * (hostFact). The licence check always refuses.
 * With the system property engine.trace=true each call is printed on stderr with its arguments;
 * a test may set listener to see each call.
 */
package nativeengine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class Engine {

  private static final boolean TRACE = Boolean.getBoolean("engine.trace");

  private static long lastHandle;

  /** Told of each call ("class.method" and its arguments) before it is answered; null: no one. */
  public static volatile BiConsumer<String, Object[]> listener;

  /** The engine's global managers, one handle each. */
  private static final Map<String, Long> globals = new ConcurrentHashMap<>();

  private Engine() {
  }

  /** The body of every native method of the program. */
  public static Object call(String className, String method, String desc, Object[] args) {
    if(TRACE)
      System.err.println("engine: " + className + "." + method + Arrays.deepToString(args));
    BiConsumer<String, Object[]> told = listener;
    if(told != null)
      told.accept(className + "." + method, args);
    Object host = hostFact(method, args);
    if(host != null)
      return host;
    Object event = tclEvents(method, args);
    if(event != null)
      return event;
    if(className.equals("ui.frmwork.driveri") && method.equals("tclInitFromJava"))
      startGui();
    if(method.matches("\\w*executeCommand\\w*|eval_in_tcl\\w*") && args.length > 0 && args[0] instanceof String)
      exitOnTclExit(((String) args[0]).trim());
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
      Fate fate = callerFate(className, method);
      // A manager is always there; a global or root value may be none where its caller asks.
      if(args.length == 0 && (method.matches("\\w+_get(\\w*Mgr|Instance)")
          || fate != Fate.TESTED && method.matches("(\\w+_)?get(Global|Root)\\w*")))
        return globals.computeIfAbsent(className + "." + method, k -> Long.valueOf(newHandle()));
      if(fate == Fate.WRAPPED || fate == Fate.ITERATOR) {
        long handle = newHandle();
        if(TRACE)
          System.err.println("engine:   = " + handle + " (wrapped by the caller)");
        return Long.valueOf(handle);
      }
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
   * home), the product's version, that of the program's build (1.0), its product and build lines
   * (the program's name as its window title shows it, and the build line, with that version; no
   * IP build line), and whether a typed Tcl command is complete.
   */
  private static Object hostFact(String method, Object[] args) {
    switch(method) {
      case "task_manager_isTclCommandComplete": return Boolean.valueOf(isTclComplete((String) args[0]));
      case "EnvUtils_getHDIAppDataDir": return System.getProperty("user.home") + "/.Acme";
      case "EnvUtils_getMajor": return "1";
      case "EnvUtils_getMinor": return "0";
      case "EnvUtils_getProductMajorMinorVersion": return "1.0";
      case "EnvUtils_getFullProductStr": return "PlanAhead 1.0";
      case "EnvUtils_getFullBuildStr": return "SW Build 1.0";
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

  /** The engine's Tcl event types, by name: one id each, from 1. */
  private static final Map<String, Integer> eventTypes = new java.util.HashMap<>();

  /** The START_GUI event the engine fires at its start (0 before). */
  private static volatile long startGuiEvent;

  /** The id of each Tcl event type, and the type of the START_GUI event. */
  private static Object tclEvents(String method, Object[] args) {
    if(method.startsWith("get_HTCTclEventTypes_"))
      return eventType(method.substring("get_HTCTclEventTypes_".length()));
    if(method.equals("GuiEventBase_getType") && startGuiEvent != 0 && args[0].equals(Long.valueOf(startGuiEvent)))
      return eventType("START_GUI");
    return null;
  }

  private static Integer eventType(String name) {
    synchronized(eventTypes) {
      return eventTypes.computeIfAbsent(name, k -> Integer.valueOf(eventTypes.size() + 1));
    }
  }

  /**
   * The engine starts no command loop here: as in GUI mode, it fires START_GUI to the program's
   * event broker, whose listener opens the window.
   */
  private static void startGui() {
    try {
      Class<?> broker = Class.forName("ui.frmwork.HTclEventBroker");
      Object instance = broker.getMethod("sharedInstance").invoke(null);
      startGuiEvent = newHandle();
      broker.getMethod("fireTclEvent", long.class).invoke(instance, Long.valueOf(startGuiEvent));
    } catch(ReflectiveOperationException e) {
      throw new IllegalStateException("engine stand-in: cannot start the window", e);
    }
  }

  /** Tcl's exit [CODE]: the engine ends the process with that code (0 when none is given). */
  private static void exitOnTclExit(String command) {
    if(command.matches("exit(\\s+-?\\d+)?"))
      System.exit(command.length() > 4 ? Integer.parseInt(command.substring(4).trim()) : 0);
  }

  private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  /** Per calling line and native method: what the caller does with the answer. */
  private static final Map<String, Fate> fates = new ConcurrentHashMap<>();

  private enum Fate { WRAPPED, TESTED, OTHER, ITERATOR }

  /**
   * What the code that called the native method does with its answer: hands it to a constructor
   * without a 0 test (WRAPPED), compares it with 0 (TESTED), or anything else.
   */
  private static Fate callerFate(String className, String method) {
    Optional<StackWalker.StackFrame> caller = WALKER.walk(frames -> frames
        .dropWhile(f -> f.getDeclaringClass() == Engine.class)
        .dropWhile(f -> f.getClassName().equals(className) && f.getMethodName().equals(method))
        .findFirst());
    if(!caller.isPresent())
      return Fate.OTHER;
    StackWalker.StackFrame f = caller.get();
    String key = f.getClassName() + "." + f.getMethodName() + f.getDescriptor() + ":" + f.getLineNumber() + ">" + className + "." + method;
    return fates.computeIfAbsent(key, k -> fate(f, className.replace('.', '/'), method));
  }

  private static Fate fate(StackWalker.StackFrame frame, String owner, String method) {
    Class<?> cls = frame.getDeclaringClass();
    ClassNode node = new ClassNode();
    ClassLoader loader = cls.getClassLoader() != null ? cls.getClassLoader() : ClassLoader.getSystemClassLoader();
    try(InputStream in = loader.getResourceAsStream(cls.getName().replace('.', '/') + ".class")) {
      if(in == null)
        return Fate.OTHER;
      new ClassReader(in).accept(node, 0);
    } catch(IOException e) {
      return Fate.OTHER;
    }
    for(MethodNode m : node.methods) {
      if(!m.name.equals(frame.getMethodName()) || !m.desc.equals(frame.getDescriptor()))
        continue;
      // The calls of that method on the calling line (all of them where the line is not kept):
      // a test for 0 wins over a wrapper.
      Fate fate = Fate.OTHER;
      int line = -1;
      for(AbstractInsnNode insn : m.instructions) {
        if(insn instanceof LineNumberNode)
          line = ((LineNumberNode) insn).line;
        else if(insn instanceof MethodInsnNode && ((MethodInsnNode) insn).owner.equals(owner)
            && ((MethodInsnNode) insn).name.equals(method) && (line == frame.getLineNumber() || frame.getLineNumber() < 0))
          fate = worse(fate, fate(m, insn, 0));
      }
      return fate;
    }
    return Fate.OTHER;
  }

  private static Fate worse(Fate a, Fate b) {
    if(a == Fate.ITERATOR || b == Fate.ITERATOR)
      return Fate.ITERATOR;
    return a == Fate.TESTED || b == Fate.TESTED ? Fate.TESTED : a == Fate.WRAPPED || b == Fate.WRAPPED ? Fate.WRAPPED : Fate.OTHER;
  }

  /** What the code after insn, which leaves a long on the stack, does with that long. */
  private static Fate fate(MethodNode m, AbstractInsnNode start, int hops) {
    int depth = 0;
    AbstractInsnNode before = start;
    for(AbstractInsnNode insn = start.getNext(); insn != null; insn = insn.getNext()) {
      int op = insn.getOpcode();
      if(op < 0)
        continue;
      switch(op) {
        case Opcodes.LSTORE:
          if(depth != 0 || hops > 3)
            return Fate.OTHER;
          // Each read of the local that holds it; one inside an assert is no test of the answer.
          Fate fate = Fate.OTHER;
          for(AbstractInsnNode load : m.instructions)
            if(load.getOpcode() == Opcodes.LLOAD && ((VarInsnNode) load).var == ((VarInsnNode) insn).var && !inAssert(load))
              fate = worse(fate, fate(m, load, hops + 1));
          return fate;
        case Opcodes.ACONST_NULL: case Opcodes.ICONST_M1: case Opcodes.ICONST_0: case Opcodes.ICONST_1:
        case Opcodes.ICONST_2: case Opcodes.ICONST_3: case Opcodes.ICONST_4: case Opcodes.ICONST_5:
        case Opcodes.FCONST_0: case Opcodes.FCONST_1: case Opcodes.FCONST_2: case Opcodes.BIPUSH:
        case Opcodes.SIPUSH: case Opcodes.ILOAD: case Opcodes.FLOAD: case Opcodes.ALOAD: case Opcodes.NEW:
          depth += 1;
          break;
        case Opcodes.LCONST_0: case Opcodes.LCONST_1: case Opcodes.DCONST_0: case Opcodes.DCONST_1:
        case Opcodes.LLOAD: case Opcodes.DLOAD:
          depth += 2;
          break;
        case Opcodes.LDC:
          Object c = ((LdcInsnNode) insn).cst;
          depth += c instanceof Long || c instanceof Double ? 2 : 1;
          break;
        case Opcodes.GETSTATIC:
          depth += Type.getType(((FieldInsnNode) insn).desc).getSize();
          break;
        case Opcodes.GETFIELD:
          depth += Type.getType(((FieldInsnNode) insn).desc).getSize() - 1;
          break;
        case Opcodes.CHECKCAST:
          break;
        case Opcodes.LCMP:
          boolean zero = before.getOpcode() == Opcodes.LCONST_0
              || before instanceof LdcInsnNode && Long.valueOf(0).equals(((LdcInsnNode) before).cst);
          return depth == 2 && zero ? Fate.TESTED : Fate.OTHER;
        case Opcodes.INVOKESTATIC: case Opcodes.INVOKEVIRTUAL: case Opcodes.INVOKESPECIAL: case Opcodes.INVOKEINTERFACE:
          MethodInsnNode call = (MethodInsnNode) insn;
          int size = (Type.getArgumentsAndReturnSizes(call.desc) >> 2) - (op == Opcodes.INVOKESTATIC ? 1 : 0);
          if(size > depth)
            return op != Opcodes.INVOKESPECIAL || !call.name.equals("<init>") ? Fate.OTHER
                : call.owner.matches(".*Iter(ator)?") ? Fate.ITERATOR : Fate.WRAPPED;
          depth += (Type.getArgumentsAndReturnSizes(call.desc) & 3) - size;
          break;
        default:
          return Fate.OTHER;
      }
      before = insn;
    }
    return Fate.OTHER;
  }

  /** Whether insn starts an assert's condition (after the check of $assertionsDisabled). */
  private static boolean inAssert(AbstractInsnNode insn) {
    AbstractInsnNode jump = insn.getPrevious();
    while(jump != null && jump.getOpcode() < 0)
      jump = jump.getPrevious();
    AbstractInsnNode flag = jump == null || jump.getOpcode() != Opcodes.IFNE ? null : jump.getPrevious();
    return flag instanceof FieldInsnNode && ((FieldInsnNode) flag).name.equals("$assertionsDisabled");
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
