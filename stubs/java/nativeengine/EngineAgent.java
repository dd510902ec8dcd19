/*
 * Stand-in for the native engine: a Java agent. The program's JNI classes declare `native`
 * methods that the engine's libraries implement; this machine has no such libraries. As each
 * class of the program loads, the agent gives every `native` method a body that hands the call
 * to {@link Engine} and returns its answer, and turns the program's System.loadLibrary and
 * System.load calls into calls that load nothing.
 */
package nativeengine;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;

public class EngineAgent implements ClassFileTransformer {

  /** The program's own packages: only their classes are changed. */
  private static final String[] PACKAGES = { "ui/", "waiver/", "utilization/" };

  private static final String ENGINE = Type.getInternalName(Engine.class);

  public static void premain(String args, Instrumentation inst) {
    inst.addTransformer(new EngineAgent());
  }

  @Override
  public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
      ProtectionDomain domain, byte[] bytes) {
    if(className == null || !isProgramClass(className))
      return null;
    try {
      ClassReader reader = new ClassReader(bytes);
      ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
      reader.accept(new NativeBodies(writer, className), 0);
      return writer.toByteArray();
    } catch(RuntimeException e) {
      System.err.println("engine stand-in: cannot change " + className + ": " + e);
      return null;
    }
  }

  private static boolean isProgramClass(String className) {
    for(String p : PACKAGES)
      if(className.startsWith(p))
        return true;
    return false;
  }

  /** Gives native methods a body that calls the engine, and points library loading at it. */
  private static class NativeBodies extends ClassVisitor {
    private final String owner;

    NativeBodies(ClassVisitor next, String owner) {
      super(Opcodes.ASM9, next);
      this.owner = owner;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
      if((access & Opcodes.ACC_NATIVE) == 0)
        return new LoadLibraryCalls(super.visitMethod(access, name, desc, signature, exceptions));
      int plain = access & ~Opcodes.ACC_NATIVE;
      GeneratorAdapter body = new GeneratorAdapter(super.visitMethod(plain, name, desc, signature, exceptions), plain, name, desc);
      body.visitCode();
      body.push(owner.replace('/', '.'));
      body.push(name);
      body.push(desc);
      body.loadArgArray();
      body.invokeStatic(Type.getObjectType(ENGINE),
          Method.getMethod("Object call(String, String, String, Object[])"));
      Type result = Type.getReturnType(desc);
      if(result.getSort() == Type.VOID)
        body.pop();
      else
        body.unbox(result);
      body.returnValue();
      body.endMethod();
      return null;
    }
  }

  private static class LoadLibraryCalls extends MethodVisitor {
    LoadLibraryCalls(MethodVisitor next) {
      super(Opcodes.ASM9, next);
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean isInterface) {
      if(opcode == Opcodes.INVOKESTATIC && owner.equals("java/lang/System")
          && (name.equals("loadLibrary") || name.equals("load")))
        owner = ENGINE;
      super.visitMethodInsn(opcode, owner, name, desc, isInterface);
    }
  }
}
