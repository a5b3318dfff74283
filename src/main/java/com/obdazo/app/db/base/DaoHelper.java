/*
 * Lazily creates one shared UserManager and one SearchManager, and clears the manager on each
 * fetch before returning it.
 */
package com.obdazo.app.db.base;

import com.obdazo.app.db.manager.SearchManager;
import com.obdazo.app.db.manager.UserManager;

public class DaoHelper {
    public static UserManager userManager;
    public static SearchManager searchManager;
    public static UserManager getUserManager() {
        if (userManager == null) {
            userManager = new UserManager();
        }
        // Because every call clears the manager, a reference held by one caller is wiped when
        // anyone calls the getter again.
        userManager.clear();
        return userManager;
    }

    public static SearchManager getSearchManager() {
        if (searchManager == null) {
            searchManager = new SearchManager();
        }
        searchManager.clear();
        return searchManager;
    }
}
