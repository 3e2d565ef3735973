/*
 * Join, quit, hide and unhide change only in-memory state, rebuilt from the data file by each
 * constructor call; answer, boardPins and isHidden share the instance lock. handle turns any
 * RuntimeException in answer, such as an unknown pin or board, into the unknown-function error
 * body.
 */
package com.jingdong.portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host's portal server: a small HTTP server on loopback that answers this
 * module's function ids from a data file (pins, topics and the user's boards, see the README) and
 * from its in-memory state (board membership, hidden pins). An unknown function id, or an unknown
 * pin or board, gets an error answer (HTTP 404).
 */
public class PortalServer implements HttpHandler {
    public static final String DATA_FILE = "stubs/portal-data.json";
    static final int BOARD_PAGE_SIZE = 4;
    static final int PIN_PAGE_SIZE = 6;
    static final int TOPIC_PAGE_SIZE = 6;

    final Map<Integer, JSONObject> pins = new LinkedHashMap<>();
    final Map<Integer, JSONObject> boards = new LinkedHashMap<>();
    final List<JSONObject> topics;
    final Set<Integer> hidden = new HashSet<>();
    final int defaultBoard;
    private final HttpServer server;

    public PortalServer(String dataFile, int port) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (JSONObject pin : data.getJSONArray("pins").toJavaList(JSONObject.class)) {
            pins.put(pin.getIntValue("id"), pin);
        }
        for (JSONObject board : data.getJSONArray("boards").toJavaList(JSONObject.class)) {
            boards.put(board.getIntValue("boardId"), board);
        }
        topics = data.getJSONArray("topics").toJavaList(JSONObject.class);
        defaultBoard = data.getIntValue("defaultBoard");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/client.action", this);
    }

    /**
     * Starts serving and answers the host to give Configuration ("localhost:PORT").
     */
    public String start() {
        server.start();
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Integer> boardPins(int boardId) {
        return boards.get(boardId).getJSONArray("pins").toJavaList(Integer.class);
    }

    public synchronized boolean isHidden(int pinId) {
        return hidden.contains(pinId);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String functionId = query == null ? "" : URLDecoder.decode(query.replaceFirst("^functionId=", ""), "UTF-8");
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                body.write(chunk, 0, n);
            }
            // An empty body parses to null and counts as empty params, so every numeric param,
            // pinId included, reads as 0.
            JSONObject params = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            answer = answer(functionId, params == null ? new JSONObject() : params);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] out = (answer == null ? "{\"code\":\"1\",\"message\":\"unknown " + functionId + "\"}" : answer.toJSONString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized JSONObject answer(String functionId, JSONObject params) {
        int pinId = params.getIntValue("pinId");
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        switch (functionId) {
            // Adds the pin at the front of the default board only once: status 1 means it was
            // already a member, 0 that it was just added.
            case "pJoinCollection": {
                JSONObject board = boards.get(defaultBoard);
                JSONArray members = board.getJSONArray("pins");
                boolean already = members.contains(pinId);
                if (!already) {
                    members.add(0, pin(pinId).getIntValue("id"));
                }
                answer.put("status", already ? 1 : 0);
                answer.put("title", board.getString("title"));
                answer.put("jump", boardJump(defaultBoard));
                return answer;
            }
            // Removes by value, not by index; a pin not on the board still gets code 0.
            case "pQuitCollection":
                board(params.getIntValue("boardId")).getJSONArray("pins").remove(Integer.valueOf(pinId));
                return answer;
            case "pHidePin":
                hidden.add(pin(pinId).getIntValue("id"));
                return answer;
            case "pCancelHide":
                hidden.remove(pinId);
                return answer;
            case "pBoardList": {
                JSONArray boardList = new JSONArray();
                for (JSONObject board : page(new ArrayList<>(boards.values()), params, BOARD_PAGE_SIZE, answer)) {
                    JSONObject collect = new JSONObject();
                    for (String key : new String[]{"boardId", "title", "status", "color", "image"}) {
                        collect.put(key, board.get(key));
                    }
                    collect.put("num", board.getJSONArray("pins").size());
                    collect.put("jump", boardJump(board.getIntValue("boardId")));
                    boardList.add(collect);
                }
                answer.put("boardList", boardList);
                return answer;
            }
            case "pFeed": {
                // Topic 0 is every topic; hidden pins stay out of the user's feed.
                int topicId = params.getIntValue("topicId");
                List<Integer> feed = new ArrayList<>();
                for (JSONObject pin : pins.values()) {
                    if (!hidden.contains(pin.getIntValue("id")) && (topicId == 0 || pin.getJSONArray("topics").contains(topicId))) {
                        feed.add(pin.getIntValue("id"));
                    }
                }
                if (params.getIntValue("page") == 1) {
                    answer.put("topicList", topics);
                }
                answer.put("pinList", pins(feed, params, answer));
                return answer;
            }
            case "pDetail": {
                // An unknown pin has no details; the similar pins share a topic with it.
                JSONObject detail = pins.get(pinId);
                List<Integer> similar = new ArrayList<>();
                // For an unknown pin the loop runs over an empty list, so shareTopic never meets a
                // null detail and pinList is empty.
                for (JSONObject pin : detail == null ? new ArrayList<JSONObject>() : pins.values()) {
                    int id = pin.getIntValue("id");
                    if (id != pinId && !hidden.contains(id) && shareTopic(pin, detail)) {
                        similar.add(id);
                    }
                }
                if (detail != null && params.getIntValue("page") == 1) {
                    answer.put("pinDetail", detail);
                }
                answer.put("pinList", pins(similar, params, answer));
                return answer;
            }
            case "pCropSearch": {
                // The anchor nearest the area's centre picks one of the pin's topics; the results
                // are that topic's pins, goods (pins with a goodsJump) only in show mode 1.
                JSONObject searched = pin(pinId);
                JSONArray anchors = searched.getJSONArray("anchors");
                double x = (params.getDoubleValue("x1") + params.getDoubleValue("x2")) / 2;
                double y = (params.getDoubleValue("y1") + params.getDoubleValue("y2")) / 2;
                int nearest = 0;
                for (int i = 1; i < anchors.size(); i++) {
                    if (distance(anchors.getJSONObject(i), x, y) < distance(anchors.getJSONObject(nearest), x, y)) {
                        nearest = i;
                    }
                }
                JSONArray searchedTopics = searched.getJSONArray("topics");
                // The anchor index wraps over the pin's topics: with three anchors and two topics,
                // anchor 2 picks topic 0.
                Object topic = searchedTopics.get(nearest % searchedTopics.size());
                List<Integer> results = new ArrayList<>();
                for (JSONObject pin : pins.values()) {
                    int id = pin.getIntValue("id");
                    if (id != pinId && !hidden.contains(id) && pin.getJSONArray("topics").contains(topic)
                            && (params.getIntValue("showMode") != 1 || pin.containsKey("goodsJump"))) {
                        results.add(id);
                    }
                }
                answer.put("pinList", pins(results, params, answer));
                return answer;
            }
            case "pTopicList":
                answer.put("topicList", page(topics, params, TOPIC_PAGE_SIZE, answer));
                return answer;
            case "pBoardPinList": {
                JSONObject board = board(params.getIntValue("boardId"));
                answer.put("title", board.getString("title"));
                answer.put("pinList", pins(board.getJSONArray("pins").toJavaList(Integer.class), params, answer));
                return answer;
            }
            default:
                return null;
        }
    }

    /**
     * The page of the list that starts at the params' offset; the answer's offset is where the
     * next page starts.
     */
    private static <T> List<T> page(List<T> list, JSONObject params, int size, JSONObject answer) {
        // Offset is clamped into 0..size: with 10 ids, offset 6 and size 6 this gives ids 6 to 9
        // and next offset 10, and offset 10 then gives an empty page with offset 10 again.
        int from = Math.min(list.size(), Math.max(0, params.getIntValue("offset")));
        int to = Math.min(list.size(), from + size);
        answer.put("offset", to);
        return list.subList(from, to);
    }

    private static double distance(JSONObject anchor, double x, double y) {
        double dx = (anchor.getDoubleValue("x1") + anchor.getDoubleValue("x2")) / 2 - x;
        double dy = (anchor.getDoubleValue("y1") + anchor.getDoubleValue("y2")) / 2 - y;
        return dx * dx + dy * dy;
    }

    private static boolean shareTopic(JSONObject pin, JSONObject other) {
        for (Object topic : pin.getJSONArray("topics")) {
            if (other.getJSONArray("topics").contains(topic)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of these pins as the module reads them.
     */
    private JSONArray pins(List<Integer> pinIds, JSONObject params, JSONObject answer) {
        JSONArray pinList = new JSONArray();
        for (int pinId : page(pinIds, params, PIN_PAGE_SIZE, answer)) {
            pinList.add(pin(pinId));
        }
        return pinList;
    }

    private JSONObject pin(int pinId) {
        JSONObject pin = pins.get(pinId);
        if (pin == null) {
            throw new IllegalArgumentException("unknown pin " + pinId);
        }
        return pin;
    }

    private JSONObject board(int boardId) {
        JSONObject board = boards.get(boardId);
        if (board == null) {
            throw new IllegalArgumentException("unknown board " + boardId);
        }
        return board;
    }

    private static JSONObject boardJump(int boardId) {
        JSONObject params = new JSONObject();
        params.put("boardId", boardId);
        JSONObject jump = new JSONObject();
        jump.put("des", "CollectDetailActivity");
        jump.put("params", params);
        return jump;
    }
}
