/*
 * Declares an empty class with no fields or methods.
 */
package org.apache.jena.atlas.logging;

public class LogCmd {
}
