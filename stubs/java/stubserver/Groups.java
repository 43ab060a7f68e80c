/*
 * Stands in for the app's server: the group routes that the followed companies' groups
 * (AttentionApi) and the card groups (CardApi) share, each on its own lists of groups.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

final class Groups {

    private Groups() {
    }

    /** A new group named groupName (or name); taken is the code that answers a name in use. */
    static Object add(Call c, Function<String, List<Store.Group>> lists, int taken, Function<Store.Group, JsonObject> json) {
        String name = c.any("groupName", "name");
        if (name.length() == 0) {
            return Json.fail(11, "分组名不能为空");
        }
        synchronized (Store.class) {
            List<Store.Group> groups = lists.apply(c.userId());
            for (Store.Group g : groups) {
                if (g.name.equals(name)) {
                    return Json.fail(taken, "分组名已存在");
                }
            }
            Store.Group g = new Store.Group();
            g.id = Store.newId("G");
            g.name = name;
            g.time = System.currentTimeMillis();
            groups.add(g);
            return Json.okMsg("添加成功", json.apply(g));
        }
    }

    static Object delete(Call c, Function<String, List<Store.Group>> lists) {
        synchronized (Store.class) {
            List<Store.Group> groups = lists.apply(c.userId());
            Store.Group g = Store.group(groups, c.any("id", "groupId"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            groups.remove(g);
        }
        return Json.okMsg("删除成功", null);
    }
}
