package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The README's app.cache example. */
public class LruCacheTest {

    @Test
    public void evictsByWeightTheLeastRecentlyUsed() {
        final List<String> evicted = new ArrayList<>();
        LruCache<String, String> cache = new LruCache<>(100);
        cache.evictionListener = (key, value) -> evicted.add(key);
        cache.insert("a", "A", 60);
        cache.insert("b", "B", 30);
        cache.get("a");
        cache.insert("c", "C", 40);

        assertEquals("[b]", evicted.toString());
        assertNull(cache.get("b"));
        assertEquals("A", cache.get("a"));
        assertEquals(100, cache.size);
    }

    @Test
    public void puttingAKeyAgainReplacesItsEntry() {
        LruCache<String, String> cache = new LruCache<>(100);
        cache.insert("b", "B", 30);
        for (int i = 0; i < 3; i++) {
            cache.insert("a", "A", 30);
        }
        assertEquals("B", cache.get("b"));
        assertEquals(60, cache.size);
    }
}
