/*
 * Keeps key-value pairs in a linked list ordered from most to least recently used, each entry
 * carrying a weight that counts toward maxSize. insert and get move the touched entry to the head,
 * and entries are dropped from the tail until the total weight fits, each reported to the optional
 * eviction listener. insert, put and get are synchronized on the cache, and lookups scan the list
 * linearly.
 */
package app.cache;

import app.Log2;

import java.util.Iterator;
import java.util.LinkedList;

public class LruCache<K, V> {
	/** 最大权重、当前权重 */
	public int maxSize, size;

	/** 淘汰回调 */
	public EvictionListener<K, V> evictionListener;

	/** 双向链表 */
	public LinkedList<Node<K, V>> entries;

	/**
	 * @param maxSize
	 *            最大权重
	 */
	public LruCache(final int maxSize) {
		this.maxSize = maxSize;
		this.entries = new LinkedList<Node<K, V>>();
	}

	public interface EvictionListener<K, V> {
		void onEvicted(final K key, final V value);
	}

	/**
	 * 插入节点
	 * 
	 * @param insertKey
	 *            key
	 * @param insertValue
	 *            值
	 * @param weight
	 *            权重
	 */
	public synchronized boolean insert(final K insertKey, final V insertValue, final int weight) {
		// A zero or negative limit makes the cache refuse every insert, and get then always
		// returns null.
		if (entries == null || maxSize <= 0) {
			return false;
		}

		try {
			Node<K, V> insertNode = new Node<K, V>();
			insertNode.key = insertKey;
			insertNode.value = insertValue;

			insertNode.timestamp = System.currentTimeMillis();
			insertNode.weight = weight;

			// An existing node with the same key is replaced by this newest one.
			for (Iterator<Node<K, V>> itr = entries.iterator(); itr.hasNext();) {
				Node<K, V> oldNode = itr.next();
				if (oldNode != null && ((insertKey == null && oldNode.key == null)
						|| (insertKey != null && insertKey.equals(oldNode.key)))) {
					itr.remove();
					size -= oldNode.weight;
					break;
				}
			}
			entries.add(0, insertNode);
			size += weight;

			// If one entry outweighs maxSize the loop empties the list and evicts the new entry
			// too; with maxSize 50 and weight 1 per entry, the 51st insert evicts only the tail.
			while (size > maxSize) {
				Node<K, V> removeNode = entries.removeLast();
				if (removeNode != null) {
					size -= removeNode.weight;

					if (evictionListener != null) {
						evictionListener.onEvicted(removeNode.key, removeNode.value);
					}
				}
			}
		} catch (Throwable t) {
			// Any failure, such as removeLast on an empty list, is reported and turned into false.
			Log2.getInstance().warnThrowable(t);
			return false;
		}

		return true;
	}

	public synchronized boolean put(final K insertKey, final V insertValue) {
		return insert(insertKey, insertValue, 1);
	}

	public synchronized V get(final K key) {
		if (entries == null || maxSize <= 0) {
			return null;
		}

		V value = null;
		try {
			// Trims first because maxSize is a public field and may have been lowered since the
			// last insert.
			while (size > maxSize) {
				Node<K, V> removeNode = entries.removeLast();
				if (removeNode != null) {
					size -= removeNode.weight;

					if (evictionListener != null) {
						evictionListener.onEvicted(removeNode.key, removeNode.value);
					}
				}
			}

			Node<K, V> getNode = null;
			Node<K, V> node;
			for (Iterator<Node<K, V>> itr = entries.iterator(); itr.hasNext();) {
				node = itr.next();
				if (node == null) {
					continue;
				}

				// A null key matches a stored null key; otherwise the lookup key's equals decides.
				if ((key == null && node.key == null) || (key != null && key.equals(node.key))) {
					getNode = node;
					break;
				}
			}

			if (getNode != null) {
				// 移到链表头部
				entries.remove(getNode);
				entries.add(0, getNode);
				getNode.timestamp = System.currentTimeMillis();
				value = getNode.value;
			}
		} catch (Throwable t) {
			Log2.getInstance().warnThrowable(t);
		}

		// Null means either a miss or a stored null value.
		return value;
	}

	/**
	 * 缓存节点
	 */
	public class Node<K, V> {
		public long timestamp;
		public int weight;
		public K key;
		public V value;
	}
}
