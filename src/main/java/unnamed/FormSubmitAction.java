/*
 * A no-argument action that gathers form state and passes one result to onSubmit. Kind 0 reads six
 * String states, parses two of them as integers, adds the revision taken from the source JSON, and
 * submits a JsonObject. The other kind combines a Boolean choice, a Long, a String and three int
 * states with the id and enabled flag of the previous Schedule. Each call reads the states at that
 * moment, so later edits are picked up by the next call.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import com.lordalin.netcage.domain.model.Schedule;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Kind 0 sends a JSON payload built from six text fields; any other kind sends a rebuilt
 * {@link Schedule} (the schedule editor's).
 */
public final class FormSubmitAction implements Function0 {

    /**
     * Set only by the constructor: 0 for the JsonObject constructor and 1 for the Schedule
     * constructor.
     */
    public final byte kind;
    public final Function1 onSubmit;
    /**
     * Holds the current JsonObject for kind 0, or the previous Schedule for kind 1, which may be
     * null.
     */
    public final Object source;
    /**
     * What first through sixth hold depends on kind. For kind 0 all six are String states. For
     * kind 1, first is a Boolean, second a Long, third a String, and fourth to sixth are
     * MutableIntState.
     */
    public final State first;
    public final State second;
    public final State third;
    public final State fourth;
    public final State fifth;
    public final State sixth;

    public FormSubmitAction(kotlinx.serialization.json.JsonObject source, Function1 onSubmit, State first, State second, State third, State fourth, State fifth, State sixth) {
        this.kind = 0;
        this.source = source;
        this.onSubmit = onSubmit;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public FormSubmitAction(Function1 onSubmit, Schedule source, State first, State second, State third, MutableIntState fourth, MutableIntState fifth, MutableIntState sixth) {
        this.kind = 1;
        this.onSubmit = onSubmit;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Seven pairs are always present, and one optional entry may be added to the map
                // afterwards.
                Pair[] pairs = new Pair[7];
                kotlinx.serialization.json.JsonObject current = (kotlinx.serialization.json.JsonObject) this.source;
                JsonPrimitive productId = JsonValues.ofString((String) this.first.getValue());
                pairs[0] = new Pair("product_id", productId);
                pairs[1] = new Pair("placement", JsonValues.ofString((String) this.second.getValue()));
                String startsAt = (String) this.third.getValue();
                pairs[2] = new Pair("starts_at", JsonValues.ofString(startsAt));
                String endsAt = (String) this.fourth.getValue();
                pairs[3] = new Pair("ends_at", JsonValues.ofString(endsAt));
                // Integer.parseInt throws NumberFormatException for text such as "" or "1.2", so
                // nothing is submitted unless the fifth and sixth fields hold decimal integers.
                JsonPrimitive minimumAppVersion = JsonValues.ofNumber(Integer.parseInt((String) this.fifth.getValue()));
                pairs[4] = new Pair("minimum_app_version", minimumAppVersion);
                int sortWeight = Integer.parseInt((String) this.sixth.getValue());
                pairs[5] = new Pair("sort_weight", JsonValues.ofNumber(sortWeight));
                // expected_revision copies the number stored under "revision" in the source
                // object.
                pairs[6] = new Pair("expected_revision", JsonValues.ofNumber(JsonFields.getNumber("revision", current)));
                // The map is mutable so the optional entry can be added after it is built.
                Map map = MapsKt.mutableMapOf(pairs);
                String text = JsonFields.getString("", current);
                // A blank value is set to null and so left out of the payload instead of being
                // sent.
                String nonBlankText = !Strings.isBlank(text) ? text : null;
                if (nonBlankText != null) {
                    map.put("", JsonValues.ofString(nonBlankText));
                }
                this.onSubmit.invoke(new kotlinx.serialization.json.JsonObject(map));
                return UnitValue.INSTANCE;
            }
            default: {
                // When previous is null, the new Schedule gets id 0L and enabled true.
                Schedule previous = (Schedule) this.source;
                MutableIntState fourthField = (MutableIntState) this.fourth;
                MutableIntState fifthField = (MutableIntState) this.fifth;
                MutableIntState sixthField = (MutableIntState) this.sixth;
                // The first Boolean decides which of second and third is kept, and the other is
                // passed as null. For example, true with 42L and "x" gives Schedule(id, 42L, null,
                // ...).
                this.onSubmit.invoke(new Schedule(previous != null ? previous.id : 0L,
                        ((Boolean) this.first.getValue()).booleanValue() ? (Long) this.second.getValue() : null,
                        !((Boolean) this.first.getValue()).booleanValue() ? (String) this.third.getValue() : null,
                        fourthField.getIntValue(), fifthField.getIntValue(), sixthField.getIntValue(),
                        previous != null ? previous.enabled : true));
                return UnitValue.INSTANCE;
            }
        }
    }
}
