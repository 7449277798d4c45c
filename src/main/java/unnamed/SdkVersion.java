package unnamed;

public interface SdkVersion {
	/**
	 * Holds the part after '-', which is 1.1.1.8.
	 */
	public static final String VERSION_NAME = "CW-1.1.1.8".split("-")[1];

}
