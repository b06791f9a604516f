/*
 * Groups static helpers with instance defaults that subclasses can override. The statics cover
 * binary search over a sorted long array, a parent lookup for a View, a string lookup through a
 * Compose composer, wrappers that hand blocks to StateFlowFactory for coroutine launching, and
 * unsigned int and long conversions. On the instance side, createWorker returns null, so
 * createWorkerWithDefaults falls back to loading the worker class by name and then rejects any
 * worker that was already used. The metadata accessors describe an empty collection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.work.WorkerParameters;

import com.lordalin.netcage.R;

import java.lang.reflect.InvocationTargetException;

public abstract class WorkerFactoryBase
{
    /**
     * Returns the index of n in an ascending array, or -(insertion point + 1) when n is absent.
     * For example, [10, 20, 30] with 25 narrows to low 2 and returns -3. An empty array returns
     * -1, and with duplicates any matching index may be returned.
     */
    public static final int binarySearchLong(final long[] array, final long n) {
        int high = array.length - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum without going negative, even when low + high
            // overflows int.
            final int n2 = low + high >>> 1;
            final long n3 = array[n2];
            if (n > n3) {
                low = n2 + 1;
            }
            else {
                if (n >= n3) {
                    return n2;
                }
                high = n2 - 1;
            }
        }
        return -(low + 1);
    }

    public static final ViewParent findViewTreeDisjointParent(View view) {
        final ViewParent parent = view.getParent();
        if (parent != null) {
            return parent;
        }
        // With no real parent, a ViewParent stored as a tag under view_tree_disjoint_parent is
        // used; any other tag value yields null.
        final Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent)tag;
        }
        return null;
    }

    public static final String getAppString(Composer composer, final int i) {
        final ProvidableCompositionLocal localConfiguration = AndroidCompositionLocals.LocalConfiguration;
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // The configuration value is discarded. Reading it makes the caller depend on the
        // configuration, so the string is fetched again after the configuration changes.
        composerImpl.consume(localConfiguration);
        return ((Context)composerImpl.consume(AndroidCompositionLocals.LocalContext)).getResources().getString(i);
    }

    public static final DisposableTask createStateFlow(final Function1 block) {
        final StateFlowBlock dispatchBlock = new StateFlowBlock(block, null);
        return StateFlowFactory.create(dispatchBlock);
    }

    public static final void launchInBackground(final Function0 block) {
        final FunctionBlock dispatchBlock = new FunctionBlock(block, null);
        final ScopedBlock coroutineBlock = new ScopedBlock(dispatchBlock, null);
        // The block is wrapped twice and launched in the scope held by
        // StateFlowFactory.scopeHolder; this method does not wait for it.
        CoroutineBuildersKt.launch((CoroutineScope)StateFlowFactory.scopeHolder.scope.getValue(), null, null, new ScopedBlockRunner(coroutineBlock, null), 3);
    }

    /**
     * The flag only selects which dispatch object receives the wrapped block.
     */
    public static final void dispatchOnCondition(final boolean b, final Function1 block) {
        (b ? new ConditionalDispatchTrue(StateFlowFactory.INSTANCE) : new ConditionalDispatchFalse(StateFlowFactory.INSTANCE)).invoke(new DispatchBlock(block, null, null));
    }

    public static final double unsignedIntToDouble(int i) {
        // Takes the low 31 bits and adds 2^31 when the sign bit is set. For example, -1 gives
        // 2147483647 + 2147483648 = 4294967295.
        return (double)(i & Integer.MAX_VALUE) + (double)(i >>> 31 << 30) * 2.0;
    }

    public static final double unsignedLongToDouble(long i) {
        // Splits the value into the low 11 bits and the upper 53 bits, each exact in a double, so
        // only the final addition rounds.
        return (double)(i & 2047L) + (double)(i >>> 11) * 2048.0;
    }

    public static final String unsignedLongToString(long n, int radix) {
        // Non-negative values print as they are; negative ones stand for unsigned values of 2^63
        // and above.
        if (n >= 0L) {
            RadixChecks.checkRadix(radix);
            final String string = Long.toString(n, radix);
            return string;
        }
        final long n2 = radix;
        // Halving first keeps the division within signed range, and the quotient estimate is at
        // most one too small. For example, n = -1 with radix 10 gives q = 1844674407370955160 and
        // r = 15, which is adjusted to q = 1844674407370955161 and r = 5, printing
        // 18446744073709551615.
        final long n3 = (n >>> 1) / n2 << 1;
        final long n4 = n - n3 * n2;
        long n5;
        long n6;
        if (n4 >= n2) {
            n5 = n3 + 1L;
            n6 = n4 - n2;
        }
        else {
            n5 = n3;
            n6 = n4;
        }
        RadixChecks.checkRadix(radix);
        final String string2 = Long.toString(n5, radix);
        RadixChecks.checkRadix(radix);
        final String string3 = Long.toString(n6, radix);
        // The remainder is below radix, so it adds exactly one digit.
        return string2.concat(string3);
    }

    /**
     * By default no worker is made here, which leaves creation to the reflective fallback below.
     */
    public ListenableWorker createWorker(final Context context, final String str, final WorkerParameters workerParameters) {
        return null;
    }

    public final ListenableWorker createWorkerWithDefaults(final Context context, final String s, final WorkerParameters workerParameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ListenableWorker worker = this.createWorker(context, s, workerParameters);
        if (worker == null) {
            final Class<? extends ListenableWorker> clazz;
            try {
                // The named class must extend ListenableWorker and have an accessible (Context,
                // WorkerParameters) constructor. If either step fails, the error is logged with
                // the class name and rethrown.
                clazz = Class.forName(s).asSubclass(ListenableWorker.class);
            }
            catch (final Throwable e) {
                Logger.get().error(WorkerFactoryLogging.tag(), "Invalid class: ".concat(s), e);
                throw e;
            }
            try {
                worker = clazz.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            }
            catch (final Throwable e) {
                Logger.get().error(WorkerFactoryLogging.tag(), "Could not instantiate ".concat(s), e);
                throw e;
            }
        }
        // A worker whose mUsed flag is set is refused, because each call must return a fresh
        // instance.
        if (worker.mUsed) {
            final StringBuilder sb = new StringBuilder("WorkerFactory (");
            sb.append(this.getClass().getName());
            sb.append(") returned an instance of a ListenableWorker (");
            sb.append(s);
            sb.append(") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
            throw new IllegalStateException(sb.toString());
        }
        return worker;
    }

    /**
     * Empty metadata: the size is 0, positional reads throw IndexOutOfBoundsException and key
     * lookup returns null.
     */
    public int getSize() {
        return 0;
    }

    public MetadataEntry getMetadataAt(final int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object getMetadataValue(final int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object getMetadataForKey(final MetadataEntry key) {
        return null;
    }

}
