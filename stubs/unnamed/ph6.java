// Stand-in for the obfuscated library type of the event that SetValueLambda receives: the value field it reads.
package unnamed;

public class ph6 {
    public Object a;
}
