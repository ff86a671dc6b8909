/*
 * List whose elements are held by weak references, so being in the list does not keep an object
 * from being garbage-collected. size prunes cleared references first. The iterator walks a copy
 * taken at creation, so adding to the list during iteration does not disturb it.
 */
package com.renbevia.livecasino.networker;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

public class WeakList<E> extends AbstractList<E> {
	private ArrayList<WeakReference<E>> items;

	public WeakList() {
		items = new ArrayList<WeakReference<E>>();
	}

	@Override
	public boolean add(E object) {
		items.add(new WeakReference<E>(object));
		return true;
	}

	@Override
	public void add(int index, E object) {
		items.add(index, new WeakReference<E>(object));
	}

	@Override
	public Iterator<E> iterator() {
		return new WeakListIterator();
	}

	@Override
	public int size() {
		removeReleased();
		return items.size();
	}

	/**
	 * Does not prune, so it can return null for an element already collected, and index counts
	 * cleared entries too.
	 */
	@Override
	public E get(int index) {
		return items.get(index).get();
	}

	/**
	 * Compares by identity and removes only the first match. Breaking right after the removal
	 * keeps the for-each from going on over the changed list. Returns true whether or not a match
	 * was found.
	 */
	@Override
	public boolean remove(Object object) {
		for (WeakReference<E> item : items) {
			if (item.get() == object) {
				items.remove(item);
				break;
			}
		}

		return true;
	}

	@Override
	public boolean contains(Object object) {
		// Identity comparison, not equals.
		for (WeakReference<E> item : items) {
			if (item.get() == object) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks backward so that removing an entry does not shift indices that are still to be
	 * checked.
	 */
	private void removeReleased() {
		for (int i = items.size() - 1; i >= 0; --i) {
			if (items.get(i).get() == null) {
				items.remove(i);
			}
		}
	}

	private class WeakListIterator implements Iterator<E> {
		private int n;
		private int i;
		private ArrayList<WeakReference<E>> snapshot;

		public WeakListIterator() {
			// size() prunes before the copy, so n matches the snapshot length. An element
			// collected afterwards makes next return null.
			n = size();
			snapshot = new ArrayList<WeakReference<E>>(items);
			i = 0;
		}

		@Override
		public boolean hasNext() {
			return i < n;
		}

		@Override
		public E next() {
			return snapshot.get(i++).get();
		}

		@Override
		public void remove() {
			// Removal through the iterator does nothing
		}
	}
}
