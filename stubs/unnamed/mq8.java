// Stand-in for a pair interface of an unidentified library (obfuscated name): a() is the first component,
// c() the second.
package unnamed;

public interface mq8 {
    Object a();

    Object c();
}
