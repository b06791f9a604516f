/*
 * A protobuf-style string list whose elements may be stored as String, ByteString or raw UTF-8
 * bytes and are decoded to String when read. Reads through get write the decoded String back into
 * the slot when the bytes are valid UTF-8, so later reads skip decoding. Mutators call
 * ensureMutable first and bump modCount on structural changes. The no-argument constructor wraps
 * an empty, frozen list, while mutableCopyWithCapacity and toImmutable move between the mutable
 * and frozen forms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtobufList implements LazyStringList, RandomAccess {
   public final List list;

   static {
      new LazyStringArrayList();
   }

   public LazyStringArrayList() {
      super(false);
      // super(false) marks this instance immutable, and Collections.EMPTY_LIST cannot grow either.
      this.list = Collections.EMPTY_LIST;
   }

   public LazyStringArrayList(int initialCapacity) {
      this((ArrayList)(new ArrayList(initialCapacity)));
   }

   public LazyStringArrayList(ArrayList list) {
      super(true);
      this.list = list;
   }

   @Override
   public Object getRaw(int index) {
      return this.list.get(index);
   }

   @Override
   public Object get(int index) {
      // Any element that is neither a String nor a ByteString is treated as byte[]; other types
      // throw ClassCastException.
      Object s = this.list.get(index);
      if (s instanceof String) {
         return (String)s;
      } else if (s instanceof ByteString) {
         ByteString bs = (ByteString)s;
         String str = bs.toStringUtf8();
         // Only valid UTF-8 is cached as a String, so invalid bytes stay in raw form and are
         // decoded again on every read.
         if (bs.isValidUtf8()) {
            this.list.set(index, str);
         }

         return str;
      } else {
         byte[] bytes = (byte[])s;
         String str = new String(bytes, Internal.UTF_8);
         if (Utf8.DEFAULT.isValidUtf8(bytes, 0, bytes.length)) {
            this.list.set(index, str);
         }

         return str;
      }
   }

   @Override
   public int size() {
      return this.list.size();
   }

   @Override
   public void add(int index, Object element) {
      // Only Strings are accepted; a non-String throws ClassCastException before ensureMutable
      // runs, so the list is left untouched.
      String s = (String)element;
      this.ensureMutable();
      this.list.add(index, s);
      ++this.modCount;
   }

   @Override
   public boolean addAll(Collection c) {
      return this.addAll(this.list.size(), c);
   }

   @Override
   public boolean addAll(int index, Collection c) {
      this.ensureMutable();
      if (c instanceof LazyStringList) {
         // For this class, the unmodifiable view exposes the raw ByteString and byte[] entries, so
         // they are copied as they are rather than decoded one by one.
         c = ((LazyStringList)c).asUnmodifiableList();
      }

      boolean ret = this.list.addAll(index, c);
      ++this.modCount;
      return ret;
   }

   @Override
   public Object remove(int index) {
      this.ensureMutable();
      Object o = this.list.remove(index);
      ++this.modCount;
      // The raw forms are decoded on removal, so callers always get a String back.
      if (o instanceof String) {
         return (String)o;
      } else if (o instanceof ByteString) {
         return ((ByteString)o).toStringUtf8();
      } else {
         byte[] bytes = (byte[])o;
         return new String(bytes, Internal.UTF_8);
      }
   }

   @Override
   public Object set(int index, Object element) {
      String s = (String)element;
      this.ensureMutable();
      // Replacing an element is not a structural change, so modCount is not bumped here.
      Object o = this.list.set(index, s);
      if (o instanceof String) {
         return (String)o;
      } else if (o instanceof ByteString) {
         return ((ByteString)o).toStringUtf8();
      } else {
         byte[] bytes = (byte[])o;
         return new String(bytes, Internal.UTF_8);
      }
   }

   @Override
   public void addByteString(ByteString element) {
      this.ensureMutable();
      this.list.add(element);
      ++this.modCount;
   }

   @Override
   public void clear() {
      this.ensureMutable();
      this.list.clear();
      ++this.modCount;
   }

   @Override
   public List asUnmodifiableList() {
      return Collections.unmodifiableList(this.list);
   }

   @Override
   public ProtoList mutableCopyWithCapacity(int capacity) {
      // A capacity below the current size goes to ListChecks.rejectCapacity; for example, size 5
      // with capacity 3 is rejected, and null is returned only if that call returns.
      if (capacity < this.list.size()) {
         ListChecks.rejectCapacity();
         return null;
      } else {
         ArrayList<Object> newList = new ArrayList(capacity);
         newList.addAll(this.list);
         // The copy is a new mutable list backed by its own ArrayList, while the element objects
         // are shared with this one.
         return new LazyStringArrayList(newList);
      }
   }

   @Override
   public LazyStringList toImmutable() {
      // A mutable list is wrapped in a read-only view; a list that is already immutable is
      // returned as itself.
      return (LazyStringList)(this.mutable ? new UnmodifiableLazyStringList(this) : this);
   }
}
