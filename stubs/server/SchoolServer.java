// Stands in for the school's backend server (the JSON API of ApiClient), on 127.0.0.1 at a free port.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP core. A POST to "/Controller/action" with a JSON object body runs the public method
 * action(Call) of the registered XxxController; its return value is the reply's "result" beside
 * status true / code API_COMM_001, a thrown Call.Fail answers status false with its code. Unknown
 * paths answer 404, a body that is not a JSON object 400. GET "/files/name" serves the seed's pictures and uploaded files.
 */
public class SchoolServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Store db;
    private final Map<String, Controller> controllers = new HashMap<>();

    /** One text the server sent through its SMS gateway stand-in. */
    public static class Sms {
        public final String phone;
        public final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    public static SchoolServer start() throws IOException {
        return new SchoolServer();
    }

    private SchoolServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        db = new Store(baseUrl());
        Controller[] all = {new AdvertController(db), new AppController(db), new ArticleController(db),
                new AuditionController(db), new CampusController(db), new CategoryController(db),
                new CommentController(db), new GoodsController(db), new HomeController(db),
                new HomeworkController(db), new ImController(db), new InvoiceController(db), new LiveController(db),
                new MerchantController(db), new MessageController(db), new OrderController(db),
                new OtoController(db), new ParentController(db), new RefundController(db),
                new RegionController(db), new RollingController(db), new StatisticsController(db),
                new StudentController(db), new TeacherController(db)};
        for (Controller controller : all) {
            controllers.put(controller.getClass().getSimpleName().replace("Controller", ""), controller);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** "http://127.0.0.1:port/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Every SMS sent so far, oldest first. */
    public List<Sms> smsOutbox() {
        synchronized (db) {
            return new ArrayList<>(db.outbox);
        }
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("School server at " + start().baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        try {
            if (path.length == 2 && path[0].equals("files") && db.files.containsKey(path[1])) {
                send(exchange, 200, "image/png", db.files.get(path[1]));
                return;
            }
            Controller controller = controllers.get(path[0]);
            Method action = controller == null || path.length < 2 ? null : controller.getClass().getMethod(path[1], Call.class);
            if (action == null || !"POST".equals(exchange.getRequestMethod())) {
                throw new NoSuchMethodException();
            }
            JsonElement body;
            try {
                body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
            } catch (JsonParseException e) {
                body = null;
            }
            if (body == null || !body.isJsonObject()) {
                send(exchange, 400, "text/plain", "the body is not a JSON object".getBytes("UTF-8"));
                return;
            }
            JsonObject fields = body.getAsJsonObject();
            JsonObject reply = new JsonObject();
            try {
                Object result;
                synchronized (db) {
                    result = action.invoke(controller, new Call(db, fields));
                }
                reply.addProperty("status", true);
                reply.addProperty("code", "API_COMM_001");
                reply.addProperty("code_msg", "成功");
                reply.add("result", GSON.toJsonTree(result));
            } catch (InvocationTargetException e) {
                if (!(e.getCause() instanceof Call.Fail)) {
                    throw e.getCause();
                }
                Call.Fail fail = (Call.Fail) e.getCause();
                reply.addProperty("status", false);
                reply.addProperty("code", fail.code);
                reply.addProperty("code_msg", fail.getMessage());
                reply.addProperty("code_user_msg", fail.getMessage());
                reply.add("result", fail.result);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply).getBytes("UTF-8"));
        } catch (NoSuchMethodException e) {
            send(exchange, 404, "text/plain", ("no such page: " + exchange.getRequestURI()).getBytes("UTF-8"));
        } catch (Throwable e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
