/*
 * Map from String keys to runs of values, all held in one flat array, with a constructor that
 * merges two such maps. The merge walks both maps' entries in key order, as a merge sort does. It
 * copies a key's run when the key is on one side only and merges the two runs when the key is on
 * both. Each entry's value is a MapSlice view over this map's arrays, and the merge reaches
 * entries through entryAt. hashCode and toString are computed on first use and cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Entries occupy the first slots of the elements array and the values of all entries follow them.
 * offsets[0] holds the entry count, which is also where the values start; offsets[k + 1] is the end
 * of the values of entry k.
 */
public final class SortedArrayMap extends AbstractMap {
  public static final VariantComparator ORDER = new VariantComparator((byte) 10);
  public final MapSlice entries;
  public Integer cachedHashCode;
  public String cachedString;
  public final Object[] elements;
  public final int[] offsets;

  /**
   * Builds the empty map: elements has no slots and offsets is {0}, so entryAt returns null for
   * every index.
   */
  public SortedArrayMap() {
    super();
    this.entries = new MapSlice(this, -1);
    List list = Collections.EMPTY_LIST;
    Iterator iterable = list.iterator();
    if (iterable.hasNext()) {
      throw IteratorErrors.unexpected(iterable);
    }

    int size = list.size();
    Object[] tempArray = new Object[size];
    Iterator iterable2 = list.iterator();
    if (iterable2.hasNext()) {
      throw IteratorErrors.unexpected(iterable2);
    }

    int[] offsets = {0};
    this.elements = needsTrim(size, 0) ? Arrays.copyOf(tempArray, 0) : tempArray;
    this.offsets = offsets;
  }

  public SortedArrayMap(SortedArrayMap left, SortedArrayMap right) {
    super();
    this.entries = new MapSlice(this, -1);
    int newEntryCount = left.size() + right.size();
    // Indexing offsets by size() gives the end of each side's value area, so newLength reserves
    // room for every value of both sides.
    int newLength = left.offsets[left.size()] + right.offsets[right.size()];
    int newOffsetsSize = newEntryCount + 1;
    Object[] tempArray = new Object[newLength];
    int[] newOffsets = new int[newOffsetsSize];
    newOffsets[0] = newEntryCount;
    Map.Entry leftEntry = left.entryAt(0);
    Map.Entry rightEntry = right.entryAt(0);
    int leftIndex = 0;
    int rightIndex = 0;
    int slot = 0;
    // Values start after room reserved for every entry of both sides; slot counts the entries
    // actually written.
    int position = newEntryCount;

    // Each pass writes one key at slot and its values at position, then advances the side or sides
    // that supplied the smallest key. For example, left {a:[1], c:[2]} and right {b:[3], c:[4]}
    // write a, then b, then c with one merged run.
    while (leftEntry != null || rightEntry != null) {
      int entryIndex = slot + 1;
      if (leftEntry != null) {
        if (rightEntry != null) {
          String rightKey = (String) rightEntry.getKey();
          String leftKey = (String) leftEntry.getKey();
          int comparison = leftKey.compareTo(rightKey);
          if (comparison == 0) {
            // Same key on both sides: merge both sorted value runs into one.
            leftIndex++;
            rightIndex++;
            String key = (String) leftEntry.getKey();
            tempArray[slot] = new AbstractMap.SimpleImmutableEntry<>(key, new MapSlice(this, slot));
            MapSlice leftValues = (MapSlice) leftEntry.getValue();
            MapSlice rightValues = (MapSlice) rightEntry.getValue();
            int leftIter = 0;
            int rightIter = 0;

            // When one run is used up, the other run is taken: 1 takes right and -1 takes left.
            // Equal values advance both runs but store only the right one, so a value present in
            // both runs is written once.
            while (leftIter < leftValues.end() - leftValues.start() || rightIter < rightValues.end() - rightValues.start()) {
              Object nextValue;
              boolean isLeftExhausted = leftIter == leftValues.end() - leftValues.start();
              int compareResult;
              if (isLeftExhausted) {
                compareResult = 1;
              } else {
                boolean isRightExhausted = rightIter == rightValues.end() - rightValues.start();
                if (isRightExhausted) {
                  compareResult = -1;
                } else {
                  VariantComparator secondaryOrder = ElementOrdering.VALUE_ORDER;
                  int leftValueIndex = leftValues.start() + leftIter;
                  Object[] elementArray = leftValues.map.elements;
                  compareResult = secondaryOrder.compare(elementArray[leftValueIndex],
                      rightValues.map.elements[rightValues.start() + rightIter]);
                }
              }

              int iterationCount = leftIter;
              if (compareResult < 0) {
                leftIter++;
                nextValue = leftValues.map.elements[leftValues.start() + iterationCount];
              } else {
                nextValue = rightValues.map.elements[rightValues.start() + rightIter];
                rightIter++;
                if (compareResult == 0) {
                  leftIter++;
                }
              }

              int iterationCount2 = position;
              position++;
              tempArray[iterationCount2] = nextValue;
            }

            // Runs are written in key order, so this key's run ends where the next one begins.
            newOffsets[entryIndex] = position;
            leftEntry = left.entryAt(leftIndex);
            rightEntry = right.entryAt(rightIndex);
            slot = entryIndex;
            continue;
          }

          // Equal keys were handled above, so a result here means the right key is smaller and is
          // copied first to keep keys ascending.
          if (comparison >= 0) {
            rightIndex++;
            position = copyEntry(rightEntry, slot, position, tempArray, newOffsets);
            rightEntry = right.entryAt(rightIndex);
            slot = entryIndex;
            continue;
          }

          leftIndex++;
          position = copyEntry(leftEntry, slot, position, tempArray, newOffsets);
          leftEntry = left.entryAt(leftIndex);
          slot = entryIndex;
          continue;
        }

        // Right side used up; copy the remaining left entries.
        leftIndex++;
        position = copyEntry(leftEntry, slot, position, tempArray, newOffsets);
        leftEntry = left.entryAt(leftIndex);
        slot = entryIndex;
        continue;
      }

      // Left side used up; the loop guard ensures the right entry is not null.
      rightIndex++;
      position = copyEntry(rightEntry, slot, position, tempArray, newOffsets);
      rightEntry = right.entryAt(rightIndex);
      slot = entryIndex;
    }

    // Merged keys leave unused entry slots; move the values down to close the gap.
    int length = newOffsets[0];
    // offsetDiff counts keys found on both sides. Subtracting it from offsets 0 through slot makes
    // offsets[0] equal slot, and the arraycopy slides all values down by the same amount. In the
    // a/b/c example, entries and ends drop from 4,5,6,8 to 3,4,5,7 and the values move from index
    // 4 to index 3.
    int offsetDiff = length - slot;
    if (offsetDiff != 0) {
      for (int iterCount = 0; iterCount <= slot; iterCount++) {
        newOffsets[iterCount] = newOffsets[iterCount] - offsetDiff;
      }

      int tempLen = newOffsets[slot];
      // finalArray is either a trimmed copy or tempArray itself; System.arraycopy handles the
      // overlapping copy within one array correctly.
      Object[] finalArray = needsTrim(newLength, tempLen) ? Arrays.copyOf(tempArray, tempLen) : tempArray;
      int bytesToCopy = tempLen - slot;
      System.arraycopy(tempArray, length, finalArray, slot, bytesToCopy);
      tempArray = finalArray;
    }

    this.elements = tempArray;
    final int segmentEnd = newOffsets[0];
    final int totalLen = segmentEnd + 1;
    // Only slot + 1 offsets are used, and a trimmed copy is made only when needsTrim judges the
    // waste large.
    this.offsets = needsTrim(newOffsetsSize, totalLen) ? Arrays.copyOf(newOffsets, totalLen) : newOffsets;
  }

  /**
   * Copies one entry's run into output at currentPos and writes a new key entry at targetIndex
   * whose slice points into this map. It records the run end and returns the next free position;
   * for example, 3 values at position 5 record 8 and return 8.
   */
  public final int copyEntry(Map.Entry entry, int targetIndex, int currentPos, Object[] output, int[] dimensions) {
    Object entryValue = entry.getValue();
    MapSlice valueEntry = (MapSlice) entryValue;
    int valueCount = valueEntry.end() - valueEntry.start();
    System.arraycopy(valueEntry.map.elements, valueEntry.start(), output, currentPos, valueCount);
    String key = (String) entry.getKey();
    output[targetIndex] = new AbstractMap.SimpleImmutableEntry<>(key, new MapSlice(this, targetIndex));
    dimensions[targetIndex + 1] = currentPos + valueCount;
    return currentPos + valueCount;
  }

  /**
   * True only when capacity is above 16 and less than about 90% of it is used: capacity 20 with 17
   * used gives 180 > 170, so trim, but with 18 used, 180 > 180 is false.
   */
  public static boolean needsTrim(int allocatedCapacity, int actualSize) {
    final boolean largeEnough = allocatedCapacity > 16;
    final boolean tooBig = (allocatedCapacity * 9) > (actualSize * 10);
    return largeEnough && tooBig;
  }

  /**
   * Returns null at or past the entry count in offsets[0], which is how the merge loop finds that
   * a side is used up.
   */
  public final Map.Entry entryAt(int index) {
    boolean isInBounds = index < this.offsets[0];
    return isInBounds ? (Map.Entry) this.elements[index] : null;
  }

  @Override
  public final Set entrySet() {
    return this.entries;
  }

  @Override
  public final int hashCode() {
    // elements and offsets are written only during construction, so the cached hash stays valid.
    Integer hash = this.cachedHashCode;
    if (hash == null) {
      hash = super.hashCode();
      this.cachedHashCode = hash;
    }
    return hash;
  }

  @Override
  public final String toString() {
    String str = this.cachedString;
    if (str == null) {
      str = super.toString();
      this.cachedString = str;
    }
    return str;
  }
}
