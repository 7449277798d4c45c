/*
 * Mutable holder for an error key, a display label and an extra string, which both constructors
 * leave null.
 */
package unnamed;

public class AdError {

    public String label;
    public String key;
    public String extra;

    public AdError() {
    }

    public AdError(String key, String label) {
        this.label = label;
        this.key = key;
    }

    @Override
    public String toString() {
        // Only the label is printed; key and extra are left out.
        return label;
    }

}
