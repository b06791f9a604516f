// Stand-in: the owner of an unidentified library that its first-commit fragment PostActionContinuation posts
// an action to (under R8's names u54 and s54), with the queue it posts on. Called members only; no job reaches
// them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class u54 {
    final PostedActions e = new PostedActions();
}

/** The owner's queue: it keeps the actions posted, in order. */
final class PostedActions {
    final List<s54> posted = new ArrayList<>();

    void b(s54 action) {
        posted.add(action);
    }
}

/** An action posted for an owner, with its text. */
final class s54 {
    final u54 owner;
    final String text;

    s54(u54 owner, String text) {
        this.owner = owner;
        this.text = text;
    }
}
