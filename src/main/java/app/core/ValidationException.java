/*
 * Checked exception with no message; only the implicit no-argument constructor exists.
 */
package app.core;

public final class ValidationException extends Exception {
}
