/*
 * Category tree reply: an update flag and time plus up to three levels of categories, each level
 * extending Category and holding the next level in its child list.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;
import java.util.List;

public class CategoryResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** "1" when the tree changed since the update_time the request sent. */
        public String is_update;
        public String update_time;
        public List<Level0Category> category;

        public static class Level0Category extends Category {
            public List<Level1Category> child;

            public static class Level1Category extends Category {
                public List<Level2Category> child;

                /**
                 * The third level declares no child list, so the tree ends here.
                 */
                public static class Level2Category extends Category {
                }
            }
        }
    }
}
