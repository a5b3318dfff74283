package com.obdazo.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.bean.SearchEntity;
import com.obdazo.app.db.manager.SearchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private static List<String> texts(List<SearchEntity> list) {
        List<String> out = new ArrayList<>();
        for (SearchEntity e : list) out.add(e.getSearchStr());
        return out;
    }

    @Test
    public void historyIsKeptPerTypeNewestFirstAndClears() {
        SearchManager manager = DaoHelper.getSearchManager();
        manager.insertSearch(new SearchEntity("shoes", 0, 1));
        manager.insertSearch(new SearchEntity("tea", 1, 0));
        manager.insertSearch(new SearchEntity("cup", 0, 1));
        // the same text searched as goods keeps its shops flag and becomes the newest
        manager.insertSearch(new SearchEntity("tea", 0, 1));

        assertEquals("[tea, cup, shoes]", texts(manager.getSearchList(2)).toString());
        assertEquals("[tea]", texts(manager.getSearchList(1)).toString());

        manager.clearnHistory();
        assertTrue(manager.getSearchList(1).isEmpty());
        assertTrue(manager.getSearchList(2).isEmpty());
    }
}
