// Part of the stand-in for the school's backend server: Invoice/* (invoices of the courses a parent's children hold).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A course can be invoiced once, while its order is paid or finished. An invoice stays valid until
 * one of its courses' orders goes into refund. Courses are filtered by campus, year and season
 * (1 spring, 2 summer, 3 autumn, 4 winter) of their start (a class without dates: of the order).
 */
class InvoiceController extends Controller {
    private static final String[] SEASONS = {"", "春季", "夏季", "秋季", "冬季"};

    InvoiceController(Store db) {
        super(db);
    }

    /** The child, title and e-mail of the parent's last invoice; nothing before the first. */
    public Object lastInfo(Call call) {
        List<JsonObject> mine = invoices(call.parent());
        if (mine.isEmpty()) {
            return null;
        }
        JsonObject last = mine.get(0);
        return obj("student_id", s(last, "student_id"), "student_name", s(last, "student_name"),
                "email", s(last, "email"), "invoice_title", s(last, "invoice_title"));
    }

    /** The campuses, years and seasons of the child's courses that can be invoiced. */
    public Object courseFilters(Call call) {
        Map<String, JsonObject> campuses = new LinkedHashMap<>();
        Map<String, JsonObject> years = new LinkedHashMap<>();
        Map<String, JsonObject> seasons = new LinkedHashMap<>();
        for (JsonObject course : open(call.parent(), call.need("student_id"))) {
            campuses.put(s(course, "campus_id"), obj("campus_id", s(course, "campus_id"), "campus_name", s(course, "campus_name")));
            years.put(s(course, "year"), obj("year", s(course, "year")));
            seasons.put(s(course, "season"), obj("season", s(course, "season"), "season_name", SEASONS[Integer.parseInt(s(course, "season"))]));
        }
        return obj("campus", new ArrayList<>(campuses.values()), "year", new ArrayList<>(years.values()), "season", new ArrayList<>(seasons.values()));
    }

    /** The child's courses that can be invoiced, in campus_id / year / season when given. */
    public Object courses(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : open(call.parent(), call.need("student_id"))) {
            if (matches(call, course, "campus_id") && matches(call, course, "year") && matches(call, course, "season")) {
                rows.add(course);
            }
        }
        return obj("data", rows, "notice", rows.isEmpty() ? "暂无可开票的课程" : null);
    }

    /** Invoices course_ids (sub-orders) of the child under invoice_title to email: {id, invoice_no}. */
    public Object submit(Call call) {
        JsonObject parent = call.parent();
        JsonObject student = student(parent, call.need("student_id"));
        String title = call.need("invoice_title");
        String email = call.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Call.Fail("API_INVOICE_002", "邮箱地址不正确");
        }
        Map<String, JsonObject> open = new LinkedHashMap<>();
        for (JsonObject course : open(parent, s(student, "id"))) {
            open.put(s(course, "id"), course);
        }
        List<String> ids = call.list("course_ids");
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray names = new JsonArray();
        for (String id : ids) {
            if (!open.containsKey(id)) {
                throw new Call.Fail("API_INVOICE_003", "该课程不能开发票");
            }
            amount = amount.add(new BigDecimal(s(open.get(id), "amount")));
            names.add(s(open.get(id), "goods_name"));
        }
        if (ids.isEmpty()) {
            throw new Call.Fail("API_INVOICE_004", "未选择课程");
        }
        String id = db.newId("inv");
        String no = Store.today().replace("-", "") + id.substring(3);
        db.insert("invoices", obj("id", id, "invoice_no", no, "parent_id", s(parent, "id"), "student_id", s(student, "id"),
                "student_name", s(student, "name"), "type", call.str("type"), "invoice_title", title, "phone", call.str("phone"),
                "email", email, "amount", money(amount), "course_ids", ids, "courses", names, "created", Store.now()));
        return obj("id", id, "invoice_no", no);
    }

    /** The parent's invoices, newest first, paged. */
    public Object records(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invoice : invoices(call.parent())) {
            rows.add(obj("id", s(invoice, "id"), "invoice_no", s(invoice, "invoice_no"), "invoice_title", s(invoice, "invoice_title"),
                    "amount", s(invoice, "amount"), "created", s(invoice, "created")));
        }
        return call.page(rows);
    }

    /** One of the parent's invoices with its picture. */
    public Object detail(Call call) {
        JsonObject invoice = invoice(call);
        return obj("id", s(invoice, "id"), "invoice_no", s(invoice, "invoice_no"), "invoice_title", s(invoice, "invoice_title"),
                "student_name", s(invoice, "student_name"), "amount", s(invoice, "amount"), "email", s(invoice, "email"),
                "courses", invoice.get("courses"), "created", s(invoice, "created"), "image", picture(invoice));
    }

    /** Whether the invoice still stands: valid "1", or "0" once a course of it went into refund. */
    public Object verify(Call call) {
        JsonObject invoice = invoice(call);
        for (String courseId : Store.list(invoice, "course_ids")) {
            for (JsonObject order : db.all("orders")) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    int status = order.get("status").getAsInt();
                    if (courseId.equals(s(item.getAsJsonObject(), "sub_order_id")) && (status == 4 || status == 3)) {
                        return obj("valid", "0", "message", "课程已退费，发票已作废");
                    }
                }
            }
        }
        return obj("valid", "1", "message", "发票有效");
    }

    private List<JsonObject> invoices(JsonObject parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject invoice : db.where("invoices", "parent_id", s(parent, "id"))) {
            rows.add(0, invoice);
        }
        return rows;
    }

    private JsonObject invoice(Call call) {
        JsonObject invoice = db.find("invoices", "id", call.need("invoice_id"));
        if (invoice == null || !s(call.parent(), "id").equals(s(invoice, "parent_id"))) {
            throw new Call.Fail("API_INVOICE_001", "发票不存在");
        }
        return invoice;
    }

    /** The child's paid or finished courses not invoiced yet. */
    private List<JsonObject> open(JsonObject parent, String studentId) {
        student(parent, studentId);
        List<String> invoiced = new ArrayList<>();
        for (JsonObject invoice : invoices(parent)) {
            invoiced.addAll(Store.list(invoice, "course_ids"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : bought(parent, studentId)) {
            if (!"4".equals(s(db.find("orders", "order_id", s(course, "order_id")), "status")) && !invoiced.contains(s(course, "sub_order_id"))) {
                String start = s(course, "sub_start_date") != null ? s(course, "sub_start_date")
                        : s(db.find("orders", "order_id", s(course, "order_id")), "created");
                int month = Integer.parseInt(start.substring(5, 7));
                rows.add(obj("id", s(course, "sub_order_id"), "goods_name", s(course, "sub_goods_name"), "amount", s(course, "real_amount"),
                        "campus_id", s(goods(s(course, "goods_id")), "campus_id"), "campus_name", s(course, "campus_name"),
                        "year", start.substring(0, 4), "season", String.valueOf(month >= 3 && month <= 11 ? (month - 3) / 3 + 1 : 4)));
            }
        }
        return rows;
    }

    private static boolean matches(Call call, JsonObject course, String field) {
        return call.str(field) == null || call.str(field).equals(s(course, field));
    }

    /** The invoice drawn as a PNG, Base64. */
    private static String picture(JsonObject invoice) {
        BufferedImage image = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 240);
        g.setColor(Color.BLACK);
        g.drawString("Invoice No. " + s(invoice, "invoice_no"), 24, 40);
        g.drawString("Title: " + s(invoice, "invoice_title"), 24, 80);
        g.drawString("Amount: " + s(invoice, "amount"), 24, 120);
        g.drawString("Date: " + s(invoice, "created"), 24, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
