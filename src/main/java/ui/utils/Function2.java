package ui.utils;

/**
 * Base interface for functions.
 * 
 * @see UnaryFunction
 * @see BinaryFunction
 */
public interface Function2 {
}
