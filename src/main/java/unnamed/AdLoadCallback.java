/*
 * Receives a load's start, its typed result with code, or a failure message.
 */
package unnamed;

public interface AdLoadCallback<T> {

	void onStart();

	void onSuccess(int code, T ret);

	void onFail(int code, String errorMsg);
}
