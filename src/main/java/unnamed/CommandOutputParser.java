package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CommandOutputParser {
    public static final LinePattern stdoutMatcher = new LinePattern("");
    public static final LinePattern stderrMatcher = new LinePattern("");
    public final DispatchContext scope;

    public CommandOutputParser(DispatchContext scope) {
        this.scope = scope;
    }

    public static ArrayList buildCommandResults(String stdout, String stderr, List commands) {
        commands.getClass();
        ArrayList stdoutEntries = parseOutput(stdout, stdoutMatcher);
        ArrayList stderrEntries = parseOutput(stderr, stderrMatcher);
        ArrayList results = new ArrayList(CollectionUtils.sizeOrDefault(stdoutEntries, 10));
        for (ListEntry entry : (ArrayList<ListEntry>) stdoutEntries) {
            int index = ((Number) entry.key).intValue();
            CommandOutput line = (CommandOutput) entry.value;
            String command = "";
            String cmdString = (String) (index >= 0 && index < commands.size() ? commands.get(index) : "");
            int level = line.exitCode();
            String stdoutText = Strings.trim(line.text()).toString();
            String stderrLine;
            Object found = null;
            Iterator iterator = stderrEntries.iterator();
            // Look up the stderr block recorded for the same command index
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                } else if (((Number) ((ListEntry) (found = iterator.next())).key).intValue() == index) {
                    break;
                }
            }
            ListEntry match = (ListEntry) found;
            if (match == null || (match.value) == null) {
                stderrLine = null;
            } else {
                stderrLine = Strings.trim(((CommandOutput) match.value).text()).toString();
            }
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
            if (index < 0) {
                FlowUtils.throwIndexOverflow();
                throw null;
            }
            builder.append(command).append("");
            builder.append("echo \"__NC_END_" + index + "");
            builder.append('\n');
            builder.append("echo \"__NC_END_" + index + "").append("");
            index = i;
        }
        builder.append("exit 0\n");
        return builder.toString();
    }

    // Splits the output at marker lines; each marker closes the text collected since the previous one
    public static ArrayList parseOutput(String output, LinePattern matcher) {
        LineMatch result;
        ArrayList lines = new ArrayList();
        StringBuilder accumulated = new StringBuilder();
        SequenceIterator iterator = (SequenceIterator) new StringSequence(output, (byte) 4).iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            String trimmed = Strings.trim(line).toString();
            result = matcher.match(trimmed);
            if (result == null) {
                accumulated.append(line);
                accumulated.append('\n');
                continue;
            }
            int cmdIndex = Integer.parseInt((String) ((MatchGroupList) result.groupValues()).get(1));
            String exitCodeStr = (String) ListUtils.getOrNull(2, result.groupValues());
            int exitCode = 0;
            if (exitCodeStr != null) {
                Integer parsed;
                if ((parsed = NumberStrings.toIntOrNull(exitCodeStr)) != null) exitCode = parsed.intValue();
            }
            Integer key = cmdIndex;
            CommandOutput value = new CommandOutput(accumulated.toString(), exitCode);
            ListEntry entry = new ListEntry(key, value);
            lines.add(entry);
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
        for (Closeable closeable : (List<Closeable>) FlowUtils.listOf(closeables)) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
        process.destroy();
        if (!process.waitFor(1000L, TimeUnit.MILLISECONDS)) {
            Log2.logger.i("Root shell ignored destroy(); forcing it");
            process.destroyForcibly();
        }
    }

    public final Object runCommands(List commands, rc1 continuation) {
        StateMachineContinuation sm = new StateMachineContinuation(commands, this, null, (byte) 15);
        return s3a.d0(scope, sm, continuation);
    }
}
