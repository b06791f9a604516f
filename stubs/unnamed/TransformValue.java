// Stand-in for the value type that TransformNode passes on (unidentified library; only its type is used).
package unnamed;

public interface TransformValue {
}
