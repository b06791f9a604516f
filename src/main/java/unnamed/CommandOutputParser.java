/*
 * Runs a list of shell commands as one script and splits the shell's output back into per-command
 * results. buildShellScript follows each command with echo lines tagged with its index, and
 * runCommands hands the commands to a StateMachineContinuation on scope. parseOutput cuts stdout
 * or stderr at marker lines into (index, CommandOutput) pairs, and buildCommandResults joins the
 * stdout and stderr pairs by index into CommandResult objects. closeProcess shuts the shell down.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lordalin.netcage.util.AppLogger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class CommandOutputParser {
    /**
     * Both matchers must capture the command index in group 1 and may capture an exit code in
     * group 2, since parseOutput reads them that way.
     */
    public static final Regex stdoutMatcher = new Regex("");
    public static final Regex stderrMatcher = new Regex("");
    public final CoroutineContext scope;

    public CommandOutputParser(CoroutineContext scope) {
        this.scope = scope;
    }

    public static ArrayList buildCommandResults(String stdout, String stderr, List commands) {
        commands.getClass();
        ArrayList stdoutEntries = parseOutput(stdout, stdoutMatcher);
        ArrayList stderrEntries = parseOutput(stderr, stderrMatcher);
        ArrayList results = new ArrayList(ListUtils.sizeOrDefault(stdoutEntries, 10));
        // There is one result per stdout marker, in marker order; a command whose stdout marker
        // never appeared gets no result.
        for (Pair entry : (ArrayList<Pair>) stdoutEntries) {
            int index = ((Number) entry.getFirst()).intValue();
            CommandOutput line = (CommandOutput) entry.getSecond();
            String command = "";
            // An index outside commands, for example 4 with three commands, yields an empty
            // command string instead of an exception.
            String cmdString = (String) (index >= 0 && index < commands.size() ? commands.get(index) : "");
            int level = line.exitCode();
            String stdoutText = Strings.trim(line.text()).toString();
            String stderrLine;
            Object found = null;
            // Linear search in which the first stderr pair with the same index wins; found is
            // reset to null when none matches.
            Iterator iterator = stderrEntries.iterator();
            // Look up the stderr block recorded for the same command index
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                } else if (((Number) ((Pair) (found = iterator.next())).getFirst()).intValue() == index) {
                    break;
                }
            }
            Pair match = (Pair) found;
            if (match == null || (match.getSecond()) == null) {
                stderrLine = null;
            } else {
                stderrLine = Strings.trim(((CommandOutput) match.getSecond()).text()).toString();
            }
            // A command with no stderr marker gets an empty stderr string; with stdout markers 0
            // and 1 but only stderr marker 1, command 0 gets "".
            if (stderrLine == null) command = "";
            else command = stderrLine;
            CommandResult result = new CommandResult(cmdString, stdoutText, command, level);
            results.add(result);
        }
        return results;
    }

    public static String buildShellScript(List commands) {
        commands.getClass();
        StringBuilder builder = new StringBuilder();
        Iterator it = commands.iterator();
        int index = 0;
        while (it.hasNext()) {
            String command = (String) it.next();
            int i = index + 1;
            // index only goes negative after int overflow past Integer.MAX_VALUE commands, which
            // throwIndexOverflow reports.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            builder.append(command).append("");
            // Each command is followed by echo lines tagged with its zero-based index, so the
            // output can be cut at those lines.
            builder.append("echo \"__NC_END_" + index + "");
            builder.append('\n');
            builder.append("echo \"__NC_END_" + index + "").append("");
            index = i;
        }
        // The script ends with exit 0, so the shell quits with status 0 after the last command's
        // markers.
        builder.append("exit 0\n");
        return builder.toString();
    }

    // Splits the output at marker lines; each marker closes the text collected since the previous one
    public static ArrayList parseOutput(String output, Regex matcher) {
        MatchResult result;
        ArrayList lines = new ArrayList();
        StringBuilder accumulated = new StringBuilder();
        Iterator iterator = StringsKt.lineSequence(output).iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            String trimmed = Strings.trim(line).toString();
            result = matcher.matchEntire(trimmed);
            if (result == null) {
                accumulated.append(line);
                accumulated.append('\n');
                continue;
            }
            // A group 1 that is not a valid int makes Integer.parseInt throw
            // NumberFormatException.
            int cmdIndex = Integer.parseInt((String) result.getGroupValues().get(1));
            String exitCodeStr = (String) ListUtils.getOrNull(2, result.getGroupValues());
            // A missing or non-numeric group 2 leaves the exit code at 0; lines a and b followed
            // by a marker for index 0 with code 2 give the pair (0, "a\nb\n", 2).
            int exitCode = 0;
            if (exitCodeStr != null) {
                Integer parsed;
                if ((parsed = StringsKt.toIntOrNull(exitCodeStr)) != null) exitCode = parsed.intValue();
            }
            Integer key = cmdIndex;
            CommandOutput value = new CommandOutput(accumulated.toString(), exitCode);
            Pair entry = new Pair(key, value);
            lines.add(entry);
            // Clearing the buffer starts the next command's text; text after the last marker is
            // never added to the list.
            accumulated.setLength(0);
        }
        return lines;
    }

    public static void closeProcess(Process process) throws InterruptedException {
        Closeable[] closeables = {
                process.getInputStream(),
                process.getErrorStream(),
                process.getOutputStream()
        };
        // Each close is tried on its own and its failure is swallowed, so one broken stream
        // neither leaves the others open nor skips destroy.
        for (Closeable closeable : (List<Closeable>) CollectionsKt.listOf(closeables)) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
        process.destroy();
        // waitFor throws InterruptedException if interrupted; if the process has not exited after
        // 1000 ms, destroyForcibly kills it.
        if (!process.waitFor(1000L, TimeUnit.MILLISECONDS)) {
            AppLogger.logger.i("Root shell ignored destroy(); forcing it");
            process.destroyForcibly();
        }
    }

    /** The results as StateMachineContinuation reads them (buildCommandResults). */
    public static ArrayList parseResults(String stdout, String stderr, List commands) {
        return buildCommandResults(stdout, stderr, commands);
    }

    /** The shell's end as StateMachineContinuation asks for it (closeProcess). */
    public static void killProcess(Process process) throws InterruptedException {
        closeProcess(process);
    }

    public final Object runCommands(List commands, Continuation<? super RuleResult> continuation) {
        // The state machine gets the commands and this parser, and the value of s3a.d0 is returned
        // unchanged.
        StateMachineContinuation sm = new StateMachineContinuation(commands, this, null, (byte) 15);
        return s3a.d0(scope, sm, continuation);
    }
}
