// Stand-in for the app's back-end server, which can't be had here: a small HTTP server on loopback
// speaking the app's protocol (form fields; encrypted endpoints take requestData = Des3(JSON) and
// answer {"responseData": Des3(JSON)}; every JSON answer is {code, msg, response}, "0000" for
// success). Its data is stubs/backend/data.json (or the file the "hbpay.data" setting names), read
// on every request; dates in it are days before today. Every answer is computed from that data and
// the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrevia.hbpay.utils.Des3Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class BackendServer {
    private static HttpServer server;
    private static final Set<String> checkedAgents = new HashSet<>();
    private JsonObject data;

    /** Starts the server once per JVM on the "hbpay.port" setting's port, on loopback. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("hbpay.backend.running") != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("hbpay.port", "18091"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        System.setProperty("hbpay.backend.running", "true");
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("hbpay.backend.running");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/") ? multipart(body, type) : urlencoded(body);
        String answer;
        int status = 200;
        try {
            answer = new BackendServer().answer(exchange.getRequestURI().getPath().substring(1), form);
        } catch (Exception e) {
            answer = e.toString();
            status = 500;
        }
        if (answer == null) {
            answer = "no such endpoint";
            status = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String answer(String path, Map<String, String> form) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("hbpay.data", "stubs/backend/data.json"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        switch (path) {
            case "pmsagentinfo/findByOne.action":
                return findByOne(form.getOrDefault("agentNum", "")).toString();
            case "appstore/info.action": {
                JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(form.getOrDefault("type", ""));
                if (app == null) {
                    return reply("0002", "没有该类型的应用").toString();
                }
                JsonObject response = new JsonObject();
                response.add("app", app);
                return ok(response).toString();
            }
            case "tsysnoticeinfo/today.action":
                return ok(filter(data.getAsJsonArray("notices"), n -> n.get("daysAgo").getAsInt() == 0)).toString();
            case "posptransinfo/loginByUser.action":
                return loginByUser(form.getOrDefault("agentNum", "")).toString();
            case "posptransinfo/findAgents.action": {
                String agentNum = form.getOrDefault("agentNum", "");
                if (agent(agentNum) == null) {
                    return unknownAgent().toString();
                }
                JsonArray response = new JsonArray();
                response.add(agentTree(agentNum, 1));
                return ok(response).toString();
            }
            case "posptransinfo/payType.action":
                return encoded(ok(data.getAsJsonArray("payTypes")));
            default:
                break;
        }
        String requestData = form.get("requestData");
        if (requestData == null) {
            return null;
        }
        JsonObject req = JsonParser.parseString(Des3Util.decode(requestData)).getAsJsonObject();
        if (agent(str(req, "agentNum")) == null) {
            return encoded(unknownAgent());
        }
        switch (path) {
            case "pmsagentinfo/agentVedioCheckUpdate.action":
                return encoded(videoCheckUpdate(req));
            case "posptransinfo/transData.action":
                return encoded(transData(req));
            case "pmsagentprofitnew/selectAgentEventTypeAndEFee.action":
                return encoded(fees(req));
            case "pmsmerchantinfo/getAllMerc.action":
                return encoded(allMerc(req));
            case "pmsmerchantinfo/mercManage.action":
                return encoded(mercManage(req));
            case "pmsposinfo/getAllPos.action":
                return encoded(allPos(req));
            case "pmsposinfo/posManage.action":
                return encoded(posManage(req));
            case "pmsmerchantpos/optionmerc.action": {
                JsonArray vendors = new JsonArray();
                for (JsonElement vendor : data.getAsJsonArray("vendors")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("posVendorNum", str(vendor.getAsJsonObject(), "posVendorNum"));
                    item.addProperty("posVendorName", str(vendor.getAsJsonObject(), "posVendorName"));
                    vendors.add(item);
                }
                return encoded(ok(vendors));
            }
            case "pmsmerchantpos/optinPosType.action":
                return encoded(posModels(str(req, "posVendorNum")));
            case "pmsposinfo/getPosType.action":
                return encoded(ok(data.getAsJsonArray("posTypes")));
            case "pmsevent/searchEvent.action":
                return encoded(ok(filter(data.getAsJsonArray("events"), e -> str(e, "type").equals(str(req, "type")))));
            default:
                return null;
        }
    }

    private JsonObject findByOne(String agentNum) {
        JsonObject agent = agent(agentNum);
        if (agent == null) {
            return unknownAgent();
        }
        JsonObject response = agent.deepCopy();
        response.remove("parent");
        if (checkedAgents.contains(agentNum)) {
            response.addProperty("videoCheck", "1");
        }
        return ok(response);
    }

    private JsonObject videoCheckUpdate(JsonObject req) {
        if (str(req, "vedioStr").isEmpty()) {
            return reply("0005", "认证照片为空");
        }
        String agentNum = str(req, "agentNum");
        if (checkedAgents.contains(agentNum) || "1".equals(str(agent(agentNum), "videoCheck"))) {
            return reply("0006", "该代理商已完成视频认证");
        }
        checkedAgents.add(agentNum);
        return reply("0000", "视频认证成功");
    }

    private JsonObject loginByUser(String agentNum) {
        if (agent(agentNum) == null) {
            return unknownAgent();
        }
        Set<String> agents = subtree(agentNum);
        LocalDate today = LocalDate.now();
        List<JsonObject> todays = new ArrayList<>();
        List<JsonObject> month = new ArrayList<>();
        for (JsonObject trans : transactions()) {
            if (!agents.contains(str(trans, "agentNum"))) {
                continue;
            }
            LocalDate date = date(trans, "daysAgo");
            if (date.equals(today)) {
                todays.add(trans);
            }
            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
                month.add(trans);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("todayAmount", sum(todays));
        response.addProperty("todayNumber", String.valueOf(todays.size()));
        response.addProperty("monthAmount", sum(month));
        return ok(response);
    }

    private JsonObject transData(JsonObject req) {
        if (str(req, "startTime").isEmpty() || str(req, "endTime").isEmpty()) {
            return reply("0002", "请选择交易时间");
        }
        String selAgentNum = str(req, "selAgentNum");
        String root = selAgentNum.isEmpty() ? str(req, "agentNum") : selAgentNum;
        if (!subtree(str(req, "agentNum")).contains(root)) {
            return reply("0003", "无权查询该代理商");
        }
        Set<String> agents = subtree(root);
        LocalDate start = LocalDate.parse(str(req, "startTime"));
        LocalDate end = LocalDate.parse(str(req, "endTime"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject trans : transactions()) {
            LocalDate date = date(trans, "daysAgo");
            if (agents.contains(str(trans, "agentNum")) && !date.isBefore(start) && !date.isAfter(end)
                    && matches(req, "cardType", trans, "cardType") && matches(req, "mercFeeType", trans, "payType")
                    && matches(req, "witType", trans, "smartPos") && matches(req, "mercNum", trans, "mercNum")
                    && matches(req, "mercSysNo", trans, "mercSysNo") && str(trans, "mercName").contains(str(req, "mercName"))) {
                found.add(trans);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("transSumAmount", sum(found));
        if (selAgentNum.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject trans : found) {
                JsonObject item = new JsonObject();
                item.addProperty("mercName", str(trans, "mercName"));
                item.addProperty("mercNum", str(trans, "mercNum"));
                item.addProperty("mercSysNo", str(trans, "mercSysNo"));
                item.addProperty("transAmount", str(trans, "amount"));
                item.addProperty("transTime", date(trans, "daysAgo") + " " + str(trans, "time"));
                list.add(item);
            }
            response.addProperty("transSumCount", String.valueOf(found.size()));
            response.add("list", list);
        } else {
            List<JsonObject> direct = new ArrayList<>();
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject trans : found) {
                (str(trans, "agentNum").equals(root) ? direct : below).add(trans);
            }
            response.addProperty("transCount", String.valueOf(found.size()));
            response.addProperty("agentTransCount", String.valueOf(below.size()));
            response.addProperty("agentTransAmount", sum(below));
            response.addProperty("mercTransCount", String.valueOf(direct.size()));
            response.addProperty("mercTransAmount", sum(direct));
        }
        return ok(response);
    }

    private JsonObject fees(JsonObject req) {
        String checkAgent = str(req, "checkAgent");
        if (!checkAgent.isEmpty() && !subtree(str(req, "agentNum")).contains(checkAgent)) {
            return reply("0003", "无权设置该代理商");
        }
        JsonObject agentFees = data.getAsJsonObject("fees").getAsJsonObject(str(req, "agentNum"));
        if (agentFees == null || !agentFees.has(str(req, "mercType"))) {
            return reply("0004", "没有该商户类型的费率");
        }
        return ok(agentFees.get(str(req, "mercType")));
    }

    /**
     * Merchants in the agent's subtree. Filtered (flag "select"): under the chosen agent, only its
     * own when 直属 (directly) is asked, and by number, name (mercName, else shortName: in the
     * merchant's name or short name), entry dates and route type.
     */
    private List<JsonObject> merchants(JsonObject req) {
        boolean filtered = "select".equals(str(req, "flag"));
        Set<String> agents = filtered ? scope(req, "mercBelongTo") : subtree(str(req, "agentNum"));
        String name = str(req, "mercName").isEmpty() ? str(req, "shortName") : str(req, "mercName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            JsonObject merc = element.getAsJsonObject();
            if (agents.contains(str(merc, "agentNum")) && (!filtered || matches(req, "mercNum", merc, "mercNum")
                    && (str(merc, "mercName").contains(name) || str(merc, "shortName").contains(name))
                    && inRange(date(merc, "enteredDaysAgo"), str(req, "startTime"), str(req, "endTime"))
                    && matches(req, "routeType", merc, "routeType"))) {
                found.add(merc);
            }
        }
        return found;
    }

    /**
     * The agents a request covers: the chosen agent (selAgentNum, else the signed-in one), only
     * itself when the belonging field says directly, else its subtree; never outside the
     * signed-in agent's subtree.
     */
    private Set<String> scope(JsonObject req, String belongToField) {
        String selAgentNum = str(req, "selAgentNum");
        String root = selAgentNum.isEmpty() ? str(req, "agentNum") : selAgentNum;
        Set<String> agents = subtree(str(req, "agentNum"));
        agents.retainAll("directly".equals(str(req, belongToField)) ? Set.of(root) : subtree(root));
        return agents;
    }

    private JsonObject allMerc(JsonObject req) {
        boolean sleep = "sleepMerc".equals(str(req, "mercType"));
        JsonArray list = new JsonArray();
        for (JsonObject merc : merchants(req)) {
            LocalDate lastTrade = merc.get("lastTradeDaysAgo").isJsonNull() ? null : date(merc, "lastTradeDaysAgo");
            boolean asleep = date(merc, "enteredDaysAgo").isBefore(LocalDate.now().minusDays(30))
                    && (lastTrade == null || !lastTrade.isAfter(LocalDate.now().minusDays(30)));
            if (!sleep || asleep) {
                JsonObject item = new JsonObject();
                item.addProperty("mercNum", str(merc, "mercNum"));
                item.addProperty("mercName", str(merc, "mercName"));
                item.addProperty("agentNum", str(merc, "agentNum"));
                item.addProperty("createTime", date(merc, "enteredDaysAgo").toString());
                list.add(item);
            }
        }
        return ok(list);
    }

    private JsonObject mercManage(JsonObject req) {
        List<JsonObject> found = merchants(req);
        Map<String, Integer> counts = count(found, "routeType");
        int today = 0;
        for (JsonObject merc : found) {
            today += date(merc, "enteredDaysAgo").equals(LocalDate.now()) ? 1 : 0;
        }
        JsonObject response = new JsonObject();
        response.addProperty("addMercForDay", String.valueOf(today));
        response.addProperty("totalMerc", String.valueOf(found.size()));
        response.addProperty("other", String.valueOf(counts.getOrDefault("other", 0)));
        response.addProperty("oneYard", String.valueOf(counts.getOrDefault("oneYard", 0)));
        response.addProperty("stand", String.valueOf(counts.getOrDefault("prefer", 0)));
        return ok(response);
    }

    /**
     * Terminals under the chosen agent (its own only for directly) that match every filter the
     * request fills.
     */
    private List<JsonObject> terminals(JsonObject req) {
        Set<String> agents = scope(req, "agentBelongTo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("terminals")) {
            JsonObject pos = element.getAsJsonObject();
            boolean activated = !pos.get("activatedDaysAgo").isJsonNull();
            if (agents.contains(str(pos, "agentNum")) && matches(req, "posmold", pos, "posmold")
                    && str(pos, "posNum").contains(str(req, "posNum")) && matches(req, "posVendorNum", pos, "posVendorNum")
                    && matches(req, "posModel", pos, "posModel") && matches(req, "eventNum", pos, "eventNum")
                    && matches(req, "posStatus", pos, "status")
                    && inRange(date(pos, "storedDaysAgo"), str(req, "startStorageTime"), str(req, "endStorageTime"))
                    && (str(req, "startActivateDate").isEmpty() && str(req, "endActivateDate").isEmpty()
                    || activated && inRange(date(pos, "activatedDaysAgo"), str(req, "startActivateDate"), str(req, "endActivateDate")))) {
                found.add(pos);
            }
        }
        return found;
    }

    private JsonObject allPos(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject pos : terminals(req)) {
            if (str(pos, "status").equals(str(req, "posType"))) {
                JsonObject item = new JsonObject();
                item.addProperty("posNum", str(pos, "posNum"));
                item.addProperty("posVendorName", str(vendor(str(pos, "posVendorNum")), "posVendorName"));
                item.addProperty("posModel", str(pos, "posModel"));
                item.addProperty("agentNum", str(pos, "agentNum"));
                list.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.add("posDetails", list);
        return ok(response);
    }

    private JsonObject posManage(JsonObject req) {
        List<JsonObject> found = terminals(req);
        Map<String, Integer> counts = count(found, "posmold");
        JsonObject response = new JsonObject();
        response.addProperty("totalPosCount", String.valueOf(found.size()));
        for (String mold : new String[]{"zbj", "ztsmj", "zthdj", "zbjhde"}) {
            response.addProperty(mold, String.valueOf(counts.getOrDefault(mold, 0)));
        }
        return ok(response);
    }

    private JsonObject posModels(String posVendorNum) {
        JsonObject vendor = vendor(posVendorNum);
        if (vendor == null) {
            return reply("0004", "厂商不存在");
        }
        JsonArray models = new JsonArray();
        for (JsonElement model : vendor.getAsJsonArray("models")) {
            JsonObject item = new JsonObject();
            item.add("posModel", model);
            models.add(item);
        }
        return ok(models);
    }

    private JsonObject agentTree(String agentNum, int level) {
        JsonObject node = new JsonObject();
        node.addProperty("agentName", str(agent(agentNum), "agentName"));
        node.addProperty("agentNum", agentNum);
        if (level < 6) {
            JsonArray children = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("agents")) {
                if (str(element.getAsJsonObject(), "parent").equals(agentNum)) {
                    children.add(agentTree(str(element.getAsJsonObject(), "agentNum"), level + 1));
                }
            }
            node.add("children", children);
        }
        return node;
    }

    private JsonObject agent(String agentNum) {
        for (JsonElement element : data.getAsJsonArray("agents")) {
            if (str(element.getAsJsonObject(), "agentNum").equals(agentNum)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The agent and every agent below it. */
    private Set<String> subtree(String agentNum) {
        Set<String> agents = new HashSet<>();
        if (agent(agentNum) == null) {
            return agents;
        }
        agents.add(agentNum);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement element : data.getAsJsonArray("agents")) {
                JsonObject agent = element.getAsJsonObject();
                if (agents.contains(str(agent, "parent")) && agents.add(str(agent, "agentNum"))) {
                    grew = true;
                }
            }
        }
        return agents;
    }

    private JsonObject vendor(String posVendorNum) {
        for (JsonElement element : data.getAsJsonArray("vendors")) {
            if (str(element.getAsJsonObject(), "posVendorNum").equals(posVendorNum)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Transactions, each with its merchant's name and agent. */
    private List<JsonObject> transactions() {
        Map<String, JsonObject> merchants = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("merchants")) {
            merchants.put(str(element.getAsJsonObject(), "mercNum"), element.getAsJsonObject());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("transactions")) {
            JsonObject trans = element.getAsJsonObject().deepCopy();
            JsonObject merc = merchants.get(str(trans, "mercNum"));
            trans.addProperty("mercName", str(merc, "mercName"));
            trans.addProperty("agentNum", str(merc, "agentNum"));
            list.add(trans);
        }
        return list;
    }

    private static JsonArray filter(JsonArray array, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : array) {
            if (keep.test(element.getAsJsonObject())) {
                kept.add(element);
            }
        }
        return kept;
    }

    private static Map<String, Integer> count(List<JsonObject> items, String field) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject item : items) {
            counts.merge(str(item, field), 1, Integer::sum);
        }
        return counts;
    }

    /** An empty or missing request field matches everything. */
    private static boolean matches(JsonObject req, String field, JsonObject item, String itemField) {
        return str(req, field).isEmpty() || str(req, field).equals(str(item, itemField));
    }

    private static boolean inRange(LocalDate date, String start, String end) {
        return (start.isEmpty() || !date.isBefore(LocalDate.parse(start))) && (end.isEmpty() || !date.isAfter(LocalDate.parse(end)));
    }

    private static LocalDate date(JsonObject item, String daysAgoField) {
        return LocalDate.now().minusDays(item.get(daysAgoField).getAsLong());
    }

    private static String sum(List<JsonObject> transactions) {
        double sum = 0;
        for (JsonObject trans : transactions) {
            sum += Double.parseDouble(str(trans, "amount"));
        }
        return String.format("%.2f", sum);
    }

    private static String str(JsonObject object, String field) {
        return object == null || !object.has(field) || object.get(field).isJsonNull() ? "" : object.get(field).getAsString();
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject answer = reply("0000", "成功");
        answer.add("response", response);
        return answer;
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject unknownAgent() {
        return reply("0001", "代理商不存在");
    }

    private static String encoded(JsonObject answer) throws Exception {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("responseData", Des3Util.encode(answer.toString()));
        return wrapper.toString();
    }

    private static Map<String, String> urlencoded(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, String> multipart(String body, String type) {
        Map<String, String> form = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int nameAt = part.indexOf("name=\"");
            int valueAt = part.indexOf("\r\n\r\n");
            if (nameAt >= 0 && valueAt > nameAt) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                form.put(name, part.substring(valueAt + 4, part.lastIndexOf("\r\n")));
            }
        }
        return form;
    }
}
