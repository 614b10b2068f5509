package ui;

/**
 * One entry of a settings spinner: the code stored in the preferences and the label shown.
 * ArrayAdapter shows an item through toString(), so that returns the label.
 */
public final class SpinnerOption {
    public final String value;
    public final String label;

    public SpinnerOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
