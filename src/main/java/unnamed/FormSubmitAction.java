package unnamed;

import java.util.Map;

/**
 * Kind 0 sends a JSON payload built from six text fields; any other kind sends a rebuilt
 * {@link FormValues}.
 */
public final class FormSubmitAction implements NoArgFunction {

    public final byte kind;
    public final OneArgFunction onSubmit;
    public final Object source;
    public final MutableValue first;
    public final MutableValue second;
    public final MutableValue third;
    public final MutableValue fourth;
    public final MutableValue fifth;
    public final MutableValue sixth;

    public FormSubmitAction(kotlinx.serialization.json.JsonObject source, OneArgFunction onSubmit, MutableValue first, MutableValue second, MutableValue third, MutableValue fourth, MutableValue fifth, MutableValue sixth) {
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

    public FormSubmitAction(OneArgFunction onSubmit, FormValues source, MutableValue first, MutableValue second, MutableValue third, FieldState fourth, FieldState fifth, FieldState sixth) {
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
                ValuePair[] pairs = new ValuePair[7];
                kotlinx.serialization.json.JsonObject current = (kotlinx.serialization.json.JsonObject) this.source;
                kotlinx.serialization.json.d productId = JsonValues.ofString((String) this.first.getValue());
                pairs[0] = new ValuePair("product_id", productId);
                pairs[1] = new ValuePair("placement", JsonValues.ofString((String) this.second.getValue()));
                String startsAt = (String) this.third.getValue();
                pairs[2] = new ValuePair("starts_at", JsonValues.ofString(startsAt));
                String endsAt = (String) this.fourth.getValue();
                pairs[3] = new ValuePair("ends_at", JsonValues.ofString(endsAt));
                kotlinx.serialization.json.d minimumAppVersion = JsonValues.ofNumber(Integer.parseInt((String) this.fifth.getValue()));
                pairs[4] = new ValuePair("minimum_app_version", minimumAppVersion);
                int sortWeight = Integer.parseInt((String) this.sixth.getValue());
                pairs[5] = new ValuePair("sort_weight", JsonValues.ofNumber(sortWeight));
                pairs[6] = new ValuePair("expected_revision", JsonValues.ofNumber(JsonFields.getNumber("revision", current)));
                Map map = MapBuilders.mutableMapOf(pairs);
                String text = JsonFields.getString("", current);
                String nonBlankText = !TextUtil.isBlank(text) ? text : null;
                if (nonBlankText != null) {
                    map.put("", JsonValues.ofString(nonBlankText));
                }
                this.onSubmit.invoke(new kotlinx.serialization.json.JsonObject(map));
                return UnitValue.INSTANCE;
            }
            default: {
                FormValues previous = (FormValues) this.source;
                FieldState fourthField = (FieldState) this.fourth;
                FieldState fifthField = (FieldState) this.fifth;
                FieldState sixthField = (FieldState) this.sixth;
                this.onSubmit.invoke(new FormValues(previous != null ? previous.id : 0L,
                        ((Boolean) this.first.getValue()).booleanValue() ? (Long) this.second.getValue() : null,
                        !((Boolean) this.first.getValue()).booleanValue() ? (String) this.third.getValue() : null,
                        fourthField.snapshot(), fifthField.snapshot(), sixthField.snapshot(),
                        previous != null ? previous.enabled : true));
                return UnitValue.INSTANCE;
            }
        }
    }
}
