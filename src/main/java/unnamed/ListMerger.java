/*
 * Works on list fields of messages by raw offset through UnsafeAccess, either freezing a field's
 * list or merging one message's list into another's.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListMerger {

  public static final ArrayListAdapter listAdapter = new ArrayListAdapter();

  public static final ImmutablesAdapter immutableAdapter = new ImmutablesAdapter();

  /**
   * Makes the list field determined by the {@code offset} in the message immutable.
   */
  public void makeImmutable(long offset, Object message) {
    List<?> list = (List<?>) UnsafeAccess.getObject(offset, message);
    List<?> immutableList;
    // A lazy string list is replaced by its unmodifiable view, an already unmodifiable list is
    // left alone, a primitive protobuf list is frozen in place by clearing its mutable flag, and
    // any other list is wrapped.
    if (list instanceof LazyStringList) {
      immutableList = ((LazyStringList) list).getUnmodifiableView();
    } else if (ArrayListAdapter.unmodifiableListClass.isAssignableFrom(list.getClass())) {
      return;
    } else if ((list instanceof PrimitiveNonBoxingCollection) && (list instanceof ProtobufList)) {
      AbstractProtobufList mutableList = (AbstractProtobufList) (ProtobufList) list;
      if (mutableList.isMutable) {
        mutableList.isMutable = false;
      }
      return;
    } else {
      immutableList = Collections.unmodifiableList(list);
    }
    UnsafeAccess.putObject(offset, message, immutableList);
  }

  public void mergeList(long offset, Object msg, Object otherMsg) {
    List other = (List) UnsafeAccess.getObject(offset, otherMsg);
    List merged = ArrayListAdapter.listAt(msg, offset, other.size());

    int size = merged.size();
    int otherSize = other.size();
    if (size > 0 && otherSize > 0) {
      merged.addAll(other);
    }
    // When msg's list is empty, msg's field is set to the other message's list object itself, so
    // both messages then hold the same list.
    List result = size > 0 ? merged : other;
    UnsafeAccess.putObject(offset, msg, result);
  }

  public List mutableListAt(long offset, Object msg) {
    return ArrayListAdapter.listAt(msg, offset, 10);
  }
}
