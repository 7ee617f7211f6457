// Stand-in for the company's backend (not available here): organisation tree and people pickers, operator
// companies, regions, dictionaries and the advice category tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class OrgRoutes {
    static final int PERSON = 7;

    private OrgRoutes() {}

    static void register() {
        Store st = store;
        H first = r -> J.o("list", nodes(st.ledOrgs(r.uid())));
        H next = r -> {
            long id = r.l("id");
            return J.o("list", st.scopeOrgs(r.uid()).contains(id) ? nodes(st.childOrgs(id)) : new JsonArray());
        };
        sell("/api/client/visis/record/getFirstOrganizationList.json", first);
        sell("/api/client/visis/statistics/getFirstOrganizationList.json", first);
        sell("/api/client/visis/record/getNextOrganizationList.json", next);
        sell("/api/user/schedule/getNextOrganizationList.json", next);
        sell("/api/client/visis/statistics/getNextOrganizationList.json", next);
        sell("/api/client/findClientVisitAgentUserList.json", r -> picker(r, true));
        sell("/api/client/visis/record/findClientVisitAaccompanyUserList.json", r -> picker(r, false));

        sell("/api/company/findCompanyByIdentity.json", r -> J.o("list", idNames(st.t("companies"), "name")));
        sell("/api/user/findUserByCompanyId.json", r -> {
            long co = r.l("companyId");
            return J.o("userList", idNames(st.where("users", u -> J.l(u, "companyId") == co && roleType(u) == 2 && !J.b(u, "disabled")), "trueName"));
        });
        sell("/api/client/operation/record/findCompanyList.json", r -> J.o("list", idNames(st.t("operatorCompanies"), "name")));
        sell("/api/client/operation/record/findCompanyRoleList.json", r -> J.o("list", idNames(st.t("operatorRoles"), "name")));
        sell("/api/client/operation/record/findUserList.json", r -> {
            Long co = r.ln("companyId"), role = r.ln("roleId");
            return J.o("list", idNames(st.where("operatorUsers", u -> (co == null || J.l(u, "companyId") == co)
                    && (role == null || J.l(u, "roleId") == role)), "name"));
        });

        H regions = r -> J.o("list", idNames(st.where("regions", x -> J.l(x, "parentId") == r.l("parentId", -1)), "name"));
        sell("/api/province/findByParentId.json", regions);
        sell("/api/client/visis/statistics/getAddressList.json", regions);
        sell("/api/client/visis/record/getAddressList.json", regions);
        base("/zdzLawyerApi/province/v1/search", r -> {
            long pid = r.l("pid"), type = r.l("type");
            long parent = pid == 0 || type == 1 ? -1 : pid;
            JsonArray out = new JsonArray();
            for (JsonObject x : st.where("regions", x -> J.l(x, "parentId") == parent)) out.add(J.o("pid", J.l(x, "id"), "pName", J.s(x, "name")));
            return out;
        });
        sell("/api/commonSelect/findByCodes.json", r -> {
            List<String> codes = new ArrayList<>();
            for (JsonElement e : r.firstArray()) codes.add(e.getAsString());
            if (codes.isEmpty() && r.str("codes") != null) for (String c : r.str("codes").split(",")) codes.add(c.trim());
            JsonObject out = new JsonObject();
            for (String c : codes) out.add(c, st.dict(c).deepCopy());
            return out;
        });
        base("/zdzLawyerApi/generalService/v1/generalServiceCategoryTree", r -> st.cfg.getAsJsonArray("adviceCategories").deepCopy());
    }

    static int roleType(JsonObject user) { return J.i(store.role(user), "type"); }

    static JsonArray nodes(List<JsonObject> orgs) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orgs) a.add(Store.node(o));
        return a;
    }

    static JsonArray idNames(List<JsonObject> rows, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonObject x : rows) a.add(J.o("id", J.l(x, "id"), "name", J.s(x, nameKey)));
        return a;
    }

    /** Org tree below each node: {id, name, type, subList:[...]}. */
    static JsonArray tree(List<JsonObject> orgs, String childKey) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orgs) {
            JsonObject n = Store.node(o);
            n.add(childKey, tree(store.childOrgs(J.l(o, "id")), childKey));
            a.add(n);
        }
        return a;
    }

    /** The top organisation of the caller's company. */
    static JsonObject rootOrg(JsonObject user) {
        JsonObject o = store.org(J.l(user, "orgId"));
        while (o != null && store.org(J.l(o, "parentId")) != null) o = store.org(J.l(o, "parentId"));
        return o;
    }

    /** People picker (visit agent / accompanying colleague): org rows drill down, type-7 rows are people. */
    private static Object picker(Req r, boolean salesOnly) {
        Store st = store;
        JsonObject root = rootOrg(r.user);
        if (root == null) return J.page(new ArrayList<>(), 1, 15);
        Set<Long> company = st.subtree(J.l(root, "id"));
        String kw = r.str("keyword");
        Long id = r.ln("id");
        long at = id == null ? J.l(root, "id") : id;
        if (!company.contains(at)) throw fail("无权查看该部门");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> people;
        if (kw != null) {
            people = st.usersIn(id == null ? company : st.subtree(at)).stream().filter(u -> J.like(kw, J.s(u, "trueName"), J.s(u, "phone"))).collect(Collectors.toList());
        } else {
            for (JsonObject o : st.childOrgs(at)) rows.add(Store.node(o));
            people = st.where("users", u -> J.l(u, "orgId") == at);
        }
        people.sort(Comparator.comparingLong(u -> J.l(u, "id")));
        for (JsonObject u : people) {
            if (J.l(u, "id") == r.uid() || J.b(u, "disabled") || (salesOnly && roleType(u) != 2)) continue;
            JsonObject org = st.org(J.l(u, "orgId"));
            rows.add(J.o("id", J.l(u, "id"), "name", J.s(u, "trueName"), "type", PERSON, "orgName", org == null ? null : J.s(org, "name"),
                    "imageUrl", AccountRoutes.url(r, J.s(u, "imageUrl"))));
        }
        return J.page(rows, r.i("pageNo", 1), r.i("pageSize", 15));
    }
}
