/*
 * Value interface with shared singleton constants for undefined, null, control signals named
 * continue, break and return, the two booleans and the empty string. It also declares conversions,
 * unwrapping, iteration and a call taking a scope name, state and arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface Expression {

	// constants
	UndefinedValue UNDEFINED = new UndefinedValue();
	NullValue NULL = new NullValue();
	
	ControlValue CONTINUE = new ControlValue("continue");
	ControlValue BREAK = new ControlValue("break");
	ControlValue RETURN = new ControlValue("return");
	
	BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
	BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
	StringValue EMPTY_STRING = new StringValue("");

	// expression interface Get types
	Double asNumber();
	String asString();
	Boolean toBoolean();
	Expression unwrap();
	Iterator iterator();
	
	// handle scope
	public Expression call(String scopeName, StateHolder2 rand, ArrayList args);

}
