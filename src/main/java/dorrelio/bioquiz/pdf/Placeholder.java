/*
 * Declares an empty public class with no members of its own.
 */
package dorrelio.bioquiz.pdf;

public class Placeholder {
}
