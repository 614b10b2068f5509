/*
 * Unchecked exception whose only content is the message handed to RuntimeException.
 */
package app.core;

public final class AdException extends RuntimeException {
    public AdException(String message) {
        super(message);
    }
}
