/*
 * Callback interface that receives a single result object through onResult.
 */
package unnamed;

public interface ResultListener2 {
	void onResult(Object e);
}
