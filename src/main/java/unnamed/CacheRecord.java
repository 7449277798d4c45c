/*
 * Mutable record holding key, value, path, time and retry count.
 */
package unnamed;

public class CacheRecord {
	public String key;
	public String value;
	public String path;
	public long time;
	/**
	 * Starts at zero for each new record.
	 */
	public int retryCount = 0;
    
}
