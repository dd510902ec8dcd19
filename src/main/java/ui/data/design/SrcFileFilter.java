/*
 * A predicate that decides whether a given source file is accepted.
 */
package ui.data.design;

public interface SrcFileFilter
{
 boolean accept( SourceFile srcFile );
}
