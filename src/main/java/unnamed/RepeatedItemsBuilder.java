/*
 * Wraps a builder created by ProtoMessage.newBuilder and exposes its repeated item and value
 * fields. Getters read the wrapped message directly, while each setter first calls ensureMutable
 * and then stores the built message at the index.
 */
package unnamed;

public final class RepeatedItemsBuilder extends GeneratedBuilder {
    public RepeatedItemsBuilder() {
        super(ProtoMessage.newBuilder());
    }

    public final int getItemCount() {
        return ((ProtoMessage) this.builder).getItemCount();
    }

    public final ItemMessage getItem(int i) {
        return ((ProtoMessage) this.builder).getItem(i);
    }

    public final void setItem(int i, ItemBuilder itemBuilder) {
        ensureMutable();
        ((ProtoMessage) this.builder).setItem(i, (ItemMessage) itemBuilder.build());
    }

    public final int getValueCount() {
        return ((ProtoMessage) this.builder).getValueCount();
    }

    public final ValueMessage getValue(int i) {
        return ((ProtoMessage) this.builder).getValue(i);
    }

    public final void setValue(int i, ValueBuilder valueBuilder) {
        ensureMutable();
        ((ProtoMessage) this.builder).setValue(i, (ValueMessage) valueBuilder.build());
    }
}
