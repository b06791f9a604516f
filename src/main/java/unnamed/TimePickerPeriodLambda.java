/*
 * Bundles unrelated three-argument callbacks into one Function3, chosen by the id byte. Id 0
 * closes a Closeable, ids 1 and 2 emit the time picker PM and AM label texts, and any other id
 * returns null. The shared constants carry ids 0 to 3 in declaration order.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.lordalin.netcage.R;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class TimePickerPeriodLambda implements Function3 {
    public static final TimePickerPeriodLambda CANCEL = new TimePickerPeriodLambda((byte) 0);
    public static final TimePickerPeriodLambda PM = new TimePickerPeriodLambda((byte) 1);
    public static final TimePickerPeriodLambda AM = new TimePickerPeriodLambda((byte) 2);
    public static final TimePickerPeriodLambda NONE = new TimePickerPeriodLambda((byte) 3);
    /**
     * Fixed at construction; it alone selects the branch in invoke.
     */
    public final byte $id;

    public TimePickerPeriodLambda(byte id) {
        this.$id = id;
    }

    @Override
    public final Object invoke(Object first, Object obj, Object obj2) {
        switch (this.$id) {
            case 0: {
                // The first and third arguments are cast but never used; only the Closeable is
                // acted on. Casts still fail if the argument types differ.
                Throwable exception = (Throwable) first;
                Closeable action = (Closeable) obj;
                CoroutineContext context = (CoroutineContext) obj2;
                // Close quietly: only runtime failures propagate
                try {
                    action.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope scope = (RowScope) first;
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // The check is false only when bit 4 is set and bit 0 is clear; for example, flags
                // 16 gives false, while 17 or 0 gives true. When shouldExecute declines, the group
                // is skipped and no text is emitted.
                boolean changed = (flags & 17) != 16;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(changed, flags & 1)) {
                    // Only the string, read from resources through the current composition, is
                    // supplied; every other text argument is zero or null.
                    Dialogs.text(Strings2.get(composerImpl, R.string.m3c_time_picker_pm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope scope = (RowScope) first;
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean changed = (flags & 17) != 16;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(changed, flags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.m3c_time_picker_am), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Id 3, and any id not handled above, returns null rather than Unit.
            default: {
                return null;
            }
        }
    }
}
