/*
 * Deletes one entry file, named by its id, from the log store's directory inside a coroutine body,
 * then logs whether the delete took effect. invoke builds a fresh instance through create and runs
 * invokeSuspend directly, returning Unit.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CancellationException;

import com.onesignal.debug.LogLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteLogEntryAction extends SuspendLambda implements SuspendFunction2 {
    public final LogStore this$0;
    public final String $id;

    public DeleteLogEntryAction(LogStore logStore, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = logStore;
        this.$id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteLogEntryAction(this.this$0, this.$id, continuation);
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        DeleteLogEntryAction action = (DeleteLogEntryAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.$id;
        // A failure result passed in is rethrown here, before any file is touched.
        Preconditions2.throwIfFailure(obj);
        try {
            File file = this.this$0.getDirectory();
            // File.delete returns false, rather than throwing, when the file is absent; the result
            // is only logged.
            boolean delete = new File(file, str).delete();
            Diagnostics.log(LogLevel.DEBUG, "FileLogStore: delete id=" + str + " deleted=" + delete, null);
        } catch (CancellationException e) {
            throw e;
        } catch (Throwable th) {
            Diagnostics.error("FileLogStore: delete failed id=" + str + ": " + th.getMessage());
        }
        return Unit.INSTANCE;
    }
}
