// Stand-in for a character-class predicate of a minified HTTP library (CharMatchers builds one):
// or() joins two classes into one that holds the characters of both.
package unnamed;

public interface CharPredicate {
    boolean matches(char c);

    default CharPredicate or(CharPredicate other) {
        return c -> matches(c) || other.matches(c);
    }
}
