package unnamed;

/**
 * The cleaner SDK's init flags.
 */
public class InitParams {
    private Boolean enabled;

    public boolean hasEnabled() {
        return enabled != null;
    }

    public boolean isEnabled() {
        return enabled != null && enabled;
    }
}
