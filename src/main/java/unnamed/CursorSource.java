package unnamed;

public interface CursorSource extends KeyedSource, gu2 {
    public CursorHandle getCursor();

    public Object get(Object key);
}
