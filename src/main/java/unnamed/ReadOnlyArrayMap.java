/*
 * An immutable map over a flat list of alternating keys and values, with linear lookup. Queries
 * scan the list two slots at a time, views come from ReadOnlyArrayMapView, and clear, put, putAll
 * and remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyArrayMap extends AbstractMap
{
	public static final int INITIAL_INDEX = 0;
	public final List pairs;
	/**
	 * Half the list size, rounded down: six elements give 3 pairs, and a trailing odd element is
	 * not counted.
	 */
	public final int pairCount;

	public ReadOnlyArrayMap( final List entries )
	{
		this.pairs = entries;
		this.pairCount = this.pairs.size() / 2;
	}

	@Override
	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsKey( final Object key )
	{
		// Null keys are never found, and get also returns null for them.
		if( key == null ) return false;

		return this.indexOfKey( key ) != -1;
	}

	@Override
	public boolean containsValue( final Object value )
	{
		for( int i = 0; i < this.pairs.size(); i++ )
		{
			final Object actualValue = this.pairs.get( i + 1 );
			if( actualValue.equals( value ) ) return true;
			i++;
		}

		return false;
	}

	@Override
	public Set entrySet()
	{
		// The three views differ only by the kind byte: 0 for entries, 1 for keys, 2 for values.
		return new ReadOnlyArrayMapView( this, (byte) 0 );
	}

	@Override
	public Object get( final Object key )
	{
		if( key == null ) return null;

		final int keyIndex = this.indexOfKey( key );
		// Example: for pairs [a, 1, b, 2], get(b) finds index 2 and returns element 3, which is 2.
		if( keyIndex != -1 ) return this.pairs.get( keyIndex + 1 );

		return null;
	}

	public final int indexOfKey( final Object key )
	{
		// Checks only even indices, so values are never matched as keys; if keys repeat, the first
		// equal key wins.
		for( int i = 0; i < this.pairs.size(); i += 2 )
		{
			if( key.equals( this.pairs.get( i ) ) ) return i;
		}

		return -1;
	}

	@Override
	public boolean isEmpty()
	{
		return this.pairCount == 0;
	}

	@Override
	public Set keySet()
	{
		return new ReadOnlyArrayMapView( this, (byte) 1 );
	}

	@Override
	public Object put( final Object key, final Object value )
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void putAll( final Map map )
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object remove( final Object key )
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int size()
	{
		return this.pairCount;
	}

	@Override
	public String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append( "ReadOnlyArrayMap{" );

		for( int i = 0; i < this.pairs.size(); i++ )
		{
			builder.append( this.pairs.get( i ) );
			builder.append( '=' );
			builder.append( this.pairs.get( i + 1 ) );
			builder.append( ',' );
			i++;
		}

		// Drops the trailing comma, so an empty list prints as ReadOnlyArrayMap{}.
		if( !this.pairs.isEmpty() ) builder.setLength( builder.length() - 1 );
		builder.append( "}" );

		return builder.toString();
	}

	@Override
	public Collection values()
	{
		return new ReadOnlyArrayMapView( this, (byte) 2 );
	}
}
