package unnamed;

/**
 * The cleaner SDK's config, as its events name it.
 */
public class ConfigInfo {
}
