package ui;

/** Annotation tags. */
public class Annotations
{
  /**
   * Marks classes to be ignored.
   */
  public @interface IgnoreClass
  {
  }

  /**
   * Marks methods to be ignored.
   */
  public @interface IgnoreMethod
  {
  }
}
