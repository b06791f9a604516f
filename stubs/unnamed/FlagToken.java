// Stand-in for the token type that SuspendTask's case 8 receives (a FlagController).
package unnamed;

public interface FlagToken {
}
