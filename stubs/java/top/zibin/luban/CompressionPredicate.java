/*
 * Stand-in for Luban's filter (no registry serves Luban): false leaves a file uncompressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
