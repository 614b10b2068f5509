package app.core;

/**
 * Supplies a value.
 */
public interface ValueSupplier {
    /**
     * Gets the result of this supplier.
     *
     * @return A result
     */
    Object get();
}
