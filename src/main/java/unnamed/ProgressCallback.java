/*
 * Declares one callback reporting a float progress value together with an integer status.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(float progress, int status);
}
