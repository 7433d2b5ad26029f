/*
 * Declares an empty public class with no fields or methods.
 */
package dorrelio.bioquiz;

public class Placeholder {
}
