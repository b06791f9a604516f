/*
 * A serializable value that pairs a presence reference string with a JSON state object. Its serial
 * descriptor is built once during class initialization and lists two elements, "phx_ref" and
 * "state". Equality compares both fields directly.
 */
package unnamed;

@Serialized(with = PresenceSerializer.class)
public final class Presence {
    public static final PresenceSerializer Companion = new PresenceSerializer();
    public static final StructDescriptor DESCRIPTOR;

    public final String presenceRef;
    public final kotlinx.serialization.json.c state;

    public Presence(String presenceRef, kotlinx.serialization.json.c state) {
        this.presenceRef = presenceRef;
        this.state = state;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Presence)) {
            return false;
        }
        Presence presence = (Presence) obj;
        // equals is called on this instance's fields directly, so a null presenceRef or state here
        // throws NullPointerException.
        if (!this.presenceRef.equals(presence.presenceRef) || !this.state.equals(presence.state)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.state.a.hashCode() + (this.presenceRef.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Presence(presenceRef=");
        sb.append(this.presenceRef);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(')');
        return sb.toString();
    }

    static {
        // The descriptor gets an empty type-parameter list and an element count taken from the
        // builder, which is two after the two element calls.
        Descriptor[] typeParameters = new Descriptor[0];
        if (Strings.isBlank("io.github.jan.supabase.realtime.Presence")) {
            Assertions.illegalArgument("Blank serial names are prohibited");
        }
        ClassBuilder classSerialDescriptorBuilder = new ClassBuilder("io.github.jan.supabase.realtime.Presence");
        classSerialDescriptorBuilder.element("phx_ref", StringDescriptors.STRING);
        classSerialDescriptorBuilder.element("state", kotlinx.serialization.json.c.Companion.serializer().d());
        DESCRIPTOR = new StructDescriptor("io.github.jan.supabase.realtime.Presence", StructureKinds.CLASS, classSerialDescriptorBuilder.elementNames.size(), ArrayUtils.toList(typeParameters), classSerialDescriptorBuilder);
    }
}
