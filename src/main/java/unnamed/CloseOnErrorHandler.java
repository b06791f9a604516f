/*
 * Function that takes a Throwable, closes the held channel and returns Unit. Both kind values take
 * the same path: the argument is cast to Throwable, is not otherwise used, and then the channel is
 * closed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseOnErrorHandler implements Function1 {


	public final byte kind;

	public final ClosableChannel channel;


	public CloseOnErrorHandler(ClosableChannel channel, byte kind) {
		this.kind = kind;
		this.channel = channel;
	}

	@Override
	public final Object invoke(Object p1) {
		byte kind = this.kind;

		Unit unit = Unit.INSTANCE;

		ClosableChannel channel = this.channel;
		
		 switch( kind  ){
            case 0:
                Throwable it = (Throwable)p1;
				channel.close();
				return unit;
			default:
				Throwable error = (Throwable)p1;
				channel.close();
				return unit;
			}
	} 
}
