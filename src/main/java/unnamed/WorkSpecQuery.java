/*
 * Packs many small one-argument operations into a single Function1: the kind byte picks the
 * operation, and each operation uses the stored argument string. Depending on the branch, invoke
 * returns an updated settings copy, sets semantics properties on a SemanticsPropertyReceiver, runs
 * one SQL statement against a Database, or builds work info objects from a WorkDatabase query.
 * Every branch that prepares a statement binds the argument, steps it and closes it in a finally
 * block, so the statement is released even when a step throws. The caller must pass obj of the
 * type the chosen branch casts to; otherwise invoke throws ClassCastException.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQuery implements Function1 {
    /**
     * kind values 0 to 27 select a matching case. Any other value, negative bytes included, falls
     * through to the default branch, which increments period_count.
     */
    public final byte kind;
    public final String argument;

    public WorkSpecQuery(String argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * This constructor always produces the kind 8 branch, which removes a preference entry named
     * by argument.
     */
    public WorkSpecQuery(PrerequisiteHelper prerequisiteHelper, String argument) {
        this.kind = (byte) 8;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // These locals serve only some branches: combined belongs to case 20, matches to cases 6
        // and 7, and changed to cases 26 and 27.
        String combined;
        boolean matches;
        int changed;
        switch (this.kind) {
            case 0:
                AppSettings config2 = (AppSettings) obj;
                List list = config2.getPinnedPackages();
                String entry = this.argument;
                // The branch taken depends on whether argument is already in the pinned list,
                // giving one list update when it is present and another when it is absent. Only
                // the copy's result is returned; config2 itself is only read.
                return Config2.copy(config2, false, false, null, false, false, null, false, false, null, null, 0, false, null, null, list.contains(entry) ? t01.K0(list, entry) : t01.e1(4, t01.O0(list, entry)), null, null, false, false, false, 8372223);
            case 1:
                AppSettings config22 = (AppSettings) obj;
                // Cases 1 and 10 differ only in applying kp7.G or kp7.D to the hidden packages.
                // Cases 12 and 13 apply the same two helpers to a bare Set.
                return Config2.copy(config22, false, false, null, false, false, null, false, false, null, kp7.G(config22.getHiddenPackages(), this.argument), 0, false, null, null, null, null, null, false, false, false, 8388095);
            case 2:
                SemanticsPropertyReceiver bindings = (SemanticsPropertyReceiver) obj;
                // Case 2 sets the kind before the label, while cases 15 and 16 set the same two
                // properties in the opposite order.
                FloatSize.setKind(bindings, 1);
                FloatSize.setLabel(bindings, this.argument);
                return ay8.a;
            case 3:
                Database database = (Database) obj;
                database.getClass();
                SupportStatement statement = database.prepare("UPDATE caged_app SET isManuallyCaged = ? WHERE packageName = ?");
                try {
                    statement.bindLong(0L, 1);
                    statement.bindText(2, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return ay8.a;
            case 4:
                Database database2 = (Database) obj;
                database2.getClass();
                SupportStatement statement2 = database2.prepare("SELECT * FROM caged_app WHERE packageName = ?");
                CagedApp cagedApp = null;
                try {
                    statement2.bindText(1, this.argument);
                    // Columns are looked up by name before stepping, so the query's result column
                    // order does not matter.
                    int packageNameIndex = StringTemplateLexerKt.columnIndex(statement2, "packageName");
                    int isManuallyCagedIndex = StringTemplateLexerKt.columnIndex(statement2, "isManuallyCaged");
                    int blockWifiIndex = StringTemplateLexerKt.columnIndex(statement2, "blockWifi");
                    int blockMobileIndex = StringTemplateLexerKt.columnIndex(statement2, "blockMobile");
                    int cagedAtIndex = StringTemplateLexerKt.columnIndex(statement2, "cagedAt");
                    int dayPassUntilIndex = StringTemplateLexerKt.columnIndex(statement2, "dayPassUntil");
                    int noteIndex = StringTemplateLexerKt.columnIndex(statement2, "note");
                    // Only the first matching row is read. If no row matches, cagedApp stays null
                    // and null is returned.
                    if (statement2.step()) {
                        String packageName = statement2.getText(packageNameIndex);
                        // Integer columns are read as flags that are true for any nonzero value.
                        // dayPassUntil and note are checked with isNull first, so a SQL NULL
                        // becomes a Java null and never a 0 or empty value.
                        boolean isManuallyCaged = ((int) statement2.getLong(isManuallyCagedIndex)) != 0;
                        boolean blockWifi = ((int) statement2.getLong(blockWifiIndex)) != 0;
                        boolean blockMobile = ((int) statement2.getLong(blockMobileIndex)) != 0;
                        long cagedAt = statement2.getLong(cagedAtIndex);
                        Long dayPassUntil = statement2.isNull(dayPassUntilIndex) ? null : Long.valueOf(statement2.getLong(dayPassUntilIndex));
                        cagedApp = new CagedApp(packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt, dayPassUntil, statement2.isNull(noteIndex) ? null : statement2.getText(noteIndex));
                    }
                } finally {
                    statement2.close();
                }
                return cagedApp;
            case 5:
                SemanticsPropertyReceiver bindings2 = (SemanticsPropertyReceiver) obj;
                FloatSize.setLabel(bindings2, this.argument);
                return ay8.a;
            case 6:
                Database database3 = (Database) obj;
                database3.getClass();
                // COUNT(*)>0 always yields one row holding 0 or 1. For example, two dependency
                // rows for the id give 1, so matches is true.
                SupportStatement statement3 = database3.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                try {
                    statement3.bindText(1, this.argument);
                    if (statement3.step() && ((int) statement3.getLong(0)) != 0) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                } finally {
                    statement3.close();
                }
                return Boolean.valueOf(matches);
            case 7:
                Database database4 = (Database) obj;
                database4.getClass();
                // The result is true only when no dependency of this work spec points at a
                // prerequisite whose state differs from 2. A work spec with no dependencies at all
                // counts 0 and so also yields true.
                SupportStatement statement4 = database4.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    statement4.bindText(1, this.argument);
                    if (statement4.step() && ((int) statement4.getLong(0)) != 0) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                } finally {
                    statement4.close();
                }
                return Boolean.valueOf(matches);
            case 8:
                va5 preferences = (va5) obj;
                String name = this.argument;
                // The entry key is written before delete runs on the same preferences object, and
                // this branch returns null rather than ay8.a.
                preferences.e(PrerequisiteHelper.entryKey, name);
                PrerequisiteHelper.delete(preferences, name);
                return null;
            case 9:
                SemanticsPropertyReceiver bindings3 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings3, this.argument);
                return ay8.a;
            case 10:
                AppSettings config23 = (AppSettings) obj;
                return Config2.copy(config23, false, false, null, false, false, null, false, false, null, kp7.D(config23.getHiddenPackages(), this.argument), 0, false, null, null, null, null, null, false, false, false, 8388095);
            case 11:
                return sw3.P((String) obj, this.argument);
            case 12:
                Set set = (Set) obj;
                set.getClass();
                return kp7.D(set, this.argument);
            case 13:
                Set set2 = (Set) obj;
                set2.getClass();
                return kp7.G(set2, this.argument);
            case 14:
                SemanticsPropertyReceiver bindings4 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings4, this.argument);
                return ay8.a;
            case 15:
                SemanticsPropertyReceiver bindings5 = (SemanticsPropertyReceiver) obj;
                FloatSize.setLabel(bindings5, this.argument);
                FloatSize.setKind(bindings5, 1);
                return ay8.a;
            case 16:
                SemanticsPropertyReceiver bindings6 = (SemanticsPropertyReceiver) obj;
                FloatSize.setLabel(bindings6, this.argument);
                FloatSize.setKind(bindings6, 1);
                return ay8.a;
            case 17:
                SemanticsPropertyReceiver bindings7 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings7, this.argument);
                return ay8.a;
            case 18:
                SemanticsPropertyReceiver bindings8 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings8, this.argument);
                return ay8.a;
            case 19:
                WorkDatabase workDatabase = (WorkDatabase) obj;
                workDatabase.getClass();
                vo6 trace = Traces.defaultTrace;
                pe9 workSpecDao = new pe9(workDatabase);
                workSpecDao.getClass();
                Iterable rows = (List) RoomUtils.performQuery(workSpecDao.a, true, true, new WorkSpecCallable(this.argument, workSpecDao, (byte) 21));
                trace.getClass();
                ArrayList workInfos;
                if (rows != null) {
                    workInfos = new ArrayList(p01.i0(rows, 10));
                    for (WorkSpecRow workSpecRow : (Iterable<WorkSpecRow>) rows) {
                        ud9 state = workSpecRow.state;
                        List progressList = workSpecRow.progress;
                        // When no progress row exists, zi1.b is used so the work info never
                        // carries a missing progress value.
                        zi1 progress = !progressList.isEmpty() ? (zi1) progressList.get(0) : zi1.b;
                        UUID id = UUID.fromString(workSpecRow.id);
                        id.getClass();
                        HashSet tags = new HashSet(workSpecRow.tags);
                        zi1 output = workSpecRow.output;
                        int runAttemptCount = workSpecRow.runAttemptCount;
                        int generation = workSpecRow.generation;
                        z91 constraints = workSpecRow.constraints;
                        long initialDelay = workSpecRow.initialDelay;
                        long intervalDuration = workSpecRow.intervalDuration;
                        // Periodicity is set only for a nonzero interval, and a one-time work spec
                        // gets null.
                        td9 periodicity = intervalDuration != 0 ? new td9(intervalDuration, workSpecRow.flexDuration) : null;
                        ud9 enqueued = ud9.ENQUEUED;
                        // nextRunTime stays Long.MAX_VALUE for every state except ENQUEUED. Inside
                        // the branch the state test is already true, so the first argument reduces
                        // to runAttemptCount > 0.
                        long nextRunTime = Long.MAX_VALUE;
                        if (state == enqueued) {
                            vo6 trace2 = Traces.defaultTrace;
                            a90 backoffPolicy = workSpecRow.backoffPolicy;
                            long backoffDelay = workSpecRow.backoffDelayDuration;
                            nextRunTime = WorkSpecRow.nextRunTime(state == enqueued && runAttemptCount > 0, runAttemptCount, backoffPolicy, backoffDelay, workSpecRow.lastEnqueueTime, workSpecRow.periodCount, intervalDuration != 0, initialDelay, workSpecRow.flexDuration, intervalDuration, workSpecRow.nextScheduleTimeOverride);
                        }
                        workInfos.add(new vd9(id, state, tags, output, progress, runAttemptCount, generation, constraints, initialDelay, periodicity, nextRunTime, workSpecRow.stopReason));
                    }
                } else {
                    // A null query result leaves workInfos null, and the getClass call then throws
                    // NullPointerException instead of returning null.
                    workInfos = null;
                }
                workInfos.getClass();
                return workInfos;
            case 20:
                String text = (String) obj;
                text.getClass();
                combined = this.argument;
                // When n68.Z accepts text, the longer of text and argument wins, with text winning
                // ties. Otherwise text is appended to argument. For example, with argument "ab": a
                // rejected text "cd" gives "abcd", and an accepted text "x" gives "ab".
                if (n68.Z(text)) {
                    if (text.length() >= combined.length()) {
                        combined = text;
                    }
                } else {
                    combined = combined.concat(text);
                }
                return combined;
            case 21:
                SemanticsPropertyReceiver bindings9 = (SemanticsPropertyReceiver) obj;
                FloatSize.setMode(bindings9, 3);
                FloatSize.setDescription(bindings9, this.argument);
                return ay8.a;
            case 22:
                SemanticsPropertyReceiver bindings10 = (SemanticsPropertyReceiver) obj;
                FloatSize.setFlag(bindings10);
                FloatSize.setDescription(bindings10, this.argument);
                return ay8.a;
            case 23:
                SemanticsPropertyReceiver bindings11 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings11, this.argument);
                return ay8.a;
            case 24:
                SemanticsPropertyReceiver bindings12 = (SemanticsPropertyReceiver) obj;
                FloatSize.setDescription(bindings12, this.argument);
                return ay8.a;
            case 25:
                Database database5 = (Database) obj;
                database5.getClass();
                SupportStatement statement5 = database5.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                ArrayList names;
                try {
                    statement5.bindText(1, this.argument);
                    names = new ArrayList();
                    // Every matching name row is collected in query order, and a work spec with no
                    // names returns an empty list.
                    while (statement5.step()) {
                        names.add(statement5.getText(0));
                    }
                } finally {
                    statement5.close();
                }
                return names;
            case 26:
                Database database6 = (Database) obj;
                database6.getClass();
                // SQLite evaluates the CASE against the row's values before the update, so
                // stop_reason becomes 1 only if the old state was 1, and -256 otherwise. After
                // that the state is set to 5.
                SupportStatement statement6 = database6.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                try {
                    statement6.bindText(1, this.argument);
                    statement6.step();
                    // The changed-row count is read right after the step, so an unknown id returns
                    // 0.
                    changed = SqliteHelpers.changedRowCount(database6);
                } finally {
                    statement6.close();
                }
                return Integer.valueOf(changed);
            case 27:
                Database database7 = (Database) obj;
                database7.getClass();
                // The returned count tells the caller whether the id existed: 1 for a match, 0
                // otherwise.
                SupportStatement statement7 = database7.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                try {
                    statement7.bindText(1, this.argument);
                    statement7.step();
                    changed = SqliteHelpers.changedRowCount(database7);
                } finally {
                    statement7.close();
                }
                return Integer.valueOf(changed);
            default:
                Database database8 = (Database) obj;
                database8.getClass();
                // Unlike cases 26 and 27, this branch does not report how many rows changed; it
                // always returns ay8.a.
                SupportStatement statement8 = database8.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                try {
                    statement8.bindText(1, this.argument);
                    statement8.step();
                } finally {
                    statement8.close();
                }
                return ay8.a;
        }
    }
}
