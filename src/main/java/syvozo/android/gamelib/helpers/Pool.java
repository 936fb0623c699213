package syvozo.android.gamelib.helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses freed objects and builds new ones through the factory when none are left.
 */
public class Pool<T> {

	public interface PoolObjectFactory<T> {
		public T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	/**
	 * maxSize limits how many freed objects are kept.
	 */
	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		this.freeObjects = new ArrayList<T>(maxSize);
	}

	public T newObject() {
		if (freeObjects.size() == 0)
			return factory.createObject();
		else
			return freeObjects.remove(freeObjects.size() - 1);
	}

	/**
	 * Objects beyond maxSize are dropped.
	 */
	public void free(T object) {
		if (freeObjects.size() < maxSize)
			freeObjects.add(object);
	}
}
