/*
 * Finds the largest float among the owner's scored items. Kind 0 reads score.getValue() and any
 * other kind reads score.delta.get(). The result is returned as a boxed Float.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueSelector implements NoArgFunction {
    public final byte kind;
    public final ItemOwner owner;

    public MaxValueSelector(ItemOwner itemOwner, byte kind) {
        this.kind = kind;
        this.owner = itemOwner;
    }

    // Returns the largest value among the owner's items, or 0 when there are none.
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        float mutation = 0.0F;
        Object client = null;
        int i = 1;
        ItemOwner owner = this.owner;
        switch (kind) {
            case 0: {
                ArrayList arrayList = (ArrayList) owner.items;
                if (!arrayList.isEmpty()) {
                    // Starts from the first item and scans the rest; the strict comparison keeps
                    // the earliest item on ties. Example: values 2, 5, 5 select the item at index
                    // 1.
                    client = arrayList.get(0);
                    float f = ((ScoredItem) client).score.getValue();
                    int last = arrayList.size() - 1;
                    if (1 <= last) {
                        while (true) {
                            Object next = arrayList.get(i);
                            float f2 = ((ScoredItem) next).score.getValue();
                            // Float.compare orders NaN above every number, so a NaN score becomes
                            // the maximum.
                            if (Float.compare(f, f2) < 0) {
                                client = next;
                                f = f2;
                            }
                            if (i == last) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ScoredItem item = (ScoredItem) client;
                if (item != null) {
                    // The value is read again from the winning item rather than reused from the
                    // scan.
                    mutation = item.score.getValue();
                }
                break;
            }
            // Same scan as kind 0, but over each score's delta.
            default: {
                ArrayList arrayList2 = (ArrayList) owner.items;
                if (!arrayList2.isEmpty()) {
                    client = arrayList2.get(0);
                    float mutation2 = ((ScoredItem) client).score.delta.get();
                    int last = arrayList2.size() - 1;
                    if (1 <= last) {
                        while (true) {
                            Object next = arrayList2.get(i);
                            float mutation3 = ((ScoredItem) next).score.delta.get();
                            if (Float.compare(mutation2, mutation3) < 0) {
                                client = next;
                                mutation2 = mutation3;
                            }
                            if (i == last) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ScoredItem item = (ScoredItem) client;
                if (item != null) {
                    mutation = item.score.delta.get();
                }
                break;
            }
        }
        // mutation starts at 0, so an empty list yields 0.0.
        return mutation;
    }
}
