package unnamed;

public abstract class InputMergerTag {
	/**
	 * The log tag is computed once, when the class is first initialised.
	 */
	public static final String TAG = WorkLogger.tagWithPrefix("InputMerger");
}
