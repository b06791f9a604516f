// Stand-in for the unidentified (minified) listener interface that EmptyCallback implements: the two callbacks it
// overrides. EmptyCallback named it Listener, a name PayloadWrapper and LambdaDispatcher use for other interfaces;
// renamed there.
package unnamed;

public interface FlagListener {
    void onEvent();

    void onFlagChanged(boolean flag);
}
