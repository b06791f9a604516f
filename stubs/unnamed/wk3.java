// Stand-in for the base of an immutable list over a shared backing array (obfuscated name; library
// unidentified): d() is the array, h() and g() the start and end of this list in it.
package unnamed;

import java.util.AbstractList;

public abstract class wk3 extends AbstractList {
    public abstract Object[] d();

    public abstract int h();

    public abstract int g();

    @Override
    public abstract wk3 subList(int fromIndex, int toIndex);
}
