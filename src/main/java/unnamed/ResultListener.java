/*
 * A callback interface whose single method receives a ResultData.
 */
package unnamed;

public interface ResultListener {

    void onResult(ResultData result);
}
