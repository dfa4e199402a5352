/*
 * Checks CityRequests against the test server started before each test and the local database. The
 * category tree kept from one load must serve when the server cannot be reached, city queries give
 * districts or cities according to their arguments, and search history is filtered by type and
 * owner and sorted newest first.
 */
package com.renteto.parents.x.utils;

import static com.renteto.parents.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.response.CategoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityRequestsTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void keptTreeServesWhenTheServerIsOut() {
        CategoryResponse first = await(CityRequests.getCategories());
        assertEquals("1", first.result.is_update);
        // Port 1 on the local host, where the next request is expected to fail, so the second tree
        // must come from what the first load stored.
        ApiConfig.setServerAddress("http://127.0.0.1:1/");
        CategoryResponse second = await(CityRequests.getCategories());
        assertEquals(first.result.category.size(), second.result.category.size());
        assertEquals(first.result.category.get(0).getName(), second.result.category.get(0).getName());
        String level = first.result.category.get(0).getLevel();
        assertFalse(DaoSessionHelper.getDaoSession().getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Level.eq(level)).list().isEmpty());
    }

    @Test
    public void municipalitiesListDistrictsProvincesListCities() {
        // toBlocking().first() waits for the first list the Observable emits.
        List<City> districts = CityRequests.queryCities("107", "3").toBlocking().first();
        assertEquals("黄浦区", districts.get(0).getName());
        assertEquals(4, CityRequests.queryCities("19", "2").toBlocking().first().size());
        assertEquals(0, CityRequests.queryCities("19", "3").toBlocking().first().size());
    }

    @Test
    public void historyOfOneTypeAndOwnerNewestFirst() {
        save("a", "piano", 1, "c1", 100);
        save("b", "chess", 1, "c1", 200);
        save("c", "dance", 2, "c1", 300);
        save("d", "clay", 1, "c2", 400);
        // Of the four rows, only a and b have type 1 and owner c1; chess, saved at 200, comes
        // before piano, saved at 100.
        List<SearchHistory> history = CityRequests.queryHistory(1, "c1", false).toBlocking().first();
        assertEquals(2, history.size());
        assertEquals("chess", history.get(0).getCondition());
    }

    /**
     * Saves a row straight through the DAO session, with createdTime setting its place in the
     * newest-first order.
     */
    private static void save(String id, String condition, int type, String owner, long time) {
        SearchHistory history = new SearchHistory();
        history.setId(id);
        history.setCondition(condition);
        history.setType(type);
        history.setOwner(owner);
        history.setCreatedTime(time);
        DaoSessionHelper.getDaoSession().getSearchHistoryDao().insert(history);
    }
}
