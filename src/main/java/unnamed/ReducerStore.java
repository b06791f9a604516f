/*
 * Lock-free store of persistent maps. Each map sits in an AtomicReference and is replaced through
 * copy-then-compareAndSet loops. handleAction removes either a cache entry or a listener id,
 * notifyListeners delivers an event to the subscriptions stored under its key, and updateStates
 * rebuilds the root state from removals and updates. Readers always see whole snapshots of a
 * single map. Listener removal updates two maps in separate steps, so a reader can briefly see the
 * changed list before the id mapping is gone.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ReducerStore {
	
	// Contatore atomico che parte da 0
	public final java.util.concurrent.atomic.AtomicInteger nextSequence;
	
	// Riferimenti aggiornati con compareAndSet: lo scambio riesce solo se il valore
	// corrente è ancora quello letto (confronto per reference equality)
	public final java.util.concurrent.atomic.AtomicReference actionsRef;
	public final java.util.concurrent.atomic.AtomicReference rootStateRef;
	public final java.util.concurrent.atomic.AtomicReference pendingRef;
	public final java.util.concurrent.atomic.AtomicReference stateByKeyRef;
	public final java.util.concurrent.atomic.AtomicReference keysByIdRef;
	public final java.util.concurrent.atomic.AtomicReference cacheRef;
	public final java.util.concurrent.atomic.AtomicReference errorRef;
	
	public ReducerStore(StoreDependencies dependencies)
	{
		dependencies.getClass();

		// Every map starts as the shared empty HashTrieMap, and actions start as an empty
		// iterable.
		this.nextSequence = new java.util.concurrent.atomic.AtomicInteger(0);
		this.actionsRef = new java.util.concurrent.atomic.AtomicReference(EmptyIterable.INSTANCE);
		HashTrieMap empty = HashTrieMap.EMPTY;
		this.rootStateRef = new java.util.concurrent.atomic.AtomicReference(Objects.requireNonNull(empty));
		this.pendingRef = new java.util.concurrent.atomic.AtomicReference(empty);
		this.stateByKeyRef = new java.util.concurrent.atomic.AtomicReference(empty);
		this.keysByIdRef = new java.util.concurrent.atomic.AtomicReference(empty);
		this.cacheRef = new java.util.concurrent.atomic.AtomicReference(empty);
		this.errorRef = new java.util.concurrent.atomic.AtomicReference(empty);
		
	}
	
	// § handleAction
	public final void handleAction(StoreAction action)
	{
		// The action id is the key removed from the cache, or the listener id looked up in
		// keysByIdRef.
		Integer sequenceToRemove = action.id;
		
		// Only RemoveListenerAction and RemoveCacheAction are handled. Any other action reaches
		// EncodingOptions.throwUnhandled.
		if (!(action instanceof RemoveListenerAction)) {
			if (action instanceof RemoveCacheAction) {
				while (true) {
					java.util.concurrent.atomic.AtomicReference cache = this.cacheRef;
					Object old = cache.get();
					PersistentMapBase current = (PersistentMapBase) old;
					
					HashTrieMap next = ((HashTrieMap) current).removing(sequenceToRemove);

					// The swap is retried only while the reference still holds old. Once another
					// thread changes it, the outer loop recomputes the new map from the fresh
					// value.
					do {
						if (cache.compareAndSet(old, next)) {
							return;
						}
						// qualcun altro ha modificato il riferimento mentre calcolavamo next: si ricalcola
					} while (cache.get() == old);
				}
			}

			EncodingOptions.throwUnhandled();
			return;
		}

		java.util.concurrent.atomic.AtomicReference keysById = this.keysByIdRef;
		final String stateKey = (String) ((PersistentMapBase) keysById.get()).get(sequenceToRemove);

		// An id with no recorded key leaves both maps untouched.
		if (stateKey != null) {
			// prendo stato corrente e faccio un update
			while (true) {
				java.util.concurrent.atomic.AtomicReference stateByKey = this.stateByKeyRef;
				Object old = stateByKey.get();
				Map current = (PersistentMapBase) old;

				PersistentListBase listeners = (PersistentListBase) current.get(stateKey);
				PersistentListBase next;

				// A missing list, or a null result from removingMatching, is replaced by the empty
				// list, so the key stays in the map with no listeners.
				if (listeners == null || (next = listeners.removingMatching(new IdMatcher(sequenceToRemove, (byte) 2))) == null) {
					next = SmallPersistentList.EMPTY;
				}

				HashTrieMap updated = ((HashTrieMap) current).putting(stateKey, next);

				do {
					// The id is removed from keysById only after the list swap succeeds, using the
					// same retry pattern.
					if (stateByKey.compareAndSet(old, updated)) {
						// poi si rimuove l'id dalla mappa delle chiavi
						while (true) {
							Object oldKeys = keysById.get();
							PersistentMapBase keys = (PersistentMapBase) oldKeys;

							HashTrieMap nextKeys = ((HashTrieMap) keys).removing(sequenceToRemove);
							do {
								if (keysById.compareAndSet(oldKeys, nextKeys)) {
									return;
								}
							} while (keysById.get() == oldKeys);
						}
					}

				} while (stateByKey.get() == old);
			}
		}
	}
	

	// § notifyListeners
	public final void notifyListeners(Event event) {
		// Delivery walks one snapshot of the list, so subscriptions added or removed meanwhile do
		// not affect this pass. A key with no list delivers nothing.
		PersistentMapBase states = (PersistentMapBase) this.stateByKeyRef.get();
		String key = event.key;
		AbstractListBase listeners = (PersistentListBase) states.get(key);

		if (listeners != null) {
			Iterator iterator = listeners.listIterator(0);
		
			while (iterator.hasNext()) {
				Object listener = iterator.next();
				((Subscription) listener).callback.invoke(event);
			}
		}
	}

	// § updateStates
	public final void updateStates(Map upd, Map rem) {
	 
		upd.getClass();
	  
		while (true) {
			java.util.concurrent.atomic.AtomicReference rootState = this.rootStateRef;
			Object old = rootState.get();
			PersistentMapBase next = (PersistentMapBase) old;
			
			// Removals are applied before updates, so a key that appears in both maps ends up with
			// the update's value.
			for (String removedKey : (Set<String>) rem.keySet()) {
				next = ((HashTrieMap) next).removing(removedKey);
			}

			Iterator entries = ((Set<java.util.Map.Entry<String, Object>>) upd.entrySet()).iterator();

			while (entries.hasNext()) {
				java.util.Map.Entry entry = (java.util.Map.Entry<String, Object>) entries.next();
				// Each update value must be a Presence, otherwise the cast fails before any swap
				// happens.
				next = ((HashTrieMap) next).putting((String) entry.getKey(), (Presence) entry.getValue());
			}

			do {
				if (rootState.compareAndSet(old, next)) {
					java.util.concurrent.atomic.AtomicReference pending = this.pendingRef;
					// After a successful swap the pending map must be empty. Any value found there
					// raises the error built by DynamicStringResources.unexpectedElement, even
					// though the root state has already been replaced.
					Iterator pendingValues = ((Iterable) ((PersistentMapBase) pending.get()).values()).iterator();
					
					if (pendingValues.hasNext()) {
						throw DynamicStringResources.unexpectedElement(pendingValues);
					}
					return;
				}
			} while (rootState.get() == old);
		}
	}
	 
}
